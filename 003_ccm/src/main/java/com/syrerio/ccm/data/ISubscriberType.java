package com.syrerio.ccm.data;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This interface describes a type of subscriber resource.
 */

public interface ISubscriberType
{
	public static final String bin_copyright = "\n\nLicensed Materials - Property of Northwind Systems \n5724-C06 \n(C)Copyright Northwind Systems 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

	/**
	 * Same value that EndpointType.getType returns.
	 */
	public static final String ENDPOINT = "endpoint";

	/**
	 * EndpointType writes the resource type and a comma-joined targets element under the given
	 * element, so the list must hold Strings.
	 */
	public void addTargetList(Document doc, Element element, List targetList);

	/**
	* This method returns a StatusTable instance
	* related to the Type of resource
	* @param tableFileName: the name of the Table to instantiate (if null, a default table is used)
	* @return StatusTable instance related to the resource
	*/
	public StatusTable getStatusInstance(String tableFileName);

	/**
	* This method checks list of targets
	* @return String error messages
	*/
	public String checkTargets(Vector targetList);

	/**
	* This method returns the type of resource
	* @return String the type
	*/
	public String getType();

	/**
	* This method returns the filtered vector of labels
	* @return Vector of String labels
	*/
	public Vector getFilteredNames(List targetList);

	/**
	* This method gets the relation for the elements in the vector passed
	* @param targetList labels
	* @return Hashtable of label to stringified relation (ORB stringified Object)
	*/
	public Hashtable getRelations(Vector targetList);

	/**
	* This method returns the filtered strings to be used for CheckSPO
	* @param targetList the targets
	* @return String[] for CheckSPO
	*/
	public String[] getLabelsForCheckSPO(Vector targetList);

	/**
	* This method to check if full sync is allowed
	*/
	public boolean checkFullSync();
}
