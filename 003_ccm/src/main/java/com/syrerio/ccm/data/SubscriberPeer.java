/*
 * Adapts subscriber persistence calls to a PersistenceManager that is fetched once from
 * ConfigurationManager when the peer is built. Each operation forwards to pm and rewraps any
 * CCMPersistenceException into a new one. When pm could not be obtained, insert, remove and update
 * do nothing and getStoredID returns null.
 */
package com.syrerio.ccm.data;

public class SubscriberPeer implements PersistentPeer
{


  public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme \n5724-C06 \n(C)Copyright Acme Ltd 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";

  private PersistenceManager pm = null;


  /**
   * Any Throwable raised while setting up configuration is swallowed and pm stays null, so this
   * constructor never actually throws despite its declared exception.
   */
  SubscriberPeer() throws CCMPersistenceException
  {
    try
    {
      // The configuration singleton is requested before the static persistence manager is read;
      // the returned instance itself is unused.
      ConfigurationManager.instance();
      pm = ConfigurationManager.getPersistenceManager();
    } catch (Throwable th)
    {
    }
  }


  public void insert(KeyPersistent persistent)
    throws CCMPersistenceException
  {
    if (pm != null)
    {
      try
      {
        pm.insertSubscriber(persistent);
      } catch (CCMPersistenceException e)
      {
        // The new exception is built from the message alone, so the original stack trace and
        // exception type are not carried to the caller.
        throw new CCMPersistenceException(e.getMessage());
      }
    }
  }


  public void remove(KeyPersistent persistent)
    throws CCMPersistenceException
  {
    if (pm != null)
    {
      try
      {
        pm.removeSubscriber(persistent);
      } catch (CCMPersistenceException e)
      {
        throw new CCMPersistenceException(e.getMessage());
      }
    }
  }


  public void update(KeyPersistent persistent)
    throws CCMPersistenceException
  {
    if (pm != null)
    {
      try
      {
        pm.updateSubscriber(persistent);
      } catch (CCMPersistenceException e)
      {
        throw new CCMPersistenceException(e.getMessage());
      }
    }
  }


  public String getStoredID(KeyPersistent persistent)
    throws CCMPersistenceException
  {
    // Also returned when pm is null, so a null result may mean there was no persistence manager
    // rather than no stored ID.
    String result = null;
    if (pm != null)
    {
      try
      {
        result = pm.getStoredID(persistent);
      } catch (CCMPersistenceException e)
      {
        throw new CCMPersistenceException(e.getMessage());
      }
    }
    return result;
  }

}
