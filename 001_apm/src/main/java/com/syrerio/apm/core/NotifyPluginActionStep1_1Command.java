/*
 * Runs the one step of a notify-plugin action. After calling waitForRetry, it reads the event type
 * from the NotifyPluginAction and either sends the plug-in an activity-completed event or converts
 * the queued Report objects into ChildReport objects for processReports, then records the outcome
 * in the action's state. Both handlers build the same property map from the activity and plan, and
 * both skip plug-ins that are not ISchedulableApplicationEx3. Each handler catches and logs its
 * own errors, so a plug-in failure is traced while the step still records completed; the rollback
 * and aborted path runs only when something else in the try block throws.
 */
package com.syrerio.apm.core;

import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.plugin.ChildReport;
import com.syrerio.apm.plugin.ISchedulableApplication;
import com.syrerio.apm.plugin.ISchedulableApplicationEx3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class NotifyPluginActionStep1_1Command extends DefaultRestartableCommand {
    
	public static final String bin_copyright =
        "\n"+
        "\n"+
        "Licensed Materials - Property of Example Vendor \n"+
        "5698-SWD \n"+
        "(C)Copyright Example Vendor 2000, 2004 All Rights Reserved. \n"+
        "US Government Users Restricted Rights - Use, duplication or \n"+
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n"+
        "\n"+
        "";
	/**
	 * Set at the start of execute; the handlers and getGeneralProps read it, so they work only
	 * after execute has assigned it.
	 */
	private NotifyPluginAction ctx_;
	
	
    /*!
	 * Executes the command.
	 *
	 * @param ctx the NotifyPluginAction to run the command for
	 * @return an empty string
     */
    public String execute(CPContext ctx) {
        trace.trace(4, ">>> execute");                    
        // The context must be a NotifyPluginAction; any other CPContext fails this cast before the
        // try block, so no state is recorded.
        ctx_ = (NotifyPluginAction)ctx;    
		// getState creates the state lazily, so this is the same object that is later marked
		// completed or aborted.
		NotifyPluginActionState state = (NotifyPluginActionState)ctx_.getState();
		
		//wait for something to happen (according to retry mechanism)
		ctx_.waitForRetry(state);
		
		try {	    
		    trace.trace(4, "Executing NotifyPlugin action..");
		    switch(ctx_.getEventType()) {
		        case ISchedulableApplicationEx3.ACTIVITY_COMPLETED_EV:
		            handleActivityCompleted();
		            break;
		        case ISchedulableApplicationEx3.PROCESS_CHILD_REPORT_EV:
		            handleProcessReports();
		            break;
		        default:
		            // An unknown event type is only traced; the step still ends as completed.
		            trace.trace(3, "Received an unknown event type:" + ctx_.getEventType());
		            break;
		    }
            state.state = NotifyPluginActionState.NOTIFY_PLUGIN_STEP1_1_COMPLETED;
            state.retryCount = 0;
        } catch (Throwable e) {
            //TODO: we don't check if the error raised is retrieable
            ctx_.rollback();
            trace.printStackTrace(2, "Exception is ", e);
            // Marked aborted after the rollback above; getNextCommand then returns null, so no
            // further step runs.
            state.state = NotifyPluginActionState.NOTIFY_PLUGIN_STEP1_1_ABORTED;
            state.retryCount = 0;                       
        }
		
        return "";
    }
    
    private void handleProcessReports() {
        trace.trace(4, ">>> handleProcessReports");
         
        try {
            ActivityInstance ai = ctx_.getActivityInstance();
            ActivityPlanInstance api = ctx_.getActivityPlanInstance();
            ISchedulableApplication plugin = ctx_.getPlugin();
            // instanceof is also false for a null plug-in, so a missing plug-in takes the
            // nothing-to-do branch.
            if(plugin instanceof ISchedulableApplicationEx3) {
                //switch from internal report to plugin report
                List reportList = ctx_.getReportList();
                Map props = getGeneralProps();
                List outList = new ArrayList();
                // Each element must be a Report; a ClassCastException here is caught below and
                // only logged, so no reports reach the plug-in.
                Iterator it = reportList.iterator();
                Report cur = null;
                Map map = null;
                Object[] data = null;
                while (it.hasNext()) {
                    cur = (Report)it.next();
                    data = cur.getData();
                    map = null;
                    // Only the first data element is used, and only when it is a Map: data {m,
                    // "x"} with m a Map gives m as the child properties, while null, an empty
                    // array or {"x"} gives null.
                    if (data != null && (data.length > 0)) {
                        if (data[0] instanceof Map) {
                            map = (Map)data[0];
                        }
                    }
                    // Every ChildReport gets the parent activity instance's application specific
                    // id as its operation id, not a per-report value.
                    outList.add(new ChildReport(cur.getTargets(), cur.getTargetLabels(), cur.getReturnCode(), map, cur.getMessage(), ai.getApplSpecId()));
                }
                ((ISchedulableApplicationEx3)plugin).processReports(outList, props, api.getPlan().getCredentials());
            } else {
                trace.trace(4, "The plug-in for the current activity does not support event notification. Nothing to do");
            }           
        } catch (Throwable t) {
            trace.printStackTrace(2, "Unable to notify the plugin", t);
        }
        
        trace.trace(4, "<<< handleProcessReports");
    }

    private void handleActivityCompleted() {
        trace.trace(4, ">>> handleActivityCompleted");
        
        try {
            ISchedulableApplication plugin = ctx_.getPlugin();
            ActivityPlanInstance api = ctx_.getActivityPlanInstance();
            if(plugin instanceof ISchedulableApplicationEx3) {
                // Only the property map and credentials go with this event; the report list is not
                // used.
                Map props = getGeneralProps();
                ((ISchedulableApplicationEx3)plugin).handleEvent(ISchedulableApplicationEx3.ACTIVITY_COMPLETED_EV, props, api.getPlan().getCredentials());
            } else {
                trace.trace(4, "The plug-in for the current activity does not support event notification. Nothing to do");
            }
        } catch (Throwable t) {
            trace.printStackTrace(2, "Unable to notify the plugin", t);
        }
        
        trace.trace(4, "<<< handleActivityCompleted");
    }
    
    private Map getGeneralProps() {
        ActivityInstance ai = ctx_.getActivityInstance();
        ActivityPlanInstance api = ctx_.getActivityPlanInstance();
        
        Map props = new HashMap();
        // Activity parameters are copied first, so the APM_ keys put afterwards replace any
        // parameter with the same name.
        props.putAll(ai.getActivity().getParameters()); //global params shall be overwritten by internal params
        props.put(ISchedulableApplicationEx3.APM_PLAN_NAME, api.getPlan().getName());
        props.put(ISchedulableApplicationEx3.APM_PLAN_ID, api.getPlan().getPlanID());
        // Numbers become strings by concatenation, so recursion number 3 gives "3"; the plan id
        // and the operation are put exactly as returned.
        props.put(ISchedulableApplicationEx3.APM_PLAN_REC_NUM, api.getRecursionNumber() + "");
        props.put(ISchedulableApplicationEx3.APM_ACTIVITY_NAME, ai.getActivity().getName());
        props.put(ISchedulableApplicationEx3.APM_ACTIVITY_ID, ai.getActivity().getActivityID() + "");
        props.put(ISchedulableApplicationEx3.APM_ACTIVITY_STATUS, ai.getStatus() + "");
        props.put(ISchedulableApplicationEx3.APM_ACTIVITY_OPERATION_ID, ai.getApplSpecId());
        props.put(ISchedulableApplicationEx3.APM_ACTIVITY_OPERATION, ai.getActivity().getOperationID());
        // APM_ACTIVITY_IS_FINAL is "true" only when this activity is the plan's termination
        // activity.
        if (api.getPlan().getTerminationActivity() == ai.getActivity().getActivityID()) {
            props.put(ISchedulableApplicationEx3.APM_ACTIVITY_IS_FINAL,"true");
        } else {
            props.put(ISchedulableApplicationEx3.APM_ACTIVITY_IS_FINAL,"false");
        }
        return props;
    }
    
    private com.syrerio.ccm.util.Trace trace = new com.syrerio.ccm.util.Trace(this.getClass().getName());
}
