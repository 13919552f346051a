/*
 * A subscriber whose only target is its own name. The two-argument constructor hands the name and
 * the synchronize flag to AbstractSubscriber.
 */
package com.syrerio.ccm.data;

import java.util.ArrayList;
import java.util.List;

public class TMESubscriber extends AbstractSubscriber
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme \n5724-C06 \n(C)Copyright Acme Ltd 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";


  TMESubscriber()
  {
  }


  /**
   * @param name
   * @param toBeSynchronized
   */
  TMESubscriber(String name, boolean toBeSynchronized)
  {
    super(name, toBeSynchronized);
  }


  /**
   * @see com.syrerio.ccm.data.ISubscriber#getTargets()
   */
  public List getTargets()
  {
    // A fresh one-element list on each call holding the inherited name, so callers can change it
    // without affecting the subscriber.
    List result = new ArrayList();
    result.add(this.name);
    return result;
  }


}
