package com.syrerio.apm.core;

import com.syrerio.apm.util.Preferences;
import com.syrerio.apm.util.Scheduler;
import com.syrerio.ccm.util.Trace;

import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * CLEAN_UP of old plans: the recursions in the given statuses whose start (date type 1) or
 * completion (2) time is older than the given number of days are purged, and so are the plans
 * left without recursion. Parameters: date type, days, then the statuses; without them the
 * clean-up is the daily one of apm.ini ([ENGINE_TUNING] clean_up_days, clean_up_date_type
 * (default 2), clean_up_status (default 3,4,6,7), clean_up_time hh:mm (default 00:00)), which
 * schedules the next one.
 */
class ClearPlansHandler {

    private String[] params_;

    /**
     * When the daily clean-up is due, null when none is scheduled.
     */
    private static Date scheduled_ = null;

    private static Trace trace = new Trace(ClearPlansHandler.class.getName());

    public ClearPlansHandler(PriorityQueue pq, String[] params, AggregatedCommandExecutor executor) {
        params_ = params;
    }

    public void handleCleanup(int mode) throws Exception {
        trace.trace(4, ">>> handleCleanup");
        Preferences pref = Preferences.getInstance();
        boolean daily = params_.length < 2;
        int type = daily ? pref.getIntValue("ENGINE_TUNING", "clean_up_date_type", 2) : Integer.parseInt(params_[0].trim());
        int days = daily ? pref.getIntValue("ENGINE_TUNING", "clean_up_days", -1) : Integer.parseInt(params_[1].trim());
        String statuses = daily ? pref.getValue("ENGINE_TUNING", "clean_up_status") : "";
        for (int i = 2; i < params_.length; i++) {
            statuses += "," + params_[i].trim();
        }
        BitSet status = new BitSet();
        StringTokenizer st = new StringTokenizer((statuses.length() == 0) ? "3,4,6,7" : statuses, ", ");
        while (st.hasMoreTokens()) {
            status.set(Integer.parseInt(st.nextToken()));
        }
        if (days >= 0) {
            trace.trace(3, "Clean-up of the plans in status " + status + " older than " + days + " days");
            synchronized (APMHandler.getInstance().getCleanupMutex()) {
                APMHandler.getPlanInstanceManager().ClearDataBase(type, days, status);
            }
        }
        if (daily) {
            scheduled_ = null;
            prepSchedClear();
        }
        trace.trace(4, "<<< handleCleanup");
    }

    /**
     * Schedules the daily clean-up, when apm.ini asks for one and it is not scheduled yet.
     */
    public void prepSchedClear() throws Exception {
        trace.trace(4, ">>> prepSchedClear");
        Preferences pref = Preferences.getInstance();
        if (pref.getIntValue("ENGINE_TUNING", "clean_up_days", -1) < 0 || (scheduled_ != null && scheduled_.after(new Date()))) {
            trace.trace(4, "<<< prepSchedClear");
            return;
        }
        String time = pref.getValue("ENGINE_TUNING", "clean_up_time");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, (time.indexOf(':') > 0) ? Integer.parseInt(time.substring(0, time.indexOf(':')).trim()) : 0);
        calendar.set(Calendar.MINUTE, (time.indexOf(':') > 0) ? Integer.parseInt(time.substring(time.indexOf(':') + 1).trim()) : 0);
        calendar.set(Calendar.SECOND, 0);
        if (!calendar.getTime().after(new Date())) {
            calendar.add(Calendar.DATE, 1);
        }
        scheduled_ = calendar.getTime();
        Scheduler.add_event(6, "", scheduled_);
        trace.trace(4, "<<< prepSchedClear");
    }
}
