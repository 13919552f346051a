package com.syrerio.apm.core;

import static org.junit.Assert.assertEquals;

import com.syrerio.apm.stub.EngineClient;
import com.syrerio.apm.stub.StandInSchedulingInterface;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The engine in this JVM on a free port with a new planner database, driven over its socket as
 * EngineClient does; the plug-in stand-in fails its work on ep-fail-1.
 */
public class EngineTest {

    private static File dir;

    @BeforeClass
    public static void start() throws Exception {
        dir = Files.createTempDirectory("engine").toFile();
        File ini = new File(dir, "apm.ini");
        Files.write(ini.toPath(), ("[MAIN]\nworking_dir=" + dir + "\n").getBytes());
        System.setProperty("apm.ini", ini.getPath());
        System.setProperty("rim.dir", dir.getPath());
        ServerSocket s = new ServerSocket(0);
        String port = String.valueOf(s.getLocalPort());
        s.close();
        System.setProperty("APM.port", port);
        System.setProperty("apm.port", port);
        StandInSchedulingInterface.main(new String[] { "SoftwareDistribution", "Install" });
        Thread t = new Thread() {
            public void run() {
                APMEngineMain.main(new String[0]);
            }
        };
        t.setDaemon(true);
        t.start();
        for (int i = 0; i < 100; i++) {
            try {
                assertEquals(Arrays.asList("21"), EngineClient.run(new String[] { "start" }));
                return;
            } catch (java.net.ConnectException e) {
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        assertEquals(Arrays.asList("16"), EngineClient.run(new String[] { "stop" }));
    }

    /**
     * Imports and submits a plan: A1 of the application on the three targets, then A2 (Install of
     * SoftwareDistribution) under the condition.
     */
    private static String importPlan(String name, String application, String condition) throws Exception {
        String targets = "<operation>Install</operation><target_resource_type>endpoint</target_resource_type>"
                + "<targets type=\"list\">ep-ok-1, ep-ok-2, ep-fail-1</targets>";
        File f = new File(dir, name + ".xml");
        Files.write(f.toPath(), ("<activity_plan><name>" + name + "</name><activity><name>A1</name><application>" + application
                + "</application>" + targets + "</activity><activity><name>A2</name><application>SoftwareDistribution</application>"
                + targets + "<condition>" + condition + "</condition></activity></activity_plan>").getBytes());
        List<String> r = EngineClient.run(new String[] { "import", f.getPath() });
        assertEquals("21", r.get(1));
        return r.get(0);
    }

    /**
     * Waits for the plan's end; gives the plan, activity and target statuses.
     */
    private static String statuses(String planId) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:h2:" + dir + "/planner;MODE=DB2;AUTO_SERVER=TRUE", "rim", "rim");
        try {
            PreparedStatement p = c.prepareStatement("SELECT STATUS FROM ACT_PLAN_STATUS WHERE PLAN_ID = ?");
            p.setString(1, planId);
            String plan = "";
            for (int i = 0; i < 300 && !plan.matches("[367]"); i++) {
                Thread.sleep(100);
                ResultSet rs = p.executeQuery();
                plan = rs.next() ? rs.getString(1) : "";
            }
            TreeMap<String, String> m = new TreeMap<String, String>();
            p = c.prepareStatement("SELECT A.NAME, S.STATUS FROM ACTIVITY A, ACTIVITY_STATUS S WHERE A.PLAN_ID = ? "
                    + "AND S.PLAN_ID = A.PLAN_ID AND S.ACTIVITY_ID = A.ACTIVITY_ID");
            p.setString(1, planId);
            ResultSet rs = p.executeQuery();
            while (rs.next()) {
                m.put(rs.getString(1), rs.getString(2));
            }
            p = c.prepareStatement("SELECT A.NAME, T.TARGET_NAME, T.STATUS FROM ACTIVITY A, ACT_STATUS_TGT T WHERE A.PLAN_ID = ? "
                    + "AND T.PLAN_ID = A.PLAN_ID AND T.ACTIVITY_ID = A.ACTIVITY_ID");
            p.setString(1, planId);
            rs = p.executeQuery();
            while (rs.next()) {
                m.put(rs.getString(1) + "/" + rs.getString(2), rs.getString(3));
            }
            return "plan=" + plan + " " + m;
        } finally {
            c.close();
        }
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

    @Test
    public void activityOfAnUnregisteredPlugInFailsOnAllTargets() throws Exception {
        String id = importPlan("NoPlugIn", "NoSuchProduct", "FA(A1)");
        assertEquals("plan=7 {A1=7, A1/ep-fail-1=7, A1/ep-ok-1=7, A1/ep-ok-2=7, A2=7, A2/ep-fail-1=7, A2/ep-ok-1=6, A2/ep-ok-2=6}",
                statuses(id));
    }

    @Test
    public void importOfAMissingFileGivesNoId() throws Exception {
        assertEquals(Arrays.asList("21"), EngineClient.run(new String[] { "import", new File(dir, "none.xml").getPath() }));
    }
}
