/*
 * Identifies an element within a reference model. getDependency and getSubscriber are not
 * overridden here, so they return null from KeyPersistent.
 */
package com.syrerio.ccm.data;

public class KeyElement extends KeyPersistent
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme Holdings \n5724-C06 \n(C)Copyright Acme Holdings 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";

    public KeyElement(IElement elem, ReferenceModel mod)
    {
        model = mod;
        element = elem;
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

    public IElement getElement()
    {
        return element;
    }

    public String toString()
    {
        // Joins the element name, model name and model version with no separator. For example,
        // "Order", "Core" and 2 give "OrderCore2".
        return new StringBuffer().append(element.getName()).append(model.getName()).append(model.getVersion()).toString();
    }
}
