/*
 * Identifies a subscriber on a reference model and keeps the ID the store assigned. getElement and
 * getDependency still return null from the base class.
 */
package com.syrerio.ccm.data;

public class KeySubscriber extends KeyPersistent
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme Holdings \n5724-C06 \n(C)Copyright Acme Holdings 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";

    public KeySubscriber(ISubscriber sub, ReferenceModel mod)
    {
        model = mod;
        subscriber = sub;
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

    public ISubscriber getSubscriber()
    {
        return subscriber;
    }

    public String toString()
    {
        // Joins the subscriber name, model name and version with no separator. For example,
        // "Billing", "Core" and 2 give "BillingCore2".
        return new StringBuffer().append(subscriber.getName()).append(model.getName()).append(model.getVersion()).toString();
    }
}
