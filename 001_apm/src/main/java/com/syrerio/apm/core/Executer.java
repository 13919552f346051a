/*
 * Runs queued actions one at a time on a daemon thread. It takes every ready action from the
 * PriorityQueue, then waits on its message queue until the next start time or a message arrives.
 * running_ is set under the object's lock when an action is taken and cleared after the drain, so
 * isIdle reports busy while an action runs. An action's errors are traced and do not stop the
 * loop.
 */
package com.syrerio.apm.core;

import com.syrerio.ccm.util.Trace;

/**
 * Runs the actions of the PriorityQueue once their start time has come. Its messages only wake
 * it up: 6 after every action of the APMHandler, 3 when a start-not-before time is reached.
 */
public class Executer extends APMThread {

    private PriorityQueue pq_;

    private boolean running_ = false;

    private static Trace trace = new Trace(Executer.class.getName());

    public Executer(PriorityQueue pq) {
        super(Thread.NORM_PRIORITY - 1, "Executer");
        setDaemon(true);
        pq_ = pq;
    }

    public void run() {
        trace.trace(4, ">>> run");
        setIsStarted();
        while (true) {
            QueueAction action;
            while ((action = next()) != null) {
                try {
                    trace.trace(4, "Running " + action.getClass().getName());
                    action.execute();
                } catch (Throwable t) {
                    trace.printStackTrace(1, "Error running a queued action", t);
                }
            }
            synchronized (this) {
                running_ = false;
            }
            long now = System.currentTimeMillis();
            long next = pq_.nextStartTime(now);
            // Gives 0 when no later start is queued, otherwise the gap to the next start but at
            // least 1 ms: next 5000 and now 4998 give 2.
            ThreadMessage message = getMessage((next == Long.MAX_VALUE) ? 0 : Math.max(1, next - now));
            while (message != null) {
                trace.trace(4, "Got message " + message.getType());
                removeMessage(message);
                // Messages only wake the thread. The remaining ones are removed with 1 ms waits
                // until it is idle, and then the queue is polled again.
                message = isIdle() ? null : getMessage(1);
            }
        }
    }

    private synchronized QueueAction next() {
        trace.trace(4, ">>> next");
        QueueAction action = pq_.nextReady(System.currentTimeMillis());
        // Set under the same lock as the take, so the synchronized isIdle cannot report idle
        // between taking an action and flagging it running.
        running_ = (action != null);
        trace.trace(4, "<<< next");
        return action;
    }

    public synchronized boolean isIdle() {
        return super.isIdle() && !running_;
    }
}
