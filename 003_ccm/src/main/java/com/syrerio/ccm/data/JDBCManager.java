/*
 * Persists a tree of reference models, with their elements, element dependencies and subscriber
 * trees, in four JDBC tables, and rebuilds that tree from them through a CcmFactory. The
 * connection and its statements live in static fields, so setConnection must run first and every
 * instance shares them. prepare keeps at most one prepared statement open, so each reader must
 * finish a result set before its next query. Writes go through startTransaction, commitTransaction
 * and endTransaction; a lock flag set by lockTransaction or by removeReferenceModel turns the
 * inner commits into no-ops, so a cascade commits once. Stored ids come from the time-based
 * getNextID and are kept on each object's key, while lookups without an id scan a whole table for
 * a matching name, type and model.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class manages all JDBC operations. Every Persistent object must have
 * created a Key Object in order to manage the Persistent insertion.
 * 
 * 
 * @see PersistenceManager
 */

public class JDBCManager
	implements PersistenceManager {

		public static final String bin_copyright =
			"\n\nLicensed Materials - Property of Acme Systems \n5724-C06 \n(C)Copyright Acme Systems 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
		private static JDBCManager _instance = null;
		/**
		 * Connection shared by every instance; setConnection opens it and returns early on any
		 * later call while it is non-null.
		 */
		private static Connection conn;
		/**
		 * Plain statement used for the unparameterised full-table scans and the removeAll deletes.
		 * Running a new query on it closes the result set it returned before, so lookups that call
		 * each other fetch the inner value first.
		 */
		private static Statement stmt1;
		private static Statement stmt2;
		private static String driver;
		private static String url;
		/**
		 * Connection settings; setConnection replaces all four from its ConnectionInfo before it
		 * connects.
		 */
		private static String user = "tivoli";
		private static String password = "PASSWORD_PLACEHOLDER";
		/**
		 * Auto-commit setting chosen at connect time. When true, each statement commits on its own
		 * unless startTransaction has switched auto-commit off.
		 */
		private static boolean mode;
		/**
		 * True while auto-commit is off, and commitTransaction commits only when it is set. In
		 * manual mode (mode false) it is set at connect time and start/endTransaction never clear
		 * it.
		 */
		private static boolean transactionStarted;
		/**
		 * Lock flag. While set, commitTransaction does nothing and endTransaction leaves
		 * auto-commit off, so nested writes join one transaction that unlockTransaction or the
		 * lock-owning removeReferenceModel call commits.
		 */
		private static boolean transactionRunning;
		/**
		 * Cleared by setConnection and set by removeReferenceModel when an outer caller already
		 * holds the lock.
		 */
		private static boolean external;
		/**
		 * Replaced by a new empty table in removeAll when it is not null.
		 */
		private Hashtable idCounter;

		private static String PACKPATH = "com.syrerio.ccm.data.";
		private static String TMESUBSCRIBER = "TMESubscriber";
		private static String INVSUBSCRIBER = "INVSubscriber";
		private static String SWDELEMENT = "SWDElement";
		private static String INVELEMENT = "INVElement";
		private static String COREQ = "co-requisites";
		private static String EXREQ = "ex-requisites";
		private static String PREREQ = "pre-requisites";

		/**
		 * Table names and, below them, column names spliced into the SQL text; they must match the
		 * database schema exactly.
		 */
		private final static String REFERENCE_MODEL = "REFERENCE_MODEL";
		private final static String ELEMENT = "ELEMENT";
		private final static String SUBSCRIBER = "SUBSCRIBER";
		private final static String DEPENDENCY = "DEPENDENCY";

		private final static String REF_MODEL_ID = "REF_MODEL_ID";
		private final static String ELEMENT_ID = "ELEMENT_ID";
		private final static String SUBSCRIBER_ID = "SUBSCRIBER_ID";
		private final static String DEPENDENCY_ID = "DEPENDENCY_ID";

		private final static String NAME = "NAME";
		private final static String VERSION = "VER";
		private final static String DESCRIPTION = "DESCRIP";
		private final static String PARENT = "PARENT";
		private final static String LAST_UPDATE = "LAST_UPDATE";
		private final static String IS_LEAF = "IS_LEAF";

		private final static String TYPE = "TYPE";
		private final static String DESIRED_STATE = "DESIRED_STATE";
		private final static String EXCLUDED = "EXCLUDED";
		private final static String PARENT_ID = "PARENT_ID";
		private final static String STATE = "STATE";

		// Trace

		final Trace trace = new Trace(this.getClass().getName());
		
	   /**
	    * Shared logger: a failing operation logs a message code and then throws the text it
	    * returns for that code from nlsResources.
	    */
	   static final Log CCMlog = Log.getInstance();   	
	 
       /**
        * Plugin class loader through which setConnection loads the JDBC driver class.
        */
       private CCMPluginClassLoader cl = CCMPluginClassLoader.getClassLoaderInstance();
		
       /**
        * Localized message bundle, loaded once when the class initialises; if loading fails it
        * stays null and the error is only printed.
        */
       private static ResourceBundle nlsResources=null; 
       static {
       	try{
    	   // The cast requires a ListResourceBundle; a bundle of any other kind fails here and is
    	   // caught below like a missing one.
    	   nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.data.DataNLSResources", Locale.getDefault());
       	}catch (Exception e){
       		System.out.println("JDBCManager: Resources could not be loaded. " + e);
       	}
       }



		/**
		 * Protected, so instances come from this class, its subclasses or its package; all of them
		 * share the static connection state.
		 */
		protected JDBCManager() {
			super();
		}

		/**
		 * This is the method that we invoke first to load the Database Driver and
		 * open the connection.
		 */
		public void setConnection(ConnectionInfo c) {

			// Only the first successful call connects. Later calls keep the existing connection
			// and ignore the settings passed in.
			if (conn != null) {
				return;
			}

			try {
				driver = c.getConnectionDriver();
				url = c.getConnectionUrl();
				user = c.getConnectionUser();
				password = c.getConnectionPassword();
				mode=c.getConnectionMode();
				
				// A fresh connection starts without a lock.
				transactionRunning = false;
				
				System.out.println("driver:\t" + driver);
				System.out.println("url:\t\t" + url);
				System.out.println("user:\t\t" + user);
				// Only a mask is printed for the password.
				System.out.println("password:\t********");

				System.out.println("loading database driver...");
	
				//Load JDBC driver class
				
				Class delegate = Class.forName(driver, true, cl);
				// The forName call above loads the class with initialize true, which runs its
				// static setup, the usual place where a JDBC driver registers itself with
				// DriverManager; newInstance also builds one instance.
				delegate.newInstance();
			
				System.out.println("getting connection...");

				conn = DriverManager.getConnection(url, user, password);

				// In manual mode the connection is already inside a transaction, so
				// transactionStarted is set true and start/endTransaction never touch auto-commit.
				conn.setAutoCommit(mode);

				if (mode) {
					transactionStarted = false;
				} else {
					transactionStarted = true;
				}
				external = false;

				System.out.println("creating a statement...");

				// stmt1 exists only after getConnection has succeeded.
				stmt1 = conn.createStatement();

			} catch (Throwable t) {
				// Any Throwable, a bad driver name included, is only printed; the static fields
				// keep whatever was assigned before the failure.
				System.out.println("Failed to connect: " + t);
			}
		}

		/**
		 * Closes the database connection
		 */
		public void resetConnection() {
			// Pending work is committed and auto-commit restored before the close, unless the lock
			// is held, in which case both steps are skipped. conn must already be set.
			try {
				if (!conn.isClosed()) {
					commitTransaction();
					endTransaction();
					conn.close();
				}
			} catch (Exception e) {
				System.out.println("Failed to close connection: " + e);
			}
		}

		/**
		 * Only in auto-commit mode does this switch auto-commit off. Calling it again while a
		 * transaction is started does nothing, so nested writers can each call it.
		 */
		public void startTransaction()
			throws java.sql.SQLException {
				if (mode) {
					if (!transactionStarted) {
						conn.setAutoCommit(false);
						transactionStarted = true;
					}
				}
		}

		/**
		 * Restores auto-commit only in auto-commit mode and only when no lock is held; under a
		 * lock the transaction stays open for the outer caller.
		 */
		public void endTransaction()
			throws java.sql.SQLException {
				if (mode) {
					if (!transactionRunning) {
						conn.setAutoCommit(true);
						transactionStarted = false;
					}
				}
		}

		/**
		 * Commits only when a transaction is open and no lock is held. Example: mode true with the
		 * lock held: startTransaction sets transactionStarted, but this call skips the commit
		 * until unlockTransaction commits.
		 */
		public void commitTransaction()
			throws java.sql.SQLException {
				if (transactionStarted && !transactionRunning) {
					conn.commit();
				}
		}

		/**
		 * Rolls back regardless of the lock, so a failure inside a locked cascade also discards
		 * the outer caller's uncommitted work.
		 */
		public void rollbackTransaction()
			throws java.sql.SQLException {
				conn.rollback();
		}

		/**
		 * Nested lock calls do not count; one unlockTransaction clears the flag.
		 */
		public void lockTransaction() {
			if (!transactionRunning) {
				transactionRunning = true;
			}
		}

		public boolean checkLockedTransaction() {
			return transactionRunning;
		}

		/**
		 * Clears the lock before committing so that endTransaction can restore auto-commit.
		 * A failure is raised as an unchecked exception.
		 */
		public void unlockTransaction() {
			transactionRunning = false;
			try {
				// conn.commit is called directly rather than through commitTransaction, so it runs
				// even when transactionStarted is false.
				conn.commit();
				endTransaction();
			} catch (Exception e) {
				throw new RuntimeException("Commit failed: " + e, e);
			}
		}

	/**
	 * Return this persistent object stored ID if present inside the datastore
	 * else return a new ID 
	 *
	 * @param key KeyPersistent the Persistent object Key
	 * @return the ID associated for the stored Persistent
	 */
	public String getStoredID(KeyPersistent key)
		throws CCMPersistenceException {

		// An id already stored on the key wins. Otherwise the key's class picks the table and a
		// scan looks for a matching row, and only when none matches is a fresh time-based id
		// returned. The returned id is not written back to the key.
		String id = null;
		String tableName = null;
		String idName = null;

		try {
			id = key.getDataStoredID();

			if (id == null) {
				if (key instanceof KeyReferenceModel) {
					tableName = REFERENCE_MODEL;
					idName = REF_MODEL_ID;
					id = getRefID((KeyReferenceModel) key);
				} else if (key instanceof KeyElement) {
					tableName = ELEMENT;
					idName = ELEMENT_ID;
					id = getElementID((KeyElement) key);
				} else if (key instanceof KeySubscriber) {
					tableName = SUBSCRIBER;
					idName = SUBSCRIBER_ID;
					id = getSubscriberID((KeySubscriber) key);
				} else if (key instanceof KeyDependency) {
					tableName = DEPENDENCY;
					idName = DEPENDENCY_ID;
					id = getDependencyID((KeyDependency) key);
				} else {
					// An unknown key class yields null without any id being generated.
					System.out.println("Invalid Table");
					return null;
				}
			}

			if (id == null) {
				// Reached with a null id only after a lookup, so idName and tableName are set by
				// then.
				id = getNextID(idName, tableName);
			}

		} catch (Exception e) {
			// Any exception from the lookups is wrapped, keeping only its message.
			System.out.println("Exception caught in getNextID: " + e);
			throw new CCMPersistenceException(e.getMessage());
		}

		return id;
	}

		/**
		 * Last id handed out, shared by all instances and guarded by the JDBCManager class lock in
		 * getNextID.
		 */
		private static long lastIdTime = 0;

		/**
		 * The id is the current time in milliseconds as decimal text; for example, 1000000000000
		 * ms gives "1000000000000". insertSingleSubscriber binds the id as a Long, so it must stay
		 * numeric. When the clock has not moved past the last id given, that id plus one is used.
		 */
		private String getNextID(String idName, String tableName) {
			String id = null;

			// The id is based on the current time
			long idTime= System.currentTimeMillis();
			// The class lock makes the check and the store one step across threads and instances.
			// Example: two calls that both read 1000 ms get 1000 and 1001; a later call reading
			// 1001 gets 1002.
			synchronized (JDBCManager.class) {
				if (idTime <= lastIdTime) {
					idTime = lastIdTime + 1;
				}
				lastIdTime = idTime;
			}
			
			// Plain decimal text with no padding.
			id= new Long(idTime).toString();
			
		return id;
	}

		/**
		 * The one prepared statement left open; shared by all instances and replaced on each
		 * prepare call.
		 */
		private static PreparedStatement lastPrepared;

		/**
		 * Prepares a statement on the current connection and binds the given values in order:
		 * numbers are bound as they are, null as SQL NULL, every other value as its string form.
		 * The statement prepared by the previous call is closed first.
		 */
		private static PreparedStatement prepare(String sql, Object... values)
			throws SQLException {
			// Closing the previous statement also closes any result set it produced, so a caller
			// must read all rows it needs before the next prepare, including prepares made inside
			// methods it calls.
			if (lastPrepared != null) {
				lastPrepared.close();
			}
			PreparedStatement ps = conn.prepareStatement(sql);
			lastPrepared = ps;
			// Parameters are 1-based, so values[0] binds to index 1.
			for (int i = 0; i < values.length; i++) {
				if (values[i] == null) {
					// Nulls are typed VARCHAR whatever the target column is.
					ps.setNull(i + 1, Types.VARCHAR);
				} else if (values[i] instanceof Number) {
					// Numbers keep their Java type: Integer for IS_LEAF and EXCLUDED, Long for
					// SUBSCRIBER_ID.
					ps.setObject(i + 1, values[i]);
				} else {
					ps.setString(i + 1, String.valueOf(values[i]));
				}
			}
			return ps;
		}

		/**
		 * Fetch a Reference Model id by their name and their version
		 */

		public String getRefID(ReferenceModel c) {

			String query = null;
			String id = null;
			String model = null;
			String modelVer = null;

			try {

				query = "select REF_MODEL_ID, NAME, VER from REFERENCE_MODEL";

				// Scans the whole table on stmt1, which closes any result set stmt1 still had
				// open; getSubscriberID and getElementID therefore call this before starting their
				// own scan.
				ResultSet idRS = stmt1.executeQuery(query);

				while (idRS.next()) {
					id = idRS.getString(1).trim();
					model= idRS.getString(2).trim();
					modelVer = idRS.getString(3);
					if (modelVer != null){
						modelVer=modelVer.trim();
					}

					// A row with a stored version matches on name and version; a row without one
					// matches on name alone. Example: a row with NAME Base and VER null matches a
					// model named Base of any version, while a row with VER 2 needs version 2. The
					// first match in scan order wins.
					if (modelVer !=null){
						if ((c.getName().equals(model)) && (c.getVersion().equals(modelVer))) {
							return id;
						}
					}else{
						if (c.getName().equals(model)){
						  return id;
						}
					}
						
				}
			} catch (SQLException e) {
				// A SQL failure is only printed, and the method answers null, the same as no
				// match.
				System.out.println(
					"Not able to find id for Reference Model "
						+ c.getName());
			}

			return null;

		}

		public String getRefID(KeyReferenceModel key) {
			// Looks up by the model held in the key; any id already stored on the key is not
			// consulted.
			return getRefID(key.getModel());
		}

		/**
		 * Starting from the root of the model, fetch the rest of the model
		 */

		public ReferenceModel getRoot(CcmFactory CF, String name)
			throws CCMPersistenceException {

			String query = null;
			ReferenceModel root = null;
			
			trace.trace(4, "getRoot() >>>>>>>> Entry");

			try {

				// A root row has PARENT '0', which insertReferenceModel writes for a model without
				// parent, or PARENT null. Only the first row returned is loaded; with no root row
				// the method returns null.
				query =
					"select REF_MODEL_ID from REFERENCE_MODEL where PARENT = '0' or PARENT is null";

				ResultSet idRS = stmt1.executeQuery(query);

				if (idRS.next()) {
					// Loads the whole subtree recursively; afterwards the root's parent is cleared
					// and the model is marked unmodified.
					root =
						getReferenceModel(idRS.getString("REF_MODEL_ID"), CF);
					root.setParent(null);
					root.setUnmodified();
				}

			} catch (Exception e) {
				// Any failure, including one deep in the recursive load, is replaced by the
				// localized text for code 0090; the original exception is only printed.
				System.out.println("Exception caught in getRoot: " + e);
				CCMlog.log("0090", nlsResources);
				throw new CCMPersistenceException(CCMlog.getLog("0090", nlsResources));
			}
			
			trace.trace(4, "getRoot() <<<<<<< Exit");

			return root;
		}

		public ReferenceModel getRoot(CcmFactory CF)
			throws CCMPersistenceException {
			return getRoot(CF, null);
		}

		// Every root model (PARENT '0' or null), keyed by its REF_MODEL_ID
		public Hashtable getRoots(CcmFactory CF)
			throws CCMPersistenceException {
			Hashtable roots = new Hashtable();

			try {
				ResultSet idRS = stmt1.executeQuery(
					"select REF_MODEL_ID from REFERENCE_MODEL where PARENT = '0' or PARENT is null");
				// The ids are read into a vector first, so the stmt1 result set is finished before
				// the per-root loads run their own queries.
				Vector ids = new Vector();
				while (idRS.next()) {
					ids.addElement(idRS.getString(1).trim());
				}
				for (int i = 0; i < ids.size(); i++) {
					ReferenceModel root = getReferenceModel((String) ids.elementAt(i), CF);
					root.setParent(null);
					root.setUnmodified();
					// Keyed by the trimmed id; with duplicate ids the model loaded last would
					// remain.
					roots.put(ids.elementAt(i), root);
				}
			} catch (Exception e) {
				System.out.println("Exception caught in getRoots: " + e);
				CCMlog.log("0090", nlsResources);
				throw new CCMPersistenceException(CCMlog.getLog("0090", nlsResources));
			}

			return roots;
		}

		public ReferenceModel getReferenceModel(String refid, CcmFactory CF)
			throws CCMPersistenceException {

			// Loads one model row, then its elements, its subscriber trees and, recursively, every
			// child model whose PARENT is this id; the recursion is as deep as the stored tree.
			ReferenceModel model = null;
			String modelName = null;
			String modelVer = null;
			String descripn = null;
			String query = null;
			Timestamp updated = null;
			boolean isLeaf = false;

trace.trace(4, "getReferenceModel(String ,CcmFactory) >>>>>>>> Entry");

			try {

				query =
					"select * from REFERENCE_MODEL where "
						+ REF_MODEL_ID
						+ " = ?";

				// This row is read completely before getModelElements runs, because its prepare
				// closes this statement.
				ResultSet modRS = prepare(query, refid).executeQuery();

				if (!modRS.next()) {
					trace.trace(3, "No Result from query");
				}

					modelName = modRS.getString(NAME).trim();
					modelVer = modRS.getString(VERSION);
					descripn = modRS.getString(DESCRIPTION);
					// Null VER and DESCRIP become empty strings, so the factory never receives a
					// null version.
					modelVer = (modelVer!=null) ? modelVer.trim(): "";
					descripn = (descripn!=null) ? descripn.trim(): ""; 

					updated = modRS.getTimestamp(LAST_UPDATE);
					// isLeaf feeds only the trace output; the tree shape comes from the PARENT
					// query below.
					if (modRS.getInt(IS_LEAF) == 1) {
						isLeaf = true;
					}

					trace.trace(4, "model name is    "+modelName);
					trace.trace(4, "model version is "+modelVer);
					trace.trace(4, "description is   "+descripn);
					trace.trace(4, "last updated on  "+updated);
					trace.trace(4, "isLeaf attr is   "+isLeaf);					
					trace.trace(4, "creating a ReferenceModel object");

					model = (ReferenceModel) CF.makeReferenceModel(modelName, modelVer);
					model.setDescription(descripn);
					model.setLastUpdate(updated);
					
					Vector components = null;
					
					trace.trace(4, "Handling configuration elements");
					// Elements come back with their keys and dependencies already set.
					components = getModelElements(refid, model, CF);
					if (components != null) {
						Enumeration cnf = components.elements();
						while (cnf.hasMoreElements()) {
							IElement c = (IElement) cnf.nextElement();
							model.addElement(c);
						}
					}

					trace.trace(4, "Handling subscribers");
					// Only root subscribers are added to the model; their descendants hang off
					// FilterSubscriber lists.
					components = getModelSubscribers(refid, model, CF);
					if (components != null) {
						Enumeration sub = components.elements();
						while (sub.hasMoreElements()) {
							ISubscriber s = (ISubscriber) sub.nextElement();
							model.addSubscriber(s);
						}
					}

					trace.trace(4, "Handling sub-nodes");
					Vector modelChilds = new Vector();
					String[] modArray = null;
					//The subset here is based on the parent (i.e. these are models for which parent is refid)
					query =
						"select "
							+ REF_MODEL_ID
							+ " from "
							+ REFERENCE_MODEL
							+ " where "
							+ PARENT
							+ " = ?";
					// The child query runs twice, once to count rows and size the array and again
					// to fill it. The ids are copied out before any recursion, because each
					// recursive call prepares new statements and closes this result set.
					ResultSet modIdRS = prepare(query, refid).executeQuery();
					int count = 0;
					while (modIdRS.next()) {
						count++;
					}
					
					trace.trace(4, "got "+count +" sub-nodes");
					
					if (count != 0) {
						modArray = new String[count];
						modIdRS = prepare(query, refid).executeQuery();
						int j = 0;
						while (modIdRS.next()) {
							modArray[j] = modIdRS.getString(1);
							j++;
						}
					}
					for (int i = 0; i < count; i++) { //we process sub-nodes
						String nodeId = modArray[i];
						// A row whose PARENT is its own id is skipped, which keeps the recursion
						// from loading the same model forever.
						if (nodeId.equals(refid)) { //excluding itself!!!
						} else {
							ReferenceModel modNode =
								getReferenceModel(nodeId, CF); //we then fetch data
							modNode.setParent(model);

							modelChilds.addElement(modNode);
						}

					}
					// Children are attached only after all of them have loaded, in query order.
					Enumeration childs = modelChilds.elements();
					while (childs.hasMoreElements()) {
						ReferenceModel child = (ReferenceModel) childs.nextElement();
						model.addChild(child);
					}

			} catch (Exception e) {
				// Any exception, from SQL or from a child load, is wrapped with its message only.
				System.out.println(
					"Exception caught in getReferenceModel: " + e);
				throw new CCMPersistenceException(e.getMessage());
			}
			return model;
		}

		public Vector getModelElements(
			String modelID,
			ReferenceModel model,
			CcmFactory CF)
			throws CCMPersistenceException {

			// Builds one model's elements in two passes: first each row becomes an element through
			// the factory, then each element gets a key with its stored id, and its dependencies
			// are loaded.
			Vector components = null;
			String query = null;
			IElement c = null;
			String name = null;
			String id = null;
			String desired = null;
			String type = null;

trace.trace(4, "getModelElements(String , String, CcmFactory) >>>>>>> Entry");

			try {

				query =
					"select "
						+ ELEMENT_ID
						+ ", "
						+ NAME
						+ ", "
						+ TYPE
						+ ", "
						+ DESIRED_STATE
						+ " from "
						+ ELEMENT
						+ " where "
						+ REF_MODEL_ID
						+ " = ?";

				components = new Vector();
				Hashtable elementsMap= new Hashtable();
				Vector elementsId =new Vector();

				ResultSet compRS = prepare(query, modelID).executeQuery();

				while (compRS.next()) {

					id = compRS.getString(1).trim();
					name = compRS.getString(2).trim();
					type = compRS.getString(3).trim();
					desired = compRS.getString(4);
					// DESIRED_STATE may be null and then stays null.
					desired = (desired != null) ? desired.trim() : null;

					trace.trace(4, "element name is  "+name);
					trace.trace(4, "element type is  "+type);
					trace.trace(4, "desired state is "+desired);
					trace.trace(4, "creating configuration element object");

					c =
						(IElement) CF.makeReferenceModelComponent(
							name,
							type);
							
					// A null from the factory throws here, and the catch below turns it into a
					// CCMPersistenceException.
					if (c == null){
						throw new NullPointerException("Not a valid pointer for Element!!");
					}else{
						c.setDesiredState(desired);
						// The map holds the elements by id for the second pass; the id vector
						// keeps row order.
						elementsMap.put(id,c);
						elementsId.addElement(id);
					}

				}

				// Managing dependencies --> co-req/pre-req/ex-req

				for (int k = 0; k < elementsId.size(); k++) {
					// The second pass starts only after compRS is exhausted, because
					// getDependencies calls prepare, which closes it.
					id = (String) elementsId.elementAt(k);
					c = (IElement) elementsMap.get(id);
					KeyElement kre = new KeyElement(c, model);
					// The key carries the stored id, so later writes through this key reuse this
					// row's id rather than scanning for one.
					kre.setDataStoredID(id);
					((Persistent) c).setKey(kre);
					trace.trace(4, "Managing dependencies");
					Vector c_dep = getDependencies(id, kre, CF);
					if (c_dep != null) {
						Enumeration dep = c_dep.elements();
						while (dep.hasMoreElements())
							c.addDependency((IDependency) dep.nextElement());
					}
					components.addElement(c);
				}

			} catch (Exception e) {
				System.out.println(
					"Exception caught in getModelElements: " + e);
				throw new CCMPersistenceException(e.getMessage());
			}
trace.trace(4, "getModelElements(String , String, CcmFactory) >>>>>>> Entry");
			return components;
		}

		/**
		 * Use a Key Element to get Dependencies
		 */

		public Vector getDependencies(
			String elementid,
			KeyElement key,
			CcmFactory CF)
			throws CCMPersistenceException {

			// Builds the dependencies stored under one element id. Each gets a KeyDependency
			// naming the element and model taken from the passed key, plus its stored id.
			Vector components = null;
			IElement parent = null;
			String query = null;
			IDependency c;
			String name = null;
			String desired = null;
			String type = null;
			String dependencyId = null;
			ReferenceModel ref = null;
trace.trace(4, "getDependencies(String, KeyElement, CcmFactory) >>>>>>> Entry");
			parent = key.getElement();
trace.trace(4, "got element "+parent);
			ref = key.getModel();
trace.trace(4, "got model "+ref);
			try {
				components = new Vector();
				query =
					"select "
						+ DEPENDENCY_ID
						+ ", "
						+ NAME
						+ ", "
						+ TYPE
						+ ", "
						+ STATE
						+ " from "
						+ DEPENDENCY
						+ " where "
						+ ELEMENT_ID
						+ " = ?";

				ResultSet depRS = prepare(query, elementid).executeQuery();
				while (depRS.next()) {
					dependencyId = depRS.getString(DEPENDENCY_ID).trim();
					name = depRS.getString(NAME).trim();
					type = depRS.getString(TYPE).trim();
					desired = depRS.getString(STATE);
					// STATE holds the dependency's desired state; null stays null.
					desired = (desired != null) ? desired.trim() : null;

					trace.trace(4, "dependency name is  "+name);
					trace.trace(4, "dependency type is  "+type);
					trace.trace(4, "dependency state is "+desired);

					trace.trace(4, "cresting a dependency object");
					c =
						(IDependency) CF.makeReferenceModelComponent(
							name,
							type);
					
					// Unlike getModelElements, a null from the factory only skips this row.
					if (c == null){
						System.out.println("Invalid pointer for Dep");
						}else{
						c.setDesiredState(desired);
						KeyDependency keyd = new KeyDependency(c, parent, ref);
						keyd.setDataStoredID(dependencyId);
						((Persistent) c).setKey(keyd);
						components.addElement(c);
						}					
				}
			} catch (Exception e) {
				System.out.println(
					"Exception caught in getDependencies: " + e);
				throw new CCMPersistenceException(e.getMessage());
			}
			trace.trace(4, "getDependencies(String, KeyElement, CcmFactory) <<<<<<< Exit");
			return components;
		}

		/**
		 * A root subscriber row stores its own id as PARENT_ID, which insertSingleSubscriber
		 * writes for a subscriber without parent. Example: row id 5 with parent 5 is a root; row
		 * id 6 with parent 5 is not.
		 */
		private Vector getRootSubscribers(Vector rows) {
			Enumeration en = rows.elements();
			Vector v = new Vector();

			while (en.hasMoreElements()) {
				SubscriberData temp = (SubscriberData) en.nextElement();
				if (temp.getId().equals(temp.getParentId()))
					v.addElement(temp);
			}
			return v;
		}

		/**
		 * Build the subscriber graph
		 */
		private Vector buildRootSubscribers(
			ReferenceModel model,
			Vector rows,
			CcmFactory CF) {
			// Turns the flat rows into subscriber trees and returns only the roots; the rows
			// vector is changed as roots are taken out.
			Vector v = new Vector();
			Vector tempRoots = getRootSubscribers(rows);

			ISubscriber is = null;
			Enumeration en = tempRoots.elements();

			while (en.hasMoreElements()) {
				Vector subscribers = null;
				SubscriberData dat = (SubscriberData) en.nextElement();
				// The root row is removed before its children are searched. Its PARENT_ID equals
				// its own id, so left in the rows it would match itself as a child and the
				// recursion would not end.
				rows.removeElement(dat);
				subscribers = buildSubscriberList(model, dat, rows, CF);

				is =
					(ISubscriber) CF.makeReferenceModelComponent(
						dat.getName(),
						dat.getType());
				// Each rebuilt subscriber gets a key that holds its stored id.
				KeySubscriber key = new KeySubscriber(is, model);
				key.setDataStoredID(dat.getId());
				((Persistent) is).setKey(key);
				is.setExcluded(dat.getExcluded());

				// Only Filter subscribers keep children; for any other type the built child list
				// is dropped.
				if (is instanceof Filter) {
					FilterSubscriber fs = (FilterSubscriber) is;
					fs.setSubscriber(subscribers);
				}
				v.addElement(is);

			}
			return v;
		}

		/**
		 * Flattens the key's subscriber and everything under it in post-order, so children come
		 * before their filter and the key's own subscriber is last. Example: filter F with
		 * children A and filter G, where G holds B, gives A, B, G, F.
		 */
		private Vector buildSubscriberList(KeyPersistent key) {

			Vector list = new Vector();

			ISubscriber subs = key.getSubscriber();
			if (subs instanceof Filter) {
				FilterSubscriber fsubs = (FilterSubscriber) subs;
				List subsList = fsubs.getSubscriber();

				if (subsList != null) {

					ListIterator it = subsList.listIterator();

					while (it.hasNext()) {

						Vector tempList = new Vector();

						ISubscriber temp = (ISubscriber) it.next();
						// Each child must already carry a KeySubscriber; the recursion goes
						// through that key.
						KeySubscriber tempk = (KeySubscriber) ((AbstractPersistent) temp).getKey();

						tempList = buildSubscriberList(tempk);

						for (int y = 0; y < tempList.size(); y++) {
							list.addElement(tempList.elementAt(y));

						}

					}

				}

			}

			list.addElement(subs);
			return list;
		}

		private Vector buildSubscriberList(
			ReferenceModel model,
			SubscriberData dat,
			Vector rows,
			CcmFactory CF) {
			// Collects the rows whose PARENT_ID is the current id, building each with its own
			// children first. A row whose PARENT_ID names no row reached from a root is never
			// built.
			Vector v = new Vector();
			String currID = dat.getId();
			Enumeration others = rows.elements();

			while (others.hasMoreElements()) {
				SubscriberData temp = (SubscriberData) others.nextElement();

				String parent = temp.getParentId();
				if (parent.equals(currID)) {
					ISubscriber is = null;
					Vector children = null;
					children =
						buildSubscriberList(model, temp, rows, CF);
					is =
						(ISubscriber) CF.makeReferenceModelComponent(
							temp.getName(),
							temp.getType());
					KeySubscriber key = new KeySubscriber(is, model);
					key.setDataStoredID(temp.getId());
					((Persistent) is).setKey(key);
					is.setExcluded(temp.getExcluded());

					if (is instanceof Filter) {
						FilterSubscriber fs = (FilterSubscriber) is;
						fs.setSubscriber(children);
					}
					v.addElement(is);
				}
			}
			return v;
		}

		/**
		 * Returns all subscribers from the model
		 */

		public Vector getModelSubscribers(
			String modelID,
			ReferenceModel model,
			CcmFactory CF)
			throws CCMPersistenceException {
				
	trace.trace(4, "getModelSubscribers(String, ReferenceModel, CcmFactory) >>>>>>>> Entry");					

			String name = null;
			String query = null;
			boolean exclude = false;
			String parent = null;
			String type = null;
			String id = null;

			Vector subscribers = null;

			try {
				// Reads every subscriber row of the model into SubscriberData, with EXCLUDED 1 as
				// true and any other value as false, then hands the flat list to
				// buildRootSubscribers.
				query =
					"select " + SUBSCRIBER_ID + ", " + NAME + ", " + TYPE + ", " + EXCLUDED + ", " + PARENT_ID + " from "
						+ SUBSCRIBER + " where " + REF_MODEL_ID + " = ?";

				subscribers = new Vector();

				ResultSet subsRS = prepare(query, modelID).executeQuery();
				Vector subsData = null;
				subsData = new Vector();

				while (subsRS.next()) {

					id = subsRS.getString(SUBSCRIBER_ID).trim();
					name = subsRS.getString(NAME).trim();
					type = subsRS.getString(TYPE).trim();
					if (subsRS.getInt(EXCLUDED) == 1) {
						exclude = true;
					} else {
						exclude = false;
					}
					// PARENT_ID is trimmed so it compares equal to the trimmed SUBSCRIBER_ID when
					// a row is its own parent.
					parent = subsRS.getString(PARENT_ID).trim();

					trace.trace(4, "Subscriber name is   "+ name);
					trace.trace(4, "Subscriber type is   "+ type);
					trace.trace(4, "Subscriber excluded  "+ exclude);
					trace.trace(4, "Subscriber parent is "+ parent);
												
					//Collecting all subscribers just fetched
					SubscriberData temp = new SubscriberData();
					temp.setId(id);
					temp.setParentId(parent);
					temp.setName(name);
					temp.setType(type);
					temp.setExcluded(exclude);
					subsData.addElement(temp);

				}
				subscribers = buildRootSubscribers(model, subsData, CF);
			} catch (java.sql.SQLException e) {
				System.out.println(
					" Exception caught in getModelSubscribers: " + e);
				throw new CCMPersistenceException(e.getMessage());

			}

trace.trace(4, "getModelSubscribers(String, ReferenceModel, CcmFactory) <<<<<<< Exit");					
												
			return subscribers;
		}

		public void insertReferenceModel(KeyPersistent key)
			throws CCMPersistenceException {

trace.trace(4, "insertReferenceModel(KeyPersistent) >>>>>>> Entry");
			ReferenceModel model = key.getModel();
			
trace.trace(4, "inserting model "+ model +" into the db");

			ReferenceModel parent = model.getParentNode();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");

			int leaf = 0;

			try {

				String id = key.getDataStoredID();

				// An id of null or "0" counts as unsaved and gets a new time-based id, which is
				// also stored on the key.
				if (id == null || id.equals("0")) {
					id = getNextID(REF_MODEL_ID, REFERENCE_MODEL);
					key.setDataStoredID(id);
				}

				String par = null;
				// A model without parent is stored with PARENT '0', the value getRoot looks for.
				if (parent == null) {
					par = "0";
				} else {
					KeyPersistent keyF = (KeyPersistent) parent.getKey();
					par = keyF.getDataStoredID();
				}
				// A model with no children is stored with IS_LEAF 1.
				if (model.getChildCount(false) == 0) {
					leaf = 1;
				}

				String query =
					"select * from REFERENCE_MODEL where REF_MODEL_ID = ?";

				ResultSet val = prepare(query, id).executeQuery();
				String insert = null;

				// An existing row turns the call into an update. updateReferenceModel calls back
				// here only when the id is null or no row matches, so the pair does not loop.
				if (val.next()) {
					updateReferenceModel(key);
				} else {

					Date d = model.getLastUpdate();

					insert =
						"insert into REFERENCE_MODEL (REF_MODEL_ID, NAME, VER, DESCRIP, PARENT, LAST_UPDATE, IS_LEAF) values (?, ?, ?, ?, ?, ?, ?)";
					// LAST_UPDATE is sent as text in the pattern yyyy-MM-dd-HH.mm.ss, so whole
					// seconds are the finest part stored; IS_LEAF goes as an Integer.
					Object[] values = {id, model.getName(), model.getVersion(), model.getDescription(), par, format.format(d), Integer.valueOf(leaf)};


					// Under a held lock the commit and endTransaction are skipped and the insert
					// joins the outer transaction.
					startTransaction();
					prepare(insert, values).executeUpdate();
					commitTransaction();
					endTransaction();

				}
			} catch (java.sql.SQLException sqle) {
					System.out.println(
					"Not able to add Reference Model "
						+ model.getName()
						+ ": "
						+ sqle);
					// After a rollback the text for code 0091 is thrown; if the rollback itself
					// fails, its message is thrown instead.
					try {
						rollbackTransaction();
						} catch (Exception e) {
						System.out.println(
						"Exception caught in insertReferenceModel: " + e +" rollback failed");
						throw new CCMPersistenceException(e.getMessage());
											
					}
			
					CCMlog.log("0091", nlsResources);
					throw new CCMPersistenceException(CCMlog.getLog("0091", nlsResources));
				}
			trace.trace(4, "insertReferenceModel(KeyPersistent) <<<<<<<<< Exit");
			return;
		}

		public void removeReferenceModel(KeyPersistent key)
			throws CCMPersistenceException {

			// Deletes one model and everything hanging off it, with an optional optimistic check:
			// when the key has a transaction handler, the stored LAST_UPDATE must still equal the
			// handler time to the second. A model without parent triggers removeAll instead.
			ReferenceModel toRemove = key.getModel();
			trace.trace(4, "removeReferenceModel(KeyPersistent) >>>>>>> Entry");

			ReferenceModel parent = toRemove.getParentNode();
			String errorMessage="";

			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");
			boolean  transitionAbort=false;
			// Set only when this call took the lock, so only the outermost call releases it.
			boolean lockOwner = false;
			
			try {
				
				String id = key.getDataStoredID();
				// Without a stored id nothing is done and no error is raised.
				if (id != null) {
					String query =
						"select * from REFERENCE_MODEL where REF_MODEL_ID = ?";
					
					ResultSet res=prepare(query, id).executeQuery();
					if (res.next()) { //we have the model!
						
						if ( (((KeyReferenceModel) key).getTransactionHandler()!=null) ) {
							Timestamp d= res.getTimestamp(LAST_UPDATE);
							Date d_CHECK= ((KeyReferenceModel) key).getTransactionHandler().getHandler();
							// Both sides are formatted with the seconds pattern before comparing,
							// so a difference below one second passes. A mismatch records the text
							// for code 0103, which is thrown at the end.
							if (format.format(d).equals(format.format(d_CHECK))) {
								
							}else{
								transitionAbort=true;
								CCMlog.log("0103", nlsResources);
								errorMessage=CCMlog.getLog("0103", nlsResources);
								trace.trace(2, errorMessage);
								
							}
						}
					}else{//we do not have the model
					// A missing row aborts quietly: no delete and no exception.
					transitionAbort=true;					
					trace.trace(3, "No matching model found!");
					}									
					
					if (!transitionAbort){	
						
					trace.trace(4, "going to perform remove...");												
					// A model without parent stands for the whole store: removeAll deletes every
					// row of all four tables, not only this model's rows.
					if (parent == null) {
						//this is a removeAll
						removeAll(key);
						return;
						} else {
							 // this is a partial remove
							
							String del =
								"delete from REFERENCE_MODEL where REF_MODEL_ID = ?";
					
						// The lock keeps the nested removes below from committing or restoring
						// auto-commit, so their deletes and this one commit or roll back together.
						startTransaction();
						if (!transactionRunning) {
							transactionRunning = true;
							lockOwner = true;
						} else {
							// An outer caller already holds the lock, and this call leaves it to
							// that caller.
							external = true;
						}

						// Subscribers and elements, with their dependencies, go before child
						// models, and the model's own row is deleted last.
						Enumeration sub = toRemove.getSubscribers();
						Enumeration elem = toRemove.getElements();
						Enumeration mchild = toRemove.getChildren();
										
						trace.trace(4, "Managing subscribers belonging to the model");
						while (sub.hasMoreElements()) {
							ISubscriber o = (ISubscriber) sub.nextElement();
							KeySubscriber sk = (KeySubscriber) ((AbstractPersistent) o).getKey();
							removeSubscriber(sk);
						}			
						
						trace.trace(4, "managing elements belonging to the model");
						while (elem.hasMoreElements()) {
							IElement e = (IElement) elem.nextElement();
							KeyElement ke = (KeyElement) ((AbstractPersistent) e).getKey();
							removeElement(ke);
						}
						
						trace.trace(4, "Managing sub-nodes linked to the model");				
						while (mchild.hasMoreElements()) {
							ReferenceModel child = (ReferenceModel) mchild.nextElement();
							KeyReferenceModel keyRef = (KeyReferenceModel) child.getKey();
							// Each child gets its own last update as handler, so its recursive
							// remove runs the same optimistic check.
							keyRef.setTransactionHandler(child.getLastUpdate());
							removeReferenceModel(keyRef);
						}						
						toRemove.getLastUpdate();
						
						// With a transaction handler, the delete only matches if nobody else has
						// updated the model since the transaction handler was taken
						
							if (((KeyReferenceModel) key).getTransactionHandler() != null) {
							// The extra condition makes the delete match nothing when LAST_UPDATE
							// has changed since the handler was taken.
							del = del + " AND " + LAST_UPDATE + " = ?";
							prepare(del, id, format.format(((KeyReferenceModel) key).getTransactionHandler().getHandler())).executeUpdate();
							} else {
								prepare(del, id).executeUpdate();
							}
						
							// A row still present after the delete means the guarded delete
							// matched nothing; the AccessConflict text then leads to the rollback
							// below.
							String query1 = "select * from REFERENCE_MODEL where REF_MODEL_ID = ?";
							ResultSet val = prepare(query1, id).executeQuery();
							if (val.next()) {
						 
								errorMessage=nlsResources.getString("AccessConflict");
								
							}
						
						if (errorMessage.equals("")) {						
	
						//removing parent dependency if any
						if (parent != null) {
							// Uses the in-memory parent's child count; when it reports none and
							// the parent has a real id, its row is marked as a leaf.
							if (parent.getChildCount(false) == 0) {
								//we make it a leaf!
								KeyPersistent keyF = (KeyPersistent) parent.getKey();
								String pid = keyF.getDataStoredID();
								if ((pid != null) && !(pid.equals("0"))) {
									String upd =
										"update REFERENCE_MODEL set "
											+ IS_LEAF
											+ " = 1 where "
											+ REF_MODEL_ID
											+ " = ?";
									prepare(upd, pid).executeUpdate();
								}
							}
						}	
						
						// When an outer call owns the lock, the flag is left for it and the
						// commit below does nothing.
						if (lockOwner) {
							transactionRunning = false;
						}
						commitTransaction();
						endTransaction();
						
						}else{
							//restoring situation
							try {								
								// The rollback undoes every nested delete of this cascade; the
								// lock is cleared and auto-commit restored, and the recorded
								// message is thrown at the end.
								rollbackTransaction();
								transactionRunning = false;
								endTransaction();
							} catch (Exception e) {
								System.out.println(
									"Exception caught in removeReferenceModel: "
										+ e
										+ " rollback failed");
										throw new CCMPersistenceException(e.getMessage());
							}						
						}
											
				}}}}catch (SQLException e) {
					System.out.println("Not able to remove Reference Model "+toRemove.getName());
								
					try {
						rollbackTransaction();
					} catch (Exception f) {
						System.out.println(
							"Exception caught in removeReferenceModel: "
								+ f
								+ " rollback failed");
								throw new CCMPersistenceException(f.getMessage());
					}
				}
		
			// A recorded message, from a timestamp mismatch or an access conflict, is thrown only
			// after the rollback above.
			if (!errorMessage.equals("")){throw new CCMPersistenceException(errorMessage);}
			
		trace.trace(4, "removeReferenceModel(KeyPersistent) <<<<<<<< Exit");
			
		}

		// Updates name, version, description, parent, last update and leaf flag of the model;
		// inserts it when it is not stored yet

		public void updateReferenceModel(KeyPersistent key)
			throws CCMPersistenceException {
			trace.trace(4, "updateReferenceModel(KeyPersistent) >>>>>>> Entry");
				
			// Updates the stored model row, or inserts it when it has no id or no row. With a
			// transaction handler, the stored LAST_UPDATE must equal the handler, and the update
			// itself is guarded by that value.
			ReferenceModel model = key.getModel();

			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");

			boolean transitionAbort=false;
			String errorMessage = "";

			try {

			String id = key.getDataStoredID();
				if (id != null) {
					String parID = null;

					// The parent id follows the same rule as on insert: '0' for a model without
					// parent.
					if (model.getParentNode() == null) {
						parID = "0";
					} else {
						KeyPersistent par = (KeyPersistent) model.getParentNode().getKey();
						parID = par.getDataStoredID();
					}
					String query = "select * from REFERENCE_MODEL where REF_MODEL_ID = ?";
					
					ResultSet val = prepare(query, id).executeQuery();
					if (val.next()) { 							
							// With no handler there is no check; otherwise the stored timestamp is
							// compared with the handler's date, and a mismatch records the text
							// for code 0103.
							if ((((KeyReferenceModel) key).getTransactionHandler()==null) ||
							(val.getTimestamp(LAST_UPDATE).equals(((KeyReferenceModel) key).getTransactionHandler().getHandler()))) {
								
							}else{
								transitionAbort=true;
								CCMlog.log("0103", nlsResources);
								errorMessage=CCMlog.getLog("0103", nlsResources);
								trace.trace(4, errorMessage);
							}
					}else{
								//new data in!
									transitionAbort=true;
									// transitionAbort is set as well, so the update below is
									// skipped after the insert.
									trace.trace(4, "no matching model found inside the db: going to insert it");
									insertReferenceModel(key);								
							}
				
					if (!transitionAbort){
					
					trace.trace(4, "going to perform update ....");
					Date d= model.getLastUpdate();
											
					String prefix = " where " + REF_MODEL_ID + " = ?" ;
					String prefix2 = prefix + " AND " + LAST_UPDATE + " = ?";
					// handlerUpdate holds the handler time in the seconds pattern, the same form
					// in which LAST_UPDATE is written.
					boolean guarded = ((KeyReferenceModel) key).getTransactionHandler() != null;
					String handlerUpdate = guarded ? format.format(((KeyReferenceModel) key).getTransactionHandler().getHandler()) : null;

					int leaf=0;
					if (model.getChildCount(false)==0) {leaf=1;}else{leaf=0;}					

					String upd;
					Object[] values;
					// DESCRIP is left as stored when the model has no description. Values follow
					// the placeholders in order: the set columns first, then the id and, when
					// present, the handler for the where clause.
					if (model.getDescription()==null){
						upd = "update REFERENCE_MODEL set "+NAME+" = ?, "+VERSION+" = ?, "+PARENT+" = ?";
						values = new Object[] {model.getName(), model.getVersion(), parID, format.format(d), Integer.valueOf(leaf), id, handlerUpdate};
					}else{
					upd = "update REFERENCE_MODEL set "+NAME+" = ?, "+VERSION+" = ?, "+DESCRIPTION+" = ?, "+PARENT+" = ?";
					values = new Object[] {model.getName(), model.getVersion(), model.getDescription(), parID, format.format(d), Integer.valueOf(leaf), id, handlerUpdate}; }
					upd = upd + ", " + LAST_UPDATE + " = ?";
					upd= upd + ", " + IS_LEAF + " = ?";
					upd =upd + (guarded ? prefix2 : prefix);
					// Without a handler the trailing null handler value has no placeholder and is
					// dropped. Example: with a description there are six set values, the id and
					// the handler, so eight values shrink to seven; without a description, seven
					// shrink to six.
					if (!guarded) {
						values = Arrays.copyOf(values, values.length - 1);
					}

					// As on insert, a held lock leaves the commit to the lock owner.
					startTransaction();
					prepare(upd, values).executeUpdate();
					commitTransaction();
					endTransaction();
											
					// Check that the new last update has been stored

					String qau = REF_MODEL_ID + " = ? AND " + LAST_UPDATE + " = ?";
					// Re-reads the row with the id and the new LAST_UPDATE; no matching row
					// records the text for code 0103, which is thrown below.
					ResultSet dou = prepare("select * from REFERENCE_MODEL where "+ qau, id, format.format(d)).executeQuery();
					if (dou.next()) {
							trace.trace(4, "... update completed.");
					}else{
										 
						CCMlog.log("0103",nlsResources); 
						errorMessage= CCMlog.getLog("0103",nlsResources);
						trace.trace(4, errorMessage);
							
							
						}
										
					}}else {
						trace.trace(4, "no id stored for this model: going to insert it");
						insertReferenceModel(key);
					}
				} catch (SQLException e) {
					System.out.println("Not able to update Reference Model "+model.getName()+": "+e);

					try {
						// A SQL failure is rolled back, a failed rollback is only printed, and the
						// text for code 0093 is recorded for the throw below.
						rollbackTransaction();
					} catch (Exception k) {
						System.out.println("Exception caught in updateReferenceModel: "+k+" rollback failed");

					}
					CCMlog.log("0093", nlsResources);
					errorMessage= CCMlog.getLog("0093", nlsResources);
			}
			

			if (!errorMessage.equals("")){throw new CCMPersistenceException(errorMessage);}
			
			trace.trace(4, "updateReferenceModel(KeyPersistent) <<<<<<<<< Exit");
			
		}

		//To find the right ID it is needed Name, Type, belonging Reference Model and parent relation
		public String getSubscriberID(KeySubscriber key) {

			String query = null;
			String id = null;
			ReferenceModel ref = null;
			String nameS = null;
			String typeS = null;
			String refID = null;
			String reffer = null;
			ISubscriber sub = key.getSubscriber();
			ISubscriber parent = sub.getParent();
			String parentID = null;
			String idS = null;

			ref = key.getModel();
			try {
				// The model id is fetched before the scan, because getRefID runs its own query on
				// stmt1, which would close the result set read below. A null model id yields null.
				refID = getRefID(ref);

				if (refID != null) {
					query =
						"select "
							+ SUBSCRIBER_ID
							+ ", "
							+ NAME
							+ ", "
							+ TYPE
							+ ", "
							+ REF_MODEL_ID
							+ ", "
							+ PARENT_ID
							+ " from SUBSCRIBER";

					ResultSet elementRS = stmt1.executeQuery(query);

					while (elementRS.next()) {
						idS = elementRS.getString(SUBSCRIBER_ID).trim();
						nameS = elementRS.getString(NAME).trim();
						typeS = elementRS.getString(TYPE).trim();
						reffer = elementRS.getString(REF_MODEL_ID).trim();
						parentID = elementRS.getString(PARENT_ID).trim();
						// A subscriber with a parent matches only a non-root row, one whose
						// PARENT_ID differs from its id; one without a parent matches only a root
						// row. The parent itself is not compared, so the first row with equal
						// name, class name and model wins.
						if (parent != null) {

							if ( 
								((sub.getName().equals(nameS))
									&& ((sub.getClass().getName()).equals(typeS))
										&& (refID.equals(reffer))
											&& 
										!parentID.equals(idS))) {
								id = idS;
								return id;
							}
						} else {

							if ( 
								((sub.getName().equals(nameS))
									&& ((sub.getClass().getName()).equals(typeS))
										&& (refID.equals(reffer))
											&&
										(parentID.equals(idS)))) {
								id = idS;
								return id;
							}
						}
					}
				}
			} catch (SQLException e) {
				System.out.println(
					"Not able to find ID for Subscriber "
						+ sub.getName());
			}
			return id;
		}

		/**
		 * Insert subscribers and every sub-tree
		 */
		public void insertSubscriber(KeyPersistent key)
			throws CCMPersistenceException {

			// Inserts the flattened list in post-order, so the key's own subscriber is written
			// last. When a child is written before its parent, the id is set on the parent's key
			// on the spot, and the parent's own insert later uses it.
			Vector tempList = new Vector();
			tempList = buildSubscriberList(key);
			KeyPersistent tempK;

			for (int i = 0; i < tempList.size(); i++) {

				tempK =
					(KeyPersistent) (((Persistent) tempList.elementAt(i))
						.getKey());

				if (i == tempList.size() - 1) {
					insertSingleSubscriber(tempK, false);
					break;
				}

				insertSingleSubscriber(tempK, true);

			}
		}

		/**
		 * This is the product behavior for inserting a subscriber
		 */
		private void insertSingleSubscriber(
			KeyPersistent key,
			boolean notLast)
			throws CCMPersistenceException {
trace.trace(4,"insertSingleSubscriber(KeyPersistent, boolean) >>>>>>> Entry");
			ISubscriber i = null;
			String refModelID = null;
			String id = null;

			try {
				if (key.getSubscriber() != null) {
					i = key.getSubscriber();
				}
				id = key.getDataStoredID();

				// The subscriber must be present on the key; its parent decides PARENT_ID.
				ISubscriber parent = i.getParent();

				if (id == null) {
					id = getNextID(SUBSCRIBER_ID, SUBSCRIBER);
					key.setDataStoredID(id);
				}
				refModelID =
					((KeyPersistent) (key.getModel()).getKey())
						.getDataStoredID();

				int exclude = 0;
				if (i.getExcluded()) {
					exclude = 1;
				}

				String parents = null;
				if (parent == null) {
					// A subscriber without parent points to itself, the mark getRootSubscribers
					// uses to find roots.
					parents = id;
				} else {
					KeySubscriber KS = (KeySubscriber) ((AbstractPersistent) parent).getKey();
					parents = KS.getDataStoredID();
					if (parents == null) {
						parents = getNextID(SUBSCRIBER_ID, SUBSCRIBER);
						KS.setDataStoredID(parents);
					}
				}

				String insert =
					"insert into SUBSCRIBER ("
						+ SUBSCRIBER_ID
						+ ", "
						+ NAME
						+ ", "
						+ TYPE
						+ ", "
						+ EXCLUDED
						+ ","
						+ PARENT_ID
						+ ","
						+ REF_MODEL_ID
						+ ") values (?, ?, ?, ?, ?, ?)";
				// SUBSCRIBER_ID is bound as a Long, so a non-numeric id raises
				// NumberFormatException, which the catch below handles as any other failure.
				Object[] values = {Long.valueOf(id), i.getName(), i.getClass().getName(), Integer.valueOf(exclude), parents, refModelID};

				String query =
					"select * from SUBSCRIBER where "
						+ SUBSCRIBER_ID
						+ " = ? and "
						+ REF_MODEL_ID
						+ " = ?";

				// Matched on both id and model id; an existing row turns the call into
				// updateSubscriber for this key's whole subtree.
				ResultSet val = prepare(query, id, refModelID).executeQuery();

				if (val.next()) {
					trace.trace(4 ,"Subscriber already stored inside the db: going to update it.");
					updateSubscriber(key);
				} else {
					startTransaction();
					prepare(insert, values).executeUpdate();
					commitTransaction();
					endTransaction();
				}
			} catch (Exception ee) {
				// Any exception is rolled back and rethrown as the text for code 0094.
				System.out.println(
					"Exception caught in insertSubscriber: "
						+ ee);
				try {
					rollbackTransaction();
				} catch (Exception f) {
					System.out.println(
						"Exception caught in insertSubscriber: "
							+ f
							+ " rollback failed");
					throw new CCMPersistenceException(f.getMessage());
				}
				 
				CCMlog.log("0094", nlsResources); 
				throw new CCMPersistenceException(CCMlog.getLog("0094",nlsResources));

			}
trace.trace(4,"insertSingleSubscriber(KeyPersistent, boolean) <<<<<<<< Exit");
			
			return;
		}

		/**
		 * Update subscribers and every sub-tree
		 */
		public void updateSubscriber(KeyPersistent key)
			throws CCMPersistenceException {

			// Same post-order walk as insertSubscriber, updating each subscriber, with the key's
			// own subscriber last.
			Vector tempList = new Vector();
			KeyPersistent tempK = null;
			tempList = buildSubscriberList(key);

			for (int i = 0; i < tempList.size(); i++) {
				tempK =
					(KeyPersistent) (((Persistent) tempList.elementAt(i))
						.getKey());
				if (i == tempList.size() - 1) {
					updateSingleSubscriber(tempK, false);
					break;
				}
				updateSingleSubscriber(tempK, true);
			}
		}

		public void updateSingleSubscriber(KeyPersistent key, boolean b)
			throws CCMPersistenceException {
trace.trace(4, "updateSingleSubscriber(KeyPersistent, boolean) >>>>>>> Entry");
			ISubscriber s = null;
			String idModel = null;
			String id = null;

			try {
				if (key.getSubscriber() != null) {
					s = key.getSubscriber();
				}
				ReferenceModel modelRef = key.getModel();
				KeyPersistent modelKey = (KeyPersistent) modelRef.getKey();
				idModel = modelKey.getDataStoredID();
				id = key.getDataStoredID();

				if (id != null) {
					trace.trace(4, "going to perform update");
					int exclud = 0;
					if (s.getExcluded()) {
						exclud = 1;
					}
					// Only NAME and EXCLUDED are written, matched on SUBSCRIBER_ID alone; type,
					// parent and model stay as stored.
					String upd =
						"update SUBSCRIBER set "
							+ NAME
							+ " = ?, "
							+ EXCLUDED
							+ " = ? where "
							+ SUBSCRIBER_ID
							+ " = ?";

					startTransaction();

					prepare(upd, s.getName(), Integer.valueOf(exclud), id).executeUpdate();
					commitTransaction();
					endTransaction();

				} else {
					trace.trace(4 , "no matching subscriber found inside the db: going to insert it");
					// Without an id, the subscriber and its whole subtree go through
					// insertSubscriber.
					insertSubscriber(key);
				}
			} catch (Exception e) {
			
				System.out.println(
					"Exception caught in updateSubscriber: "
						+ e);
				try {
					rollbackTransaction();
				} catch (Exception i) {
					System.out.println(
						"Exception caught in updateSubscriber: "
							+ i
							+ " rollback failed");
					throw new CCMPersistenceException(i.getMessage());
				}
				CCMlog.log("0096", nlsResources);
				throw new CCMPersistenceException(CCMlog.getLog("0096",nlsResources));
			}
trace.trace(4, "updateSingleSubscriber(KeyPersistent, boolean) <<<<<<<< Exit");					
			return;
		}

		/**
		 * Remove subscribers and every sub-tree
		 */
		public void removeSubscriber(KeyPersistent key)
			throws CCMPersistenceException {

			// Post-order again, so each child row is deleted before its filter's row and the key's
			// own subscriber is deleted last.
			Vector tempList = new Vector();
			tempList = buildSubscriberList(key);
			KeyPersistent tempK;

			for (int i = 0; i < tempList.size(); i++) {

				tempK =
					(KeyPersistent) (((Persistent) tempList.elementAt(i))
						.getKey());

				if (i == tempList.size() - 1) {
					removeSingleSubscriber(tempK, false);
					break;
				}

				removeSingleSubscriber(tempK, true);

			}
		}

		public void removeSingleSubscriber(KeyPersistent key, boolean b)
			throws CCMPersistenceException {
trace.trace(4, "removeSingleSubscriber(KeyPersistent, boolean) >>>>>>> Entry");
			ISubscriber s = null;
			String idModel = null;
			String id = null;

			try {
				s = key.getSubscriber();
				
				id = key.getDataStoredID();
				ReferenceModel modelRef = key.getModel();
				KeyPersistent modelKey = (KeyPersistent) modelRef.getKey();
				idModel = modelKey.getDataStoredID();
				if (id != null) {
					// The delete matches id and model id; a subscriber without stored id is
					// skipped silently.
					String del =
						"delete from SUBSCRIBER where "
							+ SUBSCRIBER_ID
							+ " = ? and "
							+ REF_MODEL_ID
							+ " = ?";

					startTransaction();

					prepare(del, id, idModel).executeUpdate();
					commitTransaction();
					endTransaction();
				}
			} catch (Exception e) {
				System.out.println(
					"Exception caught in removeSubscriber: "
						+ e);
				try {
					rollbackTransaction();
				} catch (Exception i) {
					System.out.println(
						"Exception caught in removeSubscriber: "
							+ i
							+ " rollback failed");
					throw new CCMPersistenceException(i.getMessage());
				}
				CCMlog.log("0095", nlsResources);
				throw new CCMPersistenceException(CCMlog.getLog("0095",nlsResources));

			}
trace.trace(4, "removeSingleSubscriber(KeyPersistent, boolean) <<<<<<<< Exit");					
			return;
		}

		/**
		 * Return element id if present else return null 
		 */

		public String getElementID(ReferenceModel model, IElement ce) {

			String query = null;
			String id = null;
			String elnm = null;
			String refID = null;
			String refmod = null;
			String typ = null;
			String elid = null;

			try {
				query =
					"select "
						+ ELEMENT_ID
						+ ", "
						+ NAME
						+ ", "
						+ TYPE
						+ ", "
						+ REF_MODEL_ID
						+ " from "
						+ ELEMENT;

				// getRefID runs on stmt1 before the scan starts, since a later stmt1 query would
				// close elementRS. A match needs equal name, class name as TYPE and model id; a
				// null model id never matches, so the result is then null.
				refID = getRefID(model);
				ResultSet elementRS = stmt1.executeQuery(query);

				while (elementRS.next()) {
					elid = elementRS.getString(1).trim();
					elnm = elementRS.getString(2).trim();
					typ = elementRS.getString(3).trim();
					refmod = elementRS.getString(4).trim();
					if ((ce.getName().equals(elnm))
						&& (ce.getClass().getName().equals(typ))
						&& (refmod.equals(refID))) {
						id = elid;
						return id;
					}
				}
			} catch (SQLException e) {
				System.out.println(
					"Not able to find ID for Element " + ce.getName());
			}

			return id;

		}

		public String getElementID(KeyElement key) {
			IElement parent = key.getElement();
			ReferenceModel model = key.getModel();

			return getElementID(model, parent);
		}

		public void insertElement(KeyPersistent key)
			throws CCMPersistenceException {
			
trace.trace(4, "insertElement(KeyPersistent) >>>>>>> Entry");

			IElement e = null;
			String refModelID = null;
			String id = null;

			try {

				if (key.getElement() != null) {
					e = key.getElement();
				}
				id = key.getDataStoredID();

				if (id == null) {
					id = getNextID(ELEMENT_ID, ELEMENT);
					key.setDataStoredID(id);
				}
				refModelID =
					((KeyPersistent) (key.getModel()).getKey())
						.getDataStoredID();

				String query =
					"select * from ELEMENT where " + ELEMENT_ID + " = ? and "
						+ REF_MODEL_ID + " = ?";

				// An existing row with this id and model turns the insert into updateElement.
				ResultSet val = prepare(query, id, refModelID).executeQuery();
				String insert = null;

				if (val.next()) {

						trace.trace(4, "element already stored inside the db: going to update it.");
						updateElement(key);
									
				} else {
					insert =
						"insert into ELEMENT (" + ELEMENT_ID + ", "	+ NAME + ", " + TYPE + ", "	+ DESIRED_STATE 
						+ ", "	+ REF_MODEL_ID + ") values (?, ?, ?, ?, ?)";
					// TYPE stores the element's Java class name, the value the lookups compare
					// with getClass().getName(); a null desired state is bound as SQL NULL.
					Object[] values = {id, e.getName(), e.getClass().getName(), e.getDesiredState(), refModelID};

					startTransaction();

					prepare(insert, values).executeUpdate();
					commitTransaction();
					endTransaction();
				}
			} catch (Exception ee) {
				System.out.println(
					"Exception caught in insertElement: "
						+ ee);
				try {
					rollbackTransaction();
				} catch (Exception f) {
					System.out.println(
						"Exception caught insertElement: "
							+ f
							+ " rollback failed");
					throw new CCMPersistenceException(f.getMessage());
				}
				
				CCMlog.log("0097", nlsResources);
				throw new CCMPersistenceException(CCMlog.getLog("0097",nlsResources));

			}
			
trace.trace(4, "insertElement(KeyPersistent) <<<<<<< Exit");
			return;
		}

		public void removeElement(KeyPersistent key)
			throws CCMPersistenceException {
trace.trace(4, "removeElement(KeyPersistent) >>>>>>> Entry");
			IElement e = null;
			String idModel = null;
			String id = null;

			try {
				if (key.getElement() != null) {
					e = key.getElement();
				}
				id = key.getDataStoredID();

				ReferenceModel modelRef = key.getModel();
				KeyPersistent modelKey = (KeyPersistent) modelRef.getKey();
				idModel = modelKey.getDataStoredID();

				// Without a stored id nothing is deleted.
				if (id != null) {
					String del =
						"delete from ELEMENT where "
							+ ELEMENT_ID
							+ " = ? and "
							+ REF_MODEL_ID
							+ " = ?";

					String delDep =
						"delete from DEPENDENCY where "
							+ ELEMENT_ID
							+ " = ?";

					startTransaction();
					// Dependency rows go first, and only when the in-memory element lists
					// dependencies; both deletes share one transaction and commit together.
					if (!e.dependencies().isEmpty())
						prepare(delDep, id).executeUpdate();
					prepare(del, id, idModel).executeUpdate();
					commitTransaction();
					endTransaction();
				}
			} catch (Exception ee) {
				System.out.println(
					"Exception caught in removeElement: "
						+ ee);
				try {
					rollbackTransaction();
				} catch (Exception f) {
					System.out.println(
						"Exception caught removeElement: "
							+ f
							+ " rollback failed");
					throw new CCMPersistenceException(f.getMessage());
				}
				
				CCMlog.log("0098", nlsResources);
				throw new CCMPersistenceException(CCMlog.getLog("0098",nlsResources));

			}
trace.trace(4, "removeElement(KeyPersistent) <<<<<<< Exit");
			return;
		}

		public void updateElement(KeyPersistent key)
			throws CCMPersistenceException {
				
			IElement e = key.getElement();
			ReferenceModel model = null;

trace.trace(4, "updateElement(KeyPersistent) >>>>>>> Entry");					

			String idModel = null;
			String id = null;
			String upd = null;
			try {
				model = key.getModel();
				KeyPersistent modelKey = (KeyPersistent) model.getKey();
				idModel = modelKey.getDataStoredID();
				id = key.getDataStoredID();

				if (id != null) {
					upd =
						"update ELEMENT set "
							+ NAME
							+ " = ?, "
							+ DESIRED_STATE
							+ " = ? where "
							+ ELEMENT_ID
							+ " = ?";

					startTransaction();
					// Writes NAME and DESIRED_STATE, matched on ELEMENT_ID only; without an id the
					// element is inserted instead.
					prepare(upd, e.getName(), e.getDesiredState(), id).executeUpdate();
					commitTransaction();
					endTransaction();
				} else {
					
					trace.trace(4, "no matching element found inside the db: going to insert it");				
					insertElement(key);
				}
			} catch (Exception e2) {
				System.out.println("Not able to update Element " + e.getName());

				try {
					rollbackTransaction();
				} catch (Exception f) {
					System.out.println(
						"Exception caught in updateElement: "
							+ f
							+ " rollback failed");
					throw new CCMPersistenceException(f.getMessage());
				}
				
				CCMlog.log("0099", nlsResources);
				throw new CCMPersistenceException(CCMlog.getLog("0099",nlsResources));

			}

trace.trace(4, "updateElement(KeyPersistent) <<<<<<< Exit");
			
			return;
		}
		public String getDependencyID(KeyDependency key) {
			String id = null;
			String idCur = null;
			String nameCur = null;
			String typeCur = null;

			ReferenceModel model = key.getModel();
			IElement currentElement = key.getElement();
			IDependency dep = key.getDependency();
			String elementID = null;
			try {
				// The element id is fetched first, since getElementID uses stmt1 and would close
				// the scan below. If it is null, the comparison throws and the catch leaves the
				// result null.
				elementID = getElementID(model, currentElement);

				String query = "select " + DEPENDENCY_ID + ", " + NAME + ", " + TYPE + ", " + ELEMENT_ID + " from DEPENDENCY";

				ResultSet dependencyRS = stmt1.executeQuery(query);

				while (dependencyRS.next()) {
					idCur = dependencyRS.getString(DEPENDENCY_ID).trim();
					nameCur = dependencyRS.getString(NAME).trim();
					typeCur = dependencyRS.getString(TYPE).trim();
					String elementCurId = dependencyRS.getString("ELEMENT_ID").trim();

					// A row matches on name, class name and owning element id.
					if (dep.getName().equals(nameCur) && dep.getClass().getName().equals(typeCur) && elementID.equals(elementCurId)) {
							id = idCur;
							return id;
						}
					}
			} catch (Exception e) {
				System.out.println(
					"Not able to find Dependency " + dep.getName());
			}
			return id;
		}

		/**
		 * Insert Dependency
		 */

		public void insertDependency(KeyPersistent key)
			throws CCMPersistenceException {

trace.trace(4, "insertDependency(KeyPersistent) >>>>>>> Entry");
			IDependency c = null;
			String id = null;
			String query = null;
			String insert = null;

			try {

				c = key.getDependency();

				id = key.getDataStoredID();
				// The owning element must already have a key; its stored id becomes ELEMENT_ID.
				KeyPersistent parent= (KeyPersistent) ((AbstractPersistent) key.getElement()).getKey();
				String idParent = parent.getDataStoredID();

				if (id == null) {
					id = getNextID(DEPENDENCY_ID, DEPENDENCY);
					key.setDataStoredID(id);
				}


				query =
					"select * from DEPENDENCY where "
						+ DEPENDENCY_ID
						+ " = ? and "
						+ ELEMENT_ID
						+ " = ?";

				// Matched on dependency id and element id; an existing row turns this into
				// updateDependency.
				ResultSet depRS = prepare(query, id, idParent).executeQuery();
				if (depRS.next()) {
					
					trace.trace(4, "dependency already stored into the db: going to update it");
					updateDependency(key);
					
				} else {
					insert =
						"insert into DEPENDENCY (" + DEPENDENCY_ID + ", " + NAME + ", " + TYPE + 
							", " + STATE + ", " + ELEMENT_ID + ") values (?, ?, ?, ?, ?)";
					// STATE receives the desired state, null included.
					Object[] values = {id, c.getName(), (c.getClass().getName()), c.getDesiredState(), idParent};

					startTransaction();
					prepare(insert, values).executeUpdate();
					commitTransaction();
					endTransaction();
				}
			} catch (Exception q) {
				System.out.println(
					"Exception caught in insertDependency: "
						+ q);
				try {
					rollbackTransaction();
				} catch (Exception i) {
					System.out.println(
						"Exception caught in insertDependency: "
							+ i
							+ " rollback failed");
					throw new CCMPersistenceException(i.getMessage());
				}
				
				CCMlog.log("0100", nlsResources);
				throw new CCMPersistenceException(CCMlog.getLog("0100",nlsResources));

			}
		
trace.trace(4, "insertDependency(KeyPersistent) <<<<<<< Exit");		
			return;
		}

		/**
		 * Remove Dependency
		 */

		public void removeDependency(KeyPersistent key)
			throws CCMPersistenceException {
trace.trace(4, "removeDependency(KeyPersistent) >>>>>>> Entry");					
			IDependency c = null;
			String id = null;
			String del = null;
			try {
				c = key.getDependency();
				id = key.getDataStoredID();

				// Deletes by DEPENDENCY_ID alone; without a stored id nothing happens.
				if (id != null) {

					del =
						"delete from DEPENDENCY where "
							+ DEPENDENCY_ID
							+ " = ?";

					startTransaction();

					prepare(del, id).executeUpdate();
					commitTransaction();
					endTransaction();

				}
			} catch (Exception i) {
				System.out.println(
					"Exception caught in removeDependency: "
						+ i);
				try {
					rollbackTransaction();
				} catch (Exception f) {
					System.out.println(
						"Exception caught in removeDependency: "
							+ f
							+ " rollback failed");
					throw new CCMPersistenceException(f.getMessage());
				}
				
				CCMlog.log("0101", nlsResources);
				throw new CCMPersistenceException(CCMlog.getLog("0101",nlsResources));

			}
trace.trace(4, "removeDependency(KeyPersistent) <<<<<<<<< Exit");			
			return;
		}

		/**
		 * Update Dependency
		 */

		public void updateDependency(KeyPersistent key)
			throws CCMPersistenceException {
				
trace.trace(4, "updateDependency(KeyPersistent) >>>>>>> Entry");							
			IDependency dep = key.getDependency();
			KeyPersistent parent=null;
			String idParent = null;
			String id = null;

			String upd = null;
			try {
				// The element key is read first, so a dependency whose element lacks a key ends in
				// the catch.
				parent = (KeyPersistent) ((AbstractPersistent) key.getElement())
						.getKey();
				idParent = parent.getDataStoredID();
				id = key.getDataStoredID();

				if (id != null) {

					upd =
						"update DEPENDENCY set "
							+ NAME
							+ " = ?, "
							+ STATE
							+ " = ? where "
							+ DEPENDENCY_ID
							+ " = ?";

					startTransaction();

					// Only NAME and STATE change; the link to the element stays as stored.
					prepare(upd, dep.getName(), dep.getDesiredState(), id).executeUpdate();
					commitTransaction();
					endTransaction();

				}else{
						trace.trace(4,"no matching dependency found inside the db: going to insert it");		
						insertDependency(key);
					}
			} catch (Exception e) {
				System.out.println(
					"Not able to update Dependency "
						+ dep.getName());
				try {
					rollbackTransaction();
				} catch (Exception f) {
					System.out.println(
						"Exception caught in updateDependency: "
							+ f
							+ " rollback failed");
					throw new CCMPersistenceException(f.getMessage());
				}
				
				CCMlog.log("0102", nlsResources);
				throw new CCMPersistenceException(CCMlog.getLog("0102",nlsResources));

			}
trace.trace(4, "updateDependency(KeyPersistent) <<<<<<<<< exit");				
			return;
		}

		private void removeAll(KeyPersistent key)
			throws CCMPersistenceException {
				ReferenceModel toRemove = key.getModel();
				
trace.trace(4, "removeAll(KeyPersistent) >>>>>>> Entry");
			
			try {
				startTransaction();
				// Rows go children first: dependencies, elements, subscribers, then models, all in
				// one transaction unless a held lock defers the commit.
				stmt1.executeUpdate("delete from DEPENDENCY");
				stmt1.executeUpdate("delete from ELEMENT");
				stmt1.executeUpdate("delete from SUBSCRIBER");
				stmt1.executeUpdate("delete from REFERENCE_MODEL");
				commitTransaction();
				endTransaction();
				// idCounter is swapped for an empty table only when one already exists.
				if (idCounter != null) {
					idCounter = new Hashtable();
				}

			} catch (Exception e) {
				System.out.println(
					"Not able to remove Reference Model Root "
						+ toRemove.getName());

				try {

					rollbackTransaction();
				} catch (Exception f) {
					System.out.println(
						"Exception caught in removeAll: "
							+ f
							+ " rollback failed");
							throw new CCMPersistenceException(f.getMessage());
				}
				
				// After a successful rollback, the original exception's message is thrown.
				throw new CCMPersistenceException(e.getMessage());

			}
trace.trace(4, "removeAll(KeyPersistent) <<<<<<<<< Exit");			
			return;

		}

		// The plug-ins are kept in the local configuration file for every scope
		public CCMPluginManager getPluginManager(int x) {
			// The argument x does not change the result; a new XMLPluginManager is built on every
			// call.
			return new XMLPluginManager();
		}

		public Vector getUnknownComponents() {
			// Always a new, empty vector.
			Vector ret = new Vector();
			return ret;
		}
}
