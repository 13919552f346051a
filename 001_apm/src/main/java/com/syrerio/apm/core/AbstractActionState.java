package com.syrerio.apm.core;

/**
 * Base of the states of the queued actions.
 */
public abstract class AbstractActionState extends CheckpointState {
}
