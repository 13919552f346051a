/*
 * Sets up the framework, starts an engine in this JVM and seeds the reference model database once
 * for the whole class. Each test then sends one command line through EngineClient.run and checks
 * the list of strings that comes back. All tests share the seeded models and the directory named
 * by rim.dir, and the racks model is deleted by one of them. The last test imports a plan with the
 * change manager's callback and polls the change manager's report table until both targets show
 * their outcome or about thirty seconds pass.
 */
package com.syrerio.ccm.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.apm.APMEngine.APM;
import com.syrerio.apm.APMEngine.APMHelper;
import com.syrerio.apm.core.EngineFixture;
import com.syrerio.apm.stub.EngineClient;
import com.syrerio.ccm.data.CcmDataTest;
import com.syrerio.ccm.data.CcmFactory;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.JRIMReportManager;
import com.syrerio.ccm.data.ReferenceModel;
import com.syrerio.framework.TMF_Mdist2.Property;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.framework.tas.Dir;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.AnyHolder;

/**
 * The change manager's commands run in the engine (in this JVM, on a free port, with throw-away
 * planner and change manager databases), driven over its socket as EngineClient does. An answer
 * is the command's return code, message and text, then the engine's return code.
 */
public class CCMCliTest {

    /**
     * Read after the framework setup, so that setup must already have set rim.dir; new File(null)
     * would throw NullPointerException. The directory also holds apm.ini and the files the tests
     * write.
     */
    private static File dir;

    @BeforeClass
    public static void start() throws Exception {
        CcmDataTest.setUpFramework();
        dir = new File(System.getProperty("rim.dir"));
        // The ini names dir as working_dir and the apm.ini property points at it; both are in
        // place before the engine starts.
        File ini = new File(dir, "apm.ini");
        Files.write(ini.toPath(), ("[MAIN]\nworking_dir=" + dir + "\n").getBytes());
        System.setProperty("apm.ini", ini.getPath());
        EngineFixture.startEngine();
        // two models with a child and one without
        ConfigurationManager cfg = ConfigurationManager.instance();
        CcmFactory factory = new CcmFactory();
        cfg.getRoots(factory);
        ReferenceModel model = null;
        // Servers and racks each get version 2.0 with a child name-web at 2.1, saved with the
        // parent. Printers 1.0 has no child and carries the description the query test looks for.
        for (String name : new String[] { "servers", "racks" }) {
            model = (ReferenceModel) factory.makeReferenceModel(name, "2.0");
            model.addChild((ReferenceModel) factory.makeReferenceModel(name + "-web", "2.1"));
            model.save();
        }
        model = (ReferenceModel) factory.makeReferenceModel("printers", "1.0");
        model.setDescription("office printers");
        model.save();
        cfg.resetConnection();
    }

    /**
     * Puts "cli" in front of the arguments, so cli("wexprmod", "-n:servers") sends {"cli",
     * "wexprmod", "-n:servers"} and returns the engine's answer list.
     */
    private static List<String> cli(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = "cli";
        System.arraycopy(args, 0, command, 1, args.length);
        return EngineClient.run(command);
    }

    @Test
    public void pluginRegisteredFromTheDataAndListed() throws Exception {
        // Files.copy without options throws FileAlreadyExistsException if the file is already
        // there, so this copy succeeds only once per directory.
        File sd = new File(dir, "SoftwareDistribution.xml");
        Files.copy(getClass().getResourceAsStream("/com/syrerio/ccm/plugin/sd/SoftwareDistribution.xml"), sd.toPath());
        assertEquals(Arrays.asList("0", "CCO0035I    wccmplugin: operation successfully completed.", "", "21"),
                cli("wccmplugin", "-data", sd.getPath(), "-a:SoftwareDistribution"));
        List<String> answer = cli("wccmplugin", "-l");
        // The text is element 2 of the answer and doubles as the failure message, so a failing
        // check shows the whole listing.
        assertTrue(answer.get(2), answer.get(2).contains("ApplicationName: SoftwareDistribution\nClasspath:"));
        assertTrue(answer.get(2), answer.get(2).contains("Package:         com.syrerio.ccm.plugin.sd"));
    }

    @Test
    public void pluginWithoutDataIsRefusedWithTheParsersMessage() throws Exception {
        // Without -data, the command fails with the XML parser's own message and a nonzero code,
        // while the last element is still the engine's code.
        assertEquals(Arrays.asList("9102", "The root element is required in a well-formed document.", "", "21"),
                cli("wccmplugin", "-a:NoData"));
    }

    @Test
    public void modelExported() throws Exception {
        List<String> answer = cli("wexprmod", "-n:servers", "-v:2.0");
        assertEquals("0", answer.get(0));
        // The plain export includes the child model servers-web; with -s it does not.
        assertTrue(answer.get(2), answer.get(2).contains("<name>servers</name>") && answer.get(2).contains("<name>servers-web</name>"));
        assertTrue(answer.get(2), !cli("wexprmod", "-n:servers", "-v:2.0", "-s").get(2).contains("<name>servers-web</name>"));
    }

    @Test
    public void unknownModelIsNotFound() throws Exception {
        // The message joins name and version with a caret, so nosuch and 1.0 appear as nosuch^1.0.
        assertEquals(Arrays.asList("31", "CCO0031E    The specified model nosuch^1.0 cannot be found.", "", "21"),
                cli("wexprmod", "-n:nosuch", "-v:1.0"));
    }

    @Test
    public void modelWithChildrenDeletedOnlyWithForce() throws Exception {
        // Without -f, deleting a model that has a child gives code 36 and leaves the model
        // exportable. Only the codes are compared here, not the message.
        List<String> answer = cli("wdelrmod", "-n:racks", "-v:2.0");
        assertEquals(Arrays.asList("36", "21"), Arrays.asList(answer.get(0), answer.get(3)));
        assertEquals("0", cli("wexprmod", "-n:racks", "-v:2.0").get(0));
        assertEquals(Arrays.asList("0", "CCO0035I    wdelrmod: operation successfully completed.", "", "21"),
                cli("wdelrmod", "-n:racks", "-v:2.0", "-f"));
        // Forced deletion takes the child with it, so exporting racks-web 2.1 then gives the same
        // code 31 as an unknown model.
        assertEquals("31", cli("wexprmod", "-n:racks-web", "-v:2.1").get(0));
    }

    @Test
    public void unknownCommandFails() throws Exception {
        // An unknown command answers with one element only: no message, no text and no engine
        // code.
        assertEquals(Arrays.asList("24"), cli("wnosuch", "-l"));
    }

    @Test
    public void queriesAnswerTheStoredModels() throws Exception {
        // Calls a query method through the "ccm" entry rather than "cli". The engine's code is the
        // last element, and the printers row is found in the answer as $(NAME)name^version
        // followed by $(DESCRIPTION) and $(TIME) fields.
        List<String> answer = EngineClient.run(new String[] { "ccm", "com.syrerio.ccm.data.CCMQueries", "getModels" });
        assertEquals("21", answer.get(answer.size() - 1));
        assertTrue(answer.toString(), answer.toString().contains("$(NAME)printers^1.0$(DESCRIPTION)office printers$(TIME)"));
    }

    /**
     * A plan imported with the change manager's callback (as its sync does, which records the
     * targets first) reports its targets' outcome to the change manager when it ends.
     */
    @Test
    public void finishedPlanReportsItsTargetsToTheChangeManager() throws Exception {
        // Both targets are recorded under printers 1.0, each mapped to a subscriber class name,
        // before the plan exists.
        Hashtable<String, String> targets = new Hashtable<String, String>();
        targets.put("ep-ok-1", "com.syrerio.ccm.data.StaticSubscriber");
        targets.put("ep-fail-1", "com.syrerio.ccm.data.StaticSubscriber");
        ((JRIMReportManager) ConfigurationManager.instance().getReportManager()).insertPlanInfo("printers", "1.0", targets, "0", null);
        File file = new File(dir, "sync.xml");
        Files.write(file.toPath(), ("<activity_plan><name>sync</name><activity><name>A1</name><application>SoftwareDistribution"
                + "</application><operation>Install</operation><target_resource_type>endpoint</target_resource_type>"
                + "<targets type=\"list\">ep-ok-1, ep-fail-1</targets></activity></activity_plan>").getBytes());
        // Every parameter is passed as a string Any, and SW_APM_SUBMIT makes the import also
        // submit the plan. The callback method and the callback object share the _0 suffix.
        String[][] parameters = { { "SW_APM_PLAN_FILE", file.getPath() }, { "SW_APM_SUBMIT", "true" },
                { "SW_CCM_CB_METHOD_0", "ccm_receive_report" }, { "SW_CCM_REFMODEL_NAME", "printers" },
                { "SW_CCM_REFMODEL_VERSION", "1.0" } };
        // One slot more than the string parameters, for the callback object, which goes in as an
        // object reference looked up as CCM.
        Property[] args = new Property[parameters.length + 1];
        for (int i = 0; i < parameters.length; i++) {
            args[i] = new Property(parameters[i][0], new AnyImpl());
            args[i].value.insert_string(parameters[i][1]);
        }
        args[parameters.length] = new Property("SW_CCM_CB_OBJECT_0", new AnyImpl());
        args[parameters.length].value.insert_Object(Dir.getDir().lookupInstance("CCM"));
        APM apm = APMHelper.narrow(Dir.getDir().lookupInstance("ActivityPlanner"));
        apm.import_plan(args, new AnyHolder());

        // Opens the change manager's H2 file directly. AUTO_SERVER lets this connection open the
        // database while the engine holds it.
        Connection connection = DriverManager.getConnection("jdbc:h2:" + dir + "/ccm;MODE=DB2;AUTO_SERVER=TRUE", "rim", "rim");
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT TARGET_NAME, PLAN_STATUS FROM CCM_REPORT WHERE REFERENCE_MODEL = ?");
            statement.setString(1, "printers^1.0");
            TreeMap<String, String> outcomes = new TreeMap<String, String>();
            // The plan runs and reports after import_plan returns, so the table is read up to 300
            // times at 100 ms, about 30 seconds. TreeMap keeps targets in name order, giving
            // toString a fixed form. Values are trimmed so padded columns still compare equal, and
            // each pass overwrites the earlier status of a target.
            for (int i = 0; i < 300 && !outcomes.toString().equals("{ep-fail-1=Failed, ep-ok-1=Successful}"); i++) {
                Thread.sleep(100);
                ResultSet rs = statement.executeQuery();
                while (rs.next()) {
                    outcomes.put(rs.getString(1).trim(), rs.getString(2).trim());
                }
            }
            // Reached either when the map matched or when the polling ran out, so a failure shows
            // the last statuses that were read.
            assertEquals("{ep-fail-1=Failed, ep-ok-1=Successful}", outcomes.toString());
        } finally {
            connection.close();
        }
    }
}
