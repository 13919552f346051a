/*
 * Loads and stores a tree of reference models through a RIM session by building SQL conditions.
 * Each model carries its elements, their dependencies, its subscribers (which may nest under
 * filters) and name/value attributes. setConnection must run first: it creates the shared trace
 * and log and fills in the connection, session, vendor and label that every query uses. Reads
 * start at getRoot or getRoots and recurse through getReferenceModel; writes go through insert,
 * update and remove methods for each kind, and each wraps its statements in a connection
 * transaction and rolls back when something throws. The static rootId, currentRootID, bkedUpRootID
 * and isUpgrade are shared by every instance.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.RIM.val_row;
import com.syrerio.rim.RIM_Session;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ListIterator;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class Manages the connection to the underlying Database Server and the CRUD operations
 * on the stored data.
 * 
 * @see PersistenceManager
 * @see JRIMSessionManager
 */


public class JRIMManager implements PersistenceManager, CCMDbConstants {
    public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Corp \n5724-C06 \n(C)Copyright Example Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corporation.\n\n";
    /**
     * Session wrapper from JRIMSessionManager that supplies transactions, locking, the vendor and
     * the label. setConnection fills it and resetConnection clears it, so every write method needs
     * setConnection to have run first.
     */
    private CCMRIM_Session connection;
    /**
     * Raw RIM session taken from the wrapper. All queries, inserts, updates and deletes go through
     * it, and a non-null value makes setConnection return at once without reconnecting.
     */
    private RIM_Session session;
    /**
     * Vendor string read from the connection. updateReferenceModel and removeReferenceModel
     * compare it to choose how a LAST_UPDATE timestamp literal is written in a condition.
     */
    private String vendor;
    /**
     * Label passed to every QueryTableDescription this class builds, so each query targets the
     * same RIM.
     */
    private String rimLabel;
    /**
     * Class loader used when the factory returns null for a stored type: Class.forName through it
     * decides whether the type exists or must fall back to a default component.
     */
    private CCMPluginClassLoader cl = CCMPluginClassLoader.getClassLoaderInstance();
    private JRIMSessionManager sessionManager = null;
    private CCMPluginManager pluginManager = null;
    /**
     * Type names met while loading that no class could be found for. Each name is added once, and
     * getRoot replaces the vector, so the list covers only the most recent getRoot call plus any
     * later loads.
     */
    private Vector unknownComponents = new java.util.Vector();
    private Vector pluginList = null;
    private boolean newRegPlugin = false;
    /**
     * Id of the top-level row, normally the dummy root. It is static, so every instance sees the
     * value that the last getRoot, getRoots or insertReferenceModel call set.
     */
    private static String rootId = null;
    /**
     * Root scope used to filter on ROOT_ID and as the fallback ROOT_ID for rows that have none.
     * getRoot, getReferenceModel, insertReferenceModel and the backup and restore methods all
     * change it, and it is shared by all instances.
     */
    private static String currentRootID = null;
    /**
     * Single backup slot for currentRootID. A second bkupCurrentRootID before a restore overwrites
     * the first saved value.
     */
    private static String bkedUpRootID = null;
    /**
     * Set by getRoot when no dummy root exists yet. The next insertReferenceModel for a parentless
     * model consumes it: that model becomes rootId, gets its own id as ROOT_ID, and the flag is
     * reset to false.
     */
    private static boolean isUpgrade = false;
    // The maximum number of rows to insert through a single query
    public static final int MAX_ROWS = 99;
    // The maximum number of attributes to delete through a single query
    public static final int MAX_GROUP = 10;

    //Tracer for debug
    static Trace trace = null;
    //Log for errors and information
    static Log CCMlog = null;
    /**
     * Localized message bundle that supplies the text logged and thrown through CCMlog. It stays
     * null if the static initializer fails to load it.
     */
    static private ResourceBundle nlsResources = null;
    /**
     * Counter added to the current time by getNextID. It is per instance and only grows, one step
     * per generated id.
     */
    int random = 0;

    static {
        // Loads the bundle once, with the default locale, when the class is initialized. A failure
        // is printed and swallowed so that class loading still succeeds.
        try {
            nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.data.DataNLSResources",
                    Locale.getDefault());
        } catch (Exception e) {
            System.out.println("" + "JRIMManager: Resources could not be loaded. " + e);
        }
    }


    /**
     * Protected, so only subclasses and code in this package can create instances.
     */
    protected JRIMManager() {
    }

    /**
     *  Sets the connection's parameters used to connect to the database.
     * 
     *  @param conn	the ConnectionInfo object with the used parameters
     * 
     * @exception CCMPersistenceException thrown if a generic exception 
     * is encountered loading the connection's parameters
     * @see ConnectionInfo
     * @see CCMPersistenceException
     */

    public void setConnection(ConnectionInfo conn) throws CCMPersistenceException {
        // A non-null session means the instance is already connected. A second call is ignored,
        // including its new ConnectionInfo.
        if (session != null) //already connected
            return;

        // The trace and log are static and are created only here, so methods that trace depend on
        // setConnection having run at least once in the process.
        trace = new Trace(getClass().getName());
        trace.trace(4, "setConnection() >>>>>>>> Entry");
        CCMlog = Log.getInstance();
        try {
            trace.trace(4, "getting sessionManager instance");
            // The connection info must be handed to the shared session manager before getSession,
            // which builds the session from it.
            sessionManager = JRIMSessionManager.instance();
            sessionManager.setConnectionInfo(conn);

            // The session manager returns a CCMRIM_Session; the cast ties this class to that
            // wrapper type.
            connection = (CCMRIM_Session)sessionManager.getSession();
            trace.trace(4, "got connection " + connection);
            //pass the new connection to the JRIMPluginManager
            if (pluginManager != null && (pluginManager instanceof JRIMPluginManager)) {
                ((JRIMPluginManager)pluginManager).setConnection(connection);
            }

            // The label, vendor and raw session all come from the same wrapper. If any getter
            // throws, the generic catch below turns it into a 0087 error that carries whatever
            // rimLabel held at that point.
            session = connection.getRimSession();
            trace.trace(4, "got RIMSession " + session);
            vendor = connection.getVendor();
            trace.trace(4, "got vendor " + vendor);
            rimLabel = connection.getRimLabel();
            trace.trace(4, "got rimLabel " + rimLabel);
        } catch (CCMPersistenceException ccme) {
            throw ccme;
        } catch (Exception e) {
            // If the failure happened before rimLabel was read, the logged argument is null or a
            // label from an earlier connection.
            Object[] args = { rimLabel };
            CCMlog.log("0087", args, nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0087", args, nlsResources));
        }
        trace.trace(4, "setConnection() <<<<<<< Exit");
    }

    /**
     * Hands the connection back to the session manager and clears both connection and session, so
     * a later setConnection reconnects instead of returning early.
     */
    public void resetConnection() throws CCMPersistenceException {
        trace.trace(4, "resetConnection() >>>>>>> Entry");
        try {
            if (connection != null) {
                trace.trace(4, "going to release connection " + connection);

                // The fields are cleared only after a successful release. If releaseSession
                // throws, they keep their old values and the call ends with a 0089 error.
                sessionManager.releaseSession(connection);
                connection = null;
                session = null;
            }
        } catch (Exception e) {
            System.out.println("Failed to close connection: " + e);
            CCMlog.log("0089", nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0089", nlsResources));
        }
        trace.trace(4, "resetConnection() <<<<<<< Exit");
    }

    /**
     * Delegates to the connection's lock flag. removeReferenceModel reads this flag to decide
     * whether it owns the transaction or runs inside an outer one.
     */
    public void lockTransaction() {
        connection.lock();
    }

    public boolean checkLockedTransaction() {
        return connection.checkLocked();
    }

    /**
     * Checked failures from unlock are rethrown as RuntimeException that carries only the message,
     * so callers need not declare them.
     */
    public void unlockTransaction() {
        try {
            connection.unlock();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Mode 1 gives a JRIMPluginManager bound to the current connection; any other value gives an
     * XMLPluginManager. Each call replaces the stored manager, and setConnection later passes a
     * new connection only to a JRIMPluginManager.
     */
    public CCMPluginManager getPluginManager(int dataAccessMode) {
        if (dataAccessMode == 1) {
            pluginManager = new JRIMPluginManager(connection);
        } else {
            pluginManager = new XMLPluginManager();
        }

        return pluginManager;
    }

    private static boolean stringToBool(String text) {
        return (text == "true") ? true : false;
    }

    //doubles the single quotes of a value placed inside a quoted SQL literal
    public static String escapeLiteral(String value) {
        if (value == null) {
            return null;
        }
        // Walks the value once and writes an extra quote before each single quote. For example,
        // O'Neil becomes O''Neil, so the value can sit inside '...' in a SQL condition. A null
        // value returns null.
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'') {
                sb.append('\'');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Resolves the stored id of any key kind. If the key already has a data stored id it is
     * returned unchanged. Otherwise the database is searched by the key's own kind, and if that
     * finds nothing a fresh id from getNextID is returned. The result is null only for a key of an
     * unknown kind, which is printed as an invalid table.
     */
    public String getStoredID(KeyPersistent key) throws CCMPersistenceException {
        String id = null, dataStoredID = null;
        try {
            dataStoredID = key.getDataStoredID();
            if (dataStoredID == null) {
                // The order of the instanceof tests matters only if one key class extends another,
                // because the first matching branch wins.
                if (key instanceof KeyReferenceModel) {
                    dataStoredID = getRefID((KeyReferenceModel)key);
                } else if (key instanceof KeyElement) {
                    dataStoredID = getElementID((KeyElement)key);
                } else if (key instanceof KeySubscriber) {
                    dataStoredID = getSubscriberID((KeySubscriber)key);
                } else if (key instanceof KeyDependency) {
                    dataStoredID = getDependencyID((KeyDependency)key);
                } else {
                    System.out.println("Invalid Table");
                    return null;
                }
            }
            // A failed lookup still yields an id: a new time-based one. Callers therefore cannot
            // tell an existing row from a new id by looking at the result.
            id = (dataStoredID == null) ? getNextID() : dataStoredID;
            trace.trace(1, "id for " + key + " is " + id);
        } catch (Exception e) {
            System.out.println("Exception caught in getNextID: " + e);
            // Runtime exceptions thrown by the lookup helpers, such as getRefID's, are also caught
            // here and rethrown as CCMPersistenceException with the same message.
            throw new CCMPersistenceException(e.getMessage());
        }
        return id;
    }

    //generates the ID for a table column.
    //The ID is a Long string and it's intended as an RIM_Session's
    //unique field. It is made using the current time in milliseconds
    //plus a counter.
    private String getNextID() {
        Long nextID = null;

        // Adds the counter to the current milliseconds. For example, at time 1000 with the counter
        // at 0 the id is "1000", and the counter becomes 1; a second call still at 1000 gives
        // "1001".
        nextID = new Long(java.lang.System.currentTimeMillis() + random);
        trace.trace(4, "Random : " + random);
        String retval = nextID.toString();

        // The counter is bumped after the id is built, so consecutive calls in the same
        // millisecond differ by one.
        random++;

        return retval;
    }

    /**
     * Reads every COMP_ATTRIBUTES row whose COMP_ID equals the key's data stored id and returns
     * the trimmed names and values as a Hashtable. When the key has no rows, the table is empty,
     * never null.
     */
    public java.util.Hashtable getAttributes(KeyPersistent key) throws CCMPersistenceException {
        java.util.Hashtable attrTable = new java.util.Hashtable();
        trace.trace(4, "getAttributes(KeyElement) >>>>>>> Entry");
        String modelID = key.getDataStoredID();

        try {
            //build the table representation
            QueryTableDescription tab = new QueryTableDescription(rimLabel, "COMP_ATTRIBUTES",
                    T_COMP_ATTRIBUTES);
            //builds the where clause
            String whereClause = "COMP_ID = " + "'" + modelID + "'";
            trace.trace(4, "where clause is " + whereClause);
            // The condition embeds the stored id as it stands, so the key must already have its
            // data stored id set; a null id gives the literal text 'null'.
            QueryParameters parms = new QueryParameters(whereClause);

            //generates the result set for this query
            ResultSet rs = tab.createResultSet(session, parms, 200);

            // Reads up to the 200 rows the query fetch asks for. A null name or value makes trim
            // throw, and the method reports it as a CCMPersistenceException.
            while (rs.next()) {
                String attributeName = rs.getString("ATTR_NAME").trim();
                String attributeValue = rs.getString("ATTR_VALUE").trim();
                trace.trace(4, "attribute name is  " + attributeName);
                trace.trace(4, "attribute value is " + attributeValue);
                // A name that appears twice keeps the value of the last row read.
                attrTable.put(attributeName, attributeValue);
            }
        } catch (Exception e) {
            System.out.println("Exception caught in getAttributes: " + e);
            throw new CCMPersistenceException(e.getMessage());
        }
        trace.trace(4, "getAttributes(KeyPersistent) <<<<<<< Exit");
        return attrTable;
    }

    /**
     * Finds the REF_MODEL_ID of the first model with the given name and, when the version is
     * non-empty, the same version. The search is limited to the current root scope unless the
     * model is the dummy root. Returns null when no row matches, and wraps any failure in a
     * RuntimeException.
     */
    public String getRefID(ReferenceModel refModelToSearch) {
        String refID = null;

        try {
            //build the table representation
            QueryTableDescription tab = new QueryTableDescription(rimLabel, "REFERENCE_MODEL",
                    T_REFERENCE_MODEL);
            //builds the where clause
            String whereClause = "NAME = " + "'" + escapeLiteral(refModelToSearch.getName()) + "'";
            String version = refModelToSearch.getVersion();
            // An empty or null version adds no VER condition, so any version with that name can
            // match.
            if (version != null && !version.equals("")) {
                whereClause = whereClause + " AND VER = " + "'" +
                        escapeLiteral(refModelToSearch.getVersion()) + "'";
            }

            trace.trace(4, "getRefID: currentRootID is " + currentRootID);
            // The related root id is read here only for the trace; it does not change the
            // condition.
            if (refModelToSearch.getKey() != null) {
                String relatedRootID =
                        ((KeyReferenceModel)refModelToSearch.getKey()).getRelatedRootID();
                trace.trace(4, "getRefID: relatedRootID is " + relatedRootID);
            }
            // For example, name base, version 1 and current root 500 give NAME = 'base' AND VER =
            // '1' AND (ROOT_ID = '500' OR ROOT_ID is null). Rows with no ROOT_ID match in every
            // scope.
            if ((currentRootID != null) && (!refModelToSearch.compareDummyRoot())) {
                whereClause = whereClause + " AND (ROOT_ID = " + "'" + escapeLiteral(currentRootID) +
                        "' OR ROOT_ID is null)";
            }
            trace.trace(4, "getRefID: whereClause is " + whereClause);

            QueryParameters parms = new QueryParameters(whereClause);

            //generates the result set for this query
            ResultSet rs = tab.createResultSet(session, parms, 200);

            // Only the first row is used, so when several rows match, the one returned depends on
            // the order the query returns them in.
            if (rs.next()) {
                refID = rs.getString("REF_MODEL_ID");
            }
        } catch (Exception e) {
            System.out.println(e);
            throw new RuntimeException(e.getMessage());
        }
        return refID;
    }

    /**
     * Resolves the id through the model behind the key, with the same name, version and root scope
     * rules as above.
     */
    public String getRefID(KeyReferenceModel key) {
        return getRefID(key.getModel());
    }

    /**
     * Loads the tree under the stored top-level root with no explicit starting id.
     */
    public ReferenceModel getRoot(CcmFactory factory) throws CCMPersistenceException {
        return getRoot(factory, null);
    }

    /**
     * Returns the tree to work with. If the top-level row is the dummy root, the subtree is loaded
     * from searchID, or from the dummy root when searchID is null. Otherwise a new dummy root is
     * created in memory, any existing root and its subtree are moved under it, and the dummy root
     * is saved and returned.
     */
    public ReferenceModel getRoot(CcmFactory factory, String searchID)
            throws CCMPersistenceException {
        ReferenceModel root = null;
        String name = "";
        String version = "";
        // A new vector per call, so unknown types are counted again for each tree loaded.
        unknownComponents = new java.util.Vector();
        trace.trace(4, "getRoot(id) >>>>>>>> Entry");
        // Stays true unless the first top-level row is the dummy root, so an empty table also
        // leads to creating one.
        boolean needToCreateDummyRoot = true;
        try {
            //build the table representation
            ColumnType[] ids = new ColumnType[3];
            // Only the id, name and version are needed to recognize the dummy root, so the query
            // reads just these three columns.
            ids[0] = ColumnType.newString("REF_MODEL_ID");
            ids[1] = ColumnType.newString("NAME");
            ids[2] = ColumnType.newString("VER");
            QueryTableDescription tab = new QueryTableDescription(rimLabel, "REFERENCE_MODEL", ids);
            //builds the where clause
            String whereClause = "PARENT = " + "'" + "0" + "'" + " OR PARENT is null";
            trace.trace(4, "where clause is " + whereClause);
            QueryParameters parms = new QueryParameters(whereClause);
            //generates the result set for this query
            ResultSet rs = tab.createResultSet(session, parms, 200);
            // Rows whose PARENT is '0' or null count as top-level. Only the first is examined, and
            // rootId is set from it whatever its kind.
            if (rs.next()) {
                //let's get the actual root
                rootId = (rs.getString("REF_MODEL_ID")).trim();
                name = (rs.getString("NAME")).trim();
                String ver = rs.getString("VER");
                if (ver != null) {
                    version = (rs.getString("VER")).trim();
                }
                trace.trace(4, "rootID is " + rootId);
                // The dummy root is recognized only when both the trimmed name and the trimmed
                // version match the ReferenceModel constants; a null VER counts as the empty
                // string.
                if ((name.equals(ReferenceModel.DUMMY_ROOT_NAME)) &&
                        (version.equals(ReferenceModel.DUMMY_ROOT_VERSION))) {
                    //a dummy root has already been added
                    trace.trace(4, "found Dummy Root");
                    needToCreateDummyRoot = false;
                }
            }
            //we are upgrading the code
            if (needToCreateDummyRoot) {
                // Marks the next parentless insert as the new top of the tree.
                // insertReferenceModel reads and resets this flag when it stores the dummy root.
                isUpgrade = true;
                //let's create a Dummy Root
                name = ReferenceModel.DUMMY_ROOT_NAME;
                version = ReferenceModel.DUMMY_ROOT_VERSION;
                java.util.Date lastUpdate = new java.util.Date();

                //build the Dummy Root model and its attributes
                ReferenceModel dummyRoot =
                        (ReferenceModel)factory.makeReferenceModel(name, version);
                dummyRoot.setParent(null);
                dummyRoot.setLastUpdate(lastUpdate);
                dummyRoot.setNew();
                // The old root's id becomes the scope while its subtree is rebuilt, so rows
                // without a ROOT_ID inherit it in getReferenceModel.
                currentRootID = rootId;
                //let's build the tree under that Dummy Root
                if (rootId != null) {
                    //let's rebuild the actual root and its sub-tree
                    root = getReferenceModel(rootId, factory);
                    //move the actual root under the Dummy Root
                    if (root != null) {
                        // The old root gets the dummy root as parent and is flagged as modified,
                        // so saving the dummy root can write the old root again with its new
                        // PARENT.
                        root.setParent(dummyRoot);
                        root.modify();
                        dummyRoot.addChild(root);
                    }
                }
                // The save happens whether or not an old root was found, so the dummy root is
                // written even for an empty table.
                dummyRoot.save();
                root = dummyRoot;
            } else {
                // A given searchID also becomes the current root scope before loading, so scoped
                // lookups during the load use it.
                if (searchID != null) {
                    trace.trace(4, "searchID is " + searchID);
                    currentRootID = searchID;
                    root = getReferenceModel(searchID, factory);
                } else {
                    trace.trace(4, "searchID is null... using " + rootId);
                    trace.trace(4, "currentRootID is " + currentRootID);
                    root = getReferenceModel(rootId, factory);
                }
                // The freshly loaded tree matches the database, so it is marked unmodified. If no
                // row had the requested id, root is null, and the call fails through the generic
                // catch with a 0090 error.
                root.setUnmodified();
            }
        } catch (CCMPersistenceException ccme) {
            System.out.println("CCMPersistenceException caught in getRoot: " + ccme);
            throw ccme;
        } catch (Exception e) {
            System.out.println("Exception caught in getRoot: " + e);
            CCMlog.log("0090", nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0090", nlsResources));
        }
        trace.trace(4, "getRoot(id) <<<<<<< Exit");

        return root;
    }

    /**
     * Returns the top-level models keyed by stored id. If the first top-level row is an ordinary
     * model, only that model is returned. If it is the dummy root, its direct children are
     * returned instead. If there is no top-level row, a dummy root row is inserted and its
     * children, if any, are returned. Children are loaded shallowly: attributes but no elements,
     * subscribers or grandchildren.
     */
    public java.util.Hashtable getRoots(CcmFactory factory) throws CCMPersistenceException {
        java.util.Hashtable actualRoots = new java.util.Hashtable();
        String rootRefId = null;
        // Despite its name, this flag stays true both when the dummy root was found and when it
        // was just inserted, and that is what triggers loading the children below; it becomes
        // false only when an ordinary root was loaded.
        boolean needToCreateDummyRoot = true;
        String id = null;
        trace.trace(4, "getRoots() >>>>>>>> Entry");
        try {
            //build the table representation
            QueryTableDescription tab = new QueryTableDescription(rimLabel, "REFERENCE_MODEL",
                    T_REFERENCE_MODEL);
            //builds the where clause
            String whereClause = "PARENT = " + "'" + "0" + "'" + " OR PARENT is null";
            trace.trace(4, "where clause is " + whereClause);
            QueryParameters parms = new QueryParameters(whereClause);
            //generates the result set for this query
            ResultSet rs = tab.createResultSet(session, parms, 200);
            // As in getRoot, only the first top-level row is examined.
            if (rs.next()) {
                //let's get the actual root
                rootRefId = rs.getString("REF_MODEL_ID");
                String name = (rs.getString("NAME")).trim();
                String ver = rs.getString("VER");
                String descrip = rs.getString("DESCRIP");

                String version = "";
                if (ver != null) {
                    version = ver.trim();
                }

                String description = "";
                if (descrip != null) {
                    description = descrip.trim();
                }
                Timestamp ts = rs.getTimestamp("LAST_UPDATE");
                // For the dummy root itself nothing is added to the result; only its children
                // appear.
                if ((name.equals(ReferenceModel.DUMMY_ROOT_NAME)) &&
                        (version.equals(ReferenceModel.DUMMY_ROOT_VERSION))) {
                    //a dummy root has already been added: its children are loaded below
                } else {
                    trace.trace(4, "creating a ReferenceModel object");
                    ReferenceModel actualRoot =
                            (ReferenceModel)factory.makeReferenceModel(name, version);
                    actualRoot.setDescription(description);
                    //here we also set the key related root
                    trace.trace(4, "Managing reference model attributes");
                    actualRoot.setAttributes(
                            getAttributes((KeyReferenceModel)actualRoot.getKey()));
                    actualRoot.setLastUpdate(ts);
                    actualRoots.put(rootRefId, actualRoot);
                    // The ordinary root was stored under its REF_MODEL_ID as read, without
                    // trimming, unlike the child ids below.
                    needToCreateDummyRoot = false;
                }
            } else {
                //need to create a Dummy Root
                needToCreateDummyRoot = true;

                //let's create a Dummy Root
                java.util.Date d = new java.util.Date();

                // LAST_UPDATE is passed to add_date_field as text in this pattern, the same one
                // the insert and update methods use.
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                String last_update = dateFormatter.format(d);

                val_row[] row = new val_row[1];
                row[0] = RIM_Session.create_row("REFERENCE_MODEL", 8);
                // The new dummy root's id becomes the static rootId, so later parentless inserts
                // get it as their PARENT.
                rootRefId = getNextID();
                rootId = rootRefId;
                id = rootId;
                RIM_Session.add_field(row[0], "REF_MODEL_ID", rootRefId);
                RIM_Session.add_field(row[0], "NAME", ReferenceModel.DUMMY_ROOT_NAME);
                RIM_Session.add_field(row[0], "VER", ReferenceModel.DUMMY_ROOT_VERSION);
                RIM_Session.add_field(row[0], "DESCRIP", "");
                // The dummy root's PARENT is '0', which the top-level query above treats as no
                // parent, and its ROOT_ID is its own id.
                RIM_Session.add_field(row[0], "PARENT", "0");
                RIM_Session.add_date_field(row[0], "LAST_UPDATE", last_update);
                RIM_Session.add_field(row[0], "IS_LEAF", 0);
                // The row has 8 fields, matching the count passed to create_row.
                RIM_Session.add_field(row[0], "ROOT_ID", id);

                trace.trace(4, "... inserting the Dummy Root model");
                // The single-row insert runs in its own transaction on the shared connection.
                connection.startTransaction();
                session.insert_rows(row);
                connection.commitTransaction();
                connection.endTransaction();
            }

            // rootRefId is non-null both when a dummy root was found and when one was inserted, so
            // either case reaches the children query.
            if ((rootRefId != null) && (needToCreateDummyRoot)) {
                rootId = rootRefId;
                //let's get the actual root children
                tab = new QueryTableDescription(rimLabel, "REFERENCE_MODEL", T_REFERENCE_MODEL);
                //builds the where clause
                whereClause = "PARENT = " + "'" + rootRefId + "'";
                trace.trace(4, "where clause is " + whereClause);
                parms = new QueryParameters(whereClause);
                //generates the result set for this query
                rs = tab.createResultSet(session, parms, 200);
                // Each child is keyed by its trimmed id. A later row with the same id replaces an
                // earlier one in the Hashtable.
                while (rs.next()) {
                    id = (rs.getString("REF_MODEL_ID")).trim();
                    String name = (rs.getString("NAME")).trim();
                    String ver = rs.getString("VER");
                    String descrip = rs.getString("DESCRIP");

                    String version = "";
                    if (ver != null) {
                        version = ver.trim();
                    }

                    String description = "";
                    if (descrip != null) {
                        description = descrip.trim();
                    }

                    Timestamp ts = rs.getTimestamp("LAST_UPDATE");

                    trace.trace(4, "creating a ReferenceModel object");
                    ReferenceModel child =
                            (ReferenceModel)factory.makeReferenceModel(name, version);
                    child.setDescription(description);
                    //here we also set the key related root
                    trace.trace(4, "Managing reference model attributes");
                    child.setAttributes(getAttributes((KeyReferenceModel)child.getKey()));
                    child.setLastUpdate(ts);
                    actualRoots.put(id, child);
                }
            }
        } catch (CCMPersistenceException ccme) {
            System.out.println("CCMPersistenceException caught in getRoot: " + ccme);
            ccme.printStackTrace(trace.getTraceFile());
            throw ccme;
        } catch (Exception e) {
            System.out.println("Exception caught in getRoot: " + e);
            CCMlog.log("0090", nlsResources);
            e.printStackTrace(trace.getTraceFile());
            throw new CCMPersistenceException(CCMlog.getLog("0090", nlsResources));
        }
        trace.trace(4, "getRoots() <<<<<<< Exit");

        return actualRoots;
    }

    /**
     * Builds the model with the given REF_MODEL_ID, then its elements, subscribers, attributes
     * and, recursively, every descendant. Returns null when no row has that id. The recursion has
     * no depth limit, so a very deep tree means equally deep calls and one query set per node.
     */
    public ReferenceModel getReferenceModel(String id, CcmFactory factory)
            throws CCMPersistenceException {
        ReferenceModel referenceModel = null;
        String relatedRootID = null;
        trace.trace(4, "getReferenceModel(String ,CcmFactory) >>>>>>>> Entry");
        try {
            //build the table representation
            QueryTableDescription tab = new QueryTableDescription(rimLabel, "REFERENCE_MODEL",
                    T_REFERENCE_MODEL);
            //builds the where clause
            String whereClause = "REF_MODEL_ID = " + "'" + id + "'";
            trace.trace(4, "where clause is " + whereClause);
            QueryParameters parms = new QueryParameters(whereClause);
            //generates the result set for this query
            ResultSet rs = tab.createResultSet(session, parms, 200);
            // Only the first row with this id is used; the condition does not restrict ROOT_ID.
            if (rs.next()) {
                String name = (rs.getString("NAME")).trim();
                String ver = rs.getString("VER");
                String descrip = rs.getString("DESCRIP");
                String version = "";
                String description = "";
                relatedRootID = rs.getString("ROOT_ID");
                boolean isLeaf = false;

                if (ver != null) {
                    version = ver.trim();
                }

                if (descrip != null) {
                    description = descrip.trim();
                }

                Timestamp ts = rs.getTimestamp("LAST_UPDATE");
                // Only the value 1 marks a leaf; any other number reads as false.
                int leaf = rs.getInt("IS_LEAF");
                if (leaf == 1) {
                    isLeaf = true;
                }
                trace.trace(4, "model name is    " + name);
                trace.trace(4, "model version is " + version);
                trace.trace(4, "description is   " + description);
                trace.trace(4, "last updated on  " + ts);
                trace.trace(4, "isLeaf attr is   " + isLeaf);
                trace.trace(4, "relatedRootId is " + relatedRootID);

                trace.trace(4, "creating a ReferenceModel object");
                referenceModel = (ReferenceModel)factory.makeReferenceModel(name, version);
                referenceModel.setDescription(description);
                //here we also set the key related root
                KeyReferenceModel keyRefModel = (KeyReferenceModel)referenceModel.getKey();
                // Rows stored without a ROOT_ID take the current root scope, so models from an
                // older layout still join a root.
                if (relatedRootID == null) {
                    relatedRootID = currentRootID;
                }
                trace.trace(4, "setting model's related root id to " + relatedRootID);
                keyRefModel.setRelatedRootID(relatedRootID);
                referenceModel.setKey(keyRefModel);

                //manage model attributes
                trace.trace(4, "Managing reference model attributes");
                referenceModel.setAttributes(getAttributes(keyRefModel));
                referenceModel.setLastUpdate(ts);

                java.util.Vector elements = null;
                //managing reference model configuration elements
                trace.trace(4, "Handling configuration elements");
                // Elements are loaded before subscribers and children, and each call reuses the
                // same stored id, so the order of these loads does not change the result.
                elements = getModelElements(id, referenceModel, factory);
                if (elements != null) {
                    java.util.Enumeration e = elements.elements();
                    while (e.hasMoreElements()) {
                        referenceModel.addElement((IElement)e.nextElement());
                    }
                }

                java.util.Vector subscribers = null;
                //managing reference model subscribers
                trace.trace(4, "Handling subscribers");
                subscribers = getModelSubscribers(id, referenceModel, factory);
                if (subscribers != null) {
                    java.util.Enumeration e = subscribers.elements();
                    while (e.hasMoreElements()) {
                        referenceModel.addSubscriber((ISubscriber)e.nextElement());
                    }
                }

                //manage model child-nodes
                trace.trace(4, "Handling sub-nodes");
                java.util.Vector childModels = null;
                childModels = new java.util.Vector();
                int length = 0;
                String subNodesId[] = null;
                // A one-column query on REF_MODEL_ID is enough to list the children's ids.
                String subNodeField = "REF_MODEL_ID";
                ColumnType[] ids1 = new ColumnType[1];
                ids1[0] = ColumnType.newString(subNodeField);
                tab = new QueryTableDescription(rimLabel, "REFERENCE_MODEL", ids1);
                //builds the where clause
                whereClause = "PARENT = " + "'" + id + "'";
                trace.trace(4, "where clause is " + whereClause);
                parms = new QueryParameters(whereClause);
                // get the number of sub-nodes
                //generates the result set for this query
                rs = tab.createResultSet(session, parms, 200);
                // The first pass only counts rows so the id array can be sized; the same query is
                // then run a second time to fill it.
                while (rs.next()) {
                    ++length;
                }
                trace.trace(4, "got " + length + " sub-nodes");
                // With no children, the array stays null and the loops below do nothing.
                if (length != 0) {
                    subNodesId = new String[length];
                    //generates the result set for this query
                    rs = tab.createResultSet(session, parms, 200);
                    int i = 0;
                    while (rs.next()) {
                        subNodesId[i] = rs.getString(1);
                        i++;
                    }
                }
                for (int i = 0; i < length; i++) {
                    String refId = subNodesId[i];
                    // A row that names itself as its own parent is skipped, which keeps the
                    // recursion from looping on it.
                    if (!refId.equals(id)) {
                        // Below the dummy root, each child is a separate root, so the scope
                        // switches to that child's id before its subtree is loaded. After the loop
                        // it is left at the last child's id.
                        if (referenceModel.compareDummyRoot()) {
                            currentRootID = refId;
                        }
                        ReferenceModel childModel = getReferenceModel(refId, factory);
                        childModel.setParent(referenceModel);
                        childModels.addElement(childModel);
                    }
                }
                java.util.Enumeration e = childModels.elements();
                while (e.hasMoreElements()) {
                    referenceModel.addChild((ReferenceModel)e.nextElement());
                }
            } else {
                trace.trace(3, "No Result from query");
                // The missing-row case returns null early and skips the exit trace.
                return referenceModel;
            }
        } catch (Exception e) {
            System.out.println("Exception caught in getReferenceModel: " + e);
            throw new CCMPersistenceException(e.getMessage());
        }
        trace.trace(4, "getReferenceModel(String ,CcmFactory) <<<<<<< Exit");
        return referenceModel;
    }

    /**
     * Reads every ELEMENT row of the model in query order and turns each into an IElement through
     * the factory, falling back to DefaultElement for types with no class. Each element then gets
     * a KeyElement holding its stored id, its dependencies and its attributes. Returns an empty
     * vector when the model has none.
     */
    public java.util.Vector getModelElements(String refModelId, ReferenceModel model,
            CcmFactory factory) throws CCMPersistenceException {
        IElement element = null;
        java.util.Vector elements = null;
        trace.trace(4, "getModelElements(String , String, CcmFactory) >>>>>>> Entry");
        try {
            //build the table representation
            QueryTableDescription tab = new QueryTableDescription(rimLabel, "ELEMENT", T_ELEMENT);
            //builds the where clause
            String whereClause = "REF_MODEL_ID = " + "'" + refModelId + "'";
            trace.trace(4, "where clause is " + whereClause);
            QueryParameters parms = new QueryParameters(whereClause);
            elements = new java.util.Vector();
            java.util.Hashtable tableElements = new java.util.Hashtable();
            // The Hashtable maps ids to elements, while this vector keeps the order in which the
            // rows arrived so the result follows query order.
            java.util.Vector vectorElementId = new java.util.Vector();
            //generates the result set for this query
            ResultSet rs = tab.createResultSet(session, parms, 200);
            while (rs.next()) {
                String compID = (rs.getString("ELEMENT_ID")).trim();
                String name = (rs.getString("NAME")).trim();
                String type = (rs.getString("TYPE")).trim();
                String state = null;
                String desState = rs.getString("DESIRED_STATE");
                if (desState != null) {
                    state = desState.trim();
                }
                trace.trace(4, "element name is  " + name);
                trace.trace(4, "element type is  " + type);
                trace.trace(4, "desired state is " + state);

                trace.trace(4, "creating configuration element object");
                element = (IElement)factory.makeReferenceModelComponent(name, type);
                // The factory returns null for a type it cannot build. The class is then probed by
                // name: only ClassNotFoundException leads to the default element.
                if (element == null) {
                    trace.trace(4, "got a null from factory... try to see if class " + type +
                            " exists");
                    try {
                        // The new instance is discarded; the call only tests that the class loads
                        // and instantiates through the plugin loader. Any other failure here
                        // propagates to the outer catch and ends the load with a
                        // CCMPersistenceException.
                        Persistent p = (Persistent)Class.forName(type, true, cl).newInstance();
                    } catch (ClassNotFoundException cnfe) {
                        trace.trace(4, "got a classNotFoundException: creating default component");
                        //unknown type: fall back to a DefaultElement
                        element = (IElement)factory.makeReferenceModelComponent(name,
                                "com.syrerio.ccm.data.DefaultElement");
                        //keep the original type in the className attribute
                        ((AbstractPersistent)element).setAttribute("className", type);
                        // Each unresolved type is recorded once across the whole load.
                        if (!unknownComponents.contains(type)) {
                            unknownComponents.addElement(type);
                        }
                    }
                }
                // An element stays null when its class exists but the factory still returned null,
                // and such a row is skipped.
                if (element != null) {
                    trace.trace(4, "setting desired state to " + state);
                    element.setDesiredState(state);
                    //now it's time to save this element into a Hashtable

                    tableElements.put(compID, element);
                    vectorElementId.addElement(compID);
                }
            }
            //now, order the elements
            for (int i = 0; i < vectorElementId.size(); i++) {
                // Keys are set in a second pass so that the dependency and attribute queries run
                // after all ELEMENT rows have been read.
                String id = (String)vectorElementId.elementAt(i);
                element = (IElement)tableElements.get(id);

                //sets the DataStoredId for the element
                KeyElement ke = new KeyElement(element, model);
                // Setting the stored id on the key means later getStoredID calls and attribute
                // queries for this element use the row's id directly.
                ke.setDataStoredID(id);
                ((Persistent)element).setKey(ke);

                //manages dependencies
                trace.trace(4, "Managing dependencies");
                // getDependencies returns null when the element has none, which is why the null
                // check follows.
                java.util.Vector dependencies = getDependencies(id, ke, factory);
                if (dependencies != null) {
                    java.util.Enumeration e = dependencies.elements();
                    while (e.hasMoreElements()) {
                        element.addDependency((IDependency)e.nextElement());
                    }
                }

                //manages the element's attributes
                trace.trace(4, "Managing element attributes");
                ((AbstractPersistent)element).setAttributes(getAttributes(ke));
                elements.addElement(element);
            }
        } catch (Exception e) {
            System.out.println("Exception caught in getModelElements: " + e);
            trace.trace(4, "Exception caught in getModelElements: " + e);
            throw new CCMPersistenceException(e.getMessage());
        }
        trace.trace(4, "getModelElements(String , String, CcmFactory) >>>>>>> Entry");
        return elements;
    }

    /**
     * Reads every DEPENDENCY row for the element id, builds each through the factory with the same
     * DefaultElement fallback, and gives each a KeyDependency that ties it to the element and
     * model, then loads its attributes. Returns null, not an empty vector, when no dependency is
     * found.
     */
    public java.util.Vector getDependencies(String id, KeyElement keyElement, CcmFactory factory)
            throws CCMPersistenceException {
        IDependency dependency = null;
        java.util.Vector dependencies = null;
        trace.trace(4, "getDependencies(String, KeyElement, CcmFactory) >>>>>>> Entry");
        IElement element = keyElement.getElement();
        trace.trace(4, "got element " + element);
        ReferenceModel model = keyElement.getModel();
        trace.trace(4, "got model " + model);
        try {
            //build the table representation
            java.util.Vector depv = new java.util.Vector();
            QueryTableDescription tab = new QueryTableDescription(rimLabel, "DEPENDENCY",
                    T_DEPENDENCY);
            //builds the where clause
            String whereClause = "ELEMENT_ID = " + "'" + id + "'";
            trace.trace(4, "where clause is " + whereClause);
            QueryParameters parms = new QueryParameters(whereClause);

            //generates the result set for this query
            ResultSet rs = tab.createResultSet(session, parms, 200);
            // Each row's STATE may be null, and a null state is passed to setDesiredState
            // unchanged.
            while (rs.next()) {
                String compID = (rs.getString("DEPENDENCY_ID")).trim();
                String name = (rs.getString("NAME")).trim();
                String type = (rs.getString("TYPE")).trim();
                String state = rs.getString("STATE");
                if (state != null) {
                    state = state.trim();
                }

                trace.trace(4, "dependency name is  " + name);
                trace.trace(4, "dependency type is  " + type);
                trace.trace(4, "dependency state is " + state);

                trace.trace(4, "creating a dependency object");
                dependency = (IDependency)factory.makeReferenceModelComponent(name, type);
                // The same class probe as for elements: only a missing class falls back to a
                // default component, typed as DefaultElement and keeping the stored type in
                // className.
                if (dependency == null) {
                    System.out.println("Invalid pointer for Dep");

                    try {
                        Persistent p = (Persistent)Class.forName(type, true, cl).newInstance();
                    } catch (ClassNotFoundException cnfe) {
                        trace.trace(4, "got a classNotFoundException: creating default component");
                        //unknown type: fall back to a DefaultElement
                        dependency = (IDependency)factory.makeReferenceModelComponent(name,
                                "com.syrerio.ccm.data.DefaultElement");
                        //keep the original type in the className attribute
                        ((AbstractPersistent)dependency).setAttribute("className", type);
                        if (!unknownComponents.contains(type)) {
                            unknownComponents.addElement(type);
                        }
                    }
                }
                // The key is set before attributes are loaded, because getAttributes reads the
                // stored id through it.
                if (dependency != null) {
                    dependency.setDesiredState(state);
                    //sets the DataStoredId for the dependency
                    KeyDependency kd = new KeyDependency(dependency, element, model);
                    kd.setDataStoredID(compID);
                    ((Persistent)dependency).setKey(kd);
                    depv.addElement(dependency);
                }
            }
            // The result vector is created only when at least one dependency was built, so callers
            // must test for null.
            if (depv.size() > 0) {
                dependencies = new java.util.Vector();
            }
            //now, order the dependencies
            for (int i = 0; i < depv.size(); i++) {
                dependency = (IDependency)depv.elementAt(i);
                //manages the dependency's attributes
                trace.trace(4, "Managing dependencies attributes");
                ((AbstractPersistent)dependency).setAttributes(
                        getAttributes((KeyDependency)((AbstractPersistent)dependency).getKey()));
                //now it's time to save this dependency into the vector

                dependencies.addElement(dependency);
            }
        } catch (Exception e) {
            System.out.println("Exception caught in getDependencies: " + e);
            throw new CCMPersistenceException(e.getMessage());
        }
        trace.trace(4, "getDependencies(String, KeyElement, CcmFactory) <<<<<<< Exit");
        return dependencies;
    }

    /**
     * Picks the top-level subscriber records: those whose PARENT_ID equals their own id, which is
     * how insertSingleSubscriber stores a subscriber without a parent.
     */
    private java.util.Vector getRootSubscribers(java.util.Vector subs) {
        java.util.Enumeration e = subs.elements();
        java.util.Vector subscribers = new java.util.Vector();

        while (e.hasMoreElements()) {
            SubscriberData sub = (SubscriberData)e.nextElement();
            if (sub.getId().equals(sub.getParentId())) {
                subscribers.addElement(sub);
            }
        }
        return subscribers;
    }

    /**
     * Turns the flat SUBSCRIBER records into top-level subscribers, each with its filter children
     * attached. It first collects the records that are their own parent, then builds each one's
     * subtree from the remaining records.
     */
    private java.util.Vector buildRootSubscribers(ReferenceModel model, java.util.Vector subs,
            CcmFactory factory) throws Exception {
        java.util.Vector result = new java.util.Vector();
        java.util.Enumeration e = getRootSubscribers(subs).elements();

        while (e.hasMoreElements()) {
            SubscriberData root = (SubscriberData)e.nextElement();
            // The root is removed from the working list before its children are searched, so its
            // self-referencing PARENT_ID cannot make it its own child.
            subs.removeElement(root);
            // Children are built before the root itself, so a filter root can be given its
            // finished children below.
            java.util.Vector filteredElements = buildSubscriberList(model, root, subs, factory);
            ISubscriber subscriber = null;
            subscriber = (ISubscriber)factory.makeReferenceModelComponent(root.getName(),
                    root.getType());
            // The factory falls back in the same way as for elements, but the default type is
            // DefaultSubscriber and the stored type is kept in className.
            if (subscriber == null) {
                trace.trace(4, "got a null from factory... try to see if class " +
                        root.getType() + " exists");
                try {
                    Persistent p =
                            (Persistent)Class.forName(root.getType(), true, cl).newInstance();
                } catch (ClassNotFoundException cnfe) {
                    trace.trace(4, "got a classNotFpunfException: creating default component");
                    subscriber = (ISubscriber)factory.makeReferenceModelComponent(root.getName(),
                            "com.syrerio.ccm.data.DefaultSubscriber");
                    ((AbstractPersistent)subscriber).setAttribute("className", root.getType());
                    if (!unknownComponents.contains(root.getType())) {
                        unknownComponents.addElement(root.getType());
                    }
                }
            }
            // When the factory returns null but the class exists, the subscriber stays null and is
            // left out of the result.
            KeySubscriber ks = null;
            if (subscriber != null) {
                ks = new KeySubscriber(subscriber, model);
                ks.setDataStoredID(root.getId());
                ((Persistent)subscriber).setKey(ks);
                // A failure to read the attributes is ignored, and the subscriber keeps whatever
                // attributes it already had.
                try {
                    //manages the subscriber's attributes
                    trace.trace(4, "Managing subscriber attributes");
                    ((AbstractPersistent)subscriber).setAttributes(getAttributes(ks));
                } catch (CCMPersistenceException cpe) {
                }
                // The EXCLUDED flag read from the row is copied onto the built subscriber.
                subscriber.setExcluded(root.getExcluded());
                //special management for the Filter - we have to set its children
                if (subscriber instanceof Filter) {
                    ((FilterSubscriber)subscriber).setSubscriber(filteredElements);
                }
                //now it's time to save this subscriber into the vector
                result.addElement(subscriber);
            }
        }
        return result;
    }

    /**
     * Flattens a subscriber tree in post-order: each filter's children, recursively, come before
     * the filter, and the given root is always last. For example, filter F with children A and B
     * gives [A, B, F]. insert, update and remove walk this list so that children are handled
     * before their parent.
     */
    private java.util.Vector buildSubscriberList(KeyPersistent keyPersistent) {
        java.util.Vector result = new java.util.Vector();
        ISubscriber root = keyPersistent.getSubscriber();
        if (root instanceof Filter) {
            java.util.List ll = ((FilterSubscriber)root).getSubscriber();
            if (ll != null) {
                ListIterator li = ll.listIterator();
                while (li.hasNext()) {
                    java.util.Vector v =
                            buildSubscriberList(
                            (KeySubscriber)((AbstractPersistent)(ISubscriber)li.next()).getKey());
                    for (int i = 0; i < v.size(); i++) {
                        result.addElement(v.elementAt(i));
                    }
                }
            }
        }
        // Non-filter subscribers, and filters with a null child list, produce a list holding only
        // the root.
        result.addElement(root);
        return result;
    }

    /**
     * Recursively builds the direct children of root from the flat records: every record whose
     * PARENT_ID equals root's id, each with its own children attached when it is a filter. Records
     * are not removed as they are used, so the whole list is scanned again at each level.
     */
    private java.util.Vector buildSubscriberList(ReferenceModel model, SubscriberData root,
            java.util.Vector subs, CcmFactory factory) throws Exception {
        java.util.Vector result = new java.util.Vector();
        String rootId = root.getId();
        java.util.Enumeration e = subs.elements();
        while (e.hasMoreElements()) {
            SubscriberData next = (SubscriberData)e.nextElement();
            // Top-level records were already taken out by buildRootSubscribers; otherwise a record
            // whose parent is itself would match here and recurse without end.
            if (next.getParentId().equals(rootId)) {
                // The grandchildren are built first so they can be set on a filter child once it
                // exists.
                java.util.Vector v = buildSubscriberList(model, next, subs, factory);
                ISubscriber subscriber = null;
                subscriber = (ISubscriber)factory.makeReferenceModelComponent(next.getName(),
                        next.getType());
                if (subscriber == null) {
                    trace.trace(4, "got a null from factory... try to see if class " +
                            next.getType() + " exists");
                    try {
                        Persistent p =
                                (Persistent)Class.forName(next.getType(), true, cl).newInstance();
                    } catch (ClassNotFoundException cnfe) {
                        trace.trace(4,
                                "got a classNotFpunfException: creating default component");
                        subscriber = (ISubscriber)factory.makeReferenceModelComponent(
                                next.getName(), "com.syrerio.ccm.data.DefaultSubscriber");
                        ((AbstractPersistent)subscriber).setAttribute("className", next.getType());
                        if (!unknownComponents.contains(next.getType())) {
                            unknownComponents.addElement(next.getType());
                        }
                    }
                }
                KeySubscriber ks = null;
                if (subscriber != null) {
                    ks = new KeySubscriber(subscriber, model);
                    ks.setDataStoredID(next.getId());
                    ((Persistent)subscriber).setKey(ks);
                    try {
                        //manages the subscriber's attributes
                        trace.trace(4, "Managing subscriber attributes");
                        ((AbstractPersistent)subscriber).setAttributes(getAttributes(ks));
                    } catch (CCMPersistenceException cpe) {
                    }
                    subscriber.setExcluded(next.getExcluded());
                    //special management for the Filter - we have to set its children
                    if (subscriber instanceof Filter) {
                        ((FilterSubscriber)subscriber).setSubscriber(v);
                    }
                    //now it's time to save this subscriber into the vector
                    result.addElement(subscriber);
                }
            }
        }
        return result;
    }

    /**
     * Reads every SUBSCRIBER row of the model into SubscriberData records, then rebuilds the
     * nested subscriber objects from them through buildRootSubscribers.
     */
    public java.util.Vector getModelSubscribers(String refModelId, ReferenceModel model,
            CcmFactory factory) throws CCMPersistenceException {
        java.util.Vector subscribers = null;
        trace.trace(4, "getModelSubscribers(String, ReferenceModel, CcmFactory) >>>>>>>> Entry");
        try {
            //build the table representation
            QueryTableDescription tab = new QueryTableDescription(rimLabel, "SUBSCRIBER",
                    T_SUBSCRIBER);
            //builds the where clause
            String whereClause = "REF_MODEL_ID = " + "'" + refModelId + "'";
            trace.trace(4, "where clause is " + whereClause);
            QueryParameters parms = new QueryParameters(whereClause);
            //generates the result set for this query
            ResultSet rs = tab.createResultSet(session, parms, 200);
            java.util.Vector subscriberData = new java.util.Vector();
            while (rs.next()) {
                String compID = (rs.getString("SUBSCRIBER_ID")).trim();
                String name = (rs.getString("NAME")).trim();
                String type = (rs.getString("TYPE")).trim();
                boolean excluded = false;
                int exc = rs.getInt("EXCLUDED");
                if (exc == 1) {
                    excluded = true;
                }
                // PARENT_ID is trimmed and compared as text. A top-level subscriber's PARENT_ID
                // equals its own id, and a null PARENT_ID makes trim throw, which ends the load
                // with a CCMPersistenceException.
                String parentCompId = (rs.getString("PARENT_ID")).trim();

                trace.trace(4, "Subscriber name is   " + name);
                trace.trace(4, "Subscriber type is   " + type);
                trace.trace(4, "Subscriber excluded  " + excluded);
                trace.trace(4, "Subscriber parent is " + parentCompId);

                SubscriberData data = new SubscriberData();
                data.setId(compID);
                data.setParentId(parentCompId);
                data.setName(name);
                data.setType(type);
                data.setExcluded(excluded);
                subscriberData.addElement(data);
            }
            // Building happens after all rows are read, because a child row may arrive before its
            // parent's row.
            subscribers = buildRootSubscribers(model, subscriberData, factory);
        } catch (Exception e) {
            System.out.println("Exception caught in getModelSubscribers: " + e);
            throw new CCMPersistenceException(e.getMessage());
        }
        trace.trace(4, "getModelSubscribers(String, ReferenceModel, CcmFactory) <<<<<<< Exit");
        return subscribers;
    }

    /**
     * Stores a model row with its attributes, or switches to updateReferenceModel when a row with
     * the same id already exists in the key's root scope. It also assigns ids, PARENT and ROOT_ID,
     * and the static root bookkeeping depends on whether the model has a parent and whether an
     * upgrade is pending.
     */
    public void insertReferenceModel(KeyPersistent key) throws CCMPersistenceException {
        trace.trace(4, "insertReferenceModel(KeyPersistent) >>>>>>> Entry");
        ReferenceModel model = key.getModel();
        ReferenceModel parent = model.getParentNode();
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

        trace.trace(4, "model is " + model.getModelLabel());
        try {
            String id = key.getDataStoredID();
            // Both a missing id and "0" count as unsaved, since "0" is also the PARENT value of a
            // top-level row.
            if ((id == null) || (id.equals("0"))) {
                id = getNextID();
                key.setDataStoredID(id);
            }
            trace.trace(4, "model ID is " + id);

            //let's check if there is another model with the same id inside the DB
            String parentID = "0";
            // A parentless model normally goes under the dummy root, rootId, and becomes the new
            // current scope; with no dummy root yet, its PARENT is '0'.
            if (parent == null) {
                if (!isUpgrade) {
                    //setting current root id. This is the Dummy Root
                    if (rootId != null) {
                        parentID = rootId;
                    }
                    // The new model's id becomes the scope, so lookups that follow use this root.
                    currentRootID = id;
                } else {
                    // During an upgrade, the parentless model being inserted is the new dummy
                    // root, so its id becomes rootId and its PARENT stays '0'.
                    rootId = id;
                }
            } else {
                KeyPersistent kp = (KeyPersistent)((AbstractPersistent)parent).getKey();
                parentID = kp.getDataStoredID();
            }

            int flag;
            // IS_LEAF is 1 for any model with no in-memory children, top-level ones included.
            if (model.getChildCount(false) == 0) {
                flag = 1;
            } else {
                flag = 0;
            }
            trace.trace(4, "check for this model inside the db...");
            //build the table representation
            QueryTableDescription tab = new QueryTableDescription(rimLabel, "REFERENCE_MODEL",
                    T_REFERENCE_MODEL);
            // The existence check also requires a matching ROOT_ID or none, so the same id under a
            // different root counts as absent and is inserted again.
            String whereClause = "REF_MODEL_ID = " + "'" + id + "'";
            //builds the where clause
            whereClause = whereClause + " AND (ROOT_ID = " + "'" +
                    ((KeyReferenceModel)key).getRelatedRootID() + "' OR ROOT_ID is null)";
            trace.trace(4, "whereClause is " + whereClause);
            QueryParameters parms = new QueryParameters(whereClause);
            //generates the result set for this query
            ResultSet rs = tab.createResultSet(session, parms, 200);
            // updateReferenceModel can in turn call back into this method, but only when its own
            // lookup finds no row, so the two never loop against the same database state.
            if (rs.next()) {
                //once the element has been added it must be updated, not inserted
                trace.trace(4, "...model already present: going to update it");
                updateReferenceModel(key);
            } else {
                java.util.Date lastUpdate = model.getLastUpdate();
                String last_update = df.format(lastUpdate);

                val_row[] row = new val_row[1];
                row[0] = RIM_Session.create_row("REFERENCE_MODEL", 8);
                RIM_Session.add_field(row[0], "REF_MODEL_ID", id);
                RIM_Session.add_field(row[0], "NAME", model.getName());
                RIM_Session.add_field(row[0], "VER", model.getVersion());
                RIM_Session.add_field(row[0], "DESCRIP", model.getDescription());
                //a model without parent gets the current root, or 0, as parent
                RIM_Session.add_field(row[0], "PARENT", parentID);
                RIM_Session.add_date_field(row[0], "LAST_UPDATE", last_update);
                RIM_Session.add_field(row[0], "IS_LEAF", flag);
                // The upgrade flag is consumed by the first insert that reaches this branch, which
                // also writes the model's own id as ROOT_ID.
                if (isUpgrade) {
                    RIM_Session.add_field(row[0], "ROOT_ID", id);
                    //reset the upgrade flag
                    isUpgrade = false;
                } else {
                    RIM_Session.add_field(row[0], "ROOT_ID",
                            ((KeyReferenceModel)key).getRelatedRootID());
                }
                trace.trace(4, "... inserting the model");

                //let's start the transaction
                connection.startTransaction();
                // The row and its attributes are saved inside the same outer transaction;
                // saveAttributes starts and commits its own as well.
                session.insert_rows(row);
                saveAttributes(key, model.getAttributes());
                connection.commitTransaction();
                connection.endTransaction();
            }
        } catch (CCMPersistenceException ccme) {
            // On any failure the connection is rolled back before the error is logged and
            // rethrown. If the rollback itself fails, its message replaces the original one.
            System.out.println("CCMPersistenceException caught in insertReferenceModel: " + ccme);
            try {
                //rollback transaction
                connection.rollbackTransaction();
            } catch (Exception e) {
                System.out.println("Exception caught in insertReferenceModel: " + e +
                        " rollback failed");
                throw new CCMPersistenceException(e.getMessage());
            }
            CCMlog.log(ccme.getMessage());
            throw ccme;
        } catch (Exception e) {
            System.out.println("Exception caught in insertReferenceModel: " + e);
            try {
                //rollback transaction
                connection.rollbackTransaction();
            } catch (Exception ex) {
                System.out.println("Exception caught in insertReferenceModel: " + ex +
                        " rollback failed");
                throw new CCMPersistenceException(ex.getMessage());
            }
            CCMlog.log("0091", nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0091", nlsResources));
        }
        trace.trace(4, "insertReferenceModel(KeyPersistent) <<<<<<<<< Exit");
    }

    /**
     * Deletes a model with its subscribers, elements, positioning attributes and whole subtree.
     * When the key carries a transaction handler, the deletion happens only if the stored
     * LAST_UPDATE still equals the handler's time to the second. A model that cannot be found is
     * skipped without error. Any other problem is rolled back and thrown at the end as a
     * CCMPersistenceException.
     */
    public void removeReferenceModel(KeyPersistent key) throws CCMPersistenceException {
        trace.trace(4, "removeReferenceModel(KeyPersistent) >>>>>>> Entry");
        ReferenceModel model = key.getModel();
        ReferenceModel parent = model.getParentNode();
        String msg = "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");
        boolean removeError = false;
        trace.trace(4, "model is " + model.getModelLabel());

        try {
            String id = key.getDataStoredID();

            trace.trace(4, "model ID is      " + id);
            trace.trace(4, "currentRootID is " + currentRootID);
            trace.trace(4, "relatedRootID is " + ((KeyReferenceModel)key).getRelatedRootID());
            // A model with no stored id was never saved, so there is nothing to delete and the
            // call returns quietly.
            if (id != null) {
                //build the table representation
                QueryTableDescription tab = new QueryTableDescription(rimLabel, "REFERENCE_MODEL",
                        T_REFERENCE_MODEL);
                //builds the where clause
                String whereClause = "REF_MODEL_ID = " + "'" + id + "'";
                // The scope condition is added only when the model has a key, using the key's
                // related root.
                if (model.getKey() != null) {
                    whereClause = whereClause + " AND (ROOT_ID = " + "'" +
                            ((KeyReferenceModel)model.getKey()).getRelatedRootID() +
                            "' OR ROOT_ID is null)";
                }
                trace.trace(4, whereClause);
                QueryParameters parms = new QueryParameters(whereClause);
                //generates the result set for this query
                ResultSet rs = tab.createResultSet(session, parms, 200);

                // The read checks whether another writer changed the row: it compares the stored
                // time and the handler's time, both formatted as yyyy.MM.dd HH:mm:ss, so
                // differences below a second are ignored.
                if (rs.next()) {
                    // model found, delete it
                    //let's check if the user wants to remove an object not
                    // belonging to him
                    if (((KeyReferenceModel)key).getTransactionHandler() != null) {
                        Timestamp ts = rs.getTimestamp("LAST_UPDATE");
                        // A mismatch sets removeError and a 0103 message, so nothing is deleted
                        // and the message is thrown at the end.
                        if (!df.format(ts).equals(df.format(((KeyReferenceModel)key).
                                getTransactionHandler().getHandler()))) {
                            CCMlog.log("0103", nlsResources);
                            msg = CCMlog.getLog("0103", nlsResources);
                            removeError = true;

                            trace.trace(2, msg);
                        }
                    }
                } else {
                    // A missing row also blocks the delete, but msg stays empty, so the call ends
                    // without an exception.
                    removeError = true;
                    trace.trace(3, "No matching model found!");
                }
                if (!removeError) {
                    trace.trace(4, "going to perform remove...");
                    String whereClause1 = "REF_MODEL_ID = " + "'" + id + "'";

                    //let's start the transaction
                    connection.startTransaction();
                    // If an outer caller holds the lock, this call marks the connection external
                    // instead of running; the commit step below reads that mark.
                    if (!connection.checkLocked()) {
                        connection.setTransactionRunning(true);
                    } else {
                        connection.setExternal(true);
                    }

                    // The subscribers, elements and children are taken from the in-memory model,
                    // so rows that exist only in the database are not reached through these loops.
                    java.util.Enumeration eSub = model.getSubscribers();
                    java.util.Enumeration eElem = model.getElements();
                    java.util.Enumeration eRmSub = model.getChildren();
                    //processing subscribers
                    trace.trace(4, "Managing subscribers belonging to the model");
                    while (eSub.hasMoreElements()) {
                        //remove current subscriber
                        removeSubscriber((KeySubscriber)((AbstractPersistent)
                                (ISubscriber)eSub.nextElement()).getKey());
                    }
                    trace.trace(4, "...done");

                    //processing elements
                    trace.trace(4, "managing elements belonging to the model");
                    while (eElem.hasMoreElements()) {
                        removeElement(
                                (KeyElement)((AbstractPersistent)
                                (IElement)eElem.nextElement()).getKey());
                    }
                    trace.trace(4, "...done");

                    trace.trace(4,
                            "managing positioning info linked to inherited elements");
                    // Positioning attributes are named after the model. For model base with
                    // version 2, the condition becomes ATTR_NAME = 'base^2'; with no version it is
                    // ATTR_NAME = 'base'.
                    whereClause = "ATTR_NAME = " + "'" + escapeLiteral(model.getName());
                    String version = model.getVersion();
                    if (version != null && !version.equals("")) {
                        whereClause = whereClause + "^" + escapeLiteral(version);
                    }
                    whereClause = whereClause + "'";

                    // These attribute rows can belong to any component, so they are deleted by
                    // name rather than by COMP_ID.
                    cleanPendingAttributes(whereClause);
                    trace.trace(4, "...done");

                    //processing children
                    trace.trace(4, "Managing sub-nodes linked to the model");
                    // Each child is removed through this same method before the parent's own row,
                    // so the child rows are gone first.
                    while (eRmSub.hasMoreElements()) {
                        //remove nodes recursively
                        ReferenceModel m = (ReferenceModel)eRmSub.nextElement();
                        KeyReferenceModel kp1 = (KeyReferenceModel)m.getKey();
                        // Each child's handler is set to the child's own in-memory LAST_UPDATE, so
                        // the recursive call applies the same optimistic check to the child.
                        kp1.setTransactionHandler(m.getLastUpdate());
                        removeReferenceModel(kp1);
                    }
                    trace.trace(4, "...done");
                    //now the model can be deleted
                    model.getLastUpdate();

                    //if we are working with DB2, we must take care of the
                    //transaction timestamp format
                    if (((KeyReferenceModel)key).getTransactionHandler() == null) {
                        //no timestamp to match
                    } else if (vendor.equals("DB2")) {
                        // The first recognized vendor takes the stamp as yyyy-MM-dd-HH.mm.ss. With
                        // no handler, the row is deleted by id alone.
                        whereClause1 = whereClause1 + " AND LAST_UPDATE = " + "'" +
                                df2.format(((KeyReferenceModel)key).getTransactionHandler().
                                getHandler()) + "'";
                    } else if (vendor.equals("Informix")) {
                        // The second recognized vendor takes yyyy-MM-dd HH:mm:ss.
                        whereClause1 = whereClause1 + " AND LAST_UPDATE = " + "'" +
                                df1.format(((KeyReferenceModel)key).getTransactionHandler().
                                getHandler()) + "'";
                    } else if (vendor.equals("Oracle")) {
                        String last_update =
                                df.format(((KeyReferenceModel)key).getTransactionHandler().
                                getHandler());
                        // The third recognized vendor gets a TO_DATE call whose mask matches the
                        // yyyy.MM.dd HH:mm:ss text. Any other vendor gets that text as a plain
                        // quoted literal.
                        whereClause1 = whereClause1 + " AND LAST_UPDATE = " +
                                "TO_DATE('" + last_update + "', 'YYYY.MM.DD HH24:MI:SS')";
                    } else {
                        whereClause1 = whereClause1 + " AND LAST_UPDATE = " + "'" +
                                df.format(((KeyReferenceModel)key).getTransactionHandler().
                                getHandler()) + "'";
                    }

                    trace.trace(4, "where clause is " + whereClause1);

                    // With a LAST_UPDATE condition, a row changed after the check above no longer
                    // matches, and the query that follows reports it.
                    session.delete_rows("REFERENCE_MODEL", whereClause1);
                    // The model's attribute rows are deleted only when the in-memory model holds
                    // attributes.
                    if (!model.getAttributes().isEmpty()) {
                        whereClause1 = "COMP_ID = " + "'" + id + "'";
                        session.delete_rows("COMP_ATTRIBUTES", whereClause1);
                    }
                    //verifies if the remove operation has been successful

                    tab = new QueryTableDescription(rimLabel, "REFERENCE_MODEL",
                            T_REFERENCE_MODEL);
                    //builds the where clause
                    whereClause1 = "REF_MODEL_ID = " + "'" + id + "'";
                    QueryParameters parmsRm = new QueryParameters(whereClause1);
                    //generates the result set for this query
                    ResultSet rsRm = tab.createResultSet(session, parmsRm, 200);
                    // If the row survived the delete, the 0103 message is set, which leads to a
                    // rollback and an exception.
                    if (rsRm.next()) {
                        CCMlog.log("0103", nlsResources);
                        msg = CCMlog.getLog("0103", nlsResources);
                        trace.trace(4, msg);
                    }
                    if (msg.equals("")) {
                        // When the in-memory parent now reports no children and is not itself
                        // top-level, its row is marked as a leaf. Top-level parents keep the
                        // IS_LEAF value stored for them.
                        if ((parent != null) && (parent.getChildCount(false) == 0) &&
                                (parent.getParentNode() != null)) {
                            KeyPersistent parentKey = (KeyPersistent)parent.getKey();
                            String parentId = parentKey.getDataStoredID();

                            // The parent must have a real stored id; "0" is the top-level PARENT
                            // marker, not a row id.
                            if ((parentId != null) && (!parentId.equals("0"))) {
                                val_row[] row = new val_row[1];
                                row[0] = RIM_Session.create_row("REFERENCE_MODEL", 1);
                                RIM_Session.add_field(row[0], "IS_LEAF", 1);
                                whereClause = "REF_MODEL_ID = " + "'" + parentId + "'";
                                session.update_rows(row[0], whereClause);
                            }
                        }
                        // When no outer lock caused the external mark, running is set again before
                        // the commit.
                        if (!connection.getExternal()) {
                            connection.setTransactionRunning(true);
                        }
                        connection.commitTransaction();
                        connection.endTransaction();
                        trace.trace(4, " remove operation completed");

                    } else {
                        try {
                            //rollback transaction
                            connection.rollbackTransaction();
                        } catch (Exception e) {
                            System.out.println("Exception caught in removeReferenceModel: " + e +
                                    " rollback failed");
                            throw new CCMPersistenceException(e.getMessage());
                        }
                    }
                }
            }
        } catch (CCMPersistenceException ccme) {
            System.out.println("CCMPersistenceException caught in removeReferenceModel: " + ccme);
            try {
                //rollback transaction
                connection.rollbackTransaction();

            } catch (Exception e) {
                System.out.println("Exception caught in removeReferenceModel: " + e +
                        " rollback failed");
                throw new CCMPersistenceException(e.getMessage());
            }
            // The error is kept in msg instead of being thrown at once, and the throw at the end
            // of the method raises it after the rollback.
            msg = ccme.getMessage();
            CCMlog.log(msg);
        } catch (Exception e) {
            System.out.println("Not able to remove Reference Model " + model.getName());
            // Unexpected failures are reported with the exception's own text, not a bundle
            // message.
            msg = e.toString();
            try {
                //rollback transaction
                connection.rollbackTransaction();

            } catch (Exception ex) {
                System.out.println("Exception caught in removeReferenceModel: " + ex +
                        " rollback failed");
                throw new CCMPersistenceException(ex.getMessage());
            }
        }
        // Every failure path that set msg ends here; an empty msg means success or a silently
        // skipped missing row.
        if (!msg.equals("")) {
            throw new CCMPersistenceException(msg);
        }
        trace.trace(4, "removeReferenceModel(KeyPersistent) <<<<<<<< Exit");
    }

    /**
     * Rewrites a model's row and attributes. When the key carries a transaction handler, the write
     * is conditional on the stored LAST_UPDATE still matching it. A model with no stored id, or
     * with no row in its root scope, is inserted instead. After the write, the row is read back by
     * its new LAST_UPDATE to confirm it took effect.
     */
    public void updateReferenceModel(KeyPersistent key) throws CCMPersistenceException {
        trace.trace(4, "updateReferenceModel(KeyPersistent) >>>>>>> Entry");
        ReferenceModel model = key.getModel();
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");
        trace.trace(4, "model is " + model.getModelLabel());
        String msg1 = "";
        try {
            String id = key.getDataStoredID();
            boolean updateError = false;
            java.util.Date userUpdateTime = null;

            trace.trace(4, "model ID is  " + id);
            if (id != null) {
                String parentID;
                // The dummy root is always stored with PARENT '0'; any other parentless model goes
                // under rootId when one is known.
                if (model.compareDummyRoot()) {
                    //setting current root id. This is the Dummy Root
                    parentID = "0";
                } else {
                    if (model.getParentNode() == null) {
                        if (rootId != null) {
                            parentID = rootId;
                        } else {
                            parentID = "0";
                        }
                    } else {
                        KeyPersistent keyPersistent =
                                (KeyPersistent)model.getParentNode().getKey();
                        parentID = keyPersistent.getDataStoredID();
                    }
                }
                //let's check if there's another model with the same id
                // inside the DB
                //build the table representation
                QueryTableDescription tab = new QueryTableDescription(rimLabel, "REFERENCE_MODEL",
                        T_REFERENCE_MODEL);
                //builds the where clause
                String whereClause = "REF_MODEL_ID = " + "'" + id + "'";
                trace.trace(4,
                        "updateReferenceModel: currentRootID is " + currentRootID);
                trace.trace(4, "updateReferenceModel: relatedRootID is " +
                        ((KeyReferenceModel)key).getRelatedRootID());
                whereClause = whereClause + " AND (ROOT_ID = " + "'" +
                        ((KeyReferenceModel)key).getRelatedRootID() + "' OR ROOT_ID is null)";


                trace.trace(4, "updateReferenceModel: whereClause is " + whereClause);
                QueryParameters parms = new QueryParameters(whereClause);
                //generates the result set for this query
                ResultSet rs = tab.createResultSet(session, parms, 200);

                // The same check as in removeReferenceModel: both times are formatted to the
                // second, and a mismatch blocks the write with a 0103 message.
                if (rs.next()) {
                    //let's check if the user wants to modify an object not
                    // belonging to him
                    if (((KeyReferenceModel)key).getTransactionHandler() != null) {
                        Timestamp ts = rs.getTimestamp("LAST_UPDATE");
                        String last = df.format(ts);
                        userUpdateTime =
                                ((KeyReferenceModel)key).getTransactionHandler().getHandler();
                        // A handler that holds a null time skips the check, and the update then
                        // has no LAST_UPDATE condition.
                        if (userUpdateTime != null) {
                            if (!last.equals(df.format(userUpdateTime))) {
                                updateError = true;
                                CCMlog.log("0103", nlsResources);
                                msg1 = CCMlog.getLog("0103", nlsResources);
                                trace.trace(4, msg1);
                            }
                        }
                    }
                } else {
                    // The insert path already handles its own transaction, so updateError is set
                    // only to skip the update below; msg1 stays empty and nothing is thrown.
                    trace.trace(4, "no matching model found inside the db: going to insert it");
                    insertReferenceModel(key);
                    updateError = true;
                }
                if (!updateError) {
                    //update operation
                    trace.trace(4, "going to perform update ....");
                    java.util.Date lastUpdate = model.getLastUpdate();
                    String whereClause2 = "REF_MODEL_ID = " + "'" + id + "'";
                    //builds the where clause
                    whereClause2 = whereClause2 + " AND (ROOT_ID = " + "'" +
                            ((KeyReferenceModel)key).getRelatedRootID() + "' OR ROOT_ID is null)";
                    // The expected old time is written in the vendor's format, as in
                    // removeReferenceModel, so a concurrent change makes the update match no row.
                    if (userUpdateTime != null) {
                        //if we are working with DB2, we must take care of the
                        // transaction timestamp format
                        if (vendor.equals("DB2")) {
                            whereClause2 = whereClause2 + " AND LAST_UPDATE = " + "'" +
                                    df2.format(userUpdateTime) + "'";
                        } else if (vendor.equals("Informix")) {
                            whereClause2 = whereClause2 + " AND LAST_UPDATE = " + "'" +
                                    df1.format(userUpdateTime) + "'";
                        } else if (vendor.equals("Oracle")) {
                            String last_update = df.format(userUpdateTime);
                            whereClause2 = whereClause2 + " AND LAST_UPDATE = " +
                                    "TO_DATE('" + last_update + "', 'YYYY.MM.DD HH24:MI:SS')";
                        } else {
                            whereClause2 = whereClause2 + " AND LAST_UPDATE = " + "'" +
                                    df.format(userUpdateTime) + "'";
                        }
                    }

                    int flag;
                    // Unlike insert, a childless model counts as a leaf only when it has a parent,
                    // so top-level models are stored with IS_LEAF 0 here.
                    if ((model.getChildCount(false) == 0) && (model.getParentNode() != null)) {
                        flag = 1;
                    } else {
                        flag = 0;
                    }
                    val_row[] row = new val_row[1];
                    // Seven fields, matching the count passed to create_row; REF_MODEL_ID is not
                    // rewritten.
                    row[0] = RIM_Session.create_row("REFERENCE_MODEL", 7);
                    RIM_Session.add_field(row[0], "NAME", model.getName());
                    RIM_Session.add_field(row[0], "VER", model.getVersion());
                    RIM_Session.add_field(row[0], "DESCRIP", model.getDescription());
                    RIM_Session.add_field(row[0], "PARENT", parentID);
                    RIM_Session.add_date_field(row[0], "LAST_UPDATE", df.format(lastUpdate));
                    RIM_Session.add_field(row[0], "IS_LEAF", flag);
                    RIM_Session.add_field(row[0], "ROOT_ID",
                            ((KeyReferenceModel)key).getRelatedRootID());
                    //let's start the transaction
                    connection.startTransaction();
                    // The attribute diff runs in the same outer transaction, before the commit.
                    session.update_rows(row[0], whereClause2);
                    updateAttributes(key);
                    connection.commitTransaction();
                    connection.endTransaction();
                    //verifies if the update operation has been successful
                    ColumnType[] ident = new ColumnType[1];
                    // The check after the commit reads only LAST_UPDATE, looking for the new
                    // timestamp.
                    ident[0] = ColumnType.newString("LAST_UPDATE");
                    tab = new QueryTableDescription(rimLabel, "REFERENCE_MODEL", ident);

                    // The new timestamp is written in the same vendor formats as the conditions
                    // above, so the confirming query matches what was just stored.
                    if (vendor.equals("DB2")) {
                        whereClause2 = "LAST_UPDATE = " + "'" + df2.format(lastUpdate) + "'";
                    } else if (vendor.equals("Informix")) {
                        whereClause2 = "LAST_UPDATE = " + "'" + df1.format(lastUpdate) + "'";
                    } else if (vendor.equals("Oracle")) {
                        String last_update = df.format(lastUpdate);
                        whereClause2 = "LAST_UPDATE = " + "TO_DATE('" + last_update +
                                "', 'YYYY.MM.DD HH24:MI:SS')";
                    } else {
                        whereClause2 = "LAST_UPDATE = " + "'" + df.format(lastUpdate) + "'";
                    }
                    // The read-back does not restrict ROOT_ID, only id and timestamp.
                    whereClause2 = "REF_MODEL_ID = " + "'" + id + "' AND " + whereClause2;
                    parms = new QueryParameters(whereClause2);
                    rs = tab.createResultSet(session, parms, 200);


                    // Finding no row means the conditional update matched nothing. The message is
                    // thrown, but the commit has already happened, so no rollback is attempted.
                    if (!rs.next()) {
                        CCMlog.log("0103", nlsResources);
                        msg1 = CCMlog.getLog("0103", nlsResources);
                        trace.trace(4, msg1);
                    } else {
                        trace.trace(4, "... update completed.");
                    }
                }
            } else {
                // With no stored id, there is no row to update, so the model is inserted instead.
                trace.trace(4, "no id stored for this model: going to insert it");
                insertReferenceModel(key);
            }
        } catch (CCMPersistenceException ccme) {
            System.out.println("CCMPersistenceException caught in updateReferenceModel: " + ccme);
            try {
                //rollback transaction
                connection.rollbackTransaction();
            } catch (Exception ex) {
                System.out.println("Exception caught in updateReferenceModel: " + ex +
                        " rollback failed");
                throw new CCMPersistenceException(ex.getMessage());
            }
            CCMlog.log(ccme.getMessage());
            msg1 = ccme.getMessage();
        } catch (Exception e) {
            System.out.println("Not able to update Reference Model " + model.getName() + ": " + e);
            try {
                //rollback transaction
                connection.rollbackTransaction();
            } catch (Exception ex) {
                System.out.println("Exception caught in updateReferenceModel: " + ex +
                        " rollback failed");
                ex.getMessage();
            }
            CCMlog.log("0093", nlsResources);
            msg1 = CCMlog.getLog("0093", nlsResources);
        }
        // Failures caught above only record msg1; they are raised here after the rollback.
        if (!msg1.equals("")) {
            throw new CCMPersistenceException(msg1);
        }
        trace.trace(4, "updateReferenceModel(KeyPersistent) <<<<<<<<< Exit");
    }

    /*
     * Subscribers methods
     */

    public String getSubscriberID(KeySubscriber key) {
        // Looks up a subscriber's stored id by scanning SUBSCRIBER rows through an empty
        // condition. It matches the subscriber's name, its Java class name against TYPE, the
        // model's stored id, and whether the row is top-level (PARENT_ID equal to its own id) or a
        // child. Returns the first match or null.
        String subId = null;
        AbstractPersistent mod = key.getModel();
        ISubscriber sub = key.getSubscriber();
        ISubscriber subParent = sub.getParent();
        try {
            // getStoredID returns a fresh id for a model it cannot find, so an unsaved model gives
            // an id that no row carries, and the scan then matches nothing.
            String modelID = getStoredID((KeyPersistent)mod.getKey());
            if (modelID != null) {
                //build the table representation
                QueryTableDescription tab = new QueryTableDescription(rimLabel, "SUBSCRIBER",
                        T_SUBSCRIBER);
                //builds the where clause
                String whereClause = "";
                QueryParameters parms = new QueryParameters(whereClause);
                //generates the result set for this query
                ResultSet rs = tab.createResultSet(session, parms, 200);
                // Rows are compared in the order they arrive, so with duplicates the first one
                // wins.
                while (rs.next()) {
                    String compID = (rs.getString("SUBSCRIBER_ID")).trim();
                    String name = (rs.getString("NAME")).trim();
                    String type = (rs.getString("TYPE")).trim();
                    String refModelID = (rs.getString("REF_MODEL_ID")).trim();
                    String parentCompId = (rs.getString("PARENT_ID")).trim();
                    // The shape of the row must match: a subscriber with a parent only matches
                    // child rows, and a top-level one only matches self-parented rows.
                    if (subParent != null) {
                        if (sub.getName().equals(name) &&
                                (sub.getClass().getName().equals(type) &&
                                (modelID.equals(refModelID)) && (!parentCompId.equals(compID)))) {
                            return compID;
                        }
                    } else { //a top-level ISubscriber has been passed
                        if (sub.getName().equals(name) &&
                                (sub.getClass().getName().equals(type) &&
                                (modelID.equals(refModelID)) && (parentCompId.equals(compID)))) {
                            return compID;
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
        return subId;
    }

    /**
     * Inserts the whole subtree of the given subscriber, children first and the given subscriber
     * last, through insertSingleSubscriber. Only the last item is called with false for the
     * boolean argument.
     */
    public void insertSubscriber(KeyPersistent key) throws CCMPersistenceException {
        KeyPersistent k1 = null;
        java.util.Vector v = buildSubscriberList(key);
        for (int i = 0; i < v.size(); i++) {
            k1 = (KeyPersistent)((Persistent)v.elementAt(i)).getKey();
            // The last list entry is always the subscriber passed in, as buildSubscriberList
            // appends it at the end.
            if (i == (v.size() - 1)) {
                insertSingleSubscriber(k1, false);
                break;
            } else {
                insertSingleSubscriber(k1, true);
            }
        }
    }

    /**
     * Stores one subscriber row and its attributes, or calls updateSubscriber when a row with the
     * same id already exists for the model. Parent links are stored as ids: a top-level subscriber
     * points to itself, and a child points to its parent's id, which is assigned here if the
     * parent has none yet.
     */
    private void insertSingleSubscriber(KeyPersistent key, boolean considerRemove)
            throws CCMPersistenceException {
        trace.trace(4, "insertSingleSubscriber(KeyPersistent, boolean) >>>>>>> " + "Entry");
        try {
            ISubscriber subscriber = key.getSubscriber();
            String id = key.getDataStoredID();
            ISubscriber parent = subscriber.getParent();

            trace.trace(4, "subscriber is " + subscriber.getName());
            // A new id is written back into the key so later calls, and the children's PARENT_ID,
            // use the same value.
            if (id == null) {
                id = getNextID();
                key.setDataStoredID(id);
            }
            trace.trace(4, "subscriber ID is " + id);

            String refModelID = ((KeyPersistent)key.getModel().getKey()).getDataStoredID();
            int i = 0;
            if (subscriber.getExcluded()) {
                i = 1;
            }

            String parentId;
            // A self-reference in PARENT_ID is how top-level subscribers are recognized when
            // loading.
            if (parent == null) {
                parentId = id;
            } else {
                KeySubscriber parentKey = (KeySubscriber)((AbstractPersistent)parent).getKey();
                parentId = parentKey.getDataStoredID();
                //the parent is inserted after its children: give it its id now
                if (parentId == null) {
                    parentId = getNextID();
                    parentKey.setDataStoredID(parentId);
                }
            }
            //let's check if another subscriber with the same id already exists
            //build the table representation
            QueryTableDescription tab = new QueryTableDescription(rimLabel, "SUBSCRIBER",
                    T_SUBSCRIBER);
            //builds the where clause
            String whereClause = "SUBSCRIBER_ID = " + "'" + id + "' and REF_MODEL_ID = " + "'" +
                    refModelID + "'";
            QueryParameters parms = new QueryParameters(whereClause);
            //generates the result set for this query
            ResultSet rs = tab.createResultSet(session, parms, 200);
            // The existence check requires both the subscriber id and the model id to match.
            if (rs.next()) {
                trace.trace(4,
                        "Subscriber already stored inside the db: going to update it.");
                updateSubscriber(key);
            } else {
                trace.trace(4, "going to perform insert...");
                //build the record
                String type = subscriber.getClass().getName();
                // Default components carry the real stored type in their className attribute;
                // writing it back keeps TYPE unchanged for types with no class.
                if (subscriber instanceof DefaultComponent) {
                    type = ((AbstractPersistent)subscriber).getAttribute("className");
                    trace.trace(4, "component type is " + type);
                }
                val_row[] row = new val_row[1];
                row[0] = RIM_Session.create_row("SUBSCRIBER", 6);
                RIM_Session.add_field(row[0], "SUBSCRIBER_ID", id);
                RIM_Session.add_field(row[0], "NAME", subscriber.getName());
                RIM_Session.add_field(row[0], "TYPE", type);
                // EXCLUDED is stored as 1 when excluded, else 0, the values getModelSubscribers
                // reads back.
                RIM_Session.add_field(row[0], "EXCLUDED", i);
                RIM_Session.add_field(row[0], "PARENT_ID", parentId);
                RIM_Session.add_field(row[0], "REF_MODEL_ID", refModelID);

                //let's start the transaction
                connection.startTransaction();
                session.insert_rows(row);
                saveAttributes(key, ((AbstractPersistent)subscriber).getAttributes());
                connection.commitTransaction();
                connection.endTransaction();

                trace.trace(4, "... insert operation completed");
            }
        } catch (Exception e) {
            System.out.println("Exception caught in insertSubscriber: " + e);
            try {
                //rollback transaction
                connection.rollbackTransaction();
            } catch (Exception ex) {
                System.out.println("Exception caught in insertSubscriber: " + ex +
                        " rollback failed");
                throw new CCMPersistenceException(ex.getMessage());
            }
            CCMlog.log("0094", nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0094", nlsResources));
        }
        trace.trace(4, "insertSingleSubscriber(KeyPersistent, boolean) <<<<<<<< Exit");
    }

    /**
     * Updates the whole subtree of the given subscriber, children first, through
     * updateSingleSubscriber.
     */
    public void updateSubscriber(KeyPersistent key) throws CCMPersistenceException {
        KeyPersistent k1 = null;
        java.util.Vector v = buildSubscriberList(key);
        for (int i = 0; i < v.size(); i++) {
            k1 = (KeyPersistent)((Persistent)v.elementAt(i)).getKey();
            if (i == (v.size() - 1)) {
                updateSingleSubscriber(k1, false);
                break;
            } else {
                updateSingleSubscriber(k1, true);
            }
        }
    }

    /**
     * Rewrites a subscriber's NAME and EXCLUDED and diffs its attributes. TYPE, PARENT_ID and
     * REF_MODEL_ID are left as stored. A subscriber with no stored id is inserted through
     * insertSubscriber instead.
     */
    public void updateSingleSubscriber(KeyPersistent key, boolean considerExisting)
            throws CCMPersistenceException {
        trace.trace(4, "updateSingleSubscriber(KeyPersistent, boolean) >>>>>>> " + "Entry");
        try {
            ISubscriber subscriber = key.getSubscriber();
            ((KeyPersistent)key.getModel().getKey()).getDataStoredID();
            String subscriberID = key.getDataStoredID();
            trace.trace(4, "subscriber is " + subscriber.getName());
            trace.trace(4, "subscriber ID is " + subscriberID);
            // The update condition uses only SUBSCRIBER_ID, not the model id.
            if (subscriberID != null) {
                //update operation
                trace.trace(4, "going to perform update");
                int i = 0;
                if (subscriber.getExcluded()) {
                    i = 1;
                }
                val_row[] row = new val_row[1];
                // Two fields, matching the count passed to create_row.
                row[0] = RIM_Session.create_row("SUBSCRIBER", 2);
                RIM_Session.add_field(row[0], "NAME", subscriber.getName());
                RIM_Session.add_field(row[0], "EXCLUDED", i);
                String whereClause = "SUBSCRIBER_ID = " + "'" + subscriberID + "'";
                //let's start the transaction
                connection.startTransaction();
                session.update_rows(row[0], whereClause);
                updateAttributes(key);
                connection.commitTransaction();
                connection.endTransaction();
                trace.trace(4, "update operation completed.");
            } else {
                //we have to insert it
                trace.trace(4,
                        "no matching subscriber found inside the db: going to insert it");
                // The insert rebuilds the list from this key, so a filter without an id brings its
                // whole subtree with it.
                insertSubscriber(key);
            }
        } catch (Exception e) {
            System.out.println("Exception caught in updateSubscriber: " + e);
            try {
                //rollback transaction
                connection.rollbackTransaction();
            } catch (Exception ex) {
                System.out.println("Exception caught in updateSubscriber: " + ex +
                        " rollback failed");
                throw new CCMPersistenceException(ex.getMessage());
            }
            CCMlog.log("0096", nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0096", nlsResources));
        }
        trace.trace(4, "updateSingleSubscriber(KeyPersistent, boolean) <<<<<<<< Exit");
    }

    /**
     * Deletes the given subscriber's subtree, children first and the given subscriber last,
     * through removeSingleSubscriber.
     */
    public void removeSubscriber(KeyPersistent key) throws CCMPersistenceException {
        KeyPersistent k1 = null;
        java.util.Vector v = buildSubscriberList(key);
        for (int i = 0; i < v.size(); i++) {
            k1 = (KeyPersistent)((Persistent)v.elementAt(i)).getKey();
            if (i == (v.size() - 1)) {
                removeSingleSubscriber(k1, false);
                break;
            } else {
                removeSingleSubscriber(k1, true);
            }
        }
    }

    /**
     * Deletes one subscriber row for this model, and its attribute rows when the in-memory
     * subscriber has attributes. A subscriber with no stored id is skipped.
     */
    public void removeSingleSubscriber(KeyPersistent key, boolean considerExisting)
            throws CCMPersistenceException {
        trace.trace(4, "removeSingleSubscriber(KeyPersistent, boolean) >>>>>>> " + "Entry");
        try {
            ISubscriber subscriber = key.getSubscriber();
            String id = key.getDataStoredID();
            String modelID = ((KeyPersistent)key.getModel().getKey()).getDataStoredID();
            trace.trace(4, "subscriber is " + subscriber.getName());
            trace.trace(4, "subscriber ID is " + id);
            if (id != null) {
                // The delete needs both ids, so the same subscriber id under another model is not
                // touched.
                String whereClause = "SUBSCRIBER_ID = " + "'" + id + "' and REF_MODEL_ID = " +
                        "'" + modelID + "'";

                //let's start the transaction
                connection.startTransaction();
                session.delete_rows("SUBSCRIBER", whereClause);
                // Whether attribute rows are deleted depends on the in-memory attribute table, not
                // on what the database holds.
                if (!((AbstractPersistent)subscriber).getAttributes().isEmpty()) {
                    whereClause = "COMP_ID = " + "'" + id + "'";
                    session.delete_rows("COMP_ATTRIBUTES", whereClause);
                }
                connection.commitTransaction();
                connection.endTransaction();

                trace.trace(4, "remove operation completed");
            }
        } catch (Exception e) {
            System.out.println("Exception caught in removeSubscriber: " + e);
            try {
                //rollback transaction
                connection.rollbackTransaction();
            } catch (Exception ex) {
                System.out.println("Exception caught in removeSubscriber: " + ex +
                        " rollback failed");
                throw new CCMPersistenceException(ex.getMessage());
            }
            CCMlog.log("0095", nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0095", nlsResources));
        }
        trace.trace(4, "removeSingleSubscriber(KeyPersistent, boolean) <<<<<<<< Exit");
    }

    /**
     * Finds an element's stored id by scanning ELEMENT rows through an empty condition and
     * matching name, Java class name against TYPE, and the model's stored id. Returns the first
     * match or null, and wraps failures in a RuntimeException.
     */
    public String getElementID(ReferenceModel model, IElement element) {
        String elementID = null;
        try {
            String modelID = getStoredID((KeyPersistent)model.getKey());
            if (modelID != null) {
                //build the table representation
                QueryTableDescription tab = new QueryTableDescription(rimLabel, "ELEMENT",
                        T_ELEMENT);
                //builds the where clause
                String whereClause = "";
                QueryParameters parms = new QueryParameters(whereClause);
                //generates the result set for this query
                ResultSet rs = tab.createResultSet(session, parms, 200);
                // A model that getStoredID could not find gets a fresh id, so no row matches and
                // null is returned.
                while (rs.next()) {
                    String compID = (rs.getString("ELEMENT_ID")).trim();
                    String name = (rs.getString("NAME")).trim();
                    String type = (rs.getString("TYPE")).trim();
                    String refModelID = (rs.getString("REF_MODEL_ID")).trim();
                    if (element.getName().equals(name) &&
                            (element.getClass().getName().equals(type) &&
                            (modelID.equals(refModelID)))) {
                        return compID;
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
        return elementID;
    }

    public String getElementID(KeyElement key) {
        return getElementID(key.getModel(), key.getElement());
    }

    /**
     * Stores one element row and its attributes, or calls updateElement when a row with the same
     * id already exists for the model. A missing id is generated and written back into the key
     * first.
     */
    public void insertElement(KeyPersistent key) throws CCMPersistenceException {
        trace.trace(4, "insertElement(KeyPersistent) >>>>>>> Entry");
        try {
            IElement element = key.getElement();
            String id = key.getDataStoredID();

            trace.trace(4, "element is " + element.getName());
            // The generated id is stored on the key before the row is written, so attributes saved
            // afterwards use the same COMP_ID.
            if (id == null) {
                id = getNextID();
                //generated a new key for the element
                key.setDataStoredID(id);
            }
            trace.trace(4, "element ID is " + id);
            String refModelID = ((KeyPersistent)key.getModel().getKey()).getDataStoredID();
            //let's check if another element with the same id already exists
            //build the table representation
            QueryTableDescription tab =
                    new QueryTableDescription(rimLabel, "ELEMENT", T_ELEMENT);
            //builds the where clause
            String whereClause = "ELEMENT_ID = " + "'" + id + "' and REF_MODEL_ID = " + "'" +
                    refModelID + "'";
            QueryParameters parms = new QueryParameters(whereClause);
            //generates the result set for this query
            ResultSet rs = tab.createResultSet(session, parms, 200);
            // The existence check uses both ELEMENT_ID and REF_MODEL_ID.
            if (rs.next()) {
                trace.trace(4,
                        "element already stored inside the db: going to update it.");
                updateElement(key);
            } else {
                //build the record
                String type = element.getClass().getName();
                // As for subscribers, a default component stores its className attribute as TYPE,
                // so the original type survives a load and save.
                if (element instanceof DefaultComponent) {
                    type = ((AbstractPersistent)element).getAttribute("className");
                    trace.trace(4, "component type is " + type);
                }
                val_row[] row = new val_row[1];
                row[0] = RIM_Session.create_row("ELEMENT", 5);
                RIM_Session.add_field(row[0], "ELEMENT_ID", id);
                RIM_Session.add_field(row[0], "NAME", element.getName());
                RIM_Session.add_field(row[0], "TYPE", type);
                String desState = element.getDesiredState();
                RIM_Session.add_field(row[0], "DESIRED_STATE", desState);
                RIM_Session.add_field(row[0], "REF_MODEL_ID", refModelID);

                //let's start the transaction
                connection.startTransaction();
                session.insert_rows(row);
                saveAttributes(key, ((AbstractPersistent)element).getAttributes());
                connection.commitTransaction();
                connection.endTransaction();
                trace.trace(4, "insert operation completed.");
            }
        } catch (Exception e) {
            System.out.println("Exception caught in insertElement: " + e);
            try {
                //rollback transaction
                connection.rollbackTransaction();
            } catch (Exception ex) {
                System.out.println("Exception caught insertElement: " + ex +
                        " rollback failed");
                throw new CCMPersistenceException(ex.getMessage());
            }
            CCMlog.log("0097", nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0097", nlsResources));
        }
        trace.trace(4, "insertElement(KeyPersistent) <<<<<<< Exit");
    }

    public void removeElement(KeyPersistent key) throws CCMPersistenceException {
        trace.trace(4, "removeElement(KeyPersistent) >>>>>>> Entry");
        try {
            IElement element = key.getElement();
            String id = key.getDataStoredID();
            String modelID = ((KeyPersistent)key.getModel().getKey()).getDataStoredID();

            trace.trace(4, "element is " + element.getName());
            trace.trace(4, "element ID is " + id);
            if (id != null) {
                String whereClause = null;
                // Dependencies are deleted by element id alone, while the element row is deleted
                // by element and model id together.
                String whereClause1 = "ELEMENT_ID = " + "'" + id + "'";
                whereClause = "ELEMENT_ID = " + "'" + id + "' and REF_MODEL_ID = " + "'" +
                        modelID + "'";
				//let's start the transaction
				connection.startTransaction();
				// Dependency rows are deleted only when the in-memory element lists dependencies;
				// their own attribute rows are not touched here.
				if(!element.dependencies().isEmpty()) {
					session.delete_rows("DEPENDENCY", whereClause1);
				}
				if(!((AbstractPersistent)element).getAttributes().isEmpty()) {
					whereClause1 = "COMP_ID = " + "'" + id + "'";
					session.delete_rows("COMP_ATTRIBUTES", whereClause1);
				}
				// The element row is deleted last, after its dependencies and attributes, all in
				// one transaction.
				session.delete_rows("ELEMENT", whereClause);
				connection.commitTransaction();
				connection.endTransaction();
				
				trace.trace(4, "remove operation completed");
			}
		} catch (Exception e) {
			System.out.println("Exception caught in removeElement: " + e);
			try {
				//rollback transaction
				 connection.rollbackTransaction();
			} catch(Exception ex) {
				System.out.println("Exception caught removeElement: " + ex + " rollback failed");
				throw new CCMPersistenceException(ex.getMessage());
			}
			CCMlog.log("0098", nlsResources);
			throw new CCMPersistenceException(CCMlog.getLog("0098", nlsResources));
		}
		trace.trace(4, "removeElement(KeyPersistent) <<<<<<< Exit");
	}
	
	/**
	 * Rewrites an element's NAME and DESIRED_STATE and diffs its attributes. TYPE and REF_MODEL_ID
	 * are left as stored. An element with no stored id is inserted through insertElement instead.
	 */
	public void updateElement(KeyPersistent key) throws CCMPersistenceException {
		trace.trace(4, "updateElement(KeyPersistent) >>>>>>> Entry");
		IElement element = key.getElement();
		try {
			((KeyPersistent)key.getModel().getKey()).getDataStoredID();
			String elementID = key.getDataStoredID();
			
			trace.trace(4, "element is " + element.getName());
			trace.trace(4, "element ID is " + elementID);
			// The update condition uses only ELEMENT_ID.
			if (elementID != null) {
				//update operation
				val_row[] row = new val_row[1];
				// Two fields, matching the count passed to create_row.
				row[0] = RIM_Session.create_row("ELEMENT", 2);
				RIM_Session.add_field(row[0], "NAME", element.getName());
				String desState = element.getDesiredState();
				RIM_Session.add_field(row[0], "DESIRED_STATE", desState);
				String whereClause = "ELEMENT_ID = " + "'" + elementID + "'";
				connection.startTransaction();
				session.update_rows(row[0], whereClause);
				updateAttributes(key);
				connection.commitTransaction();
				connection.endTransaction();
				trace.trace(4, "update operation completed.");
			} else {
				//we have to insert it
				trace.trace(4, "no matching element found inside the db: going to insert it");
				insertElement(key);
			}
		} catch (Exception e) {
			System.out.println("Not able to update Element " + element.getName());
			try {
				 connection.rollbackTransaction();
			} catch(Exception ex) {
				System.out.println("Exception caught in updateElement: " + ex + " rollback failed");
				throw new CCMPersistenceException(ex.getMessage());
			}
			CCMlog.log("0099", nlsResources);
			throw new CCMPersistenceException(CCMlog.getLog("0099", nlsResources));
        }
        trace.trace(4, "updateElement(KeyPersistent) <<<<<<< Exit");
    }

    /**
     * Looks up a dependency's stored id by scanning DEPENDENCY rows through an empty condition. A
     * row matches on name, Java class name against TYPE, and owning element id. Any failure,
     * including an element id that getElementID could not find, is printed and yields null instead
     * of an exception.
     */
    public String getDependencyID(KeyDependency key) {
        String dependencyID = null;
        ReferenceModel model = key.getModel();
        IElement element = key.getElement();
        IDependency dependency = key.getDependency();
        try {
            // The element id is looked up again through getElementID instead of being read from
            // the element's key.
            String elementID = getElementID(model, element);
            //build the table representation
            QueryTableDescription tab = new QueryTableDescription(rimLabel, "DEPENDENCY",
                    T_DEPENDENCY);
            //builds the where clause
            String whereClause = "";
            QueryParameters parms = new QueryParameters(whereClause);
            //generates the result set for this query
            ResultSet rs = tab.createResultSet(session, parms, 200);
            // Rows are compared in arrival order, so with duplicates the first one wins.
            while (rs.next()) {
                String compID = (rs.getString("DEPENDENCY_ID")).trim();
                String name = (rs.getString("NAME")).trim();
                String type = (rs.getString("TYPE")).trim();
                String parentCompId = (rs.getString("ELEMENT_ID")).trim();
                if (dependency.getName().equals(name) &&
                        (dependency.getClass().getName().equals(type) &&
                        (elementID.equals(parentCompId)))) {
                    return compID;
                }
            }
        } catch (Exception e) {
            // Only a message is printed; the null result looks the same as no match.
            System.out.println("Not able to find Dependency " + dependency.getName());
        }
        return dependencyID;
    }

    public void insertDependency(KeyPersistent key) throws CCMPersistenceException {
        trace.trace(4, "insertDependency(KeyPersistent) >>>>>>> Entry");
        try {
            IDependency dependency = key.getDependency();
            String id = key.getDataStoredID();
            // The owning element must already have a stored id, since it becomes the row's
            // ELEMENT_ID.
            String elementID = ((KeyPersistent)((AbstractPersistent)key.getElement()).getKey()).
                    getDataStoredID();

            trace.trace(4, "dependency is " + dependency.getName());
            if (id == null) {
                id = getNextID();
                key.setDataStoredID(id);
            }
            trace.trace(4, "dependency ID is " + id);
            //let's check if another dependency with the same id already exists
            //build the table representation
            QueryTableDescription tab = new QueryTableDescription(rimLabel, "DEPENDENCY",
                    T_DEPENDENCY);
            //builds the where clause
            String whereClause = "DEPENDENCY_ID = " + "'" + id + "' and ELEMENT_ID = " + "'" +
                    elementID + "'";
            // The existence check uses both DEPENDENCY_ID and ELEMENT_ID.
            QueryParameters parms = new QueryParameters(whereClause);
            //generates the result set for this query
            ResultSet rs = tab.createResultSet(session, parms, 200);
            // A matching row switches to updateDependency, which rewrites name, state and
            // attributes.
            if (rs.next()) {
                trace.trace(4, "dependency already stored into the db: going to update it");
                updateDependency(key);
            } else {
                //build the record
                String type = dependency.getClass().getName();
                // A default component stores its className attribute as TYPE, keeping the original
                // type.
                if (dependency instanceof DefaultComponent) {
                    type = ((AbstractPersistent)dependency).getAttribute("className");
                    trace.trace(4, "component type is " + type);
                }
                val_row[] row = new val_row[1];
                row[0] = RIM_Session.create_row("DEPENDENCY", 5);
                RIM_Session.add_field(row[0], "DEPENDENCY_ID", id);
                RIM_Session.add_field(row[0], "NAME", dependency.getName());
                RIM_Session.add_field(row[0], "TYPE", type);
                RIM_Session.add_field(row[0], "STATE", dependency.getDesiredState());
                RIM_Session.add_field(row[0], "ELEMENT_ID", elementID);

                //let's start the transaction
                connection.startTransaction();
                session.insert_rows(row);
                saveAttributes(key, ((AbstractPersistent)dependency).getAttributes());
                connection.commitTransaction();
                connection.endTransaction();
                trace.trace(4, "insert operation completed");
            }
        } catch (Exception e) {
            System.out.println("Exception caught in insertDependency: " + e);
            try {
                //rollback transaction
                connection.rollbackTransaction();
            } catch (Exception ex) {
                System.out.println("Exception caught in insertDependency: " + ex +
                        " rollback failed");
                throw new CCMPersistenceException(ex.getMessage());
            }
            CCMlog.log("0100", nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0100", nlsResources));
        }
        trace.trace(4, "insertDependency(KeyPersistent) <<<<<<< Exit");
    }

    public void removeDependency(KeyPersistent key) throws CCMPersistenceException {
        trace.trace(4, "removeDependency(KeyPersistent) >>>>>>> Entry");
        try {
            IDependency dependency = key.getDependency();
            String id = key.getDataStoredID();
            trace.trace(4, "dependency is " + dependency.getName());
            trace.trace(4, "dependency ID is " + id);
            if (id != null) {
                //let's start the transaction
                String whereClause = "DEPENDENCY_ID = " + "'" + id + "'";
                // Deletes by DEPENDENCY_ID only, inside one transaction together with the
                // attribute rows.
                connection.startTransaction();
                session.delete_rows("DEPENDENCY", whereClause);
                // Attribute rows are deleted only when the in-memory dependency has attributes.
                if (!((AbstractPersistent)dependency).getAttributes().isEmpty()) {
                    whereClause = "COMP_ID = " + "'" + id + "'";
                    session.delete_rows("COMP_ATTRIBUTES", whereClause);
                }
                connection.commitTransaction();
                connection.endTransaction();
                trace.trace(4, "remove operation completed");
            }
        } catch (Exception e) {
            System.out.println("Exception caught in removeDependency: " + e);
            try {
                //rollback transaction
                connection.rollbackTransaction();
            } catch (Exception ex) {
                System.out.println("Exception caught in removeDependency: " + ex +
                        " rollback failed");
                throw new CCMPersistenceException(ex.getMessage());
            }
            CCMlog.log("0101", nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0101", nlsResources));
        }
        trace.trace(4, "removeDependency(KeyPersistent) <<<<<<<<< Exit");
    }

    /**
     * Rewrites a dependency's NAME and STATE and diffs its attributes, keyed by DEPENDENCY_ID. A
     * dependency with no stored id is inserted through insertDependency instead.
     */
    public void updateDependency(KeyPersistent key) throws CCMPersistenceException {
        trace.trace(4, "updateDependency(KeyPersistent) >>>>>>> Entry");
        IDependency dependency = key.getDependency();
        try {
            ((KeyPersistent)((AbstractPersistent)key.getElement()).getKey()).getDataStoredID();
            String id = key.getDataStoredID();
            trace.trace(4, "dependency is " + dependency.getName());
            trace.trace(4, "dependency ID is " + id);
            // With an id present, the row is assumed to exist; this path does not check first.
            if (id != null) {
                //update operation
                val_row[] row = new val_row[1];
                row[0] = RIM_Session.create_row("DEPENDENCY", 2);
                RIM_Session.add_field(row[0], "NAME", dependency.getName());
                RIM_Session.add_field(row[0], "STATE", dependency.getDesiredState());
                String whereClause = "DEPENDENCY_ID = " + "'" + id + "'";
                connection.startTransaction();
                session.update_rows(row[0], whereClause);
                updateAttributes(key);
                connection.commitTransaction();
                connection.endTransaction();
                trace.trace(4, "update operation completed");
            } else {
                //we have to insert it
                trace.trace(4, "no matching dependency found inside the db: going to insert it");
                insertDependency(key);
            }
        } catch (Exception e) {
            System.out.println("Not able to update Dependency " + dependency.getName());
            try {
                //rollback transaction
                connection.rollbackTransaction();
            } catch (Exception ex) {
                System.out.println("Exception caught in updateDependency: " + ex +
                        " rollback failed");
                throw new CCMPersistenceException(ex.getMessage());
            }
            CCMlog.log("0102", nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0102", nlsResources));
        }
        trace.trace(4, "updateDependency(KeyPersistent) <<<<<<<<< exit");
    }

    /*
     * Attributes methods
     */

    public void saveAttributes(KeyPersistent key, java.util.Hashtable attributes)
            throws CCMPersistenceException {
        // Inserts the given attributes as COMP_ATTRIBUTES rows under the key's stored id, in
        // batches of at most MAX_ROWS rows per insert. All batches run in one transaction. A key
        // without a stored id is refused with the ErrorInsertingElement message.
        trace.trace(4, "saveAttributes(KeyPersistent, Hashtable) >" +
                ">>>>>> Entry");
        try {
            String id = key.getDataStoredID();
            // The id becomes COMP_ID for every row, so it must exist before any attribute is
            // written.
            if (id == null) {
                throw new CCMPersistenceException(nlsResources.getString("ErrorInsertingElement"));
            }
            // The loop counts down by the number of entries. For example, 250 attributes give
            // batches of 99, 99 and 52, and an empty table starts no insert.
            int size = attributes.size();
            java.util.Enumeration e = attributes.keys();
            //the rows are inserted in groups of at most MAX_ROWS

            //let's start the transaction
            connection.startTransaction();
            while ((size > 0) && (e.hasMoreElements())) {
                int numberOfRows = 0;
                // A batch is full at exactly MAX_ROWS; only the remainder makes a smaller last
                // batch.
                if (size >= MAX_ROWS) {
                    numberOfRows = MAX_ROWS;
                    size -= MAX_ROWS;
                } else {
                    numberOfRows = size;
                    size = 0;
                }
                trace.trace(4,
                        "going to insert " + numberOfRows + " attributes...");
                // Each batch array is sized to the batch, and each loop step takes the next key
                // from the same enumeration.
                val_row[] row = new val_row[numberOfRows];
                for (int i = 0; i < numberOfRows; i++) {
                    String key1 = (String)e.nextElement();
                    String value1 = (String)attributes.get(key1);
                    //do not insert the component type: it is stored inside the TYPE column
                    if (!key1.equals("className")) {
                        // Each row has three fields: owner id, name and value.
                        row[i] = RIM_Session.create_row("COMP_ATTRIBUTES", 3);
                        RIM_Session.add_field(row[i], "COMP_ID", id);
                        RIM_Session.add_field(row[i], "ATTR_NAME", key1);
                        RIM_Session.add_field(row[i], "ATTR_VALUE", value1);
                    }
                }
                trace.trace(4, "inserting attributes info ...");
                // One insert call per batch.
                session.insert_rows(row);
            }
            connection.commitTransaction();
            trace.trace(4, "... committing transaction");
            connection.endTransaction();
            trace.trace(4, "insert operation completed.");
        } catch (Exception e) {
            System.out.println("Exception caught in saveAttributes: " + e);
            try {
                //rollback transaction
                connection.rollbackTransaction();
            } catch (Exception ex) {
                System.out.println("Exception caught saveAttributes: " + ex +
                        " rollback failed");
                throw new CCMPersistenceException(ex.getMessage());
            }
            throw new CCMPersistenceException(nlsResources.getString("ErrorInsertingElement"));
        }
        trace.trace(4, "saveAttributes(KeyPersistent, Hashtable) <<<<<<< Exit");
    }

    /**
     * Brings the stored attributes of a model, element, subscriber or dependency in line with its
     * in-memory table. Names in both are updated, names only in memory are inserted, and names
     * only in the database are deleted. For example, stored {a, b} and current {b, c} update b,
     * insert c and delete a. A key of an unknown kind is printed and ignored.
     */
    public void updateAttributes(KeyPersistent key) throws CCMPersistenceException {
        trace.trace(4, "updateAttributes(KeyPersistent) >>>>>>> Entry");
        String id = key.getDataStoredID();
        Object attr = null;
        // The key's kind decides which object the current attributes are read from.
        if (key instanceof KeyReferenceModel) {
            attr = key.getModel();
        } else if (key instanceof KeyElement) {
            attr = key.getElement();
        } else if (key instanceof KeySubscriber) {
            attr = key.getSubscriber();
        } else if (key instanceof KeyDependency) {
            attr = key.getDependency();
        } else {
            System.out.println("Invalid Table");
            return;
        }
        try {
            if (id == null) {
                throw new CCMPersistenceException(nlsResources.getString("ErrorInsertingElement"));
            }
            // The stored table is read first and then consumed: every name matched by a current
            // attribute is removed from it, so what remains is the set to delete.
            java.util.Hashtable savedAttributes = getAttributes(key);
            java.util.Hashtable currentAttributes = ((AbstractPersistent)attr).getAttributes();
            int size = currentAttributes.size();
            java.util.Enumeration e = currentAttributes.keys();
            java.util.Hashtable updateList = new java.util.Hashtable();
            java.util.Hashtable insertList = new java.util.Hashtable();

            //splits attributes according to the action to perform
            while ((size > 0) && (e.hasMoreElements())) {
                String key1 = (String)e.nextElement();
                // className is never stored as a row, so it is skipped in every list.
                if (key1.equals("className")) {
                    continue;
                }
                // Current values for names that already exist go to the update list even when
                // unchanged, so every existing name is rewritten.
                if (savedAttributes.containsKey(key1)) {
                    updateList.put(key1, currentAttributes.get(key1));
                    savedAttributes.remove(key1);
                } else {
                    insertList.put(key1, currentAttributes.get(key1));
                }
            }

            //now, whatever is left inside savedAttributes will need to be removed

            //executing update
            e = updateList.keys();
            //let's start the transaction
            connection.startTransaction();
            // Each update is a single-field row on one (COMP_ID, ATTR_NAME) pair, with both values
            // passed through escapeLiteral.
            while (e.hasMoreElements()) {
                val_row[] row = new val_row[1];
                String key1 = (String)e.nextElement();
                String value1 = (String)updateList.get(key1);
                row[0] = RIM_Session.create_row("COMP_ATTRIBUTES", 1);
                RIM_Session.add_field(row[0], "ATTR_VALUE", value1);
                String whereClause = "COMP_ID = " + "'" + escapeLiteral(id) + "' AND " + "ATTR_NAME" +
                        " = " + "'" + escapeLiteral(key1) + "'";
                trace.trace(4, "updating attributes info ...");
                session.update_rows(row[0], whereClause);
            }

            //executing insert
            if (insertList.size() > 0) {
                trace.trace(4, "inserting new attributes info ...");
                // New names go through saveAttributes, which batches them in its own nested
                // transaction.
                saveAttributes(key, insertList);
            }

            //executing delete
            if (savedAttributes.size() > 0) {
                trace.trace(4, "removing old attributes info ...");
                // Only names that are stored but absent in memory reach this call.
                removeAttributes(key, savedAttributes);
            }
            connection.commitTransaction();
            trace.trace(4, "... committing transaction");
            connection.endTransaction();
            trace.trace(4, "insert operation completed.");
        } catch (Exception ex) {
            System.out.println("Exception caught in updateAttributes: " + ex);
            try {
                //rollback transaction
                connection.rollbackTransaction();
            } catch (Exception e) {
                System.out.println("Exception caught updateAttributes: " + e +
                        " rollback failed");
                throw new CCMPersistenceException(e.getMessage());
            }
            throw new CCMPersistenceException(nlsResources.getString("ErrorInsertingElement"));
        }
        trace.trace(4, "updateAttributes(KeyPersistent) <<<<<<< Exit");
    }

    /**
     * Deletes the named attributes of one component in groups of at most MAX_GROUP names per
     * delete. Each group uses one ATTR_NAME IN (...) condition on the component's id, and all
     * groups run in one transaction. A key with no stored id is skipped.
     */
    public void removeAttributes(KeyPersistent key, java.util.Hashtable attributes)
            throws CCMPersistenceException {
        trace.trace(4, "removeAttributes(KeyPersistent, Hashtable attributes) " +
                ">>>>>>> Entry");
        try {
            String id = key.getDataStoredID();
            if (id != null) {
                int size = attributes.size();
                java.util.Enumeration e = attributes.keys();
                //the attributes are deleted in groups of at most MAX_GROUP

                //an array of string, each string is a table row condition
                String[] whereClause =
                        new String[((size - 1) / MAX_GROUP) + 1];
                // The array holds one condition per group. For example, 23 names give (22 / 10) +
                // 1 = 3 groups of 10, 10 and 3.
                for (int i = 0; i <= whereClause.length - 1; i++) {
                    if ((size > 0) && (e.hasMoreElements())) {
                        int numberOfRows = 0;
                        if (size >= MAX_GROUP) {
                            numberOfRows = MAX_GROUP;
                            size -= MAX_GROUP;
                        } else {
                            numberOfRows = size;
                            size = 0;
                        }
						// Each condition restricts COMP_ID to the escaped stored id before listing
						// names.
						whereClause[i] = "COMP_ID = " + "'" + escapeLiteral(id) + "' AND " +
							"ATTR_NAME" + " IN (";
						// Each name is quoted and escaped, with commas between. The closing
						// parenthesis is added after the last name in the group, for example
						// ATTR_NAME IN ('a','b','c').
						for (int j = 0;j < numberOfRows && e.hasMoreElements();j++) {
							whereClause[i] += "'" + escapeLiteral((String)e.nextElement());
							if (j == numberOfRows - 1) {
								whereClause[i] += "')";
							} else {
								whereClause[i] += "',";
							}
						}
					}
				}
				//let's start the transaction
				connection.startTransaction();
				//let's delete all rows sets
				for (int i = 0;i < whereClause.length;i++) {
					// One delete per group condition, all before the single commit.
					trace.trace(4, i + ": where clause is " + whereClause[i]);
					session.delete_rows("COMP_ATTRIBUTES", whereClause[i]);
				}
				connection.commitTransaction();
				connection.endTransaction();
				trace.trace(4, "remove operation completed.");
			}
		} catch (Exception e) {
			System.out.println("Exception caught in removeAttributes: " + e);
			try {
				 //rollback transaction
				connection.rollbackTransaction();
			} catch(Exception ex) {
				System.out.println("Exception caught in removeAttributes: " + ex + " rollback failed");
				throw new CCMPersistenceException(ex.getMessage());
			}
			CCMlog.log("0101", nlsResources);
			throw new CCMPersistenceException(CCMlog.getLog("0101", nlsResources));
		}
		trace.trace(4, "removeAttributes(KeyPersistent, Hashtable attributes) <<<<<<<<< Exit");
	}
	
	/**
	 * Deletes the COMP_ATTRIBUTES rows that match the caller's condition in its own transaction.
	 * removeReferenceModel uses it for positioning attributes named after the model.
	 */
	private void cleanPendingAttributes(String whereClause) throws CCMPersistenceException  {
		trace.trace(4, "cleanPendingAttributes() >>>>>>> Entry");
		try {
			//let's start the transaction
			connection.startTransaction();
			session.delete_rows("COMP_ATTRIBUTES", whereClause);
			connection.commitTransaction();
			connection.endTransaction();
		} catch (Exception e) {
			try {
				//rollback transaction
				 connection.rollbackTransaction();
			} catch(Exception ex) {
				throw new CCMPersistenceException(ex.getMessage());
			}
			throw new CCMPersistenceException(e.getMessage());
		}  		
		trace.trace(4, "cleanPendingAttributes() <<<<<<<<< Exit");
	}

	/**
	 * Runs the same empty condition against DEPENDENCY, COMP_ATTRIBUTES, ELEMENT, SUBSCRIBER and
	 * REFERENCE_MODEL, in that order, in one transaction, so dependent rows go before the rows
	 * they refer to.
	 */
	private void removeAll(KeyPersistent key) throws CCMPersistenceException  {
		ReferenceModel model = key.getModel();
		trace.trace(4, "removeAll(KeyPersistent) >>>>>>> Entry");
		try {
			String whereClause = "";
			//let's start the transaction
			connection.startTransaction();
			session.delete_rows("DEPENDENCY", whereClause);
			session.delete_rows("COMP_ATTRIBUTES", whereClause);
			session.delete_rows("ELEMENT", whereClause);
			session.delete_rows("SUBSCRIBER", whereClause);
			session.delete_rows("REFERENCE_MODEL", whereClause);
			connection.commitTransaction();
			connection.endTransaction();
		} catch (Exception e) {
			System.out.println("Not able to remove Reference Model Root "
							+ model.getName());
			try {
				//rollback transaction
				 connection.rollbackTransaction();
			} catch(Exception ex) {
				System.out.println("Exception caught in removeAll: " + ex + " rollback failed");
				throw new CCMPersistenceException(ex.getMessage());
			}
			throw new CCMPersistenceException(e.getMessage());
		}  		
		trace.trace(4, "removeAll(KeyPersistent) <<<<<<<<< Exit");
	}

    /**
     * Returns the live vector, not a copy, so the caller sees types added by later loads until
     * getRoot replaces it.
     */
    public java.util.Vector getUnknownComponents() {
        return unknownComponents;
    }

    /**
     * Saves the current scope in the single backup slot and switches to the given root. For
     * example, with scope 500, bkupCurrentRootID("600") makes 600 current and keeps 500 for
     * restoreCurrentRootID.
     */
    public void bkupCurrentRootID(String newCurrentRootID) {
        bkedUpRootID = currentRootID;
        currentRootID = newCurrentRootID;
    }

    /**
     * Puts the saved scope back and empties the slot, so a second restore without a new backup
     * sets the scope to null.
     */
    public void restoreCurrentRootID() {
        currentRootID = bkedUpRootID;
        bkedUpRootID = null;
    }
}
