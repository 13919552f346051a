package com.syrerio.apm.core;

/**
 * One step of a checkpointed action. It records its outcome in the context's state.
 */
public interface CPRestartableCommand {

    public String execute(CPContext ctx);
}
