package com.syrerio.ccm.data;

import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * This interface manages a reference model component
 */
public interface IReferenceModel
{
	public static final String bin_copyright = "\n\nLicensed Materials - Property of Northwind Systems \n5724-C06 \n(C)Copyright Northwind Systems 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

// ======= set methods ======

	public void setName(String name);

	/**
	 * A model is described by name and version. loadConfiguration takes names and versions as
	 * parallel vectors.
	 */
	public void setVersion(String version);

	public void setDescription(String description);

	public void setLastUpdate(Date lastUpdate);

	/**
	 * The parent is a concrete ReferenceModel. FileStorageManager passes null for the dummy root
	 * it creates.
	 */
	public void setParent(ReferenceModel parent);

// ====== get methods ======

	public String getName();

	public String getVersion();

	public String getDescription();

	public Date getLastUpdate();

	/**
	 * FileStorageManager calls children(false) to list only the models directly under the root.
	 */
	public ReferenceModel getParentNode();

// ====== methods ======

	/**
	* This method adds a children to this ReferenceModel
	*/
	public boolean addChild(ReferenceModel reference);

	/**
	* This method adds an element to this ReferenceModel
	*/
	public boolean addElement(IElement element);

	/**
	* This method adds a subscriber to this ReferenceModel
	*/
	public boolean addSubscriber(ISubscriber subscriber);

	/**
	* This method removes a ChildModel
	*/
	public boolean removeChild(ReferenceModel reference);

	/**
	* This method removes an element
	*/
	public boolean removeElement(IElement element);

	/**
	* This method removes a subscriber
	*/
	public boolean removeSubscriber(ISubscriber subscriber);

	/**
	* This method updates an element of this ReferenceModel
	*/
	public boolean updateElement(IElement element);

	/**
	* This method updates a subscriber
	*/
	public boolean updateSubscriber(ISubscriber subscriber);

	/**
	* This method returns the number of children contained in the Reference Model
	*/
	public int getChildCount(boolean recursive);

	/**
	* This method returns the number of elements in the referenceModel
	*/
	public int getElementCount(boolean recursive);

	/**
	* This method returns the number of subscribers in the ReferenceModel
	*/
	public int getSubscriberCount();

	/**
	* This method returns the list of children contained in the Reference Model
	*/
	public List children(boolean recursive);

	/**
	* This method returns the list of elements contained in the Reference Model
	*/
	public List elements(boolean recursive);

	/**
	* This method returns the list of subscribers contained in the Reference Model
	*/
	public List subscribers();
	
	/**
	 * This method returns a list of parents up the treelist
	 * @param parentNames vector of parent names
	 * @param parentVersions vector of parent versions
	 * @param leaf true for leaf reference model only
	 * @return list of parents 
	 */
	public Vector loadConfiguration(Vector parentNames,Vector parentVersions, boolean leaf);

}
