/*
 * Builds a recovery plan from a stored plan and the statuses of one recursion. It resolves the
 * plan by id or by name and loads it. It restricts each activity to its targets in state 7 and
 * drops activities that have none. It then clears any condition that refers to a dropped activity.
 * The result is stored under the new name, with its id cleared, as a 'T' plan. Nothing is stored
 * when a plan with that name already exists.
 */
package com.syrerio.apm.core;

import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.apm.model.ActivityPlanChecker;
import com.syrerio.apm.model.PlanManager;
import com.syrerio.apm.model.SingleTargetsSpec;
import com.syrerio.apm.model.TargetsSpecs;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.ccm.util.Trace;

import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Vector;

/**
 * GENERATE: stores, as a template, a recovery plan of a submitted plan: a copy that runs once,
 * each activity on the targets that failed in it, without the activities that failed on no
 * target and without the conditions on those. Arguments: the plan (name or id), the name of the
 * recovery plan (default: the plan's name + "_recovery"), the recursion (default: the last).
 */
class GenerateRecoveryPlanHandler {

    private WgenplnParms parms_;

    private static Trace trace = new Trace(GenerateRecoveryPlanHandler.class.getName());

    public GenerateRecoveryPlanHandler(WgenplnParms parms, AggregatedCommandExecutor executor) {
        parms_ = parms;
    }

    public void handleGenerate(int mode) throws Exception {
        trace.trace(4, ">>> handleGenerate");
        String[] args = parms_.getArgs();
        if (args == null || args.length == 0) {
            throw new Exception("GENERATE needs the plan");
        }
        DBInterface db = APMHandler.getInstance().getDBConnection();
        PlanManager pm = APMHandler.getPlanManager();
        String planId = args[0];
        // args[0] is tried first as a plan id, then as a plan name, and the PLAN_ID found by name
        // replaces it.
        ResultSet rs = db.getPlan(planId);
        if (!rs.next()) {
            rs = db.queryPlanByName(args[0]);
            if (!rs.next()) {
                throw new Exception("No plan " + args[0]);
            }
            planId = rs.getString("PLAN_ID");
        }
        ActivityPlan plan = pm.loadPlan(planId);
        String name = (args.length > 1) ? args[1] : plan.getName() + "_recovery";
        if (pm.planExists(name)) {
            trace.trace(3, "The recovery plan " + name + " exists already");
            trace.trace(4, "<<< handleGenerate");
            return;
        }
        // Without a third argument the highest REC_NUM among the plan's statuses is used, and -1
        // stays when there are none.
        int rec = -1;
        if (args.length > 2) {
            rec = Integer.parseInt(args[2]);
        } else {
            rs = db.queryPlanStatus(planId);
            while (rs.next()) {
                rec = Math.max(rec, rs.getInt("REC_NUM"));
            }
        }
        Vector dropped = new Vector();
        // Iterates over a clone because removeActivity changes the activity list inside the loop.
        Enumeration en = ((Vector) plan.getActivityList().clone()).elements();
        while (en.hasMoreElements()) {
            Activity activity = (Activity) en.nextElement();
            // An empty result drops the activity, and its name is kept for the condition pass
            // below.
            String[] failed = db.getAllTargetsInState(planId, activity.getActivityID(), rec, new int[] { 7 });
            if (failed.length == 0) {
                plan.removeActivity(activity.getName());
                dropped.addElement(activity.getName());
                continue;
            }
            StringBuffer list = new StringBuffer();
            for (int i = 0; i < failed.length; i++) {
                // Joins the targets as "a, b, c" into a single list spec.
                list.append((i == 0) ? "" : ", ").append(failed[i]);
            }
            Vector incl = new Vector();
            incl.addElement(SingleTargetsSpec.create("list", list.toString()));
            TargetsSpecs ts = new TargetsSpecs(incl, null);
            ts.setTargetResourceType(plan.getTargetResourceTypeForActivity(activity.getActivityID()));
            activity.setTargetsSpecs(ts);
            activity.setTargetsComputation(null);
        }
        en = plan.getActivities();
        while (en.hasMoreElements()) {
            Activity activity = (Activity) en.nextElement();
            Vector refs = ActivityPlanChecker.getReferencedActivities(activity.getCondition());
            // Only references to dropped activities remain, and any one of them clears the whole
            // condition: a condition naming A and B, with A dropped, becomes none.
            refs.retainAll(dropped);
            if (!refs.isEmpty()) {
                activity.setCondition(null);
            }
        }
        // The per-activity target lists replace the plan-level targets, and without frequency info
        // the copy runs once.
        plan.setTargetsSpecs(null);
        plan.setFreqInfo(null);
        plan.setName(name);
        plan.setPlanID(null);
        pm.storePlan(plan, null, 'T');
        trace.trace(3, "Recovery plan " + name + " (" + plan.getPlanID() + ") of plan " + planId + " recursion " + rec + " with "
                + plan.getActivitiesNum() + " activities");
        trace.trace(4, "<<< handleGenerate");
    }
}
