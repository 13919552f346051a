package com.syrerio.apm.core;

import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.ccm.util.Trace;

import java.util.Enumeration;

/**
 * UPDATE_PLAN: the definition given (an ActivityPlan) replaces the one of the submitted plan
 * with the id given, in the database and in its active recursions, where the activities that
 * still wait take their new definition (condition, parameters, windows, targets to come); the
 * activities that may then start are queued on the main queue.
 */
class UpdatePlanHandler {

    private String planId_;

    private Object data_;

    private PriorityQueue pq_;

    private static Trace trace = new Trace(UpdatePlanHandler.class.getName());

    public UpdatePlanHandler(String opId, Object data, AggregatedCommandExecutor executor, PriorityQueue pq) {
        planId_ = opId;
        data_ = data;
        pq_ = pq;
    }

    public void handleUpdate(int mode) throws Exception {
        trace.trace(4, ">>> handleUpdate");
        APMHandler handler = APMHandler.getInstance();
        ActivityPlan plan = (ActivityPlan) data_;
        plan.setPlanID(planId_);
        APMHandler.getPlanManager().storePlan(plan, null, 'S');
        trace.trace(4, "Plan " + plan.getName() + " (" + planId_ + ") updated");
        Enumeration en = handler.getDeps().getPlanInstances();
        while (en.hasMoreElements()) {
            ActivityPlanInstance api = (ActivityPlanInstance) en.nextElement();
            if (!planId_.equals(api.getPlan().getPlanID())) {
                continue;
            }
            Enumeration ais = api.getActivitiesInstances();
            while (ais.hasMoreElements()) {
                ActivityInstance ai = (ActivityInstance) ais.nextElement();
                Activity activity = plan.getActivity(ai.getActivity().getActivityID());
                if (activity == null || ai.getStatus() != 0) {
                    continue;
                }
                handler.getDeps().unqueue(ai, pq_);
                ActivityInstance updated = new ActivityInstance(activity, ai.getRecNumber());
                updated.setStatus(0);
                updated.setPreviousStatus(ai.getPreviousStatus());
                updated.targetStats = ai.targetStats;
                api.addActivityInstance(updated);
            }
            api.setPlan(plan);
            handler.getDeps().submitReadyActivities(pq_, api);
        }
        handler.getDBConnection().commit();
        trace.trace(4, "<<< handleUpdate");
    }
}
