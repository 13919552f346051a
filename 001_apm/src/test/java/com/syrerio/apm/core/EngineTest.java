package com.syrerio.apm.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.apm.plugin.ISchedulableApplicationEx3;
import com.syrerio.apm.stub.EngineClient;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.zip.CRC32;

import org.junit.Test;

/**
 * The engine of EngineFixture: plans run to their end.
 */
public class EngineTest extends EngineFixture {

    /**
     * Imports and submits a plan: A1 of the application on the three targets, then A2 (Install of
     * SoftwareDistribution) under the condition.
     */
    private static String importPlan(String name, String application, String condition) throws Exception {
        String targets = "ep-ok-1, ep-ok-2, ep-fail-1";
        return importPlan(name, activity("A1", application, targets, null) + activity("A2", "SoftwareDistribution", targets, condition));
    }

    private static String statuses(String planId) throws Exception {
        return statuses(planId, 0);
    }

    @Test
    public void planRunsToItsEndAndStopAnswersBusyMeanwhile() throws Exception {
        String id = importPlan("PerTarget", "SoftwareDistribution", "ST(A1)");
        assertEquals(Arrays.asList("17"), EngineClient.run(new String[] { "stop" }));
        assertEquals("plan=7 {A1=7, A1/ep-fail-1=7, A1/ep-ok-1=6, A1/ep-ok-2=6, A2=6, A2/ep-fail-1=4, A2/ep-ok-1=6, A2/ep-ok-2=6}",
                statuses(id));
    }

    @Test
    public void activityWhoseConditionFailsIsCancelledByCondition() throws Exception {
        String id = importPlan("WholeActivity", "SoftwareDistribution", "SA(A1)");
        assertEquals("plan=7 {A1=7, A1/ep-fail-1=7, A1/ep-ok-1=6, A1/ep-ok-2=6, A2=4, A2/ep-fail-1=4, A2/ep-ok-1=4, A2/ep-ok-2=4}",
                statuses(id));
    }

    /**
     * A percentage term names an activity whose name has a blank.
     */
    @Test
    public void percentageConditionOnAnActivityNameWithABlankHolds() throws Exception {
        String id = importPlan("Percent", activity("First step", "SoftwareDistribution", "ep-ok-1, ep-ok-2, ep-fail-1", null)
                + activity("A2", "SoftwareDistribution", "ep-ok-1", "SA(First step 60%)"));
        assertEquals("plan=7 {A2=6, A2/ep-ok-1=6, First step=7, First step/ep-fail-1=7, First step/ep-ok-1=6, First step/ep-ok-2=6}",
                statuses(id));
    }

    @Test
    public void activityOfAnUnregisteredPlugInFailsOnAllTargets() throws Exception {
        String id = importPlan("NoPlugIn", "NoSuchProduct", "FA(A1)");
        assertEquals("plan=7 {A1=7, A1/ep-fail-1=7, A1/ep-ok-1=7, A1/ep-ok-2=7, A2=7, A2/ep-fail-1=7, A2/ep-ok-1=6, A2/ep-ok-2=6}",
                statuses(id));
    }

    /**
     * The line of apm.log holding the text, waited for up to 10 s; "" when there is none.
     */
    private static String logged(String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (String line : Files.readAllLines(new File(dir, "apm.log").toPath())) {
                if (line.contains(text)) {
                    return line;
                }
            }
            Thread.sleep(100);
        }
        return "";
    }

    @Test
    public void finishedActivityIsNotedByItsPlugIn() throws Exception {
        String id = importPlan("Noted", activity("A1", "SoftwareDistribution", "ep-ok-1, ep-fail-1", null));
        assertEquals("plan=7 {A1=7, A1/ep-fail-1=7, A1/ep-ok-1=6}", statuses(id));
        String line = logged("activity A1 of plan Noted");
        assertTrue(line, line.matches(".* I SoftwareDistribution: activity A1 of plan Noted \\(Install STANDIN-.*\\) ended with status 7"));
    }

    /**
     * A report of a child operation that the plug-in started for its running activity, as
     * RECEIVE_REPORT posts it: its properties name the activity's operation.
     */
    @Test
    public void childOperationReportReachesThePlugIn() throws Exception {
        String id = importPlan("Parent", activity("A1", "SoftwareDistribution", "ep-linux1, ep-linux2, ep-win1, ep-ok-1, ep-ok-2", null));
        String opId = waitFor("STANDIN-.*", "SELECT APPL_SPEC_ID FROM ACTIVITY_STATUS WHERE PLAN_ID = ?", id);
        Report report = new Report(new String[] { "ep-child" }, 1, "CHILD-1", "child operation failed", true);
        Hashtable<String, String> properties = new Hashtable<String, String>();
        properties.put(ISchedulableApplicationEx3.SW_APM_CHILD_OP_ID_0, opId);
        report.setData(new Object[] { properties });
        APMMain.getInstance().reportPosted(report);
        assertTrue(logged("plan Parent, child").matches(".* W SoftwareDistribution: activity A1 of plan Parent, child report: child operation failed"));
        assertEquals("plan=6", statuses(id).substring(0, 6));
    }

    /**
     * A report with a non-zero code (RECEIVE_REPORT's report code) has the OIDs of its targets
     * recalculated.
     */
    @Test
    public void reportWithACodeRecalculatesItsTargetOids() throws Exception {
        String id = importPlan("Recalculated", activity("A1", "SoftwareDistribution", "ep-linux1, ep-linux2, ep-win1, ep-ok-1, ep-ok-2", null));
        String opId = waitFor("STANDIN-.*", "SELECT APPL_SPEC_ID FROM ACTIVITY_STATUS WHERE PLAN_ID = ?", id);
        String sql = "SELECT TARGET_OID FROM ACT_STATUS_TGT WHERE PLAN_ID = ? AND TARGET_NAME = 'ep-ok-2'";
        String oid = query(sql, id);
        query("UPDATE ACT_STATUS_TGT SET TARGET_OID = 'stale' WHERE PLAN_ID = ? AND TARGET_NAME = 'ep-ok-2'", id);
        String[] targets = { "ep-ok-2" };
        APMMain.getInstance().reportPosted(new Report(targets, targets, 0, opId, "moved", false, Report.INTERMEDIATE, 1));
        assertEquals(oid, waitFor(oid, sql, id));
        assertEquals("plan=6", statuses(id).substring(0, 6));
    }

    /**
     * The end of a plan is posted as a notice only when the plan asks for it, and mailed to the
     * plan's mail address.
     */
    @Test
    public void planEndIsPostedAndMailedAsThePlanAsks() throws Exception {
        File mail = new File(dir, "mail");
        System.setProperty("mail.dir", mail.getPath());
        String body = activity("A1", "SoftwareDistribution", "ep-ok-1", null);
        statuses(importPlan("Mailed", "<mail_address>ops@example.org</mail_address>" + body));
        statuses(importPlan("Posted", "<post_notice>true</post_notice>" + body));
        assertTrue(logged("PLAN_COMPLETED: Posted").length() > 0);
        assertFalse(new String(Files.readAllBytes(new File(dir, "apm.log").toPath())).contains("PLAN_COMPLETED: Mailed"));
        String sent = new String(Files.readAllBytes(new File(mail, "ops@example.org").toPath()));
        assertTrue(sent, sent.startsWith("Subject: PLAN_COMPLETED\n\nPLAN_COMPLETED: Mailed, "));
    }

    /**
     * Imports and submits in this JVM the plan of A1 on ep-ok-1 and ep-fail-1, with the import
     * option (SW_APM_...) true; gives its id.
     */
    private static String submit(String name, String option) throws Exception {
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put("SW_APM_PLAN_FILE", write(name, activity("A1", "SoftwareDistribution", "ep-ok-1, ep-fail-1", null)).getPath());
        env.put("SW_APM_SUBMIT", "true");
        env.put(option, "true");
        return APMMain.getInstance().importPlan(env);
    }

    /**
     * An import that asks for it removes the stored plan once submitted; the plan runs to its end.
     */
    @Test
    public void planDeletedAfterSubmissionRunsToItsEnd() throws Exception {
        String id = submit("Deleted", "SW_APM_DELETE_AFTER_SUBMISSION");
        assertEquals("0", query("SELECT COUNT(*) FROM ACTIVITY_PLAN WHERE PLAN_ID = ?", id));
        assertEquals("7", waitFor("[367]", "SELECT STATUS FROM ACT_PLAN_STATUS WHERE PLAN_ID = ?", id));
        assertEquals("1", query("SELECT COUNT(*) FROM ACT_STATUS_TGT WHERE PLAN_ID = ? AND STATUS = 6", id));
    }

    /**
     * A plan submitted again under the name of a submitted plan, with overwrite as the change
     * manager sends it, runs again under its own ID; the first keeps its statuses.
     */
    @Test(timeout = 60000)
    public void planSubmittedAgainUnderItsNameRunsAgain() throws Exception {
        String first = submit("Again", "SW_APM_OVERWRITE");
        String ended = statuses(first);
        assertEquals("plan=7 {A1=7, A1/ep-fail-1=7, A1/ep-ok-1=6}", ended);
        String second = submit("Again", "SW_APM_OVERWRITE");
        assertFalse(second.equals(first));
        assertEquals(ended, statuses(second));
        assertEquals(ended, statuses(first));
    }

    @Test
    public void startRefreshesThePlugInFiles() throws Exception {
        CRC32 crc = new CRC32();
        crc.update("stand-in".getBytes());
        String sql = "SELECT CRC32 FROM PLUGIN_FILE_INFO WHERE PATHNAME = ?";
        assertEquals(String.valueOf(crc.getValue()), query(sql, new File(dir, "standin.jar").getPath()));
        assertEquals("-1", query(sql, new File(dir, "gone.jar").getPath()));
    }

    /**
     * A plan whose name is longer than the planner's column fails in the database at each attempt;
     * after the last one the import gives no id and the engine goes on with the next plan.
     */
    @Test(timeout = 60000)
    public void importFailingInTheDatabaseEndsAfterItsLastAttempt() throws Exception {
        char[] name = new char[200];
        Arrays.fill(name, 'N');
        assertEquals(Arrays.asList("21"), EngineClient.run(new String[] { "import",
                write(new String(name), activity("A1", "SoftwareDistribution", "ep-ok-1", null)).getPath() }));
        assertEquals("plan=6 {A1=6, A1/ep-ok-1=6}", statuses(importPlan("AfterLong", activity("A1", "SoftwareDistribution", "ep-ok-1", null))));
    }

    @Test
    public void importOfAMissingFileGivesNoId() throws Exception {
        assertEquals(Arrays.asList("21"), EngineClient.run(new String[] { "import", new File(dir, "none.xml").getPath() }));
    }
}
