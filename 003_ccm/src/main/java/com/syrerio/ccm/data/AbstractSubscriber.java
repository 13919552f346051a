/*
 * Base class for subscribers, holding a name, an exclusion flag and a parent link, stored through
 * a SubscriberPeer that getPersistentPeer hands to AbstractPersistent. setExcluded and setParent
 * both call modify() after changing state. Excluding or including a Filter pushes the same flag
 * down to every child it lists. Two subscribers are equal when their runtime class names match and
 * their names are equal.
 */
package com.syrerio.ccm.data;

import java.util.List;
import java.util.ListIterator;

/**
 * This class a base class to all types of subscribers.
 * 
 *
 */

public abstract class AbstractSubscriber extends AbstractPersistent implements ISubscriber {
	public final static String bin_copyright = "\n\n" +
		"Licensed Materials - Property of IBM \n" +
		"5724-C06 \n" +
		"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

	ISubscriber parent;
	protected boolean excluded = false;
	private SubscriberPeer peer = null;
	
	/**
	 * Only this constructor creates the peer; if creating it throws, the exception is dropped and
	 * peer stays null.
	 */
	public AbstractSubscriber() {
		try {
			peer = new SubscriberPeer();
		} catch (Exception ex) {}
	}

	/**
	 * This constructor creates no peer, so getPersistentPeer returns null for objects built this
	 * way.
	 */
	public AbstractSubscriber(String name, boolean excluded) {
		this.name = name;
		this.excluded = excluded;
	}

	// implements abstract method from AbstractPersistent class
	protected PersistentPeer getPersistentPeer() {
		  return peer;
	}
	
	public void setExcluded(boolean excluded) {
		this.excluded = excluded;
		if (this instanceof Filter) { //has children subscribers
			// Each child gets the flag through its own setExcluded, so nested filters built on
			// this class pass it on further down.
			List children = ((FilterSubscriber) this).getSubscriber();
            if (children != null) {
                ListIterator iter = children.listIterator();
                while (iter.hasNext()) {
                    ISubscriber child = (ISubscriber) iter.next();
                    child.setExcluded(excluded);
                }
            }
		}
		modify();
	}

	public void setParent(ISubscriber parent) {
		this.parent = parent;
		modify();
	}

	public boolean getExcluded() {
		return excluded;
	}
    
	public ISubscriber getParent() {
		return parent;
	}
	
	public abstract List getTargets() throws ActionException;
	
	public boolean isToBeSynchronized(){
		return true;
	}
    public void restore(String key, String data) {
    	setName(key);
    }
	public boolean equals(Object s){
		if (s == null)
			return false;
		// Comparing class names means a subclass never equals its parent class; a null name on
		// this side throws NullPointerException.
		if (!s.getClass().getName().equals(getClass().getName()))
			return false;
		
		return name.equals(((AbstractSubscriber)s).getName());
	}
}
