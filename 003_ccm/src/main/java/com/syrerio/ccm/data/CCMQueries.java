package com.syrerio.ccm.data;

import com.syrerio.ccm.util.Trace;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* The entry point class for the APM. It implements the <tt>CCMReport</tt>
* interface hiding its implementation.
*/

public class CCMQueries implements CCMReport
{
    public static final String bin_copyright =
    "\n\nLicensed Materials - Property of ExampleSoft \n5724-C06 \n" +
    "(C)Copyright ExampleSoft 2000, 2002 All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule Contract with ExampleSoft.\n\n";

    /**
     * Markers that buildModelIDString writes in front of each field, so the receiver can split the
     * string.
     */
    public static final String NAME = "$(NAME)";
    public static final String DESCRIPTION = "$(DESCRIPTION)";
    public static final String TIME = "$(TIME)";

    private static final String DEFAULT_TYPE = "STANDARD";
    private static final String WEB_SUBSCRIBER = "WEB_SUBSCRIBER";
    private static final String FLAG = "Web";
    /**
     * Separates model name from version, e.g. "Inventory^2.1".
     */
    private static final String SEP = "^";
    private static final String DELIMITER = ",";
    private String   methodName;       // the method name
    private String   modelName;        // the model name
    private String   modelVersion;     // the version of this model name
    private String   targetName;       // the target name
    private ConfigurationManager CM = null;
    private CCMReportManager rm = null;
    private CcmFactory factory = null;
    private ReferenceModel root = null;

    final Trace trace = new Trace(getClass().getName());


    /**
    * Retrieve the root node of the CCM model
    */
    private ReferenceModel getRootNode(CcmFactory factory)
    {
        try
        {
            // Sets the CM field as a side effect; getModels only refreshes rm when CM is set. Any
            // failure makes this return null, leaving root null.
            CM = ConfigurationManager.instance();
            return CM.getRoot(factory);
        }
        catch (Throwable t)
        {
            return null;
        } // end of catch

    } // end of getRootNode

    
    /**
    * Return the models for this target, or all models if target is null
    * @param targetName name of target of which models are requested
    * @return List of models returned in format $(NAME)<model name>^<model version>$(DESCRIPTION)<model description>$(TIME)<last modified time>
    */
    public Vector getModels(String targetName)
    {
        trace.trace(4, "getModels >>>>> ENTRY");
        String                modelID = null;
        Vector                allModels = null;
        Vector                webModels = new Vector();

        // Are we looking at a specific target or looking for the whole set?
        if (targetName != null)
        {
            // When CM is null, rm keeps whatever value it already had.
            if (CM != null)
                rm = CM.getReportManager();

            if (rm != null)
            {
                try
                {
                    allModels = rm.getModelsFromTarget(targetName, null);
                }
                catch (Exception e)
                {
                    trace.trace(2, "Exception: "+e);
                    allModels = new Vector();
                }
            }
            else
            {
                allModels = new Vector();
            }
            
            ReferenceModel   node    = null;
            int              i       = 0;

            System.out.println("modelList size= " + allModels.size());
            trace.trace(4, "modelList size= " + allModels.size());

            // Scan the list of models for the ones we can send to the web engine.
            while (i < allModels.size())
            {
                String subType = ((ReportInfo)allModels.elementAt(i)).getSubscriberType();
                // indexOf(...) >= 0, so a subscriber type containing "Web" anywhere, including at
                // index 0, is selected.
                if (subType.indexOf(FLAG) >= 0)
                {
                    String modelName = ((ReportInfo)allModels.elementAt(i)).getModel();
                    // Splits at the first SEP, so "Inventory^2.1" gives name "Inventory" and
                    // version "2.1". Without SEP, the version stays null.
                    int pos = modelName.indexOf(SEP);
                    String modelVersion = null;
                    trace.trace(4, "pos = " + pos);
                    if (pos != -1)
                    {
                        // Version specified -- extract both name and version
                        modelVersion = modelName.substring(pos+1);
                        modelName = modelName.substring(0, pos);
                    }
                    else
                    {
                        // No version -- just use the model name
                        trace.trace(4, "No version...");
                    }
                    trace.trace(4, "checking for model "+modelName +
                                SEP + modelVersion + " inside root "+this.root);
                    node = this.root.contains(modelName, modelVersion);
                    if (node != null)
                    {
                        trace.trace(4, "... node is not null");
                        // The model is kept only if its target list holds targetName as a
                        // non-excluded subscriber.
                        if (check4Target(node, targetName))
                        {
                          modelID = buildModelIDString(node);
                          trace.trace(4, "modelID = "+modelID);
                          webModels.addElement(modelID);
                        }
                    }
                } // end of if (subType...)
                i++;
            } // end of while loop
        }
        else
        {
            // We are looking for the whole set
            trace.trace(4, "targetName is null: returning all the rm nodes");
            ListIterator iter = null;
            List subNodes = this.root.children(true);
            ReferenceModel rn = this.root;
            // The root itself is listed after its children unless it is the dummy root.
            if (!rn.compareDummyRoot())
                subNodes.add(rn);
            
            trace.trace(4, "got "+subNodes.size() +" in tree");
           
            iter = subNodes.listIterator();
            while (iter.hasNext())
            {
              rn = (ReferenceModel) iter.next();
              modelID = buildModelIDString(rn);
              trace.trace(4, "modelID = "+modelID);
              webModels.addElement(modelID);
            }
        }
        trace.trace(4, "getModels <<<<<<< EXIT");

        return webModels;
    } // end of getModels


    /**
     * make a string from the following values
     * <ul>
     * <li>model name</li>
     * <li>version number</li>
     * <li>description</li>
     * <li>LastUpdate</li>
     * </ul>
     */
    private String buildModelIDString(ReferenceModel rn)
    {
        trace.trace(4, "buildModelIDString >>>>> Entry");
        String modelID = null;
        // Example: "$(NAME)Inventory^2.1$(DESCRIPTION)Disk check", followed by "$(TIME)" and the
        // time in yyyy.MM.dd HH:mm:ss form.
        modelID = NAME + rn.getName();
        if ((rn.getVersion() != null) &&
          (!rn.getVersion().equals("")))
        {
          modelID += SEP;
          modelID += rn.getVersion();
          System.out.println(modelID);
        }
        else
        {
          // A null or empty version becomes "^ ", so SEP is always present after the name.
          modelID += SEP +" ";
          System.out.println(modelID);
        }

        // The DESCRIPTION and TIME sections are left out entirely when their value is null.
        if (rn.getDescription() != null)
        {
            modelID += DESCRIPTION + rn.getDescription();
        }

        if (rn.getLastUpdate() != null)
        {
            modelID += TIME;
            DateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            modelID += df.format(rn.getLastUpdate());
        }
        trace.trace(4, "buildModelIDString <<<<<<< Exit");
      return modelID;
    } // end of buildModelIDString


    /**
    * check that this model matches the requested CCM Gateway
    */
    private boolean check4Target(ReferenceModel devNode, String targetName)
    {
        // Any ActionException from getTargets counts as no match.
        boolean result = false;
        List subscribers = null;

        try
        {
            subscribers = devNode.getTargets();
            if (contains(subscribers, targetName))
            {
                result = true;
            }
        }
        catch (ActionException ae)
        {
            result = false;
        }

        return result;
    } // end of check4Target


    private boolean contains(List devTargetList, String targetName)
    {
        for (int zz =0; zz < devTargetList.size(); zz++)
        {
            TargetData td = (TargetData) devTargetList.get(zz);
            trace.trace(4, td.getName());
            // The name must match exactly and the subscriber must not be excluded. The first such
            // entry ends the search.
            if ((td.getName().equals(targetName)) &&
                (td.getSubscriber().getExcluded() == false))
                return true;
        }
        
        return false;
    }

    
    /**
    * Return list of node elements contained in a specific CCM model
    * @param mName name of CCM model for which the elements are requested
    * @return list of elements names
    */
    public Vector getElements(String mName, String mVersion)
    {
        trace.trace(4, " getElements >>>>>>>>>>>Entry");
        trace.trace(4, "root is "+this.root);
        ReferenceModel modelNode = this.root.contains(mName,mVersion);
        System.out.println(mName+mVersion);
        trace.trace(4, "Model is " + mName + SEP + mVersion);
        if (modelNode == null)
        {
            trace.trace(4, "model is null!!!");
            // Null, not an empty Vector; execute then returns null as well.
            return null;
        }
        Vector elemVector = new Vector();
        List lst = modelNode.elements(true);
        ListIterator iter = lst.listIterator();
        while (iter.hasNext())
        {
           elemVector.addElement(((IElement)iter.next()).getName());
        }
        trace.trace(4, " getElements <<<<<<<<<EXIT");
        return elemVector;

    } // end of getElements

    
    /**
    * Return path of XML file containing required CCM model
	* @param mName name of CCM model requested
	* @param mVersion version of CCM model requested
    * @return path of XML file for CCM model
    */
    public Vector getXmlPath(String mName, String mVersion)
    {
        trace.trace(4, " getXmlPath >>>>>>>>>>>Entry");
        trace.trace(4, "root is "+this.root);
         ReferenceModel modelNode = this.root.contains(mName,mVersion);
         System.out.println(mName+SEP+mVersion);
        trace.trace(4, "Model is " + mName + SEP + mVersion);
        if (modelNode == null)
        {
            trace.trace(4, "model is null!!!");
            return null;
        }
       // include back the elements
        List lst2 = modelNode.getParentNode().elements(true);
        ListIterator iter = lst2.listIterator();
        while (iter.hasNext())
        {
            modelNode.addElement((IElement)iter.next());
        }

        // remove children
        List lst = modelNode.children(false);
        iter = lst.listIterator();
        while (iter.hasNext())
        {
           modelNode.removeChild((ReferenceModel) iter.next());
        }
        
        // Now write modelNode to a file
        String fullPath = ConfigurationManager.getTraceWorkDir();
        // The file is named after the model label in the trace work directory, so a later call for
        // the same label writes to the same path.
        fullPath += File.separator + modelNode.getModelLabel() + ".xml";
        RefModelSerializer serial = new RefModelSerializer();
        FileOutputStream out = null;
        try
        {
            // A serialization failure is only traced. The path is returned either way.
            out = new FileOutputStream(fullPath);
            serial.serialize(out, modelNode);
        }
        catch (Exception s2)
        {
            trace.trace(2, "ex: "+s2);
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (Exception s3)
                {
                    trace.trace(2, "ex: "+s3);
                }
            }
        }

        trace.trace(4, "path is "+fullPath);
        Vector elemVector = new Vector();
        elemVector.addElement(fullPath);
        trace.trace(4, " getXmlPath <<<<<<<<<EXIT");
        return elemVector;

    } // end of getXmlPath
    
    /**
    * Return the rim name for the CCM DM
    * @return the rim name, defaults to 'ccm' if error
    */
    public Vector getRimName()
    {
        trace.trace(4, " getRimName >>>>>>>>>>>Entry");

        // Returned when the connection URL cannot be obtained. Otherwise the connection URL itself
        // is returned.
        String info = "ccm";
        try
        {
            info = ConfigurationManager.instance().getConnectionInfo().getConnectionUrl();
        }
        catch (Exception e)
        {
          trace.trace(2, "unable to get ccm rim name: "+e);    	
        }
        trace.trace(4, "ccm rim name is "+info);
        Vector elemVector = new Vector();
        elemVector.addElement(info);
        trace.trace(4, " getRimName <<<<<<<<<EXIT");
        return elemVector;

    } // end of getRimName
    
    /**
    * Return the actions of the model for the target, filtered by the flags that follow
    * the target name in the comma delimited targetData.
    */
    public Vector getActions(String modelName, String modelVersion, String targetData)
    {
        trace.trace(4, "getActions >>>>> ENTRY");
        ReferenceModel reqModelNode = this.root.contains(modelName,modelVersion);
        trace.trace(4, "model is : "+reqModelNode);
        if (reqModelNode == null)
            return null;

        // targetData is "target,flag,flag...". For example, "ep1,IC---" gives target "ep1" and
        // filter ["IC---"]. An empty string leaves targetName null.
        StringTokenizer targetTkn = new StringTokenizer(targetData, DELIMITER);
        List actionList = null;
        Vector filter = new Vector();
        String targetName = null;
        if (targetTkn.hasMoreTokens())
        {
           targetName = targetTkn.nextToken();
        }

        trace.trace(4, "going to built filter vector...");
        while (targetTkn.hasMoreTokens())
        {
            trace.trace(4, "adding element...");
            filter.addElement(targetTkn.nextToken());
        }
        if (filter.size() == 0)
        {
            trace.trace(4, "filter is empty... building default");
            // build the default filter
            filter.addElement("IC---");
            filter.addElement("RC---");
            filter.addElement("-----");
        }
        else
            trace.trace(4, "filter vector built...");
        trace.trace(4, "target is : "+targetName);

        actionList = getModelActions(reqModelNode, targetName);
        trace.trace(4, "actions is: "+actionList);

        Vector fillback = new Vector();
        buildActions(fillback, actionList, filter);
        trace.trace(4, "getActions <<<<<< Exit");
        return fillback;
    
    } // end of getActions


    /**
    * Start a sync thread of the model for the given endpoint.
    */
    public Vector syncTarget(String modelName, String modelVersion, String targetData)
    {
        trace.trace(4, "syncTarget >>>>> ENTRY");
        Vector fillback = new Vector();
        try
        {
            trace.trace(4, "modelName is   : "+modelName);
            trace.trace(4, "modelVersion is: "+modelVersion);
            trace.trace(4, "endpointName is: "+targetData);
            trace.trace(4, "going to check the root "+this.root);
            ReferenceModel reqModelNode = this.root.contains(modelName,modelVersion);
            trace.trace(4, "model is : "+reqModelNode);
            if (reqModelNode == null)
            {
              trace.trace(4, "syncTarget <<<<<< Exit");
              return fillback;
            }

            // targetData is used directly as the subscriber name. The sync runs on its own thread,
            // so the returned Vector is always empty.
            StaticSubscriber ps = new StaticSubscriber(targetData, 
                                                       false);
            List subscribers = new ArrayList();
            subscribers.add(ps);
            trace.trace(4, "starting sync thread...");
            (new CCMSyncThread(reqModelNode, subscribers)).start();
        }
        catch (Exception e)
        {
            trace.trace(1, "Exception: "+e.getMessage());
        }
        
        trace.trace(4, "syncTarget <<<<<< Exit");
        return fillback;
    } // end of syncTarget
    
    
    /**
    * Get the list of actions that are performed on this target.
    */
    public List getModelActions(ReferenceModel hierarchy, String targetName)
    {
        trace.trace(4, "getModelActions >>>> ENTRY");
        trace.trace(4, "target is "+targetName);

        Vector  targets = new Vector();
        // A single target is wrapped with a null second argument so each element reports only
        // actions for this target.
        targets.addElement(new TargetData(targetName, null));

        List actionList = new ArrayList();
        List elementList = null;
        IElement element = null;
        ListIterator iter = hierarchy.elements(true).listIterator(); // recursive
        while (iter.hasNext())
        {
            element = (IElement)iter.next();
            elementList = element.getActions(targets);

            if (elementList != null)
            {
                actionList.addAll(elementList);
            } // end of elementList != null
        }
        trace.trace(4, "actionList is "+actionList);
        trace.trace(4, "getModelActions <<<<<<<< EXIT");
        return actionList;

    } // end of getModelActions


    private void buildActions(Vector retVector, List actionList, Vector filter)
    {
        trace.trace(4, "buildActions >>>>> ENTRY");
        if (actionList != null)
        {
            String newAction;
            ListIterator iter = actionList.listIterator();
            while (iter.hasNext())
            {
                AbstractAction act = (AbstractAction) iter.next();
                newAction = act.toString(filter);
                // A null result from toString(filter) means the filter excluded the action.
                if (newAction != null)
                {
                  trace.trace(4, "returning newAction= "+newAction);
                  retVector.addElement(newAction);
                }
            }
        }
        trace.trace(4, "buildActions <<<<<<<< EXIT");

    } // end of buildActions


    public void init(Hashtable inputParams)
    {
      try
      {
        // The request parameters are read first, so a later exception in init still leaves them
        // set for execute.
        methodName          = (String)inputParams.get("SW_CCM_CB_METHOD_0");
        modelName           = (String)inputParams.get("SW_CCM_REFMODEL_NAME");
        modelVersion        = (String)inputParams.get("SW_CCM_REFMODEL_VERSION");
        targetName          = (String)inputParams.get("SW_CCM_TARGET");
        // Must run before the static getters below, which read state held by ConfigurationManager.
        ConfigurationManager.instance();
        PersistenceManager mgr = ConfigurationManager.getPersistenceManager();
        String logLocation = ConfigurationManager.getTraceWorkDir();
        try
        {
          Trace.initialize(trace, "CCM_APM", logLocation,
                           ConfigurationManager.getTraceLevel(), ConfigurationManager.getTraceSize());
        }
        catch (Exception e)
        {
          // Trace file could not be created, disable logging and tracing
          ConfigurationManager.setTraceLevel("0");
          // If the trace file cannot be created, both trace and log levels are set to "0" rather
          // than failing init.
          ConfigurationManager.setLogLevel("0");
        }

        trace.trace(4, "init >>>>>>>> Entry");
        // Plug-ins are enabled before the root is built.
        mgr.getPluginManager(1).enablePlugins();
        trace.trace(4, "getting factory & root");
        factory = new CcmFactory();
        this.root = getRootNode(factory);

        trace.trace(4, "methodName "+methodName);
        trace.trace(4, "modelName "+modelName);
        trace.trace(4, "modelVersion "+modelVersion);
        trace.trace(4, "targetName "+targetName);
        trace.trace(4, "<<<<<<<<<EXIT");
      }
      catch (Exception e)
      {
        trace.trace(2, "Exception: "+e);
      }
    } // end of init
    
    /**
     * Runs the method named by SW_CCM_CB_METHOD_0. An unknown name returns null.
     */
    public Object[] execute()
    {
      trace.trace(4, "execute >>>>>>>> Entry");
      Vector vElements = null;
      String[] retVal = null;

      // Do the method call here depending on what it is...
      if (methodName.equals("getModels"))
      {
        vElements = getModels(targetName);
      }
      if (methodName.equals("getElements"))
      {
        vElements = getElements(modelName, modelVersion);
      }
      if (methodName.equals("getActions"))
      {
        // SW_CCM_TARGET is passed as the comma-delimited targetData, not as a bare target name.
        vElements = getActions(modelName, modelVersion, targetName);
      }
      if (methodName.equals("syncTarget"))
      {
        vElements = syncTarget(modelName, modelVersion, targetName);
      }
      if (methodName.equals("getXmlPath"))
      {
        vElements = getXmlPath(modelName, modelVersion);
      }
      if (methodName.equals("getRimName"))
      {
        vElements = getRimName();
      }


      if (vElements != null)
      {
        retVal = new String[vElements.size()];
        // copyInto needs every element to be a String. All the query methods above add only
        // Strings.
        vElements.copyInto(retVal);
      }
      if (retVal != null)
      {
        for (int xx=0; xx < retVal.length; xx++)
        {
            trace.trace(4, "element "+xx+" : "+retVal[xx]);
        }
      }
      trace.trace(4, " execute <<<<<<<<<EXIT");

      return retVal;
    }

} // end of CCMQueries class
