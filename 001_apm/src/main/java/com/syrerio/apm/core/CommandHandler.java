package com.syrerio.apm.core;

import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.plugin.ControlOperationException;
import com.syrerio.apm.plugin.ISchedulableApplication;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.ccm.util.Trace;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base of the control operations on a plan, its activities or targets. The parameters are
 * those APMMain puts in the message: plan id, recursion number (the option), the number of
 * activity labels, the labels, then the targets.
 */
public abstract class CommandHandler {

    protected Dependencies deps_;

    protected DBInterface db_;

    protected PriorityQueue pq_;

    protected String planId_;

    protected int rec_;

    /**
     * The activities named, none for the whole plan.
     */
    protected String[] labels_;

    /**
     * The targets named, none for all the targets of the activities.
     */
    protected String[] targets_;

    private static Trace trace = new Trace(CommandHandler.class.getName());

    protected CommandHandler(String[] params, Dependencies deps, DBInterface db, PriorityQueue pq) {
        deps_ = deps;
        db_ = db;
        pq_ = pq;
        planId_ = params[0];
        rec_ = Integer.parseInt(params[1]);
        int nl = Integer.parseInt(params[2]);
        labels_ = new String[nl];
        System.arraycopy(params, 3, labels_, 0, nl);
        targets_ = new String[params.length - 3 - nl];
        System.arraycopy(params, 3 + nl, targets_, 0, targets_.length);
    }

    /**
     * Runs the operation on the activities of the plan instance that it may act on.
     */
    public void execute(int mode) throws Exception {
        trace.trace(4, ">>> execute");
        ActivityPlanInstance api = getPlanInstance();
        execute(api, getActivities(api, getOperation()));
        trace.trace(4, "<<< execute");
    }

    /**
     * The instance of the plan named, which must be active.
     */
    protected ActivityPlanInstance getPlanInstance() throws Exception {
        return deps_.getPlanInstance(planId_, rec_);
    }

    /**
     * PAUSE, RESUME, RESTART, CANCEL or CANCEL_FORCE.
     */
    protected abstract int getOperation();

    protected abstract void execute(ActivityPlanInstance api, Vector acts) throws Exception;

    /**
     * The named activities of the plan instance (all of them when none is named) that the
     * operation may act on; an activity named but not in the plan, or whose status does not allow
     * the operation, is an error. With the whole plan the plan status is checked as well, and only
     * the activities whose status allows the operation are given.
     */
    protected Vector getActivities(ActivityPlanInstance api, int op) throws Exception {
        trace.trace(4, ">>> getActivities");
        APMHandler handler = APMHandler.getInstance();
        Vector activities = new Vector();
        if (labels_.length == 0) {
            if (!handler.validateOperation(api.getStatus(), 12, null, op) && !(op == APMHandler.RESUME && targets_.length > 0)) {
                throw new Exception("The plan " + api.getPlan().getName() + " is in status " + api.getStatus());
            }
            Enumeration en = api.getActivitiesInstances();
            while (en.hasMoreElements()) {
                ActivityInstance ai = (ActivityInstance) en.nextElement();
                if (allowed(api, ai, op)) {
                    activities.addElement(ai);
                }
            }
            trace.trace(4, "<<< getActivities");
            return activities;
        }
        for (int i = 0; i < labels_.length; i++) {
            Activity activity = api.getPlan().getActivity(labels_[i]);
            ActivityInstance ai = (activity == null) ? null : api.getActivityInstance(activity.getActivityID());
            if (ai == null) {
                throw new Exception("No activity " + labels_[i] + " in the plan " + api.getPlan().getName());
            }
            if (!allowed(api, ai, op)) {
                throw new Exception("The activity " + labels_[i] + " is in status " + ai.getStatus());
            }
            activities.addElement(ai);
        }
        trace.trace(4, "<<< getActivities");
        return activities;
    }

    /**
     * Targets held in a running activity may be resumed as well.
     */
    private boolean allowed(ActivityPlanInstance api, ActivityInstance ai, int op) {
        return APMHandler.getInstance().validateOperation(api.getStatus(), ai.getStatus(), ai, op)
                || (op == APMHandler.RESUME && targets_.length > 0 && ai.getStatus() == 1);
    }

    /**
     * The named targets, null for all.
     */
    protected String[] getTargets() {
        return (targets_.length == 0) ? null : targets_;
    }

    /**
     * Pauses (PAUSE), resumes (RESUME) or cancels (CANCEL) through the plug-in the operation it
     * runs for the activity.
     */
    protected void controlPlugin(ActivityPlanInstance api, ActivityInstance ai, int op) throws Exception {
        trace.trace(4, ">>> controlPlugin");
        Activity activity = ai.getActivity();
        ISchedulableApplication plugin = APMHandler.getInstance().getPlugin(activity.getApplicationID());
        if (plugin == null || ai.getApplSpecId() == null) {
            throw new ControlOperationException("No operation of the plug-in " + activity.getApplicationID() + " runs for " + activity.getName());
        }
        trace.trace(4, "Control operation " + op + " on " + ai.getApplSpecId() + " of activity " + activity.getName());
        String cred = api.getPlan().getCredentials();
        if (op == APMHandler.PAUSE) {
            plugin.pauseAction(ai.getApplSpecId(), getTargets(), cred);
        } else if (op == APMHandler.RESUME) {
            plugin.resumeAction(ai.getApplSpecId(), getTargets(), cred);
        } else {
            plugin.cancelAction(ai.getApplSpecId(), getTargets(), cred);
        }
        trace.trace(4, "<<< controlPlugin");
    }

    /**
     * Moves the activities, all in status from, to status to with their targets in status from;
     * with targets named, only the named targets move.
     */
    protected void move(ActivityPlanInstance api, Vector acts, int from, int to) throws Exception {
        trace.trace(4, ">>> move");
        if (targets_.length == 0 && !acts.isEmpty()) {
            APMHandler.getInstance().updateActivityAndTargetStatus(to, from, api, acts, new int[] { from });
        }
        for (int i = 0; i < acts.size(); i++) {
            ActivityInstance ai = (ActivityInstance) acts.elementAt(i);
            if (targets_.length == 0) {
                ai.setPreviousStatus(from);
                ai.setStatus(to);
                ai.targetStats.reloadActivityStats(ai, db_);
            } else {
                moveTargets(api, ai, from, to);
            }
        }
        trace.trace(4, "<<< move");
    }

    /**
     * Moves the named targets of the activity that are in status from to status to, in the
     * database and in the counters.
     */
    private void moveTargets(ActivityPlanInstance api, ActivityInstance ai, int from, int to) throws Exception {
        trace.trace(4, ">>> moveTargets");
        Activity activity = ai.getActivity();
        Hashtable inStatus = APMHandler.getPlanInstanceManager().getTargetsByStatus(activity.getPlanID(), activity.getActivityID(), ai.getRecNumber(),
                new int[] { from });
        Hashtable named = new Hashtable();
        for (int i = 0; i < targets_.length; i++) {
            if (inStatus.containsKey(targets_[i])) {
                named.put(targets_[i], targets_[i]);
            }
        }
        APMHandler.getInstance().updateTargetStatus(to, from, api, ai, named);
        trace.trace(4, "<<< moveTargets");
    }

    /**
     * Posts a final success report for the activity's open targets (or for the activity alone
     * when it has none).
     */
    public static void sendSuccessReport(ActivityInstance ai) {
        sendReport(ai, "DUMMY@", 0, "", null);
    }

    /**
     * Posts a final failure report for the activity's open targets (or for the activity alone
     * when it has none).
     */
    public static void sendFailureReport(ActivityInstance ai) {
        sendReport(ai, "ERROR@", 1, "The activity could not be run", null);
    }

    /**
     * The operation id is prefix + planId_activityId_recNumber_n, which APMHandler parses back.
     * 
     * @param only the targets to report, when open; null for all the open targets
     */
    static void sendReport(ActivityInstance ai, String prefix, int rc, String msg, String[] only) {
        trace.trace(4, ">>> sendReport");
        Activity activity = ai.getActivity();
        String[] targets = new String[0];
        try {
            targets = QueueAction.getDBConnection().getAllTargetsInState(activity.getPlanID(), activity.getActivityID(), ai.getRecNumber(),
                    Dependencies.OPEN_STATES);
        } catch (Throwable t) {
            trace.printStackTrace(2, "Unable to read the targets of activity " + activity.getName(), t);
            trace.trace(4, "<<< sendReport");
            return;
        }
        if (only != null) {
            Vector reported = new Vector(Arrays.asList(targets));
            reported.retainAll(Arrays.asList(only));
            targets = (String[]) reported.toArray(new String[reported.size()]);
        }
        String opId = prefix + activity.getPlanID() + "_" + activity.getActivityID() + "_" + ai.getRecNumber() + "_" + System.currentTimeMillis();
        Report report = new Report(targets, targets, rc, opId, msg, false, Report.FINAL, 0);
        report.setInternal(true);
        trace.trace(4, "Posting report " + opId + " rc=" + rc + " for " + targets.length + " targets");
        APMMain.getInstance().reportPosted(report);
        trace.trace(4, "<<< sendReport");
    }
}
