package com.syrerio.apm.util;

/**
 * Input of a command run in the engine: its parameters and the data sent with it (empty when
 * none was sent).
 */
public class APMCliInput {

    private String[] params_;

    private byte[] data_;

    public APMCliInput(String[] params, byte[] data, Object extra) {
        params_ = params;
        data_ = (data == null) ? new byte[0] : data;
    }

    public String[] getParams() {
        return params_;
    }

    public byte[] getData() {
        return data_;
    }
}
