/*
 * Describes a class by its name, icon, panel, resource bundle and default flag.
 * getClassDescription fills the description lazily when it is unset. It instantiates className
 * through the plugin class loader, and if the object is an AbstractPersistent, asks it for its
 * description, using the bundle when one is set. The result is cached in classDescription, and the
 * class name serves as the fallback.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.CCMPluginClassLoader;

public class ClassInfo {

	public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n" + //$NON-NLS-1$ 
	"5724-C06 \n" + //$NON-NLS-1$
	"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n"  + //$NON-NLS-1$	
	"US Government Users Restricted Rights - Use, duplication or \n" + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n"; //$NON-NLS-1$

	private String icon;
	private String className;
	private String classDescription;
	private String panelName;
	private boolean defaultClass = false;
	private String nlsResources = null;
	/**
	 * The plugin class loader lets getClassDescription instantiate classes that are only available
	 * from plugins.
	 */
	private CCMPluginClassLoader cl = CCMPluginClassLoader.getClassLoaderInstance();
		
	
	
	public String getIcon() {
		return icon;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * Examples: with no description set and a class that loads but is not an AbstractPersistent,
	 * this returns className; a class that cannot be found, instantiated or accessed prints its
	 * stack trace and returns null. If getDescription yields null, the instantiation is repeated
	 * on the next call.
	 */
	public String getClassDescription() {

		Object p = null;
		
		try {
			if (classDescription == null)
				p = Class.forName(className, true,cl).newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (InstantiationException e) {
			e.printStackTrace();
			return null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return null;
		} 
		if ((p!=null) && (p instanceof AbstractPersistent)) {
			System.out.println("p is instance of abstractPersistent");
			if (nlsResources != null)
				classDescription = ((AbstractPersistent) p).getDescription(nlsResources);
			else
				classDescription = ((AbstractPersistent) p).getDescription();
		}
		if (classDescription != null)
			return classDescription;
		else
			return className;
	}

	public String getPanelName() {
		return panelName;
	}

	public boolean getDefaultClass() {
		return defaultClass;
	}

	public String getBundle() {
		return nlsResources;
	}

	
	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setClassDescription(String classDescription) {
		this.classDescription = classDescription;
	}

	public void setPanelName(String panelName) {
		this.panelName = panelName;
	}

	public void setDefaultClass(boolean defaultClass) {
		this.defaultClass = defaultClass;
	}

	public void setBundle(String nlsResources) {
		this.nlsResources = nlsResources;
	}
	/**
	 * Equal when class name and panel name match; both must be non-null on this object, and icon,
	 * bundle, description and default flag are ignored.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof ClassInfo))
			return false;
		else
			return (((className.equals(((ClassInfo)o).getClassName())))&&(panelName.equals(((ClassInfo)o).getPanelName())));
	}
}
