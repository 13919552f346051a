/*
 * Life-cycle contract for stored objects: new, modified and deleted flags, a key object, and save,
 * the only method here declared to throw CCMPersistenceException.
 */
package com.syrerio.ccm.data;

public interface Persistent
{
  String bin_copyright = "\n\nLicensed Materials - Property of Acme Holdings \n5724-C06 \n(C)Copyright Acme Holdings 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";

  void remove();

  void modify();

  void save() throws CCMPersistenceException;

  boolean isDeleted();

  boolean isModified();

  boolean isNew();

  void setNew();

  void setKey(Object obj);

  Object getKey();

  void setUnmodified();
}
