/*
 * Identifies a dependency of an element within a reference model and keeps the ID the store
 * assigned. All four values sit in fields inherited from KeyPersistent, and getSubscriber still
 * returns null.
 */
package com.syrerio.ccm.data;

public class KeyDependency extends KeyPersistent
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme Holdings \n5724-C06 \n(C)Copyright Acme Holdings 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";

    public KeyDependency(IDependency dep, IElement elem, ReferenceModel mod)
    {
        model = mod;
        element = elem;
        dependency = dep;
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

    public IDependency getDependency()
    {
        return dependency;
    }

    /**
     * Joins the dependency name, element name, model name and model version with no separator. For
     * example, "uses", "Order", "Core" and 2 give "usesOrderCore2".
     */
    public String toString()
    {
        return new StringBuffer().append(dependency.getName()).append(element.getName()).append(model.getName()).append(model.getVersion()).toString();
    }
}
