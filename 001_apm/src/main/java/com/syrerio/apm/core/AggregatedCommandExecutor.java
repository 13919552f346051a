package com.syrerio.apm.core;

import java.util.Vector;

/**
 * Commands that a handler defers to the end of a checkpointed attempt: they run only when the
 * whole attempt succeeded.
 */
public class AggregatedCommandExecutor {

    private final Vector commands_ = new Vector();

    public synchronized void add(Runnable r) {
        commands_.addElement(r);
    }

    public synchronized void execute() {
        for (int i = 0; i < commands_.size(); i++) {
            ((Runnable) commands_.elementAt(i)).run();
        }
        commands_.removeAllElements();
    }

    public synchronized void reset() {
        commands_.removeAllElements();
    }
}
