/*
 * Identifies a reference model itself and also carries a transaction handler and the ID of a
 * related root. Both are null until their setters run.
 */
package com.syrerio.ccm.data;

import java.util.Date;

public class KeyReferenceModel extends KeyPersistent
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme Holdings \n5724-C06 \n(C)Copyright Acme Holdings 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";
 
    private TransactionHandler th;
    private String relatedRootID;

    public KeyReferenceModel(ReferenceModel mod)
    {    
        th = null;
        relatedRootID = null;
        model = mod;
    }

    public String getDataStoredID()
    {    
        return dataStoredID;
    }

    public void setDataStoredID(String id)
    {    
        dataStoredID = id;
    }

    public ReferenceModel getModel()
    {    
        return model;
    }

    /**
     * Each call builds a new TransactionHandler bound to this key and the given time, and it
     * replaces any earlier handler.
     */
    public void setTransactionHandler(Date time)
    {    
        th = new TransactionHandler(this, time);
    }

    public TransactionHandler getTransactionHandler()
    {    
        return th;
    }

    public void setRelatedRootID(String rootID)
    {    
        relatedRootID = rootID;
    }

    public String getRelatedRootID()
    {    
        return relatedRootID;
    }

    /**
     * Gives the model name followed by its version, so "Core" and 2 give "Core2". Unlike the other
     * keys, no element or subscriber name comes first.
     */
    public String toString()
    {    
        return new StringBuffer().append(model.getName()).append(model.getVersion()).toString();
    }
}
