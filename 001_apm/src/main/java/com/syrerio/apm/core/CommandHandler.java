package com.syrerio.apm.core;

import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.ccm.util.Trace;

/**
 * Base of the control operations on a plan, its activities or targets. The parameters are
 * those APMMain puts in the message: plan id, recursion number (the option), the number of
 * activity labels, the labels, then the targets.
 */
public abstract class CommandHandler {

    protected String[] params_;

    protected Dependencies deps_;

    protected DBInterface db_;

    protected PriorityQueue pq_;

    private static Trace trace = new Trace(CommandHandler.class.getName());

    protected CommandHandler(String[] params, Dependencies deps, DBInterface db, PriorityQueue pq) {
        params_ = params;
        deps_ = deps;
        db_ = db;
        pq_ = pq;
    }

    public abstract void execute(int mode) throws Exception;

    /**
     * Posts a final success report for the activity's open targets (or for the activity alone
     * when it has none).
     */
    public static void sendSuccessReport(ActivityInstance ai) {
        sendReport(ai, "DUMMY@", 0, "");
    }

    /**
     * Posts a final failure report for the activity's open targets (or for the activity alone
     * when it has none).
     */
    public static void sendFailureReport(ActivityInstance ai) {
        sendReport(ai, "ERROR@", 1, "The activity could not be run");
    }

    /**
     * The operation id is prefix + planId_activityId_recNumber_n, which APMHandler parses back.
     */
    static void sendReport(ActivityInstance ai, String prefix, int rc, String msg) {
        Activity a = ai.getActivity();
        String[] targets = new String[0];
        try {
            targets = QueueAction.getDBConnection().getAllTargetsInState(a.getPlanID(), a.getActivityID(), ai.getRecNumber(),
                    Dependencies.OPEN_STATES);
        } catch (Throwable t) {
            trace.printStackTrace(2, "Unable to read the targets of activity " + a.getName(), t);
        }
        String opId = prefix + a.getPlanID() + "_" + a.getActivityID() + "_" + ai.getRecNumber() + "_" + System.currentTimeMillis();
        Report r = new Report(targets, targets, rc, opId, msg, false, Report.FINAL, 0);
        r.setInternal(true);
        trace.trace(4, "Posting report " + opId + " rc=" + rc + " for " + targets.length + " targets");
        APMMain.getInstance().reportPosted(r);
    }
}
