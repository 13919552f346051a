package com.syrerio.apm.core;

import com.syrerio.apm.APMEngine.APM;
import com.syrerio.apm.APMEngine.APMHelper;
import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.model.FrequencyInformation;
import com.syrerio.apm.model.PlanCheckpointHelper;
import com.syrerio.apm.model.PlanInstanceManager;
import com.syrerio.apm.model.PlanManager;
import com.syrerio.apm.model.TargetCache;
import com.syrerio.apm.plugin.FileInfo;
import com.syrerio.apm.plugin.ISchedulableApplication;
import com.syrerio.apm.plugin.ISchedulableApplicationEx3;
import com.syrerio.apm.plugin.PluginManager;
import com.syrerio.apm.plugin.PluginStatusInfo;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.data.ColumnType;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.apm.util.FailuresSimulator;
import com.syrerio.apm.util.Logger;
import com.syrerio.apm.util.LoginManager;
import com.syrerio.apm.util.NotificationManager;
import com.syrerio.apm.util.Preferences;
import com.syrerio.apm.util.Scheduler;
import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.RIM.ExRIMError;
import com.syrerio.framework.SysAdminTypes.StringListHolder;
import com.syrerio.framework.TMF_Mdist2.Property;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.framework.tas.Dir;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.omg.CORBA.AnyHolder;

/**
 * Main thread class. It manages the Priority Queue for scheduling plans and updating
 * plan during execution of plan commands.
 */
class APMHandler extends APMThread {

    public static final String bin_copyright =
        "\n\nLicensed Materials - Property of Sample Vendor \n"
            + "5698-SWD \n"
            + "(C)Copyright Sample Vendor 2000, 2004 All Rights Reserved. \n"
            + "US Government Users Restricted Rights - Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

    /**
     * Rows are the operation constants SUBMIT (0) to RESTART (4), and columns are the plan or
     * activity status 0 to 9. Only validateOperation reads the table, and it never reads the
     * SUBMIT row.
     */
    public static final boolean[][] allowedOperations = { { false, false, false, false, false, false, false, false, false, false },
        { true, true, false, false, false, false, false, false, false, true },
        { true, true, false, false, false, true, false, false, true, true },
        { false, false, false, false, false, true, false, false, false, false },
        { false, false, false, true, true, false, true, true, false, false }
    };

    /**
     * These constants are also row indexes of allowedOperations, so changing a value changes the
     * row it selects.
     */
    public static final int SUBMIT = 0;

    public static final int PAUSE = 1;

    public static final int CANCEL = 2;

    public static final int RESUME = 3;

    public static final int RESTART = 4;

    /**
     * CANCEL_FORCE lies outside the row range. validateOperation accepts it before any table
     * lookup.
     */
    public static final int CANCEL_FORCE = 10;

    private static APMHandler instance = null;

    private static PlanInstanceManager pim;

    private static PlanManager pm;

    private Dependencies deps;

    private PriorityQueue pq;

    private ReportQueue repQueue;

    private Executer executer;

    private Hashtable pInfo = null; // Plugins information

    private DBInterface db;

    private AggregatedCommandExecutor commands_ = new AggregatedCommandExecutor();

    private boolean checkpointEnabled_ = false;

    private static Trace trace = new Trace(APMHandler.class.getName());

    private Logger log = Logger.getInstance();

    private static final int JVM_EXIT_CODE = 1;

    /**
     * Read once when the class loads. The default is 3.
     */
    private static final int DB_RETRY_COUNT = Preferences.getInstance().getIntValue("ENGINE_TUNING", "db_retry_count", 3);

    /**
     * In seconds, read once when the class loads. The default is 15.
     */
    private static final int RETRY_WAIT_INTERVAL = Preferences.getInstance().getIntValue("ENGINE_TUNING", "retry_wait_interval", 15);

    private Object cleanupMutex = new Object();

    /**
     * Per-thread plan instance manager. The one of this thread is set in setup(),
     * other threads get their own one on demand.
     */
    private static ThreadLocal pimTl = new ThreadLocal();
    
    /**
     * Gets singleton instance.
     *
     * @return The singleton instance.
     */
    public static APMHandler getInstance() {

        // Created on the first call; every later call returns the same object.
        if (instance == null)
            instance = new APMHandler();
        return instance;
    }

    private APMHandler() {

        // Runs two steps below normal priority: Thread.NORM_PRIORITY - 2 is 3.
        super(Thread.NORM_PRIORITY - 2, "APMHandler");
        setName("APMHandler");

        // A daemon thread does not keep the JVM alive.
        setDaemon(true);
    }

    public void run() {

        trace.trace(4, "Thread is " + Thread.currentThread().getName());

        // Read once. execAction uses the value for every message.
        this.checkpointEnabled_ = CheckpointManager.isCheckpointRestartEnabled();

        try {
            // setup must come first, because it creates the database connection, queues and
            // plugins that everything after it uses.
            setup();
            if (this.checkpointEnabled_) {
                trace.trace(4, "loading unprocessed messages.....");
                // Recovered messages are queued before the thread reports itself started.
                loadUnprocessedMessages();
            }
            setIsStarted();

            // The interval is in minutes, and 0 or less turns delayed report processing off.
            if (APMMain.getInstance().getReportProcessorTriggerInterval() > 0) {

                trace.trace(4, "Enabling delayed report processing");
     
                if (!Scheduler.isProcessReportsEventPresent()) {
                    // The first PROCESS_REPORTS event is one interval from now; with 5 minutes,
                    // that is 300 000 ms ahead.
                    Scheduler.add_event(8, "", new Date(System.currentTimeMillis() + APMMain.getInstance().getReportProcessorTriggerInterval() * 60 * 1000));
                } else {
                    trace.trace(4,
                    "PROCESS_REPORTS event already present. A new event is not added to the Scheduler");
                }
            }

            // Database errors while loading active plans are retried at once, without waiting.
            // With DB_RETRY_COUNT at 3 there are four attempts before giving up. Other errors
            // reach the outer catch.
            int retries = 0;
            while (true) {
                try {
                    // When disabled, no active plan enters the dependency structures at startup.
                    if (Preferences.getInstance().getBooleanValue("ENGINE_TUNING", "load_active_plans_at_startup", true)) {
                        loadActivePlans();
                    } else {
                        trace.trace(3, "Loading of active plans at startup disabled.");
                    }
                    break;
                } catch (ExRIMError e) {
                    if (retries++ < DB_RETRY_COUNT) {
                        continue;
                    } else {
                        trace.printStackTrace(3, "ExRIMError occurred", e);
                        throw new RuntimeException("ExRIMError occurred");
                    }
                } catch (SQLException e) {
                    if (retries++ < DB_RETRY_COUNT) {
                        continue;
                    } else {
                        trace.printStackTrace(3, "SQLException occurred", e);
                        throw new RuntimeException("SQLException occurred");
                    }
                }
            }

            trace.trace(4, "Start executer thread");
            // The Executer starts only after the active plans are loaded, and it works on the same
            // queue.
            executer = new Executer(pq);
            executer.start();

            try {
                if (executer.isStarted())
                    trace.trace(4, "Executer started.");
            } 
            catch (Exception e) {
                Object params[] = {e.getMessage()};
                log.log("AMN0003", params);
                trace.trace(1, "ERROR waiting for Executer initialization");
                throw new UnrecInitializationErrorException( "Error initializing Executer" );
            }

            // Pending report lists are queued as REPORT messages only once the Executer is
            // running.
            managedUnprocessedReports();

        } catch (Throwable e) {

            trace.printStackTrace(1, "Error initializing structures for APHandler", e);
            log.log("AMN0151");
            log.log("AMN0184");
    
            // Any start-up failure ends the JVM with exit code 1.
            System.exit(JVM_EXIT_CODE);
        }

        // Messages are handled one at a time, forever. A failed message is traced and the loop
        // goes on.
        while (true) {
	        
            trace.trace(4, "Waiting for a message .....");
            ThreadMessage tm = getMessage();
            
            trace.trace(4, "Got message!!!!");
            try {
                // The plugin is marked busy while a message is handled, and idle again afterwards,
                // also when handling failed.
                APMMain.getInstance().setPluginIdle(false);  
                execAction(tm);
            } catch (Throwable e) {
                trace.printStackTrace(1, "exception executing operation. Try to continue", e);
            }
            APMMain.getInstance().setPluginIdle(true);      

        }
    }

    /**
     * Loads the unprocessed messages from the checkpoint message directory.
     */
    private void loadUnprocessedMessages() {

        trace.trace(4, ">>>> loadUnprocessedMessages");

        // Backup files in the message directory are dealt with before the serialized queue is
        // read.
        SerializationHandler.manageBckpFiles(CheckpointManager.getMessageDir());
        SerializedQueue.loadSerializedQueue(getName());

        trace.trace(4, "<<<< loadUnprocessedMessages");
    }

    /**
     * Posts all the messages of the given queue to the message queue of this instance.
     *
     * @param queue A fully-populated deserialization queue.
     * @throws Exception
     */
    private void postAllMessagesInMessageQueue(final SerializedQueue queue) throws Exception {

        trace.trace(4, ">>>> postAllMessagesInMessageQueue");

        final List l = queue.getList();
        final Iterator iter = l.iterator();
        SerializedThreadMessage stm = null;

        while (iter.hasNext()) {
            stm = (SerializedThreadMessage) iter.next();
            dumpMessage(stm);
            getInstance().postMessage(stm);
            trace.trace(4, "message posted to APMHandler");
            // Each message is removed from the list right after it is posted, so a failure midway
            // leaves only the unposted ones in the list.
            iter.remove();
        }

        trace.trace(4, "<<<< postAllMessagesInMessageQueue");
    }

    /**
     * Dumps a ThreadMessage.
     *
     * @param stm The ThreadMessage to be dumped.
     */
    private void dumpMessage(final SerializedThreadMessage stm) {

        trace.trace(4, ">>>> DUMPING MESSAGE");
        trace.trace(4, "Message type = " + stm.getType());

        // getParameters must not return null here.
        String[] params = stm.getParameters();
        for (int i = 0; i < params.length; i++)
            trace.trace(4, "param = " + params[i]);
        trace.trace(4, "<<<< DUMPING MESSAGE");

    }
    
    public Dependencies getDeps() {
    	return this.deps;
    }

    public ISchedulableApplication getPlugin(final String id) {

        // Returns null for an ID that is not a loaded plugin name. Before setup has loaded the
        // plugins, the table itself is null.
        final ISchedulableApplication is = (ISchedulableApplication) pInfo.get(id);
        return is;
    }

    public synchronized Hashtable getPluginInfo() {

        return pInfo;
    }

    /**
     * Creates necessary internal structures: plan manager, plan instance manager, dependency structures,
     * ReportQueue and priority queue, and loads the plugins.
     *
     * @throws UnrecInitializationErrorException
     * @throws Exception
     */
    private synchronized void setup() throws UnrecInitializationErrorException, Exception {

        try {
            // The connection comes first, because the plan manager and the instance manager are
            // built on it.
            db = new DBInterface(false);
        } catch (Exception e1) {
            log.log("AMN0005");
            throw new UnrecInitializationErrorException(log.getLog("AMN0005"));
        }

        // Initialize Plan Manager
        pm = new PlanManager(db);

        // Initialize the Plan Instance Manager
        pim = new PlanInstanceManager(db, pm);
        // This thread's manager is registered so that getPlanInstanceManager returns the same
        // object on this thread.
        pimTl.set(pim);

        // Initialize dependencies
        deps = new Dependencies();

        repQueue = ReportQueueFactory.getReportQueue();

        // Only a value equal to "cancel", ignoring case, starts the AutoControlAction thread. It
        // is a daemon thread and is not joined.
        if (Preferences.getInstance().getValue("ENGINE_TUNING", "auto_control_action").equalsIgnoreCase("cancel")) {
            trace.trace(4, "automatic control action enabled");
            AutoControlAction ca = new AutoControlAction();
            Thread t = new Thread(ca);
            t.setDaemon(true);
            t.setName("AutoControlAction");
            t.start();
        }

        // The queue exists before plugins load and before run starts the Executer on it.
        pq = new PriorityQueue();

        String autoPluginRefreshStr = Preferences.getInstance().getValue("DEFAULT", "automatic_plugin_refresh");

        // Only the exact, case-sensitive value "enabled" triggers the refresh. It runs before
        // loadPlugins, so the stored file information is updated first.
        if (autoPluginRefreshStr != null && autoPluginRefreshStr.equals("enabled")) {
            refreshPlugins();
        } else {
            trace.trace(4, "Automatic plugin refresh disabled");
        }

        loadPlugins();

        log.log("AMN0107");

        if (!CheckpointManager.isCheckpointRestartEnabled()) {
            log.log("AMN0182");
        }

    }

    public boolean canShutdown() {
        // Requires the Executer, which exists only after run has started it.
        return (isIdle() && executer.isIdle());
    }

    /**
     * Creates the dependencies structures for loading active plans into memory to relate
     * reports, conditions and plans.
     *
     * @throws Exception
     */
    private void loadActivePlans() throws Exception {

        trace.trace(4, ">>> loadActivePlans");

        long timeStart = System.currentTimeMillis();
        long timeExecution;
        Enumeration apiEnum = null;

        // Database errors pass through so run can retry. Any other failure becomes an
        // unrecoverable start-up error.
        try {
            apiEnum = pim.getActivePlans().elements();
        } catch (ExRIMError e) {
            throw e;
        } catch (SQLException e) {
            throw e;
        } catch (Throwable t) {
            log.log("AMN0001");
            trace.printStackTrace(1, "Error building list of active plans:", t);
            throw new UnrecInitializationErrorException("Error building the list of active plans");
        }

        trace.trace(4, "Preparing the list of dependencies for active plans");
        ActivityPlanInstance api = null;

        while (apiEnum.hasMoreElements()) {
            api = (ActivityPlanInstance) apiEnum.nextElement();
            try {

                // A plan whose dependencies cannot be built is logged and left out, and the other
                // plans still load.
                deps.addPlanInstance(api, null);

            } catch (Throwable e) {
                Object params[] = { api.getPlan().getPlanID() };
                log.log("AMN0002", params);
                trace.printStackTrace(2, "Error building dependencies for plan " + api.getPlan().getPlanID(), e);
            }
        }

        long timeEnd = System.currentTimeMillis();
        timeExecution = timeEnd - timeStart;

        trace.trace(4, "Total time to load active plans:" + timeExecution);

        trace.trace(4, "<<< loadActivePlans");
    }

    /**
     * Posts all the activities that are ready (for all the active plans).
     * If the first parameter is REFRESH, also prepares the scheduled clearing of plans.
     *
     * @param pq - The priority queue to use to enqueue the activities.
     * @param executor - The command executor to run the aggregated commands on at the end of the operation.
     * @param data - Operation parameters.
     * @param executionMode - The mode to use for executing the activity.
     * @throws Throwable
     */
    private void submitAllReadyActivities(
            final PriorityQueue pq,
            final AggregatedCommandExecutor executor,
            final String[] data,
            final int executionMode)
        throws Throwable {

        // A failure here is rethrown, so execAction retries the message.
        try {
            deps.submitAllReadyActivities(pq);
        } catch (Throwable t) {
            trace.printStackTrace(1, "Error adding ready activities.", t);
            log.log("AMN0004");
            throw t;
        }

        try {
            // data must hold at least one element. Only "REFRESH" (case-sensitive) also prepares
            // the scheduled clearing, and errors from that step are only traced.
            if (data[0].equals("REFRESH")) {
                //invoke prepschedClear
                new ClearPlansHandler(pq, data, executor).prepSchedClear();
                trace.trace(5,"prepschedClear called");
            } else {
                trace.trace(5,"prepschedClear NOT called");
            }
        } catch (Throwable tt) {
            // errors here are only traced
            trace.printStackTrace(1, "Throwable Exception. Ignore it.", tt);
        }
    }

    /**
     * Handles a 'submit plan' request.
     *
     * @param pq - The priority queue to use to enqueue the activities.
     * @param executor - The command executor to run the aggregated commands on at the end of the operation.
     * @param props - Operation parameters.
     * @param plan - The ActivityPlan object to be submitted.
     * @param executionMode - The mode to use for executing the activity.
     * @throws Exception
     */
	private void handleSubmit(final PriorityQueue pq,
							  final AggregatedCommandExecutor executor,							  
							  final String[] props,
							  final ActivityPlan plan,
							  final int executionMode
	) throws Exception
	{
		trace.trace(4, ">>> submit");
	    
		// Uses commands_, the same executor that execAction passes in.
		SubmitPlanHandler sph = new SubmitPlanHandler(pq, props, commands_);
	    sph.handleSubmit(plan, executionMode);
	    
	    trace.trace(4, "<<< submit");
	}
	
	private void handleResumeActions(final PriorityQueue pq,
									 final String[] props,
									 final Object data,
									 final int executionMode
	) throws Exception
	{
		trace.trace(4, ">>> handleResumeActions");
	
		ConditionEvaluator ce = new ConditionEvaluator(pq, props, data, deps, db);
	    ce.execute(executionMode);
	    
	    trace.trace(4, "<<< handleResumeActions");
	}
	
	/**
	 * Moves the scratch queue of a checkpointed attempt onto the main queue. An empty scratch
	 * queue leaves the main queue untouched.
	 */
	private void saveAndAppendToPQ(final PriorityQueue pq) 
	{
		trace.trace(4, ">>> saveAndAppendToPQ");

		if (!pq.isEmpty()) {
			this.pq.appendQueue(pq);
		}
		
		trace.trace(4, "<<<< saveAndAppendToPQ");
	}
	
	private void handleUpdate(final PriorityQueue pq, 
							  final AggregatedCommandExecutor executor,
							  final String opId,
							  final Object data,
							  final int executionMode
	) throws Exception
	{
		trace.trace(4, ">>> updatePlan");
		
	    // Enqueues on the handler's main queue rather than on the queue passed in.
	    UpdatePlanHandler uph = new UpdatePlanHandler(opId, data, executor, this.pq);
	    uph.handleUpdate(executionMode);
	    
	    trace.trace(4, "<<< updatePlan");
	}

    /**
     * Manage the queue of ReportQueue objects.
     * This method is responsible for removing ReportQueue objects from repQueue, retrieving
     * the ActivityInstance for those reports and update database information for both activities
     * and targets. It also adds activities that are ready to the given priority queue.
     *
     * @param pq2 - The priority queue to use to enqueue the activities.
     * @throws Throwable
     */
    private void manageReports(PriorityQueue pq2) throws Throwable {

        trace.trace(4, ">>> manageReports");        
        
        // When report processing is disabled, the method returns with the reports left in the
        // report queue.
        if (!Preferences.getInstance().getBooleanValue("ENGINE_TUNING", "report_processing", true)) {
            trace.trace(4, "Report processing disabled. Nothing to do.");
            trace.trace(4, "<<< manageReports");
            return;
        }

        final Vector repList = repQueue.getReports();
        ActivityInstance ai = null;
        String planID = null;
        int planRecNum = -1;
        String activityName = null;
        int actRecNum = -1;

        long repCt = 1;

        trace.profiling((short) 4, "Begin to manage reports", getClass().getName());

        // An empty or missing list still removes the current batch from the report queue.
        if ((repList == null) || (repList.size() == 0)) {

            trace.trace(3, "Got no valid reports while trying to get a report. Nothing is done.");
            repQueue.removeReports();

        } else {

            trace.trace(4, "ReportList size: " + repList.size());

            // skip the reports that were already managed too many times
            for (int z = 0; z < repList.size(); z++) {
                try {
                    final Report couldBeGone = (Report) repList.elementAt(z);
                    // A report already processed more than 4 times is dropped, as is one that
                    // cannot be read. z-- keeps the index on the element that moved into the freed
                    // slot.
                    if (couldBeGone.getProcessingCount() > 4) {
                        trace.trace(3, "The report " + z + " is not processed anymore because reached the maximun proc count");
                        repList.remove(z--);
                    }
                } catch (Throwable t) {
                    trace.printStackTrace(4, "Error managing report with position:" + z, t);
                    repList.remove(z--);
                }
            }

            // When every report was dropped, the batch is removed and nothing else happens.
            if (repList.isEmpty()) {
                repQueue.removeReports();
                trace.trace(3, "The report List is empty");
                trace.trace(4, "<<< manageReports");
                trace.profiling((short) 4, "End to manage reports", getClass().getName());
                return;
            }

            String opID = null;

            try {
                // The first report's operation ID selects the activity for the whole batch. Every
                // report in the batch is then handled against that one activity.
                opID = ((Report) repList.firstElement()).getOperationID();
                trace.trace(4, "Report opId: " + opID);

                ai = deps.getActivityByApplicationID(opID);

                final int reportCounter = repQueue.getReportCount();
                trace.trace(4, "Report count for dist id:" + reportCounter);

                // check if the activity is busy. In this case process this report later
                if (ai.isBusy()) {
                    // A busy activity gets the whole batch requeued for later processing instead
                    // of being processed now.
                    trace.trace(4, "The activity is busy. Reposting the report for a delayed processing");
                    APMMain.getInstance().requeueAllCurrentReports(false);
                    trace.trace(4, "<<< manageReports");
                    trace.profiling((short) 4, "End to manage reports", getClass().getName());
                    return;
                }
            } catch (IllegalArgumentException iae) {
                // This can happen if the report is for an internally generated failure or for an unknown activity.
                if (!opID.startsWith("ERROR@") && !opID.startsWith("DUMMY@")) {
                    // Check to see if there is any starting activity.
                    if (db.isActStatusPresent(8)) {
                        trace.trace(4, "The report is not discarded: it can be for a starting activity");
                        APMMain.getInstance().requeueAllCurrentReports(false);
                        trace.trace(4, "<<< manageReports");
                        trace.profiling((short) 4, "End to manage reports", getClass().getName());
                        return;
                    }

                    // The report may belong to a child operation submitted by a plugin.
                    ActivityInstance childAi = lookupActivityInstanceByChildId(repList);
                    if (childAi != null) {
                        // Only plugins implementing ISchedulableApplicationEx3 get reports for
                        // child operations. They receive the whole list as a queued notification
                        // with status 2.
                        if (getPlugin(childAi.getActivity().getApplicationID()) instanceof ISchedulableApplicationEx3) {
                            notifyPlugin(2,
                                         repList,
                                         deps.getPlanInstance(childAi.getActivity().getPlanID(),
                                         childAi.getRecNumber()),
                                         childAi,
                                         pq2);
                        } else {
                            trace.trace(3, "Found a matched activity, " +
                                    "but the corresponding plug-in does not implement the ISchedulableApplicationEx3 interface. " +
                                    "The report will be discarded");
                        }
                        // In both cases the batch is removed afterwards.
                        repQueue.removeReports();
                        return;
                    }

                    trace.trace(3, "Report with id " + ((Report) repList.firstElement()).getOperationID() + " not for activity submitted by APM");
                    repQueue.removeReports();
                    // The report is dropped and the exception goes up to execAction as a
                    // non-database failure.
                    throw iae;
                }

                // Parse the opID to find the activity of the report.
                try {
                    trace.trace(4, "Got an unmatched internally generated failure report with opID = " + opID);

                    // Internal IDs are split on their first three underscores. Example:
                    // "ERROR@P1_3_2_77" gives plan "P1", activity 3 and recursion 2, and the part
                    // after the third underscore is not used. A plan ID is cut at its first
                    // underscore.
                    int pos1 = opID.indexOf("_");
                    int pos2 = opID.indexOf("_", pos1+1);
                    int pos3 = opID.indexOf("_", pos2+1);
                    if( pos1!=-1 && pos2!=-1 && pos3!=-1 ) {
                        String planId;
                        if( opID.startsWith("ERROR@") ) {
                            planId = opID.substring("ERROR@".length(), pos1);
                        } else {	
                            // Assume its in the format = DUMMY@planID_actID_recurNum_hashcode
                            planId = opID.substring("DUMMY@".length(), pos1);
                        }
                        String activityId = opID.substring(pos1+1, pos2);
                        String planRecursionNum = opID.substring(pos2+1, pos3);

                        trace.trace(4, "planID =" + planId + ", actID=" + activityId + ", rec_num=" + planRecursionNum);

                        // look for activity able to proccess this report
                        ai = deps.getPlanInstance(planId, Integer.parseInt(planRecursionNum)).getActivityInstance(Integer.parseInt(activityId));
                        if( ai==null ) {
                            trace.trace(3, "Unable to find a matched activity. The report will be discarded");
                            repQueue.removeReports();
                            return;
                        }
                        trace.trace(4, "Found a matched activity");
                    } else {
                        trace.trace(3, "Invalid opId format");
                    }
                }
                catch (ExRIMError t) {
                    // There was a transient exception. Requeue the report and try again.
                    trace.printStackTrace(1, "ExRIMError Exception updating database. The report will be reprocessed", t);
                    // Database errors roll back and requeue the whole batch for reprocessing. Any
                    // other failure drops the batch.
                    db.rollback();
                    APMMain.getInstance().requeueAllCurrentReports(true);
                    return;
                }
                catch (SQLException t) {
                    // There was a transient exception. Requeue the report and try again.
                    trace.printStackTrace(1, "SQLException updating database. The report will be reprocessed", t);
                    db.rollback();
                    APMMain.getInstance().requeueAllCurrentReports(true);
                    return;
                }
                catch (Throwable t) {
                    // Can't recover from this exception
                    trace.printStackTrace(2, "Got an exception. The report is discarded.", t);
                    repQueue.removeReports();
                    return;
                }
            } catch (Throwable e) {
                // Failures not handled above drop the whole batch and are rethrown.
                trace.printStackTrace(1, "Error managing report with id " + ((Report) repList.firstElement()).getOperationID(), e);
                repQueue.removeReports();
                throw e;
            }

            try {
                // The activity is held for the whole batch. The finally block releases it on every
                // exit, including rethrown errors.
                ai.acquire(); // activity is acquired here

                ActivityPlanInstance api = null;
                boolean addReadyActivities = false;
                boolean targetsInAllReports = true;

                // The state is taken once, before the loop. A report that leaves the activity in a
                // state different from this one triggers a status write, even when an earlier
                // report already wrote the change.
                final int startingState = ai.getStatus();

                for (int z = 0; z < repList.size(); z++) {

                    boolean newTargets = true;

                    final Report repo = (Report) repList.elementAt(z);
                    trace.trace(4, "Got report number " + z);

                    final int activityID;

                    try {
                        final Activity act = ai.getActivity();
                        planID = act.getPlanID();

                        activityID = act.getActivityID();
                        activityName = act.getName();
                        actRecNum = ai.getRecNumber();

                        final StringBuffer targetList = new StringBuffer(5 * 1000);

                        // Perform the mapping on the retcode
                        repo.mapErrorLevel(this.db, act.getApplicationID());

                        // From here on, the return code is the one mapped for the plugin's
                        // application, both in the log and in every error-level comparison.
                        trace.trace(4, "map: " + repo.getReturnCode());

                        // check if there are endpoints
                        if (repo.getTargets() == null || repo.getTargets().length == 0) {
                            // A report without targets also marks the batch, so the activity
                            // itself is resubmitted after the loop.
                            newTargets = false;
                            targetsInAllReports = false;
                        }

                        trace.trace(4, "targets in reports = " + newTargets);

                        if (newTargets) {

                            final boolean targetsAreOIDs = repo.targetsAsOids();

                            final String[] targets = repo.getTargets();
                            final String[] labels = repo.getTargetLabels();

                            // Example: OID targets give "<L1,O1>,<L2,O2>" (label, then OID), while
                            // label-only targets give "<T1>,<T2>".
                            for (int xx = 0; xx < repo.getNrTargets(); xx++) {
                                if (xx != 0) {
                                    targetList.append(',');
                                }
                                if (targetsAreOIDs) {
                                    targetList.append("<");
                                    targetList.append(labels[xx]);
                                    targetList.append(',');
                                    targetList.append(targets[xx]);
                                    targetList.append('>');

                                } else {
                                    // we only have target labels so we fill them in
                                    targetList.append("<");
                                    targetList.append(targets[xx]);
                                    targetList.append('>');
                                }
                            }
                        }
                        final String str = targetList.toString();

                        Object params[] = { repo.getOperationID(), new Integer(repo.getReturnCode()), repo.getMessage(),
                                (newTargets) ? (Object) new Integer(repo.getNrTargets()) : (Object) new Integer(0),
                                act.getName(), str, repo.getTypeToString() };

                        // Missing values are shown as "-" in the log message.
                        if (params[0] == null) {
                            params[0] = "-";
                        }
                        if (params[1] == null) {
                            params[1] = "-";
                        }
                        if (params[2] == null) {
                            params[2] = "-";
                        }
                        if (params[3] == null) {
                            params[3] = "-";
                        }
                        if (params[4] == null) {
                            params[4] = "-";
                        }
                        if (params[5] == null) {
                            params[5] = "-";
                        }

                        // AMN0102 is logged only for reports that carry targets.
                        if (newTargets) {
                            log.log("AMN0102", params);
                        }

                        StringBuffer sb = new StringBuffer(500);
                        sb.append("REPORT RECEIVED ->\n PlanID: ").append(planID)
                        .append("\n activityID: ").append(activityID)
                        .append("\n activityName:")
                        .append(activityName).append("\n recNum:").append(actRecNum).append("\n Type:").append(repo.getTypeToString())
                        .append("\n Targets: ").append(str);

                        trace.trace(4, sb.toString());

                    } catch (IllegalArgumentException e) {
                        // An unknown activity drops the whole batch and ends the loop, so later
                        // reports of the batch are not processed.
                        trace.trace(3, "Report with id " + repo.getOperationID() + " not for activity submitted by APM");
                        repQueue.removeReports();
                        throw e;
                    } catch (Throwable e) {
                        // Can't recover from this exception
                        trace.printStackTrace(1, "Error managing report with id " + repo.getOperationID(), e);
                        repQueue.removeReports();
                        throw e;
                    }

                    // Update the activity structure: status management for the activity
                    // and for the target endpoints needs to be coordinated
                    try {

                        final ActivityPlan plan = deps.getPlanInstance(ai.getActivity().getPlanID(), ai
                                .getRecNumber()).getPlan();

                        // For reports with targets specified as oids, get the new list of
                        // targets when the activity has endpoint type 3 or 4.
                        if (repo.getType() == 3) {

                            // From here on, a type 3 report is handled as the final type 2, which
                            // updateTargetStatus relies on.
                            repo.setType(2);

                            // get the new targets
                            int eptype = plan.getTargetResourceTypeForActivity(activityID);
                            // Depots are expanded only for endpoint types 3 and 4, and only when
                            // the report carries OIDs.
                            if (((eptype == 3) || (eptype == 4))
                                    && (repo.targetsAsOids())) {

                                trace.trace(4, "Build EndPoint list");

                                // Build the list of managed endpoints and the list of depot oids,
                                // then resolve the depots with their managed targets

                                Vector newTargetsOIDList = new Vector();
                                Vector newTargetsLabelList = new Vector();
                                Vector depotList = new Vector();
                                boolean newTargetsExist = false;

                                String[] targetsArray = repo.getTargets();
                                String[] targetLabelsArray = repo.getTargetLabels();
                                boolean depotsFound = false;

                                for (int qq = 0; qq < repo.getNrTargets(); qq++) {

                                    // OIDs of type 1 are depots. They are collected separately and
                                    // replaced by the managed targets stored for them.
                                    if (APMTargetResolver.getTypeFromOID(targetsArray[qq]) == 1) {
                                        depotsFound = true;
                                        depotList.addElement(targetsArray[qq]);
                                    } else {
                                        newTargetsOIDList.addElement(targetsArray[qq]);
                                        newTargetsLabelList.addElement(targetLabelsArray[qq]);
                                    }
                                }

                                if (depotsFound) {

                                    trace.trace(4, "Getting targets for depot");

                                    final ResultSet rs = db.queryTargetsByDepot(planID, activityID, actRecNum, depotList);
                                    while (rs.next()) {
                                        newTargetsExist = true;
                                        final String tgt = rs.getString("TARGET_OID");
                                        final String tn = rs.getString("TARGET_NAME");
                                        newTargetsOIDList.addElement(tgt);
                                        newTargetsLabelList.addElement(tn);

                                        trace.trace(4, "Found managed target: <" + tn + "," + tgt + ">");
                                    }

                                    // The report is rewritten only when at least one managed
                                    // target was found; otherwise the original list, depots
                                    // included, stays.
                                    if (newTargetsExist) {

                                        String[] newTargetOids = new String[newTargetsOIDList.size()];
                                        newTargetsOIDList.copyInto(newTargetOids);

                                        String[] newLabels = new String[newTargetsLabelList.size()];
                                        newTargetsLabelList.copyInto(newLabels);

                                        trace.trace(4, "Found " + newTargetOids.length + " managed targets");

                                        // Now update report
                                        repo.setTargets(newTargetOids);
                                        repo.setTargetLabels(newLabels);
                                    } else {
                                        trace.trace(4, "No dependent target found");
                                    }

                                    // The commit happens even when no depot target was found.
                                    db.commit();
                                }
                            }
                        }

                        // update the database and information in memory
                        trace.trace(4, "update the database and information in memory");

                        int returnCode = repo.getReturnCode();

                        // Check the error level at which the recursion must stop
                        FrequencyInformation freq_info = plan.getFreqInfo();

                        // Recursion stops when the plan recurs, a stop level is set (not -1) and
                        // the return code reaches it. Example: stop level 8 stops on return code 8
                        // or 12 but not on 4.
                        if (freq_info != null && freq_info.getRecursionType() != 0
                                && freq_info.getStopOnErrorLevel() != -1 && repo.getReturnCode() >= freq_info.getStopOnErrorLevel()) {

                            trace.trace(5, "Setting Stop_On_Error");

                            // stop recursion
                            pim.stopRecursion(planID);
                        }

                        if (newTargets) {

                            // The names are taken from the targets when they are not OIDs, and
                            // from the labels when they are.
                            if (repo.IsRecalculateTargetOid()) {

                                trace.trace(4, "recalculate targets oid");

                                String[] targetsArray = null;

                                // get the targets
                                if (!repo.targetsAsOids()) {
                                    targetsArray = repo.getTargets();
                                } else {
                                    targetsArray = repo.getTargetLabels();
                                }

                                pim.updateTargetOidAndCache( plan, ai, targetsArray );
                            }

                            trace.trace(4, "updating database for targets");

                            updateTargetStatus(plan, ai, repo);

                            trace.trace(4, "updated database for targets");
                        } else {
                            // The report must not carry any target when none was returned
                            repo.setTargets(new String[0]);
                        }

                        // Completion order is: activity status, checkpoint marker, plugin
                        // notification, then the plan check. Nothing is committed before the plan
                        // check.
                        if (deps.activityBecomesCompleted(ai, repo, db)) {

                            trace.trace(4, "Activity " + activityID + " of plan "
                                    + planID + " completed!!!");

                            Object[] params2 = { ai.getActivity().getName(), (Object) plan.getName(), ai.getStatusName(),
                                    (Object) new Integer(ai.getRecNumber()) };

                            log.log("AMN0069", params2);

                            updateActivityStatus(planID, activityID, actRecNum, ai.getStatus());

                            // Delete Checkpoint marker if it needs to be deleted
                            PlanCheckpointHelper.deleteMarkerForActivity(db,
                                    planID, actRecNum, activityID);

                            trace.trace(4, "Updated database for activities");

                            if (api == null) {
                                api = deps.getPlanInstance(planID, actRecNum);
                            }

                            // Plug-in notifications
                            notifyPlugin(1, null, api, ai, pq2);

                            // For a completed plan, the status is committed before the in-memory
                            // plan is removed. A failing commit therefore throws before removal,
                            // and the plan stays loaded for the requeued report.
                            if (deps.planBecomesCompleted(planID, actRecNum, activityName)) {

                                trace.trace(4, "Plan " + planID + " completed!!!");

                                this.managePlanCompleted( api ) ;

                                params2[2] = api.getStatusName();

                                log.log("AMN0070", params2);

                                // The transaction is committed before the plan structures are removed
                                db.commit();

                                this.deps.removePlan( planID, actRecNum );
                                pim.removeActivePlan( planID );

                                // Each report overwrites this flag, so the value left by the last
                                // report decides whether follow-on activities are submitted.
                                addReadyActivities = false;

                                notifyCCM(ai, planID, actRecNum);

                            } else {
                                updatePlanStatus(planID, actRecNum, api.getStatus());

                                db.commit();

                                // Check the error level at which the plan must stop
                                int stopErrLvl = plan.getStopPlanOnErrorLevel();
                                // Example: stop level 8 with return code 8 cancels the plan. With
                                // level -1, no return code cancels it.
                                if ((stopErrLvl != -1) && (returnCode >= stopErrLvl)) {

                                    trace.trace(2, "Received an error code bigger than the stopPlanOnErrorLevel: cancelling the plan execution.");
                                    NotificationManager.sendNotice("PLAN_CANCELLED_BECAUSE_OF_ERRORS", new Object[] { plan.getName(), new Date()},
                                            0);
                                    APMMain.getInstance().cancel(plan.getPlanID(), actRecNum, null, null);

                                } else {
                                    addReadyActivities = true;
                                }
                            }

                        } else {
                            /* check if its state is changed */
                            if (startingState != ai.getStatus()) {
                                updateActivityStatus(planID, activityID, actRecNum, ai.getStatus());
                            }

                            db.commit();

                            addReadyActivities = true;
                        }

                    } catch (ExRIMError t) {
                        // There was a transient exception. Requeue the report and try again.
                        trace.printStackTrace(1, "ExRIMError Exception updating database. The report will be reprocessed", t);
                        // A failed report is rolled back, requeued alone and taken out of the
                        // list. z-- keeps the loop on the next report, which is still processed.
                        db.rollback();
                        APMMain.getInstance().requeueReport(true, repo);
                        repList.remove(z--);
                    } catch (SQLException t) {
                        // There was a transient exception. Requeue the report and try again.
                        trace.printStackTrace(1, "SQLException updating database. The report will be reprocessed", t);
                        db.rollback();
                        APMMain.getInstance().requeueReport(true, repo);
                        repList.remove(z--);
                    } catch (Throwable t) {
                        trace.printStackTrace(1, "Exception:", t);
                        db.rollback();
                        APMMain.getInstance().requeueReport(true, repo);
                        repList.remove(z--);
                    }
                }

                if (addReadyActivities) {

                    if (api == null) {
                        deps.getPlanInstance(planID, actRecNum);
                    }
                    trace.profiling((short) 4, "Begin to submit conditioned activities for planId : " + planID + " activity : " + activityName,
                            getClass().getName());

                    // This is a crash simulation point, placed after the reports were committed
                    // and before follow-on activities are queued.
                    FailuresSimulator.getInstance().simulateJVMCrash();

                    // The activity itself is resubmitted only when some report of the batch
                    // carried no targets.
                    if (!targetsInAllReports) {
                        deps.submitReadyActivity(pq2, ai, false, null);
                    }
                    // Uses the plan, recursion number and activity name of the last report read.
                    deps.submitConditionedActivities(pq2, planID, actRecNum, activityName);

                    db.commit();
                }

                // Reached only when the loop finished. Errors rethrown above have already removed
                // the batch.
                repQueue.removeReports();

            } finally {
                ai.release(); //release activity
            }
        }

        trace.profiling((short) 4, "End to manage reports", getClass().getName());

        trace.trace(4, "<<< manageReports");
    }
    
    /**
     * Looks only at the first report. Its first data element must be a Map holding the key
     * "SW_APM_CHILD_OP_ID_0". Any error, such as a wrong type or an unknown child ID, gives null.
     */
    private ActivityInstance lookupActivityInstanceByChildId(List reports) {
    	
    	trace.trace(4, ">>> lookupActivityInstanceByReport");
    	ActivityInstance ai = null;
    	
		if (reports != null && reports.size() > 0) {
			// Get the first element from the List
			Report repo = (Report) reports.get(0);
    		
    		if (repo.getData() != null) {
    			trace.trace(4, "The report contains extra data. Checking if a child operation ID has been specified...");
    			try {
		    		final Map data = (Map) repo.getData()[0];
		    		trace.trace(4, "Report extra data=" + data);
		    		String childOpId = (String) data.get("SW_APM_CHILD_OP_ID_0"); 
		    		if (childOpId != null) {
		    			// We have a match
		    			trace.trace(4, "Found a child Op id: " + childOpId + ". Trying to lookup an ActivityInstance using it.");
		    			ai = deps.getActivityByApplicationID(childOpId);
		    		} else {
		    			trace.trace(4, "No child op Id found.");
		    		}
    			} catch (Throwable t) {
	    			trace.trace(4, "No valid ActivityInstance found.");
    			}
    		}
    	}
		trace.trace(4, "<<< lookupActivityInstanceByReport");
		return ai;
    }
    
    /**
     * The notification is queued as an action on pq, which also observes it. It runs when the
     * queue processes it, not during this call.
     */
    private void notifyPlugin(int status,
    						  List reports,							
    						  ActivityPlanInstance api,
					   		 ActivityInstance ai,
					   		 final PriorityQueue pq 
    ) {
    	trace.trace(4, ">>> notifyPlugin");
		
		QueueAction queueAction = new NotifyPluginAction(status, api, ai, reports);
		queueAction.setObserver(pq);
		pq.addAction( queueAction );
    	
    	trace.trace(4, "<<< notifyPlugin");
    }

    /**
     * Sends the report to CCM using the stored callback object.
     *
     * @param ai ActivityInstance for which to send the report back to CCM.
     * @param planId plan id for the ActivityInstance
     * @param planRecNum plan recursion number
     *
     */
    void notifyCCM(ActivityInstance ai, String planId, int planRecNum) {

        trace.trace(4, ">>> notifyCCM");

        // Every error is traced and swallowed, so a failed callback never stops the plan's
        // completion handling.
        try {

            final String cb_object_param = ai.getActivity().getParameterByName("SW_CCM_CB_OBJECT_0");

            // Only activities carrying SW_CCM_CB_OBJECT_0 get a callback. The parameter holds a
            // stringified object reference.
            if (cb_object_param != null) {
                trace.trace(4, "It seems that the plan has been submitted by CCM.");

                trace.trace(4, "Preparing and sending report to CCM");

                final Hashtable p = ai.getActivity().getParameters();

                final org.omg.CORBA.Object cb_object = LoginManager.getOrb().string_to_object(cb_object_param);

                trace.trace(4, "Callback object is: " + cb_object_param);

                final String sw_ccm_cb_method = (String)p.get("SW_CCM_CB_METHOD_0");
                final String sw_ccm_refmodel_name = (String)p.get("SW_CCM_REFMODEL_NAME");
                final String sw_ccm_refmodel_version = (String)p.get("SW_CCM_REFMODEL_VERSION");

                final String sw_apm_plan_id = planId;

                trace.trace(4, "sw_ccm_cb_method: " + sw_ccm_cb_method);
                trace.trace(4, "sw_ccm_refmodel_name: " + sw_ccm_refmodel_name);
                trace.trace(4, "sw_ccm_refmodel_version: " + sw_ccm_refmodel_version);
                trace.trace(4, "sw_apm_plan_id: " + sw_apm_plan_id);

                // We now know for sure that the plan has been submitted by CCM and
                // we can get a reference to the APM server.
                final APM apm = APMHelper.narrow(Dir.getDir().lookupInstance("ActivityPlanner"));

                // Now prepare the parameters to be sent to CCM
                Property[] pp = new Property[7];

                AnyImpl tmp = new AnyImpl();
                tmp.insert_string(sw_ccm_refmodel_name);
                pp[0] = new Property("SW_CCM_REFMODEL_NAME", tmp);

                tmp = new AnyImpl();
                tmp.insert_string(sw_ccm_refmodel_version);
                pp[1] = new Property("SW_CCM_REFMODEL_VERSION", tmp);

                tmp = new AnyImpl();
                tmp.insert_string(sw_apm_plan_id);
                pp[2] = new Property("SW_APM_PLAN_ID", tmp);

                tmp = new AnyImpl();
                tmp.insert_string("POST_REPORT");
                pp[3] = new Property("SW_CCM_OPERATION", tmp);

                tmp = new AnyImpl();
                tmp.insert_string("0");
                // The return code sent is always "0"; the outcome travels in the two target lists.
                pp[4] = new Property("SW_APM_RETURN_CODE", tmp);
                
                // The lists of good and failed targets are read from the db (target states 6 and 7).
                final String[] goodTargets = this.db.getAllTargetsInState(planId, planRecNum, 6);
                trace.trace(4, "good tgts size is: " + goodTargets.length);
                
                final String[] failedTargets = this.db.getAllTargetsInState(planId, planRecNum, 7);
                trace.trace(4, "failed tgts size is: " + failedTargets.length);
                
                tmp = new AnyImpl();
                tmp.insert_Streamable(new StringListHolder(failedTargets));
                pp[5] = new Property("SW_FAIL_LIST", tmp);

                tmp = new AnyImpl();
                tmp.insert_Streamable(new StringListHolder(goodTargets));
                pp[6] = new Property("SW_SUCC_LIST", tmp);

                // No property groups are sent.
                Property pg[][] = new Property[0][0];
                final AnyHolder ah = new AnyHolder();

                // Invoke the callback method on CCM
                trace.trace(4, "Caling dynamic_invoke...");
                // The call goes through the server object's dynamic_invoke, using the method named
                // in SW_CCM_CB_METHOD_0. ah receives the result, which is not read.
                apm.dynamic_invoke(cb_object, sw_ccm_cb_method, pp, pg, ah);
                trace.trace(4, "Done.");
            }
        } catch (Throwable t) {
            trace.trace(2, "Got an exception while notifying CCM:" + t);
            trace.printStackTrace(4, "Stack trace : ", t);
        }

        trace.trace(4, "<<< notifyCCM");
    }

    /**
     * Pauses the specified plan/activity.
     *
     * @param pq - The priority queue to use to enqueue the activities.
     * @param executor - The command executor to run the aggregated commands on at the end of the operation.
     * @param props - Operation parameters.
     * @param executionMode - The mode to use for executing the activity.
     * @throws Throwable
     */
    void handlePause(
            final PriorityQueue pq,
            final AggregatedCommandExecutor executor,
            final String[] props,
            final int executionMode)
        throws Throwable {
    	
    	trace.trace(4, ">>> handlePause");
    	CommandHandler pauseHandler = new PauseHandler(props, this.deps, this.db, pq);
    	
    	try {
    		pauseHandler.execute(executionMode);

    		// The commit happens only when the handler succeeded. On failure, handleCtrlOpFailure
    		// rolls back, logs and rethrows, so execAction decides on a retry. Database errors log
    		// AMN0198, and others log AMN0031.
    		db.commit();
    	} catch (SQLException t) {
        	handleCtrlOpFailure(t, props, "Pause", "AMN0198");
        } catch (ExRIMError t) {
        	handleCtrlOpFailure(t, props, "Pause", "AMN0198");
        } catch (Throwable t) {
        	handleCtrlOpFailure(t, props, "Pause", "AMN0031");
        }
    	trace.trace(4, "<<< handlePause");
    }

    /**
     * Resumes the specified plan/activity.
     *
     * @param pq - The priority queue to use to enqueue the activities.
     * @param executor - The command executor to run the aggregated commands on at the end of the operation.
     * @param props - Operation parameters.
     * @param executionMode - The mode to use for executing the activity.
     * @throws Throwable
     */
    void handleResume(
            final PriorityQueue pq,
            final AggregatedCommandExecutor executor,
            final String[] props,
            final int executionMode)
        throws Throwable {
    	trace.trace(4, ">>> handleResume");
    	CommandHandler resumeHandler = new ResumeHandler(props, this.deps, this.db, pq);
    	
    	try {
    		resumeHandler.execute(executionMode);

    		db.commit();
    	} catch (SQLException t) {
        	handleCtrlOpFailure(t, props, "Resume", "AMN0198");
        } catch (ExRIMError t) {
        	handleCtrlOpFailure(t, props, "Resume", "AMN0198");
        } catch (Throwable t) {
        	handleCtrlOpFailure(t, props, "Resume", "AMN0031");
        }
    	trace.trace(4, "<<< handleResume");
    }

    /**
     * Cancels the specified plan/activity.
     *
     * @param pq - The priority queue to use to enqueue the activities.
     * @param executor - The command executor to run the aggregated commands on at the end of the operation.
     * @param props - Operation parameters.
     * @param executionMode - The mode to use for executing the activity.
     * @throws Throwable
     */
	private void handleCancel(final PriorityQueue pq,
							  final AggregatedCommandExecutor executor,
							  final String[] props,
							  final int executionMode
	) throws Throwable
	{
		trace.trace(4, ">>> handleCancel");
		CommandHandler cancelHandler = new CancelHandler(props, this.deps, this.db, pq);
		
    	try {
    		cancelHandler.execute(executionMode);

    		this.db.commit();
        } catch (SQLException t) {
        	handleCtrlOpFailure(t, props, "Cancel", "AMN0198");
        } catch (ExRIMError t) {
        	handleCtrlOpFailure(t, props, "Cancel", "AMN0198");
        } catch (Throwable t) {
        	handleCtrlOpFailure(t, props, "Cancel", "AMN0031");
        }
    	trace.trace(4, "<<< handleCancel");
    }

    /**
	 * Forcefully cancels the specified plan/activity.
	 *
	 * @param pq - The priority queue to use to enqueue the activities.
	 * @param executor - The command executor to run the aggregated commands on at the end of the operation.
	 * @param props - Operation parameters.
	 * @param executionMode - The mode to use for executing the activity.
	 * @throws Throwable
	 */
    private void handleCancelForce(final PriorityQueue pq,
			  final AggregatedCommandExecutor executor,
			  final String[] props,
			  final int executionMode
	) throws Throwable
	{
		trace.trace(4, ">>> handleCancelForce");
		CommandHandler cancelForceHandler = new CancelForceHandler(props, this.deps, this.db, pq);
		
	    	try {
	    		cancelForceHandler.execute(executionMode);
	
	    		this.db.commit();
	        } catch (SQLException t) {
	        	handleCtrlOpFailure(t, props, "Cancel Force", "AMN0198");
	        } catch (ExRIMError t) {
	        	handleCtrlOpFailure(t, props, "Cancel Force", "AMN0198");
	        } catch (Throwable t) {
	        	handleCtrlOpFailure(t, props, "Cancel Force", "AMN0031");
	        }
	    	trace.trace(4, "<<< handleCancelForce");  	
	}

    /**
     * Restarts the specified plan/activity.
     *
     * @param pq - The priority queue to use to enqueue the activities.
     * @param executor - The command executor to run the aggregated commands on at the end of the operation.
     * @param props - Operation parameters.
     * @param executionMode - The mode to use for executing the activity.
     * @throws Throwable
     */
	private void handleRestart(final PriorityQueue pq,
							   final AggregatedCommandExecutor executor,
							   final String[] props,
							   final int executionMode
	) throws Throwable
	{
		trace.trace(4, ">>> handleRestart");

		CommandHandler restartHandler = new RestartHandler(props, this.deps, this.db, pq);
		
		try {
			restartHandler.execute(executionMode);
			
			db.commit();
		} catch (SQLException t) {
        	handleCtrlOpFailure(t, props, "Restart", "AMN0198");
        } catch (ExRIMError t) {
        	handleCtrlOpFailure(t, props, "Restart", "AMN0198");
        } catch (Throwable t) {
        	handleCtrlOpFailure(t, props, "Restart", "AMN0031");
        }
		trace.trace(4, "<<< handleRestart");
    }

    /**
     * Handles a control operation failure: rolls back, logs and rethrows the exception.
     * 
     * @param t The exception.
     * @param props Control operation properties.
     * @param operationName Name of the operation being performed.
     * @param msgID Messsage id to log.
     * @throws Throwable
     */
    private void handleCtrlOpFailure(final Throwable t, final String[] props, final String operationName, final String msgID) throws Throwable {
    	db.rollback();
    	
    	trace.printStackTrace(2, "Exception:", t);
    	// props[0] is the plan ID and props[1] the recursion number, so both must be present.
    	String planId = props[0];
    	String rec = props[1];
    	Object[] arg = new Object[4];
    	
    	final String excMsg = t.getMessage();
    	// A null exception message is replaced by the exception's class name.
    	arg[0] = (excMsg != null) ? excMsg: t.getClass().getName();
    	arg[1] = operationName;
    	arg[2] = planId;
    	arg[3] = rec;
    	
        log.log(msgID, arg);
        
        throw t;
    }

    /**
     * Opens a scheduling window.
     *
     * @param pq - The priority queue to use to enqueue the activities.
     * @param executor - The command executor to run the aggregated commands on at the end of the operation.
     * @param props - Operation parameters.
     * @param executionMode - The mode to use for executing the activity.
     * @throws Exception
     */
    private void handleOpenWindow(final PriorityQueue pq, final AggregatedCommandExecutor executor, final String[] props, final int executionMode)
        throws Exception {
    	trace.trace(4, ">>> handleOpenWindow");
    	
    	SchedulerEventsHandler handler = new SchedulerEventsHandler(pq, props, executor);
    	handler.handleOpenWindow(executionMode);
    	
    	trace.trace(4, "<<< handleOpenWindow");
    }

    /**
     * Closes a scheduling window.
     *
     * @param pq - The priority queue to use to enqueue the activities.
     * @param executor - The command executor to run the aggregated commands on at the end of the operation.
     * @param props - Operation parameters.
     * @param executionMode - The mode to use for executing the activity.
     * @throws Exception
     */
    private void handleCloseWindow(final PriorityQueue pq, final AggregatedCommandExecutor executor, final String[] props, final int executionMode)
        throws Exception {
        trace.trace(4, ">>> handleCloseWindow");
        SchedulerEventsHandler handler = new SchedulerEventsHandler(pq, props, executor);
        handler.handleCloseWindow(executionMode);
        trace.trace(4, "<<< handleCloseWindow");
    }

    /**
     * Handles the arrival of a notification date.
     *
     * @param pq - The priority queue to use to enqueue the activities.
     * @param executor - The command executor to run the aggregated commands on at the end of the operation.
     * @param props - Operation parameters.
     * @param executionMode - The mode to use for executing the activity.
     * @throws Exception
     */
    private void handleNotifyDate(final PriorityQueue pq, final AggregatedCommandExecutor executor, final String[] props, final int executionMode)
        throws Exception {
    	trace.trace(4, ">>> handleNotifyDate");
    	SchedulerEventsHandler handler = new SchedulerEventsHandler(pq, props, executor);
    	handler.handleNotifyDate(executionMode);
    	trace.trace(4, "<<< handleNotifyDate");
    }

    /**
     * Handles a COMPLETE_NOT_AFTER event.
     *
     * @param pq - The priority queue to use to enqueue the activities.
     * @param executor - The command executor to run the aggregated commands on at the end of the operation.
     * @param props - Operation parameters.
     * @param executionMode - The mode to use for executing the activity.
     * @throws Exception
     */
    private void handleCompleteNotAfter(final PriorityQueue pq, final AggregatedCommandExecutor executor, final String[] props, final int executionMode) throws Exception {
		trace.trace(4, ">>> handleCompleteNotAfter");
		SchedulerEventsHandler handler = new SchedulerEventsHandler(pq, props, executor);
		handler.handleCompleteNotAfter(executionMode);
		trace.trace(4, "<<< handleCompleteNotAfter");
    }

    /**
     * Forwards a START_NOT_BEFORE event to the Executer.
     *
     * @param pq - The priority queue to use to enqueue the activities.
     * @param executor - The command executor to run the aggregated commands on at the end of the operation.
     * @param props - Operation parameters.
     * @param executionMode - The mode to use for executing the activity.
     * @throws Exception
     */
    private void handleStartNotBefore(final PriorityQueue pq, final AggregatedCommandExecutor executor, final String[] props, final int executionMode)
        throws Exception {
		trace.trace(4, ">>> handleStartNotBefore");
		// The parameters are forwarded unchanged to the Executer as a type-3 message. The queue
		// and executor passed in are not used.
		getExecuter().postMessage(new ThreadMessage(3, props));
		trace.trace(4, "<<< handleStartNotBefore");
    }

    /**
     * Handles a CLEAN_UP command.
     *
     * @param pq - The priority queue to use to enqueue the activities.
     * @param executor - The command executor to run the aggregated commands on at the end of the operation.
     * @param props - Operation parameters.
     * @param executionMode - The mode to use for executing the activity.
     * @throws Exception
     */
    private void handleCleanUp(final PriorityQueue pq, final AggregatedCommandExecutor executor, final String[] props, final int executionMode)
        throws Exception {
    	trace.trace(4, ">>> handleCleanUp");
    	ClearPlansHandler handler = new ClearPlansHandler(pq, props, executor);
    	handler.handleCleanup(executionMode);
    	trace.trace(4, "<<< handleCleanUp");
    }

    /**
     * This method is the dispatcher of the RECURSION message.
     *
     * @param pq - The priority queue to use to enqueue the activities.
     * @param executor - The command executor to run the aggregated commands on at the end of the operation.
     * @param props - Operation parameters.
     * @param executionMode - The mode to use for executing the activity.
     * @throws Exception
     */
    private void handleRecursion(final PriorityQueue pq, final AggregatedCommandExecutor executor, final String[] props, final int executionMode)
        throws Exception {
	    trace.trace(4, ">>> handleRecursion");
	    SubmitPlanHandler sph = new SubmitPlanHandler(pq, props, commands_);
	    sph.handleRecursion(executionMode);
	    trace.trace(4, "<<< handleRecursion");
    }

    /**
     * Resolves in memory the OIDs of the targets still unknown in the database,
     * when the target resource type is 1.
     *
     * @param plan ActivityPlan object.
     * @param ai ActivityInstance object - activity instance.
     * @param endpoints Array of endpoint labels to check.
     *
     */
    private void checkUnresolvedEndpoints(final ActivityPlan plan, final ActivityInstance ai, final String[] endpoints) {
        // The type can be specified at plan or activity level
        int plantype;

        // A plan with target specs decides the type; otherwise the activity's own type counts.
        if (plan.getTargetsSpecs() != null) {
            plantype = plan.getTargetResourceType();
            trace.trace(4, "Target Type from plan is: " + plantype);
        } else {
            plantype = ai.getActivity().getTargetResourceType();
            trace.trace(4, "Target Type from activity is: " + plantype);
        }

        if (plantype == 1) {
            try {
                trace.trace(4, "Checking " + endpoints.length + " target labels");

                // The labels only gate the lookup. Every unknown target stored for the activity is
                // resolved, whether or not it is in endpoints.
                if (endpoints.length > 0) {
                    trace.trace(4, "Checking for existing unknown targets");

                    ResultSet rs = db.queryUnknownTargets(ai.getActivity().getPlanID(), 
                                                ai.getRecNumber(), 
                                                ai.getActivity().getActivityID());

                    String label;

                    //Iterate through the list of unknown targets in db, set target OID in mem
                    while (rs.next()) {

                        label = DBInterface.getTargetName(rs);
                        pim.updateTargetOid(ai, label);
                    }
                }
            } catch (Exception e) {
                // The exception is traced and not propagated
                trace.printStackTrace(2, "Got exception looking for unknown targets", e);
            }
        }
    }

    /**
     * Updates the target status in database and correspondent activity.
     *
     * @param plan ActivityPlan object
     * @param ai   ActivityInstance object
     * @param repo Report object
     *
     * @throws Exception
     */
    private void updateTargetStatus(
            final ActivityPlan plan,
            final ActivityInstance ai,
            final Report repo)
        throws Exception {

        int startingState;

        int newState = -1;

        final String[] targets = repo.getTargets();

        trace.trace(4, "received " + targets.length + " targets");

        // An empty target list changes nothing.
        if (targets.length == 0) {
            return;
        }

        startingState = -1;

        trace.trace(4,
                    "Target asOids is: " + repo.targetsAsOids());

        // Only OID reports carry labels that can still be unknown in the database, so only they
        // trigger the lookup of unresolved endpoints.
        if (repo.targetsAsOids()) {
            checkUnresolvedEndpoints(plan, ai, repo.getTargetLabels());
        }

        // Type 2 is a final report. Every other type is handled as an intermediate report.
        if (repo.getType() == 2) {
            trace.trace(4, "Final reports");

            // Reports whose operation ID starts with "CANCELEDBYCOND@", and internal reports with
            // return code 10, move the targets to 4. Internal reports with return code 11 move
            // them to 3.
            if (repo.getOperationID().startsWith("CANCELEDBYCOND@")
                    || ((repo.isInternal()) && (repo.getReturnCode() == 10))) {

                if (targets.length == 0) {
                    trace.trace(3, "CANCELEDBYCOND_REPORT with 0 targets. Skip update of targets status");
                    return;
                }
                trace.trace(3, "CANCELEDBYCOND_REPORT: new state is CANCELED_BY_CONDITION");
                newState = 4;

            } else if (repo.isInternal() && (repo.getReturnCode() == 11)) {
                trace.trace(3, "internal CANCELED_REPORT: new state is CANCELED");
                newState = 3;
            } else {
                // The new state depends on the current state of the first target

                final ColumnType[] ct = { ColumnType.newString("STATUS") };

                // Only the first target's state is read, and the resulting state is written to all
                // targets of the report. Example: first target in 2 with return code 4 gives 3 for
                // all targets; first target in 0 with return code 4 gives 7.
                final ResultSet rs = db.queryTargetStatus(
                        ai.getActivity().getPlanID(),
                        ai.getRecNumber(),
                        ai.getActivity().getActivityID(),
                        targets[0], ct, repo.targetsAsOids());

                if (rs.next()) {
                    startingState = DBInterface.getTargetStatus(rs);

                    trace.trace(4, "current target state is " + startingState);
                } else {
                    // No row for the first target counts as -1 and falls to the default branch.
                    startingState = -1;
                }

                switch (startingState) {

                    case 2:

                        if (repo.getReturnCode() == 0) {
                            newState = 6;
                        } else {
                            newState = 3;
                        }
                        break;

                    case 0:
                    case 1:
                    case 5:
                    case 9:
                        if (repo.getReturnCode() == 0) {
                            newState = 6;
                        } else {
                            newState = 7;
                        }

                        break;

                    // Any other current state, including -1, maps like states 0, 1, 5 and 9:
                    // return code 0 gives 6, anything else gives 7.
                    default:
                        trace.trace(3, "Received a report for an inconsistent state.");
                        if (repo.getReturnCode() == 0) {
                            newState = 6;
                        } else {
                            newState = 7;
                        }
                        break;
                }
            }

            db.updateTargetStatus(ai.getActivity().getPlanID(),
                                  ai.getActivity().getActivityID(),
                                  ai.getRecNumber(),
                                  targets,
                                  newState,
                                  -1, /* status starting */
                                  null,
                                  new java.util.Date(),
                                  repo.getMessage(),
                                  repo.getReturnCode(),
                                  repo.targetsAsOids());

        } else { // intermediate report

            // Success in an intermediate report leaves the targets as they are. Only a failure
            // moves them to 7 at once, through the update-by-manager variant.
            if (repo.getReturnCode() == 0) {
                trace.trace(4, "Intermediate report for Success. Nothing to do for targets.");
            } else {
                trace.trace(4, "Intermediate report for Failure. Updating target status");

                // Failed reports have to result in a target failed status
                db.updateTargetStatusByMgr(ai.getActivity().getPlanID(), 
                                ai.getActivity().getActivityID(),
                                ai.getRecNumber(), targets, 7,
                                -1, /* status starting */
                                null,
                                new java.util.Date(),
                                repo.getMessage(),
                                repo.getReturnCode(),
                                repo.targetsAsOids());
            }
        }
    }

    /**
     * Imports a new plan to server database.
     *
     * @param pq - The priority queue to use to enqueue the activities.
     * @param executor - The command executor to run the aggregated commands on at the end of the operation.
     * @param importThread - Holder of the information about the plan to import.
     * @param executionMode - The mode to use for executing the activity.
     * @throws Exception
     */
    private void handleImportPlan(final PriorityQueue pq, final AggregatedCommandExecutor executor, final ImportPlanParamsHolder importThread, final int executionMode)
        throws Exception {

        trace.trace(4, ">>> handleImportPlan");
        ImportPlanHandler ph = new ImportPlanHandler(pq, importThread, executor);
        ph.handleImportPlan(executionMode);
        trace.trace(4, "<<< handleImportPlan");
    }

    /**
     * Updates the status of the ActivityInstance in the database.
     * The target information is NOT updated.
     *
     * @param planID Plan id.
     * @param activityID Activity id.
     * @param recNum Recurrence number
     * @param newState New status for the ActivityInstance.
     *
     * @throws Exception
     */
    public void updateActivityStatus(
            final String planID,
            final int activityID,
            final int recNum,
            final int newState)
        throws Exception {
    	// -1 is passed when the previous status is not known.
    	updateActivityStatus(planID, activityID, recNum, newState, -1);
    }

    /**
     * Updates the status of the ActivityInstance in the database.
     * The target information is NOT updated.
     *
     * @param planID Plan id.
     * @param activityID Activity id.
     * @param recNum Recurrence number
     * @param newState New status for the ActivityInstance.
     * @param previousState Old status for the ActivityInstance.
     *
     * @throws Exception
     */
    public void updateActivityStatus(
            final String planID,
            final int activityID,
            final int recNum,
            final int newState,
            final int previousState)
        throws Exception {

        trace.trace(4, ">>> updateActivityStatus");
        trace.trace(4, "act new status is :" + newState + 
        		", act prev status is :" + previousState);

        // States 3, 4, 6 and 7 get a completion time. Any other state is written without one.
        java.util.Date completion_time = null;
        
        // final states get a completion time
        if ((newState == 3) ||
                (newState == 6) || (newState == 7) ||
                (newState == 4)) {

            completion_time = new java.util.Date();
        }

        db.updateActivityStatus(planID, activityID, recNum, newState, previousState, null, null, 0, null, completion_time);

        trace.trace(4, "<<< updateActivityStatus");
    }

    /**
     * Updates the database with the new information about the
     * ActivityPlanInstance object.
     *
     * @param planID Plan id.
     * @param recNum Recurrence number
     * @param newState New status for the ActivityPlanInstance.
     * @param previousState Old status for the ActivityPlanInstance.
     *
     * @throws Exception
     */
    private void updatePlanStatus(final String planID, final int recNum, final int newState, final int previousState)
        throws Exception {

        // Unlike activities, a plan in state 4 gets no completion time here; only 3, 6 and 7 do.
        java.util.Date completion_time = null;

        // final states get a completion time
        if ((newState == 6) || (newState == 3) ||
                (newState == 7)) {

            completion_time = new java.util.Date();
        }

        db.updatePlanStatus(planID, recNum, null, completion_time, newState, previousState);
    }

	
	private void updatePlanStatus(final String planID, 
								  final int recNum, 
								  final int newState
	) throws Exception
	{
		updatePlanStatus(planID, recNum, newState, -1);
	}
	
    private void addReadyActivities(final ActivityPlanInstance api) {

        final Enumeration actEnum = api.getActivitiesInstances();
        ActivityInstance act = null;

        while (actEnum.hasMoreElements()) {
            act = (ActivityInstance) actEnum.nextElement();
            
            trace.trace(4, act.getActivity().getName());            
        }
    }

    private void checkDBConnection() {
        // The connection is checked up to DB_RETRY_COUNT times, with a longer wait and a reconnect
        // after each failure. retries ends above DB_RETRY_COUNT only when every check failed,
        // since a success breaks out first. With DB_RETRY_COUNT set to 0, no check is made and the
        // exit below never happens.
        int retries = 0;
        
        // The number of retries has an upper bound.
        while (retries++ < DB_RETRY_COUNT) {
            try {
                trace.trace(4, "Checking db connection...");
                db.checkConnection();
                trace.trace(4, "OK.");
                break;
            } catch (Throwable t) {
            	trace.trace(2, "Unable to connect to database. Retrying in " + (RETRY_WAIT_INTERVAL * retries) + " seconds...");            	
                trace.printStackTrace(4, "Stack trace : ", t);

                Object[] params = { new Integer(RETRY_WAIT_INTERVAL) };
                log.log("AMN0117", params);
                
                try {
                	// With the default interval of 15 s, the waits are 15, 30 and 45 s, which is
                	// 90 s in all for three checks.
                	Thread.sleep(RETRY_WAIT_INTERVAL * retries * 1000);
                } catch (Exception e) {
                }
                
                // Reconnect to db.
                try {
                	// Reconnect failures are ignored, and the next check reports them.
                	db.reconnect();
                } catch (Throwable ttt) {
                }
                
            }
        }
        
        // All the attempts failed
        if (retries > DB_RETRY_COUNT && DB_RETRY_COUNT > 0) {
        	
        	// No point to continue if we don't have DB connectivity
            log.log("AMN0005");
            log.log("AMN0184");

            System.exit(JVM_EXIT_CODE);
        }
    }

    /**
     * Executes a ThreadMessage. The action depends of the message type.
     * Database errors are retried; execution modes are 1 (fresh), 2 (retry or recovered message)
     * and 3 (last attempt).
     *
     * @param tm ThreadMessage object
     * @throws Exception
     *
     */
    private void execAction(final ThreadMessage tm) throws Exception {

        // The connection is checked once before the retry loop and again at the start of every
        // attempt. If the database stays unreachable, checkDBConnection ends the JVM instead of
        // returning.
        checkDBConnection();
        APMMain.dumpMemory();

        int retryCount = 0;
        // Execution mode 1 is a fresh message, 2 is a retry or a message recovered from the
        // checkpoint directory, and 3 is the last attempt. Handlers receive the mode so they can
        // tell a repeated run from a first one.
        int executionMode = 1;
        
        if (tm instanceof SerializedThreadMessage && ((SerializedThreadMessage)tm).isRecovered()) {
			executionMode = 2;
		}
        
        while (true) {

        	trace.trace(4, "Executing operation using execution-mode: " + executionMode);
            trace.trace(4, "Retry count: " + retryCount);
        	
        	// The wait grows with the retry count. With the default interval of 15 s the waits are
        	// 15, 30 and 45 s. The first attempt and the mode-3 attempt, whose counter was reset
        	// to 0, run without waiting.
        	if (retryCount > 0) {
	            /// Cool off and then continue
	            final int waitTime = retryCount * RETRY_WAIT_INTERVAL;
	
	            trace.trace(4, "Sleeping " + waitTime + " secs before retrying the command...");
	            try {
	                Thread.sleep(1000 * waitTime);
	            } catch (Throwable t) {
	            }        		
        	}
 
            PriorityQueue ppq = null;

            // With checkpoint restart, each attempt gets a new scratch queue, so a failed attempt
            // leaves nothing on the main queue; the scratch contents reach the main queue only
            // after success. Without checkpoint restart, the handlers enqueue on the main queue
            // directly.
            if (checkpointEnabled_) {
                ppq = new PriorityQueue(true);
            } else {
            	ppq = this.pq;
            }
            
            try {           	

            	// Check DB connectivity before executing the action.
            	checkDBConnection();

            	// Aggregated commands and uncommitted database work left by a previous failed
            	// attempt are discarded before the handler runs again.
            	commands_.reset();
            	db.rollback();
		
                switch (tm.getType()) {
	
	                case 1:
	                    trace.trace(4, "RECURSION received");
	                    handleRecursion(ppq, commands_, tm.getParameters(), executionMode);
	                    break;
	
	                case 2:
	                    trace.trace(4, "COMPLETE_NOT_AFTER received");
	                    handleCompleteNotAfter(ppq, commands_, tm.getParameters(), executionMode);
	                    break;
	
	                case 3:
	                    trace.trace(4, "START_NOT_BEFORE received");
	                    handleStartNotBefore(ppq, commands_, tm.getParameters(), executionMode);
	                    break;
	
	                case 4:
	                    trace.trace(4, "OPEN WINDOW received");
	                    handleOpenWindow(ppq, commands_, tm.getParameters(), executionMode);
	                    break;
	
	                case 5:
	                    trace.trace(4, "CLOSE WINDOW received");
	                    handleCloseWindow(ppq, commands_, tm.getParameters(), executionMode);
	                    break;
	
	                // Reports always use the main queue, also with checkpoint restart, so the
	                // activities they make ready are not held back until the end of the attempt.
	                case 7:
	                    trace.trace(4, "REPORT received");
	                    manageReports(this.pq);
	                    break;
	
	                case 8:
	                    trace.trace(4, "SUBMIT operation received");
	                    handleSubmit(ppq, commands_, tm.getParameters(), (ActivityPlan) tm.getData(), executionMode);
	                    break;
	
	                // Control operations (pause, resume, cancel, restart, and cancel force at 16)
	                // also use the main queue. Each one commits its own work and rolls back on
	                // failure.
	                case 9:
	                    trace.trace(4, "PAUSE command received");
	                    handlePause(pq, commands_, tm.getParameters(), executionMode);
	                    break;
	
	                case 10:
	                    trace.trace(4, "RESUME command received");
	                    handleResume(pq, commands_, tm.getParameters(), executionMode);
	                    break;
	
	                case 11:
	                    trace.trace(4, "CANCEL command received");
	                    handleCancel(pq, commands_, tm.getParameters(), executionMode);
	                    break;
	
	                case 12:
	                    trace.trace(4, "RESTART command received");
	                    handleRestart(pq, commands_, tm.getParameters(), executionMode);
	                    break;
	
	                case 13:
	                    trace.trace(4, "IMPORT_PLAN command received");
	                    handleImportPlan(ppq, commands_, (ImportPlanParamsHolder) tm.getData(), executionMode);
	                    break;
	
	                case 14:
	                    trace.trace(4, "CLEAN_UP command received");
	                    handleCleanUp(ppq, commands_, tm.getParameters(), executionMode);
	                    break;
	
	                case 15:
	                    trace.trace(4, "SUBMIT_RA command received");
	                    submitAllReadyActivities(ppq, commands_, tm.getParameters(), executionMode);
	                    break;
	
	                case 16:
	                    trace.trace(4, "CANCEL_FORCE command received");
	                    handleCancelForce(pq, commands_, tm.getParameters(), executionMode);
	                    break;
	
	                case 17:
	                    trace.trace(4, "UPDATE_PLAN command received");
	                    handleUpdate(ppq, commands_, tm.getParameters()[0], tm.getData(), executionMode);
	                    break;
	
	                case 18:
	                    trace.trace(4, "GENERATE command received");
	                    handleGenerate(ppq, commands_, (WgenplnParms) tm.getData(), executionMode);
	                    break;
	
	                case 19:
	                    trace.trace(4, "RELOAD_PLUGINS command received");
	                    loadPlugins();
	                    break;
	
	                case 20:
	                    trace.trace(4, "NOTIFY_DATE received");
	                    handleNotifyDate(ppq, commands_, tm.getParameters(), executionMode);
	                    break;
	
	                case 21:
	                    trace.trace(4, "PROCESS_REPORTS command received");
	                    handleProcessReportsEvent();
	                    break;
	
	                case 22:
	                    trace.trace(4, "RESUME_ACTIONS command received");
	                    handleResumeActions(this.pq, tm.getParameters(), tm.getData(), executionMode);
	                    break;
	
	                default:
	                    throw new Exception("Invalid operation for APMHandler: " + tm.getType());
                }
                
                // The aggregated commands are executed here, and the scratch queue appended, only
                // in checkpoint mode.
                if (this.checkpointEnabled_) {
                	trace.trace(4, "Executing the commands all together...");
                	commands_.execute();
                	
                	trace.trace(4, "Saving to priority queue...");
                	saveAndAppendToPQ(ppq);
                }

                trace.trace(4, "Removing message from the message queue...");
                // The message leaves the message queue only after the action succeeded, so it
                // stays queued while the action runs or is retried.
                removeMessage(tm);

                // A type-6 message to the Executer follows every successful action.
                ThreadMessage rm = new ThreadMessage(6, null);
                trace.trace(4, "Posting message to Executer...");
                getInstance().getExecuter().postMessage(rm);
                trace.trace(4, "Done.");
                return;

            } catch (SQLException t) {
            	// An exception was thrown on the DB connection: retry the command.
            	trace.printStackTrace(2, "SQLException during execution of the command", t);
            	trace.trace(4, "retry count is: " + retryCount);
            	
                // A database error is retried in mode 2 up to DB_RETRY_COUNT times, then once in
                // mode 3 with the counter reset to 0. A database error in mode 3 drops the
                // message, as other failures do.
                if (executionMode == 3) {
                	// The command failed again in the last mode: give up
                	removeMessage(tm);
                	break;
                } else if (retryCount++ < DB_RETRY_COUNT) {
                	trace.trace(4, "Retrying the command...");
                	executionMode = 2;
                } else {
                	executionMode = 3;
                	retryCount = 0;
                }
            } catch (ExRIMError t) {
            	// An exception was thrown on the DB connection: retry the command.
            	trace.printStackTrace(2, "ExRIMError Exception during execution of the command", t);
            	trace.trace(4, "retry count is: " + retryCount);
            	
                if (executionMode == 3) {
                	// The command failed again in the last mode: give up
                	removeMessage(tm);
                	break;
                } else if (retryCount++ < DB_RETRY_COUNT) {
                	trace.trace(4, "Retrying the command...");
                	executionMode = 2;
                } else {
                	executionMode = 3;
                	retryCount = 0;
                }
            } catch (Throwable t) {
            	trace.printStackTrace(4, "Throwable Exception during execution of the command", t);
            	trace.trace(4, "retry count is: " + retryCount);
            	// For any other failure the message is removed at once, the action is run a single
            	// time more in mode 3, and after that it is dropped without a message to the
            	// Executer.
            	removeMessage(tm);
            	
            	if (executionMode != 3) {
            		executionMode = 3;
            	} else {
            		// The command failed again in the last mode: give up
            		break;
            	}
            }
        }
    }

    /**
     * Returns the plan manager of APM.
     *
     * @return The plan manager of APM.
     */
    public static PlanManager getPlanManager() {

        // Null until setup has run.
        return pm;
    }

    public PriorityQueue getPriorityQueue() {

        return pq;
    }

    public Executer getExecuter() {

        return executer;
    }

    public ReportQueue getReportQueue() {
        
        return repQueue;
    }

    public DBInterface getDBConnection() {
        return db;
    }

    /**
     * Updates the status of the given targets in the database and the target
     * state counters of the activity instance.
     *
     * @param newState New target status.
     * @param startingState Current target status.
     * @param api ActivityPlanInstance - plan instance.
     * @param ai ActivityInstance - activity instance.
     * @param endpoints Table whose keys are the targets to update.
     *
     * @throws Exception
     */
    public void updateTargetStatus(
            final int newState,
            final int startingState,
            final ActivityPlanInstance api,
            final ActivityInstance ai,
            final Hashtable endpoints)
        throws Exception {

        String targetStr;

        final String planID = api.getPlan().getPlanID();

        final int recNum = api.getRecursionNumber();

        final int activityID = ai.getActivity().getActivityID();

        // Only the keys are used; the table values are ignored.
        final Enumeration it = endpoints.keys();

        while (it.hasMoreElements()) {
            
            targetStr = (String) it.nextElement();

            db.updateTargetStatus(planID, activityID, recNum, targetStr,
                            newState, startingState, null, null, null, -1);
        }

        // The counters move endpoints.size() targets from startingState to newState. Example: 10
        // targets in 0, with 4 keys moved to 2, gives 6 in 0 and 4 more in 2.
        int c = ai.targetStats.getStateCount(startingState);

        ai.targetStats.setStateCount(newState, ai.targetStats.getStateCount(newState) + endpoints.size());

        ai.targetStats.setStateCount(startingState, c - endpoints.size());
    }

    public void updateActivityAndTargetStatus(
            final int newState,
            final int startingState,
            final ActivityPlanInstance api,
        final ActivityInstance ai)
    throws Exception {
        updateActivityAndTargetStatus(newState, startingState, api, ai, null);
    }

	public void updateActivityAndTargetStatus(final int newState,
            								  final int startingState,
            								  final ActivityPlanInstance api,
            								  final ActivityInstance ai,
            								  final int[] argsTargetsIndexes
	) throws Exception 									 	 
	 {

		boolean doNothing = false;
		final String planID = api.getPlan().getPlanID();

		final int recNum = api.getRecursionNumber();

		final int activityID = ai.getActivity().getActivityID();

		trace.trace(4,
		"targetsComp at plan is " + api.getPlan().getTargetsComputation()
		+ " targetsComp at activity is "
		+ ai.getActivity().getTargetsComputation());

		// Targets are left alone only when moving to 0 with asynchronous target computation ("a"
		// at plan or activity level) or with no targets counted. The activity row is updated in
		// every case.
		if ((((api.getPlan().getTargetsComputation() != null) && (api.getPlan()
		.getTargetsComputation().equals("a"))) // plan type
		|| ((ai.getActivity().getTargetsComputation() != null) // activity type
		&& (ai.getActivity().getTargetsComputation().equals("a")))
		|| (ai.targetStats == null)
		|| ((ai.targetStats != null)
		&& (ai.targetStats.getTotalCount() == 0))) && (newState == 0)) {

			// With asynchronous target computation or without target statistics,
			// only the activity is updated to the new state 0
			trace.trace(3, "Update only activity");
			doNothing = true;
		}
		
		try {

			if (!doNothing) {
				updateTargetStatus(newState, startingState, api, ai, pim.getTargetsByStatus(planID, activityID, recNum, argsTargetsIndexes));
			}

			// Now Update the status of the activity state in the database.
			db.updateActivityStatus(planID, activityID, recNum, newState, startingState);
		} catch (Exception e) {
			trace.trace(2, "Unable to update activity and target status: "
					+ e.toString());
			trace.printStackTrace(4, "Stack trace : ", e);
			// The error is rethrown without a rollback, so the caller decides.
			throw e;
		}
	}

    /**
     * Updates in the database the status of the given activity instances and of their targets.
     *
     * @param newState New status.
     * @param startingState Current status.
     * @param api ActivityPlanInstance - plan instance.
     * @param ai_v Vector of ActivityInstance objects to update.
     *
     * @throws Exception
     */
    public void updateActivityAndTargetStatus(
            final int newState,
            final int startingState,
            final ActivityPlanInstance api,
            final Vector ai_v)
    throws Exception {
        updateActivityAndTargetStatus(newState, startingState, api, ai_v, null);
    }
    
	public void updateActivityAndTargetStatus(final int newState,
			  								  final int startingState,
			  								  final ActivityPlanInstance api,
			  								  final Vector ai_v,
			  								  final int[] argsTargetsIndexes
	) throws Exception
	{
		// Activities are updated in turn. The first failure is rethrown and stops the loop,
		// leaving earlier updates uncommitted for the caller to commit or roll back.
		boolean doNothing = false;
		final Enumeration en = ai_v.elements();
		final String planID = api.getPlan().getPlanID();

		while (en.hasMoreElements()) {

			try {
				final ActivityInstance ai = (ActivityInstance) en.nextElement();

				final int activityID = ai.getActivity().getActivityID();

				final int recNum = ai.getRecNumber();
										
				doNothing = false;
				if ((((api.getPlan().getTargetsComputation() != null) && (api.getPlan()
						.getTargetsComputation().equals("a"))) // plan type
						|| ((ai.getActivity().getTargetsComputation() != null) // activity type
						&& (ai.getActivity().getTargetsComputation().equals("a"))))
						&& (startingState == 0)) {

					// With asynchronous target computation only the activities are updated
					doNothing = true;
				}

				if (!doNothing) {

					final Hashtable epTable = pim.getAllTargets(planID, activityID, recNum, null, argsTargetsIndexes);
					final Enumeration en2 = epTable.keys();

					while (en2.hasMoreElements()) {
						final String targetKey = (String) en2.nextElement();

						db.updateTargetStatus(planID, activityID, recNum, targetKey,
						newState,
						startingState,
						null, null, null, -1);
					}
				}

				// Now Update the status of the activity state in the database.
				db.updateActivityStatus(planID, activityID, recNum,
				newState,
				startingState);

			} catch (Exception e) {
				trace.trace(2,
				"Unable to update activity and target status: "
				+ e.toString());
				trace.printStackTrace(4, "Stack trace : ", e);
				throw e;
			}
		}
	}
	
	 /**
     * Recalculates and sets the new status, if necessary, for the specified plan instance.
     *
     * @param dbi The database interface to use.
     * @param api The plan instance for which to recalculate the status.
     * @throws Exception If it was not possible to update the new plan status on database.
     */
    public static void recalculateAndSetPlanStatus(
    		DBInterface dbi,
    		ActivityPlanInstance api)
		throws Exception {
    	
        trace.trace(4, ">>> recalculateAndSetPlanStatus");
        
        int startingApiStatus = api.getStatus();
        int startingApiPrevStatus = api.getPreviousStatus();
        int origApiStatus = startingApiStatus;

		// Nothing is committed here; the caller commits. On failure, the in-memory status and
		// previous status are restored and the database work is rolled back.
		try {

			int newStatus = recalculatePlanStatus(api);

			// we should change internal representation as well as database status
			if (newStatus != startingApiStatus) {

				trace.trace(4, "Setting plan status to: " + newStatus);

				// The old status becomes the previous status before the new one is set, and the
				// database row receives both.
				api.setPreviousStatus(api.getStatus());
				api.setStatus(newStatus);

				dbi.updatePlanStatus(api.getPlan().getPlanID(), api
						.getRecursionNumber(), null, null, newStatus, api
						.getPreviousStatus());
			}

		} catch (Exception e) {
			api.setStatus(startingApiStatus);
			api.setPreviousStatus(startingApiPrevStatus);

			dbi.rollback();
			throw e;
		}

		trace.trace(4, "<<< recalculateAndSetPlanStatus");
    }
    
    /**
     * Calculates new plan status, does not set it
     */
    public static int recalculatePlanStatus (final ActivityPlanInstance api)
    {
    	// This value is never returned, because every branch below assigns a result.
    	int originalStatus = 12;
        int startingApiStatus = api.getStatus();
        int startingApiPrevStatus = api.getPreviousStatus();

        // number of activities in each status
        int[] statusCounts = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // statusCounts is indexed by activity status, so a status outside 0..13 throws
        // ArrayIndexOutOfBoundsException.
        int total = 0;

        final Hashtable actInstHtable = api.getPlan().getVariables();

        final Enumeration en = api.getActivitiesInstances();

        while (en.hasMoreElements()) {
            total++;
            final int temp = ((ActivityInstance) en.nextElement()).getStatus();
            statusCounts[temp]++;
            // Counting stops at the first activity in status 1. The counts are then partial, but
            // the first rule only needs statusCounts[1] to be non-zero.
            if (temp == 1) {
                break;
            }
        }

        for (int i = 0; i < statusCounts.length; i++) {
            trace.trace(4, "Activities in state " + i + " are " + statusCounts[i]);
        }

		// Make decision about the plan
		if (statusCounts[1] != 0) {
			// Rules are tried in order and the first match wins. Any activity in status 1 gives 1,
			// or keeps 2 when the plan is already in 2.
			if (startingApiStatus == 2) {
				originalStatus = 2;
			} else {
				originalStatus = 1;
			}
		} else if (statusCounts[2] + statusCounts[7] + statusCounts[6] + statusCounts[3] + statusCounts[4] == total
				&& statusCounts[2] > 0) {
			originalStatus = 2;
		} else if (statusCounts[3] + statusCounts[4] == total) {
			// A plan with no activity instances has total 0 and ends here with status 3, since 0 +
			// 0 == 0.
			originalStatus = 3;
		} else if (statusCounts[0] == total) {
			originalStatus = 0;
		} else if (statusCounts[6] + statusCounts[3] + statusCounts[4] + statusCounts[7] == total
				&& startingApiStatus == 2 && statusCounts[3] > 0) {
			// Example: activities in states 6, 6 and 3. With the plan in status 2 this rule gives
			// 3. Otherwise the next rule applies, and it gives 3 only when the plan variable
			// ISCANCELPREFERRED is "y" (any case), else 6.
			originalStatus = 3;
		} else if (statusCounts[6] + statusCounts[3] + statusCounts[4] == total) {
			if (actInstHtable.get("ISCANCELPREFERRED") != null) {
				if (((String) actInstHtable.get("ISCANCELPREFERRED")).equalsIgnoreCase("y")) {
					if (statusCounts[3] > 0) {
						originalStatus = 3;
					} else {
						originalStatus = 6;
					}
				} else {
					originalStatus = 6;
				}
			} else {
				originalStatus = 6;
			}
		} else if (statusCounts[7] + statusCounts[3] + statusCounts[4] == total) {
			originalStatus = 7;
		} else if (statusCounts[7] > 0 && statusCounts[7] + statusCounts[6] + statusCounts[3] + statusCounts[4] == total) {
			originalStatus = 7;
		} else if (statusCounts[5] + statusCounts[7] + statusCounts[6] + statusCounts[3] == total && statusCounts[5] > 0) {
			originalStatus = 5;
		} else if (statusCounts[5] + statusCounts[0] == total && startingApiStatus == 0 && startingApiPrevStatus == 0) {
			// Activities still in 0 or 5 keep the plan at 0 only when both its current and
			// previous status are 0. Every other mix ends as 1.
			originalStatus = 0;
		} else {
			originalStatus = 1;
		}
        
       return originalStatus;
    }
    
    /**
     * Manages a plan instance that has been completed.
     *
     * @param pi The plan instance for which to manage the completed operation.
     * @return The status of the plan instance.
     * @throws Exception If any error occurs during database update.
     */
    public int managePlanCompleted(final ActivityPlanInstance pi) throws Exception {

        int finalStatus = pi.getStatus();

        // Only the final states 3, 6 and 7 are processed. Any other status is returned unchanged,
        // with no database work.
        if ((finalStatus == 3) ||
                (finalStatus == 7) ||
                (finalStatus == 6)) {
            final ActivityPlan plan = pi.getPlan();

            final int recNum = pi.getRecursionNumber();
            
            final String planID = plan.getPlanID();

            trace.trace(4, "remove work structures for plan " + planID);

            pi.getActivitiesInstances();

            // The status is persisted and the checkpoint marker deleted before the notice is sent.
            updatePlanStatus(planID, pi.getRecursionNumber(), finalStatus);
            
        	PlanCheckpointHelper.deleteMarkerForPlan(db, planID, recNum);
                
            final Object att[] = { plan.getName(),
            					   new java.util.Date(),
            					   ""
            };

            String eventName = null;
            
            switch (finalStatus) {
            
                case 3:
                	eventName = "PLAN_CANCELLED";
                	break;

                case 6:
                	eventName = "PLAN_COMPLETED";
                	break;

                case 7:
                	eventName = "PLAN_COMPLETED_WITH_ERRORS";
                	
                	// Event 7 lists the names of activities in status 7, each followed by "\n ".
                	// Example: activities A and B give " A\n B\n ".
                	String activitiesWithErrorNames = " ";
                	
                	final Enumeration actInstancesEnum = pi.getActivitiesInstances();
                	while (actInstancesEnum.hasMoreElements()) {
                		 final ActivityInstance actInstance = (ActivityInstance) actInstancesEnum.nextElement();
                		 
                		 if (actInstance.getStatus() == 7) {
                			 activitiesWithErrorNames = activitiesWithErrorNames + 
                			 actInstance.getActivity().getName() + "\n ";
                		 }
                		 	
                	}
                	att[2] = activitiesWithErrorNames;
                	break;

                default:
                	eventName = "PLAN_COMPLETED";
            }
     			
     		NotificationManager.notifyMessage(plan, eventName, att);        
            
        }

        return finalStatus;
    }

    /**
     * Checks if there are unprocessed reports and posts a REPORT message to this thread
     * for each report list present in the repQueue object.
     *
     */
    private void managedUnprocessedReports() {
    	
        //Check for unprocessed reports.
        trace.trace(4, "Checking if there are unprocessed reports...");
        // One REPORT message is posted per stored report list. If posting fails, the remaining
        // lists get no message here.
        int repListCount = this.repQueue.getReportCount();
        trace.trace(4, "Found " + repListCount + " report lists not processed.");
            
        try {
            while (repListCount > 0) {
                postMessage(new ThreadMessage(7, null));
                repListCount--;
            }
        } catch (Exception e) {
            trace.trace(2, "Got exception while trying to post messages for unprocessed reports: " + e.toString());
            trace.printStackTrace(4, "Stack trace : ", e);
        }
    }

    /**
     * This method is used for validate the operation to be done on a plan or activity.
     *
     * @param plansStatus - The status of the plan.
     * @param actStatus - The status of the activity.
     * @param ai - the ActivityInstance object in use.
     * @param operationType - The type of operation.
     *
     * @return true if the operation is valid, false otherwise.
     *
     */
    public boolean validateOperation(
            final int plansStatus,
            final int actStatus,
            final ActivityInstance ai,
            final int operationType) {

        trace.trace(4, "Validate operation: opType: " + operationType
                + ", planstatus: " + plansStatus + ", actStatus: " + actStatus);

        // CANCEL_FORCE is accepted in every state and never reaches the table.
        int testStatus = 12;

        // --------------------------------
        // Validate canceforce at plan level
        // --------------------------------
        if (operationType == CANCEL_FORCE) return true;

        // An activity status of 12 means that the plan status is validated.
        if (actStatus == 12) {

            trace.trace(4, "validating at plan level");
            // An activity status of 12 selects the plan status for the check.
            testStatus = plansStatus;

        } else {
            trace.trace(4, "validating at activity level");
            testStatus = actStatus;
        }

        // The status picks a column of allowedOperations, so it must be 0..9, and a larger value
        // throws ArrayIndexOutOfBoundsException. Example: PAUSE on status 5 reads
        // allowedOperations[1][5], which is false; CANCEL on status 5 reads [2][5], which is true.
        switch (operationType) {

            // SUBMIT leaves the switch and returns false, as does any unknown operation type.
            case SUBMIT:
                break;

            case PAUSE:
                return allowedOperations[PAUSE][testStatus];

            case RESUME:
                return allowedOperations[RESUME][testStatus];

            case CANCEL:
                return allowedOperations[CANCEL][testStatus];

            case RESTART:
                return allowedOperations[RESTART][testStatus];
        }
        return false;
    }
    
    /**
     * Runs on a PROCESS_REPORTS event. Once the trigger interval has passed, it posts REPORT
     * messages, and it keeps exactly one follow-up event scheduled.
     */
    private synchronized void handleProcessReportsEvent() {
    	
    	trace.trace(4, ">>> handleProcessReportsEvent");
    	
		// An interval of 0 or less disables delayed processing. The event is then ignored and not
		// rescheduled.
		final int procReportTrigger = APMMain.getInstance().getReportProcessorTriggerInterval();
	
		if (procReportTrigger > 0) {
			
			final Date lastProcDate = APMMain.getInstance().getLastReportProcessingDate();
			try {
				// Elapsed whole minutes plus one are compared with the trigger interval in
				// minutes. Example: a trigger of 10 with the last processing 9 min 30 s ago gives
				// 9 + 1 = 10, so the reports are processed.
				if ((int)((System.currentTimeMillis() - lastProcDate.getTime()) / (1000*60))  + 1 >= procReportTrigger) {
					// It is time to process the reports
					
					final int reportsToProcess = getReportQueue().getReportCount();			
		    		trace.trace(4, "repCount: " + reportsToProcess);
			    	
			    	// One REPORT message is posted per report list counted now. Lists arriving
			    	// later wait for the next event.
			    	for (int i = reportsToProcess; i > 0; i--) {
		    			ThreadMessage rm = ThreadMessageFactory.getThreadMessage(7, null, null);
		    			postMessage( rm );
		    		}
			    	APMMain.getInstance().setLastReportProcessingDate(new Date());
			    	
			    	// Reschedule a new event in the Scheduler using the set interval.
			    	final Date newProcDate = new Date(System.currentTimeMillis() + (procReportTrigger*(1000*60)) );
			    	// Only one PROCESS_REPORTS event is kept in the Scheduler, so a new one is
			    	// added only when none is pending.
			    	if (!Scheduler.isProcessReportsEventPresent()) {
			    		trace.trace(4, "Rescheduling the next PROCESS_REPORTS event at:  " + newProcDate);
			    		Scheduler.add_event (8, "", newProcDate);
			    	}
				} else {
					trace.trace(4, "PROCESS_REPORTS event received but the trigger interval has not been reached.");
					// When it is too early, the next event is set to the last processing time plus
					// the interval, not to now plus the interval.
					final Date newProcDate = new Date((lastProcDate.getTime()  + (procReportTrigger*(1000*60))));
					if (!Scheduler.isProcessReportsEventPresent()) {						
						trace.trace(4, "Rescheduling the next PROCESS_REPORTS event at:  " + newProcDate);
						Scheduler.add_event (8, "", newProcDate);
					} 					
				}
			} catch( Throwable t) {
	    		trace.printStackTrace(3, "Exception:", t);
	    		// Any failure goes up as a RuntimeException, which execAction treats as a
	    		// non-database failure.
	    		throw new RuntimeException(t.toString());
	    	} 
		} else {
			trace.trace(4, "Clustered report processing disabled. Nothing to do.");
		}
		trace.trace(4, "<<< handleProcessReportsEvent");
    }
    
    private void handleGenerate(final PriorityQueue pq, final AggregatedCommandExecutor executor, WgenplnParms wgen_parms,
			final int executionMode) throws Exception {
		
		trace.trace(4, ">>> handleGenerate");
		GenerateRecoveryPlanHandler rh = new GenerateRecoveryPlanHandler(wgen_parms, executor);
		rh.handleGenerate(executionMode);
		trace.trace(4, "<<< handleGenerate");
	}

    /**
     * Replaces the whole plugin table. Readers holding the old table keep the old instances.
     */
    private void loadPlugins() throws Exception {
    	pInfo = loadPlugins(true, pm);
    }
    
	/**
	 * Builds a new table mapping plugin name to plugin instance from the plugins registered in the
	 * database. A plugin that fails to load is left out, and the others still load. A later plugin
	 * with the same name replaces an earlier one.
	 */
	public Hashtable loadPlugins(boolean logFailures, final PlanManager plm)
			throws Exception {
		ISchedulableApplication is = null;
		Hashtable plugins = new Hashtable();
		trace.trace(4, "Loading registered plugins from database...");

		// Get all the plugin information (class names, jar file list and
		// classpath)

		CCMPluginClassLoader pcl = new CCMPluginClassLoader();

		// One class loader serves all plugins and its classpath only grows, so a plugin's classes
		// may also be found in jars listed by plugins loaded before it. If TMEBindir is unset, the
		// default directory starts with the text "null".
		String defaultPluginDir = System.getProperty("TMEBindir")
				+ "/TME/APM/srv_plugins/";

		Vector plugInList = (Vector) plm.loadPlugins2(true);

		Enumeration pInfoEnum = plugInList.elements();

		while (pInfoEnum.hasMoreElements()) {
			PluginStatusInfo psi = (PluginStatusInfo) pInfoEnum.nextElement();

			String className = null;

			className = psi.getFullyQualifiedClassName();

			// Load the jar files into the Class Loader classpath

			pcl.appendClasspath(psi.getClasspath());

			Enumeration fiEnum = psi.getFileInfoList().elements();

			while (fiEnum.hasMoreElements()) {
				FileInfo fi = (FileInfo) fiEnum.nextElement();
				String pathname = null;
				// A file entry whose name equals its pathname has no directory part and is taken
				// from the default plugin directory.
				if (fi.getName().equals(fi.getPathname())) {
					pathname = defaultPluginDir + fi.getName();
				} else {
					pathname = fi.getPathname();
				}

				trace.trace(4, "Adding file: " + pathname);
				pcl.appendClasspath(pathname);
			}
			try {

				trace.trace(4, "Loading class " + className);

				Class cl = null;

				// The first attempt loads the class without running static initializers. Creating
				// the instance then initializes it.
				cl = Class.forName(className, false, pcl);

				trace.trace(4, "after for name");

				is = (ISchedulableApplication) cl.newInstance();

				trace.trace(4, "after instance");
				
				plugins.put(psi.getPluginName(), is);

			} catch (Exception e) {
				// An Exception, such as a missing class, no public no-argument constructor, or a
				// wrong type, drops the plugin. It is logged only when logFailures is true.
				trace.trace(3, "Unable to load plugin " + className
						+ " :" + e.toString());
				trace.printStackTrace(4, "Stack trace : ", e);

				if (logFailures) {
					Object[] params = { (Object) psi.getPluginName() };
					log.log("AMN0143", params);
				}
			} catch (Throwable te) {
				// Reached only for throwables that are not Exceptions, such as linkage errors. A
				// second failure is only traced.
				trace.trace(3, "Unable to load plugin " + className
						+ " :" + te);
				trace.printStackTrace(4, "Stack trace : ", te);
				
				// Retry loading the class, this time initializing it.
				try {
					trace.trace(4, "retry Loading class " + className);
				
					final Class cl = Class.forName(className, true, pcl);
					
					trace.trace(4, "Instatiating class ");
					is = (ISchedulableApplication) cl.newInstance();
					
					plugins.put(psi.getPluginName(), is);
				} catch (Throwable t) {
					trace.trace(3, "ERROR " + t);
					trace.printStackTrace(4, "Stack trace : ", t);
				}
			}
		}		

		trace.trace(4, "Done.");
		return plugins;
	}

    /**
     * Invalidates the global target caches.
     */
    public void invalidateCaches() {
    	
    	trace.trace(4, ">>> invalidateCaches");    	
    	TargetCache.invalidateGlobalCaches();    	
    	trace.trace(4, "<<< invalidateCaches");
    }

    /**
     * Refreshes the stored file information (CRC) of all the registered plugins
     * from the files on disk.
     */
	public void refreshPlugins() {
		Vector plugInList;
		Enumeration pInfoEnum;
		Vector newFileInfoList;
		String defaultPluginDir = null;
		FileInfo fi;
		FileInfo ffi;
		String pathname;
		long crc32;
		String resolvedPathname;
		File pluginFile;
		Hashtable plugins = new Hashtable();
		
		trace.trace(4, "refreshing plugins");
		defaultPluginDir = System.getProperty("TMEBindir")
			+ "/TME/APM/srv_plugins/";

		// An error stops the refresh at the failing plugin and rolls back uncommitted database
		// work.
		try {

			plugInList = (Vector) pm.loadPlugins2(true);

			pInfoEnum = plugInList.elements();

			// Iterate through all plugins, prepare a new list of file info objects with
			// the CRC of all files
			while (pInfoEnum.hasMoreElements()) {

				newFileInfoList = new Vector();				

				PluginStatusInfo psi = (PluginStatusInfo) pInfoEnum.nextElement();

				Enumeration fiEnum = psi.getFileInfoList().elements();

				while (fiEnum.hasMoreElements()) {
					fi = (FileInfo) fiEnum.nextElement();
					
					if (fi.getName().equals(fi.getPathname())) {
						pathname = defaultPluginDir + fi.getName();
					} else {

						pathname = fi.getPathname();
					}

					trace.trace(4, "Checking file:" + pathname);

					// check if variables must be substituted

					resolvedPathname = CCMPluginClassLoader.substituteVariables(pathname,
							0).replace(File.separatorChar,
									'/');
					// Variables in the path are substituted, and platform separators turned into
					// '/', before the file is checked.
					pluginFile = new File(resolvedPathname);

					// A missing file or a directory is stored with CRC -1. The stored pathname
					// stays the unresolved one.
					if(pluginFile.exists() && !pluginFile.isDirectory()) {

						//Capture the CRC for the plugin jar file
						crc32 = PluginManager.crc32File(pluginFile);
						ffi = new FileInfo(fi.getPathname(), crc32,
								1);
						newFileInfoList.addElement(ffi);
					}
					else {
						//Populate the file info object with the missing file.
						ffi = new FileInfo(fi.getPathname(), -1,
								1);
						newFileInfoList.addElement(ffi);
					}

				}

				// The plugin's whole file list is replaced, one plugin at a time.
				pm.updatePlugin(psi.getPluginName(), null, null, null, newFileInfoList);
			}

			trace.trace(4, "Done.");
		} catch (Throwable t) {
			trace.trace(2, "Error during plugin refresh:" + t);
			trace.printStackTrace(4, "Stack trace : ", t);			
			db.rollback();
		}
	}

    public Object getCleanupMutex() {
        // Lock object shared with other threads, exposed only through this getter.
        return cleanupMutex;
    }
    
    /**
     * Each thread gets its own manager, and the handler thread gets the one built in setup.
     */
    public static PlanInstanceManager getPlanInstanceManager() {
    	
    	PlanInstanceManager pimt = (PlanInstanceManager) pimTl.get();
    	if (pimt == null) {
    		
    		DBInterface dbi = QueueAction.getDBConnection();
    		// Other threads build a manager on their own connection that shares the active plans
    		// table of the handler's manager, so setup must have run first.
    		pimt = new PlanInstanceManager(dbi, new PlanManager(dbi), pim.getActivePlansTable());
    		pimTl.set(pimt);
    	}
    	return pimt;
    }
}
