package com.syrerio.apm.core;

import java.util.LinkedList;
import java.util.Vector;

/**
 * Reports waiting for the APMHandler, in batches of the same operation id. A report joins the
 * last waiting batch of its operation; the batch being processed (the first one, taken by
 * getReports) takes no more reports.
 */
public class ReportQueue {

    private final LinkedList batches_ = new LinkedList();

    private Vector current_ = null;

    /**
     * Queues the report; true when it opened a new batch.
     */
    public synchronized boolean addReport(Report r) {
        for (int i = batches_.size() - 1; i >= 0; i--) {
            Vector b = (Vector) batches_.get(i);
            if (b != current_ && !b.isEmpty() && same(((Report) b.firstElement()).getOperationID(), r.getOperationID())) {
                b.addElement(r);
                return false;
            }
        }
        Vector b = new Vector();
        b.addElement(r);
        batches_.addLast(b);
        return true;
    }

    private static boolean same(String a, String b) {
        return (a == null) ? b == null : a.equals(b);
    }

    public synchronized int getReportCount() {
        return batches_.size();
    }

    /**
     * The first batch, now being processed; null when there is none.
     */
    public synchronized Vector getReports() {
        current_ = batches_.isEmpty() ? null : (Vector) batches_.getFirst();
        return current_;
    }

    /**
     * Drops the batch being processed.
     */
    public synchronized void removeReports() {
        if (current_ != null) {
            batches_.remove(current_);
        } else if (!batches_.isEmpty()) {
            batches_.removeFirst();
        }
        current_ = null;
    }

    /**
     * Puts the batch being processed back at the end of the queue.
     */
    public synchronized void requeueCurrent(boolean count) {
        Vector b = current_;
        removeReports();
        if (b != null) {
            for (int i = 0; i < b.size(); i++) {
                requeue((Report) b.elementAt(i), count);
            }
        }
    }

    /**
     * Queues a report again; true when it opened a new batch.
     */
    public synchronized boolean requeue(Report r, boolean count) {
        if (count) {
            r.incrementProcessingCount();
        }
        return addReport(r);
    }
}
