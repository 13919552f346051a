package com.syrerio.apm.core;

import com.syrerio.ccm.util.Trace;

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

    private Trace trace = new Trace(getClass().getName());

    /**
     * Queues the report; true when it opened a new batch.
     */
    public synchronized boolean addReport(Report report) {
        trace.trace(4, ">>> addReport");
        for (int i = batches_.size() - 1; i >= 0; i--) {
            Vector batch = (Vector) batches_.get(i);
            if (batch != current_ && !batch.isEmpty() && same(((Report) batch.firstElement()).getOperationID(), report.getOperationID())) {
                batch.addElement(report);
                trace.trace(4, "<<< addReport");
                return false;
            }
        }
        Vector batch = new Vector();
        batch.addElement(report);
        batches_.addLast(batch);
        trace.trace(4, "<<< addReport");
        return true;
    }

    private static boolean same(String first, String second) {
        return (first == null) ? second == null : first.equals(second);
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
        trace.trace(4, ">>> removeReports");
        if (current_ != null) {
            batches_.remove(current_);
        } else if (!batches_.isEmpty()) {
            batches_.removeFirst();
        }
        current_ = null;
        trace.trace(4, "<<< removeReports");
    }

    /**
     * Puts the batch being processed back at the end of the queue.
     */
    public synchronized void requeueCurrent(boolean count) {
        trace.trace(4, ">>> requeueCurrent");
        Vector batch = current_;
        removeReports();
        if (batch != null) {
            for (int i = 0; i < batch.size(); i++) {
                requeue((Report) batch.elementAt(i), count);
            }
        }
        trace.trace(4, "<<< requeueCurrent");
    }

    /**
     * Queues a report again; true when it opened a new batch.
     */
    public synchronized boolean requeue(Report report, boolean count) {
        trace.trace(4, ">>> requeue");
        if (count) {
            report.incrementProcessingCount();
        }
        trace.trace(4, "<<< requeue");
        return addReport(report);
    }
}
