/*
 * Carries one component's key, class, type, application name, description and parent reference,
 * set either through the constructor or through the setters. equals compares only class, type and
 * description, so entries that differ in key, application or parent still count as equal. This
 * affects Vector.contains and removeElement on lists of these objects, for example in
 * ConfigurationComponent.removeComponentInfo.
 */
package com.syrerio.ccm.data;

public class ComponentInfo {

	public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n" + //$NON-NLS-1$ 
	"5724-C06 \n" + //$NON-NLS-1$
	"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n"  + //$NON-NLS-1$	
	"US Government Users Restricted Rights - Use, duplication or \n" + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n"; //$NON-NLS-1$

	private String compKey;
	private String compClass;
	private String compType;
	private String description = null;
	private String appName; 
	private String parentRef = null;
	
	/**
	 * Leaves every field null; compClass and compType must be set before equals is called on this
	 * object.
	 */
	public ComponentInfo() {
		
	}
	
	public ComponentInfo(String compKey, String compClass, String compType, String appName) {
		this.compKey = compKey;
		this.compClass = compClass;
		this.compType = compType;
		this.appName = appName;
	}
	
	public String getCompKey() {
		return compKey;
	}

	public String getCompClass() {
		return compClass;
	}

	public String getCompType() {
		return compType;
	}

	public String getDescription() {
		return description;
	}

	public String getAppName() {
		return appName;
	}

	public String getParentRef() {
		return parentRef;
	}

	public void setCompKey(String compKey) {
		this.compKey = compKey;
	}

	public void setCompClass(String compClass) {
		this.compClass = compClass;
	}

	public void setCompType(String compType) {
		this.compType = compType;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setParentRef(String parentRef) {
		this.parentRef = parentRef;
	}
	
	/**
	 * Example: ("k1", "C", "T", "app1") equals ("k2", "C", "T", "app2") when both descriptions are
	 * null; a null description matches only another null.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof ComponentInfo))
			return false;
		else
			return ((compClass.equals(((ComponentInfo)o).getCompClass()))&&
				(compType.equals(((ComponentInfo)o).getCompType()))&&
				(description == null ? ((ComponentInfo)o).getDescription() == null
					: description.equals(((ComponentInfo)o).getDescription())));
		
	}
}
