package com.syrerio.apm.core;

import static org.junit.Assert.assertEquals;

import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ExecutionWindow;
import com.syrerio.apm.model.TimeConstraints;

import java.util.Calendar;

import org.junit.Test;

/**
 * When an activity with a weekly execution window may start.
 */
public class SchedulerEventsHandlerTest {

    private static long time(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void anActivityStartsInsideItsWindowOrAtItsNextOpening() {
        Activity a = new Activity();
        TimeConstraints tc = new TimeConstraints();
        // Mondays 8:00 to 17:00 (reference week from Monday 5 January 1970)
        tc.addWindow(new ExecutionWindow(new java.util.Date(time(1970, 0, 5, 8)), new java.util.Date(time(1970, 0, 5, 17))));
        a.setTimeConstraints(tc);
        long mondayTen = time(2026, 11, 14, 10);
        assertEquals(mondayTen, SchedulerEventsHandler.windowStart(a, mondayTen));
        assertEquals(time(2026, 11, 21, 8), SchedulerEventsHandler.windowStart(a, time(2026, 11, 14, 18)));
        assertEquals(time(2026, 11, 14, 8), SchedulerEventsHandler.windowStart(a, time(2026, 11, 13, 12)));
        assertEquals(mondayTen, SchedulerEventsHandler.windowStart(new Activity(), mondayTen));
    }
}
