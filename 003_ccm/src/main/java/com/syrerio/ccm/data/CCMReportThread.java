/*
 * Runs as a daemon thread that records the outcome of one distribution or plan operation,
 * described by the string keys of the Hashtable it is given, through the report manager. run sets
 * up tracing and can mark the APM plugin busy. It then either stores per-target success and
 * failure states for a POST_REPORT, or stores plan information for the targets of a sync ID, and
 * finally resets the manager's connection. The APM object is reached by reflection through the
 * shared plugin class loader. The Method found on the first notification is kept in fields for the
 * closing idle notification.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CCMReportThread extends Thread{

	public static final String bin_copyright =
		"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n" +
		"(C)Copyright Example Vendor Ltd 2000, 2002 All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

	private JRIMReportManager rm;
	private Hashtable ht;
	private boolean notify;
	private Trace trace = null;
	private static Log CCMlog=null;
	private Class APM_Class;
	private Method apm_getInstance;
	private Method apm_setPluginIdle;
	private Object apm;
	/**
	 * first_try stays true until a notification fails or run ends. While it is true, notifyAPM
	 * looks up the APM class, instance and setPluginIdle method; after that it reuses what the
	 * fields already hold.
	 */
	private boolean first_try = true;
	private static ResourceBundle nlsResources=null;
	/**
	 * The four status labels are read from the locale-specific bundle once, at class load, and are
	 * the exact strings written as target or plan status by every thread.
	 */
	private static final String SUCCESSFUL;
	private static final String FAILED;
	private static final String INITIAL_STATUS;
	private static final String IMPORTED;
	/**
	 * notifyAPM resolves the APM main class by name through this shared loader, fetched once for
	 * the class.
	 */
	private static CCMPluginClassLoader classLoader;

	static
	{
	    try
		{
		    nlsResources =
			(ListResourceBundle)ResourceBundle.getBundle(
				"com.syrerio.ccm.data.DataNLSResources",
				Locale.getDefault());
		}
		catch(Exception e)
		{
			//On init error the bundle doesn't get saved and we get a NullPtrException when trying to
			//subsequently logged messages.
			System.out.println("CCMReportThread: Resources could not be loaded. " + e);     
		}

		SUCCESSFUL = nlsResources.getString("SUCCESSFUL");
		FAILED = nlsResources.getString("FAILED");
		INITIAL_STATUS = nlsResources.getString("INITIAL_STATUS");
		IMPORTED = nlsResources.getString("IMPORTED");
	    
	    // get the common classLoader
	    classLoader = CCMPluginClassLoader.getClassLoaderInstance();
	}
	
	/**
	 * The manager must be a JRIMReportManager, or the cast throws ClassCastException here at
	 * construction rather than in run. notify decides whether run tells APM it is busy and later
	 * idle. As a daemon, the thread does not keep the JVM alive.
	 */
	public CCMReportThread(CCMReportManager _rm, Hashtable _ht, boolean _notify){
		rm = (JRIMReportManager) _rm;
		ht = _ht;
		notify = _notify;
		setDaemon(true);
	}
	
	
	/**
	 * Builds the Trace for this class with directory, level and size taken from
	 * ConfigurationManager, and stores the shared Log in the static CCMlog. If any step throws,
	 * the trace and log levels in ConfigurationManager are set to "0" instead.
	 */
	private void initTrace() {
		try{
			// initialize the trace infrastructure
			trace = new Trace(this.getClass().getName());
    	
			ConfigurationManager.instance();
			trace.initialize( trace,
				"CCM_APM",
				ConfigurationManager.getTraceWorkDir(),
				ConfigurationManager.getTraceLevel(),
				ConfigurationManager.getTraceSize() );
    	
			CCMlog = Log.getInstance();
		}
		catch (Exception ex) {
			ConfigurationManager.setTraceLevel("0");
			ConfigurationManager.setLogLevel("0");
		}
    	
		return;
	}
	
	
//	This method sets/resets the 'idle' status of APM,
//	reaching it through the run-time class loader.
	
	private void notifyAPM(boolean _set_idle) {
		trace.trace(4, "running notifyAPM >>>>>>>> Entry");
		try {
			trace.trace(4, "run-time loader to notify APM:  start ");
			if(first_try){
				APM_Class = Class.forName("com.syrerio.apm.core.APMMain",true,classLoader);
				trace.trace(4,"got class APMMain " + APM_Class);
				apm_getInstance = APM_Class.getMethod("getInstance");
				trace.trace(4,"got method getInstance " + apm_getInstance);
				// getInstance is static, so it is invoked with a null target.
				apm = apm_getInstance.invoke(null);
				trace.trace(4,"method getInstance invoked : " + apm);
				
				Class[] paramTypes = {boolean.class};
				trace.trace(4,"parameter_class built");
				apm_setPluginIdle = APM_Class.getMethod("setPluginIdle",paramTypes);
				trace.trace(4,"got method setPluginIdle " + apm_setPluginIdle);			
			}
			
			// Reflection needs the primitive argument boxed as a Boolean.
			Object[] args = {new Boolean(_set_idle)};
			trace.trace(4, "apm_setPluginIdle is  " + apm_setPluginIdle);
			if (apm_setPluginIdle != null) {
				apm_setPluginIdle.invoke(apm,args);
				trace.trace(4, "method setPluginIdle invoked... ");
			}
			
		} catch (Exception e){
			trace.trace(2, "Exception " + e);
			first_try = false;
		}
		trace.trace(4, "running notifyAPM <<<<<<<< Exit");
		return;
	}


	public void run(){
		
		// init tracer
		initTrace();				

		trace.trace(4, "running ReportThread >>>>>>>> Entry");

		// notify APM that the plugin is busy
		if (notify) notifyAPM(false);
		
		try {
			int code = 0;
			String xrms_name = (String) ht.get("SW_CCM_REFMODEL_NAME");
			String xrms_version = (String) ht.get("SW_CCM_REFMODEL_VERSION");
			String sync_id = (String) ht.get("SW_CCM_SYNC_ID");
			String plan_id = (String) ht.get("SW_APM_PLAN_ID");
			String behaviorField = (String) ht.get("SW_APM_RESULT_MESSAGE");
			String operation = (String) ht.get("SW_CCM_OPERATION");
			String returnCode = (String) ht.get("SW_APM_RETURN_CODE");
			// Target lists arrive as String arrays; a missing list counts as zero targets.
			String[] succList = (String[]) ht.get("SW_SUCC_LIST");
			String[] failList = (String[]) ht.get("SW_FAIL_LIST");
			
			// A non-numeric return code throws here and lands in the catch below, so nothing is
			// recorded.
			if (returnCode!=null) code = Integer.parseInt(returnCode);
			
			int succTargets = 0;
			int failTargets = 0;

			trace.trace(4,"SW_CCM_REFMODEL_NAME    = " + xrms_name);
			trace.trace(4,"SW_CCM_REFMODEL_VERSION = " + xrms_version);
			trace.trace(4,"SW_CCM_SYNC_ID          = " + sync_id);
			trace.trace(4,"SW_APM_PLAN_ID          = " + plan_id);
			trace.trace(4,"SW_APM_RESULT_MESSAGE   = " + behaviorField);
			trace.trace(4,"SW_CCM_OPERATION        = " + operation);
			trace.trace(4,"SW_APM_RETURN_CODE      = " + returnCode);

			if (succList != null) {
				succTargets = succList.length;
			}
			if (failList != null) {
				failTargets = failList.length;
			}
        
			// POST_REPORT records per-target results; every other operation stores plan
			// information for the targets saved under the sync ID.
			if (operation.equals("POST_REPORT")) {
				// real report information
				trace.trace(4, "managing real report information...");

				// Every target in this report gets the same sentDate, taken once here, and a null
				// distribution date.
				Date sentDate = new Date();
				Date distDate = null;
				Vector noSuccess = new Vector();

				// Failures are written first and remembered in noSuccess, so a target listed as
				// both failed and successful ends up FAILED only. For example, fail list {t1} and
				// success list {t1, t2} give t1 FAILED and t2 SUCCESSFUL.
				for (int i=0; i<failTargets;i++) {
					String tn = failList[i];
					noSuccess.addElement(tn);
					trace.trace(4, "updating info for target " + tn);
					rm.updateTargetInfo(xrms_name,xrms_version,tn,null,plan_id,FAILED,distDate,sentDate);			
				}
	
				for (int i=0; i<succTargets;i++) {
					String tn = succList[i];
					if (noSuccess.indexOf(tn) == -1) {
						trace.trace(4, "updating info for target " + tn);
						rm.updateTargetInfo(xrms_name,xrms_version,tn,null,plan_id,SUCCESSFUL,distDate,sentDate);
					}
				}
	    
			}  else {
				// plan ID information
				trace.trace(4, "managing plan ID information...");
				// log the string for this operation
				CCMlog.log(behaviorField);
			
				// finalTargets holds the targets stored for this sync ID; an empty table or a
				// nonzero return code leaves the database unchanged.
				Hashtable finalTargets = rm.getSyncTargets(sync_id);
			
				trace.trace(4, "getting info for synchID " + sync_id);
				if (finalTargets.size()!=0 && code==0) {
					trace.trace(4, "inserting plan info in db");
					
					
					// IMPORT stores the IMPORTED status; any other plan operation stores
					// INITIAL_STATUS.
					String status = INITIAL_STATUS;
					if (operation.equals("IMPORT"))
						status = IMPORTED;
					rm.insertPlanInfo(xrms_name,xrms_version,finalTargets,plan_id,status);
					trace.trace(4, "removing synch info from db");
					// Sync entries are removed only after insertPlanInfo returns, so an exception
					// from the insert leaves them in place.
					rm.cleanSyncInfo(sync_id);
				}	
			}
	    
			trace.trace(4, "resetting connection");

			// The connection is reset here on the normal path and again in the catch block, so it
			// is reset whichever way the report work ends.
			rm.resetConnection();

		} catch (Exception e) {
			trace.trace(4, "Exception " + e);
			System.out.println(e.getMessage());
			first_try = false;
			try {
				rm.resetConnection();
			} catch (Exception re) {
				trace.trace(4, "Exception " + re);
			}
		}
		// Clearing first_try here makes the closing notifyAPM(true) reuse the APM instance and
		// Method cached by the busy notification instead of looking them up again.
		first_try = false;

		// notify APM that the plugin is idle again
		if (notify) notifyAPM(true);

		trace.trace(4, "running ReportThread <<<<<<<< EXIT");
		return;
	}
	
}
