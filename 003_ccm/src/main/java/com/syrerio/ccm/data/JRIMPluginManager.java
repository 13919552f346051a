/*
 * Keeps the plug-in registry in the RIM database and loads registered plug-ins into the shared
 * plug-in class loader. Reads go through QueryTableDescription result sets: each CCM_PLUGIN row
 * becomes a Plugin, and its CCM_PLUGIN_FILES rows are attached as "name;crc" strings, which
 * enablePlugins later splits to extend the class path. Writes run on the CCMRIM_Session as
 * startTransaction, then the RIM_Session changes, then commitTransaction and endTransaction, with
 * rollback and a logged CCMPersistenceException on any failure. Component lookups share one
 * CCM_COMP query and add a filter fragment built from escaped literals. Registration of a
 * component also walks its linked components recursively.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.RIM.val_row;
import com.syrerio.rim.RIM_Session;

import java.io.File;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The server plug-in repository: the plug-ins registered in the RIM database (CCM_PLUGIN,
 * CCM_PLUGIN_FILES) and their configuration components (CCM_COMP; the panel, bundle and icon of
 * a component class are COMP_ATTRIBUTES rows of its COMP_KEY).
 *
 * @see JRIMManager
 */
public class JRIMPluginManager implements CCMPluginManager, CCMDbConstants {
    /**
     * Used only for transaction control; the RIM_Session and label below are taken from it in
     * setConnection so all three stay in step.
     */
    private CCMRIM_Session connection;
    private RIM_Session session;
    /**
     * Passed to every QueryTableDescription to pick the RIM the tables belong to.
     */
    private String rimLabel;

    static Trace trace = new Trace("JRIMPluginManager");
    static Log CCMlog = Log.getInstance();
    /**
     * Shares the message bundle of AbstractPersistent, so the log codes used here ("0090", "0104",
     * "0105", "0107") are resolved from that bundle.
     */
    static private ResourceBundle nlsResources = AbstractPersistent.nlsResources;

    JRIMPluginManager(CCMRIM_Session conn) {
        setConnection(conn);
    }

    /**
     * Replaces the connection and re-derives the session and label from it; callers switching
     * databases must go through here rather than setting fields one by one.
     */
    void setConnection(CCMRIM_Session conn) {
        connection = conn;
        session = conn.getRimSession();
        rimLabel = conn.getRimLabel();
    }

    /**
     * Reads every registered plug-in from the database and hands the list to the static overload,
     * so a database failure surfaces before the class loader is touched.
     */
    public void enablePlugins() throws CCMPersistenceException {
        trace.trace(4, "enablePlugins() >>>>>>> Entry");
        enablePlugins(getPluginList());
        trace.trace(4, "enablePlugins() <<<<<<< Exit");
    }

    //appends the class path and the files of the plug-ins to the plug-in class loader
    static void enablePlugins(Vector plugins) {
        trace.trace(4, "enablePlugins(Vector) >>>>>>> Entry");
        // The class loader is a single shared instance, so paths appended here add to whatever
        // earlier calls already appended.
        CCMPluginClassLoader classLoader = CCMPluginClassLoader.getClassLoaderInstance();
        for (int i = 0; i < plugins.size(); i++) {
            Plugin plugin = (Plugin)plugins.elementAt(i);
            // A plug-in's own class path goes in first, ahead of its files; a null class path is
            // simply skipped.
            if (plugin.getClasspath() != null) {
                classLoader.appendClasspath(plugin.getClasspath());
            }
            Vector files = plugin.files();
            for (int j = 0; j < files.size(); j++) {
                String file = (String)files.elementAt(j);
                // Each entry must carry the "name;crc" form that selectPlugins builds; with no ';'
                // indexOf gives -1 and substring throws. Only the name part is kept, e.g.
                // "ccm.jar;12345" becomes "ccm.jar".
                file = file.substring(0, file.indexOf(';'));
                //a file without an absolute path is in the plug-in directory
                if (!new File(file).isAbsolute()) {
                    // pluginDir always ends with a separator, so plain concatenation yields a full
                    // path, e.g. "ccm.jar" becomes "<plug-in dir>/ccm.jar".
                    file = pluginDir() + file;
                }
                trace.trace(4, "adding file " + file);
                classLoader.appendClasspath(file);
            }
        }
        trace.trace(4, "enablePlugins(Vector) <<<<<<< Exit");
    }

    //the directory of the plug-in files, as PluginImporter resolves it
    public static String pluginDir() {
        // Picks the first of three roots that is set: TME.bindir, then LCFROOT, then the working
        // directory. With TME.bindir "/opt/bin" and no TME.lcfbindir on a "/" system the result is
        // "/opt/bin/TME/CCM/GUI/"; with TME.lcfbindir set the "TME" step is left out, giving
        // "/opt/bin/CCM/GUI/".
        String dir = System.getProperty("TME.bindir");
        if (dir != null) {
            if (System.getProperty("TME.lcfbindir") == null) {
                dir += File.separator + "TME";
            }
            dir += File.separator + "CCM" + File.separator + "GUI";
        } else if (System.getProperty("LCFROOT") != null) {
            dir = System.getProperty("LCFROOT") + File.separator + "web" + File.separator + "CCM";
        } else {
            dir = System.getProperty("user.dir");
        }
        return dir + File.separator;
    }

    /**
     * A null where clause makes selectPlugins return every registered plug-in.
     */
    public Vector getPluginList() throws CCMPersistenceException {
        return selectPlugins(null);
    }

    public Hashtable loadPluginMap() throws CCMPersistenceException {
        return pluginMap(getPluginList());
    }

    //the plug-ins keyed by name
    static Hashtable pluginMap(Vector plugins) {
        // Hashtable.put replaces on equal keys, so with two plug-ins of the same name the later
        // one in the vector is the one kept.
        Hashtable map = new Hashtable();
        for (int i = 0; i < plugins.size(); i++) {
            map.put(((Plugin)plugins.elementAt(i)).getName(), plugins.elementAt(i));
        }
        return map;
    }

    public Plugin getPlugin(String pluginName) throws CCMPersistenceException {
        // The name is escaped before it goes into the literal; when several rows match, only the
        // first read is returned, and null when none do.
        Vector plugins = selectPlugins("APP_NAME = '" + JRIMManager.escapeLiteral(pluginName) + "'");
        return (plugins.size() > 0) ? (Plugin)plugins.elementAt(0) : null;
    }

    //reads the plug-ins matching the where clause (null: all) with their files
    private Vector selectPlugins(String whereClause) throws CCMPersistenceException {
        trace.trace(4, "selectPlugins(String) >>>>>>> Entry");
        Vector plugins = new Vector();
        try {
            QueryTableDescription tab = new QueryTableDescription(rimLabel, CCM_PLUGIN, T_CCM_PLUGIN);
            // A QueryParameters built from null means no filter; getPlugin passes a clause to
            // narrow the result.
            ResultSet rs = tab.createResultSet(session, new QueryParameters(whereClause), 200);
            while (rs.next()) {
                // APP_NAME is trimmed without a null check while the other columns go through the
                // null-tolerant trim; a null name would throw and be reported as the generic
                // "0090" failure below.
                Plugin plugin = new Plugin(rs.getString(APP_NAME).trim(), trim(rs.getString(CLASSPATH)),
                        trim(rs.getString(DESCRIPTION)), trim(rs.getString(PACKAGE)));
                // One extra query per plug-in row fetches its files, so the cost grows with the
                // number of plug-ins.
                QueryTableDescription files = new QueryTableDescription(rimLabel, CCM_PLUGIN_FILES,
                        T_CCM_PLUGIN_FILES);
                ResultSet frs = files.createResultSet(session, new QueryParameters("APP_NAME = '" +
                        JRIMManager.escapeLiteral(plugin.getName()) + "'"), 200);
                while (frs.next()) {
                    // A null CRC32 is concatenated as the text "null" after the ';'.
                    plugin.addFile(frs.getString(FILE_NAME).trim() + ";" + trim(frs.getString(CRC32)));
                }
                plugins.addElement(plugin);
            }
        } catch (Exception e) {
            System.out.println("Exception caught in selectPlugins: " + e);
            CCMlog.log("0090", nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0090", nlsResources));
        }
        trace.trace(4, "selectPlugins(String) <<<<<<< Exit");
        return plugins;
    }

    private static String trim(String value) {
        // Null passes through unchanged, so absent columns stay null instead of throwing.
        return (value == null) ? null : value.trim();
    }

    public void registerPlugin(Plugin plugin, boolean enable) throws CCMPersistenceException {
        trace.trace(4, "registerPlugin(Plugin, boolean) >>>>>>> Entry");
        String name = plugin.getName();
        // An existing registration is either kept untouched (enable false) or dropped and rebuilt
        // from the given Plugin (enable true).
        if (getPlugin(name) != null) {
            if (!enable) {
                trace.trace(3, "plugin " + name + " already registered");
                trace.trace(4, "registerPlugin(Plugin, boolean) <<<<<<< Exit");
                return;
            }
            // The delete commits in its own transaction before the insert starts, so a failure in
            // insertPluginEntry leaves the plug-in removed.
            deletePlugin(name);
        }
        insertPluginEntry(plugin);
        // Each component is registered under the plug-in name, which becomes the APP_NAME of its
        // CCM_COMP rows.
        Vector components = plugin.components();
        for (int i = 0; i < components.size(); i++) {
            registerConfigurationComponent((ConfigurationComponent)components.elementAt(i), name, enable);
        }
        trace.trace(4, "registerPlugin(Plugin, boolean) <<<<<<< Exit");
    }

    public void removePlugin(String pluginName) throws CCMPersistenceException {
        trace.trace(4, "removePlugin(String) >>>>>>> Entry");
        Object[] args = { pluginName };
        int used = 0;
        try {
            //a plug-in whose classes are used by a stored model cannot be removed
            String where = "TYPE IN (SELECT COMP_CLASS FROM CCM_COMP WHERE APP_NAME = '" +
                    JRIMManager.escapeLiteral(pluginName) + "')";
            // Sums rows of the three model tables whose TYPE is one of the plug-in's component
            // classes; for example 2 elements, 0 subscribers and 1 dependency give 3, and removal
            // is refused with log code "0107" naming the plug-in.
            used = session.getRowCount(ELEMENT, where) + session.getRowCount(SUBSCRIBER, where) +
                    session.getRowCount(DEPENDENCY, where);
        } catch (Exception e) {
            System.out.println("Exception caught in removePlugin: " + e);
            throw new CCMPersistenceException(e.getMessage());
        }
        // The check and the delete are separate steps; no transaction covers both.
        if (used > 0) {
            CCMlog.log("0107", args, nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0107", args, nlsResources));
        }
        deletePlugin(pluginName);
        trace.trace(4, "removePlugin(String) <<<<<<< Exit");
    }

    //deletes the plug-in, its files and its components
    private void deletePlugin(String pluginName) throws CCMPersistenceException {
        trace.trace(4, "deletePlugin(String) >>>>>>> Entry");
        String app = "APP_NAME = '" + JRIMManager.escapeLiteral(pluginName) + "'";
        try {
            connection.startTransaction();
            // Attributes go first because their condition reads CCM_COMP, which is emptied of this
            // plug-in's rows next. An attribute row survives when some other plug-in's CCM_COMP
            // row has the same COMP_KEY, so shared classes keep their panel, bundle and icon.
            session.delete_rows(COMP_ATTRIBUTES, "COMP_ID IN (SELECT COMP_KEY FROM CCM_COMP WHERE " + app +
                    ") AND COMP_ID NOT IN (SELECT COMP_KEY FROM CCM_COMP WHERE NOT " + app + ")");
            session.delete_rows(CCM_COMP, app);
            session.delete_rows(CCM_PLUGIN_FILES, app);
            // The CCM_PLUGIN row is removed last, after its components and files.
            session.delete_rows(CCM_PLUGIN, app);
            connection.commitTransaction();
            connection.endTransaction();
        } catch (Exception e) {
            System.out.println("Exception caught in deletePlugin: " + e);
            // Rolls back the partial delete; if the rollback itself fails, its exception replaces
            // the original one.
            rollback();
            throw new CCMPersistenceException(e.getMessage());
        }
        trace.trace(4, "deletePlugin(String) <<<<<<< Exit");
    }

    private void rollback() throws CCMPersistenceException {
        try {
            // Any rollback failure is rethrown with only its message, so the caller's original
            // error is lost in that case.
            connection.rollbackTransaction();
        } catch (Exception ex) {
            System.out.println("rollback failed: " + ex);
            throw new CCMPersistenceException(ex.getMessage());
        }
    }

    public void insertPluginEntry(Plugin plugin) throws CCMPersistenceException {
        trace.trace(4, "insertPluginEntry(Plugin) >>>>>>> Entry");
        try {
            val_row[] row = new val_row[1];
            // The row is created for four fields, matching the four add_field calls below.
            row[0] = RIM_Session.create_row(CCM_PLUGIN, 4);
            RIM_Session.add_field(row[0], APP_NAME, plugin.getName());
            RIM_Session.add_field(row[0], CLASSPATH, plugin.getClasspath());
            RIM_Session.add_field(row[0], DESCRIPTION, plugin.getDescription());
            RIM_Session.add_field(row[0], PACKAGE, plugin.getPackage());
            connection.startTransaction();
            // The plug-in row and its file rows are inserted in one transaction, so either both
            // are stored or neither is.
            session.insert_rows(row);
            insertFiles(plugin);
            connection.commitTransaction();
            connection.endTransaction();
        } catch (Exception e) {
            System.out.println("Exception caught in insertPluginEntry: " + e);
            rollback();
            Object[] args = { plugin.getName() };
            CCMlog.log("0104", args, nlsResources);
            // All failures, including a duplicate name, are reported as log code "0104" with the
            // plug-in name.
            throw new CCMPersistenceException(CCMlog.getLog("0104", args, nlsResources));
        }
        trace.trace(4, "insertPluginEntry(Plugin) <<<<<<< Exit");
    }

    //inserts the "name;crc" file entries of the plug-in
    private void insertFiles(Plugin plugin) throws Exception {
        trace.trace(4, "insertFiles(Plugin) >>>>>>> Entry");
        Vector files = plugin.files();
        // Returning early keeps insert_rows from being called with an empty array.
        if (files.size() == 0) {
            trace.trace(4, "insertFiles(Plugin) <<<<<<< Exit");
            return;
        }
        val_row[] rows = new val_row[files.size()];
        for (int i = 0; i < rows.length; i++) {
            String file = (String)files.elementAt(i);
            int sep = file.indexOf(';');
            rows[i] = RIM_Session.create_row(CCM_PLUGIN_FILES, 3);
            RIM_Session.add_field(rows[i], APP_NAME, plugin.getName());
            // An entry without ';' is stored whole as the file name with CRC32 "0";
            // "ccm.jar;12345" is stored as "ccm.jar" and "12345".
            RIM_Session.add_field(rows[i], FILE_NAME, (sep == -1) ? file : file.substring(0, sep));
            RIM_Session.add_field(rows[i], CRC32, (sep == -1) ? "0" : file.substring(sep + 1));
        }
        // All file rows go in one call; exceptions propagate to the caller, which owns the
        // transaction and the rollback.
        session.insert_rows(rows);
        trace.trace(4, "insertFiles(Plugin) <<<<<<< Exit");
    }

    public void updatePluginEntry(Plugin plugin) throws CCMPersistenceException {
        trace.trace(4, "updatePluginEntry(Plugin) >>>>>>> Entry");
        String app = "APP_NAME = '" + JRIMManager.escapeLiteral(plugin.getName()) + "'";
        try {
            // APP_NAME is not set here because it is the key the update matches on; only the three
            // other columns change.
            val_row row = RIM_Session.create_row(CCM_PLUGIN, 3);
            RIM_Session.add_field(row, CLASSPATH, plugin.getClasspath());
            RIM_Session.add_field(row, DESCRIPTION, plugin.getDescription());
            RIM_Session.add_field(row, PACKAGE, plugin.getPackage());
            connection.startTransaction();
            session.update_rows(row, app);
            // File rows are replaced wholesale rather than merged: old rows are deleted and the
            // current list inserted in the same transaction.
            session.delete_rows(CCM_PLUGIN_FILES, app);
            insertFiles(plugin);
            connection.commitTransaction();
            connection.endTransaction();
        } catch (Exception e) {
            System.out.println("Exception caught in updatePluginEntry: " + e);
            rollback();
            Object[] args = { plugin.getName() };
            CCMlog.log("0104", args, nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0104", args, nlsResources));
        }
        trace.trace(4, "updatePluginEntry(Plugin) <<<<<<< Exit");
    }

    /**
     * Components of type <i>componentName</i> that belong to the element or dependence class
     * <i>pluginName</i> (all of that type when null), keyed by COMP_KEY.
     */
    public Hashtable getConfigurationComponent(String componentName, String pluginName)
            throws CCMPersistenceException {
        return selectClassInfo(componentName, parentClause(pluginName));
    }

    /**
     * Components of type <i>componentName</i> registered by the named plug-ins ("CCM": built in).
     */
    public Hashtable getConfigurationComponent(String componentName, Vector pluginNamesVector)
            throws CCMPersistenceException {
        return selectClassInfo(componentName, appClause(pluginNamesVector));
    }

    public Hashtable getComponentInfo(String pluginName, String targetName)
            throws CCMPersistenceException {
        return selectComponentInfo(pluginName, parentClause(targetName));
    }

    public Hashtable getComponentInfo(String pluginName, Vector targetNamesVector)
            throws CCMPersistenceException {
        return selectComponentInfo(pluginName, appClause(targetNamesVector));
    }

    private static String parentClause(String parentRef) {
        // Null means no parent filter, which returns components of every parent.
        return (parentRef == null) ? "" : " AND PARENT_REF = '" + JRIMManager.escapeLiteral(parentRef) + "'";
    }

    private static String appClause(Vector names) {
        // The list opens with an empty literal so the SQL stays valid for an empty vector; names
        // "CCM" and "X" give " AND APP_NAME IN ('', 'CCM', 'X')".
        String clause = " AND APP_NAME IN (''";
        for (int i = 0; i < names.size(); i++) {
            clause += ", '" + JRIMManager.escapeLiteral((String)names.elementAt(i)) + "'";
        }
        return clause + ")";
    }

    //the rows of the given type and clause, keyed by COMP_KEY
    private Hashtable selectComponentInfo(String type, String clause) throws CCMPersistenceException {
        trace.trace(4, "selectComponentInfo(String, String) >>>>>>> Entry");
        Hashtable result = new Hashtable();
        try {
            QueryTableDescription tab = new QueryTableDescription(rimLabel, CCM_COMP, T_CCM_COMP);
            // The clause is appended as is, so it must start with " AND" or be empty, as both
            // helpers above produce.
            ResultSet rs = tab.createResultSet(session, new QueryParameters("COMP_TYPE = '" +
                    JRIMManager.escapeLiteral(type) + "'" + clause), 200);
            while (rs.next()) {
                // COMP_KEY, COMP_CLASS and APP_NAME are trimmed without null checks; a null in any
                // of them ends the whole read as a "0090" failure.
                ComponentInfo info = new ComponentInfo(rs.getString(COMP_KEY).trim(),
                        rs.getString(COMP_CLASS).trim(), type, rs.getString(APP_NAME).trim());
                info.setParentRef(trim(rs.getString(PARENT_REF)));
                info.setDescription(trim(rs.getString(DESCRIPTION)));
                // Rows sharing a COMP_KEY collapse to the last one read.
                result.put(info.getCompKey(), info);
            }
        } catch (Exception e) {
            System.out.println("Exception caught in selectComponentInfo: " + e);
            CCMlog.log("0090", nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0090", nlsResources));
        }
        trace.trace(4, "selectComponentInfo(String, String) <<<<<<< Exit");
        return result;
    }

    //the class information of the rows of the given type and clause, keyed by COMP_KEY
    private Hashtable selectClassInfo(String type, String clause) throws CCMPersistenceException {
        trace.trace(4, "selectClassInfo(String, String) >>>>>>> Entry");
        Hashtable result = new Hashtable();
        // Reuses the component query, then fetches attributes per component, so each component
        // costs one more query.
        Hashtable infos = selectComponentInfo(type, clause);
        Enumeration components = infos.elements();
        try {
            while (components.hasMoreElements()) {
                ComponentInfo comp = (ComponentInfo)components.nextElement();
                ClassInfo info = new ClassInfo();
                info.setClassName(comp.getCompClass());
                info.setClassDescription(comp.getDescription());
                // Marks the class as default when it was registered under DEF_APP_NAME rather than
                // by a plug-in.
                info.setDefaultClass(DEF_APP_NAME.equals(comp.getAppName()));
                QueryTableDescription tab = new QueryTableDescription(rimLabel, COMP_ATTRIBUTES,
                        T_COMP_ATTRIBUTES);
                ResultSet rs = tab.createResultSet(session, new QueryParameters("COMP_ID = '" +
                        JRIMManager.escapeLiteral(comp.getCompKey()) + "'"), 200);
                while (rs.next()) {
                    String name = rs.getString(ATTR_NAME).trim();
                    String value = trim(rs.getString(ATTR_VALUE));
                    // Only the "panel", "bundle" and "icon" attributes are read; any other
                    // attribute name is ignored.
                    if (name.equals("panel")) {
                        info.setPanelName(value);
                    } else if (name.equals("bundle")) {
                        info.setBundle(value);
                    } else if (name.equals("icon")) {
                        info.setIcon(value);
                    }
                }
                // Keyed by COMP_KEY, the same keys the component query used, so callers can match
                // ClassInfo to ComponentInfo.
                result.put(comp.getCompKey(), info);
            }
        } catch (Exception ex) {
            System.out.println("Exception caught in selectClassInfo: " + ex);
            CCMlog.log("0090", nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0090", nlsResources));
        }
        trace.trace(4, "selectClassInfo(String, String) <<<<<<< Exit");
        return result;
    }

    /**
     * Stores the component of plug-in <i>componentName</i>, its factories and its linked
     * (dependence) components.
     */
    public void registerConfigurationComponent(ConfigurationComponent componentInput, String componentName,
            boolean enable) throws CCMPersistenceException {
        trace.trace(4, "registerConfigurationComponent(ConfigurationComponent, String, boolean) >>>>>>> Entry");
        // All rows are built before the transaction starts; with no ClassInfo only the factory
        // rows are stored.
        ClassInfo info = componentInput.getClassInfo();
        Vector rows = new Vector();
        Vector attributes = new Vector();
        if (info != null) {
            String parentRef = null;
            ConfigurationComponent parent = componentInput.getParentComponent();
            if (parent != null && parent.getClassInfo() != null) {
                // The parent reference is the parent's class name, the same value stored as that
                // parent's COMP_KEY below.
                parentRef = parent.getClassInfo().getClassName();
            }
            // A class component uses its class name as both COMP_KEY and COMP_CLASS; this is why
            // attributes refer to it by class name through COMP_ID.
            rows.addElement(compRow(info.getClassName(), componentInput.getComponentType(), info.getClassName(),
                    parentRef, null, componentName));
            String[][] attrs = { { "panel", info.getPanelName() }, { "bundle", info.getBundle() },
                                 { "icon", info.getIcon() } };
            for (int i = 0; i < attrs.length; i++) {
                // Null attribute values produce no row, so a class without an icon gets no "icon"
                // attribute.
                if (attrs[i][1] != null) {
                    val_row row = RIM_Session.create_row(COMP_ATTRIBUTES, 3);
                    RIM_Session.add_field(row, COMP_ID, info.getClassName());
                    RIM_Session.add_field(row, ATTR_NAME, attrs[i][0]);
                    RIM_Session.add_field(row, ATTR_VALUE, attrs[i][1]);
                    attributes.addElement(row);
                }
            }
        }
        Vector factories = componentInput.getCompInfoList();
        for (int i = 0; i < factories.size(); i++) {
            ComponentInfo factory = (ComponentInfo)factories.elementAt(i);
            // Factory rows keep their own key, type, class, parent and description; only APP_NAME
            // is forced to the plug-in name.
            rows.addElement(compRow(factory.getCompKey(), factory.getCompType(), factory.getCompClass(), factory.getParentRef(),
                    factory.getDescription(), componentName));
        }
        try {
            connection.startTransaction();
            if (info != null) {
                //the attributes of a class shared with another plug-in are replaced
                session.delete_rows(COMP_ATTRIBUTES, "COMP_ID = '" + JRIMManager.escapeLiteral(info.getClassName()) + "'");
            }
            // Attribute rows are appended after the component rows so one insert_rows call writes
            // everything.
            rows.addAll(attributes);
            // With no class info and no factories nothing is inserted, yet the transaction is
            // still committed.
            if (rows.size() > 0) {
                val_row[] array = new val_row[rows.size()];
                rows.copyInto(array);
                session.insert_rows(array);
            }
            connection.commitTransaction();
            connection.endTransaction();
        } catch (Exception e) {
            System.out.println("Exception caught in registerConfigurationComponent: " + e);
            rollback();
            // The message names the class when there is one, otherwise the plug-in name.
            Object[] args = { (info != null) ? info.getClassName() : componentName };
            CCMlog.log("0105", args, nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0105", args, nlsResources));
        }
        // Linked components are registered only after this transaction commits, each in its own
        // transaction, so a failure deep in the chain leaves the earlier ones stored.
        Vector linked = componentInput.getLinkedComponents();
        for (int i = 0; i < linked.size(); i++) {
            registerConfigurationComponent((ConfigurationComponent)linked.elementAt(i), componentName, enable);
        }
        trace.trace(4, "registerConfigurationComponent(ConfigurationComponent, String, boolean) <<<<<<< Exit");
    }

    private static val_row compRow(String key, String type, String className, String parentRef,
            String description, String appName) {
        // The row is created for six fields, one per add_field call; nulls are passed through as
        // given.
        val_row row = RIM_Session.create_row(CCM_COMP, 6);
        RIM_Session.add_field(row, COMP_KEY, key);
        RIM_Session.add_field(row, COMP_TYPE, type);
        RIM_Session.add_field(row, COMP_CLASS, className);
        RIM_Session.add_field(row, PARENT_REF, parentRef);
        RIM_Session.add_field(row, DESCRIPTION, description);
        RIM_Session.add_field(row, APP_NAME, appName);
        return row;
    }
}
