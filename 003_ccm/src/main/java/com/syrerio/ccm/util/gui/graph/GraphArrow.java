package com.syrerio.ccm.util.gui.graph;

/**
 * This class is used as link between two nodes
 */

public class GraphArrow 
{
	public final static String	bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Both ends are fixed at construction. Because equals is not overridden, two arrows between
     * the same nodes are different arrows to the model.
     */
    final GraphNodeInterface nodeFrom;
    final GraphNodeInterface nodeTo;

	/**
 	* @param nodeFrom  	the start node
 	* @param nodeTo		the end node
     */

    public GraphArrow(GraphNodeInterface nodeFrom, GraphNodeInterface nodeTo)
    {
        this.nodeFrom = nodeFrom;
        this.nodeTo = nodeTo;
    }

	/**
 	* @return the first end of the arrow
     */

    public GraphNodeInterface getFrom()
    {
        return nodeFrom;
    }

	/**
 	* @return the second end of the arrow
     */


    public GraphNodeInterface getTo()
    {
        return nodeTo;
    }
}
