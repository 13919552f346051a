package com.syrerio.apm.core;

/**
 * Commands that a handler defers to the end of a checkpointed attempt, to run only when the
 * whole attempt succeeded. The handlers of this engine defer none, so an attempt has nothing to
 * run or drop.
 */
public class AggregatedCommandExecutor {

    public void execute() {
    }

    public void reset() {
    }
}
