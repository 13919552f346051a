package com.syrerio.ccm.util.gui.graph;

import java.util.EventObject;

/**
 * Encapsulates information describing changes to a graph model, and
 * is used to notify listeners that a models has been modified.
 * Events are only passed, meaning that a graph is not included in this
 * event. Currently, this event can deliver information about inserted or
 * removed nodes or arrows.
 *
 */


public class GraphModelEvent  extends EventObject 
{
	public final static String	bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    // GraphNodeInterface object
    private GraphNodeInterface node = null;

    // GraphArrow object
    private GraphArrow arrow = null;
    
    /**
    * Creates new GraphModelEvent.
    *
    * @param source the source of the <code>GraphModelEvent</code>
    */
   
    public GraphModelEvent(Object source) 
    {
        // DefaultGraphModel uses this form for removals and structure changes, so listeners must
        // accept null from both getNode and getArrow.
        super(source);
    }

    /**
    * Creates new GraphModelEvent for a node.
    *
    * @param source the source of the <code>GraphModelEvent</code>
    */

    public GraphModelEvent(Object source, GraphNodeInterface node) 
    {
        super(source);
        // Only the node is set, and getArrow stays null.
        this.node = node;
    }
    
    /**
    * Creates new GraphModelEvent for an arrow.
    *
    * @param source the source of the <code>GraphModelEvent</code>
    */
    
    public GraphModelEvent(Object source, GraphArrow arrow) 
    {
        super(source);
        // Only the arrow is set, and getNode stays null.
        this.arrow = arrow;
    }

	// returns GraphNodeInterface object assigned to this event
    public GraphNodeInterface getNode()
    {
        // This is null unless the event was built with a node.
        return node;
    }
    
	// returns GraphArrow object assigned to this event
    public GraphArrow getArrow()
    {
        return arrow;
    }

}
