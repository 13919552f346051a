package com.syrerio.apm.core;

/**
 * Message that is kept in the checkpoint directory until it is processed. A message read back
 * at start-up is marked recovered and runs in execution mode 2.
 */
public class SerializedThreadMessage extends ThreadMessage {

    private transient boolean recovered_ = false;

    /**
     * The file of the message in the checkpoint directory, once written.
     */
    private transient java.io.File file_ = null;

    public SerializedThreadMessage(int type, String[] params, Object data) {
        super(type, params, data);
    }

    public boolean isRecovered() {
        return recovered_;
    }

    public void setRecovered(boolean recovered) {
        recovered_ = recovered;
    }

    java.io.File getFile() {
        return file_;
    }

    void setFile(java.io.File file) {
        file_ = file;
    }
}
