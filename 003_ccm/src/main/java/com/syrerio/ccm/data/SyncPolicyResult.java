/*
 * Contract for the outcome of a synchronization: a numeric return code, a message and an execution
 * ID, each with a matching setter so an implementation can be filled in after the run.
 */
package com.syrerio.ccm.data;

public interface SyncPolicyResult
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme \n5724-C06 \n(C)Copyright Acme Ltd 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";

  public int getReturnCode();

  public String getMessage();

  public String getExecutionID();

  public void setReturnCode(int result);

  public void setMessage(String message);

  public void setExecutionID(String executionID);

}
