/*
 * Describes a plugin by name, classpath, description and package, and keeps two lists: its
 * configuration components and its file names. Components are kept without duplicates, judged by
 * equals, while the same file may be added more than once. components() and files() return the
 * live Vectors, so changes made through them change this plugin.
 */
package com.syrerio.ccm.data;

import java.util.Vector;

public class Plugin
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme Holdings \n5724-C06 \n(C)Copyright Acme Holdings 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";
    private String name;
    private String classpath;
    private String description;
    private String _package;
    private Vector file_crc = new Vector();
    private Vector components = new Vector();

    public Plugin()
    {
    }

    public Plugin(String name, String classpath, String description, String _package)
    {
        this.name = name;
        this.classpath = classpath;
        this.description = description;
        this._package = _package;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setClasspath(String classpath)
    {
        this.classpath = classpath;
    }

    public void setPackage(String _package)
    {
        this._package = _package;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public String getClasspath()
    {
        return classpath;
    }

    public String getPackage()
    {
        return _package;
    }

    /**
     * Returns false and leaves the list unchanged when an equal component is already present, so
     * repeated adds keep a single entry.
     */
    public boolean addComponent(ConfigurationComponent component)
    {
        if(this.components.contains(component))
            return false;
        this.components.addElement(component);
        return true;
    }

    /**
     * Returns false when the component is absent; otherwise it returns the result of
     * removeElement, which removes only the first equal entry.
     */
    public boolean removeComponent(ConfigurationComponent component)
    {
        if(!this.components.contains(component))
            return false;
        else
            return this.components.removeElement(component);
    }

    public Vector components()
    {
        return components;
    }

    public void addFile(String file)
    {
        file_crc.addElement(file);
    }

    /**
     * This overload takes a String and works on the file list, not the component list. It removes
     * the first equal name if present, so a file added twice needs two calls.
     */
    public void removeComponent(String file)
    {
        if(file_crc.contains(file))
            file_crc.removeElement(file);
    }

    public Vector files()
    {
        return file_crc;
    }
}
