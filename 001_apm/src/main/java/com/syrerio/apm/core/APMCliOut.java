package com.syrerio.apm.core;

/**
 * Output of a command run in the engine: its return code, its message and the text it
 * produces. It goes back to the socket client as a string list (rc, message, text).
 */
public class APMCliOut {

    private int rc_ = 0;

    private String rtnMsg_ = "";

    private String outputCmd_ = "";

    public void setRc(int rc) {
        rc_ = rc;
    }

    public void setRtnMsg(String msg) {
        rtnMsg_ = (msg == null) ? "" : msg;
    }

    public void setOutputCmd(String out) {
        outputCmd_ = (out == null) ? "" : out;
    }

    public String[] toStringList() {
        return new String[] { String.valueOf(rc_), rtnMsg_, outputCmd_ };
    }
}
