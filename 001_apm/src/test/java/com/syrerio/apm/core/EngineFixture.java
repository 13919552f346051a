package com.syrerio.apm.core;

import static org.junit.Assert.assertEquals;

import com.syrerio.apm.model.PlanManager;
import com.syrerio.apm.plugin.FileInfo;
import com.syrerio.apm.stub.EngineClient;
import com.syrerio.apm.stub.StandInSchedulingInterface;
import com.syrerio.apm.util.DBInterface;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * The engine of the tests, started once in this JVM on a free port with a new planner database
 * and checkpoint restart on (database errors retried without waiting), and driven over its
 * socket as EngineClient does; the plug-in stand-in fails its work on ep-fail-1. Before the
 * start, the checkpoint directory holds the import of the plan "Checkpointed", as a stopped
 * engine leaves a message it had not processed,
 * and the stand-in's registered files (standin.jar, gone.jar) have CRC 0, for the automatic
 * plug-in refresh of the start.
 * Each test class of the engine extends it.
 */
public abstract class EngineFixture {

    static File dir;

    @BeforeClass
    public static synchronized void start() throws Exception {
        if (dir != null) {
            return;
        }
        dir = Files.createTempDirectory("engine").toFile();
        File ini = new File(dir, "apm.ini");
        Files.write(ini.toPath(), ("[DEFAULT]\nautomatic_plugin_refresh=enabled\n[MAIN]\nworking_dir=" + dir + "\n[ENGINE_TUNING]\ncheckpoint_restart=true\nretry_wait_interval=0\n").getBytes());
        System.setProperty("apm.ini", ini.getPath());
        System.setProperty("rim.dir", dir.getPath());
        Hashtable env = new Hashtable();
        env.put("SW_APM_PLAN_FILE", write("Checkpointed", activity("A1", "SoftwareDistribution", "ep-ok-1", null)).getPath());
        env.put("SW_APM_SUBMIT", "true");
        SerializationHandler.save("APMHandler", new SerializedThreadMessage(13, null, new ImportPlanParamsHolder(env)));
        Files.write(new File(dir, "standin.jar").toPath(), "stand-in".getBytes());
        Vector files = new Vector();
        files.add(new FileInfo(new File(dir, "standin.jar").getPath(), 0, 1));
        files.add(new FileInfo(new File(dir, "gone.jar").getPath(), 0, 1));
        new PlanManager(new DBInterface(false)).updatePlugin("SoftwareDistribution", null, null, null, files);
        startEngine();
    }

    /**
     * Starts the engine in this JVM on a free port, with the plug-in stand-in registered for
     * Install of SoftwareDistribution and answering at once (apm.ini and rim.dir set already).
     */
    public static void startEngine() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        String port = String.valueOf(socket.getLocalPort());
        socket.close();
        System.setProperty("APM.port", port);
        File data = File.createTempFile("framework", ".xml");
        data.deleteOnExit();
        Files.write(data.toPath(), new String(EngineFixture.class.getResourceAsStream("/framework.xml").readAllBytes(), "UTF-8")
                .replace(" duration=\"3\"", " duration=\"0\"").getBytes("UTF-8"));
        System.setProperty("framework.data", data.getPath());
        StandInSchedulingInterface.main(new String[] { "SoftwareDistribution", "Install" });
        listen();
    }

    /**
     * Runs the engine's socket loop (again) and starts the engine.
     */
    private static void listen() throws Exception {
        Thread engine = new Thread() {
            public void run() {
                APMEngineMain.main(new String[0]);
            }
        };
        engine.setDaemon(true);
        engine.start();
        for (int i = 0; i < 100; i++) {
            try {
                assertEquals(Arrays.asList("21"), EngineClient.run(new String[] { "start" }));
                return;
            } catch (java.net.SocketException e) {
                Thread.sleep(100);
            }
        }
        throw new AssertionError("The engine does not answer");
    }

    /**
     * STOP of the idle engine; once its socket is closed, the socket loop runs again for the next
     * tests.
     */
    @AfterClass
    public static void stop() throws Exception {
        assertEquals(Arrays.asList("16"), EngineClient.run(new String[] { "stop" }));
        for (int i = 0; i < 100; i++) {
            try {
                new ServerSocket(Integer.getInteger("APM.port").intValue()).close();
                break;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        listen();
    }

    static List<String> run(String... args) throws Exception {
        return EngineClient.run(args);
    }

    static String activity(String name, String application, String targets, String condition) {
        return "<activity><name>" + name + "</name><application>" + application + "</application><operation>Install</operation>"
                + "<target_resource_type>endpoint</target_resource_type><targets type=\"list\">" + targets + "</targets>"
                + ((condition == null) ? "" : "<condition>" + condition + "</condition>") + "</activity>";
    }

    static File write(String name, String body) throws Exception {
        File file = new File(dir, name + ".xml");
        Files.write(file.toPath(), ("<activity_plan><name>" + name + "</name>" + body + "</activity_plan>").getBytes());
        return file;
    }

    /**
     * Imports and submits the plan; gives its id.
     */
    static String importPlan(String name, String body) throws Exception {
        List<String> answer = run("import", write(name, body).getPath());
        assertEquals("21", answer.get(1));
        return answer.get(0);
    }

    static Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:h2:" + dir + "/planner;MODE=DB2;AUTO_SERVER=TRUE", "rim", "rim");
    }

    /**
     * The first value of the query, "" when it has no row or is an update.
     */
    static String query(String sql, Object... args) throws Exception {
        Connection connection = connect();
        try {
            PreparedStatement statement = connection.prepareStatement(sql);
            for (int i = 0; i < args.length; i++) {
                statement.setObject(i + 1, args[i]);
            }
            if (!statement.execute()) {
                return "";
            }
            ResultSet rs = statement.getResultSet();
            return rs.next() ? String.valueOf(rs.getString(1)) : "";
        } finally {
            connection.close();
        }
    }

    /**
     * Waits up to 30 s for the query to give one of the values (a regular expression).
     */
    static String waitFor(String values, String sql, Object... args) throws Exception {
        String value = "";
        for (int i = 0; i < 300 && !value.matches(values); i++) {
            Thread.sleep(100);
            value = query(sql, args);
        }
        return value;
    }

    /**
     * Waits for the end of the plan's recursion; gives the plan, activity and target statuses.
     */
    static String statuses(String planId, int rec) throws Exception {
        String plan = waitFor("[367]", "SELECT STATUS FROM ACT_PLAN_STATUS WHERE PLAN_ID = ? AND REC_NUM = ?", planId, rec);
        Connection connection = connect();
        try {
            TreeMap<String, String> states = new TreeMap<String, String>();
            PreparedStatement statement = connection.prepareStatement("SELECT A.NAME, S.STATUS FROM ACTIVITY A, ACTIVITY_STATUS S WHERE A.PLAN_ID = ? "
                    + "AND S.PLAN_ID = A.PLAN_ID AND S.ACTIVITY_ID = A.ACTIVITY_ID AND S.REC_NUMBER = ?");
            statement.setString(1, planId);
            statement.setInt(2, rec);
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                states.put(rs.getString(1), rs.getString(2));
            }
            statement = connection.prepareStatement("SELECT A.NAME, T.TARGET_NAME, T.STATUS FROM ACTIVITY A, ACT_STATUS_TGT T WHERE A.PLAN_ID = ? "
                    + "AND T.PLAN_ID = A.PLAN_ID AND T.ACTIVITY_ID = A.ACTIVITY_ID AND T.REC_NUMBER = ?");
            statement.setString(1, planId);
            statement.setInt(2, rec);
            rs = statement.executeQuery();
            while (rs.next()) {
                states.put(rs.getString(1) + "/" + rs.getString(2), rs.getString(3));
            }
            return "plan=" + plan + " " + states;
        } finally {
            connection.close();
        }
    }
}
