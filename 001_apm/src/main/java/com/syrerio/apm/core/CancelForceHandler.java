package com.syrerio.apm.core;

import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.ccm.util.Trace;

/**
 * Forced CANCEL: every activity that is not completed is cancelled, whatever its status and
 * even when its plug-in cannot cancel its operation.
 */
class CancelForceHandler extends CancelHandler {

    private static Trace trace = new Trace(CancelForceHandler.class.getName());

    public CancelForceHandler(String[] params, Dependencies deps, DBInterface db, PriorityQueue pq) {
        super(params, deps, db, pq);
    }

    protected int getOperation() {
        return APMHandler.CANCEL_FORCE;
    }

    protected void cancelPlugin(ActivityPlanInstance api, ActivityInstance ai) {
        trace.trace(4, ">>> cancelPlugin");
        try {
            super.cancelPlugin(api, ai);
        } catch (Throwable t) {
            trace.trace(2, "The plug-in did not cancel activity " + ai.getActivity().getName() + ": " + t);
        }
        trace.trace(4, "<<< cancelPlugin");
    }
}
