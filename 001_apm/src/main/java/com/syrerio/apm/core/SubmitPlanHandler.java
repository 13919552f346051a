/*
 * Creates plan recursions and schedules their timed events. handleSubmit builds recursion 0,
 * registers it with the dependencies, schedules its dated events and the recursion event, queues
 * the ready activities and commits. The recursion event later reaches handleRecursion with
 * "planId,rec". It checks recurrence, expiry and overlap, then builds recursion rec and schedules
 * rec + 1, so each recursion plants the next. nextDate computes every recursion time.
 */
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
        trace.trace(4, ">>> handleSubmit");
        APMHandler handler = APMHandler.getInstance();
        DBInterface db = handler.getDBConnection();
        String planId = plan.getPlanID();
        trace.trace(4, "Submitting plan " + plan.getName() + " (" + planId + "), mode " + mode);
        // Mode 1 always inserts the status row. In other modes, such as mode 2 for a recovered
        // message, the row is inserted only when it is missing, so a replay does not insert it
        // twice.
        boolean insertRow = (mode == 1) || !db.isPlanStatusPresent(planId);
        ActivityPlanInstance api = APMHandler.getPlanInstanceManager().generateStatus(plan, 0, false, insertRow, new Vector());
        handler.getDeps().addPlanInstance(api, null);
        String ev = planId + "," + api.getRecursionNumber();
        long now = System.currentTimeMillis();
        Date snb = plan.getStartNotBefore();
        // A start-not-before already past is not scheduled. Event types 3, 2 and 7 carry the
        // start-not-before, complete-not-after and notify dates, all with parameters "planId,rec".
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
            // Recursion 1 is timed from the start-not-before, or else from now, and keeps that
            // time of day.
            scheduleRecursion(plan, 1, (snb != null) ? snb : new Date(now));
        }
        handler.getDeps().submitReadyActivities(pq_, api);
        db.commit();
        trace.trace(4, "<<< handleSubmit");
    }

    /**
     * Parameters: the plan id and the number of the recursion due. The recursion is not made
     * when the plan no more recurs or has expired, nor while the previous recursion runs (the
     * recursion then stops when the plan stops on overlap).
     */
    public void handleRecursion(int mode) throws Exception {
        trace.trace(4, ">>> handleRecursion");
        APMHandler handler = APMHandler.getInstance();
        DBInterface db = handler.getDBConnection();
        String planId = params_[0];
        int rec = Integer.parseInt(params_[1]);
        ActivityPlan plan = APMHandler.getPlanManager().loadPlan(planId);
        FrequencyInformation frequency = (plan == null) ? null : plan.getFreqInfo();
        // A null from nextDate means the recurrence yields no further date, so the chain of
        // recursion events ends here.
        if (frequency == null || nextDate(frequency, new Date(), new Date()) == null) {
            trace.trace(3, "Plan " + planId + " does not recur any more");
            trace.trace(4, "<<< handleRecursion");
            return;
        }
        // recursion 0 really started when its first activity did
        ResultSet rs = db.queryActivityStatus(planId, 0);
        Date first = null;
        while (rs.next()) {
            Date started = rs.getTimestamp("START_TIME");
            if (started != null && (first == null || started.before(first))) {
                first = started;
            }
        }
        Date now = new Date();
        Date exp = frequency.getExpirationDate((first == null) ? now : first);
        // An expiration before now stops the plan's recursion, and nothing more is scheduled.
        if (exp != null && exp.before(now)) {
            trace.trace(3, "The recursion of plan " + plan.getName() + " expired at " + exp);
            APMHandler.getPlanInstanceManager().stopRecursion(planId);
            db.commit();
            trace.trace(4, "<<< handleRecursion");
            return;
        }
        boolean overlap = true;
        try {
            // getPlanInstance throws IllegalArgumentException when recursion rec - 1 is no longer
            // active, which means there is no overlap.
            handler.getDeps().getPlanInstance(planId, rec - 1);
        } catch (IllegalArgumentException e) {
            overlap = false;
        }
        if (overlap) {
            trace.trace(3, "Recursion " + (rec - 1) + " of plan " + plan.getName() + " still runs");
            if (frequency.getStopOnOverlap()) {
                APMHandler.getPlanInstanceManager().stopRecursion(planId);
                db.commit();
            } else {
                // Without stop-on-overlap, the same recursion number is retried at the next
                // recurrence date after now.
                scheduleRecursion(plan, rec, now);
            }
            trace.trace(4, "<<< handleRecursion");
            return;
        }
        // As in handleSubmit, the row is inserted in mode 1 or when this recursion has none yet.
        boolean insertRow = (mode == 1) || !db.queryPlanStatus(planId, rec).next();
        trace.trace(4, "Recursion " + rec + " of plan " + plan.getName());
        ActivityPlanInstance api = APMHandler.getPlanInstanceManager().generateStatus(plan, rec, false, insertRow, new Vector());
        handler.getDeps().addPlanInstance(api, null);
        Date cna = plan.getCompleteNotAfter(now);
        if (cna != null) {
            Scheduler.add_event(2, planId + "," + rec, cna);
        }
        // Recursion rec + 1 is timed from now, so its time of day follows when this event ran.
        scheduleRecursion(plan, rec + 1, now);
        handler.getDeps().submitReadyActivities(pq_, api);
        db.commit();
        trace.trace(4, "<<< handleRecursion");
    }

    private static void scheduleRecursion(ActivityPlan plan, int rec, Date base) {
        trace.trace(4, ">>> scheduleRecursion");
        Date next = nextDate(plan.getFreqInfo(), base, new Date());
        if (next != null) {
            // handleRecursion reads these parameters as params_[0] and params_[1]. A null date
            // schedules nothing.
            Scheduler.add_event(1, plan.getPlanID() + "," + rec, next);
        }
        trace.trace(4, "<<< scheduleRecursion");
    }

    /**
     * The first time after now of the plan's recurrence, at the time of day of base; null when
     * the plan does not recur.
     */
    static Date nextDate(FrequencyInformation frequency, Date base, Date now) {
        trace.trace(4, ">>> nextDate");
        int type = frequency.getRecursionType();
        String freqInfo = frequency.getFreqInfo(type);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(base);
        // Type 3 reads "years/months/days" and type 4 reads "hours:minutes". All the steps are
        // added from base repeatedly until the time passes now. With "0/1/0", a base on the 5th at
        // 10:00 and now two and a half months later, this gives the 5th at 10:00 three months on.
        if (type == 3 || type == 4) {
            StringTokenizer st = new StringTokenizer(freqInfo, (type == 3) ? "/" : ":");
            int[] steps = new int[st.countTokens()];
            for (int i = 0; i < steps.length; i++) {
                steps[i] = Integer.parseInt(st.nextToken().trim());
            }
            int[] fields = (type == 3) ? new int[] { Calendar.YEAR, Calendar.MONTH, Calendar.DATE } : new int[] { Calendar.HOUR_OF_DAY,
                    Calendar.MINUTE };
            // The cap of a million rounds makes all-zero steps end with null.
            for (int k = 0; k < 1000000; k++) {
                for (int i = 0; i < steps.length; i++) {
                    calendar.add(fields[i], steps[i]);
                }
                if (calendar.getTime().after(now)) {
                    trace.trace(4, "<<< nextDate");
                    return calendar.getTime();
                }
            }
            trace.trace(4, "<<< nextDate");
            return null;
        }
        if (type != 1 && type != 2) {
            trace.trace(4, "<<< nextDate");
            return null;
        }
        // Commas around a space-free list make only whole numbers match. "1, 15" becomes ",1,15,",
        // where day 15 finds ",15," but day 5 matches nothing.
        String days = "," + freqInfo.replaceAll(" ", "") + ",";
        // Candidates start the day after base and keep its time of day, for at most 400 days. Type
        // 1 matches DAY_OF_WEEK and type 2 the day of the month. Example: type 1 "2,4", base
        // Monday 08:00, now Monday 09:00: Tuesday (3) fails, so Wednesday (4) 08:00 is returned.
        for (int i = 0; i < 400; i++) {
            calendar.add(Calendar.DATE, 1);
            int day = calendar.get((type == 1) ? Calendar.DAY_OF_WEEK : Calendar.DAY_OF_MONTH);
            if (calendar.getTime().after(now) && days.indexOf("," + day + ",") >= 0) {
                trace.trace(4, "<<< nextDate");
                return calendar.getTime();
            }
        }
        trace.trace(4, "<<< nextDate");
        return null;
    }
}
