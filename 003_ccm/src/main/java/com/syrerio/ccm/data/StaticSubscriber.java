package com.syrerio.ccm.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A subscriber whose only target is its own name.
 */
public class StaticSubscriber extends AbstractSubscriber {

    public static final String bin_copyright =
        "\n\nLicensed Materials - Property of Example Vendor \n" +
        "5724-C06 \n" +
        "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
		
	/**
	 * Constructs a <code>StaticSubscriber</code>
	 */
	StaticSubscriber() {
	}

	/**
	 * Constructs a <code>StaticSubscriber</code> with the given name
	 *
	 * @param name The subscriber's name
	 */
	StaticSubscriber(String name, boolean initialize) {
		super(name, initialize);
	}

	/**
	 * Constructs a <code>StaticSubscriber</code> with the given name
	 *
	 * Sets initialize to false
	 *
	 * @param name The subscriber's name
	 */
	StaticSubscriber(String name) {
		// Same as the two-argument form with initialize false.
		super(name, false);
	}

	/**
	 * Gets the target name
	 *
	 * @return A <code>List</code>
	 * @exception ActionException There was an problem
	 */
	public List getTargets() throws ActionException {

		// A new list on each call, so callers may change it freely. It always holds exactly one
		// entry, the name, even when that is null.
		List s = new ArrayList();

		s.add(name);
		return s;
	}
}
