package com.syrerio.apm.core;

import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.ccm.util.Trace;

import java.util.Vector;

/**
 * RESUME of a paused plan, activities or targets: each paused activity goes back to the status
 * it was paused in, running (through its plug-in) or waiting, with its held targets; then the
 * activities that may start are queued again.
 */
class ResumeHandler extends CommandHandler {

    private static Trace trace = new Trace(ResumeHandler.class.getName());

    public ResumeHandler(String[] params, Dependencies deps, DBInterface db, PriorityQueue pq) {
        super(params, deps, db, pq);
    }

    protected void execute(ActivityPlanInstance api, Vector acts) throws Exception {
        trace.trace(4, ">>> execute");
        Vector[] byStatus = { new Vector(), new Vector() };
        for (int i = 0; i < acts.size(); i++) {
            ActivityInstance ai = (ActivityInstance) acts.elementAt(i);
            int to = (ai.getStatus() == 1 || ai.getPreviousStatus() == 1) ? 1 : 0;
            if (to == 1) {
                controlPlugin(api, ai, APMHandler.RESUME);
            }
            byStatus[to].addElement(ai);
        }
        move(api, byStatus[0], 5, 0);
        move(api, byStatus[1], 5, 1);
        APMHandler.recalculateAndSetPlanStatus(db_, api);
        trace.trace(4, "Resumed " + acts.size() + " activities of plan " + planId_ + ", now in status " + api.getStatus());
        db_.commit();
        deps_.submitReadyActivities(pq_, api);
        trace.trace(4, "<<< execute");
    }

    protected int getOperation() {
        return APMHandler.RESUME;
    }
}
