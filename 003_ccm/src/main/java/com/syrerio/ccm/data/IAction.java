package com.syrerio.ccm.data;

/**
 * This is the interface by which actions are managed.
 * All actions should implement this interface
 */

public interface IAction
{
	/**
	 * Both methods report failure only by throwing ActionException, not through a return value.
	 */
	public static final String bin_copyright = "\n\nLicensed Materials - Property of Northwind Systems \n5724-C06 \n(C)Copyright Northwind Systems 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

// ====== methods =====

	/**
	* This method checks existence of reference model
	* and other parameter's correctness
	* @throws ActionException
	*/
	public void check() throws ActionException;

	/**
	* This method executes the action to change status of reference model
	* @throws ActionException
	*/
	public void execute() throws ActionException;
}
