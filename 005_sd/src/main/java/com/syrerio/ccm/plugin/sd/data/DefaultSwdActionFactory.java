package com.syrerio.ccm.plugin.sd.data;

import com.syrerio.ccm.data.ActionFactory;
import com.syrerio.ccm.data.IAction;

import java.util.Hashtable;

/**
 * Makes the software distribution actions from the properties that SWDElement collects.
 */
public class DefaultSwdActionFactory implements ActionFactory
{
  public IAction makeAction(Object parameters)
  {
    return new SWDAction((Hashtable)parameters);
  }
}
