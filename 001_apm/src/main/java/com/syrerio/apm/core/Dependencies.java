/*
 * Keeps the active plan instances in memory and decides, from target counters and conditions, when
 * activities start, are cancelled by condition and complete. Four tables are shared: plans keyed
 * by plan id and recursion, operation ids mapped to activity instances, activities being cancelled
 * by condition, and activities queued to the Executer. A report is resolved to its activity
 * through getActivityByApplicationID, then activityBecomesCompleted and planBecomesCompleted
 * settle the statuses. submitReadyActivities parses each waiting activity's condition with a
 * recursive-descent parser (expr, term, factor) giving 1, 0 or -1, and then start queues a
 * SubmitActivityAction or cancelByCondition posts an internal report. A plan must be added with
 * addPlanInstance before any lookup, and removePlan drops all of its entries.
 */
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

    /**
     * Prefix of the operation ids of the internal reports posted by cancelByCondition;
     * activityBecomesCompleted recognises it and gives an activity without targets status 4.
     */
    private static final String CANCELED_BY_COND = "CANCELEDBYCOND@";

    /**
     * Plan instances keyed by key(planId, rec), filled by addPlanInstance and emptied by
     * removePlan.
     */
    private final Hashtable plans_ = new Hashtable();

    /**
     * Operation id to activity instance: plug-in ids from addPlanInstance and
     * registerApplicationID, and the ids made by cancelByCondition, so that the reports of both
     * kinds find their activity.
     */
    private final Hashtable opIds_ = new Hashtable();

    /**
     * Activity instance to its cancel-by-condition id; evaluate skips these activities, so one
     * whose internal report is still pending is not cancelled a second time.
     */
    private final Hashtable cancelling_ = new Hashtable();

    /**
     * Activities handed to the Executer, still waiting for their start time.
     */
    private final Hashtable queued_ = new Hashtable();

    private static Trace trace = new Trace(Dependencies.class.getName());

    /**
     * For example plan "P1", recursion 3 gives the key "P1/3".
     */
    private static String key(String planId, int rec) {
        return planId + "/" + rec;
    }

    /**
     * Final activity statuses; factor also uses these four as the states a C term counts.
     */
    static boolean isFinal(int status) {
        return status == 3 || status == 4 || status == 6 || status == 7;
    }

    /**
     * The second argument is ignored. Only activities that already have an operation id are
     * registered here; the others get one later through registerApplicationID.
     */
    public void addPlanInstance(ActivityPlanInstance api, Object unused) {
        trace.trace(4, ">>> addPlanInstance");
        plans_.put(key(api.getPlan().getPlanID(), api.getRecursionNumber()), api);
        Enumeration en = api.getActivitiesInstances();
        while (en.hasMoreElements()) {
            ActivityInstance ai = (ActivityInstance) en.nextElement();
            if (ai.getApplSpecId() != null) {
                opIds_.put(ai.getApplSpecId(), ai);
            }
        }
        trace.trace(4, "<<< addPlanInstance");
    }

    /**
     * An unknown plan or recursion throws instead of returning null, so callers never see a
     * missing instance.
     */
    public ActivityPlanInstance getPlanInstance(String planId, int rec) throws Exception {
        trace.trace(4, ">>> getPlanInstance");
        ActivityPlanInstance api = (ActivityPlanInstance) plans_.get(key(planId, rec));
        if (api == null) {
            throw new IllegalArgumentException("Plan " + planId + " recursion " + rec + " is not active");
        }
        trace.trace(4, "<<< getPlanInstance");
        return api;
    }

    /**
     * Besides the plan, drops its queued activities and the operation ids and cancelling entries
     * of its activities, matched on plan id and recursion number.
     */
    public void removePlan(String planId, int rec) {
        trace.trace(4, ">>> removePlan");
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
        trace.trace(4, "<<< removePlan");
    }

    /**
     * The active plan instances.
     */
    public Enumeration getPlanInstances() {
        // A clone is enumerated, so plans added or removed meanwhile do not disturb the caller's
        // enumeration.
        return ((Hashtable) plans_.clone()).elements();
    }

    public boolean isEmpty() {
        return plans_.isEmpty();
    }

    /**
     * A null or unknown id throws IllegalArgumentException rather than returning null.
     */
    public ActivityInstance getActivityByApplicationID(String id) {
        trace.trace(4, ">>> getActivityByApplicationID");
        ActivityInstance ai = (id == null) ? null : (ActivityInstance) opIds_.get(id);
        if (ai == null) {
            throw new IllegalArgumentException("No active activity with operation id " + id);
        }
        trace.trace(4, "<<< getActivityByApplicationID");
        return ai;
    }

    /**
     * Takes the activity back from the Executer: its queued start is dropped, and it is evaluated
     * again once it waits anew.
     */
    void unqueue(ActivityInstance ai, PriorityQueue pq) {
        // Every queued action whose activity instance is this very object (compared by identity)
        // is killed, and the queued mark is removed so evaluate may queue the activity again.
        trace.trace(4, ">>> unqueue");
        queued_.remove(ai);
        Vector actions = pq.getActions();
        for (int i = 0; i < actions.size(); i++) {
            QueueAction action = (QueueAction) actions.elementAt(i);
            if (action.getActivityInstance() == ai) {
                action.kill();
            }
        }
        trace.trace(4, "<<< unqueue");
    }

    public void registerApplicationID(String id, ActivityInstance ai) {
        opIds_.put(id, ai);
    }

    /**
     * Reloads the activity's target counters and, once no target is open any more, sets its
     * final status: 7 if a target failed, else 3 if one was cancelled, else 6 if one succeeded,
     * else 4. An activity without targets takes its status from the final report.
     */
    public boolean activityBecomesCompleted(ActivityInstance ai, Report report, DBInterface db) throws Exception {
        // Counts are indexed by target status 0 to 9; rows with a status outside that range are
        // ignored. The counters are copied into targetStats on the way, even when the activity is
        // not yet completed.
        trace.trace(4, ">>> activityBecomesCompleted");
        Activity activity = ai.getActivity();
        int[] counts = new int[10];
        ResultSet rs = db.queryTargetStatusByActivity(activity.getPlanID(), activity.getActivityID(), ai.getRecNumber());
        while (rs.next()) {
            int targetStatus = DBInterface.getTargetStatus(rs);
            if (targetStatus >= 0 && targetStatus < counts.length) {
                counts[targetStatus] += DBInterface.getCounter(rs);
            }
        }
        int total = 0;
        for (int i = 0; i < counts.length; i++) {
            total += counts[i];
            if (ai.targetStats != null) {
                ai.targetStats.setStateCount(i, counts[i]);
            }
        }
        int status;
        // With no target at all the report alone decides: an intermediate report leaves the
        // activity open; a cancel-by-condition id or internal rc 10 gives 4, internal rc 11 gives
        // 3, else rc 0 gives 6 and any other rc gives 7.
        if (total == 0) {
            if (report.getType() == Report.INTERMEDIATE) {
                trace.trace(4, "<<< activityBecomesCompleted");
                return false;
            }
            if (report.getOperationID().startsWith(CANCELED_BY_COND) || (report.isInternal() && report.getReturnCode() == 10)) {
                status = 4;
            } else if (report.isInternal() && report.getReturnCode() == 11) {
                status = 3;
            } else {
                status = (report.getReturnCode() == 0) ? 6 : 7;
            }
        } else {
            // One target still in an open state keeps the activity running and its status
            // unchanged.
            for (int i = 0; i < OPEN_STATES.length; i++) {
                if (counts[OPEN_STATES[i]] > 0) {
                    trace.trace(4, "<<< activityBecomesCompleted");
                    return false;
                }
            }
            // Priority is 7, then 3, then 6, then 4: for example 5 succeeded and 1 cancelled
            // targets give 3, while any failed target gives 7.
            status = (counts[7] > 0) ? 7 : (counts[3] > 0) ? 3 : (counts[6] > 0) ? 6 : 4;
        }
        trace.trace(4, "Activity " + activity.getName() + " completed with status " + status);
        ai.setPreviousStatus(ai.getStatus());
        ai.setStatus(status);
        trace.trace(4, "<<< activityBecomesCompleted");
        return true;
    }

    /**
     * Recalculates the plan status; true when every activity is completed.
     */
    public boolean planBecomesCompleted(String planId, int rec, String actName) throws Exception {
        trace.trace(4, ">>> planBecomesCompleted");
        ActivityPlanInstance api = getPlanInstance(planId, rec);
        // The recalculated status is stored before the completion check, so it is updated even
        // when false is returned.
        int st = APMHandler.recalculatePlanStatus(api);
        if (st != api.getStatus()) {
            api.setPreviousStatus(api.getStatus());
            api.setStatus(st);
        }
        // True only when every activity is in a final status; a plan with no activities counts as
        // completed.
        Enumeration en = api.getActivitiesInstances();
        while (en.hasMoreElements()) {
            if (!isFinal(((ActivityInstance) en.nextElement()).getStatus())) {
                trace.trace(4, "<<< planBecomesCompleted");
                return false;
            }
        }
        trace.trace(4, "<<< planBecomesCompleted");
        return true;
    }

    public void submitAllReadyActivities(PriorityQueue pq) throws Exception {
        trace.trace(4, ">>> submitAllReadyActivities");
        // A clone is enumerated because evaluation may post reports that end and remove plans.
        Enumeration en = ((Hashtable) plans_.clone()).elements();
        while (en.hasMoreElements()) {
            submitReadyActivities(pq, (ActivityPlanInstance) en.nextElement());
        }
        trace.trace(4, "<<< submitAllReadyActivities");
    }

    public void submitReadyActivity(PriorityQueue pq, ActivityInstance ai, boolean unusedFlag, Object unused) throws Exception {
        evaluate(pq, getPlanInstance(ai.getActivity().getPlanID(), ai.getRecNumber()), ai);
    }

    public void submitConditionedActivities(PriorityQueue pq, String planId, int rec, String actName) throws Exception {
        submitReadyActivities(pq, getPlanInstance(planId, rec));
    }

    /**
     * Starts or cancels every waiting activity of the plan whose condition can be decided.
     */
    public void submitReadyActivities(PriorityQueue pq, ActivityPlanInstance api) throws Exception {
        trace.trace(4, ">>> submitReadyActivities");
        // A plan in status 5 has none of its activities started or cancelled by condition here.
        if (api.getStatus() == 5) {
            trace.trace(4, "<<< submitReadyActivities");
            return;
        }
        Enumeration en = api.getActivitiesInstances();
        // The instances are copied first, so the loop runs over a fixed list while evaluate
        // changes statuses and tables.
        Vector instances = new Vector();
        while (en.hasMoreElements()) {
            instances.addElement(en.nextElement());
        }
        for (int i = 0; i < instances.size(); i++) {
            evaluate(pq, api, (ActivityInstance) instances.elementAt(i));
        }
        trace.trace(4, "<<< submitReadyActivities");
    }

    private void evaluate(PriorityQueue pq, ActivityPlanInstance api, ActivityInstance ai) throws Exception {
        trace.trace(4, ">>> evaluate");
        // Only waiting (status 0) activities are evaluated, and not while cancelling or already
        // queued, so repeated calls never queue or cancel an activity twice.
        if (ai.getStatus() != 0 || cancelling_.containsKey(ai) || queued_.containsKey(ai)) {
            trace.trace(4, "<<< evaluate");
            return;
        }
        Vector filters = new Vector();
        String cond = ai.getActivity().getCondition();
        // Without a condition the value stays 1 and the activity starts at once.
        int value = 1;
        String msg = null;
        if (cond != null && cond.trim().length() > 0) {
            int[] pos = { 0 };
            try {
                value = expr(cond, pos, api, filters);
                // The whole string must be consumed: "SA(Build) SA(Test)" without AND or OR
                // between the terms stops after the first term and is rejected here.
                if (cond.substring(pos[0]).trim().length() > 0) {
                    throw new Exception("Unexpected text at " + pos[0]);
                }
            } catch (Exception e) {
                // a condition that cannot be read never holds
                msg = "Invalid condition " + cond + ": " + e.getMessage();
                trace.trace(2, msg);
                value = 0;
            }
        }
        trace.trace(4, "Condition of " + ai.getActivity().getName() + " (" + cond + ") is " + value);
        // A value of -1 leaves the activity waiting until a later evaluation can decide it.
        if (value == 1) {
            start(pq, api, ai, filters);
        } else if (value == 0) {
            cancelByCondition(api, ai, msg);
        }
        trace.trace(4, "<<< evaluate");
    }

    // ---- condition grammar: 1 true, 0 false, -1 not yet decided

    private int expr(String condition, int[] pos, ActivityPlanInstance api, Vector filters) throws Exception {
        // Three-valued OR: 1 if either side is 1, else -1 if either is undecided, else 0; for
        // example 0 OR -1 gives -1. Both sides are always parsed, so filters from every term that
        // held are collected.
        trace.trace(4, ">>> expr");
        int value = term(condition, pos, api, filters);
        while (keyword(condition, pos, "OR")) {
            int other = term(condition, pos, api, filters);
            value = (value == 1 || other == 1) ? 1 : (value == -1 || other == -1) ? -1 : 0;
        }
        trace.trace(4, "<<< expr");
        return value;
    }

    private int term(String condition, int[] pos, ActivityPlanInstance api, Vector filters) throws Exception {
        trace.trace(4, ">>> term");
        int value = factor(condition, pos, api, filters);
        // Three-valued AND: 0 if either side is 0, else -1 if either is undecided, else 1; for
        // example 1 AND -1 gives -1.
        while (keyword(condition, pos, "AND")) {
            int other = factor(condition, pos, api, filters);
            value = (value == 0 || other == 0) ? 0 : (value == -1 || other == -1) ? -1 : 1;
        }
        trace.trace(4, "<<< term");
        return value;
    }

    private boolean keyword(String condition, int[] pos, String word) {
        trace.trace(4, ">>> keyword");
        skip(condition, pos);
        // The word is compared without regard to case, so "and" and "or" are accepted too.
        if (condition.regionMatches(true, pos[0], word, 0, word.length())) {
            pos[0] += word.length();
            trace.trace(4, "<<< keyword");
            return true;
        }
        trace.trace(4, "<<< keyword");
        return false;
    }

    private static void skip(String condition, int[] pos) {
        trace.trace(4, ">>> skip");
        while (pos[0] < condition.length() && Character.isWhitespace(condition.charAt(pos[0]))) {
            pos[0]++;
        }
        trace.trace(4, "<<< skip");
    }

    private int factor(String condition, int[] pos, ActivityPlanInstance api, Vector filters) throws Exception {
        trace.trace(4, ">>> factor");
        skip(condition, pos);
        // A parenthesised sub-expression is parsed back through expr and must end with ')'.
        if (pos[0] < condition.length() && condition.charAt(pos[0]) == '(') {
            pos[0]++;
            int value = expr(condition, pos, api, filters);
            skip(condition, pos);
            if (pos[0] >= condition.length() || condition.charAt(pos[0]) != ')') {
                throw new Exception("Missing ) in condition " + condition);
            }
            pos[0]++;
            trace.trace(4, "<<< factor");
            return value;
        }
        // For "SA(Build 80%)" the text before '(' gives the code "SA", the text between the
        // parentheses is "Build 80%", and the code must be C, S or F followed by A, T, G or D.
        int open = condition.indexOf('(', pos[0]);
        int close = (open < 0) ? -1 : condition.indexOf(')', open);
        String code = (open < 0) ? "" : condition.substring(pos[0], open).trim().toUpperCase();
        if (close < 0 || code.length() != 2 || "CSF".indexOf(code.charAt(0)) < 0 || "ATGD".indexOf(code.charAt(1)) < 0) {
            throw new Exception("Invalid condition " + condition);
        }
        String name = condition.substring(open + 1, close).trim();
        int pct = -1;
        // A trailing percentage after a space is split off: "Build 80%" gives pct 80 and the name
        // "Build"; without it pct stays -1.
        if (name.endsWith("%") && name.indexOf(' ') > 0) {
            pct = Integer.parseInt(name.substring(name.lastIndexOf(' ') + 1, name.length() - 1));
            name = name.substring(0, name.lastIndexOf(' ')).trim();
        }
        // Parsing goes on after the closing parenthesis, so a name cannot itself contain ')'.
        pos[0] = close + 1;
        ActivityInstance ref = null;
        // The name is matched exactly against the plan's activities; when several match, the last
        // one wins.
        Enumeration en = api.getActivitiesInstances();
        while (en.hasMoreElements()) {
            ActivityInstance ai = (ActivityInstance) en.nextElement();
            if (ai.getActivity().getName().equals(name)) {
                ref = ai;
            }
        }
        // A name that matches no activity makes the term false rather than an error.
        if (ref == null) {
            trace.trace(4, "<<< factor");
            return 0;
        }
        // The term stays undecided until the named activity reaches a final status.
        if (!isFinal(ref.getStatus())) {
            trace.trace(4, "<<< factor");
            return -1;
        }
        // S counts targets in 6, F in 7, and C in all four final statuses.
        int[] states = (code.charAt(0) == 'S') ? new int[] { 6 } : (code.charAt(0) == 'F') ? new int[] { 7 } : new int[] { 3, 4, 6, 7 };
        int count = 0;
        for (int i = 0; i < states.length && ref.targetStats != null; i++) {
            count += ref.targetStats.getStateCount(states[i]);
        }
        boolean holds;
        if (pct >= 0) {
            int total = (ref.targetStats == null) ? 0 : ref.targetStats.getTotalCount();
            // With a percentage, 8 matching targets out of 10 against 80% give 800 >= 800, which
            // holds; with no targets the activity status decides (6 for S, 7 for F, any final one
            // for C).
            holds = (total == 0) ? ref.getStatus() == states[0] || code.charAt(0) == 'C' : count * 100 >= pct * total;
        } else if (code.charAt(1) == 'A') {
            // A whole-activity term compares the final status only; C always holds here because
            // the activity is already final.
            holds = code.charAt(0) == 'C' || ref.getStatus() == states[0];
        } else {
            // A per-target term holds when at least one target ended in the states; the activity
            // and states are then kept as a filter that start applies to the targets.
            holds = count > 0;
            if (holds) {
                filters.addElement(new Object[] { ref, states });
            }
        }
        trace.trace(4, "<<< factor");
        return holds ? 1 : 0;
    }

    // ---- start and cancel

    /**
     * Queues the activity for the Executer, to start at the plan's start-not-before time inside
     * its execution windows. Targets that a per-target term rules out are cancelled by condition
     * first.
     */
    private void start(PriorityQueue pq, ActivityPlanInstance api, ActivityInstance ai, Vector filters) throws Exception {
        trace.trace(4, ">>> start");
        APMHandler handler = APMHandler.getInstance();
        DBInterface db = handler.getDBConnection();
        PlanInstanceManager pim = APMHandler.getPlanInstanceManager();
        Activity act = ai.getActivity();
        ActivityPlan plan = api.getPlan();
        String planId = plan.getPlanID();
        int actId = act.getActivityID();
        int rec = ai.getRecNumber();

        // Targets computed when the activity is reached ("a") are generated first, so the count
        // below sees them.
        if ("a".equals(Activity.getTargetsComputation(plan, act))) {
            pim.generateActivityTargetsStatus(plan, ai, rec);
        }
        // An activity with no targets is not queued.
        if (db.tgtActCount(planId, actId, rec) == 0) {
            // the activity completes through the report sent when its targets were resolved
            trace.trace(4, "<<< start");
            return;
        }
        // The filters are intersected in turn: targets {t1,t2,t3} from one term and {t2,t3,t4}
        // from another leave {t2,t3}.
        if (!filters.isEmpty()) {
            Hashtable allowed = null;
            for (int i = 0; i < filters.size(); i++) {
                Object[] filter = (Object[]) filters.elementAt(i);
                String[] targets = db.getAllTargetsInState(planId, ((ActivityInstance) filter[0]).getActivity().getActivityID(), rec, (int[]) filter[1]);
                Hashtable set = new Hashtable();
                for (int j = 0; j < targets.length; j++) {
                    if (allowed == null || allowed.containsKey(targets[j])) {
                        set.put(targets[j], targets[j]);
                    }
                }
                allowed = set;
            }
            // Waiting targets outside the allowed set move from 0 to 4, cancelled by condition.
            Hashtable drop = pim.getTargetsByStatus(planId, actId, rec, new int[] { 0 });
            Enumeration en = allowed.keys();
            while (en.hasMoreElements()) {
                drop.remove(en.nextElement());
            }
            if (!drop.isEmpty()) {
                trace.trace(4, drop.size() + " targets of " + act.getName() + " cancelled by condition");
                handler.updateTargetStatus(4, 0, api, ai, drop);
            }
            // When no target is left waiting, the whole activity is cancelled by condition instead
            // of being queued.
            if (db.getAllTargetsInState(planId, actId, rec, new int[] { 0 }).length == 0) {
                cancelByCondition(api, ai, "No target left by the condition");
                trace.trace(4, "<<< start");
                return;
            }
        }
        // The target changes are committed before the activity is handed to the Executer.
        db.commit();
        // The queued mark makes evaluate skip the activity until unqueue or removePlan clears it.
        queued_.put(ai, ai);
        Date snb = plan.getStartNotBefore();
        // The start is the later of the start-not-before time and the next window start; with no
        // start-not-before time the window start alone decides.
        long startTime = Math.max((snb == null) ? 0 : snb.getTime(), SchedulerEventsHandler.windowStart(act, System.currentTimeMillis()));
        SchedulerEventsHandler.scheduleWindow(ai);
        trace.trace(4, "Queueing activity " + act.getName() + " to start at " + new Date(startTime));
        pq.addAction(new SubmitActivityAction(api, ai, startTime));
        trace.trace(4, "<<< start");
    }

    /**
     * Cancels the activity's waiting targets by condition; the activity then completes through an
     * internal report.
     */
    private void cancelByCondition(ActivityPlanInstance api, ActivityInstance ai, String msg) throws Exception {
        trace.trace(4, ">>> cancelByCondition");
        APMHandler handler = APMHandler.getInstance();
        Activity act = ai.getActivity();
        // Only the targets still waiting (status 0) are cancelled here; targets already in other
        // statuses keep them.
        Hashtable waiting = APMHandler.getPlanInstanceManager().getTargetsByStatus(act.getPlanID(), act.getActivityID(),
                ai.getRecNumber(), new int[] { 0 });
        if (!waiting.isEmpty()) {
            handler.updateTargetStatus(4, 0, api, ai, waiting);
        }
        handler.getDBConnection().commit();
        // The id follows the same planId_activityId_recNumber_time form as
        // CommandHandler.sendReport. It is entered in both tables so the report finds its activity
        // and evaluate leaves the activity alone meanwhile.
        String id = CANCELED_BY_COND + act.getPlanID() + "_" + act.getActivityID() + "_" + ai.getRecNumber() + "_"
                + System.currentTimeMillis();
        opIds_.put(id, ai);
        cancelling_.put(ai, id);
        // Return code 10 on an internal report with no targets makes activityBecomesCompleted give
        // status 4; when the activity has targets their counters decide as usual.
        Report report = new Report(new String[0], new String[0], 10, id, (msg == null) ? "Condition not satisfied" : msg, false,
                Report.FINAL, 0);
        report.setInternal(true);
        trace.trace(4, "Activity " + act.getName() + " cancelled by condition");
        APMMain.getInstance().reportPosted(report);
        trace.trace(4, "<<< cancelByCondition");
    }
}
