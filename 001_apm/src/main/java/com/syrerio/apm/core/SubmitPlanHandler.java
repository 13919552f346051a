package com.syrerio.apm.core;

import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.model.FrequencyInformation;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.apm.util.Scheduler;
import com.syrerio.ccm.util.Trace;

import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * SUBMIT: makes the first recursion of a plan (status rows, targets), adds it to the active
 * plans, schedules its start-not-before, complete-not-after and notify times and, for a
 * recurring plan, its next recursion, and queues the activities that may start. RECURSION makes
 * the later recursions.
 */
public class SubmitPlanHandler {

    private PriorityQueue pq_;

    private String[] params_;

    private static Trace trace = new Trace(SubmitPlanHandler.class.getName());

    public SubmitPlanHandler(PriorityQueue pq, String[] params, AggregatedCommandExecutor executor) {
        pq_ = pq;
        params_ = params;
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
        if (plan.isRecursive()) {
            scheduleRecursion(plan, 1, (snb != null) ? snb : new Date(now));
        }
        h.getDeps().submitReadyActivities(pq_, api);
        db.commit();
    }

    /**
     * Parameters: the plan id and the number of the recursion due. The recursion is not made
     * when the plan no more recurs or has expired, nor while the previous recursion runs (the
     * recursion then stops when the plan stops on overlap).
     */
    public void handleRecursion(int mode) throws Exception {
        APMHandler h = APMHandler.getInstance();
        DBInterface db = h.getDBConnection();
        String planId = params_[0];
        int rec = Integer.parseInt(params_[1]);
        ActivityPlan plan = APMHandler.getPlanManager().loadPlan(planId);
        FrequencyInformation f = (plan == null) ? null : plan.getFreqInfo();
        if (f == null || nextDate(f, new Date(), new Date()) == null) {
            trace.trace(3, "Plan " + planId + " does not recur any more");
            return;
        }
        // recursion 0 really started when its first activity did
        ResultSet rs = db.queryActivityStatus(planId, 0);
        Date first = null;
        while (rs.next()) {
            Date d = rs.getTimestamp("START_TIME");
            if (d != null && (first == null || d.before(first))) {
                first = d;
            }
        }
        Date now = new Date();
        Date exp = f.getExpirationDate((first == null) ? now : first);
        if (exp != null && exp.before(now)) {
            trace.trace(3, "The recursion of plan " + plan.getName() + " expired at " + exp);
            APMHandler.getPlanInstanceManager().stopRecursion(planId);
            db.commit();
            return;
        }
        boolean overlap = true;
        try {
            h.getDeps().getPlanInstance(planId, rec - 1);
        } catch (IllegalArgumentException e) {
            overlap = false;
        }
        if (overlap) {
            trace.trace(3, "Recursion " + (rec - 1) + " of plan " + plan.getName() + " still runs");
            if (f.getStopOnOverlap()) {
                APMHandler.getPlanInstanceManager().stopRecursion(planId);
                db.commit();
            } else {
                scheduleRecursion(plan, rec, now);
            }
            return;
        }
        boolean insertRow = (mode == 1) || !db.queryPlanStatus(planId, rec).next();
        trace.trace(4, "Recursion " + rec + " of plan " + plan.getName());
        ActivityPlanInstance api = APMHandler.getPlanInstanceManager().generateStatus(plan, rec, false, insertRow, new Vector());
        h.getDeps().addPlanInstance(api, null);
        Date cna = plan.getCompleteNotAfter(now);
        if (cna != null) {
            Scheduler.add_event(2, planId + "," + rec, cna);
        }
        scheduleRecursion(plan, rec + 1, now);
        h.getDeps().submitReadyActivities(pq_, api);
        db.commit();
    }

    private static void scheduleRecursion(ActivityPlan plan, int rec, Date base) {
        Date next = nextDate(plan.getFreqInfo(), base, new Date());
        if (next != null) {
            Scheduler.add_event(1, plan.getPlanID() + "," + rec, next);
        }
    }

    /**
     * The first time after now of the plan's recurrence, at the time of day of base; null when
     * the plan does not recur.
     */
    static Date nextDate(FrequencyInformation f, Date base, Date now) {
        int type = f.getRecursionType();
        String v = f.getFreqInfo(type);
        Calendar c = Calendar.getInstance();
        c.setTime(base);
        if (type == 3 || type == 4) {
            StringTokenizer st = new StringTokenizer(v, (type == 3) ? "/" : ":");
            int[] n = new int[st.countTokens()];
            for (int i = 0; i < n.length; i++) {
                n[i] = Integer.parseInt(st.nextToken().trim());
            }
            int[] fields = (type == 3) ? new int[] { Calendar.YEAR, Calendar.MONTH, Calendar.DATE } : new int[] { Calendar.HOUR_OF_DAY,
                    Calendar.MINUTE };
            for (int k = 0; k < 1000000; k++) {
                for (int i = 0; i < n.length; i++) {
                    c.add(fields[i], n[i]);
                }
                if (c.getTime().after(now)) {
                    return c.getTime();
                }
            }
            return null;
        }
        if (type != 1 && type != 2) {
            return null;
        }
        String days = "," + v.replaceAll(" ", "") + ",";
        for (int i = 0; i < 400; i++) {
            c.add(Calendar.DATE, 1);
            int d = c.get((type == 1) ? Calendar.DAY_OF_WEEK : Calendar.DAY_OF_MONTH);
            if (c.getTime().after(now) && days.indexOf("," + d + ",") >= 0) {
                return c.getTime();
            }
        }
        return null;
    }
}
