/*
 * Creates persistent objects through AbstractPersistent.getPersistent: reference models under the
 * ReferenceModel class name, components under a class name supplied by the caller, and chains of
 * filter subscribers. The vector form of makeFilterSubscriber builds the chain. The string form
 * wraps its arguments into two-element vectors and calls the vector form. loadClass and the static
 * referenceModelClass field cache the ReferenceModel class after its first lookup.
 */
package com.syrerio.ccm.data;

import java.util.Enumeration;
import java.util.Vector;

	/**
	 * Creates reference model and subscriber persistent objects
	 */
public class CcmFactory {
	public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n" + //$NON-NLS-1$ 
	"5724-C06 \n" + //$NON-NLS-1$
	"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n"  + //$NON-NLS-1$	
	"US Government Users Restricted Rights - Use, duplication or \n" + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n"; //$NON-NLS-1$

	public Persistent makeReferenceModel(String displayName, String className) {
		// The class is looked up on the first call and cached afterwards; if it is missing,
		// loadClass raises NoClassDefFoundError.
		return AbstractPersistent.getPersistent(displayName, className, (referenceModelClass == null ? (referenceModelClass = loadClass("com.syrerio.ccm.data.ReferenceModel")) : referenceModelClass).getName()); //$NON-NLS-1$
	}


	public Persistent makeReferenceModelComponent(String displayName, String className) {
		// The literal text "null" is passed as the second argument, not a null reference.
		return AbstractPersistent.getPersistent(displayName, "null", className); //$NON-NLS-1$
	}

	public Persistent makeFilterSubscriber(String orderName, String subType) { 
		// Builds a two-link chain with empty display names: for example, ("X", "Y") makes a head
		// of class X whose single subscriber has class Y.
		Vector orders = new Vector();
		orders.addElement(""); //$NON-NLS-1$
		orders.addElement(""); //$NON-NLS-1$
		Vector subscribers = new Vector();
		subscribers.addElement(orderName); 
		subscribers.addElement(subType);
		return makeFilterSubscriber(orders, subscribers);
	}

	public Persistent makeFilterSubscriber(Vector orderNames, Vector subTypes) {
		// Returns null unless both vectors are non-empty and the same size; for example, sizes 2
		// and 3 give null.
		if ((orderNames.size() > 0 && subTypes.size() > 0) && (orderNames.size() == subTypes.size())) {
			Enumeration o = orderNames.elements(); 
			Enumeration e = subTypes.elements();
			Persistent order = AbstractPersistent.getPersistent((String)o.nextElement(), "null", (String)e.nextElement());  //$NON-NLS-1$
			// The head must be an ISubscriber or no chain is built.
			if (!(order instanceof ISubscriber))
				return null;
			FilterSubscriber outerOrder = null; 
			FilterSubscriber baseOrder = null;
			Persistent prev = order, sub;
			// Each new persistent becomes the only subscriber of the previous one, which is cast
			// to FilterSubscriber, so every link except the last must be a FilterSubscriber.
			while (o.hasMoreElements()) {
				// link each subscriber to the next one of the chain
				sub = AbstractPersistent.getPersistent((String)o.nextElement(), "null", (String)e.nextElement());  //$NON-NLS-1$
				Vector v = new Vector();
				v.addElement(sub);
				((FilterSubscriber) prev).setSubscriber(v);
				prev = sub;
			}
			// Only the head is returned; the later links are reached through setSubscriber.
			return order;
		} else
			return null;
	}
	
	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError, keeping its message.
	 */
	static Class loadClass(String s) {
		try	{
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception)	{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	static Class referenceModelClass; // cached ReferenceModel class
	
}
