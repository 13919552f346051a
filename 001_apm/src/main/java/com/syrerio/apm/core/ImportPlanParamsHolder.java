package com.syrerio.apm.core;

import com.syrerio.ccm.util.Trace;

import java.util.Hashtable;

/**
 * An IMPORT_PLAN request between the socket thread that waits for the plan id and the
 * APMHandler that imports the plan.
 */
public class ImportPlanParamsHolder implements java.io.Serializable {

    private Hashtable env_;

    private String planId_ = null;

    private String error_ = null;

    private transient com.syrerio.apm.model.ActivityPlan plan_ = null;

    private static Trace trace = new Trace(ImportPlanParamsHolder.class.getName());

    public ImportPlanParamsHolder(Hashtable env) {
        env_ = env;
    }

    public Hashtable getEnv() {
        return env_;
    }

    public com.syrerio.apm.model.ActivityPlan getPlan() {
        return plan_;
    }

    public void setPlan(com.syrerio.apm.model.ActivityPlan plan) {
        plan_ = plan;
    }

    public synchronized void setPlanId(String id) {
        planId_ = id;
        notifyAll();
    }

    public synchronized void setError(String error) {
        error_ = (error == null) ? "import failed" : error;
        notifyAll();
    }

    /**
     * Waits up to timeout ms for the import; gives the plan id, or throws with the error.
     */
    public synchronized String waitForPlanId(long timeout) throws Exception {
        trace.trace(4, ">>> waitForPlanId");
        long end = System.currentTimeMillis() + timeout;
        while (planId_ == null && error_ == null && System.currentTimeMillis() < end) {
            wait(1000);
        }
        if (planId_ == null) {
            throw new Exception((error_ == null) ? "Import not done in time" : error_);
        }
        trace.trace(4, "<<< waitForPlanId");
        return planId_;
    }
}
