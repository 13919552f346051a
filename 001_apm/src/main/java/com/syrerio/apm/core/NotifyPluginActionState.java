/*
 * Holds the checkpoint state for the notify-plugin action: a new instance starts at
 * NOTIFY_PLUGIN_INITIAL_STATE, and the step command later sets the inherited state field to the
 * completed or aborted code.
 */
package com.syrerio.apm.core;

class NotifyPluginActionState extends AbstractActionState {
    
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
	
    /**
     * These are used as case labels in NotifyPluginAction's switches, so the three codes must stay
     * distinct compile-time constants.
     */
    public final static int NOTIFY_PLUGIN_INITIAL_STATE = 7243;   
    //codes to describe the final state of NOTIFY_PLUGIN_STEP1_1
    public final static int NOTIFY_PLUGIN_STEP1_1_COMPLETED = 81253;
    public final static int NOTIFY_PLUGIN_STEP1_1_ABORTED = 182435;
	 
        

    public NotifyPluginActionState() {
        super();	
        this.state = NOTIFY_PLUGIN_INITIAL_STATE;
    }

}
