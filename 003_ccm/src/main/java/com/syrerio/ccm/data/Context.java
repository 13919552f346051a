/*
 * Groups a list of actions, a list of targets and an element enumeration into one holder; all
 * three start null and are stored as given, without copies.
 */
package com.syrerio.ccm.data;

import java.util.Enumeration;
import java.util.List;

public class Context {

	public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n" + //$NON-NLS-1$ 
	"5724-C06 \n" + //$NON-NLS-1$
	"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n"  + //$NON-NLS-1$	
	"US Government Users Restricted Rights - Use, duplication or \n" + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n"; //$NON-NLS-1$

	private List actions = null;

	private List targets = null;
	
	/**
	 * An Enumeration can be walked only once, so whoever reads it first consumes it for every
	 * later reader.
	 */
	private Enumeration elements = null;
	
	public List getActions(){
		return actions;
	}

	public void setActions(List actions){
		this.actions = actions;
	}

	public List getTargets(){
		return targets;
	}

	public void setTargets(List targets) {
		this.targets = targets;
	}

	public Enumeration getElements() {
		return elements;
	}

	public void setElements(Enumeration elements) {
		this.elements = elements;
	}

}
