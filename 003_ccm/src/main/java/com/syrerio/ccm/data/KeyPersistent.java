/*
 * Common base for the keys that PersistenceManager and PersistentPeer operations take. Subclass
 * constructors fill the package-visible fields. Every getter here returns null and setDataStoredID
 * discards its argument, so a value can be read only through a subclass that overrides the
 * matching accessor.
 */
package com.syrerio.ccm.data;

public abstract class KeyPersistent
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme Holdings \n5724-C06 \n(C)Copyright Acme Holdings 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";
    ReferenceModel model;
    IElement element;
    ISubscriber subscriber;
    IDependency dependency;
    String dataStoredID;

    public KeyPersistent()
    {
    }

    public ReferenceModel getModel()
    {
        return null;
    }

    public IElement getElement()
    {
        return null;
    }

    public ISubscriber getSubscriber()
    {
        return null;
    }

    public IDependency getDependency()
    {
        return null;
    }

    public String getDataStoredID()
    {
        return null;
    }

    public void setDataStoredID(String id)
    {
    }

    /**
     * Abstract, so each key kind builds its own text from its own fields.
     */
    public abstract String toString();
}
