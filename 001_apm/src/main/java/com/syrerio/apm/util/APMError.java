package com.syrerio.apm.util;

/**
 * Marks the planner's dialogs that report errors to the user.
 */
public interface APMError {
}
