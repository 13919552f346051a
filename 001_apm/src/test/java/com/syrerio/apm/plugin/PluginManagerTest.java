/*
 * Checks how PluginManager compares the console's local plug-in table with the server registry,
 * and how it copies requested plug-in files. setUp builds the change manager framework and
 * registers SoftwareDistribution from its XML descriptor as a server plug-in. sendPluginStatus
 * then returns PluginStatusInfo entries whose action says what to do with each plug-in, and
 * downloadAndUpdatePluginFiles acts on such entries. status and find build and look up those
 * entries.
 */
package com.syrerio.apm.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.ccm.data.CcmDataTest;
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

    @BeforeClass
    public static void setUp() throws Exception {
        CcmDataTest.setUpFramework();
        ConfigurationManager.instance().registerPlugIn("SoftwareDistribution",
                PluginManagerTest.class.getResourceAsStream("/com/syrerio/ccm/plugin/sd/SoftwareDistribution.xml"), null,
                false, PersistenceManager.SERVER);
    }

    /**
     * Only name, description and package are set, with an empty classpath; the comparison tests
     * vary the description alone.
     */
    static PluginStatusInfo status(String name, String description, String _package) {
        PluginStatusInfo status = new PluginStatusInfo();
        status.setPluginName(name);
        status.setDescription(description);
        status.setClasspath("");
        status.setPackage(_package);
        return status;
    }

    /**
     * Linear search by plug-in name; returns null when no entry matches.
     */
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
        // The registry has SoftwareDistribution and the local table has only Retired, so the first
        // is to be inserted and the second removed.
        PluginStatusInfo[] statuses = new PluginManager("CCM").sendPluginStatus(local);
        assertEquals(PluginStatusInfo.INSERT, find(statuses, "SoftwareDistribution").getAction());
        // An inserted plug-in carries the package from the registry's descriptor.
        assertEquals("com.syrerio.ccm.plugin.sd", find(statuses, "SoftwareDistribution").getPackage());
        assertEquals(PluginStatusInfo.REMOVE, find(statuses, "Retired").getAction());
    }

    @Test
    public void aChangedPluginIsUpdatedAndAnEqualOneKept() throws Exception {
        Hashtable local = new Hashtable();
        local.put("SoftwareDistribution", status("SoftwareDistribution", "Software packages and their states on the targets",
                "com.syrerio.ccm.plugin.sd"));
        // A local entry equal in description and package to the registry's gets NONE; in the
        // UPDATE case below only the description differs.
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
        // The file is put in the server's plug-in directory, and its CRC is computed from that
        // same file.
        Files.write(jar.toPath(), content);
        PluginStatusInfo status = status("SoftwareDistribution", "", "com.syrerio.ccm.plugin.sd");
        status.setAction(PluginStatusInfo.UPDATE);
        status.addFile("swd-extra.jar", PluginManager.crc32File(jar), 1);
        // Of the two files, only the one added with 1 is expected in the plugins folder; kept.jar,
        // added with 0 and a zero CRC, is not copied.
        status.addFile("kept.jar", 0, 0);
        assertTrue(status.isFileDownloadRequested());

        // The copy goes under plugins/ of this base directory.
        File base = Files.createTempDirectory("gui").toFile();
        new PluginManager("CCM").downloadAndUpdatePluginFiles(new PluginStatusInfo[] { status }, base.getPath());
        assertArrayEquals(content, Files.readAllBytes(new File(base, "plugins/swd-extra.jar").toPath()));
        assertFalse(new File(base, "plugins/kept.jar").exists());
    }
}
