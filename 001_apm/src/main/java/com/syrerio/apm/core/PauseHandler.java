package com.syrerio.apm.core;

import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.ccm.util.Trace;

import java.util.Vector;

/**
 * PAUSE of a plan, activities or targets. A running activity is paused through its plug-in and
 * its running targets are held (5); a waiting one is taken back from the Executer and held with
 * its waiting targets. A paused plan (5) starts no more activities.
 */
class PauseHandler extends CommandHandler {

    private static Trace trace = new Trace(PauseHandler.class.getName());

    public PauseHandler(String[] params, Dependencies deps, DBInterface db, PriorityQueue pq) {
        super(params, deps, db, pq);
    }

    protected void execute(ActivityPlanInstance api, Vector acts) throws Exception {
        trace.trace(4, ">>> execute");
        Vector running = new Vector();
        Vector waiting = new Vector();
        for (int i = 0; i < acts.size(); i++) {
            ActivityInstance ai = (ActivityInstance) acts.elementAt(i);
            if (ai.getStatus() == 0) {
                if (targets_.length == 0) {
                    deps_.unqueue(ai, pq_);
                }
                waiting.addElement(ai);
            } else {
                controlPlugin(api, ai, APMHandler.PAUSE);
                running.addElement(ai);
            }
        }
        move(api, waiting, 0, 5);
        move(api, running, 1, 5);
        if (labels_.length == 0 && targets_.length == 0) {
            db_.updatePlanStatus(planId_, rec_, null, null, 5, api.getStatus());
            api.setPreviousStatus(api.getStatus());
            api.setStatus(5);
        } else {
            APMHandler.recalculateAndSetPlanStatus(db_, api);
        }
        trace.trace(4, "Paused " + acts.size() + " activities of plan " + planId_);
        trace.trace(4, "<<< execute");
    }

    protected int getOperation() {
        return APMHandler.PAUSE;
    }
}
