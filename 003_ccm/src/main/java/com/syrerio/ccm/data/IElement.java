package com.syrerio.ccm.data;

import java.util.List;

/**
 * This interface manages an element component
 */
public interface IElement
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

	/**
	 * The dependency methods below report their outcome as a boolean. Its meaning is defined by
	 * each implementation.
	 */
	public String getDesiredState();


// ====== methods ======

	/**
	* This method returns the dependencies list
	*/
	public List dependencies();

	/**
	* This method adds a dependency
	*/
	public boolean addDependency(IDependency dependency);

	/**
	* This method removes a dependency
	*/
	public boolean removeDependency(IDependency dependency);

	/**
	* This method updates a dependency
	*/
	public boolean updateDependency(IDependency dependency);

	/**
	* This method returns the list of actions to put the element
	* in its desired final state
	* @param targetList the targets the actions apply to
	*/
	public List getActions(List targetList);

	/**
	* This method checks the element existence
	*/
	public boolean checkExistence();
}
