/*
 * Models a node in a component tree, holding a type, a ClassInfo, a list of ComponentInfo entries
 * and child components. Each child points back to its parent through the parent field, which
 * setLinkedComponents and addLinkedComponent set. Removing a child leaves its parent link in
 * place. Both getters return shallow clones, so changing a returned vector does not change this
 * node.
 */
package com.syrerio.ccm.data;

import java.util.Vector;

public class ConfigurationComponent {

	public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n" + //$NON-NLS-1$ 
	"5724-C06 \n" + //$NON-NLS-1$
	"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n"  + //$NON-NLS-1$	
	"US Government Users Restricted Rights - Use, duplication or \n" + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n"; //$NON-NLS-1$

	private String componentType;
	private ClassInfo classInfo = null;
	private Vector compInfoList = new Vector();
	private Vector linkedComponents = new Vector();
	private ConfigurationComponent parent = null;
	
	public void setComponentType(String componentType) {
		this.componentType = componentType;
	}

	public String getComponentType() {
		return componentType;
	}

	public void setClassInfo(ClassInfo classInfo) {
		this.classInfo = classInfo;
	}

	public ClassInfo getClassInfo() {
		return classInfo;
	}

	public void setParentComponent(ConfigurationComponent parent) {
		this.parent = parent;
	}

	public ConfigurationComponent getParentComponent() {
		return parent;
	}

	public void setLinkedComponents(Vector linkedComponents) {
		// Keeps the caller's vector itself, so later changes the caller makes to it show up here;
		// every element must be a ConfigurationComponent.
		this.linkedComponents = linkedComponents;
		for (int i=0;i<linkedComponents.size();i++)
			((ConfigurationComponent)linkedComponents.elementAt(i)).setParentComponent(this);
	}

	public Vector getLinkedComponents() {
		return (Vector)linkedComponents.clone();
	}
	
	public void addLinkedComponent(ConfigurationComponent cc) {
		cc.setParentComponent(this);
		linkedComponents.addElement(cc);
	}
	
	public void removeLinkedComponent(ConfigurationComponent cc) {
		// Removes the first match found by equals; the child's parent link stays pointing at this
		// node.
		if (linkedComponents.contains(cc))
			linkedComponents.removeElement(cc);
	}
	
	public void setCompInfoList(Vector compInfoList) {
		// Stores the vector as given, without a copy.
		this.compInfoList = compInfoList;
	}

	public Vector getCompInfoList() {
		return (Vector)compInfoList.clone();
	}

	// cc: componentInfo
	public void addComponentInfo(ComponentInfo cc) {
		compInfoList.addElement(cc);
	}
	
	public void removeComponentInfo(ComponentInfo cc) {
		// Matching uses ComponentInfo.equals, so an entry with the same class, type and
		// description but a different key is the one removed.
		if (compInfoList.contains(cc))
			compInfoList.removeElement(cc);
	}
}
