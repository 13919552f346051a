/*
 * Runs each added event once at its date on one shared daemon Timer thread. Each task is recorded
 * with its type in pending_ from scheduling until it fires, so isProcessReportsEventPresent can
 * tell whether a type-8 event is still waiting.
 */
package com.syrerio.apm.util;

import com.syrerio.apm.core.APMMain;
import com.syrerio.ccm.util.Trace;

import java.util.Date;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Timed events of the engine: at its date an event goes to APMMain.eventPosted with its type
 * and data (type 8 = PROCESS_REPORTS).
 */
public class Scheduler {

    private static Timer timer_ = null;

    /**
     * Pending events: task -> type.
     */
    private static final Hashtable pending_ = new Hashtable();

    private static Trace trace = new Trace(Scheduler.class.getName());

    public static synchronized void add_event(final int type, final String data, Date date) {
        trace.trace(4, ">>> add_event");
        if (timer_ == null) {
            timer_ = new Timer("Scheduler", true);
        }
        TimerTask task = new TimerTask() {
            public void run() {
                pending_.remove(this);
                try {
                    APMMain.getInstance().eventPosted(type, data);
                } catch (Throwable t) {
                    trace.printStackTrace(2, "Unable to post event " + type + " (" + data + ")", t);
                }
            }
        };
        // Recorded before scheduling, so a task whose date has already passed cannot fire and
        // remove itself before its entry exists.
        pending_.put(task, new Integer(type));
        trace.trace(4, "Event " + type + " (" + data + ") at " + date);
        timer_.schedule(task, date);
        trace.trace(4, "<<< add_event");
    }

    public static boolean isProcessReportsEventPresent() {
        return pending_.contains(new Integer(8));
    }
}
