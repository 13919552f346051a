/*
 * Turns scheduler events about a plan's dates into engine commands. Each event carries
 * "planId,recursion", and window events also carry the activity id. plan() and activity() parse
 * these back into the active plan instance and its activity, and give null when the plan is no
 * longer active, so the handlers then do nothing. Opening and closing a window resume or pause the
 * activity through APMMain and schedule the next window edge, so each window event plants the one
 * after it. windowStart and scheduleWindow both rely on nextWindowEvent, which maps the
 * reference-week windows onto the weeks around now.
 */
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

    /**
     * Milliseconds in seven days (604,800,000). nextWindowEvent stops looking for edges two of
     * these after now.
     */
    private static final long WEEK = 7L * 24 * 3600 * 1000;

    private String[] params_;

    private static Trace trace = new Trace(SchedulerEventsHandler.class.getName());

    public SchedulerEventsHandler(PriorityQueue pq, String[] params, AggregatedCommandExecutor executor) {
        params_ = params;
    }

    private ActivityPlanInstance plan() {
        trace.trace(4, ">>> plan");
        try {
            // getPlanInstance throws for a recursion that is not active, and parseInt throws on a
            // bad number. Either way the event is logged and ignored.
            ActivityPlanInstance api = APMHandler.getInstance().getDeps().getPlanInstance(params_[0], Integer.parseInt(params_[1]));
            trace.trace(4, "<<< plan");
            return api;
        } catch (Exception e) {
            trace.trace(3, "Event for a plan that is not active: " + params_[0]);
            trace.trace(4, "<<< plan");
            return null;
        }
    }

    private ActivityInstance activity(ActivityPlanInstance api) {
        // The third parameter is the activity id, which only the window events written by
        // scheduleWindow carry.
        return (api == null) ? null : api.getActivityInstance(Integer.parseInt(params_[2]));
    }

    public void handleCompleteNotAfter(int mode) throws Exception {
        trace.trace(4, ">>> handleCompleteNotAfter");
        ActivityPlanInstance api = plan();
        if (api != null) {
            trace.trace(3, "Plan " + params_[0] + " not completed in time: cancelling it");
            // Cancels, through APMMain, the recursion found for the event.
            APMMain.getInstance().cancel(params_[0], api.getRecursionNumber(), null, null);
        }
        trace.trace(4, "<<< handleCompleteNotAfter");
    }

    public void handleOpenWindow(int mode) throws Exception {
        trace.trace(4, ">>> handleOpenWindow");
        ActivityInstance ai = activity(plan());
        if (ai != null) {
            // Only an activity in status 5 is resumed, by name. The next edge is scheduled
            // whatever the status, so the chain of window events goes on.
            if (ai.getStatus() == 5) {
                APMMain.getInstance().resume(params_[0], ai.getRecNumber(), new String[] { ai.getActivity().getName() }, null);
            }
            scheduleWindow(ai);
        }
        trace.trace(4, "<<< handleOpenWindow");
    }

    public void handleCloseWindow(int mode) throws Exception {
        trace.trace(4, ">>> handleCloseWindow");
        ActivityInstance ai = activity(plan());
        if (ai != null) {
            // Only a running activity (status 1) is paused. As on opening, the next edge is always
            // scheduled.
            if (ai.getStatus() == 1) {
                APMMain.getInstance().pause(params_[0], ai.getRecNumber(), new String[] { ai.getActivity().getName() }, null);
            }
            scheduleWindow(ai);
        }
        trace.trace(4, "<<< handleCloseWindow");
    }

    public void handleNotifyDate(int mode) throws Exception {
        trace.trace(4, ">>> handleNotifyDate");
        ActivityPlanInstance api = plan();
        if (api != null) {
            NotificationManager.notifyMessage(api.getPlan(), "PLAN_NOTIFY_DATE", new Object[] { api.getPlan().getName(), new Date(), "" });
        }
        trace.trace(4, "<<< handleNotifyDate");
    }

    /**
     * Adds the next open (4) or close (5) event of the activity's execution windows.
     */
    static void scheduleWindow(ActivityInstance ai) {
        trace.trace(4, ">>> scheduleWindow");
        long[] next = nextWindowEvent(ai.getActivity(), System.currentTimeMillis());
        if (next != null) {
            Activity activity = ai.getActivity();
            // These parameters are exactly what plan() and activity() parse when the event fires.
            // next[1] is the event type, 4 or 5.
            Scheduler.add_event((int) next[1], activity.getPlanID() + "," + ai.getRecNumber() + "," + activity.getActivityID(), new Date(next[0]));
        }
        trace.trace(4, "<<< scheduleWindow");
    }

    /**
     * When the activity may start: now inside one of its windows (or without windows), else the
     * next opening.
     */
    static long windowStart(Activity activity, long now) {
        trace.trace(4, ">>> windowStart");
        long[] next = nextWindowEvent(activity, now);
        trace.trace(4, "<<< windowStart");
        // When the next edge closes a window, now lies inside that window. Example: a Monday
        // 08:00–18:00 window seen Monday 10:00 gives edge 18:00 type 5, so now is returned; seen
        // Sunday, it gives Monday 08:00.
        return (next == null || next[1] == 5) ? now : next[0];
    }

    /**
     * {time, 4 = opens / 5 = closes} of the first window edge after now; null without windows.
     */
    private static long[] nextWindowEvent(Activity activity, long now) {
        trace.trace(4, ">>> nextWindowEvent");
        TimeConstraints tc = activity.getTimeConstraints();
        Vector windows = (tc == null) ? null : tc.getWindows();
        if (windows == null || windows.isEmpty()) {
            trace.trace(4, "<<< nextWindowEvent");
            return null;
        }
        // After clear(), the reference Monday is set in local time. ref is therefore local
        // midnight, and each window offset is a local time within that week.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(1970, Calendar.JANUARY, 5);
        long ref = calendar.getTimeInMillis();
        calendar.setTimeInMillis(now);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (day + 5) % 7 is the number of days
        // since Monday. Monday 2 gives 0, Sunday 1 gives 6 and Saturday 7 gives 5.
        calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long monday = calendar.getTimeInMillis();
        long[] best = null;
        for (int i = 0; i < windows.size(); i++) {
            ExecutionWindow ew = (ExecutionWindow) windows.elementAt(i);
            // The window's start and end as offsets into the reference week, each followed by its
            // event type. A window starting Tuesday 09:00 has offset 1 day 9 hours.
            long[] edges = { ew.getStart().getTime() - ref, 4, ew.getEnd().getTime() - ref, 5 };
            for (int edge = 0; edge < 4; edge += 2) {
                // Each edge is tried from the previous week onward until it falls two weeks past
                // now. The earliest edge strictly after now, across all windows, wins, so an edge
                // exactly at now is skipped.
                for (int week = -1; ; week++) {
                    long time = localTime(monday, week, edges[edge]);
                    if (time >= now + 2 * WEEK) {
                        break;
                    }
                    if (time > now && (best == null || time < best[0])) {
                        best = new long[] { time, edges[edge + 1] };
                    }
                }
            }
        }
        trace.trace(4, "<<< nextWindowEvent");
        return best;
    }

    /**
     * The local time at the given offset in the reference week, in the week from monday.
     */
    private static long localTime(long monday, int week, long offset) {
        // Splits the offset into whole days and time of day, then sets the local hour, minute,
        // second and millisecond fields instead of adding milliseconds. Offset 1 day 9 h with week
        // 0 gives this week's Tuesday 09:00.
        long msOfDay = offset % (24L * 3600 * 1000);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(monday);
        c.add(Calendar.DATE, week * 7 + (int) (offset / (24L * 3600 * 1000)));
        c.set(Calendar.HOUR_OF_DAY, (int) (msOfDay / 3600000));
        c.set(Calendar.MINUTE, (int) (msOfDay / 60000 % 60));
        c.set(Calendar.SECOND, (int) (msOfDay / 1000 % 60));
        c.set(Calendar.MILLISECOND, (int) (msOfDay % 1000));
        return c.getTimeInMillis();
    }
}
