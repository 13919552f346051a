package com.syrerio.ccm.plugin.sd.data;

import com.syrerio.ccm.data.AbstractDependency;
import com.syrerio.ccm.data.AbstractSerializer;
import com.syrerio.ccm.data.AbstractSubscriber;
import com.syrerio.ccm.data.CheckAction;
import com.syrerio.ccm.data.KeyPersistent;
import com.syrerio.ccm.data.StatusFactory;
import com.syrerio.ccm.data.TargetData;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.ResourceBundle;

/**
 * Base package of a byte-level differencing install: the package named by this dependency must be
 * on every target in a state that matches the desired state, where '*' matches any character
 * (SWDElementPanel sets "I***-", installed). Each target that does not match yields a failing
 * CheckAction with message 0309.
 */
public class SWDBasePackPreReq extends AbstractDependency
{
  private static ResourceBundle nlsResources = SWDExReq.getNlsResources();

  final Trace trace = new Trace(this.getClass().getName());
  private final String SEPARATOR = nlsResources.getString("Separator");

  /**
   * @param targets a List of TargetData
   * @return the failing CheckActions, or null when the base package matches on every target
   */
  public List getActions(List targets)
  {
    trace.trace(4,"getActions() >>>>>>> ENTRY");
    List actions = new ArrayList();
    if ((targets == null)||(targets.isEmpty()))
    {
      trace.trace(4,"getActions() <<<<<<<< EXIT");
      return null;
    }
    StatusFactory factory = this.getStatusFactory();
    if (factory == null)
    {
      factory = new DefaultSwdStatusFactory();
    }
    Hashtable parameters = new Hashtable();
    parameters.put("name",SWDElement.getSpName(name));
    parameters.put("version",SWDElement.getSpVersion(name));
    String targetType = ((AbstractSubscriber)((TargetData)targets.get(0)).getSubscriber()).getAttribute("target_resource_type");
    parameters.put("type",(targetType == null) ? AbstractSerializer.DEFAULT_TARGET_TYPE : targetType);
    SoftwarePackageStatus spStatus = (SoftwarePackageStatus)factory.makeStatusHandler(parameters);
    spStatus.cacheElementInfo();
    ListIterator iterator = targets.listIterator();
    while (iterator.hasNext())
    {
      String target = ((TargetData)iterator.next()).getName();
      spStatus.setTarget(target);
      String state = spStatus.getCurrentStatus();
      trace.trace(4,"base package "+name+" on "+target+": "+state+", required "+desiredState);
      if (!matches(state,desiredState))
      {
        Object [] args = {name,((KeyPersistent)this.getKey()).getElement().getName(),target};
        actions.add(new CheckAction(SEPARATOR+Log.getMessage(SwdMessage.BasePackagePrereq,args,nlsResources),false));
      }
    }
    trace.trace(4,"getActions() <<<<<<<< EXIT");
    return actions.isEmpty() ? null : actions;
  }

  private static boolean matches(String state, String pattern)
  {
    if ((state == null)||(pattern == null)||(state.length() != pattern.length()))
    {
      return false;
    }
    for (int i = 0; i < pattern.length(); i++)
    {
      if ((pattern.charAt(i) != '*')&&(pattern.charAt(i) != state.charAt(i)))
      {
        return false;
      }
    }
    return true;
  }

  public String getDescription()
  {
    try
    {
      return(nlsResources.getString(this.getClass().getName()));
    }
    catch(Exception ex)
    {
      return (this.getClass().getName());
    }
  }
}
