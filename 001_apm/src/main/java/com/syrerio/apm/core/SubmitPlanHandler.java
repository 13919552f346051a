package com.syrerio.apm.core;

import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.apm.util.Scheduler;
import com.syrerio.ccm.util.Trace;

import java.util.Date;
import java.util.Vector;

/**
 * SUBMIT: makes the first recursion of a plan (status rows, targets), adds it to the active
 * plans, schedules its start-not-before, complete-not-after and notify times and queues the
 * activities that may start.
 */
public class SubmitPlanHandler {

    private PriorityQueue pq_;

    private String[] params_;

    private AggregatedCommandExecutor executor_;

    private static Trace trace = new Trace(SubmitPlanHandler.class.getName());

    public SubmitPlanHandler(PriorityQueue pq, String[] params, AggregatedCommandExecutor executor) {
        pq_ = pq;
        params_ = params;
        executor_ = executor;
    }

    public void handleSubmit(ActivityPlan plan, int mode) throws Exception {
        APMHandler h = APMHandler.getInstance();
        DBInterface db = h.getDBConnection();
        String planId = plan.getPlanID();
        trace.trace(4, "Submitting plan " + plan.getName() + " (" + planId + "), mode " + mode);
        boolean insertRow = (mode == 1) || !db.isPlanStatusPresent(planId);
        ActivityPlanInstance api = APMHandler.getPlanInstanceManager().generateStatus(plan, 0, false, insertRow, new Vector());
        h.getDeps().addPlanInstance(api, null);
        String ev = planId + "," + api.getRecursionNumber();
        long now = System.currentTimeMillis();
        Date snb = plan.getStartNotBefore();
        if (snb != null && snb.getTime() > now) {
            Scheduler.add_event(3, ev, snb);
        }
        Date cna = plan.getCompleteNotAfter();
        if (cna != null) {
            Scheduler.add_event(2, ev, cna);
        }
        Date nd = plan.getNotifyDate();
        if (nd != null) {
            Scheduler.add_event(7, ev, nd);
        }
        h.getDeps().submitReadyActivities(pq_, api);
        db.commit();
    }

    public void handleRecursion(int mode) throws Exception {
        throw new Exception("RECURSION is not available in this engine yet");
    }
}
