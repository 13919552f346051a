/*
 * Represents a queued action that notifies the activity's plug-in of one event: either activity
 * completion or child-report processing. It carries the event type and the report list for
 * NotifyPluginActionStep1_1Command to read. The checkpoint framework asks this action for commands
 * by state. getInitialCommand, and getCommand for any non-null state, hand out a fresh step
 * command. getNextCommand returns one only from the initial state, so once the single step
 * completes or aborts there is no next command. getState lazily creates the
 * NotifyPluginActionState that the command updates.
 */
package com.syrerio.apm.core;

import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.ccm.util.Trace;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class NotifyPluginAction extends QueueAction implements CPContext, Serializable {
	
	public static final String bin_copyright=
	    "\n"+
	    "\n"+
	    "Licensed Materials - Property of Example Vendor \n"+
	    "5698-SWD \n"+
	    "(C)Copyright Example Vendor 2000, 2004 All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or \n"+
	    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n"+
	    "\n"+
	    "";
	

	private int eventType_ = -1; //one of the event types defined in ISchedulableApplicationEx3
	/**
	 * Holds Report objects, which are used only for the child-report event; the command casts each
	 * element to Report, so any other element type fails there.
	 */
	private List reportList_ = null;
	
	
    public NotifyPluginAction(int type, ActivityPlanInstance api, ActivityInstance ai, List reportList) {
       super(ai, api, 0L, Long.MAX_VALUE, null, null, null);
       eventType_ = type;
       reportList_ = reportList;
    }	
		
	
	/**
	 * Because this hook writes nothing, none of this class's own fields are put into the
	 * serialized stream.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {	    
	}
	
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
	}
	
	public CPRestartableCommand getInitialCommand() {
	    trace.trace(4, ">>> getInitialCommand");
        NotifyPluginActionStep1_1Command cmd = null;
        cmd = new NotifyPluginActionStep1_1Command();                    
        trace.trace(4, "<<< getInitialCommand");
        return cmd;
    }

	/**
	 * A null state yields null; every non-null state, including completed and aborted, restarts
	 * with the same single step.
	 */
	public CPRestartableCommand getCommand(CheckpointState s) {
	    trace.trace(4, ">>> getCommand");
	    NotifyPluginActionStep1_1Command cmd = null;
		if (s != null) {
			switch (((NotifyPluginActionState)s).state) {
				case NotifyPluginActionState.NOTIFY_PLUGIN_INITIAL_STATE:
                case NotifyPluginActionState.NOTIFY_PLUGIN_STEP1_1_COMPLETED:
                case NotifyPluginActionState.NOTIFY_PLUGIN_STEP1_1_ABORTED:
			         cmd = new NotifyPluginActionStep1_1Command();         		        
			         break;         				
			     default:
                     cmd = new NotifyPluginActionStep1_1Command();                                        
                     break;
			}		
		}
		trace.trace(4, "<<< getCommand");
		return cmd;
	}

	/**
	 * Only the initial state leads to the step; completed, aborted or any other code returns null,
	 * which ends the action after one step.
	 */
	public CPRestartableCommand getNextCommand(CheckpointState s) {
	    trace.trace(4, ">>> getNextCommand");
	    NotifyPluginActionStep1_1Command cmd = null;
		switch (((NotifyPluginActionState)s).state) {
			case NotifyPluginActionState.NOTIFY_PLUGIN_INITIAL_STATE:            
	             cmd = new NotifyPluginActionStep1_1Command();		            
                 break;						
			case NotifyPluginActionState.NOTIFY_PLUGIN_STEP1_1_COMPLETED:
            case NotifyPluginActionState.NOTIFY_PLUGIN_STEP1_1_ABORTED:
                 break;
			default:
				break; 
		}
		trace.trace(4, "<<< getNextCommand");
		return cmd;
	}

	public CheckpointState getState() {
		if (state_ == null) {
			state_ = new NotifyPluginActionState();		    
		}
		return state_;
	}
	
	/**
	 * The flag test runs first, so a flag of 1 wins even when enabled_ is true.
	 */
	public boolean canStart() {
	    //it shall never start if it is killed
	    if (flag == 1) {
	        return false;
	    }
	    
	    return enabled_;
	}


    public int getEventType() {
        return eventType_;
    }
    
    public List getReportList() {
        return this.reportList_;
    }
    

    /**
     * Instance initializers run before the constructor body, so trace is ready in every method
     * even though it is declared last.
     */
    private Trace trace = new Trace(this.getClass().getName());
}
