/*
 * Keeps the table of active plan instances in memory and builds, reloads, resets and purges their
 * stored status through DBInterface. getActivePlans bulk-reads executing plans, their activities,
 * parameters, execution windows, variables and status counts, then passes those lookup tables to
 * PlanManager.buildPlan. generateStatus and generateActivityTargetsStatus write plan, activity and
 * per-target status rows. generateTargetsStatus either reuses the plan's local TargetCache or
 * calls calculateTargetsStatus, which sorts targets by resource type and hands each group to a
 * set*TargetsInfo writer. resetStatus returns failed, deleted and canceled targets to waiting, and
 * ClearDataBase deletes old status rows and plans. activePlans, keyed by plan ID, is shared state
 * read by the getActive* lookups, getFinalTrgList and resetStatus, and written by the loaders and
 * generators.
 */
package com.syrerio.apm.model;

import com.syrerio.apm.core.CommandHandler;
import com.syrerio.apm.core.TransactionalParameters;
import com.syrerio.apm.util.Counter;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.apm.util.Logger;
import com.syrerio.apm.util.Preferences;
import com.syrerio.apm.util.TMFUtils;
import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.RIM.ExRIMError;
import com.syrerio.framework.SysAdminTypes.ObjectLabel;
import com.syrerio.framework.TMF_LCF.EndpointCacheItem;
import com.syrerio.framework.TMF_LCF.EndpointCacheItemListHolder;
import com.syrerio.framework.TMF_LCF.Engine;
import com.syrerio.framework.TMF_LCF.EpMgrHelper;
import com.syrerio.framework.TMF_Types.StringListHolder;
import com.syrerio.framework.runtime.Orb;
import com.syrerio.framework.tas.Dir;
import com.syrerio.trm.TMF_Resource.ResourceManager;
import com.syrerio.trm.TMF_Resource.ResourceManagerHelper;
import com.syrerio.trm.TMF_Resource.resource_list_tHolder;
import com.syrerio.trm.TMF_Resource.resource_t;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PlanInstanceManager
{

    public static final String bin_copyright = "\n\nLicensed Materials - Property of Sample Vendor \n5698-SWD \n(C)Copyright Sample Vendor 2000, 2004 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

    /**
     * Target count above which calculateTargetsStatus loads the whole endpoint or managed-node
     * list from TargetCache once, instead of looking up each target remotely. It comes from
     * ENGINE_TUNING pre_loading_tmf_objects_threshold and defaults to 200.
     */
    private static int CACHE_TARGET_COUNT_LIMIT;
    /**
     * Commit interval from ENGINE_TUNING commit_interval, default 500. Every Counter built in this
     * class starts from this value. In generateStatus a decrement that returns true triggers a
     * commit, and the same counter is passed to each insert_ACT_STATUS_TARGET call.
     */
    public static int MAX_DB_OPS;
    /**
     * When true, target statuses are stored in and read from the static TargetCache shared across
     * plans, keyed by target name and resource type. Default false.
     */
    private static boolean CACHE_GLOBAL_TARGET_INFO;
    /**
     * When true, a plan's own TargetCache list is filled during target generation and reused by
     * later activities of the same plan. Default true.
     */
    private static boolean CACHE_LOCAL_TARGET_INFO;
    /**
     * Selects setEpTargetsInfo, which queries endpoint managers for each endpoint's gateway, over
     * setEpTargetsInfoWithoutGatewayInfo, which stores "-----" as the gateway. Default true.
     */
    private static boolean RETRIEVE_GATEWAYS_INFO;
    /**
     * In getFinalTrgList, decides whether targets returned by the unique-target query go into the
     * canceled table (true) or the target table (false). Default false.
     */
    private static boolean CANCEL_UNIQUE_TARGETS;
    /**
     * Plan ID to ActivityPlanInstance for every plan this manager treats as running. A second put
     * under the same ID replaces the earlier instance.
     */
    private java.util.Hashtable activePlans = new java.util.Hashtable(256);
    private DBInterface db_;
    private PlanManager pm_;
    private Trace trace=new Trace(getClass().getName());
    private Logger log=Logger.getInstance();
    
    
    /**
     * These tuning values are read once when the class loads, and this class never assigns them
     * again.
     */
    static 
    {
        CACHE_TARGET_COUNT_LIMIT = Preferences.getInstance().getIntValue("ENGINE_TUNING", "pre_loading_tmf_objects_threshold", 200);
        MAX_DB_OPS=Preferences.getInstance().getIntValue("ENGINE_TUNING", "commit_interval", 500);        
        CACHE_GLOBAL_TARGET_INFO = Preferences.getInstance().getBooleanValue("ENGINE_TUNING", "cache_global_target_info", false);        
        CACHE_LOCAL_TARGET_INFO = Preferences.getInstance().getBooleanValue("ENGINE_TUNING", "cache_local_target_info", true);        
        RETRIEVE_GATEWAYS_INFO = Preferences.getInstance().getBooleanValue("ENGINE_TUNING", "retrieve_gateways_info", true);        //default is to get gateway info for EP targets
        CANCEL_UNIQUE_TARGETS = Preferences.getInstance().getBooleanValue("ENGINE_TUNING", "cancel_unique_targets", false);        
    }

    public static void main(String[] args) throws Exception
    {
    }

    /**
     * Starts with its own empty table of 256 slots.
     */
    public PlanInstanceManager(DBInterface db_, PlanManager pm_)
    {
        this.db_ = db_;
        this.pm_ = pm_;
    }

    /**
     * Uses the given table object directly, so changes made here are seen by whoever passed it in.
     * A null table is replaced only when getActivePlans runs.
     */
    public PlanInstanceManager(DBInterface db_, PlanManager pm_, Hashtable activePlans)
    {
        this.db_ = db_;
        this.pm_ = pm_;
        this.activePlans = activePlans;
    }

    /**
     * Bulk-loads every executing plan with a fixed series of queries. Each result set is read
     * completely into a lookup table keyed by plan ID, or by "planId activityId", before any plan
     * is built. Then each plan is built, and activity status and target counts are attached.
     * Returns the activePlans field itself, adding to any entries it already held. Each stage's
     * elapsed time is traced under a TIME label.
     */
    public Hashtable getActivePlans() throws Exception
    {
    	trace.trace(Trace.TL4, ">>> getActivePlans");
    	// Covers a manager built with a null table through the three-argument constructor.
    	if(activePlans == null) {
    	    activePlans=new Hashtable(256);
    	}
        Factory factory = new Factory();
        ResultSet resultSet;
        ResultSet actResultSet;
        ResultSet ewResultSet;
        ResultSet varsResultSet;
        ResultSet statusResultSet;
        int i;
        ActivityPlan plan;
        ActivityPlanInstance instance;
        // filter starts true and turns false when load_paused_plans_at_startup is "yes" or "y" in
        // any case. The same flag goes to every query below, so all stages read the same set of
        // plans.
        boolean filter = true;
        String exclude_paused_plans_at_startup;
        exclude_paused_plans_at_startup = Preferences.getInstance().getValue("ENGINE_TUNING", "load_paused_plans_at_startup");
        if(exclude_paused_plans_at_startup.equalsIgnoreCase("yes") || exclude_paused_plans_at_startup.equalsIgnoreCase("y"))
        	filter = false;
        long time0, time1, timePlanData, timeStart;
        //read status for all elements
        trace.trace(Trace.TL4, "Get Executing plans");
        
        // time0 marks the start of the current stage, timeStart the start of the whole load, and
        // timePlanData the point after plan rows are read.
        time0=timeStart=System.currentTimeMillis();
        // read ACT_PLAN, ACT_PLAN_STATUS for executing plans
        resultSet = db_.queryExecutingPlans(filter);
        i = 1;
        
        // Each row holds both plan and plan-status columns, so one row yields the plan and its
        // instance. Instances are only collected here; they enter activePlans after their plan is
        // built.
        Vector v=new Vector(500);
        
        while(resultSet.next()) 
        {
            trace.trace(Trace.TL4, new StringBuffer().append("Got executing plan number:").append(i++).toString());
            ActivityPlan p=DBInterface.makePlan(resultSet, factory);
            ActivityPlanInstance pi=DBInterface.makePlanInstance(p, resultSet);
            v.addElement(pi);
        }
        time1=System.currentTimeMillis();
        trace.trace(Trace.TL4, new StringBuffer().append("** TIME-1:").append(time1-time0).toString());
        time0=time1;
        timePlanData=time1;
                

        // Everything below, including the activity-status and target-count stages, runs only when
        // at least one executing plan was read. With none, activePlans is returned unchanged.
        if(v.size()>0) {
            //read information for all the activities belonging executing plans
            trace.trace(Trace.TL4, "Loading all activities");
            actResultSet = db_.getAllActivities(filter);
                    
            // Groups activities by plan ID. For example, rows for plan P1 with activities A and B
            // and plan P2 with C give {P1:[A,B], P2:[C]}.
            Hashtable htab =new Hashtable(500);
            Activity act=null;
            
            while(actResultSet.next()) {
                act=DBInterface.makeActivityEx(actResultSet, factory);
                String planId=act.getPlanID();
                Vector vv=(Vector)htab.get(planId);
                if(vv==null) {
                    vv=new Vector();
                }
                vv.add(act);
                // Putting the vector back is harmless when it was already stored, and it covers
                // the case where the vector was just created.
                htab.put(planId,vv);
            }
            time1=System.currentTimeMillis();
            trace.trace(Trace.TL4, new StringBuffer().append("** TIME-2:").append(time1-time0).toString());
            time0=time1;

            //read information for all the activity parameters of executing plans
            trace.trace(Trace.TL4, "Loading all activity parameters");
            actResultSet = db_.getAllActivityParameters(filter);
            
            // Keyed by plan ID, a space and the activity ID; plan P1 with activity 3 gives "P1 3".
            // Each value maps parameter name to raw data. A repeated name for the same activity
            // keeps the last row's data.
            Hashtable params_htab =new Hashtable(1000);
            StringBuffer buff=new StringBuffer(128);
            String parameterName;
            String parameterData;
            String planId;
            String key=null;
            Hashtable actParams=null;
            while(actResultSet.next()) {
                planId=actResultSet.getString("ACT_PARAMETER.PLAN_ID");
                // One buffer is reused for every key and cleared first, so the previous row's key
                // never leaks into the next.
                buff.setLength(0);
                buff.append(planId).append(" ").append(actResultSet.getInt("ACT_PARAMETER.ACTIVITY_ID"));
                parameterName=actResultSet.getString("ACT_PARAMETER.PARAMETER_NAME");
                parameterData=actResultSet.getString("ACT_PARAMETER.PARAMETER_DATA");
                key=buff.toString();
                actParams=(Hashtable)params_htab.get(key);
                if(actParams==null) {
                    actParams=new Hashtable();
                    actParams.put(parameterName, parameterData);
                    params_htab.put(key, actParams);
                    
                } else {
                    actParams.put(parameterName, parameterData);
                }
            }
            trace.trace(Trace.TL4, "Done");
            time1=System.currentTimeMillis();
            trace.trace(Trace.TL4, new StringBuffer().append("** TIME-3:").append(time1-time0).toString());
            time0=time1;
            //rework the parameter data for all the activity parameters
            for (Enumeration ee = params_htab.elements(); ee.hasMoreElements();) {
                // Runs only after all parameter rows are read, so each activity's full parameter
                // table is reworked at once. The return value is not kept, so the call must act on
                // the table it is given.
                DBInterface.reworkActivityParameters((Hashtable)ee.nextElement());
            }
            
            time1=System.currentTimeMillis();
            trace.trace(Trace.TL4, new StringBuffer().append("** TIME-3.1:").append(time1-time0).toString());

            //read information for all the activity execution windows for executing plans
            trace.trace(Trace.TL4, "Loading all activity exec win");
            ewResultSet = db_.queryAllExecutionWindows(filter);
            
            // Uses the same "planId activityId" key as the parameters. An activity can have
            // several windows, kept in row order in one vector.
            Hashtable executionWindowsByActivity =new Hashtable(100);
            ExecutionWindow ew=null;
            String windowKey=null;
            while(ewResultSet.next()) {
                planId=ewResultSet.getString("EXECUTION_WINDOW.PLAN_ID");
                windowKey=new StringBuffer().append(planId).append(" ").append(ewResultSet.getInt("EXECUTION_WINDOW.ACTIVITY_ID")).toString();
                java.sql.Timestamp startTime =ewResultSet.getTimestamp("EXECUTION_WINDOW.START_TIME");
                java.sql.Timestamp endTime =ewResultSet.getTimestamp("EXECUTION_WINDOW.END_TIME");
                ew = new ExecutionWindow(startTime, endTime);
                
                Vector vww=(Vector)executionWindowsByActivity.get(windowKey);
                if(vww==null) {
                    vww=new Vector();
                    vww.add(ew);
                    executionWindowsByActivity.put(windowKey,vww);
                    
                } else {
                    vww.add(ew);
                }
            }
            trace.trace(Trace.TL4, "Done");
            time1=System.currentTimeMillis();
            trace.trace(Trace.TL4, new StringBuffer().append("** TIME-4:").append(time1-time0).toString());
            time0=time1;
            // read information for all the variables belonging to executing plans
            trace.trace(Trace.TL4, "Loading all variables");
            varsResultSet = db_.getAllVariables(filter);
            // Plan ID to a table of variable name and current value. A name repeated within a plan
            // keeps the last row's value.
            Hashtable variables =new Hashtable(100);
            String varName;
            String varValue;
            Hashtable htab11;
            while(varsResultSet.next()) {
             planId=varsResultSet.getString("VARIABLE.PLAN_ID");
             varName=varsResultSet.getString("VARIABLE.NAME");
             varValue=varsResultSet.getString("VARIABLE.CURR_VALUE");
             htab11=(Hashtable)variables.get(planId);
             if(htab11==null) {
                 htab11=new Hashtable();
                 htab11.put(varName, varValue);
                 variables.put(planId,htab11);
             } else {
                 htab11.put(varName, varValue);
             }
            }
            trace.trace(Trace.TL4, "Done");
            time1=System.currentTimeMillis();
            trace.trace(Trace.TL4, new StringBuffer().append("** TIME-5:").append(time1-time0).toString());
            time0=time1;
            trace.trace(Trace.TL4, new StringBuffer().append("** TIME-TOTAL-PLAN-DATA:").append(time1-timePlanData).toString());

            
            
            // do all the thing for all the filtered plans
            for (Enumeration ve = v.elements(); ve.hasMoreElements();) 
            {
                // Reset on every pass so the catch below logs "?" when the failure happens before
                // this instance's plan is read, rather than the previous plan's name.
                plan=null;
                try {
                    instance = (ActivityPlanInstance)(ve.nextElement());
                    plan = instance.getPlan();
                    String id_=plan.getPlanID();
                    trace.trace(Trace.TL4, new StringBuffer().append("Analyze plan: ").append(id_).toString());
                    // buildPlan gets every stage table and returns the plan that replaces the
                    // instance's plan. The instance is registered only after that succeeds, so a
                    // plan whose build fails stays out of activePlans.
                    plan=pm_.buildPlan(plan,variables,htab,params_htab,executionWindowsByActivity);
                    instance.setPlan(plan);
                    activePlans.put(id_, instance);
                    
                } catch (ExRIMError _error) {
                    // ExRIMError and SQLException stop the whole load. The field is pointed at a
                    // fresh empty table, which drops every plan registered so far, and the error
                    // propagates to the caller.
                    activePlans = new Hashtable();
                    throw _error;
                    
                } catch (SQLException _error) {
                    activePlans = new Hashtable();
                    throw _error;
                    
                } catch (Throwable _error) {
                    // Any other failure skips just this plan. It is traced and logged as AMN0192
                    // with the plan name, and the loop goes on.
                    trace.printStackTrace(trace.TL4,"Unable to build the plan:",_error);
                    Object args[] = new Object[1];
                    if(plan!=null) {
                        args[0] = plan.getName();
                    } else {
                        args[0] = "?";
                    }
                    log.log("AMN0192", args);
                }
            }            
            time1=System.currentTimeMillis();
            trace.trace(Trace.TL4, new StringBuffer().append("** TIME0:").append(time1-timeStart).toString());
            time0=time1;
            //read information for all the activities belonging executing plans
            trace.trace(Trace.TL4, "Get all activity instances");
            // Reads the activity-instance rows for all executing plans in one query. They are
            // attached below to whichever plans made it into activePlans.
            statusResultSet = db_.queryAllActivityStatus(filter);
            i = 1;
        
        // read status for all executing plans
        final java.lang.String PLAN_ID = "V_ACT_STATUS_EX.PLAN_ID";
        final java.lang.String NAME = "V_ACT_STATUS_EX.NAME";
        java.lang.String activityName;

        // Rows whose plan is not in activePlans, because it was filtered or failed to build, are
        // skipped. The activity definition is found by name in the built plan.
        while(statusResultSet.next()) 
        {
            trace.trace(Trace.TL4, new StringBuffer().append("Got activity number:").append(i++).toString());
            activityName = statusResultSet.getString(NAME);
            planId=statusResultSet.getString(PLAN_ID);
            
            trace.trace(Trace.TL4, new StringBuffer().append("Got activity ").append(activityName).append(" for plan ").append(planId).toString());
            instance = (ActivityPlanInstance)activePlans.get(planId);
            if(instance!=null) 
            {
                trace.trace(Trace.TL4, new StringBuffer().append("Found activity ").append(activityName).append(" inside plan ").append(planId).toString());
                instance.addActivityInstance(DBInterface.makeActivityInstanceEx(instance.getPlan().getActivity(activityName), statusResultSet));
            } 
        }
          time1=System.currentTimeMillis();
            trace.trace(Trace.TL4, new StringBuffer().append("** TIME1:").append(time1-time0).toString());
            time0=time1;
            ResultSet statusResultSet1;
            // Each row gives one activity's count of targets in one status. Counts go into that
            // activity instance's targetStats, which is created on first use. For example, rows
            // (P1, 2, status 0, 10) and (P1, 2, status 7, 3) leave activity 2 of P1 with 10 in
            // state 0 and 3 in state 7.
            statusResultSet1 = db_.queryActiveTargetStatus(filter);
            ActivityInstance inst=null;
            while(statusResultSet1.next()) 
            {
                planId =statusResultSet1.getString("ACT_STATUS_TGT.PLAN_ID");
                int activityID =statusResultSet1.getInt("ACT_STATUS_TGT.ACTIVITY_ID");
                instance = (ActivityPlanInstance)activePlans.get(planId);
                if(instance!=null) 
                {
                    inst = instance.getActivityInstance(activityID);
                    if(inst.targetStats == null)
                    	inst.targetStats=new ExecutionStats();
                    inst.targetStats.setStateCount(statusResultSet1.getInt("ACT_STATUS_TGT.STATUS"), statusResultSet1.getInt("COUNT(*) AS COUNTER"));
                } 
            }
            
            time1=System.currentTimeMillis();
            trace.trace(Trace.TL4, new StringBuffer().append("** TIME2:").append(time1-time0).toString());
            time0=time1;
       }
        
        // Uses time1 from the last stage that ran. With no executing plans, that is the end of the
        // first stage.
        trace.trace(Trace.TL4, new StringBuffer().append("** TIME_TOTAL:").append(time1-timeStart).toString());

    	trace.trace(Trace.TL4, "<<< getActivePlans");
        return activePlans;
    }

    /**
     * Returns the current table without touching the database.
     */
    public Hashtable getActivePlansTable()
    {
        return activePlans;
    }

    /**
     * Keyed by the instance's plan ID. An existing instance for the same plan is replaced.
     */
    public void addPlanInstanceToActivePlans(ActivityPlanInstance inst)
    {
        activePlans.put(inst.getPlan().getPlanID(), inst);
    }

    /**
     * Rebuilds one plan instance from the database for a given plan ID and recursion number,
     * without consulting activePlans. It fills plan-level entriesStats, creates one
     * ActivityInstance per activity-status row, and then fills each instance's targetStats from
     * per-status target counts. Returns null when no plan-status row exists.
     */
    public ActivityPlanInstance getActivityPlanInstance(String id, int recNum_) throws Exception
    {
        trace.trace(Trace.TL4, ">>> getActivityPlanInstance");
        Factory factory = new Factory();
       
        
        trace.trace(Trace.TL4, new StringBuffer().append("Get plan with id ").append(id).append(" recNum ").append(recNum_).toString());
        // Only the first row is read. The whole rebuild sits inside this if, so no row means the
        // method returns null.
        ResultSet resultSet = db_.queryPlanStatus(id, recNum_);
        ActivityPlanInstance instance = null;
        ActivityInstance activityInstance;
        if(resultSet.next()) {
            
            
            ActivityPlan plan = DBInterface.makePlan(resultSet, factory);
            trace.trace(Trace.TL5, new StringBuffer().append("scan rs. PlanName is ").append(plan.getName()).toString());
            // The plan made from the row is used only for its ID and the trace. The instance wraps
            // the full plan loaded through PlanManager.loadPlan.
            instance = DBInterface.makePlanInstance(pm_.loadPlan(plan.getPlanID()), resultSet);
        
        //fill entriesstats
        instance.entriesStats = new ExecutionStats();
        // entriesStats is filled with one counter per status for this plan and recursion number.
        ResultSet rs=db_.queryActivityByStatus(instance.getPlan().getPlanID(), instance.getRecursionNumber());
        while (rs.next()) {
        	instance.entriesStats.setStateCount(DBInterface.getTargetStatus(rs),DBInterface.getCounter(rs));	
        }
     
           //read full infos for activities of plan
        Hashtable actions = new Hashtable(1000);
            // actions maps each row's action object to its new instance, so the target-count
            // queries below run after this cursor has been read in full.
            ResultSet statusResultSet = db_.queryActivityStatus(instance);
            
            while(statusResultSet.next()) {
                SchedulableAction action=DBInterface.makeActivity(statusResultSet, factory);
                // The definition is taken by name from the loaded plan, and the instance is built
                // against that definition rather than against the row's action object.
                Activity activity = instance.getPlan().getActivity(action.getName());
                trace.trace(Trace.TL5, new StringBuffer().append("Analyze activity ").append(activity.getName()).append(" id ").append(activity.getActivityID()).toString());
                activityInstance = DBInterface.makeActivityInstance(activity,statusResultSet);

                // Starts empty. It is filled from the target-status query in the next loop.
                activityInstance.targetStats=new ExecutionStats();
                actions.put(action,activityInstance);
               

                instance.addActivityInstance(activityInstance);
            } 

            // Keys are cast to Activity, so makeActivity must return Activity objects. One
            // target-status query runs per activity, using the plan ID, activity ID and recursion
            // number held by its instance.
            for (Enumeration eactions = actions.keys(); eactions.hasMoreElements(); ) {
                Activity activity = (Activity)eactions.nextElement();
                activityInstance = (ActivityInstance)actions.get(activity);
  
                ResultSet trgResultSet = db_.queryTargetStatusByActivity(activity.getPlanID(),activityInstance.getActivity().getActivityID(),activityInstance.getRecNumber());
                
                while(trgResultSet.next()) {
                    trace.trace(Trace.TL4, "getting targetStats");
                    activityInstance.targetStats.setStateCount(DBInterface.getTargetStatus(trgResultSet),DBInterface.getCounter(trgResultSet));
                }
            }

        }
        trace.trace(Trace.TL4, "<<< getActivityPlanInstance");
        return instance;
    }

    /**
     * Scans every activity-status row of the plan and recursion and builds an instance for each
     * row whose name matches. If several rows match, the last one wins. Returns null when none
     * match. Nothing here reads or changes activePlans.
     */
    public ActivityInstance getActivityInstance(String planId_, int recNum_, String actName_)
        throws Exception
    {
        ResultSet resultSet = db_.queryActivityStatus(planId_, recNum_);
        ActivityInstance activityInstance = null;
        Factory factory = new Factory();
        while(resultSet.next()) 
        {
            if(DBInterface.getName(resultSet).equals(actName_))
            {
                trace.trace(Trace.TL3, new StringBuffer().append("found activity ").append(actName_).toString());
                activityInstance = DBInterface.makeActivityInstance(DBInterface.makeActivity(resultSet, factory),resultSet);
            }
        }

        return activityInstance;
    }

    /**
     * Looks only in memory. An unknown plan is logged as AMN0035 and raises "Plan not found"; an
     * unknown activity name raises "Activity not found". Both exception objects are created up
     * front, whichever path is taken.
     */
    public ActivityInstance getActiveActivityInstance(String planId_, String actName_)
        throws Exception
    {
    	trace.trace(Trace.TL4, ">>> getActiveActivityInstance");
        ActivityInstance ret = null;
        Exception e1 = new Exception("Plan not found");
        Exception e2 = new Exception("Activity not found");
        Object args[] = new Object[1];
        ActivityPlanInstance instance = (ActivityPlanInstance)activePlans.get(planId_);
        if(instance == null)
        {
            args[0] = planId_;
            Logger.getInstance().log("AMN0035", args);
            trace.trace(Trace.TL2, new StringBuffer().append("Plan '").append(planId_).append("' not found in active plans list").toString());
            throw e1;
        }
        trace.trace(Trace.TL5, "Before getting activities instances");
        Enumeration e = instance.getActivitiesInstances();
        trace.trace(Trace.TL5, "Got activities instances");
        boolean found = false;
        ActivityInstance inst = null;
        // A linear scan that stops at the first instance whose activity name equals actName_.
        // found tells the match apart from running out of elements.
        do
        {
            if(!e.hasMoreElements())
                break;
            inst = (ActivityInstance)e.nextElement();
            if(inst.getActivity().getName().equals(actName_))
            {
                found = true;
                break;
            }
        } while(true);
        if(found)
        {
            ret = inst;
        } else
        {
            throw e2;
        }

        trace.trace(Trace.TL4, "<<< getActiveActivityInstance");
        return ret;
    }

    /**
     * Looks up by activity ID in memory. A missing plan and a missing activity both end in the
     * same "Activity not found" exception.
     */
    public ActivityInstance getActiveActivityInstance(String planId_, int activityId_)
    throws Exception
    {
    	trace.trace(Trace.TL4, ">>> getActiveActivityInstance 2");
    	ActivityInstance ret = null;
    	ActivityPlanInstance instance = (ActivityPlanInstance)activePlans.get(planId_);
    	if(instance != null) 
        {
            ret = instance.getActivityInstance(activityId_);
        }
    	if(ret == null)
        {
            throw new Exception("Activity not found");
        }

    	trace.trace(Trace.TL4, "<<< getActiveActivityInstance 2");
        return ret;
    }	

    /**
     * Collects the distinct gateway labels, stored with key equal to value, of the targets of one
     * activity and recursion. A null targetNames keeps every row. Otherwise Hashtable.contains
     * tests the row's target name against the table's values, not its keys.
     */
    public Hashtable getGatewayList(String planId_, int activityId_, int recNum_, Hashtable targetNames) throws Exception
    {
        Hashtable list = new Hashtable(100);	   
        ResultSet resultSet;
        resultSet = db_.queryTargetsByActivity(planId_, activityId_, recNum_);
        String value = null;
        int i = 1;
        while(resultSet.next()) 
        {
            boolean ok = true;
            if(targetNames != null)
                if(!targetNames.contains(DBInterface.getTargetName(resultSet)))
                    ok = false;
            if(ok)
            {
                value = DBInterface.getGatewayLabel(resultSet);
                list.put(value, value);
            }
        }
        return list;
    }

    /**
     * Same scan as getGatewayList, but collects depot labels. targetNames is again matched against
     * its values.
     */
    public Hashtable getDepotsList(String planId_, int activityId_, int recNum_, Hashtable targetNames) throws Exception
    {
        Hashtable list = new Hashtable(100);	   
        ResultSet resultSet;
        resultSet = db_.queryTargetsByActivity(planId_, activityId_, recNum_);
        String value = null;
        int i = 1;
        while(resultSet.next()) 
        {
            boolean ok = true;
            if(targetNames != null)
                if(!targetNames.contains(DBInterface.getTargetName(resultSet)))
                    ok = false;
            if(ok)
            {
                value = DBInterface.getDepotLabel(resultSet);
                list.put(value, value);
            }
        }
        return list;
    }

    /**
     * The query filters by status list and gateway vector. The result maps each target name to
     * itself, so duplicate rows collapse.
     */
    public Hashtable getTargetsByGivenGateway(String planId_, int activityId_, int recNum_, int statuses[], Vector gateways) throws Exception
    {
        Hashtable list = new Hashtable(500);	   
        ResultSet resultSet;
        resultSet = db_.queryTargetsByGateways(planId_, activityId_, recNum_, statuses, gateways);
        while(resultSet.next()) 
        {
            list.put(DBInterface.getTargetName(resultSet), DBInterface.getTargetName(resultSet));
        }
        return list;
    }

    /**
     * Finds the targets an activity may restart, namely those in states 7, 3 and 4 as labelled
     * below, optionally limited to the keys of targetNames. Key 12 holds the union; keys 7, 3 and
     * 4 hold per-status subsets, filled only when targetNames is given. For example, with A failed
     * and B canceled: a null filter gives {12:{A,B}, 7:{}, 3:{}, 4:{}}, while filter {A} gives
     * {12:{A}, 7:{A}, 3:{}, 4:{}}.
     */
    private Hashtable getRestartableTargets(String planId_, int activityId_, int recNum_, Hashtable targetNames)
        throws Exception
    {
        Hashtable allTargets = new Hashtable(500);	   
        Vector status = new Vector(500);
        status.addElement(new Integer(7));//FAILED
        status.addElement(new Integer(3));//DELETED
        status.addElement(new Integer(4));//CANCELED
        Hashtable stat2 = new Hashtable();
        // stat2 is the same object stored under 12, so adding to stat2 fills that entry.
        allTargets.put(new Integer(12), stat2);//all restartable targets
        allTargets.put(new Integer(7), new Hashtable());
        allTargets.put(new Integer(3), new Hashtable());
        allTargets.put(new Integer(4), new Hashtable());
        Hashtable temp = null;
        for(int i = 0; i < status.size(); i++)
        {
            // One query per status keeps each status's names separate for the per-status tables.
            temp = getTargetsByStatus(planId_, activityId_, recNum_, new int[] {
                ((Integer)status.elementAt(i)).intValue()
            });
            trace.trace(Trace.TL5, new StringBuffer().append("Targets for state ").append(i).append(" are ").append(temp.size()).toString());
            Enumeration enu = temp.elements();
            Object targetName_ = null;
            do
            {
                if(!enu.hasMoreElements())
                    break;
                targetName_ = (String)enu.nextElement();
                // Passes every name when there is no filter; otherwise only names that are keys of
                // targetNames.
                if(targetNames == null || targetNames != null && targetNames.containsKey((String)targetName_))
                {
                    trace.trace(Trace.TL5, new StringBuffer().append("target ").append((String)targetName_).append(" is restartable").toString());
                    stat2.put(targetName_, targetName_);
                    // resetStatus reads the per-status tables only when it passes a filter, which
                    // is the only case in which they are filled.
                    if(targetNames != null)
                        ((Hashtable)allTargets.get(status.elementAt(i))).put(targetName_, targetName_);
                }
            } while(true);
        }

        return allTargets;
    }

    /**
     * Returns target name to itself for every target of the activity and recursion whose status is
     * in the array.
     */
    public Hashtable getTargetsByStatus(String planId_, int activityId_, int recNum_, int status[])
        throws Exception
    {
        Hashtable list = new Hashtable(500);	   
        ResultSet resultSet;
        resultSet=db_.queryAllTargetNames(planId_, activityId_, recNum_, status);
        while(resultSet.next()) 
        {
            list.put(DBInterface.getTargetName(resultSet), DBInterface.getTargetName(resultSet));
        }
        return list;
    }

    /**
     * Splits an activity's targets into _targets (to run) and canceled, according to each target's
     * current status and the completion type. Both tables are filled in place and map name to
     * TargetStatusInfo. The plan must be in activePlans. A second query adds targets returned only
     * by the unique-target query, and runs only when all is true and the plan has no plan-level
     * targets spec.
     */
    public void getFinalTrgList(String planId_, int activityId_, int recNum_, int execFrequencyIndex_, boolean all, Hashtable _targets, Hashtable canceled, char activityCompletionType)
        throws Exception
    {

        trace.trace(Trace.TL4, ">>> getFinalTrgList");
        // Any plan-level targets spec turns off the unique-target pass, whatever all was.
        ActivityPlanInstance api=(ActivityPlanInstance)activePlans.get(planId_);
        if(api.getPlan().getTargetsSpecs() != null)
            all=false;

        String targetName=null;
        int targetStatus=-1;
        
        // Reads the targets returned by the common-target query for this activity, recursion and
        // frequency index. Each target's current and previous status go into a TargetStatusInfo.
        ResultSet resultSet = db_.queryCommonTrgListTargets(planId_, activityId_, recNum_,execFrequencyIndex_);
        while(resultSet.next()) 
        {
            targetName=DBInterface.getTargetName(resultSet);
            trace.trace(Trace.TL3, new StringBuffer().append("prima query: target ").append(targetName).toString());

            TargetStatusInfo si=new TargetStatusInfo(targetName,
                                                      DBInterface.getTargetStatus(resultSet),
                                                      DBInterface.getTargetPrevStatus(resultSet));
            if(si == null) {
                trace.trace(Trace.TL3, new StringBuffer().append("target ").append(targetName).append(" can start").toString());
                continue;
            }
            
            targetStatus = si.getStatus();
            trace.trace(Trace.TL4, new StringBuffer().append("analyze target ").append(targetName).append(" having state ").append(targetStatus).toString());
            // For example, with type 'S', a target in state 7 goes to canceled and one in state 0
            // goes to _targets. With 'F', state 6 is canceled instead of 7. With 'C', everything
            // is added. Any other character puts the target in neither table.
            switch(activityCompletionType)
            {
            // 'S': states 7, 3 and 4 are canceled; all others are added.
            case 83: // 'S'
                trace.trace(Trace.TL4, "completionType = S");
                if(targetStatus == 7 || targetStatus == 3 || targetStatus == 4)
                {
                    trace.trace(Trace.TL3, new StringBuffer().append("canceling target ").append(targetName).toString());
                    canceled.put(targetName, si);
                    break;
                }
                trace.trace(Trace.TL4, new StringBuffer().append("adding target ").append(targetName).toString());
                _targets.put(targetName, si);
                break;

            // 'F': states 6, 3 and 4 are canceled; all others are added.
            case 70: // 'F'
                trace.trace(Trace.TL4, "completionType = F");
                if(targetStatus == 6 || targetStatus == 3 || targetStatus == 4)
                {
                    trace.trace(Trace.TL3, new StringBuffer().append("canceling target ").append(targetName).toString());
                    canceled.put(targetName, si);
                    break;
                }
                trace.trace(Trace.TL4, new StringBuffer().append("adding target ").append(targetName).toString());
                _targets.put(targetName, si);
                break;

            // 'C': every target is added, whatever its status.
            case 67: // 'C'
                trace.trace(Trace.TL4, "completionType = C");
                trace.trace(Trace.TL4, new StringBuffer().append("adding target ").append(targetName).toString());
                _targets.put(targetName, si);
                break;
            }
        }
        // Entries from this pass overwrite same-named entries from the first pass in whichever
        // table they are put into. The target's status does not matter here; only
        // CANCEL_UNIQUE_TARGETS decides the table.
        if(all) {
            resultSet = db_.queryUniqueTrgListTargets(planId_, activityId_, recNum_, execFrequencyIndex_);
            while(resultSet.next()) 
            {
                targetName=DBInterface.getTargetName(resultSet);
                trace.trace(Trace.TL3, new StringBuffer().append("second query: target ").append(targetName).toString());
               
                TargetStatusInfo si=new TargetStatusInfo(targetName,
                                                          DBInterface.getTargetStatus(resultSet),
                                                          DBInterface.getTargetPrevStatus(resultSet));
                
                if(CANCEL_UNIQUE_TARGETS) {
                    trace.trace(Trace.TL4, new StringBuffer().append("canceling unique target ").append(targetName).toString());
                    canceled.put(targetName, si);
                } else {
                    trace.trace(Trace.TL4, new StringBuffer().append("adding unique target ").append(targetName).toString());
                    _targets.put(targetName, si);
                }
                
            }
        }
        trace.trace(Trace.TL4, "<<< getFinalTrgList");
    }
    
    /**
     * Passes the database count straight through.
     */
    public int notFinalTrgListCount(String planId_, int activityId_, int recNum_)
    throws Exception
    {
        
        return db_.queryNotFinalTrgListCount(planId_, activityId_, recNum_);
    }

    /**
     * Maps target name to TargetStatusInfo for every target of the activity and recursion. When
     * targetNames is given, only names that are its keys are kept.
     */
    public Hashtable getAllTargets(String planId_, int activityId_, int recNum_, Hashtable targetNames) throws Exception
    {
    	trace.trace(Trace.TL4, ">>> getAllTargets");
        Hashtable temp = new Hashtable(500);
        ResultSet resultSet;
        TargetStatusInfo si = null;
        int i = 1;
        // Note the argument order of the DB call: recursion number comes before activity ID,
        // unlike this method's signature.
        resultSet = db_.queryAllTargetInfos(planId_, recNum_, activityId_);
        while(resultSet.next()) 
        {
            si = new TargetStatusInfo(DBInterface.getTargetName(resultSet),DBInterface.getTargetStatus(resultSet),DBInterface.getTargetPrevStatus(resultSet));
            boolean ok = true;
            if(targetNames != null && !targetNames.containsKey(DBInterface.getTargetName(resultSet)))
                ok = false;
            if(ok)
                temp.put(DBInterface.getTargetName(resultSet), si);
        }
        trace.trace(Trace.TL4, new StringBuffer().append("all targets are ").append(temp.size()).toString());

    	trace.trace(Trace.TL4, "<<< getAllTargets");
        return temp;
    }

    /**
     * Same as the six-argument form with no previous-status filter.
     */
    public Hashtable getAllTargets(String planId_,
									 int activityId_,
									 int recNum_,
									 Hashtable targetNames,
									 int status[]) throws Exception
	{
        return getAllTargets(planId_,activityId_,recNum_,targetNames,status,null);
	}									 

    /**
     * Same as getAllTargetsWithOID without collecting OIDs.
     */
    public Hashtable getAllTargets(String planId_,
									 int activityId_,
									 int recNum_,
									 Hashtable targetNames,
									 int status[],
                                     int prevStatusFilter[]) throws Exception
	{
        return getAllTargetsWithOID(planId_,activityId_,recNum_,targetNames,status,prevStatusFilter,null);
	}									 

    /**
     * Like getAllTargets, but with status and previous-status filters applied in the query. When
     * targetIds is not null it also fills that table with name to target OID for each kept target.
     * The returned table and targetIds hold the same set of names.
     */
    public Hashtable getAllTargetsWithOID(String planId_,
									 int activityId_,
									 int recNum_,
									 Hashtable targetNames,
									 int status[],
                                     int prevStatusFilter[],
                                     Hashtable targetIds) throws Exception
	{
    	trace.trace(Trace.TL4, ">>> getAllTargets");
        Hashtable temp = new Hashtable(500);
        ResultSet resultSet;
        TargetStatusInfo si = null;
        int i = 1;
	    
        // The OID-bearing query is used only when the caller asked for OIDs.
        if(targetIds==null) {
            resultSet = db_.queryAllTargetInfos(planId_, recNum_, activityId_,status,prevStatusFilter);
        } else {
            resultSet = db_.queryAllTargetInfosWithOID(planId_, recNum_, activityId_,status,prevStatusFilter);
        }
        while(resultSet.next()) 
        {
            si = new TargetStatusInfo(DBInterface.getTargetName(resultSet),DBInterface.getTargetStatus(resultSet),DBInterface.getTargetPrevStatus(resultSet));
            boolean ok = true;
            
            if(targetNames != null && !targetNames.containsKey(DBInterface.getTargetName(resultSet)))
                ok = false;
            
            if(ok) {
                temp.put(DBInterface.getTargetName(resultSet), si);
                if(targetIds!=null) {
                    targetIds.put(DBInterface.getTargetName(resultSet), DBInterface.getTargetOID(resultSet));
                }
            }
        }
    	trace.trace(Trace.TL4, "<<< getAllTargets");
        return temp;
	}									 


    /**
     * Sorts targets matching statusFilter into three tables: slot 0 for status 0, slot 1 for
     * status 5, slot 2 for any other status. _tStatus must have at least three slots. Every slot
     * is given a new table, so anything the caller left there is replaced. For example, rows with
     * statuses 0, 0 and 7 give slot 0 two entries, slot 1 none and slot 2 one.
     */
    public void getTargetsGroupedByStatus(String planId_,
									 int activityId_,
									 int recNum_,
									 Hashtable _tStatus[],
									 int statusFilter[],
                                     Hashtable targetIds) throws Exception
	{
    	trace.trace(Trace.TL4, ">>> getWaitRegPausTargets");
        ResultSet resultSet;
        TargetStatusInfo si = null;
        int i = 1;
	    // Tracks which slots have received a table yet, so each gets a new one on first use rather
	    // than reusing the caller's.
	    boolean statusUsed[]=new boolean[3];
	    statusUsed[0]=false;
	    statusUsed[1]=false;
	    statusUsed[2]=false;
        
        if(targetIds==null) {
            resultSet = db_.queryAllTargetInfos(planId_, recNum_, activityId_,statusFilter,null);
        } else {
            resultSet = db_.queryAllTargetInfosWithOID(planId_, recNum_, activityId_,statusFilter,null);
        }
        while(resultSet.next()) 
        {
            si = new TargetStatusInfo(DBInterface.getTargetName(resultSet),DBInterface.getTargetStatus(resultSet),DBInterface.getTargetPrevStatus(resultSet));
	        int idx;
	        // Status 0 goes to slot 0, status 5 to slot 1, and anything else to slot 2.
	        if(DBInterface.getTargetStatus(resultSet) == 0)
	            idx=0;
	        else if (DBInterface.getTargetStatus(resultSet) == 5)
	            idx=1;
	        else
	            idx=2;
            if(!statusUsed[idx]) {
                statusUsed[idx]=true;
                _tStatus[idx]=new Hashtable();
            }
            _tStatus[idx].put(DBInterface.getTargetName(resultSet), si);
            if(targetIds!=null) {
                targetIds.put(DBInterface.getTargetName(resultSet), DBInterface.getTargetOID(resultSet));
            }
            
        }
        // Gives slots with no matching rows an empty table, so callers never see a leftover or
        // null slot.
        for(int l=0;l<=2;l++) {
            if(!statusUsed[l]) {
                _tStatus[l]=new Hashtable();
            }
        }
        
    	trace.trace(Trace.TL4, "<<< getWaitRegPausTargets");
        return;
	}									 


    /**
     * Creates the in-memory instance of a plan for one recursion and writes its plan, activity and
     * target status rows. Targets are resolved once at plan level when the plan has a targets
     * spec, unless its computation is "a". Otherwise each activity resolves its own. PENDING and
     * COMMITTED checkpoint markers bracket the plan and each activity. Activities whose IDs are in
     * insertedActivityIds are not written again; their stats are reloaded instead. The finished
     * instance is put into activePlans and the plan's local target cache is discarded.
     */
    public ActivityPlanInstance generateStatus(ActivityPlan plan, int _recNum, boolean restart, boolean needToInsertActivityPlanStatus,java.util.List insertedActivityIds) throws Exception
    {
        
    	Vector targets=null;
        boolean createNewTargetList;
        boolean createNewTargetListAct;
        int targetsType=-1;
        int targetsCount=0;
        int allHolder=0;
        trace.trace(Trace.TL4, ">>> generateStatus");
        trace.trace(Trace.TL4, new StringBuffer().append("Generating status for plan \"").append(plan.getName()).append("\" with recursion number ").append(_recNum).toString());
        ActivityPlanInstance planInstance = new ActivityPlanInstance(plan, _recNum, 0);
        java.util.Date startTime = new java.util.Date();
        Counter c=null;
        // On restart there is no counter, so only the explicit commits below run, and the target
        // inserts receive a null counter.
        if(!restart) {
            c=new Counter(MAX_DB_OPS);
        }
        trace.trace(Trace.TL4, new StringBuffer().append("commit_interval is:").append(MAX_DB_OPS).toString());
        // Recursion 0 is timed from the plan's start-not-before date; later recursions from the
        // current time.
        if(_recNum == 0)
        {
            planInstance.setTimeReference(plan.getStartNotBefore());
            planInstance.setStartTime(plan.getStartNotBefore());
        } else
        {
            planInstance.setTimeReference(startTime);
            planInstance.setStartTime(startTime);
        }
        // A plan submitted paused starts in status 5 with previous status 0. The same values are
        // applied to each activity below.
        if(plan.isSubmittedPaused())
        {
            planInstance.setStatus(5);
            planInstance.setPreviousStatus(0);
        }
        // When the caller has already inserted the plan-status row, both it and the plan's PENDING
        // marker are skipped.
        if(needToInsertActivityPlanStatus) {
            db_.insert_ACT_PLAN_STATUS(planInstance);
            PlanCheckpointHelper.insertMarkerForPlan(db_, plan.getPlanID(), _recNum, "PENDING");
        } else {
            trace.trace(Trace.TL4, "Plan status already inserted.");
        }
        
        // Non-recursive plans always resolve targets dynamically; recursive ones follow their
        // frequency info.
        boolean dynamic = true;
        if(plan.isRecursive())
            dynamic = plan.getFreqInfo().isTargetResolutionDynamic();

        // Plan-level resolution is turned off only when the plan has a targets spec and its
        // computation is "a".
        boolean resolveTargetsAtPlanLevel=true;
        if(plan.getTargetsSpecs() != null && plan.getTargetsComputation() != null && "a".equals(plan.getTargetsComputation()))
            resolveTargetsAtPlanLevel=false;
        

        // Records whether the plan carries a targets spec. When it does, the targets found here
        // are shared by every activity instead of being reset per activity.
        if(plan.getTargetsSpecs() != null) {
            createNewTargetList = true;
        } else {
            createNewTargetList = false;
        }
        
        Vector cachedTargetStatuses=null;
        
        // Resolved once before the loop. When the local cache already holds statuses, only their
        // count is taken and targets is not resolved.
        if(resolveTargetsAtPlanLevel) {    
            if(plan.getTargetsSpecs()!=null) {
                trace.trace(Trace.TL4, "Resolving targets at plan level");
                targetsType=plan.getTargetResourceType();

                if(CACHE_LOCAL_TARGET_INFO) {
                    cachedTargetStatuses=plan.getTargetCache().getTargetStatusList();
                }
                
                // With CACHE_LOCAL_TARGET_INFO off, cachedTargetStatuses stays null and targets
                // are always resolved.
                if(cachedTargetStatuses==null || cachedTargetStatuses.size()==0) {
                    targets = resolveTargets(plan, null, dynamic, true);
                    targetsCount=targets!=null?targets.size():0;
                } else {
                    targetsCount=cachedTargetStatuses.size();
                }
            }
        }

        Enumeration ee = plan.getActivities();
        
        while(ee.hasMoreElements()) 
        {
            // Without a plan-level spec, each activity starts with no targets and a zero count, so
            // one activity's targets never carry over to the next.
            if(!createNewTargetList) {
                targets=null;
                targetsCount=0;
            }
            
            createNewTargetListAct = true;
            
            
            Activity act =  (Activity)ee.nextElement();

            ActivityInstance inst;
            
            trace.trace(Trace.TL4, new StringBuffer().append("Adding activity instance ").append(act.getName()).append(", id:").append(act.getActivityID()).toString());
            inst = new ActivityInstance(act, _recNum);
            
            if(plan.isSubmittedPaused()){
                inst.setStatus(5);
                inst.setPreviousStatus(0);
            }
            planInstance.addActivityInstance(inst);
            
            // The contains check uses an Integer of the activity ID, so insertedActivityIds must
            // hold Integer objects.
            if(!insertedActivityIds.contains(new Integer(act.getActivityID()))) {
                db_.insert_ACTIVITY_STATUS(inst);
                PlanCheckpointHelper.insertMarkerForActivity(db_, plan.getPlanID(), _recNum, act.getActivityID(), "PENDING");
                // Commits early when the shared counter reaches its interval, which keeps large
                // plans from building one huge transaction.
                if(c!=null && c.decrement()) {
                    db_.commit();
                }
                
                // Computation "a" defers target resolution to activity execution. The plan's
                // setting applies when it has a spec; otherwise the activity's own setting
                // applies.
                if((createNewTargetList && "a".equals(plan.getTargetsComputation())) || (!createNewTargetList && "a".equals(act.getTargetsComputation())))
                {
                    trace.trace(Trace.TL4, "Targets computation at activity Execution");
                    createNewTargetListAct = false;
                }
                
                // Activity-level resolution happens only when the plan has no spec and the
                // activity did not defer.
                if(createNewTargetList==false && createNewTargetListAct) {
                    targetsType=act.getTargetResourceType();
                    if(CACHE_LOCAL_TARGET_INFO) {
                        cachedTargetStatuses=plan.getTargetCache().getTargetStatusList();
                    }
                    if(cachedTargetStatuses==null || cachedTargetStatuses.size()==0) {
                        targets = resolveTargets(plan, act, dynamic, false);
                        targetsCount=targets!=null?targets.size():0;
                    } else {
                        targetsCount=cachedTargetStatuses.size();
                    }
                }
                inst.targetStats = new ExecutionStats();

                // A null targets list logs AMN0088 and sends a failure report; an empty list sends
                // a success report.
                if(createNewTargetListAct==true)
                {
                    if(targets == null) {
                        Object args[] = new Object[2];
                        args[0] = act.getName();
                        args[1] = plan.getName();
                        log.log("AMN0088", args);
                        CommandHandler.sendFailureReport(inst);
                    } else if(targets.size() == 0) {
                        CommandHandler.sendSuccessReport(inst);
                    }
                }

                // Target rows are written only when there is a positive count. The number written
                // becomes the held count for paused plans or the waiting count otherwise.
                if(targetsCount>0) {
                    allHolder=generateTargetsStatus(plan, act, _recNum,targets,targetsType,c);
                    trace.trace(Trace.TL4, "setting targetStats");    
                    if(plan.isSubmittedPaused())
                    {
                        inst.targetStats.setHeldCount(allHolder);
                    } else
                    {
                        inst.targetStats.setWaitingCount(allHolder);
                    }
                }
                // The COMMITTED marker is written before this commit, so it lands in the same
                // transaction as the activity's remaining rows.
                PlanCheckpointHelper.insertMarkerForActivity(db_, plan.getPlanID(), _recNum, act.getActivityID(), "COMMITTED");
                db_.commit();
            } else {
                // Already-inserted activities rebuild their targetStats from the database instead
                // of generating new rows.
                trace.trace(Trace.TL4, new StringBuffer().append("Activity status alredy inserted for activity with id: ").append(act.getActivityID()).toString());
                inst.targetStats = new ExecutionStats();
                inst.targetStats.reloadActivityStats(inst,db_);
            }
            planInstance.addActivityInstance(inst);      
            trace.trace(Trace.TL5, "Added activity instance to activity plan in memory");
        }

        // The plan's COMMITTED marker goes in after every activity has been handled.
        PlanCheckpointHelper.insertMarkerForPlan(db_, plan.getPlanID(), _recNum, "COMMITTED");
        db_.commit();

        // Registered only after the final commit, so activePlans never holds a plan whose rows
        // failed to commit.
        activePlans.put(planInstance.getPlan().getPlanID(), planInstance);
        trace.trace(Trace.TL5, "purging local cache");
        // The local cache has served every activity of this plan and is discarded here.
        plan.getTargetCache().discardLocalCache();
        trace.trace(Trace.TL4, "<<< generateStatus");
        return planInstance;
    }
    /**
     * Returns the listed activity instances and their restartable targets to waiting and updates
     * the plan's status to match. Each activity is handled under its own lock, committed on its
     * own, and rolled back in memory through TransactionalParameters if anything fails. When
     * targetFilters is not empty, entry k limits which targets activity k restarts.
     */
    public ActivityPlanInstance resetStatus(ActivityPlanInstance inst_, Vector actsToBeReset, Vector targetFilters) throws Throwable
    {
        trace.trace(Trace.TL5, ">>> resetStatus");
        String planId_ = inst_.getPlan().getPlanID();
        int changes = 0;
        int waitingActs = actsToBeReset.size();
        boolean containsTargetInfo;
        Hashtable onlyThese;
        // targetFilters must then run parallel to actsToBeReset, one Hashtable per activity, read
        // by the same index k.
        if(targetFilters.size() != 0)
            containsTargetInfo = true;
        else
            containsTargetInfo = false;
        trace.trace(Trace.TL5, new StringBuffer().append("forTargets is ").append(containsTargetInfo).append(", restartable size is ").append(actsToBeReset.size()).toString());
        ActivityInstance currInst = null;
        for(int k = 0; k < actsToBeReset.size(); k++)
        {
            currInst = (ActivityInstance)actsToBeReset.elementAt(k);
            Object obj = currInst;
            // Locking the activity instance keeps other code that locks on it from changing its
            // counters during the reset.
            synchronized(obj)
            {
                // Captures the plan and activity state so a failure at any step can restore them
                // in memory before the error is rethrown.
                TransactionalParameters tp=new TransactionalParameters(inst_,currInst);
                try {
                    
                    // An activity with no target counters has never had target rows generated, so
                    // they are created first.
                    if(currInst.targetStats.getTotalCount() == 0)
                    {
                        trace.trace(Trace.TL5, "Need to generate status for the Activity");
                        // isPaused reads only this plan flag, so clearing it makes the generated
                        // targets waiting rather than held. The flag stays cleared on the plan
                        // afterwards.
                        inst_.getPlan().setSubmittedPaused(false);
                        generateActivityTargetsStatus(inst_.getPlan(), currInst, inst_.getRecursionNumber());
                    }
                    // Activities whose targets have all succeeded are not touched; they are
                    // counted through waitingActs below.
                    if(currInst.targetStats.getSuccessCount() < currInst.targetStats.getTotalCount())
                    {
                        if(containsTargetInfo)
                            onlyThese = (Hashtable)targetFilters.elementAt(k);
                        else
                            onlyThese = null;
                        trace.trace(Trace.TL5, new StringBuffer().append("new status for ").append(currInst.getActivity().getName()).append(" to WAITING").toString());
                        currInst.setPreviousStatus(currInst.getStatus());
                        currInst.setStatus(0);
                        if(!containsTargetInfo)
                        {
                            // Without filters every failed, deleted and canceled-by-condition
                            // target becomes waiting. For example, waiting 2, deleted 1, canceled
                            // 0 and failed 3 give waiting 6, with the other three counters set to
                            // zero.
                            currInst.targetStats.setWaitingCount(currInst.targetStats.getWaitingCount() + currInst.targetStats.getDeletedCount() + currInst.targetStats.getCanceledByCondCount() + currInst.targetStats.getFailedCount());
                            currInst.targetStats.setDeletedCount(0);
                            currInst.targetStats.setCanceledByCondCount(0);
                            currInst.targetStats.setFailedCount(0);
                        }
                        // Restartable targets are read from the database after the counters
                        // change, limited by onlyThese when a filter is given.
                        Hashtable targetsWithStatus = getRestartableTargets(currInst.getActivity().getPlanID(), currInst.getActivity().getActivityID(), currInst.getRecNumber(), onlyThese);
                        Hashtable restartableTargets = (Hashtable)targetsWithStatus.get(new Integer(12));
                        if(containsTargetInfo)
                        {
                            // With a filter the waiting count becomes the number of restartable
                            // targets, and each status counter drops by the number of its targets
                            // being restarted.
                            currInst.targetStats.setWaitingCount(restartableTargets.size());
                            Hashtable oldTargets = (Hashtable)targetsWithStatus.get(new Integer(3));
                            currInst.targetStats.setDeletedCount(currInst.targetStats.getDeletedCount() - oldTargets.size());
                            oldTargets = (Hashtable)targetsWithStatus.get(new Integer(7));
                            currInst.targetStats.setFailedCount(currInst.targetStats.getFailedCount() - oldTargets.size());
                            oldTargets = (Hashtable)targetsWithStatus.get(new Integer(4));
                            currInst.targetStats.setCanceledByCondCount(currInst.targetStats.getCanceledByCondCount() - oldTargets.size());
                        }
                        trace.trace(Trace.TL3, new StringBuffer().append("Number of restartable targets is ").append(targetsWithStatus.size()).toString());
                        String targetName = null;
                        Enumeration enu = restartableTargets.elements();
                        do
                        {
                            if(!enu.hasMoreElements())
                                break;
                            targetName = (String)enu.nextElement();
                            trace.trace(Trace.TL5, new StringBuffer().append("Updating state for target ").append(targetName).toString());
                            // Every restartable target row is set back to status 0 and previous
                            // status 0, with its optional fields cleared.
                            db_.updateTargetStatus(currInst.getActivity().getPlanID(), currInst.getActivity().getActivityID(), currInst.getRecNumber(), targetName, 0, 0, null, null, null, 0);
                        } while(true);
                        // Then the activity's status row is written and its operation ID cleared,
                        // before the commit for this activity.
                        db_.updateActivityStatus(currInst.getActivity().getPlanID(), currInst.getActivity().getActivityID(), currInst.getRecNumber(), currInst.getStatus(), currInst.getPreviousStatus());
                        db_.updateActivityOperationId(currInst.getActivity().getPlanID(), currInst.getActivity().getActivityID(), currInst.getRecNumber(), null);
                        changes++;
                        db_.commit();
                    } else
                    {
                        trace.trace(Trace.TL5, "all the targets of the activity are in status success");
                        // An activity with every target successful stays as it is and is taken off
                        // the count of waiting activities.
                        waitingActs--;
                    }
                } catch(Throwable _ex) {
                    tp.rollback(inst_,currInst);

                    throw _ex;
                    
                }

            }
        }

        // A second snapshot covers only the plan-level counters and status.
        TransactionalParameters tp=new TransactionalParameters(inst_, null);
        
        try {
            if(changes > 0)
            {
                // The plan returns to WAITING only when every entry is now waiting. For example,
                // total 5, waiting 2 and 3 reset activities gives 5 equal to 5, so WAITING; any
                // mismatch gives STARTED.
                if(inst_.entriesStats.getTotalCount() == inst_.entriesStats.getWaitingCount() + waitingActs)
                {
                    trace.trace(Trace.TL3, "Updating Status to WAITING...");
                    db_.updatePlanStatus(planId_, inst_.getRecursionNumber(), null, null, 0, 0);
                    inst_.setStatus(0);
                    inst_.setPreviousStatus(0);
                } else
                {
                    trace.trace(Trace.TL3, "Updating Status to STARTED...");
                    db_.updatePlanStatus(planId_, inst_.getRecursionNumber(), null, null, 1, 0);
                    inst_.setStatus(1);
                    inst_.setPreviousStatus(0);
                }
            }
            // Runs even when no activity changed: deleted and failed entries are folded into
            // waiting and both set to zero.
            inst_.entriesStats.setWaitingCount(inst_.entriesStats.getWaitingCount() + inst_.entriesStats.getDeletedCount() + inst_.entriesStats.getFailedCount());
            inst_.entriesStats.setDeletedCount(0);
            inst_.entriesStats.setFailedCount(0);
        } catch(Throwable _ex) {
            tp.rollback(inst_, null);
            throw _ex;
        }
       
        // Commits the plan status and re-registers the instance under its plan ID.
        db_.commit();         
        activePlans.put(inst_.getPlan().getPlanID(), inst_);
        
        trace.trace(Trace.TL5, "<<< resetStatus");
        return inst_;
    }

    
    /**
     * Writes recursion type 6 for the plan in the database only; no in-memory plan is touched.
     */
    public void stopRecursion(String planId_)
    throws Exception
    {
        final int STOP_RECURSION = 6;
        
        db_.updateFrequencyInformation(planId_, STOP_RECURSION);
    }

    /**
     * The in-memory frequency info is set before the database write. If the write fails, the error
     * is traced and rethrown while the plan object keeps the new info.
     */
    public void stopRecursion(ActivityPlan plan_, FrequencyInformation info_)
    throws Exception
    {
        
        plan_.setFreqInfo(info_);
        
        try {
            db_.updateFrequencyInformation(plan_.getPlanID(), info_.getRecursionType());
        } catch(Exception e) {
            trace.trace(Trace.TL1, new StringBuffer().append("Exception ").append(e).append(" updating freq info for plan ").append(plan_.getName()).toString());
            throw e;
        }
    }

    /**
     * Removing an ID that is not present is a no-op. The catch traces any exception from remove,
     * such as one raised for a null ID.
     */
    public void removeActivePlan(String id_)
    {
        try
        {
            activePlans.remove(id_);
        }
        catch(Exception e)
        {
            trace.trace(Trace.TL2, new StringBuffer().append("plan ").append(id_).append(" not in active plan hashtable").toString());
        }
    }

    /**
     * Holds one plan-status row: plan ID, recursion number and the chosen timestamp. ClearDataBase
     * reads every row into these before it starts deleting and committing.
     */
    private class ClearDBHelper {

        private java.lang.String planID_         = null;
        private int              recNum_         = 0;
        private java.util.Date   timeStamp_      = null;

        public ClearDBHelper(java.lang.String planId, int recNum, java.util.Date timeStempValue)
        {
            planID_       = planId;
            recNum_       = recNum;
            timeStamp_    = timeStempValue;
        }

        public java.lang.String getPlanID()
        {
            return planID_;
        }

        public int getRecNum()
        {
            return recNum_;
        }
        public java.util.Date getTimeStamp()
        {
            return timeStamp_;
        }
                
    }
    
    
    /**
     * Purges plan-status rows older than a cutoff, then removes plans left with no status rows
     * unless their recursion type is 1 to 4, then removes plans returned by the zombie query. Each
     * deletion step commits on its own. _set_Type_Date chooses the timestamp compared: 1 for
     * START_TIME, 2 for COMPLETION_TIME.
     */
    public void ClearDataBase(int _set_Type_Date, int _set_Days_Older, BitSet filter) throws Exception
    {
        final String START_TIME = "START_TIME";
        final String COMPLETION_TIME = "COMPLETION_TIME" ;
        final int START_TIME_VALUE = 1;
        final int COMPLETION_TIME_VALUE = 2;
        boolean ok=true;
        int i=0;
        while(i<=9 && ok) {
            ok=filter.get(i);
            i++;
        }
        String dateType_ = "";
        // Any other value leaves an empty column name, which is then passed to getTimestamp.
        if(_set_Type_Date == START_TIME_VALUE) {
            dateType_ = START_TIME;
        } else if(_set_Type_Date == COMPLETION_TIME_VALUE) {
            dateType_ = COMPLETION_TIME;
        }

        Hashtable plansToRemove = new Hashtable();
        // The cutoff is midnight at the end of the day _set_Days_Older days ago, because a lenient
        // Calendar rolls hour 24 into the next day. For example, with 3 days on day D, the cutoff
        // is 00:00:00 on D-2, so rows dated D-3 or earlier go. Milliseconds are left as they were.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.add(Calendar.DATE, -_set_Days_Older);
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        java.util.Date fineErrore = cal.getTime();
 
        trace.trace(Trace.TL5, new StringBuffer().append("Plans to Remove with set Filter Parameters: typeDate ").append(dateType_).append("; older than ").append(_set_Days_Older).append("; BitSet ").append(filter).toString());
        // The BitSet passed to the query selects which plan statuses are considered.
        ResultSet actsResultSet = db_.queryPlanStatusByStatus(filter);

        // Every row is read into helpers first, so the deletes and commits below run only after
        // this result set is fully consumed.
        ArrayList list=new ArrayList(256);
        while(actsResultSet.next()) 
        {
            list.add(new ClearDBHelper(actsResultSet.getString("PLAN_ID"),actsResultSet.getInt("REC_NUM"),actsResultSet.getTimestamp(dateType_)));
        }

        trace.trace(Trace.TL4, "PlansSubmitted performed");
        java.lang.String planID = null;
        int recNum = 0;
        trace.trace(Trace.TL4, new StringBuffer().append("date to compare before that removing plans :").append(fineErrore).toString());
        for (Iterator it=list.iterator(); it.hasNext(); ) {
            ClearDBHelper helper=(ClearDBHelper)it.next();
            
            Object obj = (Object) helper.getTimeStamp();
            trace.trace(Trace.TL5, new StringBuffer().append("planID ").append(helper.getPlanID()).append(" ").append(dateType_).append(" : ").append(helper.getTimeStamp()).toString());                
            // Rows with a null timestamp are never deleted.
            if((obj != null) && (((java.util.Date) obj).before(fineErrore))) {
                planID = helper.getPlanID();
                recNum = helper.getRecNum();
                Object args1[] = new Object[2];
                args1[0] = planID;
                args1[1] = new Integer(recNum);
                // The first deletion pass for this recursion, committed at once and logged as
                // AMN0096 with plan ID and recursion number.
                db_.deletePlanStatus(planID, recNum, true, false);
                db_.commit();
                trace.trace(Trace.TL5, new StringBuffer().append("Plan Removed in ACT_PLAN_STATUS: planID= ").append(planID).append(" REC_NUM= ").append(recNum).toString());
                log.log("AMN0096", args1);
                // Groups the purged recursion numbers by plan, so the second pass and the plan
                // check run once per plan.
                java.util.Vector rn=(Vector)plansToRemove.get(planID);
                if(rn==null) {
                    trace.trace(Trace.TL5, new StringBuffer().append("planID").append(planID).append(" not found in vector, create vector").toString());
                    rn=new Vector();
                }
                rn.add(new Integer(recNum));
                plansToRemove.put(planID,rn);
            }
        }
        trace.trace(Trace.TL4, "Plans Removed performed");
        ResultSet actsResultStatusSet = null;
        for(Enumeration e=plansToRemove.keys(); e.hasMoreElements();) {
            planID=(String)e.nextElement();
            Vector rn=(Vector)plansToRemove.get(planID);
            for(int k=0; k<rn.size(); k++) {
                trace.trace(Trace.TL4, new StringBuffer().append("Removing status for ").append(planID).append(" recNum ").append(((Integer)rn.elementAt(k))).toString());
                // The second deletion pass for each purged recursion, using the opposite pair of
                // flags.
                db_.deletePlanStatus(planID, ((Integer)rn.elementAt(k)).intValue(), false, true);
            }
            // The plan row itself is removed only when no status rows remain for the plan.
            actsResultStatusSet = db_.queryPlanStatus(planID);
            trace.trace(Trace.TL5, new StringBuffer().append("Plan To CHECK in ACTIVITY_PLAN: planID= ").append(planID).toString());
            if(!actsResultStatusSet.next()) {
                actsResultSet = db_.getPlan(planID);
                if(actsResultSet.next()) {
                    int recType_=DBInterface.getRecType(actsResultSet);
                    // Recursion types 1 to 4 are kept, as the trace says, because they are
                    // recursive. Any other type deletes the plan and logs AMN0097 with its name.
                    if(recType_ !=1 &&
                       recType_ !=2 &&
                       recType_ !=3 &&
                       recType_ !=4) {
                        Object args1[] = new Object[1];
                        args1[0] = DBInterface.getName(actsResultSet);
                        db_.delete_ACTIVITY_PLAN(planID);
                        trace.trace(Trace.TL5, new StringBuffer().append("Plan with planID= ").append(planID).append("  removed in ActivityPlan").toString());
                        log.log("AMN0097", args1);
                    } else {
                        trace.trace(Trace.TL5, new StringBuffer().append("Plan with planID= ").append(planID).append("  NOT removed in ActivityPlan because recursive").toString());
                    }
                } else {
                    
                    trace.trace(Trace.TL5, "PlanToCheck empty");
                }
            }
            // Commits once per plan, after its second-pass deletes and any plan removal.
            db_.commit(); 
        } //end FOR

        // Zombie cleanup never stops the purge: IDs are collected first, each is deleted and
        // committed on its own, and any failure is traced and swallowed.
        try {
            trace.trace(Trace.TL4, "Removing zombie plans...");
            ResultSet rs=db_.queryZombiePlans();
            List l=new ArrayList(64);
            String zombieId;
            while(rs.next()) {
                zombieId=rs.getString("PLAN_ID");
                trace.trace(Trace.TL4, new StringBuffer().append("Found zombie plan:").append(zombieId).toString());
                l.add(zombieId);
            }
            for (Iterator it=l.iterator();it.hasNext();) {
                zombieId=(String)it.next();
                db_.delete_ACTIVITY_PLAN(zombieId);
                db_.commit();
            }
        } catch (Throwable t) {
            trace.printStackTrace(Trace.TL3,"Unable to remove zombie plans:",t);
        }
        return;
    }

    /**
     * Writes status rows for endpoint targets grouped by region key, asking each region's endpoint
     * manager for each endpoint's last gateway in blocks of up to 500 labels. Names are sent
     * without any "#" suffix and mapped back to their full form for storage. Rows are deduplicated
     * by target ID, inserted once per region, and the total inserted is returned. epTargets must
     * hold a vector for every key of epManagers.
     */
    private int setEpTargetsInfo(Hashtable epTargets,Hashtable targetNameToId,Hashtable epManagers, Hashtable gatewayOids,ActivityPlan plan, Activity activity, int recNum, boolean useCache_, Counter c) throws Exception
    {
    	trace.trace(Trace.TL4, ">>> setEpTargetsInfo");
        int count = 0;
        String key = null;
        org.omg.CORBA.Object value = null;
        Vector currTargets = null;
        TargetStatus si = null;
        Orb orb_ = (Orb)Orb.init();
        // Target ID to status for the current region; cleared after each region's insert.
        Hashtable target2TargetStatusHash=new Hashtable(500); //usato per inserire i target rintracciati
        for(Enumeration keys = epManagers.keys(); keys.hasMoreElements();)
        {
            key = (String)keys.nextElement();
            value = (org.omg.CORBA.Object)epManagers.get(key);
            Engine edmEngine=EpMgrHelper.narrow(value);
            currTargets = (Vector)epTargets.get(key);
            // Regions with no targets are skipped without calling their manager.
            if(currTargets.size() == 0)
                continue;
            trace.trace(Trace.TL4, new StringBuffer().append("ep targets are ").append(currTargets.size()).toString());
            String currTargetAr[] = new String[currTargets.size()];
            Hashtable fullEPnames = new Hashtable(2 * currTargets.size());
            int startIdx=0;
            int blockLength=500;
            String currentBlock[];
            int actualLength;
            int len=currTargets.size();
            int i;
            // Labels are sent with any text from the first "#" removed. fullEPnames maps the short
            // label back to the original. For example, "ep1#x" is sent as "ep1" and stored as
            // "ep1#x".
            for(i = 0; i < currTargets.size(); i++)
            {
                String tmpName = (String)currTargets.elementAt(i);
                int pos = tmpName.indexOf('#');
                if(pos != -1)
                {
                    fullEPnames.put(tmpName.substring(0, pos), tmpName);
                    tmpName = tmpName.substring(0, pos);
                }
                currTargetAr[i] = tmpName;
            }

            trace.trace(Trace.TL4, "Starting getting ep info:");
            EndpointCacheItemListHolder out_value=null;
            Engine edmEngineForCurrentSlice=edmEngine;
            // Walks currTargetAr in slices: startIdx is the next unsent label, len how many
            // remain, and blockLength the current slice size.
            while(len>0) {
                actualLength=blockLength;
                boolean singleTarget=false;
                if(len<blockLength) {
                    actualLength=len;
                }
                
                
                
                currentBlock = new String[actualLength];
                
                System.arraycopy(currTargetAr, startIdx, currentBlock, 0, actualLength);
                out_value = new EndpointCacheItemListHolder();
                try {
                    
                    trace.trace(Trace.TL4, new StringBuffer().append("Getting ep info from EndpointManager for ").append(actualLength).append(" targets...").toString());
                    edmEngineForCurrentSlice.get_endpoints_by_label(currentBlock, out_value);
                    trace.trace(Trace.TL4, "Got endpoints by label.");
                    startIdx+=actualLength;
                    len-=actualLength;
                } catch(Exception e) {

                    // Only an ExNotFound error is tolerated. Any other failure logs AMN0119 with
                    // activity and plan name and aborts the whole method.
                    if(e.toString().indexOf("SysAdminException::ExNotFound") == -1)
                    {
                        
                        trace.trace(Trace.TL2, new StringBuffer().append("Unable to get endpoints by Target List: ").append(e).toString());
                        Object args[] = new Object[2];
                        args[0] = activity.getName();
                        args[1] = plan.getName();
                        log.log("AMN0119", args);
                        throw e;
                    }
                    
                    // When a multi-label block has an unknown label, the same slice is retried one
                    // label at a time, because startIdx was not advanced. Block size stays 1 until
                    // an unknown single label resets it.
                    if(actualLength!=1) {
                        singleTarget =false;    
                        blockLength=1;
                        trace.trace(Trace.TL3, new StringBuffer().append("Endpoint not found in block (").append(actualLength).append(" endpoints), looking one-by-one").toString());
                        continue;
                    } else {
                        singleTarget=true;
                    }
                    trace.trace(Trace.TL3, new StringBuffer().append("Endpoint not found in block: ").append(currentBlock[0]).toString());
                    Object args[] = new Object[1];
                    args[0] = new StringBuffer().append(plan.getName()).append(": ").append(currentBlock[0]).toString();
                    log.log("AMN0087", args);
                    // An unknown single label is logged as AMN0087 and skipped by one position,
                    // but still gets a row below with gateway "-----". For example, with [a,b,c]
                    // and b unknown, the block of 3 fails, a succeeds alone, b fails alone and is
                    // stored with "-----", and c is then sent as a block of 1.
                    startIdx++;
                    len--;
                    blockLength=500;
                }

                EndpointCacheItem ep_cache_item = null;
                int j=0;
                int currLen=0;                
                if(singleTarget) {
                    currLen=1;
                } else {
                    // On success the row count is however many items the manager returned, which
                    // may differ from the number of labels sent.
                    currLen=out_value.value.length;
                }
                
                for(j = 0; j < currLen; j++)
                {
                    trace.trace(Trace.TL4, new StringBuffer().append("out_value_length=").append(currLen).toString());
                                       
                    java.lang.String currentName;
                    if(singleTarget==false) {
                        ep_cache_item=out_value.value[j];
                        currentName=ep_cache_item.name;
                    } else {
                        currentName=currentBlock[0];
                    }
                    
                    String ename = (String)fullEPnames.get(currentName);
                    if(ename == null) {
                        ename = currentName;
                    }
                    String gatewayName="-----";
                    if(!singleTarget) {
                        // The gateway reference is stringified and given the
                        // "#TMF_Gateway::Gateway#" suffix when it lacks it, so it matches the keys
                        // of gatewayOids. A miss is stored as "-----".
                        String _tempOid = orb_.object_to_string(ep_cache_item.data.last_gateway);
                        if(_tempOid.indexOf("#TMF_Gateway::Gateway#") == -1)
                        {
                            _tempOid = _tempOid.concat("#TMF_Gateway::Gateway#");
                        }
                        trace.trace(Trace.TL4, new StringBuffer().append("Got gw: ").append(_tempOid).toString());
                        gatewayName = (String)gatewayOids.get(_tempOid);
                        if(gatewayName == null)
                        {
                            trace.trace(Trace.TL2, "Unable to get gateway label. Try to continue...");
                            gatewayName = "-----";
                        }
                    }
                    // The target ID is looked up under the full name, so targetNameToId must be
                    // keyed the same way the caller stored it.
                    java.lang.String targetId=(String)targetNameToId.get(ename);
                    trace.trace(Trace.TL4, new StringBuffer().append("target name is: ").append(ename).toString());
                    trace.trace(Trace.TL4, new StringBuffer().append("target id name is: ").append(targetId).toString());
                    trace.trace(Trace.TL4, new StringBuffer().append("gateway name is ").append(gatewayName).toString());
                    si = new TargetStatus(plan.getPlanID(), activity.getActivityID(), recNum, ename, targetId, gatewayName, 1);
                    if(isPaused(plan, activity))
                    {
                        si.setStatus(5);
                        si.setPreviousStatus(0);
                        
                    } else
                    {
                        
                        si.setStatus(0);
                        si.setPreviousStatus(0);
                    }
                    // A repeated target ID replaces the stored status, while the local and global
                    // caches receive only the first status for that ID.
                    if(target2TargetStatusHash.put(targetId,si)==null) {
                        TargetCache tc=plan.getTargetCache();
                        
                        if(useCache_) {
                            tc.addTargetStatus(si);
                        }
                        if(CACHE_GLOBAL_TARGET_INFO) {
                            TargetCache.putCachedTargetStatus(ename,si);
                        }
                        
                    }
                }
            }
            try {
                trace.trace(Trace.TL4, "Inserting target status in DB");
                // One batch insert per region uses the shared counter. Any failure is traced and
                // rethrown as a plain Exception carrying the original's text.
                TargetStatus[] tmp=(TargetStatus[])target2TargetStatusHash.values().toArray(new TargetStatus[0]);
                db_.insert_ACT_STATUS_TARGET(tmp, c); 
                trace.trace(Trace.TL4, "Inserted target status in DB");
            } catch(Throwable e) {
                trace.printStackTrace(Trace.TL1, "Exception inserting target status in DB.", e);
                throw new Exception(e.toString());
            }
            // Counts rows actually inserted, so duplicates by ID are counted once.
            count+=target2TargetStatusHash.size();
            target2TargetStatusHash.clear();
        }
        trace.trace(Trace.TL4, new StringBuffer().append("target size : ").append(count).toString());
        trace.trace(Trace.TL4, "<<< setEpTargetsInfo");
        return count;
    }

    /**
     * Writes endpoint status rows without contacting any endpoint manager, using "-----" as every
     * gateway. All regions are collected into one table keyed by target ID and inserted in one
     * batch at the end, and the number of distinct IDs is returned.
     */
    private int setEpTargetsInfoWithoutGatewayInfo(Hashtable epTargets,Hashtable targetNameToId,ActivityPlan plan, Activity activity, int recNum, boolean useCache_, Counter c) throws Exception
    {
        trace.trace(Trace.TL4,">>>>setEpTargetsInfoWithoutGatewayInfo");
    	Hashtable target2TargetStatusHash=new Hashtable(500);
        int count=0;
        for(Enumeration keys = epTargets.keys(); keys.hasMoreElements();)
        {
            Vector currTargets = (Vector)epTargets.get((String)keys.nextElement());
            trace.trace(Trace.TL4, new StringBuffer().append("ep targets are ").append(currTargets.size()).toString());
            if(currTargets.size() == 0)
                continue;

            int i = 0;
            while(i < currTargets.size()) 
            {
                String tname = (String)currTargets.elementAt(i);
                trace.trace(Trace.TL4, new StringBuffer().append("found target ").append(tname).toString());
                
                
                // If the full name has no ID, the part before the first "#" is tried. When that
                // part is used, it also becomes the name stored in the row.
                java.lang.String targetId=(String)targetNameToId.get(tname);
                if(targetId==null) {
                    trace.trace(Trace.TL4, new StringBuffer().append("in epOids not found ").append(tname).toString());
                    int pos=tname.indexOf('#');
                    if(pos != -1)
                    {
                        tname = tname.substring(0, pos);
                        trace.trace(Trace.TL4, new StringBuffer().append("try with").append(tname).toString());
                        targetId=(String)targetNameToId.get(tname);
                    }
                }
                trace.trace(Trace.TL4, new StringBuffer().append("target name is: ").append(tname).toString());
                trace.trace(Trace.TL4, new StringBuffer().append("target id name is: ").append(targetId).toString());
                
                
                // Resource type 1 is passed for endpoint targets, the same value setEpTargetsInfo
                // uses.
                TargetStatus si = new TargetStatus(plan.getPlanID(), activity.getActivityID(), recNum, tname, targetId, "-----", 1);
                if(isPaused(plan, activity))
                {
                    si.setStatus(5);
                    si.setPreviousStatus(0);
                } else
                {
                    si.setStatus(0);
                    si.setPreviousStatus(0);
                }
                // As in setEpTargetsInfo, a repeated ID replaces the stored status, while the
                // caches receive only the first.
                if(target2TargetStatusHash.put(targetId,si)==null) {
                    TargetCache tc=plan.getTargetCache();
                    
                    if(useCache_) {
                        tc.addTargetStatus(si);
                    }
                    if(CACHE_GLOBAL_TARGET_INFO) {
                        TargetCache.putCachedTargetStatus(tname,si);
                    }
                    
                }
                i++;
            }
        }

        // Runs even when every region was empty, so an empty array may be passed to the insert.
        try {
            trace.trace(Trace.TL4, "Inserting target status in DB");
            TargetStatus[] tmp=(TargetStatus[])target2TargetStatusHash.values().toArray(new TargetStatus[0]);
            db_.insert_ACT_STATUS_TARGET(tmp,c); 
            trace.trace(Trace.TL4, "Inserted target status in DB");
        } catch(Throwable e) {
            trace.printStackTrace(Trace.TL1, "Exception inserting target status in DB.", e);
            throw new Exception(e.toString());
        }
        count=target2TargetStatusHash.size();
        target2TargetStatusHash.clear();
        trace.trace(Trace.TL4, new StringBuffer().append("target size : ").append(count).toString());
    	trace.trace(Trace.TL4, "<<<< setEpTargetsInfoWithoutGatewayInfo");
    	return count;
    }

    /**
     * Writes a status row for each target that could not be classified, with "-----" for both
     * target ID and gateway and resource type -1. These statuses may go into the plan's local
     * cache but never into the global one. Expects a non-null vector, because its size is read
     * after the if, and returns that size.
     */
    private int setUnknownTargetsInfo(Vector unknownEpList, ActivityPlan plan, Activity activity, int recNum, boolean useCache_, Counter c)
    throws Exception
    {
    	trace.trace(Trace.TL4, ">>> setUnknownTargetsInfo");
        java.lang.String targetName=null;
        TargetStatus si = null;
        TargetStatus ar[]=null;
        if(unknownEpList != null && unknownEpList.size() > 0)
        {
            ar=new TargetStatus[unknownEpList.size()];
            for(int i = 0; i < unknownEpList.size(); i++)
            {
                targetName = (String)unknownEpList.elementAt(i);
                
                // Each unknown name gets its own row. The array is indexed in step with the input,
                // so duplicates are not merged.
                si = new TargetStatus(plan.getPlanID(), activity.getActivityID(), recNum, targetName,"-----", "-----",-1);
                if(isPaused(plan, activity))
                {
                    si.setStatus(5);
                    si.setPreviousStatus(0);
                } else
                {
                    si.setStatus(0);
                    si.setPreviousStatus(0);
                }
        	    ar[i]=si;
                TargetCache tc=plan.getTargetCache();
                
                if(useCache_) {
                    tc.addTargetStatus(si);
                }
                
            }
            try {
                trace.trace(Trace.TL4, "insert target status in DB");
                db_.insert_ACT_STATUS_TARGET(ar, c);   
                trace.trace(Trace.TL4, "inserted target status in DB");
            }catch(Exception e){
                trace.trace(Trace.TL2, new StringBuffer().append("Got an exception: \"").append(e).append("\" inserting status for target: ").append(targetName).toString());
                throw e;
            }
        }
        trace.trace(Trace.TL4, new StringBuffer().append("target size : ").append(unknownEpList.size()).toString());
        trace.trace(Trace.TL4, "<<< setUnknownTargetsInfo");
        return unknownEpList.size();
    }

    /**
     * Returns the target list for the plan (planLevel true) or for the given activity. Static
     * resolution reads the stored target rows for the spec number; dynamic resolution asks the
     * plan or activity object. Any Throwable is traced and gives null, which callers treat as
     * having no valid targets.
     */
    private Vector resolveTargets(ActivityPlan plan, Activity activity, boolean dynamic, boolean planLevel)
    {
        java.util.Vector result=null;
        TargetsSpecs action =null;
        try {
            if(dynamic == false) {
                trace.trace(Trace.TL4, "Static targets resolution");
                ResultSet rs_ =null;
                if(planLevel) {
                    action = plan.getTargetsSpecs();
                    rs_ = db_.queryPlanTarget(plan, action.getSpecsNum());
                } else {
                    action = activity.getTargetsSpecs();
                    rs_ = db_.queryActivityTarget(activity, action.getSpecsNum());
                }
                result=DBInterface.makeTargets(rs_);
            } else {
                if(planLevel) {
                    result = plan.getTargets();
                } else {
                    result = activity.getTargets(plan);
                }
                  
            }
        }catch(Throwable t){
            // Swallowing the error here means callers log AMN0088 and send a failure report rather
            // than seeing the exception.
            trace.printStackTrace(Trace.TL2, "Got an error trying to reolve targets:", t);
            result=null;
        }
        return result;
    }
    
    /**
     * Writes one status row per device or user entry. Each element is a String[4] holding label,
     * resource ID, manager label and manager OID, in the order calculateTargetsStatus builds them.
     * The resource type is 3, and the statuses may go into the plan's local cache but not the
     * global one. Returns the vector size.
     */
    private int setDvTargetsInfo(Vector targets,ActivityPlan plan,Activity activity,int recNum,boolean useCache_,Counter c) throws Exception
    {
    	
        trace.trace(Trace.TL4, ">>> setDvTargetsInfo");
        TargetStatus tgt_Status=null;
        String params[]=null;
        if(targets != null && targets.size() > 0)
        {
            int i=0;
            int len=targets.size();
            TargetStatus ar[]=new TargetStatus[len];
            trace.trace(Trace.TL4, new StringBuffer().append("Inserting ").append(len).append(" targets.").toString());
            for(Enumeration e=targets.elements();e.hasMoreElements();)
            {
                params=(String[])e.nextElement();
                // Rows are not deduplicated here; the array matches the vector one to one.
                tgt_Status = new TargetStatus(plan.getPlanID(), activity.getActivityID(), recNum, params[0],params[1],params[2],params[3],3);
                if(isPaused(plan, activity))
                {
                    tgt_Status.setStatus(5);
                    tgt_Status.setPreviousStatus(0);
                } else
                {
                    tgt_Status.setStatus(0);
                    tgt_Status.setPreviousStatus(0);
                }
                ar[i++]=tgt_Status; 
                

                TargetCache tc=plan.getTargetCache();
                
                if(useCache_)
                {
                    tc.addTargetStatus(tgt_Status);
                }
                
                        
            }
            // A failed insert is traced and rethrown to the caller.
            try {
                trace.trace(Trace.TL4, "insert target status in DB");
                db_.insert_ACT_STATUS_TARGET(ar,c);
                trace.trace(Trace.TL4, "inserted target status in DB");
                
            } catch(Exception e) {
                String err = new StringBuffer().append("Exception: \"").append(e).append("\" Inserting target status in DB for target: ").append(params).toString();
                trace.trace(Trace.TL2, err);
                throw e;
            }
           
            
        }
        trace.trace(Trace.TL4, new StringBuffer().append("target size : ").append(targets.size()).toString());
        trace.trace(Trace.TL4, ">>> setDvTargetsInfo");
        return targets.size();
    }

    /**
     * Reuses TargetStatus objects taken from the global cache. It sets this plan, activity and
     * recursion and a fresh status on each one, then batch-inserts them. Returns how many were
     * passed in.
     */
    private int setCachedTargetsInfo(Vector targets,ActivityPlan plan,Activity activity,int recNum,boolean useCache_,Counter c) throws Exception
    {
        trace.trace(Trace.TL4, ">>> setCachedTargetsInfo");
        TargetCache tc=plan.getTargetCache();
        if(targets != null && targets.size() > 0)
        {
            int len=targets.size();
            trace.trace(Trace.TL4, new StringBuffer().append("cached target count:").append(len).toString());
            
            for(Enumeration e=targets.elements();e.hasMoreElements();)
            {
                // Each object's fields are overwritten before insert, so the rows carry this
                // activity's identity rather than whatever the object held before.
                TargetStatus ts=(TargetStatus)e.nextElement();
                ts.setActivityID(activity.getActivityID());
                ts.setRecursionNumber(recNum);
                ts.setPlanID(plan.getPlanID());
                
                if(isPaused(plan, activity))
                {
                    ts.setStatus(5);
                    ts.setPreviousStatus(0);
                } else
                {
                    ts.setStatus(0);
                    ts.setPreviousStatus(0);
                }
                
                if(useCache_)
                {
                    tc.addTargetStatus(ts);
                }
                
                        
            }
            try {
                trace.trace(Trace.TL4, "inserting target status[] in DB...");
                // The array holds the same objects just updated, so the insert sees the new IDs
                // and statuses.
                TargetStatus[] ar=(TargetStatus[])targets.toArray(new TargetStatus[0]);
                db_.insert_ACT_STATUS_TARGET(ar,c);
                trace.trace(Trace.TL4, "inserted target status[] in DB");
                
            } catch(Exception e) {
                trace.printStackTrace(Trace.TL2, "Got an exception inserting status for cached targets", e);
                throw e;
            }
        }
        trace.trace(Trace.TL4, new StringBuffer().append("target size : ").append(targets.size()).toString());
        trace.trace(Trace.TL4, "<<< setCachedTargetsInfo");
        return targets.size();
    }
    
    /**
     * Writes managed-node status rows from ObjectLabel entries. Each node's object reference is
     * stringified and used as target ID, with resource type 2 and no gateway. Rows are
     * deduplicated by that ID and inserted in one batch, and the number of distinct IDs is
     * returned.
     */
    private int setMnTargetsInfo(Vector mnTargetList,ActivityPlan plan,Activity activity,int recNum,boolean useCache_, Counter c) 
    throws Exception
    {
    	trace.trace(Trace.TL4, ">>> setMnTargetsInfo");
    	int count=0;
        ObjectLabel tmp = null;
        TargetStatus si = null;        
        if(mnTargetList != null && mnTargetList.size() > 0)
        {
          Orb orb_ = (Orb)Orb.init();
          Hashtable targetStates=new Hashtable(mnTargetList.size());
          String targetId=null;
            for(int i = 0; i < mnTargetList.size(); i++)
            {
                tmp = (ObjectLabel)mnTargetList.elementAt(i);
 
                // The stringified reference serves as both the dedup key and the stored target ID.
                targetId=orb_.object_to_string(tmp.objref);
				si = new TargetStatus(plan.getPlanID(), activity.getActivityID(), recNum, tmp.label,targetId,"-----",2);
				if(isPaused(plan, activity))
				{
				    si.setStatus(5);
				    si.setPreviousStatus(0);
				} else
				{
                    
				    si.setStatus(0);
				    si.setPreviousStatus(0);
				}
				// A repeated OID replaces the stored status, while the caches receive only the
				// first.
				if(targetStates.put(targetId,si)==null) {
				    TargetCache tc=plan.getTargetCache();
				    
				    if(useCache_) {
				        tc.addTargetStatus(si);
				    }
				    if(CACHE_GLOBAL_TARGET_INFO) {
				        TargetCache.putCachedTargetStatus(tmp.label,si);
				    }
				    
				}
            }
            
            try {
                trace.trace(Trace.TL4, "insert target status in DB");
                TargetStatus[] tmp1=(TargetStatus[])targetStates.values().toArray(new TargetStatus[0]);
                db_.insert_ACT_STATUS_TARGET(tmp1,c);
                trace.trace(Trace.TL4, "inserted target status in DB");
            } catch(Exception e) {
                trace.trace(Trace.TL2, new StringBuffer().append("Exception ").append(e.getMessage()).append(" Inserting status for target: ").append(tmp).toString());
                throw e;
            }
            count=targetStates.size();
            targetStates.clear();
            
        }
  	    trace.trace(Trace.TL4, new StringBuffer().append("target size : ").append(count).toString());
    	trace.trace(Trace.TL4, "<<< setMnTargetsInfo");
    	return count;
    }
    
    /**
     * Creates target status rows for one activity instance when none exist yet for that activity
     * and recursion. Targets come from the plan's spec when it has one, otherwise from the
     * activity, and the local cache is reused when allowed. Rows are committed together with a new
     * counter, and a failure rolls back the database before rethrowing. Finally the instance's
     * held or waiting count is set to the number written.
     */
    public void generateActivityTargetsStatus(ActivityPlan plan, ActivityInstance instance_, int recNum)
        throws Exception
    {


        trace.trace(Trace.TL4, ">>> generateActivityTargetsStatus");
        int allHolder=0;
        Vector targets=null;
        int targetType=-1;
        Vector cachedTargetStatus;
        // A fresh counter per call, independent of any counter used by generateStatus.
        Counter counter=new Counter(MAX_DB_OPS);
            // The existence check makes repeated calls for the same activity do nothing.
            if(!db_.isTgtStatusPresent(plan.getPlanID() , instance_.getActivity().getActivityID() , recNum)) {
                
                int targetsHolder=0;
                Activity activity = instance_.getActivity();
                if(plan.getTargetsSpecs() != null) {
                    trace.trace(Trace.TL4, "Resolving targets specified at plan level");
                    targetType=plan.getTargetResourceType();
                    
                    if(CACHE_LOCAL_TARGET_INFO) {
                        cachedTargetStatus=plan.getTargetCache().getTargetStatusList();
                    } else {
                        cachedTargetStatus=null;
                    }
                    // Targets are resolved again when computation is "a", when caching is off, or
                    // when the cache is empty. Otherwise the cached count is used and targets
                    // stays null.
                    if(Activity.getTargetsComputation(plan,instance_.getActivity()).equals("a") || cachedTargetStatus==null || cachedTargetStatus.size()==0) {
                        targets = resolveTargets(plan, null, true, true);
                        // An empty result sends a success report. A null result logs AMN0088 and
                        // sends a failure report; its count is then zero, so no rows are written.
                        if(targets != null && targets.size() == 0)
                        {
                            CommandHandler.sendSuccessReport(instance_);
                        } else if(targets == null)
                        {
                            Object args[] = new Object[2];
                            args[0] = instance_.getActivity().getName();
                            args[1] = plan.getName();
                            trace.trace(Trace.TL1, "No valid targets at plan level");
                            log.log("AMN0088", args);
                            CommandHandler.sendFailureReport(instance_);
                        }
                        targetsHolder=targets!=null?targets.size():0;
                    } else {
                        // With a usable cache, targets stays null and generateTargetsStatus below
                        // takes its statuses from the cache.
                        targetsHolder=cachedTargetStatus.size();
                    }
                } else {
                    targetType=activity.getTargetResourceType();
                    
                    if(CACHE_LOCAL_TARGET_INFO) {
                        cachedTargetStatus=plan.getTargetCache().getTargetStatusList();
                    } else {
                        cachedTargetStatus=null;
                    }
                    
                
                    // The same decision as the plan-level branch, but resolution uses the
                    // activity. Here the count is set only on the resolution path.
                    if(Activity.getTargetsComputation(plan,instance_.getActivity()).equals("a") || cachedTargetStatus==null || cachedTargetStatus.size()==0) {
                        targets = resolveTargets(plan, activity, true, false);
                        if(targets != null && targets.size() == 0)
                        {
                            CommandHandler.sendSuccessReport(instance_);
                        } else if(targets == null)
                        {
                            Object args[] = new Object[2];
                            args[0] = instance_.getActivity().getName();
                            args[1] = plan.getName();
                            trace.trace(Trace.TL1, "No valid targets at plan level");
                            log.log("AMN0088", args);
                            CommandHandler.sendFailureReport(instance_);
                        }
                         targetsHolder=targets!=null?targets.size():0;
                    }
                } 
                try {
                    // Nothing is generated or committed when the count is zero; allHolder then
                    // stays 0.
                    if(targetsHolder > 0) {
                        allHolder=generateTargetsStatus(plan, activity, recNum,targets,targetType,counter);
                        db_.commit();
                    }
                }catch (Exception e) {
                     trace.printStackTrace(Trace.TL1,
                                     "Error in generateActvityTargetsStatus. ", e);
                     // Undoes the uncommitted target inserts before the exception reaches the
                     // caller.
                     db_.rollback();
                     throw e;
                 }
                
                // Runs even when no rows were generated, so a zero count replaces whatever the
                // counter held.
                if(isPaused(plan, instance_.getActivity()))
                {
                    instance_.targetStats.setHeldCount(allHolder);
                } else
                {
                    instance_.targetStats.setWaitingCount(allHolder);
                }
            } else {
                 trace.trace(Trace.TL4, "tgt status already present. Nothing to do");
            }
            trace.trace(Trace.TL4, "<<< generateActivityTargetsStatus");
            return;
        }

    /**
     * Refreshes the stored OID of each named target for the instance's plan and recursion, passing
     * activity ID -1 to the database. With the global cache on, the cache's endpoint list is
     * refreshed first, and each cached status gets the new OID before the row is updated. Targets
     * not in the cache fall back to a remote lookup. The plan's local cache is discarded at the
     * end when local caching is enabled.
     */
    public void updateTargetOidAndCache(ActivityPlan plan, ActivityInstance instance_, String[] targets)
    {
	    trace.trace(Trace.TL4, ">>> updateTargetOidAndCache");
        // Without a global cache, each target is looked up remotely one at a time.
        if(!CACHE_GLOBAL_TARGET_INFO) {
            for(int i = 0; i < targets.length; i++)
            {       
                updateTargetOid(instance_,targets[i],-1);
            }
        } else {
            trace.trace(Trace.TL4, "update targetoid in  global cache");
            plan.getTargetCache();
            // Refreshes the cache's endpoint entries for just these names before any OID is read
            // from it.
            TargetCache.refreshEndpointList(targets);
            TargetStatus ts=null;
            try {
                for(int i=0;i<targets.length;i++) {
                    trace.trace(Trace.TL4, new StringBuffer().append("updating target ").append(targets[i]).toString());
                    // The resource type used for the lookup is the one the plan records for this
                    // activity.
                    ts=TargetCache.getCachedTargetStatus(targets[i],plan.getTargetResourceTypeForActivity(instance_.getActivity().getActivityID()));
                    if(ts!=null) {
                        ts.setTargetOID(TargetCache.getEndpointOID(targets[i]));
                        TargetCache.putCachedTargetStatus(targets[i],ts);
                        // The cached status and the database row both get the new OID.
                        db_.updateTargetOid(instance_.getActivity().getPlanID(),-1 ,instance_.getRecNumber(),targets[i],ts.getTargetOID());
                    } else {
                        trace.trace(Trace.TL4, new StringBuffer().append("global cache empty for target ").append(targets[i]).toString());
                        updateTargetOid(instance_, targets[i], -1);
                    }
                }
            } catch (Exception ex) {
                // The first failure ends the loop for the remaining targets, and it is traced, not
                // thrown.
                trace.trace(Trace.TL2, "failed updateing targetoid"); 
                trace.printStackTrace(Trace.TL4, "Got Exception updating target oid", ex);
            }
        }

	    // Cached statuses may now carry old OIDs, so the local list is thrown away and rebuilt on
	    // next use.
	    if(CACHE_LOCAL_TARGET_INFO) {
	        trace.trace(Trace.TL4, "local cache discarding ");
	        TargetCache tc=plan.getTargetCache();
	        if(tc!=null) {
	            tc.discardLocalCache();
	        }
	    }

	    trace.trace(Trace.TL4, "<<< updateTargetOidAndCache");
    }


    /**
     * Uses the instance's own activity ID.
     */
    public void updateTargetOid(ActivityInstance instance_, String targetName) {
        updateTargetOid(instance_,targetName,instance_.getActivity().getActivityID());
    }


    /**
     * Looks the target up as an endpoint and, if found, writes its stringified reference as the
     * target OID for the given activity ID. Names that are not endpoints are skipped with a trace.
     * Any exception is traced and swallowed.
     */
    public void updateTargetOid(ActivityInstance instance_, String targetName, int activityId) {
        Orb orb_ = ((Orb)Orb.init());
        Dir.getDir();

        trace.trace(Trace.TL4, new StringBuffer().append("Analyze target: ").append(targetName).toString());
        try
        {      
            org.omg.CORBA.Object obj = null;
            
            if((obj = TMFUtils.isEndpoint(targetName)) != null) {
                String currEpOid = orb_.object_to_string(obj);
                // The region number is the text before the first "." of the stringified reference;
                // here it is only traced.
                String regionNr = currEpOid.substring(0, currEpOid.indexOf('.'));
                trace.trace(Trace.TL4, new StringBuffer().append("Endpoint oid: ").append(currEpOid).toString());
                trace.trace(Trace.TL4, new StringBuffer().append("Endpoint region number: ").append(regionNr).toString());
                // Both branches make the same call, passing activityId through as given, including
                // -1.
                if(activityId>=0) {
                    db_.updateTargetOid(instance_.getActivity().getPlanID(),activityId,instance_.getRecNumber(),targetName,currEpOid);
                } else {
                    db_.updateTargetOid(instance_.getActivity().getPlanID(),activityId,instance_.getRecNumber(),targetName,currEpOid);
                }
            }else {
                trace.trace(Trace.TL3, "The target is not a valid endpoint, skipping it.");
            }            
        }
        catch(Exception _error)
        {                                
            trace.printStackTrace(Trace.TL2, "Got exception looking for unknown targets", _error);                        
        }
    }

/**
 * Resolves the given targets according to their resource type, inserts their
 * status rows and returns how many rows were inserted.
 */
     private int calculateTargetsStatus(ActivityPlan plan, Activity activity, int recNum, Vector targets,int tgt_Condition, boolean useCache_, Counter counter
     ) throws Exception
     {

       trace.trace(Trace.TL4, ">>> calculateTargetStatus");
       java.lang.String currTarget=null;
       // Targets are collected into per-kind lists first: unknown names, statuses found in the
       // global cache, and, below, endpoints by region and managed nodes. Each list is then
       // written by its own set* writer, whose returned counts add up to target_count.
       Vector invalidTarget = new Vector(100);
       Vector cachedTgtStatus=new Vector(100);

       Enumeration enu = null;
       Hashtable epOids=null;
       Dir dir=Dir.getDir();

       Orb orb_=((Orb)Orb.init());
       
       int target_count=0;
       String    dv_type="User";
       Hashtable epTargets=null;
       Hashtable epOids_=null;
       Vector mnList=null;
       plan.getTargetCache();
       // The cases follow the traces: -1 unknown, 2 managed node, 3 and 5 device or user, 4 and 6
       // X_DEVICE, 1 endpoint. Any other value writes nothing and returns 0.
       switch(tgt_Condition)
	   {
       // An unknown target is tried first as an endpoint, then as a managed node, and otherwise
       // written as unknown. A global cache hit bypasses all lookups.
       case -1:
       {
           trace.trace(Trace.TL4, "UNKNOWN targets");
           plan.getTargetCache();
           // Creates one vector per endpoint-manager region, because the region number taken from
           // each endpoint OID is used to pick its bucket.
           Hashtable epManagers=TargetCache.getEPManagerList();
           Hashtable epTargetsByRegion=new Hashtable(500);
           Enumeration managerKeys=epManagers.keys();
           while(managerKeys.hasMoreElements()) {
               epTargetsByRegion.put((String)managerKeys.nextElement(), new Vector(500));
           }
           Hashtable gatewayList=null;
           if(RETRIEVE_GATEWAYS_INFO) {
               plan.getTargetCache();
               gatewayList=TargetCache.getGatewayList();
           }
           Hashtable endpointOids=new Hashtable(500);
           Vector nodeList=new Vector(500);
           Hashtable endpointList=null;
           Hashtable nodeOids=null;
           // Above the threshold the full endpoint and managed-node lists are loaded once. Below
           // it they stay null, so lookupTargetOid queries each target remotely.
           if(targets.size()>CACHE_TARGET_COUNT_LIMIT) {
               trace.trace(Trace.TL4, "The target number exceed the threshold. Pre-caching ep information...");
               plan.getTargetCache();
               endpointList=TargetCache.getEndpointList();
               plan.getTargetCache();
               nodeOids=TargetCache.getManagedNodeList();
               trace.trace(Trace.TL4, new StringBuffer().append("epList size:").append(endpointList.size()).toString());
               trace.trace(Trace.TL4, new StringBuffer().append("mnList size:").append(nodeOids.size()).toString());
           }
           for(int i = 0; i < targets.size(); i++)
           {
               String fullTarget=(String)targets.elementAt(i);
               // an optional "managedNode:" prefix forces the target to be a managed node
               int colon=fullTarget.indexOf(':');
               String prefix=null;
               currTarget=fullTarget;
               // For example, "managedNode:host1" becomes host1 and is checked only as a managed
               // node, while "x:y" keeps the whole text and no prefix.
               if(colon != -1) {
                   prefix=fullTarget.substring(0, colon);
                   if("managedNode".equalsIgnoreCase(prefix)) {
                       currTarget=fullTarget.substring(colon + 1);
                   } else {
                       prefix=null;
                   }
               }
               trace.trace(Trace.TL4, new StringBuffer().append("Analyze target ").append(currTarget).toString());
               // The cache key is the full text, prefix included. Without a prefix the endpoint
               // type (1) is tried before the managed-node type (2).
               if(CACHE_GLOBAL_TARGET_INFO) {
                   TargetStatus cachedStatus;
                   if("managedNode".equalsIgnoreCase(prefix)) {
                       cachedStatus=TargetCache.getCachedTargetStatus(fullTarget,2);
                   } else {
                       cachedStatus=TargetCache.getCachedTargetStatus(fullTarget,1);
                       if(cachedStatus==null) {
                           cachedStatus=TargetCache.getCachedTargetStatus(fullTarget,2);
                       }
                   }
                   if(cachedStatus!=null) {
                       trace.trace(Trace.TL4, "Target found in global cache");
                       cachedTgtStatus.add(cachedStatus);
                       continue;
                   }
               }
               // A managedNode prefix skips the endpoint branch even when an endpoint has the same
               // name.
               String endpointOid=lookupTargetOid(currTarget,endpointList,"Endpoint");
               if(endpointOid!=null && prefix==null) {
                   trace.trace(Trace.TL4, new StringBuffer().append("It seems that target ").append(currTarget).append(" is an endpoint.").toString());
                   // The bucket for the region before the first "." must exist among the endpoint
                   // manager keys.
                   String regionNr=endpointOid.substring(0, endpointOid.indexOf('.'));
                   trace.trace(Trace.TL4, new StringBuffer().append("Got endpoint to string: ").append(endpointOid).toString());
                   trace.trace(Trace.TL4, new StringBuffer().append("Got endpoint region number: ").append(regionNr).toString());
                   ((Vector)epTargetsByRegion.get(regionNr)).addElement(currTarget);
                   endpointOids.put(currTarget, endpointOid);
               } else {
                   String nodeOid;
                   // The managed-node reference is stored with its label as an ObjectLabel for
                   // setMnTargetsInfo.
                   if((nodeOid=lookupTargetOid(currTarget,nodeOids,"ManagedNode"))!=null && (prefix==null || prefix.equalsIgnoreCase("managedNode"))) {
                       trace.trace(Trace.TL4, new StringBuffer().append("It seems that target ").append(currTarget).append(" is a managed node.").toString());
                       nodeList.addElement(new ObjectLabel(orb_.string_to_object(nodeOid), currTarget));
                   } else {
                       trace.trace(Trace.TL4, new StringBuffer().append("Target ").append(currTarget).append(" is unknown.").toString());
                       invalidTarget.addElement(currTarget);
                   }
               }
           }
           // RETRIEVE_GATEWAYS_INFO decides whether endpoint managers are queried for gateways.
           if(!RETRIEVE_GATEWAYS_INFO) {
               trace.trace(Trace.TL4, "calling setEpTargetsInfoWithoutGatewayInfo!");
               target_count += setEpTargetsInfoWithoutGatewayInfo(epTargetsByRegion,endpointOids,plan, activity, recNum,useCache_,counter);
           } else {
               trace.trace(Trace.TL4, "calling setEpTargetsInfo!");
               target_count += setEpTargetsInfo(epTargetsByRegion, endpointOids, epManagers, gatewayList, plan, activity, recNum,useCache_,counter);
           }
           // Managed-node, unknown and cached counts are added to the endpoint count.
           target_count+=setMnTargetsInfo(nodeList, plan, activity, recNum, useCache_,counter)+
                        setUnknownTargetsInfo(invalidTarget,plan,activity,recNum,useCache_,counter)+
                        setCachedTargetsInfo(cachedTgtStatus,plan,activity,recNum,useCache_,counter);
           break;
       }

	   // Managed-node targets use the global cache with type 2, then the pre-loaded list or a
	   // remote lookup. Misses are written as unknown.
	   case 2: // '\002'
	       trace.trace(Trace.TL4, "MANAGED_NODE targets");
           mnList=new Vector(500);
           Hashtable managedNodes=null;
           
           // Same threshold rule as above: below it, managedNodes stays null and each node is
           // looked up remotely.
           if(targets.size()>CACHE_TARGET_COUNT_LIMIT) {
               trace.trace(Trace.TL4, "The target number exceed the threshold. Pre-caching ep information...");
               plan.getTargetCache();
               managedNodes=TargetCache.getManagedNodeList();
               trace.trace(Trace.TL4, new StringBuffer().append("Done:").append(managedNodes.size()).toString());
           }
           
	       for(int i = 0; i < targets.size(); i++)
	       {
	           currTarget = (String)targets.elementAt(i);
               String currentNodeOid;
               TargetStatus cachedStatus;
               trace.trace(Trace.TL4, new StringBuffer().append("Analyze target: ").append(currTarget).toString());
               
               // The assignment inside the condition runs only when the global cache is on, so
               // cachedStatus is read only in that case.
               if(CACHE_GLOBAL_TARGET_INFO && (cachedStatus=TargetCache.getCachedTargetStatus(currTarget,2))!=null) {
                   trace.trace(Trace.TL4, "Target found in global cache");
                   cachedTgtStatus.add(cachedStatus);
               } else {
                   currentNodeOid=lookupTargetOid(currTarget,managedNodes,"ManagedNode");
                   if(currentNodeOid!=null) {
                       mnList.addElement(new ObjectLabel(orb_.string_to_object(currentNodeOid), currTarget));
                   } else {
                       trace.trace(Trace.TL4, "The target is not a valid managed node, skipping it.");
                       invalidTarget.add(currTarget);
                   }
               }
	       }
	       target_count+=setMnTargetsInfo(mnList, plan, activity, recNum, useCache_,counter)+
	                    setUnknownTargetsInfo(invalidTarget,plan,activity,recNum,useCache_,counter)+
	                    setCachedTargetsInfo(cachedTgtStatus,plan,activity,recNum,useCache_,counter);
	       break;

	   // Falls through to case 5 with the device type name. Case 5 entered directly keeps "User".
	   case 3: // '\003'
           dv_type="Pervasive_Device";
	   case 5: // '\005'
           trace.trace(Trace.TL4, new StringBuffer().append("DEVICE or USER targets:").append(tgt_Condition).toString());
           ResourceManager res_mgr=null;
           resource_t dv_t[]=null;
           try {
               // Any failure to reach the resource manager becomes a plain Exception, and no rows
               // are written for this activity.
               res_mgr =ResourceManagerHelper.narrow((org.omg.CORBA.Object)dir.lookupInstance("ResourceManager"));
           } catch(Throwable tt) {
               trace.trace(Trace.TL1, new StringBuffer().append("Unable to get the ResourceManager object.").append(tt).toString());
               throw new Exception("Unable to get the ResourceManager object.");            
           }
           Vector dv_ls;
           
           int requested = targets.size();
           resource_list_tHolder out_dv = new resource_list_tHolder();
           StringListHolder strListHolder = new StringListHolder();

           // The returned number is how many labels were resolved. Only that many entries of
           // out_dv are read below.
           int all_dv = res_mgr.getResourcesByLabel(dv_type, (String[])targets.toArray(new String[0]), out_dv,strListHolder);
           // When fewer resolved than requested, the unresolved labels listed in strListHolder are
           // written as unknown targets.
           if(all_dv != requested)
           {
               trace.trace(Trace.TL2, new StringBuffer().append("Error: ").append(requested - all_dv).append(" targets are not valid").toString());
               String inv[] = strListHolder.value;
               for(int i = 0; i < inv.length; i++)
               {
                   invalidTarget.add(inv[i]);
               }
           }
           dv_ls = new Vector(500);
           dv_t = out_dv.value;
           Hashtable epManagerOids = new Hashtable(250);
           for(int i = 0; i < all_dv; i++)
           {
               resource_t curr_dv = dv_t[i];
               String name = curr_dv.label;
               String _endPointOId = orb_.object_to_string(curr_dv.manager);
               int id = curr_dv.id;
               trace.trace(Trace.TL4, new StringBuffer().append("Analyze target: ").append(name).toString());
               trace.trace(Trace.TL4, new StringBuffer().append("   Id: ").append(id).toString());
               trace.trace(Trace.TL4, new StringBuffer().append("   Ep manager oid: ").append(_endPointOId).toString());

               // Manager labels are cached per manager OID for this call. When no name can be
               // found, the OID string itself is used as the label.
               String managerLabel = (String)epManagerOids.get(_endPointOId);
               if(managerLabel == null)
               {
                   trace.trace(Trace.TL3, "Not cached value for ep label. Something went wrong. Calculating it");
                   String tmpLabel1 = TMFUtils.getEndpointNameFromOid(_endPointOId);
                   tmpLabel1 = tmpLabel1 != null ? tmpLabel1 : _endPointOId;
                   epManagerOids.put(_endPointOId, tmpLabel1);
                   managerLabel = tmpLabel1;
               }
               trace.trace(Trace.TL4, new StringBuffer().append("   EP manager label: ").append(managerLabel).toString());
               // Builds the String[4] that setDvTargetsInfo expects: label, resource ID, manager
               // label and manager OID.
               String tmp2[] = new String[4];
               tmp2[0] = name;
               tmp2[1] = Integer.toString(id);
               tmp2[2] = managerLabel != null ? managerLabel : "-";
               tmp2[3] = _endPointOId != null ? _endPointOId : "-";
               dv_ls.addElement(tmp2);
           }
           // Device and user targets are never looked up in the global cache, so no cached list is
           // written here.
           target_count+=setDvTargetsInfo(dv_ls, plan, activity, recNum, useCache_,counter)+setUnknownTargetsInfo(invalidTarget,plan,activity,recNum,useCache_,counter);
		   break;

       // Each target string already holds its label, target OID and manager OID. The manager OID
       // is moved to column 3 and column 2 becomes the manager's name, giving the layout
       // setDvTargetsInfo expects.
       case 4: // '\004'
       case 6: // '\006'
           trace.trace(Trace.TL4, "X_DEVICE targets");
           dv_ls=new Vector(500);
           for(int i = 0; i < targets.size(); i++)
           {
               // extractTargetInfo must return an array with at least four slots, since column 3
               // is written here.
               String column[]=TargetsSpecs.extractTargetInfo( (String) targets.elementAt(i));
               trace.trace(Trace.TL4, new StringBuffer().append("Analyze target label: ").append(column[0]).toString());
               trace.trace(Trace.TL4, new StringBuffer().append("   Target oid: ").append(column[1]).toString());
               trace.trace(Trace.TL4, new StringBuffer().append("   Ep manager oid: ").append(column[2]).toString());
               String tmpOid=column[2];
               column[3]=tmpOid;
               column[2]=TMFUtils.getEndpointNameFromOid(column[2]);
               trace.trace(Trace.TL4, new StringBuffer().append("   Ep manager label: ").append(column[2]).toString());
               dv_ls.addElement(column);
           }
           target_count+=setDvTargetsInfo(dv_ls,plan, activity,recNum,useCache_,counter);
           break;
       // Endpoint targets use the global cache with type 1, then the pre-loaded list or a remote
       // lookup, and are grouped by region for the endpoint writers. Misses are written as
       // unknown.
       case 1: 
	       trace.trace(Trace.TL4, "ENDPOINT targets");
	       plan.getTargetCache();
	       epOids_=  TargetCache.getEPManagerList();
           epTargets =new Hashtable(500);
           
           // One bucket per endpoint-manager region, as in the unknown case.
           enu=epOids_.keys();
           while(enu.hasMoreElements()) {
               epTargets.put((String)enu.nextElement(), new Vector(500));
           }
           
           Hashtable gatewayOids=null;
           if(RETRIEVE_GATEWAYS_INFO) {
               gatewayOids=TargetCache.getGatewayList();
           }
           epOids=new Hashtable(500);
           
           Hashtable endpointsHashtable=null;
           // Above the threshold the endpoint list is loaded once; otherwise it stays null and
           // each target is looked up remotely.
           if(targets.size()>CACHE_TARGET_COUNT_LIMIT) {
               trace.trace(Trace.TL4, "The target number exceed the threshold. Pre-caching ep information...");
               endpointsHashtable=TargetCache.getEndpointList();
               trace.trace(Trace.TL4, new StringBuffer().append("Done:").append(endpointsHashtable.size()).toString());
           }
           
           
	       for(int i = 0; i < targets.size(); i++)
	       {
	           currTarget = (String)targets.elementAt(i);
               trace.trace(Trace.TL4, new StringBuffer().append("Analyze target: ").append(currTarget).toString());
               
               TargetStatus tsCandidate;
               // A global cache hit is reused as is and skips the endpoint lookup.
               if(CACHE_GLOBAL_TARGET_INFO && (tsCandidate=TargetCache.getCachedTargetStatus(currTarget,1))!=null) {
                   trace.trace(Trace.TL4, "Target found in global cache");
                   cachedTgtStatus.add(tsCandidate);
               } else {
                   
                   java.lang.String endpointOID = lookupTargetOid(currTarget,endpointsHashtable,"Endpoint");
                   if(null != endpointOID)
                   {
                       String currEpOid1 = endpointOID;
                       // The region is the text before the first "." of the OID. That region's
                       // bucket must exist.
                       String regionNr = currEpOid1.substring(0, currEpOid1.indexOf('.'));
                       trace.trace(Trace.TL4, new StringBuffer().append("Endpoint oid: ").append(currEpOid1).toString());
                       trace.trace(Trace.TL4, new StringBuffer().append("Endpoint region number: ").append(regionNr).toString());
                       ((Vector)epTargets.get(regionNr)).addElement(currTarget);
                       epOids.put(currTarget, currEpOid1);
                   }else {
                       trace.trace(Trace.TL4, "The target is not a valid endpoint, skipping it.");
                       invalidTarget.add(currTarget);
                   }
               }
	       }
           // Gateway lookup follows the same flag as in the unknown case.
           if(!RETRIEVE_GATEWAYS_INFO) {
               trace.trace(Trace.TL4, "calling setEpTargetsInfoWithoutGatewayInfo");
               target_count += setEpTargetsInfoWithoutGatewayInfo(epTargets,epOids,plan, activity, recNum,useCache_,counter);
           } else {
               trace.trace(Trace.TL4, "calling setEpTargetsInfo");
               target_count += setEpTargetsInfo(epTargets, epOids, epOids_, gatewayOids, plan, activity, recNum,useCache_,counter);
           }
           target_count+=setUnknownTargetsInfo(invalidTarget,plan,activity,recNum,useCache_,counter)+
           setCachedTargetsInfo(cachedTgtStatus,plan,activity,recNum,useCache_,counter);
	       break;

       // An unrecognised resource type writes no rows, and target_count stays 0.
       default: 
	       trace.trace(Trace.TL2, "Ahi Ahi Ahi!!!!!");
		   break;
       }
       trace.trace(Trace.TL4, new StringBuffer().append("count : ").append(target_count).toString());
       trace.trace(Trace.TL4, "<<< calculateTargetStatus");
       return target_count;
     }
     /**
      * Returns the stringified object reference for a target of the given type, or null. With a
      * pre-loaded list, the name is looked up there first, then remotely. If the remote lookup
      * also fails and the name has a "#", the part before it is looked up in the list. Without a
      * list, only the remote lookup is used.
      */
     private String lookupTargetOid(java.lang.String currTarget, Hashtable endpointsList, final java.lang.String type) {
         java.lang.String ret=null;
         org.omg.CORBA.Object obj=null;
         Orb orb_ = (Orb)Orb.init();
         // A non-null list comes from the pre-cache step above the threshold.
         if(endpointsList!=null) {
             ret = (String)endpointsList.get(currTarget);
             if(ret == null) {
                 obj=TMFUtils.lookupObject(currTarget, type);
                 if(obj == null)
                 {
                     // Only the list is tried with the shortened name, not the remote lookup.
                     int pos1 = currTarget.indexOf('#');
                     if(pos1 != -1)
                     {
                         ret = (String)endpointsList.get(currTarget.substring(0, pos1));
                     }
                 } else {
                     ret=orb_.object_to_string(obj);
                 }
             }
         } else {
             // With no list, a failed remote lookup returns null.
             obj=TMFUtils.lookupObject(currTarget, type);
             if(obj!=null){
                 ret=orb_.object_to_string(obj);
             }
         }
         return ret;
     }

     /**
      * Writes target status rows for one activity and returns how many. The plan's local cache
      * list is reused when it may be used and holds entries; otherwise calculateTargetsStatus
      * resolves the targets. Passing useCache_ down makes that first resolution fill the local
      * cache, so later activities of the same plan take the cached path.
      */
     private int generateTargetsStatus(ActivityPlan plan, Activity activity, int recNum, Vector targets, int tgt_Condition, Counter counter
     ) throws Exception
     {
         trace.trace(Trace.TL4, ">>> generateTargetStatus");
         TargetCache tc=plan.getTargetCache();
         int ret=0;
         Vector targetStatusList=tc.getTargetStatusList();
         boolean useCache_=false;
         // The local cache is used only when enabled, when the plan has a targets spec, and when
         // the effective computation for this activity is not "a".
         if(CACHE_LOCAL_TARGET_INFO && plan.getTargetsSpecs()!=null && !(Activity.getTargetsComputation(plan,activity).equals("a"))) {      
             
             useCache_=true;
         }
         
         // The cached objects are updated in place with this activity's ID, recursion and a fresh
         // status before insert. The plan ID is not reset here.
         if(useCache_ && targetStatusList!=null && targetStatusList.size()>0) {
            trace.trace(Trace.TL4, "Found cached information for targets: no need to recalculate them.");
            TargetStatus[] tmp=(TargetStatus[])targetStatusList.toArray(new TargetStatus[0]);
            TargetStatus ts;
            for (int i=0;i<tmp.length;i++) {
                ts=tmp[i]; 
                ts.setActivityID(activity.getActivityID());
                ts.setRecursionNumber(recNum);
                if(isPaused(plan, activity))
                {
                    ts.setStatus(5);
                    ts.setPreviousStatus(0);
                } else
                {
                    ts.setStatus(0);
                    ts.setPreviousStatus(0);
                }
                
            }
            
            try {
                trace.trace(Trace.TL4, "insert target status[] in DB");
                db_.insert_ACT_STATUS_TARGET(tmp,counter);
                trace.trace(Trace.TL4, "inserted target status[] in DB");
                
            } catch(Exception e) {
                trace.printStackTrace(Trace.TL2, "Got an exception inserting status for targets", e);
                throw e;
            }
            
            ret=targetStatusList.size();
         } else {
             trace.trace(Trace.TL4, "No locally cached information for targets: recalculating them.");
             // Reached when the cache may not be used or is still empty. The supplied targets and
             // resource type are resolved from scratch.
             ret=calculateTargetsStatus(plan,activity,recNum,targets,tgt_Condition,useCache_,counter);       
         }

         trace.trace(Trace.TL4, new StringBuffer().append("count : ").append(ret).toString());
         trace.trace(Trace.TL4, "<<< generateTargetStatus");
         return ret;
     }
     

     

     /**
      * Depends only on the plan's submitted-paused flag, so every activity of a plan gets the same
      * answer.
      */
     private boolean isPaused(ActivityPlan plan, Activity activity)
     {
        return plan.isSubmittedPaused();
     }

     public DBInterface getDBConnection()
     {
         return db_;
     }

     /**
      * Replaces the connection used by every later call and returns it.
      */
     public DBInterface setDBConnection(DBInterface dbInterface)
     {
         db_ = dbInterface;
         return db_;
     }
 
}
