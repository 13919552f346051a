package com.syrerio.ccm.plugin.sd.data;

import com.syrerio.ccm.data.IStatus;
import com.syrerio.ccm.data.StatusFactory;

import java.util.Hashtable;

/**
 * Makes the package status handlers of the console and the engine, which read the package states
 * from the inventory RIM.
 */
public class DefaultSwdStatusFactory implements StatusFactory
{
  /**
   * @param config a Hashtable with the package "name" and "version" and the target "type"
   * @return a RimSwdStatus, or null if config is not a Hashtable
   */
  public IStatus makeStatusHandler(Object config)
  {
    if (!(config instanceof Hashtable))
    {
      return null;
    }
    return new RimSwdStatus((Hashtable)config);
  }
}
