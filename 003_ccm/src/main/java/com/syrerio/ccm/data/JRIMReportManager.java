package com.syrerio.ccm.data;

import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.RIM.val_row;
import com.syrerio.rim.RIM_Session;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class is the concrete implementation of the CCMReportManager for JRIM.
 * It is used to store and manage informations related to reports for a
 * reference model.
 * <p>
 */
public class JRIMReportManager implements CCMReportManager, CCMReport, CCMDbConstants
{

	public static final String bin_copyright="\n\nLicensed Materials - Property of Acme Vendor \n5724-C06 \n"
												+ "(C)Copyright Acme Vendor 2000, 2002 All Rights Reserved. \n"
												+ "US Government Users Restricted Rights - Use, duplication or \n"
												+ "disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.\n\n";
    /**
     * connection and session are set together by setConnection and released by resetConnection.
     * insertTargetInfo, updateTargetInfo, getUpdates and the block methods do not call
     * initializeSession themselves, so a session must already be open when they run.
     */
    private CCMRIM_Session connection;
    private RIM_Session session;
    private String vendor;
    private String rimLabel;
    private JRIMSessionManager sessionManager = null;
    private Hashtable _message = null;
    private Enumeration messageEntries = null;
    private ConfigurationManager cfgMan = null;
    private ConnectionInfo cInfo = null;
    private PersistenceManager pMan = null;
    private boolean initialized = false;
    private boolean traceInitialized = false;
    public static final String SEP = "^";				// separator character for model name/version
    public static final int MAX_ROWS = 99;				// maximum number of rows per insert
    public static final int MAX_GROUP = 10;				// maximum number of rows per 'IN' clause
    private Trace trace = null;

    static Log CCMlog = null;
    private static ResourceBundle nlsResources;		            // handle for resource bundle
	private static ResourceBundle targetResources;
    // NLS
    private static final String INITIAL_STATUS;
	private static final String ENDPOINT_TYPE;


    static  {

	nlsResources = null;
	targetResources = null;
        try {
            //  Determine locale and load appropriate Resource Bundle
            nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.data.DataNLSResources",
                                                    Locale.getDefault());
			// The casts require both bundles to be ListResourceBundle classes. A properties-file
			// bundle would fail the cast and be caught here.
			targetResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources",
                                                    Locale.getDefault());

            } catch (Exception e) {

            System.out.println ("JRIMReportManager: Resources could not be loaded. " + e );
            }
	// These lookups sit outside the try, so they need both bundles to have loaded.
	INITIAL_STATUS = nlsResources.getString("INITIAL_STATUS");
	ENDPOINT_TYPE = targetResources.getString("EndpointClass");

    }
    /**
      * Initialize the object
      */

    private void initialize(){
        try{
            cfgMan = ConfigurationManager.instance();
            if( trace == null ){
                trace = new Trace(this.getClass().getName());
            }
            if( CCMlog == null ){
                CCMlog = Log.getInstance();
            }
            String traceWorkDir = ConfigurationManager.getTraceWorkDir();
            // Trace.initialize runs at most once per instance.
            if( !traceInitialized ){
			    Trace.initialize( trace, "CCM_APM", traceWorkDir, ConfigurationManager.getTraceLevel(), ConfigurationManager.getTraceSize());
			    traceInitialized = true;
            }
        }catch(Throwable t){
            // Any failure during setup drops the trace and log levels to "0" and marks
            // traceInitialized. This keeps trace setup from being retried on later calls.
            ConfigurationManager.setTraceLevel("0");
            ConfigurationManager.setLogLevel("0");
            traceInitialized = true;
        }
    }


    private void initializeSession(){
        // Any failure in setup or connecting is rethrown here as an unchecked exception.
        if (!initialized) {
            try {
                initialize();
                cInfo = cfgMan.getConnectionInfo();
                trace.trace(4, "setting up connection using info " + cInfo);
                setConnection(cInfo);
            } catch (Throwable t) {
                throw new RuntimeException("JRIMReportManager: session could not be opened: " + t);
            }
        } else
            return;

    }
    /**
      * Initialize the manager instance opening the connection with the RIM database and setting
      * needed informations like RIM vendor.
      * @param info Information the need to open the connection.
      * @exception CCMPersistenceException The connection could not be opened.
      */

    public void setConnection(ConnectionInfo info) throws CCMPersistenceException {
        // if session is already set, just return
        if(session != null){
            // An open session is kept as it is. resetConnection must run first for a new
            // ConnectionInfo to take effect.
            return;
        }
        try{

            // The connection info is handed to the session manager before getSession, and vendor
            // and label are read from the session that comes back.
            sessionManager = JRIMSessionManager.instance();
	    	sessionManager.setConnectionInfo(info);
	        connection = (CCMRIM_Session)sessionManager.getSession();
            session = connection.getRimSession();
            vendor = connection.getVendor();
            rimLabel = connection.getRimLabel();
        } catch ( CCMPersistenceException e){
            // CCMPersistenceException passes through unchanged. Anything else is logged and
            // wrapped as message 0087.
            throw e;
        } catch(Exception e ){
            // rimLabel may still be null here if the failure came before it was read, and then the
            // 0087 message gets a null insert.
            Object[] inserts = { rimLabel };
            CCMlog.log("0087", inserts, nlsResources);
            throw new CCMPersistenceException( CCMlog.getLog("0087", inserts, nlsResources));
        }
    }
    /**
      * Reset the manager setting attributes to null. All attributes need to be reset
      * to call again the setConnection method.
      * @exception CCMPersistenceException
      */
    public void resetConnection() throws CCMPersistenceException{
        try{
            if(connection != null){
                // return connection back to the session manager.
                sessionManager.releaseSession(connection);
                connection = null;
                // Clearing session lets the next setConnection open a new one instead of returning
                // early.
                session = null;
                initialized = false;
            }
        }catch(Exception e){
            CCMlog.log("0089", nlsResources);
            throw new CCMPersistenceException( CCMlog.getLog("0089", nlsResources));
        }

    }
    /**
      * Convert a string value to boolean
      * @param b String to convert
      * @return The boolean translation of the string
      */

    private static boolean stringToBool(String b){
        return (b == "true");
    }

    /**
      * Doubles single quotes so a value can be embedded in a quoted where-clause literal.
      * @param value The value to escape.
      * @return The escaped value.
      */
    private static String escape(String value){
        if(value == null)
            return value;
        // Each single quote is doubled, so it's becomes it''s and stays inside the quoted literal.
        // Null passes through unchanged.
        return value.replace("'", "''");
    }

	/**
      * Insert synchronization information in the report table.
      * @param m The ReferenceModel related to the targets
      * @param t The targets that received the model.
      * @param s The synchId associated to the operation.
      */
    public void insertSyncInfo(ReferenceModel m, Hashtable t, String s){
		initializeSession();
        trace.trace(4, "insertSyncInfo >>>>>>>> Entry");
        String model_name, model_version;

        // reference model name & version will be the key field
        model_name = m.getName();
        model_version = m.getVersion();

        trace.trace(4, "inserting information for model " + model_name + SEP + model_version);

        Date sysDate = new Date();
        trace.trace(4, "submit Date/Time is " + sysDate.toString());
        insertTargetBlock(model_name, model_version, t, s, sysDate);

        // need to reset connection
        trace.trace(4, "resetting connection");

        try{
        // The session is returned after each operation. A failure here is only traced, so the
        // insert already committed stands.
        resetConnection();
        } catch(CCMPersistenceException e){
            trace.trace(2, "Exception: " + e.toString());
        }
        trace.trace(4, "insertSyncInfo <<<<<< Exit");
    }

    /**
      * Insert plan information in the report table providing a reference model.
      * @param a_Model ReferenceModel object.
      * @param a_TargetList Targets Hashtable.
      * @param a_PlanID The plan that has been dispatched. 
      * @param a_PlanStatus The plan status.
      */
    public void insertPlanInfo(ReferenceModel a_Model, Hashtable a_TargetList, String a_PlanID, String a_PlanStatus)
    {
        insertPlanInfo(a_Model.getName(), a_Model.getVersion(), a_TargetList, a_PlanID, a_PlanStatus);
    }
    /**
      * Insert Plan information in the report table.
      * @param modName Model name.
      * @param modVersion Model version.
      * @param targets Hashtable of targets.
      * @param planID Plan ID.
      * @param planStatus Plan status.
      */
    public void insertPlanInfo(String modName, String modVersion, Hashtable targets, String planID, String planStatus){
        initializeSession();
        trace.trace(4, "insertPlanInfo >>>>>>>> Entry");
        trace.trace(4, "inserting information for model " + modName + SEP + modVersion);

        // try to delete previous information (if any)
        Date sysDate;
        sysDate = new Date();
        trace.trace(4, "submit Date/Time is " + sysDate.toString());
        // Rows that already exist for these targets are deleted first, and then every target is
        // inserted fresh, so each target ends up with one row for this model. The delete and the
        // insert commit in separate transactions.
        removeTargetBlock(modName,modVersion, getUpdates(targets, modName, modVersion) );

        //set status to INITIAL_STATUS if is a first insert
        if(planStatus == null)
            planStatus = INITIAL_STATUS;

        Date receiveTime = null;
        insertTargetBlock(modName,modVersion,targets,planID,planStatus,sysDate,receiveTime);

        // need to reset connection
        trace.trace(4, "resetting connection");

        try{
        resetConnection();
        } catch(CCMPersistenceException e){
            trace.trace(2, "Exception: " + e.toString());
	    }

        trace.trace(4, "insertPlanInfo <<<<<< Exit");
    }

    /**
      * Insert or updates the information related to a target. This method takes as input
      * parameters all the field of the report entry.
      * @param modName Model name.
      * @param modVersion Model version.
      * @param targetName The target name.
      * @param targetType The target type.
      * @param planID The plan ID.
      * @param planStatus The plan status.
      * @param postDate The post Date.
      * @param recvDate The receive Date.
      */
	public void insertTargetInfo(String modName, String modVersion, String targetName,
								   String targetType, String planID, String planStatus,
								   Date postDate, Date recvDate)
    {
        // the date formatting is needed but will be used only when creating an insert statement
        DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

        // Dates are written as text in the pattern yyyy.MM.dd HH:mm:ss using the default time
        // zone. A new SimpleDateFormat is made per call, so no formatter instance is shared
        // between threads.
        trace.trace(4, "insertTargetInfo >>>>>>>> Entry");

        String modelID;
        try{
            // The model ID is name^version, so Base and 1.0 give Base^1.0. A null or empty version
            // leaves just the name. Every method builds the key this same way, and a different
            // form would miss the stored rows.
            modelID = modName;
            if(modVersion != null && !modVersion.equals(""))
                modelID = modelID + SEP + modVersion;

            val_row[] row;
            // check if the record exists
            // need to create a QueryTableDescription to get visibility on a table
            QueryTableDescription qt = new QueryTableDescription(rimLabel, "CCM_REPORT", T_CCM_REPORT );
            String where = new String("REFERENCE_MODEL = '" + escape(modelID) + "'" + " AND TARGET_NAME = '" + escape(targetName) + "'");
            trace.trace(4, "whereClause for query is " + where);

            QueryParameters param = new QueryParameters(where);
            ResultSet rs = qt.createResultSet(session, param, 200);

            // An existing row for this model and target is updated instead of inserted. This keeps
            // the method from adding a second row for the same pair.
            if(rs.next()){
                trace.trace(4, "record already exists: update it");
                updateTargetInfo(modName, modVersion, targetName, targetType, planID, planStatus, postDate, recvDate);
            }
            else{

            // The field count given to create_row must match the add_field and add_date_field
            // calls that follow. That is six always, plus RECEIVE_TIME only when recvDate is set.
            int numFields;
            if(recvDate != null)
                numFields = 7;
            else
                numFields = 6;

            // create an array of row to perform an insert into the table
            row = new val_row[1];
            row[0] = session.create_row("CCM_REPORT", numFields);

            // set Reference Model
            session.add_field(row[0], "REFERENCE_MODEL", modelID);

            // set Target Name
            session.add_field(row[0], "TARGET_NAME", targetName);

            // set Target Type
            session.add_field(row[0], "TARGET_TYPE", targetType);

            session.add_field(row[0], "PLAN_STATUS", planStatus);

            session.add_field(row[0], "PLAN_ID", planID);

            // postDate is formatted without a null check. A null value throws here, and the catch
            // below rolls back, so no row is written.
            session.add_date_field(row[0], "SUBMIT_TIME", dateFormat.format(postDate));

            if(recvDate != null)
                session.add_date_field(row[0], "RECEIVE_TIME", dateFormat.format(recvDate));

            // insert the row into table
            trace.trace(4, "inserting report info ...");
            // start transaction
            connection.startTransaction();
            session.insert_rows(row);
            // commit transaction
            connection.commitTransaction();
            trace.trace(4, "... committing transaction");
            // close transaction
            connection.endTransaction();
            trace.trace(4, "insertTargetInfo <<<<<<<<< Exit");
            }//end of else
        }
        catch(Exception e){
            trace.trace(2, "Exception caught in insertTargetInfo: " + e);
            System.out.println("Exception caught in insertTargetInfo: " + e);
            try{
                // unlock table
                trace.trace(4, "Rolling back transaction...");
                connection.rollbackTransaction();
            }
            catch(Exception ex){
                    trace.trace(2, "Exception caught in insertTargetInfo: " + ex + " rollback failed");
                    System.out.println("Exception caught in insertTargetInfo: " + ex + " rollback failed");
            }
        }
    }

     /**
     * Updates the information related to a target. It checks if the information already exists
     * in the RIM table, populating all the fields of an entry.
     * @param modName The model that has been posted.
     * @param modVersion Model version
     * @param targetName The target for which the model has been posted.
     * @param targetType The target type.
     * @param planID The plan ID.
     * @param planStatus The plan status.
     * @param postDate The Date the plan has been posted.
     * @param recvDate The late Date the plan has been received.
     */
    public void updateTargetInfo(String modName, String modVersion, String targetName,
								   String targetType, String planID, String planStatus,
								   Date postDate, Date recvDate)
    {

        // the date formatting is needed but will be used only when creating an insert statement
        DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

        String model_name, model_version;
        try{
            trace.trace(4, "updateTargetInfo >>>>>>>>>>> Entry");
            model_name = modName;
            model_version = modVersion;
            if(model_version != null && !model_version.equals(""))
                model_name = model_name + SEP + model_version;

            val_row[] row;

            // check if the record exists
            // need to create a QueryTableDescription to get visibility on a table
            QueryTableDescription qt = new QueryTableDescription(rimLabel, "CCM_REPORT", T_CCM_REPORT );
            String where = new String("REFERENCE_MODEL = '" + escape(model_name) + "'" + " AND TARGET_NAME = '" + escape(targetName) + "'");
            trace.trace(4, "where clause is " + where);
            QueryParameters param = new QueryParameters(where);
            ResultSet rs = qt.createResultSet(session, param, 200);

            // insertTargetInfo and updateTargetInfo hand off to each other based on the existence
            // check: a missing row goes to insert and an existing row to update. A row created
            // from here always gets the type com.syrerio.ccm.data.StaticSubscriber, not the
            // targetType passed in.
            if(!rs.next()){
                trace.trace(4, "record doesn't exist: create it ..");
                insertTargetInfo(modName, modVersion, targetName, "com.syrerio.ccm.data.StaticSubscriber", planID, planStatus, postDate, recvDate);
            }
            else{
            // update the record
            int numFields;
            // PLAN_STATUS, PLAN_ID and RECEIVE_TIME are always set, so the count starts at 3.
            // SUBMIT_TIME and TARGET_TYPE each add one only when supplied, matching the calls
            // below.
            numFields = 3;
            if(postDate != null)
                numFields++;

            if(targetType != null)
                numFields += 1;

            row = new val_row[1];
            row[0] = session.create_row("CCM_REPORT", numFields);
            session.add_field(row[0], "PLAN_STATUS", planStatus);
            session.add_field(row[0], "PLAN_ID", planID);

            // RECEIVE_TIME is always written. With no recvDate it is set to null, so an update
            // clears any receive time already stored.
            if(recvDate != null)
                session.add_date_field(row[0], "RECEIVE_TIME", dateFormat.format(recvDate));
            else
                session.add_date_field(row[0], "RECEIVE_TIME", null);

            if(postDate != null)
                session.add_date_field(row[0], "SUBMIT_TIME", dateFormat.format(postDate));
            if(targetType != null)
                session.add_field(row[0], "TARGET_TYPE", targetType);

            // update the matching row in the table
            trace.trace(4, "going to update rows ...");
            // start transaction
            connection.startTransaction();
            // The update reuses the where clause of the existence query, so it changes exactly the
            // rows that query matched.
            session.update_rows(row[0], where);
            trace.trace(4, "...committing transaction");
            connection.commitTransaction();
            // close transaction
            connection.endTransaction();
            trace.trace(4, "updateTargetInfo <<<<<<<<<<<<< Exit");
            }
        }
        catch(Exception e){
            trace.trace(2, "Exception caught in updateTaregtInfo: " + e);
            System.out.println("Exception caught in updateTaregtInfo: " + e);
            try{
                // unlock table
                trace.trace(2, "Rolling back...");
                connection.rollbackTransaction();
            }
            catch(Exception ex){
                trace.trace(2, "Exception caught in updateTaregtInfo: " + ex + "rollback failed");
                System.out.println("Exception caught in updateTaregtInfo: " + ex + " rollback failed");
            }
        }
    }

    /**
      * This method checks if entries for input targets exist. This operation should optimize
      * the update operations.
      * @param targets Hashtable of targets.
      * @param modName Model name.
      * @param modVersion Model version.
      * @return targets with an existing entry.
      */
    public Hashtable getUpdates(Hashtable targets, String modName, String modVersion){
        trace.trace(4, "getUpdates >>>>>>>> Entry");
        Hashtable updates = new Hashtable();

        if(targets.size() == 0){
            trace.trace(4, "no targets ... exiting");
            return updates;
        }

        try{
            String model_name, model_version;
            model_name = modName;
            model_version = modVersion;
            if(model_version != null && !model_version.equals(""))
                model_name = model_name + SEP + model_version;

            // Only TARGET_NAME is described, so rs.getString(1) below reads that column.
            ColumnType fieldTarget1 = ColumnType.newString("TARGET_NAME");

            QueryTableDescription qt = new QueryTableDescription(rimLabel, "CCM_REPORT", fieldTarget1 );
            QueryParameters param ;
            int exp_rows;
            exp_rows = targets.size();
            Enumeration e = targets.keys();
            int temp, size;
            int entries;
            entries = targets.size();
            // Gives the number of IN clauses minus one. With MAX_GROUP = 10, 23 targets give (23 -
            // 1) / 10 = 2, so three clauses of 10, 10 and 3 names. The early return for an empty
            // table matters here, because (0 - 1) / 10 truncates to 0 in Java and would still
            // allocate one clause slot that is never filled.
            temp = (entries - 1) / MAX_GROUP;
            String[] where = new String[temp+1];
            for(int k = 0; k <= temp ; k++) {
                size = 0;
                if(exp_rows > 0 && e.hasMoreElements()){
                if(exp_rows >= MAX_GROUP){
                    exp_rows -= MAX_GROUP ;
                    size = MAX_GROUP ;
                }
                else{
                    size = exp_rows;
                    exp_rows = 0;
                }

                where[k] = "REFERENCE_MODEL = '" + escape(model_name) + "'" + " AND TARGET_NAME IN (" ;
                int i;

                // query for target labels to build the "IN" clause
                for(i = 0; (i < size) && (e.hasMoreElements()) ; i++){

                    where[k] = where[k] + "'" + escape((String)e.nextElement());
                    // The list is closed only after the size-th name, so each clause needs exactly
                    // size names from the enumeration. exp_rows starts at targets.size() and only
                    // shrinks by what is taken, so that holds. For example, REFERENCE_MODEL =
                    // 'Base^1.0' AND TARGET_NAME IN ('a','b','c').
                    if(i == size-1)
                        where[k] = where[k] + "')" ;
                    else
                        where[k] = where[k] + "'" + ",";
                } //end for
                }

              }


                for(int k = 0 ; k <= temp ; k++) {
                param = new QueryParameters(where[k]);
                ResultSet rs = qt.createResultSet(session, param, 200);

                // purge all the results to determine what targets already have a
                // related entry. The objective is to return quickly the targets for inserts.
                while(rs.next()){
                    String target_name = rs.getString(1);

                    updates.put(target_name, targets.get(target_name));
                } //end while

              } //end for
            trace.trace(4, "getUpdates <<<<<<< Exit");
            return updates;
        }
        catch(Exception e){
            // On failure, the targets found so far are still returned, so the delete in
            // insertPlanInfo covers only those.
            trace.trace(2, "Exception caught in getUpdates: "+ e);
            System.out.println("Exception caught in getUpdates: "+ e);
        }
        return updates;
    }

    /**
      * This method performs an insert operation for a block of targets. This
      * simulates an insert with multiple rows.
      * @param modName Model name.
      * @param modVersion Model version.
      * @param targets Hashtable of targets.
      * @param planID Plan ID.
      * @param planStatus Plan status.
      * @param postDate Post Date.
      * @param receiveTime Receive Date.
      */
    public void insertTargetBlock(String modName, String modVersion, Hashtable targets, String planID,
                                                    String planStatus, Date postDate, Date receiveTime){

        // the date formatting is needed but will be used only when creating an insert statement
        DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        trace.trace(4, "insertTargetBlock >>>>>>>> Entry");
        trace.trace(4, "managing CCM_REPORT table");

        try{
            String model_id;
            model_id = modName;

            if(modVersion != null && !modVersion.equals(""))
                model_id = model_id + SEP + modVersion;

            // array for insert rows
            val_row[] row ;

            int i;
            int exp_rows, size;
            exp_rows = targets.size();
            Enumeration e = targets.keys();
            // start transaction
            connection.startTransaction();
            // Targets are inserted in batches of at most MAX_ROWS rows, so 250 targets become
            // inserts of 99, 99 and 52 rows. All batches share the single transaction started
            // above. A failure in a later batch rolls back the earlier batches too.
            while(exp_rows > 0 && e.hasMoreElements()){

                if(exp_rows >= MAX_ROWS){
                    exp_rows = exp_rows - MAX_ROWS;
                    size = MAX_ROWS;
                }else{
                    size = exp_rows;
                    exp_rows = 0;
                }
                // create an array of row
                trace.trace(4, "going to insert " + size + " target(s)...");
                row = new val_row[size];
                for(i = 0; i < size; i++) {
                    String target_name = (String)e.nextElement();
                    String target_type = (String)targets.get(target_name);

                    // create a row to perform an insert into the table
                    row[i] = session.create_row("CCM_REPORT", 6);

                    // set Reference Model
                    session.add_field(row[i], "REFERENCE_MODEL", model_id);

                    // set Target Name
                    session.add_field(row[i], "TARGET_NAME", target_name);

                    // set Target Type
                    session.add_field(row[i], "TARGET_TYPE", target_type);

                    session.add_field(row[i], "PLAN_STATUS", planStatus);

                    session.add_field(row[i], "PLAN_ID", planID);

                    // set Post Date
                    session.add_date_field(row[i], "SUBMIT_TIME", dateFormat.format(postDate));
                }
                // insert the row into table
                trace.trace(4, "inserting report info ...");
                session.insert_rows(row);
            } // end while

            // commit transaction
            connection.commitTransaction();
            trace.trace(4, "... committing transaction");
            // close transaction
            connection.endTransaction();

            trace.trace(4, "insertTargetBlock <<<<<<<<< Exit");
        } catch(Exception ex){
                trace.trace(2, "Exception caught in insertTargetBlock: " + ex);
                System.out.println("Exception caught in insertTargetBlock: " + ex);
                try{
                    // unlock table
                    trace.trace(4, "Rolling back transaction...");
                    connection.rollbackTransaction();
                } catch(Exception exc){
                    trace.trace(2, "Exception caught in insertTargetBlock: "  + exc + " rollback failed");
                    System.out.println("Exception caught in insertTargetBlock: "  + exc + " rollback failed");
                }
        }
    }

    /**
      * This method deletes entries in the report table related to a targets
      * set and a model. This operation optimizes updates. Instead of
      * deleting and then inserting new entries, it deletes only the ones that
      * already exist.
      * @param modName Model name.
      * @param modVersion Model version.
      * @param targets Hashtable of target.
      */
    public void removeTargetBlock(String modName, String modVersion, Hashtable targets){

        try{
            trace.trace(4, "removeTargetBlock >>>>>>>>>>> Entry");
            String model_id = "";
            if(targets.size() == 0){
                trace.trace(4, "no data to remove ... exiting");
                return;
            }

            model_id = modName;
            if(modVersion != null && !modVersion.equals(""))
                model_id = model_id + SEP + modVersion;

            int exp_rows, size, i;

            exp_rows = targets.size();

            Enumeration e = targets.keys();
            int temp, entries;
            entries = targets.size();
            // Uses the same grouping as getUpdates, so 23 targets give three DELETE clauses of 10,
            // 10 and 3 names. An empty table has already returned above, before this division.
            temp = (entries - 1) / MAX_GROUP;
            String[] where = new String[temp+1];
            for(int k = 0 ; k <= temp ; k++){

                if(exp_rows > 0 && e.hasMoreElements() ) {
                if(exp_rows >= MAX_GROUP){
                    exp_rows -= MAX_GROUP;
                    size = MAX_GROUP;
                }
                else{
                    size = exp_rows;
                    exp_rows = 0;
                }

                where[k] = "REFERENCE_MODEL = '" + escape(model_id) + "'" + " AND TARGET_NAME IN (";
                for(i = 0; (i < size) && (e.hasMoreElements()) ; i++){

                    where[k] = where[k] + "'" + escape((String)e.nextElement());
                     if(i == size-1)
                        where[k] = where[k] + "')" ;
                    else
                        where[k] = where[k] + "'" + ",";
                } //end for
                 } //end if
            } //end for

            // start transaction
            connection.startTransaction();
            // All grouped deletes run in one transaction, so a failure in any clause also rolls
            // back the clauses deleted before it.
            for(int k = 0 ; k <= temp ; k++){
            session.delete_rows("CCM_REPORT", where[k]);
            } //end for
            // commit transaction
            connection.commitTransaction();
            // close transaction
            connection.endTransaction();
            trace.trace(4, "removeTargetBlock <<<<<<<<<<<<< Exit");
        }
        catch(Exception e){
            trace.trace(2, "Exception caught in removeTargetBlock: " + e);
            System.out.println("Exception caught in removeTargetBlock: " + e);
            try{
                // unlock table
                trace.trace(2, "Rolling back...");
                connection.rollbackTransaction();
            } catch(Exception ex){
                trace.trace(2, "Exception caught in removeTargetBlock: "  + ex + "rollback failed");
                System.out.println("Exception caught in removeTargetBlock: "  + ex + " rollback failed");
            }
        }

    }

    /**
      * Inserts synchronization entries for a block of targets into the CCM_SYNCH table.
      * @param modName Model name.
      * @param modVersion Model version.
      * @param targets Hashtable of targets.
      * @param synchID Synchronization ID.
      * @param syncTime Synchronization Date.
      */
	public void insertTargetBlock(String modName, String modVersion, Hashtable targets, String synchID, Date syncTime){

        // the date formatting is needed but will be used only when creating an insert statement
        DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        trace.trace(4, "insertTargetBlock >>>>>>>> Entry");
        trace.trace(4, "managing CCM_SYNCH table");

        try{
            String model_id;
            model_id = modName;
            if(modVersion != null && !modVersion.equals(""))
                model_id = model_id + SEP + modVersion;

            // array for insert rows
            val_row[] row ;

            int i;
            int exp_rows, size;
            exp_rows = targets.size();
            Enumeration e = targets.keys();
            // start transaction
            connection.startTransaction();
            // Uses the same batching as the CCM_REPORT block insert: at most MAX_ROWS rows per
            // insert_rows call, all inside one transaction that commits or rolls back as a whole.
            while(exp_rows > 0 && e.hasMoreElements()){

                if(exp_rows >= MAX_ROWS){
                    exp_rows = exp_rows - MAX_ROWS;
                    size = MAX_ROWS;
                }else{
                    size = exp_rows;
                    exp_rows = 0;
                }
                // create an array of row
                trace.trace(4, "going to insert " + size + " targets...");
                row = new val_row[size];
                for(i = 0; i < size; i++) {
                    String target_name = (String)e.nextElement();
                    String target_type = (String)targets.get(target_name);

                    // create a row to perform an insert into the table
                    row[i] = session.create_row("CCM_SYNCH", 5);

                    // set Synch ID and Reference Model
                    session.add_field(row[i], "SYNCH_ID", synchID);
                    session.add_field(row[i], "REFERENCE_MODEL", model_id);

                    // set Target Name
                    session.add_field(row[i], "TARGET_NAME", target_name);

                    // set Target Type
                    session.add_field(row[i], "TARGET_TYPE", target_type);

                    // set Synch Time
                    session.add_date_field(row[i], "SYNCH_TIME", dateFormat.format(syncTime));
                }
                // insert the row into table
                trace.trace(4, "inserting report info ...");
                session.insert_rows(row);
            } // end while

            // commit transaction
            connection.commitTransaction();
            trace.trace(4, "... committing transaction");
            // close transaction
            connection.endTransaction();

            trace.trace(4, "insertTargetBlock <<<<<<<<< Exit");
        } catch(Exception ex){
                trace.trace(2, "Exception caught in insertTargetBlock: " + ex);
                System.out.println("Exception caught in insertTargetBlock: " + ex);
                try{
                    // unlock table
                    trace.trace(4, "Rolling back transaction...");
                    connection.rollbackTransaction();
                } catch(Exception exc){
                    trace.trace(2, "Exception caught in insertTargetBlock: "  + exc + " rollback failed");
                    System.out.println("Exception caught in insertTargetBlock: "  + exc + " rollback failed");
                }
        }
    }

    /**
      * Removes the entries of a synchronization from the CCM_SYNCH table.
      * @param synchID The identifier of the synchronization.
      */
	public void cleanSyncInfo(String synchID){

        try{
            trace.trace(4, "cleanSyncInfo >>>>>>>>>>> Entry");
			initializeSession();

            String where = "SYNCH_ID = '" + escape(synchID) + "'";

            // start transaction
            connection.startTransaction();
            // Deletes every CCM_SYNCH row with this synch ID in one transaction. Unlike the query
            // methods, this method does not reset the session afterwards.
            session.delete_rows("CCM_SYNCH", where);

            // commit transaction
            connection.commitTransaction();
            // close transaction
            connection.endTransaction();
            trace.trace(4, "cleanSyncInfo <<<<<<<<<<<<< Exit");
        }
        catch(Exception e){
            trace.trace(2, "Exception caught in cleanSyncInfo: " + e);
            System.out.println("Exception caught in cleanSyncInfo: " + e);
            try{
                // unlock table
                trace.trace(2, "Rolling back...");
                connection.rollbackTransaction();
            } catch(Exception ex){
                trace.trace(2, "Exception caught in cleanSyncInfo: "  + ex + "rollback failed");
                System.out.println("Exception caught in removeTargetBlock: "  + ex + " rollback failed");
            }
        }

    }

    /**
      * Connect to the RIM database and retrieves needed informations to update all the status.
      * @param messages The group of messages from previous operations.
      */
    public void init(Hashtable messages){
        try{
            initializeSession();
            trace.trace(4, "init >>>>>>>> Entry");
            Object conn_details = null;
            Object rim_inst = null;
            Object libUser = null;
            trace.trace(4, "configurationManager is " + cfgMan);
            if(messages != null){
                trace.trace(4, "message is not null: set the attribute");
                _message = messages;
                messageEntries = messages.keys();
            }
            trace.trace(4, "init <<<<<<<<< EXIT");
        }
        catch(Exception ex){
         //nothing
        }

    }

    /**
      * Interface execute implementation. It launches a thread for update status.
      */
    public Object[] execute(){
        trace.trace(4, "execute >>>>>>>> Entry");
        try{
            CCMReportThread sync = null;
            trace.trace(4, "starting report thread...");
            // The thread receives the table stored by init. If init was never called with
            // messages, it gets null.
            sync = new CCMReportThread(this, _message, true);
            sync.start();
        }
        catch(Exception e){
            trace.trace(1, "Exception: " + e.getMessage());
        }
        // nothing to return yet
        String[] nothing = new String[2];
		nothing[0] = "GINO";
		nothing[1] = "LATINO";
        trace.trace(4, "execute <<<<<<<< EXIT");
        return nothing;

    }

	/**
      * Retrieves the targets from the CCM_SYNCH table.
      * @param synch_id The identifier of the synchronization.
      */

	public Hashtable getSyncTargets(String synch_id){
		Hashtable targets = new Hashtable();
		try{
			initializeSession();
            trace.trace(4, "getSyncTargets >>>>>>>> Entry");

			String where = "SYNCH_ID = '" + escape(synch_id) + "'";

			// need to create a QueryTableDescription to get visibility on a table
			QueryTableDescription qt = new QueryTableDescription(rimLabel, "CCM_SYNCH", T_CCM_SYNCH );
			QueryParameters param = new QueryParameters(where);

			// create the result set
			ResultSet rs = qt.createResultSet(session, param, 200);

			// purge all the results
			while(rs.next()){
				// Names and types are trimmed before they become keys and values, so later lookups
				// must use the trimmed form.
				targets.put(rs.getString("TARGET_NAME").trim(), rs.getString("TARGET_TYPE").trim());
			}

			// need to reset connection
            trace.trace(4, "resetting connection");
            resetConnection();
			trace.trace(4, "getSyncTargets <<<<<<<<< EXIT");
			return targets;
		}
		catch(Exception e){
			System.out.println("Exception: " + e);
		}

		return targets;
	}

    /**
      * Retrieves the targets from a model name/version starting from the report table. The exactMatch
      * flag defines if name/version are exact of a wildcard match.
      * @param modName Model name.
      * @param modVersion Model version.
      * @param exactMatch Exact match name/version flag.
      * @return A Vector of ReportInfo objects containing all the targets that has received the model.
      * @exception CCMPersistenceException ReportManager Persistence Exception.
      */
    public Vector getTargetsFromModel(String modName, String modVersion, boolean exactMatch)
        throws CCMPersistenceException{
        Vector targets = new Vector();
        String validationMessage = "";
        // A connection that cannot be opened reaches the caller.
        initializeSession();
        try{
            trace.trace(4, "getTargetsFromModel >>>>>>>> Entry");
            if(checkModel(modName, modVersion)){
                trace.trace(4, "check on model succesfull");
                String model_id = "";
                model_id = modName;
                if(modVersion != null && !modVersion.equals(""))
                    model_id = model_id + SEP + modVersion;

                String where;
                // An exact match compares the full model ID. Otherwise LIKE 'id%' is a prefix
                // match, so name Base with an empty version matches every version of Base and also
                // any model whose name starts with Base.
                if(exactMatch){
                    where = "REFERENCE_MODEL = '" + escape(model_id) + "'";
                }
                else{
                    where = "REFERENCE_MODEL LIKE " + "'" + escape(model_id) + "%" + "'" ;
                }
                targets = getQueryResults(where);
            }
            else{
                  trace.trace(2, "check failed!!");
                  validationMessage = CCMlog.getLog("0171", nlsResources);
            }
            // need to reset connection
            trace.trace(4, "resetting connection");
            resetConnection();
            trace.trace(4, "getTargetsFromModel <<<<<<<<< EXIT");
        }
        catch(Exception e){
            System.out.println("Exception: " + e);
        }

        // The validation message is thrown only after the try block, so the catch(Exception) above
        // cannot swallow it. The connection has already been reset by then.
        if(!validationMessage.equals(""))
            throw new CCMPersistenceException(validationMessage);

        return targets;
    }

    /**
      * Retrieves the models from a target starting from the report table.
      * @param target Target name.
      * @param type Target type.
      * @return A Vector of ReportInfo objects containing the models that have been posted to the target.
      * @exception CCMPersistenceException ReportManager Persistence Exception.
      */
    public Vector getModelsFromTarget(String target, String type) throws CCMPersistenceException{
        Vector models = new Vector();
        String validationMessage = "";
        // A connection that cannot be opened reaches the caller.
        initializeSession();
        try{
            trace.trace(4, "getModelsFromTarget >>>>>>>> Entry");
            if(checkTarget(target, type)){
                trace.trace(4, "check on target succesfull");
                String where = "TARGET_NAME = '" + escape(target) + "'";
                models = getQueryResults(where);
            }
            else{
                trace.trace(2, "check failed!!");
                validationMessage = CCMlog.getLog("0172", nlsResources);
            }
            // need to reset connection
            trace.trace(4, "resetting connection");
            resetConnection();
            trace.trace(4, "getModelsFromTarget <<<<<<<<< EXIT");
        }
        catch(Exception e){
            System.out.println("Exception: " + e);
        }

        // Thrown outside the try for the same reason as in getTargetsFromModel: the catch above
        // would otherwise absorb the validation failure.
        if(!validationMessage.equals(""))
            throw new CCMPersistenceException(validationMessage);

        trace.trace(4, "vector size is " + models.size());
        trace.trace(4, "getModelsFromTarget <<<<<<<<< EXIT");
        return models;
    }

    /**
      * Retrieves all the models that has been posted to all targets tracked in the report
      * table.
      * @return A Vector of ReportInfo objects containing the models that have been posted to all targets.
      */
    public Vector getAllReports(){
        Vector models = new Vector();
        try{
			initializeSession();
            trace.trace(4, "getAllReports >>>>>>>> Entry");
            // An empty where clause applies no filter, so every report row is returned.
            models = getQueryResults("");
            // need to reset connection
            trace.trace(4, "resetting connection");
            resetConnection();
            trace.trace(4, "getAllReports <<<<<<<<< EXIT");
        }
        catch(Exception e){
            System.out.println("Exception: " + e);
        }

        trace.trace(4, "vector size is " + models.size());
        trace.trace(4, "getModelsFromTarget <<<<<<<<< EXIT");
        return models;
    }

    /**
      * Returns a collection of ReportInfo objects filling the report attributes
      * starting from a RIM query input.
      * @param where where clause for the RIM query.
      */
    private Vector getQueryResults(String where){

        Vector models = new Vector();
        try{
            // need to create a QueryTableDescription to get visibility on a table
            QueryTableDescription qt = new QueryTableDescription(rimLabel, "CCM_REPORT", T_CCM_REPORT );
            QueryParameters param = new QueryParameters(where);

            ResultSet rs = qt.createResultSet(session, param, 200);

            // purge all the results
            while(rs.next()){
                ReportInfo info = new ReportInfo();
                String mod, target_name, target_type, planID, status;
                // Each column is trimmed before it is stored. A null column value stays null.
                mod = trimmed(rs.getString("REFERENCE_MODEL"));
                target_name = trimmed(rs.getString("TARGET_NAME"));
                target_type = trimmed(rs.getString("TARGET_TYPE"));
                planID = trimmed(rs.getString("PLAN_ID"));
                status = trimmed(rs.getString("PLAN_STATUS"));

                Timestamp post = rs.getTimestamp("SUBMIT_TIME");
                Timestamp rec = rs.getTimestamp("RECEIVE_TIME");

                info.setModel(mod);
                info.setSubscriberName(target_name);
                info.setSubscriberType(target_type);
                info.setPlanID(planID);
                info.setStatus(status);
                info.setSubmitted(post);
                info.setReceived(rec);
                models.addElement(info);
            }
        }
        catch(Exception e){
            System.out.println("Exception: " + e);
        }

        return models;
    }

    private static String trimmed(String value){
        return (value == null) ? null : value.trim();
    }

    /**
      * Checks if a reference model and version exists in the RIM database.
      * @param modName Model name.
      * @param modVersion Model version.
      * @return Existence flag.
      */
    private boolean checkModel(String modName, String modVersion){
        boolean valid = false;
        try{
            // need to create a QueryTableDescription to get visibility on a table
            QueryTableDescription qt = new QueryTableDescription(rimLabel, "REFERENCE_MODEL", T_REFERENCE_MODEL );
            // With no version, any version of the named model satisfies the check. Any exception
            // leaves the result false.
            String where = "NAME = '" + escape(modName) + "'";
            if(modVersion != null && !modVersion.equals(""))
                where = where + " AND VER = '" +  escape(modVersion) + "'";

            QueryParameters param = new QueryParameters(where);
            // create the result set
            ResultSet rs = qt.createResultSet(session, param, 200);

            if(rs.next())
                valid = true;

        }
        catch(Exception e){
            System.out.println("Exception: " + e);
        }
        return valid;
    }

    /**
      * Checks if a subscriber exists. Each subscriber type should implement this logic.
      * @param targetName The target name.
      * @param targetType The target type.
      * @return Existence flag.
      */
    private boolean checkTarget(String targetName, String targetType){
        boolean valid = false;
        String errorMessage = "";
        // A null type skips the check entirely and counts as a valid target.
        if(targetType == null)
            return true;

        Vector subscribers = new Vector();
        subscribers.addElement(new TargetData(targetName, null));
        CCMPluginClassLoader loader = CCMPluginClassLoader.getClassLoaderInstance();
        try{
            // targetType is a class name. It is loaded through the plugin class loader,
            // instantiated with its no-argument constructor, and must implement ISubscriberType.
            // An empty string from checkTargets means the target passed.
            ISubscriberType checker = (ISubscriberType)(Class.forName(targetType, true, loader)).newInstance();
            errorMessage = checker.checkTargets(subscribers);
        }
        catch(Exception e){
            // A checker that cannot be loaded or throws is only printed here, and the method goes
            // on to test errorMessage.
            e.printStackTrace();
        }
        if(errorMessage.equals(""))
            valid = true;

        return valid;
    }

}
