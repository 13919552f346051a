package com.syrerio.apm.core;

import com.syrerio.ccm.util.Trace;

import java.util.Vector;

/**
 * Actions waiting for the Executer, ordered by start time (equal times keep their order). A
 * scratch queue collects the actions of one checkpointed attempt until they are appended to the
 * main queue.
 */
public class PriorityQueue {

    private final Vector actions_ = new Vector();

    private static Trace trace = new Trace(PriorityQueue.class.getName());

    public PriorityQueue() {
    }

    /**
     * A scratch queue works as any other.
     */
    public PriorityQueue(boolean scratch) {
    }

    public synchronized void addAction(QueueAction action) {
        trace.trace(4, ">>> addAction");
        int i = actions_.size();
        while (i > 0 && ((QueueAction) actions_.elementAt(i - 1)).getStartTime() > action.getStartTime()) {
            i--;
        }
        actions_.insertElementAt(action, i);
        notifyAll();
        trace.trace(4, "<<< addAction");
    }

    public synchronized void appendQueue(PriorityQueue queue) {
        trace.trace(4, ">>> appendQueue");
        synchronized (queue) {
            for (int i = 0; i < queue.actions_.size(); i++) {
                addAction((QueueAction) queue.actions_.elementAt(i));
            }
            queue.actions_.removeAllElements();
        }
        trace.trace(4, "<<< appendQueue");
    }

    public synchronized boolean isEmpty() {
        return actions_.isEmpty();
    }

    /**
     * Takes out the first action whose start time has come and that may start; killed actions
     * are dropped.
     */
    public synchronized QueueAction nextReady(long now) {
        trace.trace(4, ">>> nextReady");
        for (int i = 0; i < actions_.size(); i++) {
            QueueAction action = (QueueAction) actions_.elementAt(i);
            if (action.flag == 1) {
                actions_.removeElementAt(i--);
            } else if (action.getStartTime() <= now && action.canStart()) {
                actions_.removeElementAt(i);
                trace.trace(4, "<<< nextReady");
                return action;
            }
        }
        trace.trace(4, "<<< nextReady");
        return null;
    }

    /**
     * Start time of the first action not yet due, Long.MAX_VALUE when there is none.
     */
    public synchronized long nextStartTime(long now) {
        trace.trace(4, ">>> nextStartTime");
        for (int i = 0; i < actions_.size(); i++) {
            QueueAction action = (QueueAction) actions_.elementAt(i);
            if (action.getStartTime() > now) {
                trace.trace(4, "<<< nextStartTime");
                return action.getStartTime();
            }
        }
        trace.trace(4, "<<< nextStartTime");
        return Long.MAX_VALUE;
    }

    /**
     * Called by an observed action when it has run.
     */
    public synchronized void actionCompleted(QueueAction action) {
        actions_.remove(action);
    }

    public synchronized Vector getActions() {
        return new Vector(actions_);
    }
}
