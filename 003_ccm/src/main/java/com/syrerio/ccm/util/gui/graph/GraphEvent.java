package com.syrerio.ccm.util.gui.graph;

import java.util.EventObject;

/**
 * This event object is passed to all graph event listeners.
 */

public class GraphEvent extends EventObject
{
	public final static String	bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * indicates that popup menu is needed
     */
    public static final int EVT_NODE_POPUP_NEEDED = 0;
    
	/**
	 * node has been clicked and should be selected
	 */
    public static final int EVT_NODE_SELECTED = 1;
    
	/**
	 * the node is moving
	 */
    public static final int EVT_NODE_MOVING = 2;
    
	/**
	 * the arrow has been clicked 
	 */
    public static final int EVT_ARROW_POPUP_NEEDED = 10;
    
	/**
	 * the mouse is over the arrow
	 */
    public static final int EVT_ARROW_MOVE_OVER = 11;

	/**
	 * node start dragging 
	 */
    public static final int EVT_NODE_START_DRAGGING = 20;

	/**
	 * node is dragging 
	 */
    public static final int EVT_NODE_DRAGGING = 21;
    
	/**
	 * dragging is over 
	 */
    public static final int EVT_NODE_END_DRAGGING = 22;

	/**
	 * node click
	 */
    public static final int EVT_NODE_CLICK = 30;

    
    /** node at which the event occurred.
     * @serial
     */
    private GraphNodeInterface node;

    /** arrow at which the event occurred.
     * @serial
     */
    private GraphArrow arrow;

    /** x-coordinate for event
     * @serial
     */
    private int x;

    /** y-coordinate for event
     * @serial
     */
    private int y;

    /** the number of fast-consecutive clicks
     * @serial
     */
    private int clickCount;

 	/** identifies one of the kinds of graph events.
     * @serial
     */
    private int eventId;


	/** constructs a GraphEvent object.
     * <p>
     * @param source the source where the event originated and which
     * send it.
     * @param node the node which this event is associated with, if any
     * @param x the horizontal x coordinate for the event
     * @param y the vertical y coordinate for the event
     * @param clickCount the number of mouse clicks fast-consecutively
     * @param eventId an integer indicating the type of event
     */
    public GraphEvent(Object source, GraphNodeInterface node, int x, int y, int clickCount, int eventId)
    {
        // This constructor leaves arrow null and the arrow constructor leaves node null, so at
        // most one of getNode and getArrow is non-null.
        super(source);
        this.node = node;
        this.arrow = null;
        this.x = x;
        this.y = y;
        this.clickCount = clickCount;
        // eventId is stored as given and never checked against the EVT_ constants. Those are
        // grouped by tens: node 0 to 2, arrow 10 and 11, drag 20 to 22, click 30.
        this.eventId = eventId;
    }

	/** constructs a GraphEvent object.
     * <p>
     * @param source the source where the event originated and which
     * send it.
     * @param arrow the arrow which this event is associated with, if any
     * @param x the horizontal x coordinate for the event
     * @param y the vertical y coordinate for the event
     * @param clickCount the number of mouse clicks fast-consecutively
     * @param eventId an integer indicating the type of event
     */
    public GraphEvent(Object source, GraphArrow arrow, int x, int y, int clickCount, int eventId)
    {
        super(source);
        // Arrow events never carry a node.
        this.node = null;
        this.arrow = arrow;
        this.x = x;
        this.y = y;
        this.clickCount = clickCount;
        this.eventId = eventId;
    }

	/** @return the node associated with this event */
    public GraphNodeInterface getNode()
    {
        // This is null for events built with the arrow constructor.
        return node;
    }

	/** @return the arrow associated with this event */
    public GraphArrow getArrow()
    {
        // This is null for events built with the node constructor.
        return arrow;
    }
	
	// horizontal x-coordinate at which the event occurred.
    public int getX()
    {
        // x and y are stored as the sender passed them and are not checked or converted.
        return x;
    }

	// vertical y-coordinate at which the event occurred.
	public int getY()
    {
        return y;
    }

	// number of mouse clicks for this event.
	public int getClickCount()
    {
        // This is the sender's count and is not checked, so zero or negative values pass through.
        return clickCount;
    }

    // event identifying the kind of event.
	public int getEventId()
    {
        return eventId;
    }

}
