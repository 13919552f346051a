package com.syrerio.ccm.data;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides default implementation for the all the configuration methods
 * in interface Subscriber.
 */
public class DefaultSubscriber extends AbstractSubscriber implements DefaultComponent {
    
	public static final String bin_copyright = "\n\n" +
	"Licensed Materials - Property of IBM \n" +
	"5724-C06 \n" +
	"(C)Copyright IBM Corporation 2000, 2002" +
	" All Rights Reserved. \n" +
	"US Government Users Restricted Rights - " +
	"Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corporation.\n\n";
	
	/**
	 * Constructor
	 */
	DefaultSubscriber() { }
	
	/**
	 * Constructor
	 * @param name the name of the subscriber
	 * @param isModel true if it is a model
	 */
	DefaultSubscriber(String name, boolean isModel) {
		super(name, isModel);
	}
	
	/**
	 * Constructor
	 * @param name the name of the subscriber
	 */
	DefaultSubscriber(String name) {
		// A subscriber built with just a name is never a model.
		super(name, false);
	}
	
	/**
	 * Get target names.
	 */
	public List getTargets() throws ActionException {
		List targets = new ArrayList();
		// A default subscriber resolves to itself only. A fresh list is built on each call, so a
		// caller may change it without affecting later calls.
		targets.add(name);
		return targets;
	} 
	
}
