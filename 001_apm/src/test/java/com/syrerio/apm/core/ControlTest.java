/*
 * Each test imports a plan under its own name into the engine that EngineFixture shares across
 * tests, issues console commands through run, and then watches the planner database by polling it
 * with waitFor, query and statuses. Statuses are compared as the strings the database returns. One
 * test instead calls SchedulerEventsHandler.windowStart directly, under a swapped default time
 * zone, and one checks a plan that the fixture left queued before the engine started.
 */
package com.syrerio.apm.core;

import static org.junit.Assert.assertEquals;

import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ExecutionWindow;
import com.syrerio.apm.model.TimeConstraints;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Control and maintenance of plans on the engine of EngineFixture.
 */
public class ControlTest extends EngineFixture {

    /** Seven targets: the stand-in takes 1.4 s for them. */
    private static final String MANY = "ep-linux1, ep-linux2, ep-win1, ep-win2, ep-aix1, ep-ok-1, ep-ok-2";

    /**
     * Joins an activity to its status row by plan and activity id; parameters are the plan id and
     * the activity name, with no recursion filter.
     */
    private static final String ACT_STATUS = "SELECT S.STATUS FROM ACTIVITY A, ACTIVITY_STATUS S WHERE A.PLAN_ID = ? AND A.NAME = ? "
            + "AND S.PLAN_ID = A.PLAN_ID AND S.ACTIVITY_ID = A.ACTIVITY_ID";

    /**
     * Counts the plan's targets in the given status, over all of its activities and recursions.
     */
    private static final String TGT = "SELECT COUNT(*) FROM ACT_STATUS_TGT WHERE PLAN_ID = ? AND STATUS = ?";

    /**
     * Start time of one target; a restart is detected by this value changing.
     */
    private static final String TGT_START = "SELECT START_TIME FROM ACT_STATUS_TGT WHERE PLAN_ID = ? AND TARGET_NAME = ?";

    @Test
    public void pausedPlanHoldsItsTargetsAndResumesToItsEnd() throws Exception {
        String id = importPlan("Paused", activity("A1", "SoftwareDistribution", MANY, null));
        assertEquals("1", waitFor("1", ACT_STATUS, id, "A1"));
        assertEquals(Arrays.asList("21"), run("pause", id));
        assertEquals("5", waitFor("5", "SELECT STATUS FROM ACT_PLAN_STATUS WHERE PLAN_ID = ?", id));
        assertEquals("5", query(ACT_STATUS, id, "A1"));
        // Example: if 3 of the 7 targets had reached status 6 at the pause, the count must still
        // be 3 after 600 ms, and the other 4 must be in status 5.
        String done = query(TGT, id, 6);
        Thread.sleep(600);
        assertEquals(done, query(TGT, id, 6));
        assertEquals(String.valueOf(7 - Integer.parseInt(done)), query(TGT, id, 5));
        assertEquals(Arrays.asList("21"), run("resume", id));
        assertEquals("plan=6 {A1=6, A1/ep-aix1=6, A1/ep-linux1=6, A1/ep-linux2=6, A1/ep-ok-1=6, A1/ep-ok-2=6, A1/ep-win1=6, "
                + "A1/ep-win2=6}", statuses(id, 0));
    }

    @Test
    public void pausedTargetsWaitWhileTheOthersRun() throws Exception {
        String id = importPlan("PausedTargets", activity("A1", "SoftwareDistribution", MANY, null));
        assertEquals("1", waitFor("1", ACT_STATUS, id, "A1"));
        // Only the two named targets are paused, so the other five finish while the activity stays
        // at 1.
        assertEquals(Arrays.asList("21"), run("pause", id, "-t", "ep-ok-1,ep-ok-2"));
        assertEquals("5", waitFor("5", TGT, id, 6));
        assertEquals("2", query(TGT, id, 5));
        assertEquals("1", query(ACT_STATUS, id, "A1"));
        assertEquals(Arrays.asList("21"), run("resume", id, "-t", "ep-ok-1,ep-ok-2"));
        assertEquals("7", waitFor("7", TGT, id, 6));
        // Only the prefix "plan=6" is compared.
        assertEquals("plan=6", statuses(id, 0).substring(0, 6));
    }

    @Test
    public void cancelledActivityCancelsItsWaitingTargets() throws Exception {
        // A2 runs only under its condition on A1, so it is still waiting when it is cancelled.
        String id = importPlan("Cancelled", activity("A1", "SoftwareDistribution", MANY, null)
                + activity("A2", "SoftwareDistribution", "ep-ok-1, ep-ok-2", "SA(A1)"));
        assertEquals("1", waitFor("1", ACT_STATUS, id, "A1"));
        assertEquals(Arrays.asList("21"), run("cancel", id, "-a", "A2"));
        assertEquals("3", waitFor("3", ACT_STATUS, id, "A2"));
        assertEquals("1", query(ACT_STATUS, id, "A1"));
        String planStatuses = statuses(id, 0);
        // The first replace drops every "A1/target=..., " entry and the second strips everything
        // up to "{" and the closing "}", leaving "A1=6, A2=3, A2/ep-ok-1=3, A2/ep-ok-2=3".
        assertEquals("A1=6, A2=3, A2/ep-ok-1=3, A2/ep-ok-2=3", planStatuses.replaceAll("A1/[^,]*, ", "").replaceAll(".*\\{|\\}", ""));
    }

    @Test
    public void restartRunsTheFailedTargetsOnly() throws Exception {
        String id = importPlan("Restarted", activity("A1", "SoftwareDistribution", "ep-ok-1, ep-fail-1", null));
        assertEquals("plan=7 {A1=7, A1/ep-fail-1=7, A1/ep-ok-1=6}", statuses(id, 0));
        String ok = query(TGT_START, id, "ep-ok-1");
        String failed = query(TGT_START, id, "ep-fail-1");
        // Lets the clock move on so a rerun start time cannot equal the recorded one.
        Thread.sleep(50);
        assertEquals(Arrays.asList("21"), run("restart", id));
        waitFor("(?!" + failed + ").*", TGT_START, id, "ep-fail-1");
        assertEquals("plan=7 {A1=7, A1/ep-fail-1=7, A1/ep-ok-1=6}", statuses(id, 0));
        // An unchanged start time shows that ep-ok-1 was not run again.
        assertEquals(ok, query(TGT_START, id, "ep-ok-1"));
    }

    @Test
    public void failedActivityOfARunningPlanRestarts() throws Exception {
        // A1 on the single failing target ends while A2, on seven targets, is still at 1, so the
        // restart hits a running plan.
        String id = importPlan("RunningRestart", activity("A1", "SoftwareDistribution", "ep-fail-1", null)
                + activity("A2", "SoftwareDistribution", MANY, null));
        assertEquals("7", waitFor("7", ACT_STATUS, id, "A1"));
        assertEquals("1", query(ACT_STATUS, id, "A2"));
        String failed = query(TGT_START, id, "ep-fail-1");
        Thread.sleep(50);
        assertEquals(Arrays.asList("21"), run("restart", id, "-a", "A1"));
        waitFor("(?!" + failed + ").*", TGT_START, id, "ep-fail-1");
        // Cutting from ", A2/" to the end also removes the closing brace, so the expected string
        // ends at "A2=6".
        assertEquals("plan=7 {A1=7, A1/ep-fail-1=7, A2=6", statuses(id, 0).replaceAll(", A2/.*", ""));
    }

    /**
     * A window of Mondays 8:00 to 18:00 opens at 8:00 on the Monday after the change to summer
     * time (Sunday 31 March 2024 in Paris).
     */
    @Test
    public void windowOpensAtItsLocalTimeAfterTheChangeToSummerTime() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        try {
            // Created after setDefault so that it parses in the Paris zone; the window and the
            // expected Monday 08:00 are thus local times on both sides of the clock change.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            TimeConstraints tc = new TimeConstraints();
            tc.addWindow(new ExecutionWindow(df.parse("1970-01-05 08:00"), df.parse("1970-01-05 18:00")));
            Activity activity = new Activity();
            activity.setTimeConstraints(tc);
            assertEquals(df.parse("2024-04-01 08:00"), new Date(SchedulerEventsHandler.windowStart(activity, df.parse("2024-03-30 12:00").getTime())));
        } finally {
            // Restored in finally because the default zone is JVM-wide and the later tests would
            // otherwise run in Paris time.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void generateMakesARecoveryPlanOfTheFailedTargets() throws Exception {
        String id = importPlan("Failing", activity("A1", "SoftwareDistribution", "ep-ok-1, ep-fail-1", null)
                + activity("A2", "SoftwareDistribution", "ep-ok-2", "CA(A1)") + activity("A3", "SoftwareDistribution", "ep-fail-1", "SA(A2)"));
        assertEquals("plan=7 {A1=7, A1/ep-fail-1=7, A1/ep-ok-1=6, A2=6, A2/ep-ok-2=6, A3=7, A3/ep-fail-1=7}", statuses(id, 0));
        assertEquals(Arrays.asList("21"), run("generate", "Failing", "Failing_again"));
        String rec = waitFor(".+", "SELECT PLAN_ID FROM ACTIVITY_PLAN WHERE NAME = 'Failing_again'");
        // Two activities remain: A2 had no failed target and is dropped, while A1 keeps only
        // ep-fail-1.
        assertEquals("2", query("SELECT COUNT(*) FROM ACTIVITY WHERE PLAN_ID = ?", rec));
        assertEquals("ep-fail-1", query("SELECT T.SPEC_DATA FROM ACTIVITY A, ACT_TARGET_SPEC T WHERE A.PLAN_ID = ? AND A.NAME = 'A1' "
                + "AND T.PLAN_ID = A.PLAN_ID AND T.ACTIVITY_ID = A.ACTIVITY_ID", rec));
        // query gives "null" for a SQL NULL but "" for no row, so this proves that A3 exists and
        // that its condition on the dropped A2 is gone.
        assertEquals("null", query("SELECT ACT_CONDITION FROM ACTIVITY WHERE PLAN_ID = ? AND NAME = 'A3'", rec));
    }

    /**
     * The plan expires one minute after its recursion 0 started: recursion 2, once that start is
     * two minutes back, is not made and the plan recurs no more.
     */
    @Test
    public void recurringPlanMakesItsSecondRecursionUntilItExpires() throws Exception {
        String id = importPlan("Recurring", "<recursion type=\"4\" relative_expiration=\"00:01\">01:00</recursion>"
                + activity("A1", "SoftwareDistribution", "ep-ok-1", null));
        assertEquals("plan=6 {A1=6, A1/ep-ok-1=6}", statuses(id, 0));
        assertEquals(Arrays.asList("21"), run("event", "1", id + ",1"));
        assertEquals("plan=6 {A1=6, A1/ep-ok-1=6}", statuses(id, 1));
        // Backdates the start of recursion 0 by 2 × 60 × 1000 = 120000 ms, past the one-minute
        // expiration; query returns "" for an update.
        query("UPDATE ACTIVITY_STATUS SET START_TIME = ? WHERE PLAN_ID = ? AND REC_NUMBER = 0",
                new java.sql.Timestamp(System.currentTimeMillis() - 2 * 60 * 1000L), id);
        assertEquals(Arrays.asList("21"), run("event", "1", id + ",2"));
        assertEquals("6", waitFor("6", "SELECT REC_TYPE FROM ACTIVITY_PLAN WHERE PLAN_ID = ?", id));
        assertEquals("0", query("SELECT COUNT(*) FROM ACT_PLAN_STATUS WHERE PLAN_ID = ? AND REC_NUM = 2", id));
    }

    @Test
    public void planOlderThanTheCleanUpAgeIsPurged() throws Exception {
        String old = importPlan("Old", activity("A1", "SoftwareDistribution", "ep-ok-1", null));
        String young = importPlan("Young", activity("A1", "SoftwareDistribution", "ep-ok-2", null));
        // Waits for both plans to end so that their ACT_PLAN_STATUS rows exist before the update.
        statuses(old, 0);
        statuses(young, 0);
        java.sql.Connection connection = connect();
        try {
            java.sql.PreparedStatement statement = connection.prepareStatement("UPDATE ACT_PLAN_STATUS SET COMPLETION_TIME = ? WHERE PLAN_ID = ?");
            // 10 × 24 × 3600 = 864000 fits in an int, and the long 1000L carries the product,
            // 864000000 ms, without overflow.
            statement.setTimestamp(1, new java.sql.Timestamp(System.currentTimeMillis() - 10 * 24 * 3600 * 1000L));
            statement.setString(2, old);
            statement.executeUpdate();
        } finally {
            connection.close();
        }
        assertEquals(Arrays.asList("21"), run("event", "6", "2,5"));
        assertEquals("0", waitFor("0", "SELECT COUNT(*) FROM ACTIVITY_PLAN WHERE PLAN_ID = ?", old));
        assertEquals("0", query("SELECT COUNT(*) FROM ACT_STATUS_TGT WHERE PLAN_ID = ?", old));
        // The plan that was not backdated keeps its status row.
        assertEquals("1", query("SELECT COUNT(*) FROM ACT_PLAN_STATUS WHERE PLAN_ID = ?", young));
    }

    @Test
    public void messageQueuedBeforeAStopIsDoneAfterTheNextStart() throws Exception {
        // This plan is never imported by a test: the fixture saved its import into the checkpoint
        // before the engine started, so its id only has to appear.
        String id = waitFor(".+", "SELECT PLAN_ID FROM ACTIVITY_PLAN WHERE NAME = 'Checkpointed'");
        assertEquals("plan=6 {A1=6, A1/ep-ok-1=6}", statuses(id, 0));
    }
}
