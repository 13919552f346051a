package com.syrerio.ccm.plugin.sd.data;

import com.syrerio.ccm.data.AbstractElement;
import com.syrerio.ccm.data.AbstractSerializer;
import com.syrerio.ccm.data.AbstractSubscriber;
import com.syrerio.ccm.data.ActionData;
import com.syrerio.ccm.data.ActionFactory;
import com.syrerio.ccm.data.CheckAction;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.DeviceType;
import com.syrerio.ccm.data.Filter;
import com.syrerio.ccm.data.IAction;
import com.syrerio.ccm.data.IDependency;
import com.syrerio.ccm.data.ISubscriber;
import com.syrerio.ccm.data.ISubscriberType;
import com.syrerio.ccm.data.ReferenceModel;
import com.syrerio.ccm.data.SerializedPlanFactory;
import com.syrerio.ccm.data.StatusFactory;
import com.syrerio.ccm.data.StatusKey;
import com.syrerio.ccm.data.StatusTable;
import com.syrerio.ccm.data.TargetData;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.tas.Dir;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * This is the Software Distribution CCM Element Plugin.
 * This class is used to verify preconditions on subscribers passed as
 * arguments of getActions() method and then return a list of desired actions
 * for each subscriber.
 * <p>
 */
public class SWDElement extends AbstractElement implements SWDActionProperties
{
  /**
   * region is static, so every SWDElement shares it. getSpVersion sets it whenever it parses a '#'
   * and never clears it. Constructing any element therefore resets the region for all of them.
   */
  public static final String bin_copyright = 
  "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 "+
  "\n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. "+
  "\nUS Government Users Restricted Rights - Use, duplication or "+
  "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
  
  // NLS message resources
  private static ResourceBundle nlsResources=null;
  private static ResourceBundle swdNlsResources = null;
 
  Trace trace = new Trace(this.getClass().getName());
  /**
   * Instance initialisation reads nlsResources, so constructing an element requires the static
   * block to have loaded it. Otherwise this line throws NullPointerException.
   */
  private final String SEPARATOR = nlsResources.getString("Separator");
  public static final String SOFTWARE_PACKAGE = "SoftwarePackage";
  public static final String TABLE_FILE_NAME = "stable.xml";

  // Persistence status handler
  SoftwarePackageStatus spStatus = null;
  // variables used to create actions
  String currentState = "-----";
  private static Document doc = null;
  Integer integerCounter = null;
  int counter = 0;
  private String targetType = null;
  
  // Software Package region
  private static String region = null;
  
  // strings to be displayed for devices
  private static String[] allowedStatesForDevices = new String[] { "IC---" };
  
  // initialize resources
  static
  {
    try
    {
      // Both lookups must return ListResourceBundle instances for the casts to succeed. If the
      // first one fails, the second is never loaded, and getDescription falls back to the class
      // name.
      nlsResources = 
      (ListResourceBundle)ResourceBundle.getBundle(
                         "com.syrerio.ccm.data.DataNLSResources",
                          Locale.getDefault());
      swdNlsResources = (ListResourceBundle)ResourceBundle.getBundle(
                         "com.syrerio.ccm.plugin.sd.data.SwdPluginNLSResources",
                          Locale.getDefault());                           
    }
    catch(Exception ex)
    {
      System.out.println("SWDElement: Resources could not be loaded. "+ex);
    }
  }
  
  private CCMPluginClassLoader cl = CCMPluginClassLoader.getClassLoaderInstance();
  
  /**
   * Creates a basic Software Distribution Element.
   * This element is identified by the couple (software package name, version).
   */
  public SWDElement()
  {
    super();
    region = null;
  }

  /**
   * Creates a Software Distribution Element.
   * @param name the Software Package name
   * @param version the Software Package version (ignored)
   * @param actionscript the actions associated with this element
   */
  public SWDElement(String name,String version,String actionscript)
  {
    super(name,actionscript);
    region = null;
  }
  
  /**
   * Return the possible desired states given a related reference model.
   * For device subscribers the states allowed for devices are returned,
   * otherwise the desired states found in the status table.
   *
   * @param cfgMod a ReferenceModel object.
   * @return a java.util.Vector object containing String objects
   *         representing a set of desired states.
   */
  public static Vector getDesiredStates(ReferenceModel cfgMod)
  {
    int i;
    ISubscriberType subType = null;
    
    
    // The subscriber type is resolved only off the application server, from the first subscriber's
    // target_resource_type. Any failure to instantiate it leaves subType null, and the status
    // table is used instead.
    if ((cfgMod != null)&&(!ConfigurationManager.isRunningOnAppServer()))
    {
      // we try to know the type of the nodes
      System.out.println("related model is "+cfgMod.getModelLabel());
      List subscribers = cfgMod.subscribers();
      if (subscribers.size() > 0)
      {
        String type = ((AbstractSubscriber)subscribers.get(0)).getAttribute("target_resource_type");
        System.out.println("type for subscribers is "+type);
        
        try
        {
        	  subType = (ISubscriberType)Class.forName(type).newInstance();
        }
        catch(Exception ex)
        {
          
        }
      }
    }
    
    Vector result = new Vector();

    // Device subscribers get the fixed allowedStatesForDevices list instead of the table states.
    if ((subType != null) && (subType instanceof DeviceType))
    {
      for (i = 0; i < allowedStatesForDevices.length; i++)
      {
        result.addElement(allowedStatesForDevices[i]);
      }
      
      return result;
    }
    
    // we use the given static table
    StatusKey key = null;
    StatusTable.instance(TABLE_FILE_NAME);
    Enumeration e = StatusTable.getTable().keys();
    
    // builds the list of desired states
    while (e.hasMoreElements())
    {
      key = (StatusKey)e.nextElement();
      String ds = key.getDesiredState();
      // Table keys are current/desired pairs, so the same desired state can appear under many
      // keys; each is added once.
      if (!result.contains(ds)) // result shall not be redundant
      {
        result.addElement(ds);
      }
    }
    
    return result;
  }

  /**
   * Find the list of actions.
   * Call to subscriber is needed in order to retrieve the elements targets.
   * @param subscribers a List of TargetData
   * @return a List of Action's
   */
  public List getActions(List subscribers)
  {
    trace.trace(4,"getActions() >>>>>>> ENTRY");
    // counter numbers the action ids built in buildActions; restarting it here makes every call's
    // ids start at [0].
    counter = 0;
    targetType = null;
    int i = 0;
    List actions = new ArrayList();
    // getting dependency actions
    trace.trace(4,"getting dependencies actions");
    // Dependency actions are collected first because buildActions attaches them to every built
    // action. They are also appended after the element's own actions.
    List dependencyActions = this.getDependencyActions(subscribers);
    // Reset after the dependencies, whose package names may set the static region too.
    region = null;
    
    StatusFactory factory = null;
    // initializing the spStatus with parameters: element name, element version and target
    trace.trace(4,"setting spStatus factory:");
    factory = this.getStatusFactory();
    if (factory == null)
    {
      trace.trace(4,"status factory from configMan is null: getting the default");
      factory = new DefaultSwdStatusFactory();
    }
    
    Hashtable parameters = new Hashtable();
    parameters.put("name",this.getSpName(name));
    trace.trace(4,"spStatus Name is "+this.getSpName(name));
    parameters.put("version",this.getSpVersion(name));
    trace.trace(4,"spStatus Version is "+this.getSpVersion(name));
    
    if ((subscribers != null)&&(subscribers.size() > 0))
    {
      ISubscriber firstSubscriber = ((TargetData)subscribers.get(0)).getSubscriber();
      if ((firstSubscriber != null)&&(!(firstSubscriber instanceof Filter)))
      {
        targetType = ((AbstractSubscriber)firstSubscriber).getAttribute("target_resource_type");
      }
    }
    
    // targetType is an instance field and is reset at the start of each call. When the first
    // subscriber is null or a Filter, the default type applies.
    if (targetType == null)
    {
      targetType = AbstractSerializer.DEFAULT_TARGET_TYPE;
    }
    
    parameters.put("type",targetType);
    
    trace.trace(4,"target type is "+targetType);
    trace.trace(4,"getting spStatus instance from factory");
    spStatus = (SoftwarePackageStatus)factory.makeStatusHandler(parameters);
    trace.trace(4,"initializing spStatus...");
    spStatus.cacheElementInfo();
      
    Vector vTargets = new Vector();
    
    trace.trace(4,"getting StatusTable...");
    Hashtable statusTable = null;
    // On the application server the target names are taken as given and the table comes from
    // stable.xml. Otherwise the subscriber type resolves names and relations, and any exception
    // there falls back to the application-server behaviour.
    if (ConfigurationManager.isRunningOnAppServer())
    {
      // builds a vector with targets from filters
      ListIterator iterator = subscribers.listIterator();
      while (iterator.hasNext())
      {
        vTargets.addElement(((TargetData)iterator.next()).getName());
      }
      
      StatusTable.instance(TABLE_FILE_NAME);
      statusTable = StatusTable.getTable();
    }
    else
    {
      try
      {
        trace.trace(4,"creating instance of type "+targetType);
        ISubscriberType subType = 
                (ISubscriberType)Class.forName(targetType,true,cl).newInstance();
        
        if (subType != null)
        {
          // retrieves the list of instances and stores them in the target vector
          vTargets = subType.getFilteredNames(subscribers);
          subType.getStatusInstance(TABLE_FILE_NAME);
          statusTable = StatusTable.getTable();
          spStatus.setRelations(subType.getRelations(vTargets));
        }
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
        
        // builds a vector with targets from filters
        vTargets = new Vector();
        ListIterator iterator = subscribers.listIterator();
        while (iterator.hasNext())
        {
          vTargets.addElement(((TargetData)iterator.next()).getName());
        }
       
        StatusTable.instance(TABLE_FILE_NAME);
        statusTable = StatusTable.getTable();
      }
    }
    
    Vector v = null;
    StatusKey key = null;
    ActionData tmp = null;
    Hashtable tabTmp = new Hashtable();
    ListIterator iteratorTargets = vTargets.listIterator();
      
    // for each target with no redundancy we check the current status
    while (iteratorTargets.hasNext())
    {
      key = new StatusKey();
      String target = (String)iteratorTargets.next();
      
      trace.trace(4,"target is "+target);
      
      spStatus.setTarget(target);
      // The discovered status is normalised first so it can match the table keys.
      currentState = manageDiscoveredState(spStatus.getCurrentStatus());
      if (currentState.equals(desiredState))
      {
        // nothing to do
        trace.trace(4,"current state equals desired state: nothing to do");
      }
      else
      {
        key.setCurrentState(currentState);
        key.setDesiredState(desiredState);
        
        trace.trace(4,"current state: "+currentState);
        trace.trace(4,"desired state: "+desiredState);
        
        // A missing entry means the transition is not allowed and yields a failing CheckAction. An
        // entry holding an empty vector means the transition is allowed but needs no action.
        v = (Vector)statusTable.get(key);
        if (v != null)
        {
          if (v.size() != 0)
          {
            // build desired actions here
            trace.trace(4,"element name="+this.getSpName(name));
            trace.trace(4,"element version="+this.getSpVersion(name));
            Enumeration e = v.elements();
                        
            while (e.hasMoreElements())
            {
              tmp = (ActionData)e.nextElement();
              // Targets are grouped by ActionData, so each distinct table action becomes one
              // action covering every target that needs it.
              if (tabTmp.containsKey(tmp))
              {
                // the value contains target vector
                ((Vector)tabTmp.get(tmp)).addElement(target);
              }
              else
              {
                Vector add = new Vector();
                add.addElement(target);
                tabTmp.put(tmp,add);
              }
            }
          }
        }
        else
        {
          trace.trace(2,"current_state = "+currentState+
          " and desired_state = "+desiredState+" NOT ALLOWED !!!!!!!");
          // enters a check action
          Object [] args = {name,target,currentState,desiredState};
          String message = SEPARATOR+
                           Log.getMessage("0050",args,nlsResources);
          actions.add(new CheckAction(message,false));
        }
      }
    }
    
    // in case there are some actions for the current element ....
    if (!(tabTmp.isEmpty()))
    {
      actions.addAll(this.buildActions(tabTmp,dependencyActions));
    }
    
    // we finally add all the dependency actions
    if (dependencyActions != null)
    {
      actions.addAll(dependencyActions);
    }
    
    // Callers get null, not an empty list, when there is nothing to do. The list order is check
    // actions, then built actions, then dependency actions.
    if (actions.isEmpty())
    {
      actions = null;
    }
    
    trace.trace(4,"getActions() <<<<<<<< EXIT");
    return(actions);
  }
  
  /**
   * Get the actions related to the dependencies.
   * If no action is found, method returns null.
   * @param subscribers a java.util.List of TargetData objects.
   * @returns a java.util.List that may contain IAction instances.
   */
  public List getDependencyActions(List subscribers)
  {
    List da = null;
    List ld = null;
    
    trace.trace(4,"getDependencyActions >>>>> ENTRY");
	  ListIterator iterator = dependencies().listIterator();
	  while (iterator.hasNext())
    {
      IDependency d = (IDependency)iterator.next();
      trace.trace(4,"dependency: "+d.getName());
	    da = d.getActions(subscribers);
      if (da != null)
      {
        if (ld == null)
        {
          ld = new ArrayList();
        }
         
        ld.addAll(da);
      }
    }
    
    trace.trace(4,"getDependencyActions <<<<<<< EXIT");
    // Null when no dependency returned any action.
    return ld;
  }

  /**
   * A factory method used to build all desired actions.
   * @param v a Hashtable that has ActionData as keys and Vector of targets
   *          as values.
   * @param dependenciesActions list of dependency actions
   * @return a List containing all desired actions.
   */
  private List buildActions(Hashtable v, List dependenciesActions)
  {
    trace.trace(4,"buildActions >>>>> Entry");
    
    trace.trace(4,"getting action factory");
    
    ActionFactory factory = this.getActionFactory();
    if (factory == null)
    {
      trace.trace(4,"action factory from configMan is null: getting the default");
      factory = new DefaultSwdActionFactory();
    }
    
    List iTemps = new ArrayList();
    IAction iTemp = null;
    ActionData tmp = null;
    Enumeration e = v.keys();
    Hashtable actions = null;
    
    // base package, added as option to install operations
    String basePackage = (String)this.getAttributes().get("BasePackage");
    
    while (e.hasMoreElements())
    {
      trace.trace(4,"building hastable with action properties");
      actions = new Hashtable();
      tmp = (ActionData)e.nextElement();
      // modifies the identifier 
      integerCounter = new Integer(counter);
      String operation = tmp.getOperation();
      // The option vectors are copied before options are appended. This leaves the ActionData held
      // in the status table unchanged, so later targets and later calls do not see the added
      // options.
      Vector names = (Vector)tmp.getOptionNames().clone();
      Vector values = (Vector)tmp.getOptionValues().clone();;
      
      if (operation != null)
      {             
        actions.put("operation",tmp.getOperation());
        trace.trace(4,"operation is "+operation);
        // BasePackage is added only to Install operations, and only when the table entry does not
        // already name it.
        if ((operation.equals("Install"))&&(basePackage != null))
        {
          if (!(names.contains("BasePackage")))
          {
            names.addElement("BasePackage");
            values.addElement(basePackage);
          }
        }
      }
      
      // enters default option
      names.addElement("EnableMulticast");
      // EnableMulticast and RetryUnicast are appended to every action, taking the element
      // attribute or "F" when the attribute is absent.
      String sMult = (String)this.getAttributes().get("EnableMulticast");
      if (sMult == null)
      {
        sMult = "F";
      }
      values.addElement(sMult);
      
      names.addElement("RetryUnicast");
      String trans = (String)this.getAttributes().get("RetryUnicast");
      if (trans == null)
      {
        trans = "F";
      }
      values.addElement(trans);
      
      if (names != null)
      {
        actions.put("option_names",names);
      }
      if (values != null)
      {
        actions.put("option_values",values); 
      }
      if ((Vector)v.get(tmp) != null)
      {
        actions.put("targets",(Vector)v.get(tmp));
      }
      
      if (dependenciesActions != null)
      {
        actions.put("dependencies",dependenciesActions);
      }
      if (tmp.getCurrentState() != null)
      {
        actions.put("current_state",tmp.getCurrentState());
      }
      if (tmp.getDesiredState() != null)
      {
        actions.put("desired_state",tmp.getDesiredState());
      }
      actions.put("name",name);
      actions.put("type",this.getClass().getName());
      // obtains the id
      String eltName = this.getSpName(name);
      // Spaces in the package name become underscores. StringTokenizer merges runs of spaces and
      // drops leading and trailing ones, so "My  Pkg" becomes "My_Pkg".
      StringTokenizer elements = new StringTokenizer(eltName," ");
      String modifiedName = "";
      
      while (elements.hasMoreTokens())
      {
        if (!(modifiedName.equals("")))
        {
          modifiedName =  modifiedName + "_";
        }
        modifiedName =  modifiedName + elements.nextToken();
      }
      
      // region was set as a side effect of the getSpVersion calls in getActions. For example, name
      // "My Pkg^1.0#r1" with counter 2 gives id "My_Pkg^1.0#r1[2]"; without a region the id is
      // "My_Pkg^1.0[2]".
      if (region == null)
      {
        actions.put("id",modifiedName+
                    "^"+this.getSpVersion(name)+
                    "["+integerCounter.toString()+"]");
      }
      else
      {
        actions.put("id",modifiedName+
                    "^"+this.getSpVersion(name)+
                    this.getSpRegion()+
                    "["+integerCounter.toString()+"]");
      } 
      
      // managing action delegation
      SerializedPlanFactory spFactory = this.getSerializerFactory();
      
      if (spFactory == null)
      {
        spFactory = new DefaultSwdSerializedPlanFactory();
      }
      
      Hashtable spArgs = new Hashtable();
      spArgs.put("target_resource_type",targetType);
      
      // Each action gets its own serialized plan, built for the target type fixed in getActions.
      actions.put("action_serializer",spFactory.makeSerializedPlan(spArgs));
      
      // get an instance of IAction from the factory
      trace.trace(4,"getting IAction instance from factory");
      iTemp = factory.makeAction(actions);
      // Ids within one getActions call end in [0], [1] and so on, one per built action. The
      // Hashtable enumeration order decides which action gets which index.
      counter++;
      trace.trace(4,"adding action to list");
	    iTemps.add(iTemp);
      
      iTemp = null;
      actions = null;
    }
    
    trace.trace(4,"buildActions <<<<< Exit");
	  return iTemps;
  }
 
  /**
   * Accessor method - gets the software package name.
   * @param splParam - the String parameter where the name and version are stored.
   *                   This String can have the following format: name^version[options].
   * @return the software package name.
   */
  public static String getSpName(String splParam)
  {
    // '^' takes precedence, and only without it does the first '.' split the string. So "Pkg^1.0"
    // and "Pkg.1.0" both give "Pkg", and a string with no separator is returned whole. A null
    // parameter throws NullPointerException.
    int hatOffset = splParam.indexOf("^");
    if (hatOffset == -1)
    {
      hatOffset = splParam.indexOf(".");
    }
    if (hatOffset != -1)
    {
      return(splParam.substring(0,hatOffset));
    }
    else
    {
      return (splParam);
    }
  }
  
  /**
   * Accessor method - gets the software package version.
   * A region part starting with '#' is stored as the region.
   * @return the Software Package version
   */
  public static String getSpVersion(String splParam)
  {
    int hatOffset = splParam.indexOf("^");
    String result = null;
    
    if (hatOffset == -1)
    {
      hatOffset = splParam.indexOf(".");
    }
    
    if (hatOffset != -1)
    {
      result = splParam.substring(hatOffset+1);
    }
    
    // we are looking for region string
    String temp = result;
    // With no '^' or '.' separator, result is null and the method returns "" rather than null.
    if (result == null)
    {
      temp = "";
    }
    
    // Everything from '#' on becomes the region and is cut from the version. For example,
    // "Pkg^1.0#r1" gives version "1.0" and region "#r1". Without a '#' the region keeps whatever
    // value it already had.
    int rk = temp.indexOf("#");
    if (rk != -1)
    {
      // parameters are available
      region = temp.substring(rk);
      if (result != null)
      {
        result = result.substring(0,rk);
      }
    }
    else
    {
      result = temp;
    }
    return (result);
  }
  
  /**
   * Accessor method - gets the software package region.
   * @return the Software Package region
   */
  public static String getSpRegion()
  {
    return(region);
  }
  
  /**
   * Gets the externalized description of this plugin.
   * @return a String containing the description.
   */
  public String getDescription()
  {
  	try
  	{
  	  // Falls back to the class name when the bundle is missing or has no entry for this class.
  	  return(swdNlsResources.getString(this.getClass().getName()));
  	}
  	catch(Exception ex)
  	{
  	  return (this.getClass().getName());
  	}
  }
  
  /**
   * Transforms a discovered status in order to match with the table keys.
   * @param discoveredStatus a String containing the discovered state of the 
   *        managed resource. 
   * @return a String containing the status directly mapping with keys from the
   *         table.
   */
  private String manageDiscoveredState(String discoveredStatus)
  {
    String toDisplay = discoveredStatus;
    // a discovered flag at position 3 is mapped to '-'
    char [] state = discoveredStatus.toCharArray();
    // The status must have at least four characters, or this throws
    // ArrayIndexOutOfBoundsException. For example, "IC-D-" becomes "IC---".
    if (state[3] == 'D')
    {
      state[3] = '-';
      toDisplay = new String(state);
    }
    
    return(toDisplay);
  }
  
  /**
   * Checks first in the cache then in the managed system if the element
   * exists or not.
   * @return true or false depending on the element existence.
   */
  public boolean checkExistence()
  {
    Dir tmdir = null;
    Object ref = null;
    trace.trace(4,"checkExistence");
    
    String eltName = this.getSpName(name);
    String eltVersion = this.getSpVersion(name);       
    
    // cache lookup
    Object o = ConfigurationManager.cacheGet(name);
    // Both outcomes are cached under the full element name, so later calls for the same name skip
    // the managed-system lookup.
    if (o != null)
    {
      // even false is saved in cache
      trace.trace(4,"element "+name+" found in cache, returning "+((Boolean)o).booleanValue());
      return ((Boolean)o).booleanValue();
    }
    
    // Uses name^version, then name.version
    boolean problem = false;
    try
    {
      tmdir = Dir.getDir();
      // Existence depends only on whether lookupInstance throws; the returned reference is not
      // examined. If Dir.getDir() fails, tmdir stays null, the retry throws too, and the result is
      // false.
      ref = tmdir.lookupInstance("SoftwarePackage",eltName+"^"+eltVersion);
    }
    catch(Exception e)
    {
      try
      {
        ref = tmdir.lookupInstance("SoftwarePackage",eltName+'.'+eltVersion);        
      }
      catch(Exception ex)
      {
        problem = true; 
      }
          
      if (problem)
      {
        ConfigurationManager.cachePut(name,new Boolean(false));
        trace.trace(4,"returning false");
        return false;
      }
      else
      {
        ConfigurationManager.cachePut(name,new Boolean(true));
        trace.trace(4,"returning true");
        return true;
      }
    }
    
    ConfigurationManager.cachePut(name,new Boolean(true));
    trace.trace(4,"returning true");
    return true;
  }
}
