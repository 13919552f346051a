/*
 * Pairs a component name with a type so the pair can serve as a hash key, with both hashCode and
 * equals using both fields.
 */
package com.syrerio.ccm.data;

/**
 * key made of a component name and type
 *
 */
public class ComponentKey {

	public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n" + //$NON-NLS-1$ 
	"5724-C06 \n" + //$NON-NLS-1$
	"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n"  + //$NON-NLS-1$	
	"US Government Users Restricted Rights - Use, duplication or \n" + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n"; //$NON-NLS-1$

	String name;
	String type;

	ComponentKey() {
	}

	ComponentKey(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public void setName(String s) {
		name = s;
	}

	public void setType(String s) {
		type = s;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	/**
	 * Hashes the joined text, so name "ab" with type "c" and name "a" with type "bc" share a hash,
	 * while equals still tells them apart.
	 */
	public int hashCode() {
		String s = name;

		return (s + type).hashCode();
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		// Casts without checking, so comparing with another type throws ClassCastException; name
		// and type must be non-null on this key.
		if (name.equals(((ComponentKey) o).getName()) && type.equals(((ComponentKey) o).getType())) {
			return true;
		}
		return false;
	}

}
