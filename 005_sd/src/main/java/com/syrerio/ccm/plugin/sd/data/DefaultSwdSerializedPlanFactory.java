package com.syrerio.ccm.plugin.sd.data;

import com.syrerio.ccm.data.SerializedPlan;
import com.syrerio.ccm.data.SerializedPlanFactory;

import java.util.Hashtable;

/**
 * Makes the serializer that writes a software distribution action into the activity plan.
 */
public class DefaultSwdSerializedPlanFactory implements SerializedPlanFactory
{
  /**
   * @param object a Hashtable whose "target_resource_type" names the ISubscriberType of the targets
   */
  public SerializedPlan makeSerializedPlan(Object object)
  {
    return new SwdSerializedPlan((Hashtable)object);
  }
}
