package com.syrerio.apm.core;

/**
 * Context a restartable command runs in: it keeps the checkpoint state of the steps.
 */
public interface CPContext {

    public CheckpointState getState();
}
