package com.syrerio.apm.core;

import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.model.ExecutionStats;
import com.syrerio.apm.model.PlanInstanceManager;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.ccm.util.Trace;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * RESTART of a completed plan or of completed activities: their failed, cancelled and
 * deleted targets (only the named ones, if any) wait again and run once more; a completed plan
 * becomes active again.
 */
class RestartHandler extends CommandHandler {

    private static Trace trace = new Trace(RestartHandler.class.getName());

    /**
     * False for a plan that is no longer active in the engine.
     */
    private boolean active = true;

    public RestartHandler(String[] params, Dependencies deps, DBInterface db, PriorityQueue pq) {
        super(params, deps, db, pq);
    }

    /**
     * A completed plan is no longer active: its instance is read from the database.
     */
    protected ActivityPlanInstance getPlanInstance() throws Exception {
        trace.trace(4, ">>> getPlanInstance");
        try {
            ActivityPlanInstance api = super.getPlanInstance();
            trace.trace(4, "<<< getPlanInstance");
            return api;
        } catch (IllegalArgumentException e) {
            ActivityPlanInstance api = APMHandler.getPlanInstanceManager().getActivityPlanInstance(planId_, rec_);
            active = false;
            if (api == null) {
                throw new Exception("No recursion " + rec_ + " of the plan " + planId_);
            }
            trace.trace(4, "<<< getPlanInstance");
            return api;
        }
    }

    protected int getOperation() {
        return APMHandler.RESTART;
    }

    protected void execute(ActivityPlanInstance api, Vector acts) throws Exception {
        trace.trace(4, ">>> execute");
        PlanInstanceManager pim = APMHandler.getPlanInstanceManager();
        if (api.entriesStats == null) {
            // an active plan: the activity counts of the plan, as for one read from the database
            api.entriesStats = new ExecutionStats();
            ResultSet rs = db_.queryActivityByStatus(planId_, rec_);
            while (rs.next()) {
                api.entriesStats.setStateCount(DBInterface.getTargetStatus(rs), DBInterface.getCounter(rs));
            }
        }
        Vector filters = new Vector();
        if (targets_.length > 0) {
            Hashtable named = new Hashtable();
            for (int i = 0; i < targets_.length; i++) {
                named.put(targets_[i], targets_[i]);
            }
            for (int i = 0; i < acts.size(); i++) {
                filters.addElement(named);
            }
        }
        trace.trace(4, "Restarting " + acts.size() + " activities of plan " + planId_ + " recursion " + rec_);
        try {
            pim.resetStatus(api, acts, filters);
        } catch (Exception e) {
            throw e;
        } catch (Error e) {
            throw e;
        } catch (Throwable t) {
            throw new Exception(t.toString());
        }
        if (!active) {
            deps_.addPlanInstance(api, null);
        }
        for (int i = 0; i < acts.size(); i++) {
            deps_.unqueue((ActivityInstance) acts.elementAt(i), pq_);
        }
        db_.commit();
        deps_.submitReadyActivities(pq_, api);
        trace.trace(4, "<<< execute");
    }
}
