/*
 * A FilterSubscriber that always reports it is not to be synchronized. As a result,
 * TargetData.getWebTargets picks up its targets and getTargetsToBeSynchronized leaves them out,
 * while getTargets simply defers to FilterSubscriber.
 */
package com.syrerio.ccm.data;

import java.util.List;

public class WebSubscriber extends FilterSubscriber
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme \n5724-C06 \n(C)Copyright Acme Ltd 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";

  WebSubscriber()
  {

  }

  public boolean isToBeSynchronized()
  {
    return false;
  }

  /**
   * @see com.syrerio.ccm.data.ISubscriber#getTargets()
   */
  public List getTargets() throws ActionException
  {
     return super.getTargets();
  }

}
