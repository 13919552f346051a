package com.syrerio.apm.core;

import java.io.Serializable;

/**
 * Command for an engine thread: a type (see APMHandler.execAction), string parameters and an
 * optional data object.
 */
public class ThreadMessage implements Serializable {

    private int type_;

    private String[] params_;

    private Object data_;

    public ThreadMessage(int type, String[] params) {
        this(type, params, null);
    }

    public ThreadMessage(int type, String[] params, Object data) {
        type_ = type;
        params_ = (params == null) ? new String[0] : params;
        data_ = data;
    }

    public int getType() {
        return type_;
    }

    public String[] getParameters() {
        return params_;
    }

    public Object getData() {
        return data_;
    }
}
