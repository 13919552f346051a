package com.syrerio.ccm.data;

import java.util.List;

/**
 * This interface manages a dependency component
 */
public interface IDependency
{
	public static final String bin_copyright = "\n\nLicensed Materials - Property of Northwind Systems \n5724-C06 \n(C)Copyright Northwind Systems 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

// ======= set methods ======

	public void setName(String name);

	/**
	 * The desired state is a plain String. Which values are accepted is left to implementations.
	 */
	public void setDesiredState(String desiredState);

// ====== get methods ======

	public String getName();

	public String getDesiredState();


// ====== methods ======

	/**
	* This method returns the list of actions to put the element
	* in its desired final state
	*/
	public List getActions(List targetList);
}
