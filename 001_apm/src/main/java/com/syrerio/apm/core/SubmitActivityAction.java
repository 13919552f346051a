/*
 * Submits one activity as a checkpointed, restartable step. SubmitCommand calls submit and then
 * records SUBMITTED; after that getCommand returns null, so a restart does not hand the activity
 * to the plug-in twice. submit holds the activity's lock while moving it from waiting to starting
 * to running, and sends any failure report only after releasing the lock.
 */
package com.syrerio.apm.core;

import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.plugin.ISchedulableApplication;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.ccm.util.Trace;

import java.util.Date;

/**
 * Queued action that hands a waiting activity to its plug-in: the activity is starting (status 8)
 * while the plug-in gets the waiting targets and returns the operation id its reports will carry.
 * The activity and its targets then run (status 1). When the plug-in cannot take the activity,
 * the targets are reported failed.
 */
public class SubmitActivityAction extends QueueAction implements CPContext {

    static final int INITIAL = 0;

    static final int SUBMITTED = 1;

    private static Trace trace = new Trace(SubmitActivityAction.class.getName());

    public SubmitActivityAction(ActivityPlanInstance api, ActivityInstance ai, long startTime) {
        super(ai, api, startTime, Long.MAX_VALUE, null, null, null);
    }

    public CPRestartableCommand getInitialCommand() {
        return new SubmitCommand();
    }

    public CPRestartableCommand getCommand(CheckpointState checkpointState) {
        // Only the INITIAL state has a step left.
        return (checkpointState.state == INITIAL) ? new SubmitCommand() : null;
    }

    public CPRestartableCommand getNextCommand(CheckpointState checkpointState) {
        return getCommand(checkpointState);
    }

    public CheckpointState getState() {
        if (state_ == null) {
            state_ = new CheckpointState();
        }
        return state_;
    }

    public boolean canStart() {
        return flag != 1 && enabled_;
    }

    void submit() {
        trace.trace(4, ">>> submit");
        ActivityInstance ai = getActivityInstance();
        ActivityPlanInstance api = getActivityPlanInstance();
        Activity act = ai.getActivity();
        ActivityPlan plan = api.getPlan();
        String planId = act.getPlanID();
        int actId = act.getActivityID();
        int rec = ai.getRecNumber();
        DBInterface db = getDBConnection();
        boolean failed = false;
        ai.acquire();
        try {
            // An activity that is no longer waiting (status 0) is left untouched. failed stays
            // false, so no report is sent, and finally still releases the lock.
            if (ai.getStatus() != 0) {
                trace.trace(3, "Activity " + act.getName() + " is no more waiting: status " + ai.getStatus());
                trace.trace(4, "<<< submit");
                return;
            }
            // Status 8 is written and committed before the plug-in is called. The rollback in the
            // catch therefore undoes only work done after this commit.
            db.updateActivityStatus(planId, actId, rec, 8, 0);
            ai.setPreviousStatus(0);
            ai.setStatus(8);
            db.commit();
            String[] targets = db.getAllTargetsInState(planId, actId, rec, new int[] { 0 });
            ISchedulableApplication plugin = getPlugin();
            // A missing plug-in or an empty target list takes the failure path below, ending with
            // the targets reported failed.
            if (plugin == null || targets.length == 0) {
                throw new Exception((plugin == null) ? "The plug-in " + act.getApplicationID() + " is not loaded" : "No waiting target");
            }
            // The plan's target resource type is used when the plan has target specs; otherwise
            // the activity's type is used.
            int targetType = (plan.getTargetsSpecs() != null) ? plan.getTargetResourceType() : act.getTargetResourceType();
            trace.trace(4, "Handing activity " + act.getName() + " (" + act.getOperationID() + ") with " + targets.length
                    + " targets to plug-in " + act.getApplicationID());
            String id = plugin.handleAction(act.getOperationID(), act.getParameters(), targets, targetType, plan.getCredentials());
            Date now = new Date();
            // Each target handed over becomes running, with the same start time as the activity.
            for (int i = 0; i < targets.length; i++) {
                db.updateTargetStatus(planId, actId, rec, targets[i], 1, 0, now, null, null, -1);
            }
            db.updateActivityStatus(planId, actId, rec, 1, 8, now, id, -1, null, null);
            ai.setApplSpecId(id);
            ai.setPreviousStatus(8);
            ai.setStatus(1);
            APMHandler.recalculateAndSetPlanStatus(db, api);
            db.commit();
            // The operation id returned by the plug-in is registered with the activity only after
            // the commit.
            APMHandler.getInstance().getDeps().registerApplicationID(id, ai);
            trace.trace(4, "Activity " + act.getName() + " running with operation id " + id);
        } catch (Throwable t) {
            trace.printStackTrace(2, "Unable to submit activity " + act.getName(), t);
            // Any throwable, including one from the plug-in, rolls back uncommitted work. The
            // activity is then moved from 8 to 1; if that write fails it is rolled back too, but
            // the in-memory status still becomes 1.
            rollback();
            failed = true;
            try {
                db.updateActivityStatus(planId, actId, rec, 1, 8);
                db.commit();
            } catch (Throwable t2) {
                rollback();
            }
            ai.setPreviousStatus(8);
            ai.setStatus(1);
        } finally {
            ai.release();
        }
        if (failed) {
            // The report is sent after release, so not under the activity's lock.
            CommandHandler.sendFailureReport(ai);
        }
        trace.trace(4, "<<< submit");
    }

    static class SubmitCommand extends DefaultRestartableCommand {

        public String execute(CPContext ctx) {
            trace.trace(4, ">>> execute");
            SubmitActivityAction action = (SubmitActivityAction) ctx;
            action.submit();
            // submit catches every throwable, so SUBMITTED is recorded after success, failure or
            // an early return alike.
            action.getState().state = SUBMITTED;
            trace.trace(4, "<<< execute");
            return "";
        }
    }
}
