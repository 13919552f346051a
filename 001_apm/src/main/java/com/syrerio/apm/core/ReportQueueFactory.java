/*
 * Creates one shared ReportQueue on the first request. Synchronization keeps concurrent first
 * callers from each creating one.
 */
package com.syrerio.apm.core;

/**
 * Gives the engine's report queue.
 */
public class ReportQueueFactory {

    private static ReportQueue queue_ = null;

    public static synchronized ReportQueue getReportQueue() {
        if (queue_ == null) {
            queue_ = new ReportQueue();
        }
        return queue_;
    }
}
