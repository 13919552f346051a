package com.syrerio.apm.core;

import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.ccm.util.Trace;

import java.util.Vector;

/**
 * CANCEL of a plan, activities or targets. A running (or paused running) activity is cancelled
 * through its plug-in, a waiting one is taken back from the Executer; the activity is cancelling
 * (2) and an internal report cancels its open targets (3), after which it completes as the
 * reports decide.
 */
class CancelHandler extends CommandHandler {

    private static Trace trace = new Trace(CancelHandler.class.getName());

    public CancelHandler(String[] params, Dependencies deps, DBInterface db, PriorityQueue pq) {
        super(params, deps, db, pq);
    }

    protected void execute(ActivityPlanInstance api, Vector acts) throws Exception {
        trace.trace(4, ">>> execute");
        APMHandler handler = APMHandler.getInstance();
        for (int i = 0; i < acts.size(); i++) {
            ActivityInstance ai = (ActivityInstance) acts.elementAt(i);
            int st = ai.getStatus();
            if (Dependencies.isFinal(st)) {
                acts.removeElementAt(i--);
                continue;
            }
            if (st == 1 || st == 8 || st == 9 || (st == 5 && ai.getPreviousStatus() == 1)) {
                cancelPlugin(api, ai);
            } else if (targets_.length == 0) {
                deps_.unqueue(ai, pq_);
            }
            if (targets_.length == 0 && st != 2) {
                handler.updateActivityStatus(planId_, ai.getActivity().getActivityID(), rec_, 2, st);
                ai.setPreviousStatus(st);
                ai.setStatus(2);
            }
        }
        APMHandler.recalculateAndSetPlanStatus(db_, api);
        trace.trace(4, "Cancelling " + acts.size() + " activities of plan " + planId_);
        for (int i = 0; i < acts.size(); i++) {
            CommandHandler.sendReport((ActivityInstance) acts.elementAt(i), "DUMMY@", 11, "Cancelled", getTargets());
        }
        trace.trace(4, "<<< execute");
    }

    protected int getOperation() {
        return APMHandler.CANCEL;
    }

    protected void cancelPlugin(ActivityPlanInstance api, ActivityInstance ai) throws Exception {
        controlPlugin(api, ai, APMHandler.CANCEL);
    }
}
