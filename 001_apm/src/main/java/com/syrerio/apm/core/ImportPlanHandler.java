package com.syrerio.apm.core;

import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.ccm.util.Trace;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * IMPORT_PLAN: stores the plan of the file SW_APM_PLAN_FILE and submits it when SW_APM_SUBMIT is
 * true; once submitted, the stored plan is removed when SW_APM_DELETE_AFTER_SUBMISSION is true
 * (its running instance and statuses stay). The other SW_CCM_* properties (the change manager's
 * callback) become parameters of every activity. The id goes back to the waiting socket thread.
 */
public class ImportPlanHandler {

    private PriorityQueue pq_;

    private ImportPlanParamsHolder holder_;

    private static Trace trace = new Trace(ImportPlanHandler.class.getName());

    public ImportPlanHandler(PriorityQueue pq, ImportPlanParamsHolder holder, AggregatedCommandExecutor executor) {
        pq_ = pq;
        holder_ = holder;
    }

    public void handleImportPlan(int mode) throws Exception {
        trace.trace(4, ">>> handleImportPlan");
        Hashtable env = holder_.getEnv();
        try {
            String file = (String) env.get("SW_APM_PLAN_FILE");
            if (file == null) {
                throw new Exception("No plan file (SW_APM_PLAN_FILE) in the import request");
            }
            byte[] cred = (byte[]) env.get("SW_APM_CREDENTIALS");
            Hashtable extra = new Hashtable();
            Enumeration en = env.keys();
            while (en.hasMoreElements()) {
                String key = (String) en.nextElement();
                if (key.startsWith("SW_CCM_")) {
                    extra.put(key, env.get(key));
                }
            }
            trace.trace(4, "Importing plan file " + file);
            // a retried request does not import the plan a second time
            ActivityPlan plan = holder_.getPlan();
            if (plan == null) {
                InputStream in = new FileInputStream(file);
                try {
                    plan = APMHandler.getPlanManager().importPlan(in, extra, "true".equalsIgnoreCase((String) env.get("SW_APM_OVERWRITE")),
                            (cred == null) ? null : new String(cred));
                } finally {
                    in.close();
                }
                APMHandler.getInstance().getDBConnection().commit();
                holder_.setPlan(plan);
            }
            if ("true".equalsIgnoreCase((String) env.get("SW_APM_SUBMIT"))) {
                new SubmitPlanHandler(pq_, null, null).handleSubmit(plan, mode);
                if ("true".equalsIgnoreCase((String) env.get("SW_APM_DELETE_AFTER_SUBMISSION"))) {
                    APMHandler.getPlanManager().deletePlan(plan.getPlanID());
                }
            }
            trace.trace(4, "Imported plan " + plan.getName() + " with id " + plan.getPlanID());
            holder_.setPlanId(plan.getPlanID());
        } catch (Exception e) {
            if (mode == 3) {
                holder_.setError(e.getMessage());
            }
            throw e;
        }
        trace.trace(4, "<<< handleImportPlan");
    }
}
