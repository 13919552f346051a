package com.syrerio.apm.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.JRIMPluginManager;
import com.syrerio.ccm.data.PersistenceManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console's plug-in check against the change manager's server registry, on a throw-away
 * database made from the shipped ccm.sql.
 */
public class PluginManagerTest {

    static ConfigurationManager cfg;

    @BeforeClass
    public static void setUp() throws Exception {
        // a throw-away confccm.xml directory, database directory and TME.bindir, unless set already
        File dir = Files.createTempDirectory("plugins").toFile();
        String[][] defaults = { { "rim.dir", dir.getPath() }, { "TMESysdir", dir.getPath() },
                                { "TME.bindir", new File(dir, "bin").getPath() }, { "TMEUser", "root" },
                                { "TMEPswd", "secret" } };
        for (String[] d : defaults) {
            if (System.getProperty(d[0]) == null) {
                System.setProperty(d[0], d[1]);
            }
        }
        File gui = new File(System.getProperty("TME.bindir"), "TME/CCM/GUI");
        gui.mkdirs();
        for (String name : new String[] { "model.dtd", "ccm_plugin.dtd", "stable.xml" }) {
            if (!new File(gui, name).exists()) {
                Files.copy(new File("003_ccm/src/main/resources/TME/CCM/GUI", name).toPath(), new File(gui, name).toPath());
            }
        }
        cfg = ConfigurationManager.instance();
        cfg.registerPlugIn("SoftwareDistribution",
                PluginManagerTest.class.getResourceAsStream("/com/syrerio/ccm/plugin/sd/SoftwareDistribution.xml"), null,
                false, PersistenceManager.SERVER);
    }

    static PluginStatusInfo status(String name, String description, String _package) {
        PluginStatusInfo status = new PluginStatusInfo();
        status.setPluginName(name);
        status.setDescription(description);
        status.setClasspath("");
        status.setPackage(_package);
        return status;
    }

    static PluginStatusInfo find(PluginStatusInfo[] statuses, String name) {
        for (int i = 0; i < statuses.length; i++) {
            if (statuses[i].getPluginName().equals(name)) {
                return statuses[i];
            }
        }
        return null;
    }

    @Test
    public void serverPluginsAreInsertedAndOthersRemoved() throws Exception {
        Hashtable local = new Hashtable();
        local.put("Retired", status("Retired", "gone", "com.example.retired"));
        PluginStatusInfo[] statuses = new PluginManager("CCM").sendPluginStatus(local);
        assertEquals(PluginStatusInfo.INSERT, find(statuses, "SoftwareDistribution").getAction());
        assertEquals("com.syrerio.ccm.plugin.sd", find(statuses, "SoftwareDistribution").getPackage());
        assertEquals(PluginStatusInfo.REMOVE, find(statuses, "Retired").getAction());
    }

    @Test
    public void aChangedPluginIsUpdatedAndAnEqualOneKept() throws Exception {
        Hashtable local = new Hashtable();
        local.put("SoftwareDistribution", status("SoftwareDistribution", "Software packages and their states on the targets",
                "com.syrerio.ccm.plugin.sd"));
        assertEquals(PluginStatusInfo.NONE, find(new PluginManager("CCM").sendPluginStatus(local), "SoftwareDistribution")
                .getAction());
        local.put("SoftwareDistribution", status("SoftwareDistribution", "older text", "com.syrerio.ccm.plugin.sd"));
        assertEquals(PluginStatusInfo.UPDATE, find(new PluginManager("CCM").sendPluginStatus(local), "SoftwareDistribution")
                .getAction());
    }

    @Test
    public void requestedFilesAreCopiedFromTheServerDirectory() throws Exception {
        byte[] content = { 1, 2, 3, 4 };
        File jar = new File(JRIMPluginManager.pluginDir(), "swd-extra.jar");
        Files.write(jar.toPath(), content);
        PluginStatusInfo status = status("SoftwareDistribution", "", "com.syrerio.ccm.plugin.sd");
        status.setAction(PluginStatusInfo.UPDATE);
        status.addFile("swd-extra.jar", PluginManager.crc32File(jar), 1);
        status.addFile("kept.jar", 0, 0);
        assertTrue(status.isFileDownloadRequested());

        File base = Files.createTempDirectory("gui").toFile();
        new PluginManager("CCM").downloadAndUpdatePluginFiles(new PluginStatusInfo[] { status }, base.getPath());
        assertArrayEquals(content, Files.readAllBytes(new File(base, "plugins/swd-extra.jar").toPath()));
        assertFalse(new File(base, "plugins/kept.jar").exists());
    }
}
