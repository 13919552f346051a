package com.syrerio.ccm.data;

import java.util.List;

/**
 * This interface manages a subscriber component
 */
public interface ISubscriber
{
	public static final String bin_copyright = "\n\nLicensed Materials - Property of Northwind Systems \n5724-C06 \n(C)Copyright Northwind Systems 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

// ======= set methods ======
	public void setName(String name);

	/**
	 * Exclusion is a flag only; how an excluded subscriber is treated is up to callers.
	 */
	public void setExcluded(boolean excluded);

	/**
	 * FilterSubscriber.setSubscriber makes itself the parent of each child.
	 */
	public void setParent(ISubscriber parent);

// ====== get methods ======
	public String getName();

	public boolean getExcluded();

	public ISubscriber getParent();

// ====== methods ======

	/**
	* This method returns the target List to subscribe
	*/
	public List getTargets() throws ActionException;
}
