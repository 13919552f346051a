/*
 * Generic storage operations for one kind of object: insert, update and remove of what a
 * KeyPersistent identifies, plus lookup of its stored ID. Each operation throws
 * CCMPersistenceException on failure.
 */
package com.syrerio.ccm.data;

public interface PersistentPeer
{
  public final static String bin_copyright = "\n\nLicensed Materials - Property of Acme Holdings \n5724-C06 \n(C)Copyright Acme Holdings 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";
  void insert(KeyPersistent keyPersistent)
	      throws CCMPersistenceException;

  void remove(KeyPersistent keyPersistent)
	      throws CCMPersistenceException;

  void update(KeyPersistent keyPersistent)
	      throws CCMPersistenceException;

  String getStoredID(KeyPersistent keyPersistent)
	      throws CCMPersistenceException;
}
