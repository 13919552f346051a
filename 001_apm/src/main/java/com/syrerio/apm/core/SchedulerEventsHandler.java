package com.syrerio.apm.core;

import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.model.ExecutionWindow;
import com.syrerio.apm.model.TimeConstraints;
import com.syrerio.apm.util.NotificationManager;
import com.syrerio.apm.util.Scheduler;
import com.syrerio.ccm.util.Trace;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * Scheduler events of a plan's times. Parameters: plan id, recursion number and, for the
 * execution windows, the activity id. Execution windows are weekly: their start and end lie in
 * the reference week from Monday 5 January 1970, local time. An activity is paused when its
 * window closes and resumed when it opens again; complete-not-after cancels the plan.
 */
public class SchedulerEventsHandler {

    private static final long WEEK = 7L * 24 * 3600 * 1000;

    private String[] params_;

    private static Trace trace = new Trace(SchedulerEventsHandler.class.getName());

    public SchedulerEventsHandler(PriorityQueue pq, String[] params, AggregatedCommandExecutor executor) {
        params_ = params;
    }

    private ActivityPlanInstance plan() {
        try {
            return APMHandler.getInstance().getDeps().getPlanInstance(params_[0], Integer.parseInt(params_[1]));
        } catch (Exception e) {
            trace.trace(3, "Event for a plan that is not active: " + params_[0]);
            return null;
        }
    }

    private ActivityInstance activity(ActivityPlanInstance api) {
        return (api == null) ? null : api.getActivityInstance(Integer.parseInt(params_[2]));
    }

    public void handleCompleteNotAfter(int mode) throws Exception {
        ActivityPlanInstance api = plan();
        if (api != null) {
            trace.trace(3, "Plan " + params_[0] + " not completed in time: cancelling it");
            APMMain.getInstance().cancel(params_[0], api.getRecursionNumber(), null, null);
        }
    }

    public void handleOpenWindow(int mode) throws Exception {
        ActivityInstance ai = activity(plan());
        if (ai != null) {
            if (ai.getStatus() == 5) {
                APMMain.getInstance().resume(params_[0], ai.getRecNumber(), new String[] { ai.getActivity().getName() }, null);
            }
            scheduleWindow(ai);
        }
    }

    public void handleCloseWindow(int mode) throws Exception {
        ActivityInstance ai = activity(plan());
        if (ai != null) {
            if (ai.getStatus() == 1) {
                APMMain.getInstance().pause(params_[0], ai.getRecNumber(), new String[] { ai.getActivity().getName() }, null);
            }
            scheduleWindow(ai);
        }
    }

    public void handleNotifyDate(int mode) throws Exception {
        ActivityPlanInstance api = plan();
        if (api != null) {
            NotificationManager.notifyMessage(api.getPlan(), "PLAN_NOTIFY_DATE", new Object[] { api.getPlan().getName(), new Date(), "" });
        }
    }

    /**
     * Adds the next open (4) or close (5) event of the activity's execution windows.
     */
    static void scheduleWindow(ActivityInstance ai) {
        long[] next = nextWindowEvent(ai.getActivity(), System.currentTimeMillis());
        if (next != null) {
            Activity a = ai.getActivity();
            Scheduler.add_event((int) next[1], a.getPlanID() + "," + ai.getRecNumber() + "," + a.getActivityID(), new Date(next[0]));
        }
    }

    /**
     * When the activity may start: now inside one of its windows (or without windows), else the
     * next opening.
     */
    static long windowStart(Activity a, long now) {
        long[] next = nextWindowEvent(a, now);
        return (next == null || next[1] == 5) ? now : next[0];
    }

    /**
     * {time, 4 = opens / 5 = closes} of the first window edge after now; null without windows.
     */
    private static long[] nextWindowEvent(Activity a, long now) {
        TimeConstraints tc = a.getTimeConstraints();
        Vector w = (tc == null) ? null : tc.getWindows();
        if (w == null || w.isEmpty()) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1970, Calendar.JANUARY, 5);
        long ref = c.getTimeInMillis();
        c.setTimeInMillis(now);
        c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long monday = c.getTimeInMillis();
        long[] best = null;
        for (int i = 0; i < w.size(); i++) {
            ExecutionWindow ew = (ExecutionWindow) w.elementAt(i);
            long[] edges = { ew.getStart().getTime() - ref, 4, ew.getEnd().getTime() - ref, 5 };
            for (int e = 0; e < 4; e += 2) {
                for (long t = monday - WEEK + edges[e]; t < now + 2 * WEEK; t += WEEK) {
                    if (t > now && (best == null || t < best[0])) {
                        best = new long[] { t, edges[e + 1] };
                    }
                }
            }
        }
        return best;
    }
}
