package com.syrerio.apm.core;

import java.util.LinkedList;

/**
 * Thread with a message queue. getMessage returns the first message without removing it: the
 * message stays queued, and the thread counts as busy, until removeMessage. A serialized message
 * is kept in the checkpoint directory while it is queued.
 */
public class APMThread extends Thread {

    private final LinkedList messages_ = new LinkedList();

    private boolean started_ = false;

    public APMThread(int priority, String name) {
        super(name);
        setPriority(priority);
    }

    public synchronized void postMessage(ThreadMessage m) {
        if (m instanceof SerializedThreadMessage) {
            SerializationHandler.save(getName(), (SerializedThreadMessage) m);
        }
        messages_.addLast(m);
        notifyAll();
    }

    /**
     * Waits for a message and returns the first one, still queued.
     */
    public ThreadMessage getMessage() {
        ThreadMessage m = null;
        while (m == null) {
            m = getMessage(0);
        }
        return m;
    }

    /**
     * Waits at most timeout ms (0 = no limit) for a message; null when none came.
     */
    public synchronized ThreadMessage getMessage(long timeout) {
        if (messages_.isEmpty()) {
            try {
                wait(timeout);
            } catch (InterruptedException e) {
            }
        }
        return messages_.isEmpty() ? null : (ThreadMessage) messages_.getFirst();
    }

    public synchronized void removeMessage(ThreadMessage m) {
        if (messages_.remove(m) && m instanceof SerializedThreadMessage) {
            SerializationHandler.remove((SerializedThreadMessage) m);
        }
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
        long end = System.currentTimeMillis() + 60000;
        while (!started_ && System.currentTimeMillis() < end) {
            wait(1000);
        }
        return started_;
    }
}
