package com.syrerio.ccm.util.gui.graph;

import java.util.Vector;

/**
 * This is the GraphModel interface which implements a List of Nodes
 * and Arrows
 */

public interface GraphModelInterface
{
	/**
	 * Adding and removing single nodes or arrows is not part of this interface. Holders of this
	 * type can only read, query neighbours and clear the graph.
	 */
	public final static String	bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
 	* @return a vector of nodes
     */

    public Vector getNodes();

    
	/**
 	* @return a vector of arrows
     */

    public Vector getArrows();


	/**
 	* Adds a Graph Model Listener to listen for vector changes.
     */
     
    public void addGraphModelListener(GraphModelListener l);


    /**
 	* Removes a model listener.
     */
    
    public void removeGraphModelListener(GraphModelListener l);

	
	// removes both arrows and nodes
	public void removeAllElements();
	
    // returns the nodes which have an arrow into the specified node
    public Vector getNodeToList(GraphNodeInterface n);

    // returns the nodes which the specified node has an arrow to
	public Vector getNodeFromList(GraphNodeInterface n);
	
}
