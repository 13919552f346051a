/*
 * Declares what a persistence backend provides: setting and resetting the connection, a
 * transaction lock with a check, and loading one root reference model or all of them through a
 * CcmFactory. It also declares insert, update and remove for reference models, subscribers,
 * elements and dependencies. Every data operation takes a KeyPersistent, and its subclass decides
 * which fields are set. Failures surface as CCMPersistenceException.
 */
package com.syrerio.ccm.data;

import java.util.Hashtable;
import java.util.Vector;

public interface PersistenceManager
{
  String bin_copyright = "\n\nLicensed Materials - Property of Acme Holdings \n5724-C06 \n(C)Copyright Acme Holdings 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";
  /**
   * These are fully qualified names of classes in this package, kept as plain strings.
   */
  String DEFAULT_ELEMENT = "com.syrerio.ccm.data.DefaultElement";
  String DEFAULT_SUBSCRIBER = "com.syrerio.ccm.data.DefaultSubscriber";
  String CLASS_NAME = "className";
  int CLIENT = 0;
  int SERVER = 1;
  String DEF_APP_NAME = "CCM";

   void setConnection(ConnectionInfo conninfo) 
	      throws CCMPersistenceException;

   void resetConnection()
	      throws CCMPersistenceException;

   void lockTransaction();

   boolean checkLockedTransaction();

   void unlockTransaction();

   /**
    * One overload takes no root ID and the other names the root; getRoots returns all roots in a
    * Hashtable.
    */
   ReferenceModel getRoot(CcmFactory factory)
	      throws CCMPersistenceException;

   ReferenceModel getRoot(CcmFactory factory, String rootID)
	      throws CCMPersistenceException;

   Hashtable getRoots(CcmFactory factory)
	      throws CCMPersistenceException;

   String getStoredID(KeyPersistent keyPersistent)
	      throws CCMPersistenceException;

   void insertReferenceModel(KeyPersistent keyPersistent)
	      throws CCMPersistenceException;

   void removeReferenceModel(KeyPersistent keyPersistent)
	      throws CCMPersistenceException;

   void updateReferenceModel(KeyPersistent keyPersistent)
	      throws CCMPersistenceException;

   void insertSubscriber(KeyPersistent keyPersistent)
	      throws CCMPersistenceException;

   void updateSubscriber(KeyPersistent persistent)
	      throws CCMPersistenceException;

   void removeSubscriber(KeyPersistent keyPersistent)
	      throws CCMPersistenceException;

   void insertElement(KeyPersistent keyPersistent)
	      throws CCMPersistenceException;

   void removeElement(KeyPersistent keyPersistent)
	      throws CCMPersistenceException;

   void updateElement(KeyPersistent keyPersistent)
	      throws CCMPersistenceException;

  void insertDependency(KeyPersistent keyPersistent)
	      throws CCMPersistenceException;

  void removeDependency(KeyPersistent keyPersistent)
	      throws CCMPersistenceException;

  void updateDependency(KeyPersistent keyPersistent)
	      throws CCMPersistenceException;

   /**
    * The manager type is an int, and CLIENT (0) and SERVER (1) are the int constants this
    * interface declares.
    */
   CCMPluginManager getPluginManager(int managerType);

   Vector getUnknownComponents();
}
