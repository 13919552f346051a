/*
 * Checks an existence requisite between software packages by reading each target's current package
 * status through a status handler and adding a CheckAction for every target whose current state
 * equals the dependency's desired state. The package name and version are parsed from the
 * dependency name with SWDElement's static parsers, and the target resource type is taken from the
 * first subscriber's attribute. getActions first builds the status handler and caches element
 * info. It then, where possible, attaches target relations through a subscriber type loaded by the
 * plug-in class loader, and only then loops over the targets.
 */
package com.syrerio.ccm.plugin.sd.data;

import com.syrerio.ccm.data.AbstractDependency;
import com.syrerio.ccm.data.AbstractSerializer;
import com.syrerio.ccm.data.AbstractSubscriber;
import com.syrerio.ccm.data.CheckAction;
import com.syrerio.ccm.data.ISubscriberType;
import com.syrerio.ccm.data.KeyPersistent;
import com.syrerio.ccm.data.StatusFactory;
import com.syrerio.ccm.data.TargetData;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This is the class used as an Existence Requisite between two Software Packages.
 * <p>
 */
public class SWDExReq extends AbstractDependency
{
  public static final String bin_copyright = 
  "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 "+
  "\n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. "+
  "\nUS Government Users Restricted Rights - Use, duplication or "+
  "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
  
  // NLS message resources
  private static ResourceBundle nlsResources = null;
  /**
   * Static initialisation completes before any instance exists, so the SEPARATOR field initializer
   * can already read this bundle.
   */
  static
  {
    try
    {
      nlsResources = (ListResourceBundle)ResourceBundle.getBundle(
                         "com.syrerio.ccm.plugin.sd.data.SwdPluginNLSResources",
                          Locale.getDefault());
    }
    catch(Exception ex)
    {
      System.out.println("SWDExReq: Resources could not be loaded. "+ex);
    }
  }
  
  final Trace trace = new Trace(this.getClass().getName());
  
  /**
   * Read once per instance and put in front of every message this class builds.
   */
  private final String SEPARATOR = nlsResources.getString("Separator");
  private CCMPluginClassLoader cl = CCMPluginClassLoader.getClassLoaderInstance();
  // persistence object
  SoftwarePackageStatus spStatus = null;
  /**
   * Set only when the subscriber list is non-empty, so otherwise it keeps whatever an earlier call
   * on this instance stored, starting from null.
   */
  private String targetType = null;
  
  /**
   * @see com.syrerio.ccm.data.AbstractDependency#getActions(List)
   */
  public List getActions(List subscribers)
  {
    Trace trace = new Trace(this.getClass().getName()+
                                 "::getActions()");
    List actions = new ArrayList();        
    String msg = null;
    
    // initializing the spStatus with parameters: element name, element version and target
    trace.trace(4,"setting spStatus factory:");
    StatusFactory factory = this.getStatusFactory();
    if (factory == null)
    {
      trace.trace(4,"status factory from configMan is null: getting the default");
      factory = new DefaultSwdStatusFactory();
    }
    
    Hashtable parameters = new Hashtable();
    // getSpVersion also writes SWDElement's static region when the version holds '#': for
    // "pkg^1.0#R" the name is "pkg", the version "1.0" and the region "#R".
    parameters.put("name",
                   SWDElement.getSpName(name));
    trace.trace(4,"spStatus Name is "+
                SWDElement.getSpName(name));
    parameters.put("version",
                   SWDElement.getSpVersion(name));
    trace.trace(4,"spStatus Version is "+
                SWDElement.getSpVersion(name));                 
    if ((subscribers != null)&&(subscribers.size() > 0))
    {
      AbstractSubscriber firstSubscriber = 
        ((AbstractSubscriber)((TargetData)subscribers.get(0)).getSubscriber());
      // Only the first subscriber is read, and its type is used for every target in the list.
      targetType = firstSubscriber.getAttribute("target_resource_type");
      if (targetType == null)
      {
        targetType = AbstractSerializer.DEFAULT_TARGET_TYPE;
      }
      
      parameters.put("type",targetType);
      trace.trace(4,"target type is "+targetType);
    }
    
    trace.trace(4,"getting spStatus instance from factory");
    // For a null or empty subscriber list the parameters carry no "type" entry.
    spStatus = (SoftwarePackageStatus)factory.makeStatusHandler(parameters);
    trace.trace(4,"initializing spStatus...");
    spStatus.cacheElementInfo();
            
    // A null list becomes one TargetData with an empty name, so the loop below still queries the
    // status once, for target "".
    if (subscribers == null)
    {
      subscribers = new ArrayList();
      subscribers.add(new TargetData("",null));
    }

    Vector vTargets = new Vector();
    
    // builds a vector with targets
    ListIterator iterator = subscribers.listIterator();
    while (iterator.hasNext())
    {
      vTargets.addElement(((TargetData)iterator.next()).getName());
    }
      
    // A null targetType or a class that cannot be loaded or instantiated ends up in the catch, and
    // processing continues without relations.
    try
    {
      ISubscriberType subType = 
              (ISubscriberType)Class.forName(targetType,true,cl).newInstance();
      spStatus.setRelations(subType.getRelations(vTargets));
    }
    catch(Exception ex)
    {
      
    }
    
    iterator = vTargets.listIterator();
    String currentState = null;
    
    // for each target with no redundancy we check the current status
    while (iterator.hasNext())
    {
      // status table is not used here for check action
      String target = (String)iterator.next();
      
      trace.trace(4,"target = "+target);
      
      spStatus.setTarget(target);
      currentState = spStatus.getCurrentStatus();
      
      trace.trace(4,"name ="+this.getName());
      trace.trace(4,"current state ="+currentState);
      trace.trace(4,"desired state ="+this.getDesiredState());
      // Matching is exact string equality on the raw status, without the 'D' flag mapping that
      // SWDElement applies before its lookups.
      if (currentState.equals(this.getDesiredState()))
      {
        trace.trace(4,"error ... equals");
        String spName = this.getName();
        String eltName = ((KeyPersistent)this.getKey()).getElement().getName();
        // The arguments fill message 0301 in this order: dependency name, owning element name,
        // target, matched state.
        Object [] args = {spName,eltName,target,currentState};
        // msg is cleared once its CheckAction is made, so each CheckAction carries the message of
        // its own target only.
        if (msg == null)
        {
          msg = SEPARATOR+
                Log.getMessage("0301",args,nlsResources);
        }
        else
        {
          msg = msg + SEPARATOR+
                Log.getMessage("0301",args,nlsResources);
        }
        actions.add(new CheckAction(msg,false));
        msg = null;
      }
    }
    
    // Returning null instead of an empty list lets SWDElement.getDependencyActions skip this
    // dependency entirely.
    if (actions.isEmpty())
    {
      actions = null;
    }
    
    return(actions);
  }
  
  /**
   * The plug-in's message bundle, for the other dependencies of the plug-in.
   */
  static ResourceBundle getNlsResources()
  {
    // Null when the static block failed to load the bundle.
    return nlsResources;
  }

  /**
   * Gets the externalized description of this plugin.
   * @return a String containing the description.
   */
  public String getDescription()
  {
  	try
  	{
  	  // The description is looked up under the full class name, and any failure, including a
  	  // missing key, returns that name instead.
  	  return(nlsResources.getString(this.getClass().getName()));
  	}
  	catch(Exception ex)
  	{
  	  return (this.getClass().getName());
  	}
  }
}
