package com.syrerio.ccm.data;

import com.syrerio.apm.APMEngine.APM;
import com.syrerio.apm.APMEngine.APMHelper;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.SysAdminException.ExEntryNotFound;
import com.syrerio.framework.TMF_Mdist2.Property;
import com.syrerio.framework.iom.iom;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.framework.tas.Dir;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.omg.CORBA.AnyHolder;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * An ApmSyncProtocol is responsible for synchronizing with Activity Planner.
 */
public class ApmSyncProtocol extends DefaultSyncProtocol
{
  public static final String bin_copyright =
        "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

  ActionSerializer serializer = new ActionSerializer();

  /**
   * These settings are static, so setProperties, setProperty and setSyncMode on any instance
   * change them for every instance.
   */
  private static String plan = "";        //[W] [APM Related] The plan.
                                          //    Only when prevew is used
  private static boolean overwrite = true;//[W] [APM Related] Overwrite plan in Activity Planner.
  private static boolean submit = true;   //[W] [APM Related] Submit plan on upload.
  private static boolean remove = true;   //[W] [APM Related] Delete after submission.

  private static Date startNotBefore = null;
  private static Integer syncMode = new Integer(0);
  private static String planName = "ccm_activity_plan";

  private static String cb_method = "ccm_receive_report";
  private static String RM_name = "RootModel";
  private static String RM_version = "";
private static String DELIMITER=",";

  private static final String DEFAULT_TYPE =
          "com.syrerio.ccm.data.StaticSubscriber";

  private static SyncPolicyResult PR = null;

  private static MessageFormat FORMATTED_MESSAGE = null;

  // Initialize the trace facility.
  final Trace trace = new Trace(this.getClass().getName());

  private static Log CCMlog = null;

  private static ResourceBundle nlsResources = null;
  private static ResourceBundle targetResources = null;
  /**
   * SEPARATOR is prepended to the message of the exception thrown
   * when the target check fails
   */
  private final String SEPARATOR = nlsResources.getString("Separator") ;

  private ConfigurationManager CM = null ;
  private CCMReportManager RM = null ;

  //loads the plugin class loader: it is needed to find target classes
  private static CCMPluginClassLoader cl = CCMPluginClassLoader.getClassLoaderInstance() ;
  /**
   * Default target resource type, read from the configuration resources.
   * It is used when the first target's subscriber has no
   * "target_resource_type" attribute.
   */
   public static final String ENDPOINT_TYPE ;
   static {
    try {
        // Both bundles load in the static initializer, before any instance exists. This lets the
        // instance field SEPARATOR and ENDPOINT_TYPE read from them.
        nlsResources = (ListResourceBundle)
                ResourceBundle.getBundle("com.syrerio.ccm.data.DataNLSResources",
                Locale.getDefault());
        targetResources = (ListResourceBundle)
                ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources",
                Locale.getDefault());
    }
    catch (Exception e) {
        System.out.println("ApmSyncProtocol: Resources could not be loaded. " + e);
    }

     ENDPOINT_TYPE = targetResources.getString("EndpointClass") ;
   }

  /**
   * Sets the parameters required by an ApmSyncProtocol in a properties object.
   * These values are sent to Activity Planner when an ApmSyncProtocol is executed.
   *
   * @param  properties  The properties to set.
   */
  public void setProperties(Properties properties)
  {
    Enumeration e = properties.elements();

    // The loop only drains the enumeration; the values are applied once it is exhausted, so the
    // method reads each key once whatever the table holds. Hashtable values are never null, so the
    // loop condition never ends the loop and the method always leaves through the return below.
    do
    {
      if (!e.hasMoreElements())
      {

        String plan_local = (String)properties.get("plan");
        Boolean overwrite_local = (Boolean)properties.get("overwrite");
        Boolean submit_local = (Boolean)properties.get("submit");
        Boolean remove_local = (Boolean)properties.get("remove");
        String planName_local = (String)properties.get("planName");

        Date startNotBefore_local = (Date)properties.get("startNotBefore");

        if (plan_local != null)
        {
          plan = plan_local;
        }

        if (overwrite_local != null)
        {
          overwrite = overwrite_local.booleanValue();
        }

        if (submit_local != null)
        {
          submit = submit_local.booleanValue();
        }

        if (remove_local != null)
        {
          remove = remove_local.booleanValue();
        }

        if (planName_local != null)
        {
          planName = planName_local;
        }

        // Unlike the other settings, startNotBefore is cleared when the key is absent rather than
        // kept from an earlier call.
        if (startNotBefore_local != null)
        {
          startNotBefore = startNotBefore_local;
        }
        else
        {
          startNotBefore = null;
        }

        return;
      }
    }
    while (e.nextElement() != null);
  }

  /**
   * Returns the properties that an ApmSyncProtocol uses when it synchronizes with Activity Planner.
   *
   * @return The required properties.
   */
  public Properties getProperties()
  {
    Properties props = new Properties();

    props.put("plan", plan);
    props.put("overwrite", new Boolean(overwrite));
    props.put("submit", new Boolean(submit));
    props.put("remove", new Boolean(remove));
    props.put("planName", planName);
    // Properties is a Hashtable and rejects null values, so the key is put only when a date is
    // set.
    if (startNotBefore != null)
    {
      props.put("startNotBefore", startNotBefore);
    }
    return props;
  }

  /**
   * Sets the value of the specified property.
   *
   * @param  property  The property to update
   * @param  value  The new value
   */
  public void setProperty(String property, Object value)
  {

    // Unknown names are ignored. The value must have the type cast here. A null Boolean throws
    // NullPointerException.
    if (property.equals("plan"))
    {
      plan = (String)value;
    }

    if (property.equals("overwrite"))
    {
      overwrite = ((Boolean)value).booleanValue();
    }

    if (property.equals("submit"))
    {
      submit = ((Boolean)value).booleanValue();
    }

    if (property.equals("remove"))
    {
      remove = ((Boolean)value).booleanValue();
    }

    if (property.equals("planName"))
    {
      planName = (String)value;
    }

    if (property.equals("startNotBefore"))
    {
      startNotBefore = (Date)value;
    }
  }

  /**
   * Sets the value of syncMode.
   *
   * @param  syncMode  The mode used to synchronize.
   */
  public void setSyncMode(Integer syncMode)
  {
    this.syncMode = syncMode;
  }

  /**
   * Returns the value of syncMode.
   *
   * @return  The syncMode.
   */
  public Integer getSyncMode()
  {
    return syncMode;
  }

  /**
   * Synchronizes the Reference Model with Activity Planner.
   *
   * @return The <EM>SyncPolicyResult</EM> that contains any messages generated
   *         during synchronization.
   *
   * @throws ActionException When the plan cannot be generated.
   */
  public SyncPolicyResult sync( ReferenceModel rmodel, List vector)
          throws ActionException
  {
    trace.trace(4, "sync >>>>>>>> Entry");

    String plan_id = "N/A";                   //[M] [APM Related] ID of the imported Activity Plan.
    Hashtable ht = null;

    // PR is static and replaced on every call, so concurrent syncs share one result object.
    PR = new DefaultSyncPolicyResult();

    Hashtable reportValues = new Hashtable();

    try
    {
        CM = ConfigurationManager.instance() ;
        CCMlog= Log.getInstance() ;
    }
    catch (Throwable t)
    {
    }

    String plan_local;

    // An empty plan means "generate one now". Any other plan text is sent as given and previewSync
    // is not run.
    if (plan.equals(""))
    {
      plan_local = previewSync(rmodel, vector);
    }
    else
    {
      plan_local = plan;
    }

    // previewSync returns null when no actions were produced, which becomes message 0072.
    if (plan_local == null)
    {
      trace.trace(2,
        "No plan generated!");

      CCMlog.log("0072", nlsResources);
      PR.setMessage(CCMlog.getLog("0072", nlsResources));
      return(PR);
    }

    RM_name = rmodel.getName();

    if (rmodel.getVersion() != null)
    {
      RM_version = rmodel.getVersion();
    }

    try
    {
      trace.trace(4,
        "preparing arguments for APM");
      // Encoded with the platform default charset; getPlanTargets decodes with file.encoding so
      // the two agree.
      byte[] byte_arr = plan_local.getBytes();
      boolean useFilters = false ;
      Vector targets = new Vector();

      String targets_no = "N/A";
      // Get the synch id for this new sync
      String thisSyncID = new Long(System.currentTimeMillis()).toString();

      try
      {
        targets = getPlanTargets(byte_arr);
      }
      catch (SAXParseException spe)
      {
        useFilters = true;
      }

      // A plan that does not parse, or has no targets, is not sent to Activity Planner. Only the
      // model's web (Filter) targets are collected, and no result message is set on this path.
      if ((useFilters == true) || (targets.size() == 0))
      {
        //this will enter in synchronization: web filters could be there!
        trace.trace(2,
            "got an exception parsing the plan: there could be web subscribers...");

        ht = getWebTargets(rmodel);
      }
      else
      {
        // Nine slots, one per Property filled below. The array size and the indexes 0 to 8 must
        // change together.
        Property[] args = new Property[9];
        AnyImpl[] argAnys = new AnyImpl[9];

        for (int i = 0; i < args.length; i++)
        {
          argAnys[i] = new AnyImpl();
        }

        AnyHolder returned_data = null;

        trace.trace(4, "SW_APM_OVERWRITE");
        argAnys[0].insert_boolean(overwrite);
        args[0] = new Property("SW_APM_OVERWRITE", argAnys[0]);

        trace.trace(4, "SW_APM_SUBMIT");
        argAnys[1].insert_boolean(submit);
        args[1] = new Property("SW_APM_SUBMIT", argAnys[1]);

        trace.trace(4, "SW_APM_DELETE_AFTER_SUBMISSION");
        argAnys[2].insert_boolean(remove);
        args[2] = new Property("SW_APM_DELETE_AFTER_SUBMISSION", argAnys[2]);

        com.syrerio.framework.iom.iom ch = null ;
        try {
            trace.trace(4, "SW_CCM_IMPORT_IOM_KEY");
            ch = new com.syrerio.framework.iom.iom();
        } catch (Throwable tr) {
            trace.trace(2, "cannot instantiate iom");
            CCMlog.log("0075", nlsResources);
            // Rethrown to the outer catch, which reports 0071.
            throw tr ;
        }

        String key = new String(ch.getKey());
        trace.trace(4, "iom key obtained");
        argAnys[3].insert_string(key);
        args[3] = new Property("SW_CCM_IMPORT_IOM_KEY", argAnys[3]);

        trace.trace(4, "SW_CCM_CALLBACK_OBJECT_0");

        com.syrerio.framework.tas.Dir dir = null ;

        dir = com.syrerio.framework.tas.Dir.getDir() ;
        // With no directory, slot 4 keeps an Any with nothing inserted and the import call below
        // is skipped.
        if ( dir != null ) {
            try {
                trace.trace(4, "looking up for CCM Distinguished Object");
                org.omg.CORBA.Object obj_ref = dir.lookupInstance("CCM");
                argAnys[4].insert_Object(obj_ref);
            } catch (Exception ex ) {
                trace.trace(2, "look up failed: CCM Object doesn't exist!");
                argAnys[4].insert_Object(null);
            }
        }

        args[4] = new Property("SW_CCM_CB_OBJECT_0", argAnys[4]);

        trace.trace(4, "SW_CCM_CALLBACK_METHOD_0");
        argAnys[5].insert_string(cb_method);
        args[5] = new Property("SW_CCM_CB_METHOD_0", argAnys[5]);

        trace.trace(4, "SW_CCM_REFMODEL_NAME");
        argAnys[6].insert_string(RM_name);
        args[6] = new Property("SW_CCM_REFMODEL_NAME", argAnys[6]);

        trace.trace(4, "SW_CCM_REFMODEL_VERSION");
        argAnys[7].insert_string(RM_version);
        args[7] = new Property("SW_CCM_REFMODEL_VERSION", argAnys[7]);

        trace.trace(4, "SW_CCM_SYNC_ID");
        argAnys[8].insert_string(thisSyncID);
        args[8] = new Property("SW_CCM_SYNC_ID", argAnys[8]);

        returned_data = new AnyHolder();

        // Import the plan
        if ( dir != null ) {
            try
            {
              trace.trace(4, "looking up for APM Distinguished Object");
              APM planner = APMHelper.narrow(dir.lookupInstance("ActivityPlanner"));

              trace.trace(4, "calling import_plan method on APM");
              // import_plan receives the iom key in args[3] before the plan bytes are written to
              // that channel below.
              planner.import_plan(args, returned_data);
            }
            catch (Exception e)
            {
              e.printStackTrace();
              trace.trace(2, e.getMessage());

              // ExEntryNotFound reaches the catch for message 0070. Any other exception gives
              // 0071.
              throw e;
            }
        }

        trace.trace(4, "sending data on iom channel...");
        try
        {
            ch.open(15000);
            ch.send(byte_arr);

            byte[] end = new byte[0];

            ch.send(end);
        }
        finally
        {
            ch.close();
        }
        trace.trace(4, "...channel closed");

        // only if plan submission has been requested, we
        // collect the submitted targets
        if (submit == true)
        {
            // elaborates the plan-list to create the hashtable used for
            // updating the CCM_SYNCH table
            Object[] arguments = { thisSyncID } ;
            CCMlog.log("0073", arguments, nlsResources);
            PR.setMessage(CCMlog.getLog("0073", arguments, nlsResources ));

            trace.trace(4, "building hashtable...");
            ht = new Hashtable() ;

            //get the list of targets
            trace.trace(4, "adding targets from the plan-list into the hashtable...");

            // Every plan target starts with DEFAULT_TYPE. The loop below replaces it with the real
            // subscriber class for non-Filter targets already in the plan. Filter targets are
            // always added. Other model targets not in the plan are left out.
            for (int i = 0; i < targets.size(); i++)
            {
              String target_name = (String) targets.elementAt(i);
              trace.trace(4, "target_name: " + target_name);
              ht.put(target_name, DEFAULT_TYPE);
            }

            trace.trace(4, "getting endpoints for model "
                    + rmodel + "(" + rmodel.getName() + "^"
                    + rmodel.getVersion() + ")");

            // get the list of TargetData from the model
            List lastDataTarget = rmodel.getLastDataTargetList();

            if (lastDataTarget == null) {
                trace.trace(4, "no entries from model.getLastDataTargetList() !!!");
                lastDataTarget = new ArrayList();
            }
            ListIterator li = lastDataTarget.listIterator();
            while (li.hasNext())
            {
              TargetData t = (TargetData) li.next();
              String name = t.getName();
              String className = t.getSubscriber().getClass().getName();

              trace.trace(4, "got " + className + " with name " + name);

              boolean condTypeWeb = false;

              if ((t.getSubscriber()) instanceof Filter)
              {
                condTypeWeb = true;
              }

              // Type is only updated for names already taken from the plan.
              if (ht.containsKey(name) && (condTypeWeb == false))
              {
                trace.trace(4, "updating type for target " + name);
                ht.put(name, className);

                continue;
              }

              if (condTypeWeb == true)
              {
                trace.trace(4, "inserting web target");
                ht.put(name, className);
              }
            }
        }
        else
        {
            CCMlog.log("0074", nlsResources);
            PR.setMessage(CCMlog.getLog("0074", nlsResources ));
        }
     }

      trace.trace(4, "managing reports table...");

      // manage reports table
      if ( CM != null )
      {
          RM = CM.getReportManager();
      }
      else
      {
          trace.trace(4, "ConfigManager is null!!!");
      }

      trace.trace(4, "inserting information into CCM_SYNCH table");

      if ( RM != null )
      {
        // CCM_SYNCH is updated only when submission was requested, on either branch above.
        if (submit == true)
        {
          RM.insertSyncInfo(rmodel, ht, thisSyncID);
        }
      }
      else
      {
          trace.trace(4, "ReportManager is null!!!");
          CCMlog.log("0081", nlsResources);
          PR.setMessage(CCMlog.getLog("0081", nlsResources ));
      }

      // Messages 0073, 0074 and 0081 all set a message above, so the import report thread starts
      // only when none of them was set in this run.
      if (PR.getMessage().equals(""))
      {
          CCMlog.log("0080", nlsResources);
          PR.setMessage(CCMlog.getLog("0080", nlsResources));

          // call the CCM Report for the import operation
          reportValues.put("SW_CCM_REFMODEL_NAME", RM_name);
          reportValues.put("SW_CCM_REFMODEL_VERSION", RM_version);
          reportValues.put("SW_CCM_SYNC_ID", thisSyncID);
          reportValues.put("SW_APM_PLAN_ID", plan_id);
          reportValues.put("SW_CCM_OPERATION", "IMPORT");

          CCMReportThread tr = new CCMReportThread(RM, reportValues, false);

          tr.start();
      }

      trace.trace(4, "EXIT <<<<<<<<");
    }
    catch (com.syrerio.framework.SysAdminException.ExEntryNotFound e)
    {
        trace.trace(2, "APM Object not found: Activity Planner not installed!");
        CCMlog.log("0070", nlsResources);
        PR.setMessage(CCMlog.getLog("0070", nlsResources ));
    }
    catch (Throwable err)
    {
      trace.trace(2,
        "Exception caught in do_sync: " + err);
      CCMlog.log("0071", nlsResources);
      PR.setMessage(CCMlog.getLog("0071", nlsResources ));
    }

    return(PR);
  }

  /**
   * resolves the list of targets and their subscribers using the model objects;
   * then iterates on subscribers calling getActions() to collect all the actions
   * of the plan to generate
   */
  public String previewSync(ReferenceModel rmodel, List vector)
          throws ActionException
  {
    List all_targets = null ; //this is the actually resolve list

    List actions = null ;

    String message = new String() ;
    boolean got_err = false ;

    trace.trace(4, "previewSync >>>>>>>> Entry");

    try {
        CM = ConfigurationManager.instance() ;
        CCMlog= Log.getInstance() ;
    } catch (Throwable t) {
        System.out.println("previewSync: " + t);
    }

    trace.trace(4, "resolving subscribers...");

    // With a subscriber list, targets are resolved against it. Without one, all model targets are
    // used.
    if ( vector != null )
    {
        trace.trace(4, "calling resolveSubscribers()");
        all_targets = ReferenceModel.resolveSubscribers(rmodel, vector) ;
    }
    else
    {
        trace.trace(4, "callind getTargets()");
        all_targets = rmodel.getTargets();
    }

    // verify if target list is empty
    if (all_targets != null && all_targets.size() == 0)
    {
        // raise an exception
        trace.trace(4, "no target resolved!!  -> throwing exception");
        throw new ActionException(CCMlog.getLog("9108", nlsResources));
    }

    trace.trace(4, "getting actions");

    actions = getActions(rmodel, all_targets);

    if (actions == null || actions.isEmpty()) {
        trace.trace(4, "no actions... exiting");
		return null;
    }

    setContext(actions, rmodel, null, all_targets);

    IAction action;
    ListIterator itr = actions.listIterator();

    trace.trace(4, "performing check operations on actions");

    // Every action is checked before failing, so the thrown message joins the messages of all
    // failed checks. Errors that are not ActionException are printed and do not fail the preview.
    while (itr.hasNext())
    {
        try {
            action = (IAction)itr.next();
            if ( action != null ) {
                action.check();
            }
        } catch (ActionException e) {
            trace.trace(4,"got ActionException : " + e);
            got_err = true ;
            message = message + e.getMessage();
        }
        catch (Throwable t)
        {
            trace.trace(4, "got Exception : " + t);
            System.out.println(t);
        }
    }
    if (got_err) {
        trace.trace(4,
        "message is "+ message + " -> throwing exception");
        throw new ActionException(message);
    }

    trace.trace(4, "previewSync <<<<<<< Exit");
    return toString(actions);
  }

  /**
   * Builds a <EM>List</EM> of <EM>IAction</EM> objects by parsing the Reference
   * Model.
   *
   * @return The built <EM>List</EM> of <EM>IAction</EM> objects.
   */
  public List getActions(ReferenceModel rmodel, List vector)
          throws ActionException
  {
    trace.trace(4, "getActions(Vector dataTargets) >>>> ENTRY");

    // sets CCM_CONF handle
    try {
        CM = ConfigurationManager.instance() ;
        CCMlog= Log.getInstance() ;
    } catch (Throwable t) {

    }

    // gets the list of targets only with task to be synchronized:
    Vector sync_targets = TargetData.getTargetsToBeSynchronized(vector) ;

    // Targets are checked before any element is read. A non-empty message aborts with 0052,
    // prefixed by SEPARATOR.
    String msg = checkTargets(sync_targets) ;

    Vector v_configuration = null;
    IElement element = null;
    List list = null ;
    List actions = null;
    Enumeration elements = null ;

    if (!msg.equals("")) {
        Object[] args = { msg};
        CCMlog.log("0052", args, nlsResources);
        msg = SEPARATOR + CCMlog.getLog("0052", args, nlsResources);
        throw new ActionException(msg) ;
    }

    Vector v_elements = new Vector();

    ListIterator itr = rmodel.elements(true).listIterator();

    //adds elements to a vector
    while (itr.hasNext())
    {
      v_elements.add(itr.next());
    }


    // in sync mode 1 the loaded configuration elements are added too
    if ( syncMode.intValue() == 1 )
    {
        v_configuration = rmodel.loadConfiguration(v_elements, sync_targets,
                false);
        String error_msg = rmodel.getErrorMessage() ; 
        Object[] args = {error_msg };
        CCMlog.log("0059", args, nlsResources);

        for (int i = 0; i < v_configuration.size(); i++)
        {
          v_elements.add(v_configuration.elementAt(i));
        }
    }
    elements = v_elements.elements();
    String err_msg = "" ;
    while ( elements.hasMoreElements()) {
        element = (IElement)elements.nextElement();

        trace.trace(4,
            "getting actions for element " +
            element.getName());

            // retrieves actions
        list = element.getActions(sync_targets) ;
        // Returns null, not an empty list, when no element yields actions.
        if ((list != null) && (! list.isEmpty())) {
          if (actions == null) {
            actions = new ArrayList() ;
          }
          actions.addAll(list) ;
        }
   }

    trace.trace(4, "getActions(Vector dataTargets) <<<<<<< EXIT");
		return actions;
  }


    /**
     * Serializes a <EM>List</EM> of <EM>IAction</EM> objects to an
     * <EM>OutputStream</EM>.
     *
     * @param out The <EM>OutputStream</EM> to write to.
     * @param actions The <EM>List</EM> of <EM>IAction</EM> objects to
     *                serialize.
     */
    public void serialize(OutputStream out, List actions) {
        serializer.serialize(out, actions);
    }

    /**
     * Serializes a <EM>List</EM> of <EM>IAction</EM> objects into a
     * <EM>String</EM>.
     *
     * @param actions The <EM>List</EM> of <EM>IAction</EM> objects to
     *                serialize.
     *
     * @return A <EM>String</EM> representation of the serialized
     *         <EM>List</EM> of <EM>IAction</EM> objects.
     */
    public String toString(List actions) {
        StringWriter writer = new StringWriter();

        serializer.serialize(writer, actions);

        return writer.toString();
    }

  /**
   * @param plan XML plan to parse whose first line is constituted by
   * the declaration of the XML version (required by the parser)
   * @return the targets within the plan
   * @exception SAXParseException if the plan cannot be parsed
   */
  public Vector getPlanTargets(byte [] plan) throws SAXParseException
  {
    Vector targets = new Vector() ;
    try
    {
        DOMParser xmlDoc = null;

        xmlDoc = new org.apache.xerces.parsers.DOMParser();
        xmlDoc.setErrorHandler(new CCMErrorHandler());

        // do not resolve external entities in the plan
        try
        {
            // Failure to set these features is ignored and parsing goes on.
            xmlDoc.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlDoc.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (Exception fe)
        {
        }

        InputSource inputSrc = new InputSource(new ByteArrayInputStream(plan));
        inputSrc.setEncoding(System.getProperty("file.encoding"));

        xmlDoc.parse(inputSrc);

        //pass to function a Document Object
        findTargetList(xmlDoc.getDocument().getDocumentElement(), targets);
    }
    catch (SAXParseException saxEx)
    {
       // Only parse errors reach the caller. Any other failure returns the targets found so far,
       // possibly none, which sync treats like a parse failure.
       throw saxEx;
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }

    return targets ;
  }

  /**
   * @param the model whose target web subscribers have to be determined
   * This method should be called if and only if parsing the APM received
   * plan fails.
   */
  private Hashtable getWebTargets(ReferenceModel model) {
    //returns the list of web subscribers target names
    Hashtable web = new Hashtable() ;
    List targets = null ;

    try {
        // An ActionException returns the web targets collected so far, possibly none.
        targets = model.getTargets() ;
        for (int i=0; i<targets.size(); i++ ) {
            TargetData t = (TargetData) targets.get(i);
            if ( t.getSubscriber() instanceof Filter ) {
                web.put( t.getName(), t.getSubscriber().getClass().getName() );
            }
        }
    }
    catch (ActionException ae)
    {
    }

    return web ;
  }

  // Parse Document Object to locate 'targets' nodes
  private void findTargetList(Element node, Vector targets)
  {
    String tNodeName = "";

    try
    {
        if (node.hasChildNodes())
        {
            NodeList children = node.getChildNodes();

            // Now process all the children of the current node
            for (int i = 0; i < children.getLength(); i++)
            {
                // If the Child node is an Element
                if (children.item(i).getNodeType() == Node.ELEMENT_NODE)
                {
                    // A "targets" element is not searched further; only the text of its first
                    // child is resolved.
                    if (children.item(i).getNodeName().equals("targets"))
                    {
                        // Get the nodeValue and put into vector
                        tNodeName = children.item(i).getFirstChild().getNodeValue();

                        trace.trace(5, "going to resolve target " +
                                                   tNodeName);
                        // resolves the target name: if more that one target is specified
                        resolveTargetList(tNodeName,targets) ;
                    }
                    else
                    {
                        // now we do recursion
                        findTargetList((Element)children.item(i),targets);
                    }
                }
            }
        }
    }
    catch (Exception e)
    {
        // An exception stops the scan of this node's remaining children. Targets found before it
        // stay in the vector.
        e.printStackTrace(System.err);
    }
  }

  /**
   * Resolves a target description: either one or more entries of the form
   * (<name>, <second field>, <third field>) or a list of plain target names
   * separated by commas, spaces or tabs. The resolved names are added to targets.
   */
  private void resolveTargetList(String target_name, Vector targets) {
    try {
        Hashtable result = new Hashtable() ;
        // if it starts with an open bracket, parse the bracketed entries
        if (target_name.startsWith("(")) {
            trace.trace(4, "starts with '('");
            //for endpoints and others
            StringTokenizer st = new StringTokenizer( target_name, "(\n" );
            while ( st.hasMoreElements() )	{
                String target_element = st.nextToken();

                trace.trace(4, "next token: " + target_element);
                char[] name = target_element.toCharArray();
                char current ;
                StringBuffer sb = new StringBuffer(128);
                int i = 0;
                int pos = 0;
                int len = name.length;
                String[] elements = new String[4] ;
                boolean ended = false ;
                // Reads at most three comma-separated fields, stopping at the first ')'. Example:
                // "ep1, a, b)" gives "ep1", "a" and "b". "a,b,c,d)" fills three fields without
                // reaching ')' and is rejected.
                while (pos < len && (!ended) && i < 3) {
                    current = name[pos++] ;
                    switch (current) {
                        case ',':
                            elements[i++] = sb.toString().trim() ;
                            sb = new StringBuffer();
                            break;
                        case ')':
                            elements[i++]= sb.toString().trim() ;
                            sb = new StringBuffer() ;
                            ended = true ;
                            break ;
                        default: //update my name holder
                        sb.append(current);
                    }
                }
                //the entry must be closed by ')'
                if ( (!ended) || (i > 3)) {
                    // Any rejected entry throws to the outer catch, so nothing from this
                    // description is added to targets, including entries parsed before it.
                    throw (new Exception("Systax Error")) ;
                }

            //fills the result table
                StringBuffer value = new StringBuffer() ;
                value.append('(')
                .append(elements[0])
                .append(',')
                .append(elements[1])
                .append(',')
                .append(elements[2])
                .append(')');
                trace.trace(4, "resolved element " + elements[0]);
                result.put(elements[0],value.toString());
            }
        }
        else {
            //plain targets: split multiple names on commas, spaces and tabs
            StringTokenizer pool = new StringTokenizer(target_name, ", \t", false);
            while (pool.hasMoreElements()) {
                String token = pool.nextToken();
                trace.trace(4, "resolved element " + token);
                result.put(token, token);
            }
        }

        //always fills the output vector
        Enumeration e = result.keys() ;
        while (e.hasMoreElements()) {
            targets.addElement((String)e.nextElement()) ;
        }

    }
    catch (Exception e) {
    }
  }

	private String checkTargets(Vector targets) {
        String msg = "" ;
        String type_name = null ;
        // A null or empty list always yields the empty message.
        if ( (targets != null) && (targets.size() > 0) ) {
            // resolve
            TargetData t = (TargetData)targets.elementAt(0);
            // Only the first target decides which ISubscriberType checks the whole list. Its
            // "target_resource_type" attribute overrides the configured default.
            type_name = ENDPOINT_TYPE ;
            // gets the target_resource_type from the subscriber
            // casting TargetData.getSubscriber to AbstractSubscriber
            AbstractSubscriber as = (AbstractSubscriber)t.getSubscriber() ;
            String tmp = as.getAttribute("target_resource_type") ;
            if ( tmp != null ) {
                type_name = tmp ;
            }
            // gets subscriber interface
            try {
                // Loaded through the plugin class loader so that target classes outside this
                // classpath are found. If loading or checking fails, the empty message is returned
                // and the targets pass.
                ISubscriberType obj = (ISubscriberType)Class.forName(type_name, true, cl).newInstance() ;
                msg =  obj.checkTargets(targets) ;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // return the error message
        return msg ;
    }


}
