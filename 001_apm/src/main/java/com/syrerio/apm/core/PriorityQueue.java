package com.syrerio.apm.core;

import java.util.Vector;

/**
 * Actions waiting for the Executer, ordered by start time (equal times keep their order). A
 * scratch queue collects the actions of one checkpointed attempt until they are appended to the
 * main queue.
 */
public class PriorityQueue {

    private final Vector actions_ = new Vector();

    public PriorityQueue() {
    }

    /**
     * A scratch queue works as any other.
     */
    public PriorityQueue(boolean scratch) {
    }

    public synchronized void addAction(QueueAction a) {
        int i = actions_.size();
        while (i > 0 && ((QueueAction) actions_.elementAt(i - 1)).getStartTime() > a.getStartTime()) {
            i--;
        }
        actions_.insertElementAt(a, i);
        notifyAll();
    }

    public synchronized void appendQueue(PriorityQueue q) {
        synchronized (q) {
            for (int i = 0; i < q.actions_.size(); i++) {
                addAction((QueueAction) q.actions_.elementAt(i));
            }
            q.actions_.removeAllElements();
        }
    }

    public synchronized boolean isEmpty() {
        return actions_.isEmpty();
    }

    /**
     * Takes out the first action whose start time has come and that may start; killed actions
     * are dropped.
     */
    public synchronized QueueAction nextReady(long now) {
        for (int i = 0; i < actions_.size(); i++) {
            QueueAction a = (QueueAction) actions_.elementAt(i);
            if (a.flag == 1) {
                actions_.removeElementAt(i--);
            } else if (a.getStartTime() <= now && a.canStart()) {
                actions_.removeElementAt(i);
                return a;
            }
        }
        return null;
    }

    /**
     * Start time of the first action not yet due, Long.MAX_VALUE when there is none.
     */
    public synchronized long nextStartTime(long now) {
        for (int i = 0; i < actions_.size(); i++) {
            QueueAction a = (QueueAction) actions_.elementAt(i);
            if (a.getStartTime() > now) {
                return a.getStartTime();
            }
        }
        return Long.MAX_VALUE;
    }

    /**
     * Called by an observed action when it has run.
     */
    public synchronized void actionCompleted(QueueAction a) {
        actions_.remove(a);
    }

    public synchronized Vector getActions() {
        return new Vector(actions_);
    }
}
