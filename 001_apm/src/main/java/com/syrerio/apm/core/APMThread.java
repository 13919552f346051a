package com.syrerio.apm.core;

import com.syrerio.ccm.util.Trace;

import java.util.LinkedList;

/**
 * Thread with a message queue. getMessage returns the first message without removing it: the
 * message stays queued, and the thread counts as busy, until removeMessage. A serialized message
 * is kept in the checkpoint directory while it is queued.
 */
public class APMThread extends Thread {

    private final LinkedList messages_ = new LinkedList();

    private boolean started_ = false;

    private Trace trace = new Trace(getClass().getName());

    public APMThread(int priority, String name) {
        super(name);
        setPriority(priority);
    }

    public synchronized void postMessage(ThreadMessage message) {
        trace.trace(4, ">>> postMessage");
        if (message instanceof SerializedThreadMessage) {
            SerializationHandler.save(getName(), (SerializedThreadMessage) message);
        }
        messages_.addLast(message);
        notifyAll();
        trace.trace(4, "<<< postMessage");
    }

    /**
     * Waits for a message and returns the first one, still queued.
     */
    public ThreadMessage getMessage() {
        trace.trace(4, ">>> getMessage");
        ThreadMessage message = null;
        while (message == null) {
            message = getMessage(0);
        }
        trace.trace(4, "<<< getMessage");
        return message;
    }

    /**
     * Waits at most timeout ms (0 = no limit) for a message; null when none came.
     */
    public synchronized ThreadMessage getMessage(long timeout) {
        trace.trace(4, ">>> getMessage 2");
        if (messages_.isEmpty()) {
            try {
                wait(timeout);
            } catch (InterruptedException e) {
            }
        }
        trace.trace(4, "<<< getMessage 2");
        return messages_.isEmpty() ? null : (ThreadMessage) messages_.getFirst();
    }

    public synchronized void removeMessage(ThreadMessage message) {
        trace.trace(4, ">>> removeMessage");
        if (messages_.remove(message) && message instanceof SerializedThreadMessage) {
            SerializationHandler.remove((SerializedThreadMessage) message);
        }
        trace.trace(4, "<<< removeMessage");
    }

    public synchronized boolean isIdle() {
        return messages_.isEmpty();
    }

    public synchronized void setIsStarted() {
        started_ = true;
        notifyAll();
    }

    /**
     * Waits up to one minute for the thread to call setIsStarted.
     */
    public synchronized boolean isStarted() throws InterruptedException {
        trace.trace(4, ">>> isStarted");
        long end = System.currentTimeMillis() + 60000;
        while (!started_ && System.currentTimeMillis() < end) {
            wait(1000);
        }
        trace.trace(4, "<<< isStarted");
        return started_;
    }
}
