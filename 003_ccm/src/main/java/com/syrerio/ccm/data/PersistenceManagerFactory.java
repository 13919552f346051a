/*
 * Supplies the configured PersistenceManager by asking ConfigurationManager for it.
 * makePersistenceManager is static and works without the singleton returned by instance(), which
 * has no instance members.
 */
package com.syrerio.ccm.data;

public class PersistenceManagerFactory
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme Holdings \n5724-C06 \n(C)Copyright Acme Holdings 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";

    private static PersistenceManagerFactory _instance = null;

    public static PersistenceManagerFactory instance()
    {
        if(null == _instance)
           {
             _instance = new PersistenceManagerFactory();
           }
        return _instance;
    }

    /**
     * Static, so it does not use instance(). Any Throwable is thrown again as
     * CCMPersistenceException, with the Throwable as its cause.
     */
    public static PersistenceManager makePersistenceManager()
            throws CCMPersistenceException
    {
        PersistenceManager pm = null;
        try
        {
          // The returned instance is discarded; the call only ensures that
          // ConfigurationManager.instance() has run before its static getPersistenceManager is
          // called.
          ConfigurationManager.instance();
          pm = ConfigurationManager.getPersistenceManager();
        }
        catch(Throwable t)
        {
          throw (CCMPersistenceException)new CCMPersistenceException(t.getMessage()).initCause(t);
        }
        return pm;
    }
}
