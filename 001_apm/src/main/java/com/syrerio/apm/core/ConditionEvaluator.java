package com.syrerio.apm.core;

import com.syrerio.apm.util.DBInterface;
import com.syrerio.ccm.util.Trace;

/**
 * RESUME_ACTIONS: the conditions of the waiting activities of a plan recursion (parameters: plan
 * id and recursion number; none for every active plan) are evaluated again, with the grammar of
 * Dependencies, and the activities they allow are queued or cancelled by condition.
 */
class ConditionEvaluator {

    private PriorityQueue pq_;

    private String[] params_;

    private Dependencies deps_;

    private DBInterface db_;

    private static Trace trace = new Trace(ConditionEvaluator.class.getName());

    public ConditionEvaluator(PriorityQueue pq, String[] params, Object data, Dependencies deps, DBInterface db) {
        pq_ = pq;
        params_ = params;
        deps_ = deps;
        db_ = db;
    }

    public void execute(int mode) throws Exception {
        trace.trace(4, ">>> execute");
        if (params_.length < 2 || params_[0].length() == 0) {
            trace.trace(4, "Evaluating the conditions of all the active plans");
            deps_.submitAllReadyActivities(pq_);
        } else {
            trace.trace(4, "Evaluating the conditions of plan " + params_[0] + " recursion " + params_[1]);
            deps_.submitReadyActivities(pq_, deps_.getPlanInstance(params_[0], Integer.parseInt(params_[1].trim())));
        }
        db_.commit();
        trace.trace(4, "<<< execute");
    }
}
