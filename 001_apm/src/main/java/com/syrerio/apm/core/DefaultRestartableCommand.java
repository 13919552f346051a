package com.syrerio.apm.core;

import java.io.Serializable;

/**
 * Base of the steps of the queued actions.
 */
public abstract class DefaultRestartableCommand implements CPRestartableCommand, Serializable {
}
