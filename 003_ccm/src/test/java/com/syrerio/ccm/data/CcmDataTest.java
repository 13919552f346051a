/*
 * Exercises the change manager's data layer against databases and configuration files kept in a
 * temporary directory. The class setup runs once. It fills in any unset system properties, copies
 * the DTDs and table file into the GUI folder, and then takes the ConfigurationManager singleton
 * that all tests share through cfg. Tests build models with newModel and webSubscriber, then save
 * or serialize them and read them back through getRoots/getRoot, the importer, or direct SQL via
 * database. Each test uses its own model and endpoint names because they all write to the same ccm
 * database. Several tests call cfg.resetConnection between a save and the read that checks it, and
 * again at the end.
 */
package com.syrerio.ccm.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;

import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Trace;

import org.h2.tools.RunScript;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The change manager's data layer on a throw-away database made from the shipped ccm.sql (the RIM
 * stand-in creates it in rim.dir), with confccm.xml in a throw-away TMESysdir.
 */
public class CcmDataTest {

    /**
     * Fully qualified class name, passed to the factory as a component type and compared with the
     * runtime class of what is read back.
     */
    static final String SWD_ELEMENT = "com.syrerio.ccm.plugin.sd.data.SWDElement";
    /**
     * Also the TYPE value stored in the SUBSCRIBER table, which is why the SQL in
     * aSubscriberWhoseClassIsGoneIsReadBackOnce can select on it.
     */
    static final String STATIC = "com.syrerio.ccm.data.StaticSubscriber";
    /**
     * Classpath resource paths of plug-in descriptors, opened through descriptor().
     */
    static final String SD = "/com/syrerio/ccm/plugin/sd/SoftwareDistribution.xml";
    static final String INV = "/com/syrerio/ccm/plugin/inv/InventoryData.xml";
    /**
     * Set once in setUp and shared by every test in the class.
     */
    static ConfigurationManager cfg;

    @BeforeClass
    public static void setUp() throws Exception {
        // Runs before instance() so the properties and GUI files are in place before the singleton
        // is first created.
        setUpFramework();
        cfg = ConfigurationManager.instance();
        assertNotNull(cfg);
    }

    /**
     * A throw-away TMESysdir (confccm.xml), rim.dir (databases) and TME.bindir (those not set
     * already) with the shipped model.dtd, ccm_plugin.dtd and stable.xml in its TME/CCM/GUI; the
     * work directory is its ../ccm. The login is root's of the shipped framework.xml.
     */
    public static void setUpFramework() throws Exception {
        // A new directory is made on every call, but it is only used for properties that are still
        // unset. A second call in the same JVM, from TmeTargetsTest, leaves it unused.
        File dir = Files.createTempDirectory("ccmdata").toFile();
        // Key/value pairs; TME.bindir defaults to a bin subdirectory of the same temporary
        // directory.
        String[][] defaults = { { "rim.dir", dir.getPath() }, { "TMESysdir", dir.getPath() },
                                { "TME.bindir", new File(dir, "bin").getPath() }, { "TMEUser", "root" },
                                { "TMEPswd", "secret" } };
        for (String[] setting : defaults) {
            // Values given with -D on the JVM command line win, and a repeated call keeps the
            // first call's paths.
            if (System.getProperty(setting[0]) == null) {
                System.setProperty(setting[0], setting[1]);
            }
        }
        // Read back from the property rather than from dir, so an externally supplied TME.bindir
        // is honoured.
        File gui = new File(System.getProperty("TME.bindir"), "TME/CCM/GUI");
        gui.mkdirs();
        // With the defaults this is <tmp>/bin/../ccm, that is <tmp>/ccm, a sibling of bin.
        new File(System.getProperty("TME.bindir"), "../ccm").mkdirs();
        for (String name : new String[] { "model.dtd", "ccm_plugin.dtd", "stable.xml" }) {
            // Files.copy without REPLACE_EXISTING throws if the target exists, so the check lets
            // the method run more than once.
            if (!new File(gui, name).exists()) {
                Files.copy(CcmDataTest.class.getResourceAsStream("/TME/CCM/GUI/" + name), new File(gui, name).toPath());
            }
        }
    }

    static InputStream descriptor(String path) {
        // The leading slash makes the path absolute on the classpath; the result is null if the
        // resource is absent.
        return CcmDataTest.class.getResourceAsStream(path);
    }

    /**
     * Builds an unsaved model with one element office^1.0 in desired state IC--- and one static
     * subscriber ep-linux1; several tests assert exactly these values.
     */
    static ReferenceModel newModel(String name, String version) {
        CcmFactory factory = new CcmFactory();
        ReferenceModel model = (ReferenceModel) factory.makeReferenceModel(name, version);
        IElement element = (IElement) factory.makeReferenceModelComponent("office^1.0", SWD_ELEMENT);
        element.setDesiredState("IC---");
        model.addElement(element);
        ISubscriber subscriber = (ISubscriber) factory.makeReferenceModelComponent("ep-linux1", STATIC);
        model.addSubscriber(subscriber);
        return model;
    }

    /**
     * A web subscriber holding one static subscriber, both named after the endpoint.
     */
    private static FilterSubscriber webSubscriber(String endpoint) {
        // The factory returns the web subscriber already holding one STATIC member at index 0 of
        // getSubscriber(). Giving both the same name makes a NAME query match two rows once saved.
        FilterSubscriber web = (FilterSubscriber) new CcmFactory().makeFilterSubscriber("com.syrerio.ccm.data.WebSubscriber", STATIC);
        web.setName(endpoint);
        ((ISubscriber) web.getSubscriber().get(0)).setName(endpoint);
        return web;
    }

    /**
     * The key getRoots gives the top model of that name, as the commands look it up.
     */
    private static String rootKey(String name) throws Exception {
        // Scans every root and returns the matching key, or null when no root has that name.
        Hashtable roots = cfg.getRoots(new CcmFactory());
        String key = null;
        for (Enumeration keys = roots.keys(); keys.hasMoreElements();) {
            Object rootKey = keys.nextElement();
            if (((ReferenceModel) roots.get(rootKey)).getName().equals(name)) {
                key = (String) rootKey;
            }
        }
        return key;
    }

    /** A connection to the named database of the stand-in under rim.dir (ccm, planner, inventory). */
    public static Connection database(String name) throws Exception {
        // AUTO_SERVER=TRUE lets this connection open the H2 file while the data layer has it open
        // too; MODE=DB2 matches the dialect the schema is written for.
        return DriverManager.getConnection("jdbc:h2:" + System.getProperty("rim.dir") + "/" + name + ";MODE=DB2;AUTO_SERVER=TRUE", "rim", "rim");
    }

    @Test
    public void modelSavedAndReadBack() throws Exception {
        cfg.getRoots(new CcmFactory());
        ReferenceModel model = newModel("desktops", "1.0");
        model.setDescription("office desktops");
        ((AbstractPersistent) model).setAttribute("owner", "it");
        model.save();
        // Dropping the connection between save and read makes the checks below go through a new
        // connection.
        cfg.resetConnection();

        // a top model is listed by getRoots and loaded whole by getRoot with its key, as the commands do
        String key = rootKey("desktops");
        assertNotNull(key);
        ReferenceModel read = cfg.getRoot(new CcmFactory(), key);
        assertEquals("desktops", read.getName());
        assertEquals("office desktops", read.getDescription());
        assertEquals("it", ((AbstractPersistent) read).getAttribute("owner"));
        List elements = read.elements(false);
        assertEquals(1, elements.size());
        IElement element = (IElement) elements.get(0);
        // Comparing the class name checks that the stored type string recreates the plug-in class,
        // not a generic element.
        assertEquals(SWD_ELEMENT, element.getClass().getName());
        assertEquals("office^1.0", element.getName());
        assertEquals("IC---", element.getDesiredState());
        // Only the first subscriber is checked; newModel adds exactly one.
        ISubscriber subscriber = (ISubscriber) read.getSubscribers().nextElement();
        assertEquals(STATIC, subscriber.getClass().getName());
        assertEquals("ep-linux1", subscriber.getName());
        cfg.resetConnection();
    }

    @Test
    public void aSubscriberWhoseClassIsGoneIsReadBackOnce() throws Exception {
        cfg.getRoots(new CcmFactory());
        ReferenceModel model = newModel("booths", "1.0");
        FilterSubscriber web = webSubscriber("ep-ok-2");
        // The model now holds ep-linux1 plus a web subscriber ep-ok-2 whose single member is also
        // named ep-ok-2.
        model.addSubscriber(web);
        model.save();
        cfg.resetConnection();
        // the class of the web subscriber's member is no longer installed
        Connection connection = database("ccm");
        // The TYPE condition restricts the change to the member row. The web subscriber's own row,
        // also named ep-ok-2, keeps its class.
        connection.createStatement().executeUpdate("UPDATE SUBSCRIBER SET TYPE = 'com.syrerio.gone.OldSubscriber' WHERE NAME = 'ep-ok-2' AND TYPE = '" + STATIC + "'");
        connection.close();

        String key = rootKey("booths");
        ReferenceModel read = cfg.getRoot(new CcmFactory(), key);
        // Stays null if no FilterSubscriber comes back, and the size check then fails with a
        // NullPointerException.
        List members = null;
        for (Enumeration subscribers = read.getSubscribers(); subscribers.hasMoreElements();) {
            Object subscriber = subscribers.nextElement();
            if (subscriber instanceof FilterSubscriber) {
                members = ((FilterSubscriber) subscriber).getSubscriber();
            }
        }
        // The member whose class is unknown still appears exactly once, neither dropped nor
        // duplicated.
        assertEquals(1, members.size());
        cfg.resetConnection();
    }

    @Test
    public void pluginRegisteredAndListed() throws Exception {
        cfg.registerPlugIn("SoftwareDistribution", descriptor(SD),
                null, false, PersistenceManager.SERVER);
        CCMPluginManager server = ConfigurationManager.getPersistenceManager().getPluginManager(PersistenceManager.SERVER);
        Plugin plugin = server.getPlugin("SoftwareDistribution");
        assertNotNull(plugin);
        assertEquals("com.syrerio.ccm.plugin.sd", plugin.getPackage());
        boolean listed = false;
        Vector list = server.getPluginList();
        for (int i = 0; i < list.size(); i++) {
            // The |= keeps listed true once a match is seen, so the position in the list does not
            // matter.
            listed |= ((Plugin) list.elementAt(i)).getName().equals("SoftwareDistribution");
        }
        assertTrue(listed);

        // the element class with its panel, its dependences and its factories
        Vector names = new Vector();
        names.addElement("SoftwareDistribution");
        // Returns a map keyed by class name for the plug-ins named in the vector.
        ClassInfo element = (ClassInfo) server.getConfigurationComponent("element", names).get(SWD_ELEMENT);
        assertEquals("com.syrerio.ccm.plugin.sd.gui.element.SWDElementPanel", element.getPanelName());
        assertEquals(2, server.getConfigurationComponent("dependence", SWD_ELEMENT).size());
        // The factories are keyed by factory class name, and each refers back to the element class
        // it serves.
        ComponentInfo status = (ComponentInfo) server.getComponentInfo("status_factory", SWD_ELEMENT)
                .get("com.syrerio.ccm.plugin.sd.data.DefaultSwdStatusFactory");
        assertEquals(SWD_ELEMENT, status.getParentRef());
        cfg.resetConnection();
    }

    @Test
    public void modelExportedAndImported() throws Exception {
        // Nothing is saved here; export and import go through an in-memory byte array only.
        ReferenceModel model = newModel("servers", "2.0");
        CcmFactory factory = new CcmFactory();
        IElement office = (IElement) model.elements(false).get(0);
        // One prerequisite and one ex-requisite, each built from its plug-in class name.
        office.addDependency((IDependency) factory.makeReferenceModelComponent("runtime^1.0", "com.syrerio.ccm.plugin.sd.data.SWDPreReq"));
        office.addDependency((IDependency) factory.makeReferenceModelComponent("office^0.9", "com.syrerio.ccm.plugin.sd.data.SWDExReq"));
        ReferenceModel child = (ReferenceModel) new CcmFactory().makeReferenceModel("web", "2.1");
        model.addChild(child);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The serialized XML in out is the exact input handed to the importer below.
        new RefModelSerializer().serialize(out, model);

        ReferenceModel imported = new RefModelImporter().importXML(null, new ByteArrayInputStream(out.toByteArray()),
                new CcmFactory(), null);
        assertEquals("servers", imported.getName());
        assertEquals("2.0", imported.getVersion());
        IElement element = (IElement) imported.elements(false).get(0);
        assertEquals("office^1.0", element.getName());
        assertEquals("IC---", element.getDesiredState());
        // both dependencies the file holds, the prerequisite and the ex-requisite
        assertEquals(office.dependencies(), element.dependencies());
        assertEquals("ep-linux1", ((ISubscriber) imported.getSubscribers().nextElement()).getName());
        // contains(name, version) returns non-null when the child model came through the round
        // trip.
        assertNotNull(imported.contains("web", "2.1"));
    }

    @Test
    public void aSubmodelWithATagTheImportDoesNotKnowFailsTheImport() throws Exception {
        // The nested model tills carries an <owner> tag after its version, followed by a second
        // submodel scales.
        final String xml = "<model><name>shops</name><version>1.0</version><model><name>tills</name><version>1.0</version>"
                + "<owner>it</owner></model><model><name>scales</name><version>1.0</version></model></model>";
        // A one-slot holder, because the anonymous thread can only capture final variables; it
        // receives either the imported model or the exception.
        final Object[] result = new Object[1];
        // imported with tracing on, as a console whose trace level is above 0
        Thread traced = new Thread("tracedImport") {
            public void run() {
                try {
                    Trace.initialize(new Trace("CcmDataTest"), "import", ConfigurationManager.getTraceWorkDir(), "2", null);
                    result[0] = new RefModelImporter().importXML(null, new ByteArrayInputStream(xml.getBytes("UTF-8")),
                            new CcmFactory(), null);
                } catch (Exception e) {
                    result[0] = e;
                }
            }
        };
        traced.start();
        // join waits for the thread and makes its write to result[0] visible to this thread before
        // the asserts read it.
        traced.join();
        // String.valueOf puts whatever came back into the failure message, so an unexpectedly
        // successful import shows the model.
        assertTrue(String.valueOf(result[0]), result[0] instanceof Exception);
        assertTrue(((Exception) result[0]).getMessage().indexOf("<owner>") >= 0);
    }

    @Test
    public void aCopyOfAModelChangesApartFromTheOriginal() throws Exception {
        cfg.getRoots(new CcmFactory());
        ReferenceModel model = newModel("printers", "1.0");
        FilterSubscriber web = webSubscriber("ep-ok-1");
        model.addSubscriber(web);
        // All changes below go to the copy; the two asserts that follow check that the original is
        // unaffected.
        ReferenceModel copy = model.cloneRM(new CcmFactory());
        ((AbstractPersistent) copy.elements(false).get(0)).setAttribute("EnableMulticast", "T");
        ((AbstractPersistent) copy.getSubscribers().nextElement()).setAttribute("target_resource_type", "com.syrerio.ccm.data.DeviceType");
        assertNull(((AbstractPersistent) model.elements(false).get(0)).getAttribute("EnableMulticast"));
        assertNull(((AbstractPersistent) model.getSubscribers().nextElement()).getAttribute("target_resource_type"));

        // the copy's web subscriber holds its own copy of what the original's holds, saved with it
        FilterSubscriber copied = (FilterSubscriber) copy.getSubscriberList().get(1);
        // Different objects show that the member was copied rather than shared.
        assertNotSame(web.getSubscriber().get(0), copied.getSubscriber().get(0));
        assertEquals(web.getTargets(), copied.getTargets());
        // Only the copy is ever saved, so the two rows counted are the copy's web subscriber and
        // its member, both named ep-ok-1.
        copy.save();
        Connection connection = database("ccm");
        ResultSet rs = connection.createStatement().executeQuery("SELECT COUNT(*) FROM SUBSCRIBER WHERE NAME = 'ep-ok-1'");
        rs.next();
        assertEquals(2, rs.getInt(1));
        connection.close();
        cfg.resetConnection();
    }

    @Test
    public void onlyAPluginThatNoModelUsesIsRemoved() throws Exception {
        // Both plug-ins are registered, but the laptops model saved next uses only the
        // SoftwareDistribution element.
        cfg.registerPlugIn("SoftwareDistribution", descriptor(SD), null, false, PersistenceManager.SERVER);
        cfg.registerPlugIn("InventoryData", descriptor(INV), null, false, PersistenceManager.SERVER);
        cfg.getRoots(new CcmFactory());
        newModel("laptops", "1.0").save();
        CCMPluginManager server = ConfigurationManager.getPersistenceManager().getPluginManager(PersistenceManager.SERVER);
        try {
            server.removePlugin("SoftwareDistribution");
            fail("a plug-in whose element a model uses was removed");
        } catch (CCMPersistenceException e) {
            // A refused removal must leave the plug-in registered.
            assertNotNull(server.getPlugin("SoftwareDistribution"));
        }
        // InventoryData is used by no saved model here, so its removal succeeds.
        server.removePlugin("InventoryData");
        assertNull(server.getPlugin("InventoryData"));
        Vector names = new Vector();
        names.addElement("InventoryData");
        // Removal also drops the subscriber components the plug-in contributed.
        assertEquals(0, server.getConfigurationComponent("subscriber", names).size());
        cfg.resetConnection();
    }

    @Test
    public void engineRegistersTheWorkDirectoryPluginsAndImportsAModel() throws Exception {
        File work = new File(ConfigurationManager.getTraceWorkDir());
        // REPLACE_EXISTING lets this run again over a descriptor already copied into the work
        // directory.
        Files.copy(descriptor(INV), new File(work, "InventoryData.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new RefModelSerializer().serialize(out, newModel("kiosks", "1.0"));

        // The engine is fed the serialized kiosks model directly; the model is never saved to the
        // database.
        CcmEngine engine = new CcmEngine(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("office^1.0", ((IElement) engine.getElements().get(0)).getName());
        // registered in the client repository, confccm.xml
        Plugin plugin = ConfigurationManager.getPersistenceManager().getPluginManager(PersistenceManager.CLIENT)
                .getPlugin("InventoryData");
        assertEquals("com.syrerio.ccm.plugin.inv", plugin.getPackage());
        cfg.resetConnection();
    }

    @Test
    public void jdbcRootsAreTheModelsWithoutParent() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive while no connection is open,
        // so the manager's own connection sees the schema and rows made here.
        String url = "jdbc:h2:mem:jdbcroots;MODE=DB2;DB_CLOSE_DELAY=-1";
        Connection connection = DriverManager.getConnection(url, "sa", "");
        // ccm.sql creates the schema the JDBC manager queries.
        RunScript.execute(connection, new InputStreamReader(getClass().getResourceAsStream("/com/syrerio/ccm/data/ccm.sql"), "UTF-8"));
        Statement st = connection.createStatement();
        // Row a has PARENT '0' and row b has PARENT NULL; row c has PARENT '1', which makes it a
        // child of a.
        st.executeUpdate("insert into REFERENCE_MODEL (REF_MODEL_ID, NAME, VER, PARENT, IS_LEAF) values ('1', 'a', '1', '0', 0)");
        st.executeUpdate("insert into REFERENCE_MODEL (REF_MODEL_ID, NAME, VER, PARENT, IS_LEAF) values ('2', 'b', '1', NULL, 1)");
        st.executeUpdate("insert into REFERENCE_MODEL (REF_MODEL_ID, NAME, VER, PARENT, IS_LEAF) values ('3', 'c', '1', '1', 1)");

        // the connection settings are shared statics: set them only while the manager connects
        ConnectionInfo info = cfg.getConnectionInfo();
        // Restored in the finally block even if setConnection throws, so other tests keep the
        // configured database.
        String[] saved = { info.getConnectionDriver(), info.getConnectionUrl(), info.getConnectionUser(),
                           info.getConnectionPassword() };
        JDBCManager jdbc = new JDBCManager();
        try {
            info.setConnectionDriver("org.h2.Driver");
            info.setConnectionUrl(url);
            info.setConnectionUser("sa");
            info.setConnectionPassword("");
            jdbc.setConnection(info);
        } finally {
            info.setConnectionDriver(saved[0]);
            info.setConnectionUrl(saved[1]);
            info.setConnectionUser(saved[2]);
            info.setConnectionPassword(saved[3]);
        }
        // Two roots are expected, a and b, so both '0' and NULL count as no parent; they are keyed
        // by REF_MODEL_ID, and c is reached inside root '1'.
        Hashtable roots = jdbc.getRoots(new CcmFactory());
        assertEquals(2, roots.size());
        assertEquals("b", ((ReferenceModel) roots.get("2")).getName());
        assertNotNull(((ReferenceModel) roots.get("1")).contains("c", "1"));
        jdbc.resetConnection();
        connection.close();
    }

    @Test
    public void aStorageFileCutShortIsNoEmptyModelList() throws Exception {
        File storage = File.createTempFile("models", ".xml");
        // The outer model element is never closed, so the file is not well-formed XML.
        Files.write(storage.toPath(), "<model><name>shops</name><version>1.0</version>".getBytes("UTF-8"));
        FileStorageManager files = new FileStorageManager();
        // the connection settings are shared statics: set the url only while the manager connects
        ConnectionInfo info = cfg.getConnectionInfo();
        String saved = info.getConnectionUrl();
        try {
            info.setConnectionUrl(storage.getPath());
            // For the file manager the connection URL is the path of the storage file.
            files.setConnection(info);
        } finally {
            info.setConnectionUrl(saved);
        }
        try {
            // A parse failure must surface as CCMPersistenceException, not as an empty table of
            // roots.
            files.getRoots(new CcmFactory());
            fail("a storage file cut short was read as no models");
        } catch (CCMPersistenceException e) {
        }
        // a missing file holds no models yet
        storage.delete();
        // With the file gone, getRoots gives an empty table rather than an error.
        assertEquals(0, files.getRoots(new CcmFactory()).size());
    }

    @Test
    public void consoleTakesThePluginsOfTheServer() throws Exception {
        cfg.registerPlugIn("SoftwareDistribution", descriptor(SD), null, false, PersistenceManager.SERVER);
        // managePlugins returns the plug-ins the console loaded from the server repository.
        Vector plugins = new CCMGUIPluginManager("CCM", new JLabel(), null).managePlugins(null, null);
        boolean loaded = false;
        for (int i = 0; i < plugins.size(); i++) {
            loaded |= ((Plugin) plugins.elementAt(i)).getName().equals("SoftwareDistribution");
        }
        assertTrue(loaded);
        // and keeps them in its own repository, confccm.xml
        assertNotNull(ConfigurationManager.getPersistenceManager().getPluginManager(PersistenceManager.CLIENT)
                .getPlugin("SoftwareDistribution"));
        cfg.resetConnection();
    }

    @Test
    public void consoleTakesAgainAPluginFileChangedOnItsSide() throws Exception {
        File gui = new File(JRIMPluginManager.pluginDir());
        // The file named in the descriptor's file_list is written in the plug-in directory before
        // registration.
        Files.write(new File(gui, "extras.txt").toPath(), "v1".getBytes("UTF-8"));
        String xml = "<?xml version=\"1.0\"?><!DOCTYPE plugin_registration SYSTEM \"ccm_plugin.dtd\"><plugin_registration>"
                + "<plugin><name>Extras</name><classpath></classpath><package>com.syrerio.ccm.plugin.extras</package></plugin>"
                + "<file_list><file_name>extras.txt</file_name></file_list></plugin_registration>";
        cfg.registerPlugIn("Extras", new ByteArrayInputStream(xml.getBytes("UTF-8")), null, false, PersistenceManager.SERVER);
        File local = new File(gui, "plugins/extras.txt");
        // The console's first pass copies the file into the plugins subdirectory.
        new CCMGUIPluginManager("CCM", new JLabel(), null).managePlugins(null, null);
        assertEquals("v1", new String(Files.readAllBytes(local.toPath()), "UTF-8"));
        Files.write(local.toPath(), "changed".getBytes("UTF-8"));
        // After a local edit, a second pass puts back the registered content, v1.
        new CCMGUIPluginManager("CCM", new JLabel(), null).managePlugins(null, null);
        assertEquals("v1", new String(Files.readAllBytes(local.toPath()), "UTF-8"));
        cfg.resetConnection();
    }

    @Test
    public void consoleLoadsOnlyTheClasspathInsideItsPluginDirectory() throws Exception {
        File gui = new File(JRIMPluginManager.pluginDir());
        // Only this jar lies inside the plugins subdirectory; next lies one level up in the
        // plug-in directory.
        File own = new File(gui, "plugins/shared-own.jar");
        File next = new File(gui, "shared-next.jar");
        CCMPluginManager server = ConfigurationManager.getPersistenceManager().getPluginManager(PersistenceManager.SERVER);
        // Registered straight into the server repository without a descriptor; the classpath joins
        // both jars with the platform path separator.
        server.insertPluginEntry(new Plugin("Shared", own.getPath() + File.pathSeparator + next.getPath(), null,
                "com.syrerio.ccm.plugin.shared"));
        new CCMGUIPluginManager("CCM", new JLabel(), null).managePlugins(null, null);
        List urls = Arrays.asList(CCMPluginClassLoader.getClassLoaderInstance().getURLs());
        assertTrue(urls.contains(own.toURL()));
        assertFalse(urls.contains(next.toURL()));
        // Removed so that later tests which load the server's plug-ins do not meet this entry.
        ConfigurationManager.getPersistenceManager().getPluginManager(PersistenceManager.SERVER).removePlugin("Shared");
        cfg.resetConnection();
    }
}
