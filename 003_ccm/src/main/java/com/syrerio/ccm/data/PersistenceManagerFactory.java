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
     * Static, so it does not use instance(). Any Throwable is swallowed and null is returned, so
     * callers must check for null rather than rely on the exception.
     */
    public static PersistenceManager makePersistenceManager()
            throws CCMPersistenceException
    {
        PersistenceManager pm = null;
        try
        {
          ConfigurationManager.instance();
          pm = ConfigurationManager.getPersistenceManager();
        }
        catch(Throwable t)
        {
        }
        return pm;
    }
}
