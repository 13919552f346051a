package com.syrerio.apm.core;

import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.model.PlanInstanceManager;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.ccm.util.Trace;

import java.sql.ResultSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The active plan instances in memory and the rules that tie their activities together: which
 * activity a report belongs to, when an activity and a plan are completed, and which waiting
 * activities may start now that their conditions can be decided.
 * <p>
 * A condition is made of terms XY(ActivityName) joined by AND, OR and parentheses (the form
 * the plan editor's ConditionDialog writes). X is C (the activity completed), S (succeeded) or F
 * (failed); Y is A (the whole activity; "SA(Name 80%)": at least 80% of its targets ended so),
 * T, G or D (per target: the activity runs only on the targets that ended so in the named
 * activity; gateway and depot terms are taken per target as well). A term is undecided until
 * the named activity is completed.
 */
public class Dependencies {

    /**
     * Target statuses that are not final.
     */
    static final int[] OPEN_STATES = { 0, 1, 2, 5, 8, 9 };

    private static final String CANCELED_BY_COND = "CANCELEDBYCOND@";

    private final Hashtable plans_ = new Hashtable();

    private final Hashtable opIds_ = new Hashtable();

    private final Hashtable cancelling_ = new Hashtable();

    /**
     * Activities handed to the Executer, still waiting for their start time.
     */
    private final Hashtable queued_ = new Hashtable();

    private static Trace trace = new Trace(Dependencies.class.getName());

    private static String key(String planId, int rec) {
        return planId + "/" + rec;
    }

    static boolean isFinal(int status) {
        return status == 3 || status == 4 || status == 6 || status == 7;
    }

    public void addPlanInstance(ActivityPlanInstance api, Object unused) {
        plans_.put(key(api.getPlan().getPlanID(), api.getRecursionNumber()), api);
        Enumeration en = api.getActivitiesInstances();
        while (en.hasMoreElements()) {
            ActivityInstance ai = (ActivityInstance) en.nextElement();
            if (ai.getApplSpecId() != null) {
                opIds_.put(ai.getApplSpecId(), ai);
            }
        }
    }

    public ActivityPlanInstance getPlanInstance(String planId, int rec) throws Exception {
        ActivityPlanInstance api = (ActivityPlanInstance) plans_.get(key(planId, rec));
        if (api == null) {
            throw new IllegalArgumentException("Plan " + planId + " recursion " + rec + " is not active");
        }
        return api;
    }

    public void removePlan(String planId, int rec) {
        plans_.remove(key(planId, rec));
        Enumeration en = queued_.keys();
        while (en.hasMoreElements()) {
            ActivityInstance ai = (ActivityInstance) en.nextElement();
            if (planId.equals(ai.getActivity().getPlanID()) && ai.getRecNumber() == rec) {
                queued_.remove(ai);
            }
        }
        en = opIds_.keys();
        while (en.hasMoreElements()) {
            Object id = en.nextElement();
            ActivityInstance ai = (ActivityInstance) opIds_.get(id);
            if (ai != null && planId.equals(ai.getActivity().getPlanID()) && ai.getRecNumber() == rec) {
                opIds_.remove(id);
                cancelling_.remove(ai);
            }
        }
    }

    /**
     * The active plan instances.
     */
    public Enumeration getPlanInstances() {
        return ((Hashtable) plans_.clone()).elements();
    }

    public boolean isEmpty() {
        return plans_.isEmpty();
    }

    public ActivityInstance getActivityByApplicationID(String id) {
        ActivityInstance ai = (id == null) ? null : (ActivityInstance) opIds_.get(id);
        if (ai == null) {
            throw new IllegalArgumentException("No active activity with operation id " + id);
        }
        return ai;
    }

    /**
     * Takes the activity back from the Executer: its queued start is dropped, and it is evaluated
     * again once it waits anew.
     */
    void unqueue(ActivityInstance ai, PriorityQueue pq) {
        queued_.remove(ai);
        Vector v = pq.getActions();
        for (int i = 0; i < v.size(); i++) {
            QueueAction a = (QueueAction) v.elementAt(i);
            if (a.getActivityInstance() == ai) {
                a.kill();
            }
        }
    }

    public void registerApplicationID(String id, ActivityInstance ai) {
        opIds_.put(id, ai);
    }

    /**
     * Reloads the activity's target counters and, once no target is open any more, sets its
     * final status: 7 if a target failed, else 3 if one was cancelled, else 6 if one succeeded,
     * else 4. An activity without targets takes its status from the final report.
     */
    public boolean activityBecomesCompleted(ActivityInstance ai, Report r, DBInterface db) throws Exception {
        Activity a = ai.getActivity();
        int[] c = new int[10];
        ResultSet rs = db.queryTargetStatusByActivity(a.getPlanID(), a.getActivityID(), ai.getRecNumber());
        while (rs.next()) {
            int s = DBInterface.getTargetStatus(rs);
            if (s >= 0 && s < c.length) {
                c[s] += DBInterface.getCounter(rs);
            }
        }
        int total = 0;
        for (int i = 0; i < c.length; i++) {
            total += c[i];
            if (ai.targetStats != null) {
                ai.targetStats.setStateCount(i, c[i]);
            }
        }
        int status;
        if (total == 0) {
            if (r.getType() == Report.INTERMEDIATE) {
                return false;
            }
            if (r.getOperationID().startsWith(CANCELED_BY_COND) || (r.isInternal() && r.getReturnCode() == 10)) {
                status = 4;
            } else if (r.isInternal() && r.getReturnCode() == 11) {
                status = 3;
            } else {
                status = (r.getReturnCode() == 0) ? 6 : 7;
            }
        } else {
            for (int i = 0; i < OPEN_STATES.length; i++) {
                if (c[OPEN_STATES[i]] > 0) {
                    return false;
                }
            }
            status = (c[7] > 0) ? 7 : (c[3] > 0) ? 3 : (c[6] > 0) ? 6 : 4;
        }
        trace.trace(4, "Activity " + a.getName() + " completed with status " + status);
        ai.setPreviousStatus(ai.getStatus());
        ai.setStatus(status);
        return true;
    }

    /**
     * Recalculates the plan status; true when every activity is completed.
     */
    public boolean planBecomesCompleted(String planId, int rec, String actName) throws Exception {
        ActivityPlanInstance api = getPlanInstance(planId, rec);
        int st = APMHandler.recalculatePlanStatus(api);
        if (st != api.getStatus()) {
            api.setPreviousStatus(api.getStatus());
            api.setStatus(st);
        }
        Enumeration en = api.getActivitiesInstances();
        while (en.hasMoreElements()) {
            if (!isFinal(((ActivityInstance) en.nextElement()).getStatus())) {
                return false;
            }
        }
        return true;
    }

    public void submitAllReadyActivities(PriorityQueue pq) throws Exception {
        Enumeration en = ((Hashtable) plans_.clone()).elements();
        while (en.hasMoreElements()) {
            submitReadyActivities(pq, (ActivityPlanInstance) en.nextElement());
        }
    }

    public void submitReadyActivity(PriorityQueue pq, ActivityInstance ai, boolean b, Object unused) throws Exception {
        evaluate(pq, getPlanInstance(ai.getActivity().getPlanID(), ai.getRecNumber()), ai);
    }

    public void submitConditionedActivities(PriorityQueue pq, String planId, int rec, String actName) throws Exception {
        submitReadyActivities(pq, getPlanInstance(planId, rec));
    }

    /**
     * Starts or cancels every waiting activity of the plan whose condition can be decided.
     */
    public void submitReadyActivities(PriorityQueue pq, ActivityPlanInstance api) throws Exception {
        if (api.getStatus() == 5) {
            return;
        }
        Enumeration en = api.getActivitiesInstances();
        Vector v = new Vector();
        while (en.hasMoreElements()) {
            v.addElement(en.nextElement());
        }
        for (int i = 0; i < v.size(); i++) {
            evaluate(pq, api, (ActivityInstance) v.elementAt(i));
        }
    }

    private void evaluate(PriorityQueue pq, ActivityPlanInstance api, ActivityInstance ai) throws Exception {
        if (ai.getStatus() != 0 || cancelling_.containsKey(ai) || queued_.containsKey(ai)) {
            return;
        }
        Vector filters = new Vector();
        String cond = ai.getActivity().getCondition();
        int v = 1;
        String msg = null;
        if (cond != null && cond.trim().length() > 0) {
            int[] pos = { 0 };
            try {
                v = expr(cond, pos, api, filters);
                if (cond.substring(pos[0]).trim().length() > 0) {
                    throw new Exception("Unexpected text at " + pos[0]);
                }
            } catch (Exception e) {
                // a condition that cannot be read never holds
                msg = "Invalid condition " + cond + ": " + e.getMessage();
                trace.trace(2, msg);
                v = 0;
            }
        }
        trace.trace(4, "Condition of " + ai.getActivity().getName() + " (" + cond + ") is " + v);
        if (v == 1) {
            start(pq, api, ai, filters);
        } else if (v == 0) {
            cancelByCondition(api, ai, msg);
        }
    }

    // ---- condition grammar: 1 true, 0 false, -1 not yet decided

    private int expr(String s, int[] pos, ActivityPlanInstance api, Vector filters) throws Exception {
        int v = term(s, pos, api, filters);
        while (keyword(s, pos, "OR")) {
            int w = term(s, pos, api, filters);
            v = (v == 1 || w == 1) ? 1 : (v == -1 || w == -1) ? -1 : 0;
        }
        return v;
    }

    private int term(String s, int[] pos, ActivityPlanInstance api, Vector filters) throws Exception {
        int v = factor(s, pos, api, filters);
        while (keyword(s, pos, "AND")) {
            int w = factor(s, pos, api, filters);
            v = (v == 0 || w == 0) ? 0 : (v == -1 || w == -1) ? -1 : 1;
        }
        return v;
    }

    private boolean keyword(String s, int[] pos, String k) {
        skip(s, pos);
        if (s.regionMatches(true, pos[0], k, 0, k.length())) {
            pos[0] += k.length();
            return true;
        }
        return false;
    }

    private static void skip(String s, int[] pos) {
        while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) {
            pos[0]++;
        }
    }

    private int factor(String s, int[] pos, ActivityPlanInstance api, Vector filters) throws Exception {
        skip(s, pos);
        if (pos[0] < s.length() && s.charAt(pos[0]) == '(') {
            pos[0]++;
            int v = expr(s, pos, api, filters);
            skip(s, pos);
            if (pos[0] >= s.length() || s.charAt(pos[0]) != ')') {
                throw new Exception("Missing ) in condition " + s);
            }
            pos[0]++;
            return v;
        }
        int open = s.indexOf('(', pos[0]);
        int close = (open < 0) ? -1 : s.indexOf(')', open);
        String code = (open < 0) ? "" : s.substring(pos[0], open).trim().toUpperCase();
        if (close < 0 || code.length() != 2 || "CSF".indexOf(code.charAt(0)) < 0 || "ATGD".indexOf(code.charAt(1)) < 0) {
            throw new Exception("Invalid condition " + s);
        }
        String name = s.substring(open + 1, close).trim();
        int pct = -1;
        if (name.endsWith("%") && name.indexOf(' ') > 0) {
            pct = Integer.parseInt(name.substring(name.lastIndexOf(' ') + 1, name.length() - 1));
            name = name.substring(0, name.indexOf(' '));
        }
        pos[0] = close + 1;
        ActivityInstance ref = null;
        Enumeration en = api.getActivitiesInstances();
        while (en.hasMoreElements()) {
            ActivityInstance ai = (ActivityInstance) en.nextElement();
            if (ai.getActivity().getName().equals(name)) {
                ref = ai;
            }
        }
        if (ref == null) {
            return 0;
        }
        if (!isFinal(ref.getStatus())) {
            return -1;
        }
        int[] states = (code.charAt(0) == 'S') ? new int[] { 6 } : (code.charAt(0) == 'F') ? new int[] { 7 } : new int[] { 3, 4, 6, 7 };
        int n = 0;
        for (int i = 0; i < states.length && ref.targetStats != null; i++) {
            n += ref.targetStats.getStateCount(states[i]);
        }
        boolean v;
        if (pct >= 0) {
            int total = (ref.targetStats == null) ? 0 : ref.targetStats.getTotalCount();
            v = (total == 0) ? ref.getStatus() == states[0] || code.charAt(0) == 'C' : n * 100 >= pct * total;
        } else if (code.charAt(1) == 'A') {
            v = code.charAt(0) == 'C' || ref.getStatus() == states[0];
        } else {
            v = n > 0;
            if (v) {
                filters.addElement(new Object[] { ref, states });
            }
        }
        return v ? 1 : 0;
    }

    // ---- start and cancel

    /**
     * Queues the activity for the Executer, to start at the plan's start-not-before time inside
     * its execution windows. Targets that a per-target term rules out are cancelled by condition
     * first.
     */
    private void start(PriorityQueue pq, ActivityPlanInstance api, ActivityInstance ai, Vector filters) throws Exception {
        APMHandler h = APMHandler.getInstance();
        DBInterface db = h.getDBConnection();
        PlanInstanceManager pim = APMHandler.getPlanInstanceManager();
        Activity act = ai.getActivity();
        ActivityPlan plan = api.getPlan();
        String planId = plan.getPlanID();
        int actId = act.getActivityID();
        int rec = ai.getRecNumber();

        if ("a".equals(Activity.getTargetsComputation(plan, act))) {
            pim.generateActivityTargetsStatus(plan, ai, rec);
        }
        if (db.tgtActCount(planId, actId, rec) == 0) {
            // the activity completes through the report sent when its targets were resolved
            return;
        }
        if (!filters.isEmpty()) {
            Hashtable allowed = null;
            for (int i = 0; i < filters.size(); i++) {
                Object[] f = (Object[]) filters.elementAt(i);
                String[] t = db.getAllTargetsInState(planId, ((ActivityInstance) f[0]).getActivity().getActivityID(), rec, (int[]) f[1]);
                Hashtable set = new Hashtable();
                for (int j = 0; j < t.length; j++) {
                    if (allowed == null || allowed.containsKey(t[j])) {
                        set.put(t[j], t[j]);
                    }
                }
                allowed = set;
            }
            Hashtable drop = pim.getTargetsByStatus(planId, actId, rec, new int[] { 0 });
            Enumeration en = allowed.keys();
            while (en.hasMoreElements()) {
                drop.remove(en.nextElement());
            }
            if (!drop.isEmpty()) {
                trace.trace(4, drop.size() + " targets of " + act.getName() + " cancelled by condition");
                h.updateTargetStatus(4, 0, api, ai, drop);
            }
            if (db.getAllTargetsInState(planId, actId, rec, new int[] { 0 }).length == 0) {
                cancelByCondition(api, ai, "No target left by the condition");
                return;
            }
        }
        db.commit();
        queued_.put(ai, ai);
        Date snb = plan.getStartNotBefore();
        long startTime = Math.max((snb == null) ? 0 : snb.getTime(), SchedulerEventsHandler.windowStart(act, System.currentTimeMillis()));
        SchedulerEventsHandler.scheduleWindow(ai);
        trace.trace(4, "Queueing activity " + act.getName() + " to start at " + new Date(startTime));
        pq.addAction(new SubmitActivityAction(api, ai, startTime));
    }

    /**
     * Cancels the activity's waiting targets by condition; the activity then completes through an
     * internal report.
     */
    private void cancelByCondition(ActivityPlanInstance api, ActivityInstance ai, String msg) throws Exception {
        APMHandler h = APMHandler.getInstance();
        Activity act = ai.getActivity();
        Hashtable waiting = APMHandler.getPlanInstanceManager().getTargetsByStatus(act.getPlanID(), act.getActivityID(),
                ai.getRecNumber(), new int[] { 0 });
        if (!waiting.isEmpty()) {
            h.updateTargetStatus(4, 0, api, ai, waiting);
        }
        h.getDBConnection().commit();
        String id = CANCELED_BY_COND + act.getPlanID() + "_" + act.getActivityID() + "_" + ai.getRecNumber() + "_"
                + System.currentTimeMillis();
        opIds_.put(id, ai);
        cancelling_.put(ai, id);
        Report r = new Report(new String[0], new String[0], 10, id, (msg == null) ? "Condition not satisfied" : msg, false,
                Report.FINAL, 0);
        r.setInternal(true);
        trace.trace(4, "Activity " + act.getName() + " cancelled by condition");
        APMMain.getInstance().reportPosted(r);
    }
}
