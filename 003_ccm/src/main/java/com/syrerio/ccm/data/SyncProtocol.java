package com.syrerio.ccm.data;

import java.util.List;
import java.util.Properties;

/**
 * One synchronization technology. sync returns a structured result, while previewSync returns only
 * text. setProperty accepts any Object, but Properties.getProperty ignores values that are not
 * Strings, so such values come back only through get on the returned table.
 */
public interface SyncProtocol
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme \n5724-C06 \n(C)Copyright Acme Ltd 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";

  /**
   * Execute the synchronization action of the given referenced model and
   * targets
   *
   * @param ref the reference model containing the collection data used for the
   *						syncrhonization
   * @param targets the list of the targets involved in the synchronization
   * @exception ActionException propagation of any technology specific Exception.
   */
  public SyncPolicyResult sync(
    ReferenceModel ref,
    List targets
  ) throws ActionException;


  /**
   * Execute the synchronization action in preview mode of the given reference model and
   * targets
   *
   * @param ref the reference model containing the collection data used for the syncrhonization
   * @param targets the list of the targets involved in the synchronization (Strings)
   * @exception ActionException propagation of any technology specific Exception.
   */
  public String previewSync(
    ReferenceModel ref,
    List targets)
    throws ActionException;


  /**
   * Set the protocol properties
   * @param properties the protocol properties
   *
   */
  public void setProperties(Properties properties);


  /**
   * Used to retrieve the protocol properties
   * @return properties the protocol properties.
   */
  public Properties getProperties();


  /**
   * Set a protocol property
   * @param key property name
   * @param value property value
   */
  public void setProperty(String key, Object value);


  /**
   * Set the synchronization mode
   * @param syncMode the synchronization mode
   */
  public void setSyncMode(Integer syncMode);


  /**
   * Retrieve the synchronization mode
   * @return the synchronizatioon mode
   */
  public Integer getSyncMode();

}
