package com.syrerio.apm.plugin;

/**
 * The parameters of an operation are not valid for the plug-in.
 */
public class InvalidParmException extends Exception {

    public InvalidParmException(String message) {
        super(message);
    }
}
