package com.syrerio.apm.core;

/**
 * Arguments of a GENERATE request, as the socket client sent them.
 */
public class WgenplnParms implements java.io.Serializable {

    private String[] args_;

    public WgenplnParms(String[] args) {
        args_ = args;
    }

    public String[] getArgs() {
        return args_;
    }
}
