/*
 * Tests the web engine, the service log and the inventory servlet bundles on an application-server
 * setup that is prepared once for the class. The setup takes the GUI directory from TME.bindir and
 * clears that property and TMESysdir. It then points LCFROOT at a new temporary directory and
 * copies the DTDs and stable.xml into its web/CCM directory, which it keeps in the static work
 * field. The engine test writes plugin descriptors and per-target status and inventory files
 * there, serializes a model to bytes, and checks the actions the engine returns for each target.
 */
package com.syrerio.ccm.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.webui.plugin.inv.INVServletBundles;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The library calls of the application server (LCFROOT set, no TME.bindir): the web engine, the
 * service log and the inventory servlet bundles.
 */
public class WebEngineTest {

    static File work;

    @BeforeClass
    public static void onTheApplicationServer() throws Exception {
        CcmDataTest.setUpFramework();
        // The GUI directory is resolved here because the next line removes the property it is
        // built from.
        File gui = new File(System.getProperty("TME.bindir"), "TME/CCM/GUI");
        System.clearProperty("TME.bindir");
        System.clearProperty("TMESysdir");
        File lcf = Files.createTempDirectory("lcf").toFile();
        System.setProperty("LCFROOT", lcf.getPath());
        work = new File(lcf, "web/CCM");
        work.mkdirs();
        // Files.copy without REPLACE_EXISTING throws if a file already exists, so this relies on
        // the freshly created temporary directory.
        for (String name : new String[] { "model.dtd", "ccm_plugin.dtd", "stable.xml" }) {
            Files.copy(new File(gui, name).toPath(), new File(work, name).toPath());
        }
    }

    /**
     * Creates or overwrites the named file in work with the given text.
     */
    static void write(String name, String text) throws Exception {
        FileWriter file = new FileWriter(new File(work, name));
        file.write(text);
        file.close();
    }

    @Test
    public void theWebEngineActsOnTheStatusFilesOfItsTarget() throws Exception {
        // Each plugin descriptor is copied under its base name, for example
        // SoftwareDistribution.xml, next to the status files.
        for (String plugin : new String[] { "sd/web/SoftwareDistribution.xml", "inv/web/InventoryData.xml" }) {
            Files.copy(CcmDataTest.descriptor("/com/syrerio/ccm/plugin/" + plugin),
                    new File(work, new File(plugin).getName()).toPath());
        }
        // Status files list one Name, Version and State line per installed component; kiosk1 also
        // holds the prerequisite runtime 2.0 that kiosk2 lacks.
        write("kiosk1.cmStatus", "Name: office\nVersion: 0.9\nState: IC---\nName: runtime\nVersion: 2.0\nState: IC---\n");
        write("kiosk1.cmInvData", "OS_NAME: Linux\n");
        write("kiosk2.cmStatus", "Name: office\nVersion: 1.0\nState: IC---\n");
        write("kiosk2.cmInvData", "OS_NAME: Windows\n");
        ReferenceModel model = CcmDataTest.newModel("kiosks", "1.0");
        IDependency runtime = (IDependency) new CcmFactory().makeReferenceModelComponent("runtime^2.0",
                "com.syrerio.ccm.plugin.sd.data.SWDPreReq");
        runtime.setDesiredState("IC---");
        ((IElement) model.elements(false).get(0)).addDependency(runtime);
        AbstractElement os = (AbstractElement) new CcmFactory().makeReferenceModelComponent("os",
                "com.syrerio.ccm.plugin.inv.data.INVElement");
        os.setAttribute("View", "HARDWARE_VIEW");
        // Trace: the desired state is the single identifier OS_NAME, and its test "= 'Linux'" has
        // its quotes dropped, so kiosk1's "Linux" meets it and kiosk2's "Windows" does not.
        os.setAttribute("OS_NAME", "= 'Linux'");
        os.setDesiredState("OS_NAME");
        model.addElement(os);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The model goes through serialization so that the engine reads it the same way it would
        // read a stored model.
        new RefModelSerializer().serialize(out, model);

        CcmEngine engine = new CcmEngine(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(2, engine.getElements().size());
        // kiosk1 has office 0.9 and the prerequisite runtime 2.0, and runs Linux
        List actions = engine.getActions("kiosk1");
        // Exactly one action: the prerequisite that is present and the OS condition that is met
        // add no CheckAction.
        assertEquals(1, actions.size());
        AbstractAction install = (AbstractAction) actions.get(0);
        assertEquals("Install", install.getOperation());
        assertEquals("[kiosk1]", install.getTargets().toString());
        // kiosk2 has office 1.0 but not its prerequisite, and fails the inventory condition
        actions = engine.getActions("kiosk2");
        assertEquals(2, actions.size());
        // The failed OS condition comes first and the missing prerequisite second; indexOf > 0
        // also requires some text before the quoted phrase.
        assertTrue(actions.get(0) instanceof CheckAction);
        String missing = ((CheckAction) actions.get(1)).getCheckMessage();
        assertTrue(missing, missing.indexOf("runtime^2.0 associated with element office^1.0") > 0);
    }

    @Test
    public void aServiceMessageReachesTheLogFile() throws Exception {
        ConfigurationManager.instance();
        // The message is logged at level 1 with the log level set to 3, and is looked for in the
        // log file named with the suffix "0" in the log work directory.
        ConfigurationManager.setLogLevel("3");
        CCMService.getInstance().logMessage(1, "web engine down");
        String log = new String(Files.readAllBytes(new File(ConfigurationManager.getLogWorkDir(),
                ConfigurationManager.getLogFileName() + "0").toPath()));
        assertTrue(log, log.indexOf("web engine down") > 0);
    }

    @Test
    public void aServletStringIsFoundForTheLanguagesOfABrowser() {
        // The browser's language list is "fr-ca,en", and the expected text is the English one.
        assertEquals("Inventory Profiles", INVServletBundles.getString("fr-ca,en", "InvProfiles"));
    }
}
