package com.syrerio.ccm.util.gui.graph;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The Default Graph Model - This model manages List of nodes and arrows.
 * Notification mechanism (similar to AWT) is implemented.
 */

public class DefaultGraphModel implements GraphModelInterface
{
	public final static String	bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	public static final int
        EVT_GRAPH_NODES_CHANGED         = 0,
        EVT_GRAPH_NODES_INSERTED        = 1,
		EVT_GRAPH_NODES_REMOVED         = 2,
        EVT_GRAPH_ARROWS_CHANGED        = 3,
        EVT_GRAPH_ARROWS_INSERTED       = 4,
		EVT_GRAPH_ARROWS_REMOVED        = 5,
        EVT_GRAPH_STRUCTURE_CHANGED     = 6;
		
	/**
	 * Nodes and arrows are kept in insertion order. Membership checks use equals through
	 * Vector.contains, while arrow endpoints are matched to nodes by identity.
	 */
	Vector nodes	= new Vector(); 
	Vector arrows	= new Vector();

    /**
     * The only event listener supported by this model -
     * Graph Model Listener
     *
     */
    protected java.util.Vector listenerList = new java.util.Vector();    


	/**
 	* @return a vector of nodes
     */

    public Vector getNodes()	
    {
    	// This is a shallow copy: callers may change the returned vector without touching the
    	// model, but the node objects are shared.
    	return (Vector)nodes.clone();
    }

    /**
	* @return a vector of arrows
    */
    
    public Vector getArrows()	
    {
	    return (Vector)arrows.clone();
    }

	/**
     * Adds a Graph Model Listener to listen for vector changes.
     */
    public synchronized void addGraphModelListener(GraphModelListener l) 
    {
        // Duplicates are not rejected, so a listener added twice is notified twice per event.
        listenerList.addElement(l);
    }

	/**
     * Removes a model listener.
     */
    public synchronized void removeGraphModelListener(GraphModelListener l)
    {
        // Only the first matching entry is removed, so a listener added twice must be removed
        // twice.
        listenerList.removeElement(l);
    }

 	/**
     * Passes the specified Graph Model Event by calling the graphXXXX() method of the listener.
     */
 	 
    private void fireGraphModelEvent(GraphModelEvent evt, int evtIndex) 
    {
        Vector targets;
        synchronized (this) 
        {
        	// Copied under the lock, so a listener may add or remove listeners during dispatch
        	// without disturbing this loop.
        	targets = (Vector)listenerList.clone();
            }

            for (int i = 0; i < targets.size(); i++) 
            {
                GraphModelListener target = (GraphModelListener)targets.elementAt(i);
                // An evtIndex outside 0 to 6 matches no case and is silently dropped.
                switch(evtIndex)
                {
	                case EVT_GRAPH_NODES_CHANGED:
	                    target.graphNodesChanged(evt);
    	                break;

                	case EVT_GRAPH_NODES_INSERTED:
	                    target.graphNodesInserted(evt);
                    	break;

                	case EVT_GRAPH_NODES_REMOVED:
	                    target.graphNodesRemoved(evt);
                    	break;

	                case EVT_GRAPH_ARROWS_CHANGED:
	                    target.graphArrowsChanged(evt);
    	                break;

                	case EVT_GRAPH_ARROWS_INSERTED:
	                    target.graphArrowsInserted(evt);
                    	break;

                	case EVT_GRAPH_ARROWS_REMOVED:
	                    target.graphArrowsRemoved(evt);
                    	break;

	                case EVT_GRAPH_STRUCTURE_CHANGED:
	                    target.graphStructureChanged(evt);
                    	break;
                    }
            }
    }

// private methods for checking membership in Graph Model

    private void checkNodeInModel(GraphNodeInterface node)
    {
        // These checks throw an unchecked RuntimeException instead of returning a flag, so passing
        // a foreign or duplicate element aborts the call before any change or event.
        if (!nodes.contains(node))
        	throw new RuntimeException( "The node is not in a graph." );
    }

    private void checkNodeNotInModel(GraphNodeInterface node)
    {
        if (nodes.contains(node))
        	throw new RuntimeException( "The node is already in a graph." );
    }

    private void checkArrowInModel(GraphArrow arrow)
    {
        if (!arrows.contains(arrow))
        	throw new RuntimeException( "The arrow is not in a graph." );
    }

    private void checkArrowNotInModel(GraphArrow arrow)
    {
        if (arrows.contains(arrow))
        	throw new RuntimeException( "The arrow is already in a graph." );
    }


// Public methods

    // adds a node to graph
    public synchronized void addNode(GraphNodeInterface node)
    {
    	// Adding the same node twice throws. Listeners hear of the node only after it is in the
    	// vector.
    	checkNodeNotInModel(node);
    	nodes.addElement(node);
        fireGraphModelEvent( new GraphModelEvent(this,node), EVT_GRAPH_NODES_INSERTED );
    }

    // removes a node from a graph
    // arrows which are going out from this node or into this node are
    // removed from the graph as well
    public synchronized boolean removeNode(GraphNodeInterface node)
    {
    	checkNodeInModel(node);
    	// Iterate over a copy, because removeArrow deletes from arrows inside the loop and would
    	// make a live enumeration skip elements.
    	Vector myArrows = (Vector)arrows.clone();
    	boolean ret = nodes.removeElement(node);
    	Enumeration e = myArrows.elements();
    	while (e.hasMoreElements())
    	{
    		GraphArrow oldArrow = (GraphArrow)e.nextElement();
    		// The arrow ends are compared by identity here, not by equals.
    		if (oldArrow.nodeFrom==node || oldArrow.nodeTo==node)
    			removeArrow(oldArrow);
    	}
    	// Each dropped arrow has already fired ARROWS_REMOVED. STRUCTURE_CHANGED follows even when
    	// no arrow touched the node.
    	fireGraphModelEvent( new GraphModelEvent(this), EVT_GRAPH_STRUCTURE_CHANGED );
    	// This is always true here, since checkNodeInModel just found the node under the same
    	// lock.
    	return ret;
    }

    // adds an arrow (GraphArrow) in a graph
    public synchronized void addArrow(GraphArrow arrow)
    {
    	// check if both nodes are in a graph
    	checkNodeInModel(arrow.nodeFrom);
    	// Both ends must already be nodes of the model, so every stored arrow joins two member
    	// nodes. Self-loops pass these checks.
    	checkNodeInModel(arrow.nodeTo);
    	checkArrowNotInModel(arrow);
    	
    	arrows.addElement(arrow);
        fireGraphModelEvent( new GraphModelEvent(this,arrow), EVT_GRAPH_ARROWS_INSERTED );
    }


    // adds an arrow  in a graph
    public synchronized GraphArrow addArrow(GraphNodeInterface nodeFrom, GraphNodeInterface nodeTo) 
    {
    	// GraphArrow does not override equals, so each new arrow is distinct, and repeated calls
    	// with the same pair add parallel arrows.
    	GraphArrow arrow = new GraphArrow(nodeFrom, nodeTo);
    	addArrow(arrow);
    	return arrow;
    }


    // removes an arrow (GraphArrow) from the graph
    public synchronized void removeArrow(GraphArrow arrow) 
    {
    	checkArrowInModel(arrow);
    	arrows.removeElement(arrow);
        // The event carries no arrow, so listeners cannot tell which arrow was removed.
        fireGraphModelEvent( new GraphModelEvent(this), EVT_GRAPH_ARROWS_REMOVED );
    }


    // returns the nodes which have an arrow into the specified node
    public synchronized Vector getNodeToList(GraphNodeInterface n)
    {
    	checkNodeInModel(n);
		Vector v = new Vector();
		Enumeration e = arrows.elements();
		while (e.hasMoreElements())
		{
			GraphArrow na = (GraphArrow)e.nextElement();
			// A node with several arrows into n appears once per arrow, so the result may hold
			// duplicates.
			if (na.nodeTo==n)
				v.addElement(na.nodeFrom);
		}
		return v;
    }


    // returns the nodes which the specified node has an arrow to
	public synchronized Vector getNodeFromList(GraphNodeInterface n)
    {
    	checkNodeInModel(n);
		Vector v = new Vector();
		Enumeration e = arrows.elements();
		while (e.hasMoreElements())
		{
			GraphArrow na = (GraphArrow)e.nextElement();
			if (na.nodeFrom==n)
				v.addElement(na.nodeTo);
		}
		return v;
    }

	
	// removes both arrows and nodes
	public synchronized void removeAllElements()
	{
		// The vectors are replaced, not cleared. No per-item removal events are fired, only
		// STRUCTURE_CHANGED.
		nodes = new Vector();
		arrows = new Vector();
        fireGraphModelEvent( new GraphModelEvent(this), EVT_GRAPH_STRUCTURE_CHANGED );
	}
	
	// removes all arrows startin' with node1
	// returns a vector of removed arrows
	public synchronized Vector removeArrowsWithNodeFrom(GraphNodeInterface node1)
    {
    	checkNodeInModel(node1);  
		Vector v1= new Vector();
		Enumeration e = arrows.elements();
		while (e.hasMoreElements())
		{
			GraphArrow na = (GraphArrow)e.nextElement();
			if (na.nodeFrom==node1)
				v1.addElement(na);
		}
		// Matches are removed in a second pass, so arrows is not changed while its enumeration is
		// in use.
		e = v1.elements();
		while (e.hasMoreElements())
		{
			GraphArrow na = (GraphArrow)e.nextElement();
			arrows.removeElement(na);
		}
        // Unlike removeNode, no ARROWS_REMOVED events are sent. STRUCTURE_CHANGED fires even when
        // nothing matched.
        fireGraphModelEvent( new GraphModelEvent(this), EVT_GRAPH_STRUCTURE_CHANGED );
		return v1;
    }


	// removes all arrows ending at node2
	// returns a vector of removed arrows
	public synchronized Vector removeArrowsWithNodeTo(GraphNodeInterface node2)
    {
    	checkNodeInModel(node2);  
		Vector v1= new Vector();
		Enumeration e = arrows.elements();
		while (e.hasMoreElements())
		{
			GraphArrow na = (GraphArrow)e.nextElement();
			if (na.nodeTo==node2)
				v1.addElement(na);
		}
		e = v1.elements();
		while (e.hasMoreElements())
		{
			GraphArrow na = (GraphArrow)e.nextElement();
			arrows.removeElement(na);
		}
        fireGraphModelEvent( new GraphModelEvent(this), EVT_GRAPH_STRUCTURE_CHANGED );
		return v1;
    }



}
