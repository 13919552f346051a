package com.syrerio.ccm.plugin.sd.data;

import com.syrerio.ccm.data.AbstractAction;
import com.syrerio.ccm.data.AbstractSerializer;
import com.syrerio.ccm.data.IAction;
import com.syrerio.ccm.data.ISubscriberType;
import com.syrerio.ccm.data.SerializedPlan;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Trace;

import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes a software distribution action as an activity of the plan: its id as name, the
 * application, the operation, the package as first parameter, the options, and the targets in
 * the form of their subscriber type.
 */
public class SwdSerializedPlan extends AbstractSerializer implements SerializedPlan
{
  final Trace trace = new Trace(getClass().getName());

  /**
   * A target type that cannot be loaded leaves targetType null.
   */
  SwdSerializedPlan(Hashtable args)
  {
    String type = (String)args.get(SUBSCRIBER_TYPE);
    try
    {
      targetType = (ISubscriberType)Class.forName(type,true,CCMPluginClassLoader.getClassLoaderInstance()).newInstance();
    }
    catch(Exception ex)
    {
      trace.trace(2,"target type "+type+" not available: "+ex);
    }
  }

  public Element addNode(Document doc, IAction action)
  {
    trace.trace(4, "addNode() >>>>>>> Entry");
    if(targetType == null)
      throw new IllegalStateException("target subscriber type could not be loaded");
    AbstractAction swdAction = (AbstractAction)action;
    Element activity = addActionEntry(doc);
    addNameNode(doc,activity,swdAction.getID());
    addApplicationNode(doc,activity,APPLICATION_NAME);
    addOperationNode(doc,activity,swdAction.getOperation());
    addFirstOption(doc,activity,swdAction.getName(),ELEMENT_NAME);
    addOptions(doc,activity,swdAction.getOptionNames(),swdAction.getOptionValues());
    targetType.addTargetList(doc,activity,swdAction.getTargets());
    trace.trace(4, "addNode() <<<<<<< Exit");
    return activity;
  }
}
