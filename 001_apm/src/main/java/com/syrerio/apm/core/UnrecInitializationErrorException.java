/*
 * A checked exception, so callers must catch or declare it; its only state is the message given.
 */
package com.syrerio.apm.core;

/**
 * The engine cannot start.
 */
public class UnrecInitializationErrorException extends Exception {

    public UnrecInitializationErrorException(String message) {
        super(message);
    }
}
