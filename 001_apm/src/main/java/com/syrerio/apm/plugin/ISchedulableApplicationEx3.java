package com.syrerio.apm.plugin;

import com.syrerio.apm.data.ActivityData;

import java.util.List;
import java.util.Map;

/**
 * Plugins implementing this interface receive event callbacks. NotifyPluginActionStep1_1Command
 * checks for it with instanceof and skips plugins that do not.
 */
public interface ISchedulableApplicationEx3 extends ISchedulableApplication  {

    /**
     * Event type to be sent when APM completes an activity that invoked this plugin
     */
    public static final int ACTIVITY_COMPLETED_EV = 1;
    /**
     * Event type to be sent when APM needs to pre-process child reports
     */
    public static final int PROCESS_CHILD_REPORT_EV = 2;

    
    /**
     * Keys of the props map built by NotifyPluginActionStep1_1Command.getGeneralProps. They
     * replace activity parameters of the same name.
     */
    public static final String APM_PLAN_NAME = "APM_PLAN_NAME";
    public static final String APM_PLAN_ID = "APM_PLAN_ID";
    public static final String APM_PLAN_REC_NUM = "APM_PLAN_REC_NUM";
    public static final String APM_ACTIVITY_NAME = "APM_ACTIVITY_NAME";
    public static final String APM_ACTIVITY_ID = "APM_ACTIVITY_ID";
    public static final String APM_ACTIVITY_STATUS = "APM_ACTIVITY_STATUS";
    public static final String APM_ACTIVITY_OPERATION_ID = "APM_ACTIVITY_OPERATION_ID";
    /**
     * Also put into props, as "true" when the activity is the plan's termination activity, else
     * "false".
     */
    public static final String APM_ACTIVITY_IS_FINAL = "APM_ACTIVITY_IS_FINAL";
    public static final String APM_ACTIVITY_OPERATION = "APM_ACTIVITY_OPERATION";
    /**
     * SW_APM_CHILD_OP_ID_0 begins with this prefix.
     */
    public static final String REPORT_PROPERTIES_PREFIX = "SW_APM_";
    public static final String SW_APM_CHILD_OP_ID_0 = "SW_APM_CHILD_OP_ID_0";
    
    /**
     * This method will be invoked by APM just before sending the child operation reports to the plugin. It will be invoked by APM every time
     * a new execution of the activity that references this plugin is finished. The number of reports received depend on the type of
     * activity. This method must return immediately, i.e. execute any asynchronous work on separate threads and then return. 
     * @param reports the list of reports received by the parent activity for each child operation instance completed.
     * @param props additional properties for the activity<br>
     *  APM_PLAN_NAME: the name of the plan<br>
     *  APM_PLAN_ID: the id of the plan<br>
     *  APM_PLAN_REC_NUM: the recursion number<br>
     *  APM_ACTIVITY_NAME: the name of the activity<br>
     *  APM_ACTIVITY_ID: the id of the activity<br>
     *  APM_ACTIVITY_STATUS: the status of the activity<br>
     *  APM_ACTIVITY_OPERATION_ID: the application specific id<br> (same as the value previously passed by the handleAction)
     *  APM_ACTIVITY_OPERATION: the operation of the activity (provided as a shortcut to avoid an extra DB access for the name, which is same as the activity one) 
     *   
     *  In addition to the above parameters, for each of the instances of the activity this plugin is handling there will be
     *  a set of properties: <br>
     *      SW_APM_CHILD_OP_ID_<OPERATION_ID>_<INSTANCE_ID>_<KEY>=applSpecId (this exists only for the parent activity, is one for each child)
     *  <br>where:
     *      <OPERATION_ID> is the id of the child activity that ran. If there are multiple instances the suffix _<number> 
     *          is added to OPERATION_ID after a prefix for child number (1 for the first instance, 2 for the second, and so on)
     *      <INSTANCE_ID> is the id of the instance that handle this activity (child activity)
     *      <KEY> is the corresponding child return code's params (if any)
     *      APPL_SPEC_ID: the application specific id for this child
     *      ADM_MSG_1: the cici message for this child
     * @param credentials account and password in the form user/password
     * @throws ControlOperationException 
     * @throws InvalidParmException
     */
    public void processReports(List reports, Map props, String credentials) throws com.syrerio.apm.plugin.ControlOperationException, com.syrerio.apm.plugin.InvalidParmException; 

    /**
     * This method will be invoked by APM when some events are fired.
     * @param eventType the type of the event fired
     * @param props additional properties for the event
     * @param credentials user/password
     * @throws ControlOperationException 
     * @throws InvalidParmException
     */
    public void handleEvent(int eventType, Map props, String credentials) throws com.syrerio.apm.plugin.ControlOperationException, com.syrerio.apm.plugin.InvalidParmException;


    /**
     * GUI hooks, separate from the event callbacks above.
     */
    public javax.swing.JMenuItem[] getToolMenus();
    public javax.swing.JButton[] getToolButtons();
    public INavigator getNavigator(java.awt.Frame parentFrame, ActivityData ad);
	
}
