package com.syrerio.apm.plugin;

/**
 * A plug-in could not run or control an operation.
 */
public class ControlOperationException extends Exception {

    public ControlOperationException(String message) {
        super(message);
    }
}
