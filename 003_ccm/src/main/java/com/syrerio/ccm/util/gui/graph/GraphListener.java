package com.syrerio.ccm.util.gui.graph;

import java.util.EventListener;

/**
 * Extending GraphAdapter supplies empty bodies for every callback, so an implementation need only
 * override the ones it uses.
 */
public interface GraphListener extends EventListener 
{
	public final static String	bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/** called when user clicks on node by right mouse button and the popup menu appears
	 */
    void graphNodePopupNeeded(GraphEvent event);

	/** called when user clicks on node by left mouse button -> 
	 * should select or deselect node
	 */
	void graphNodeSelected(GraphEvent event);

	/** called when user drags node
	 */
	void graphNodeMoving(GraphEvent event);

	/** called when user clicks on arrow and popup menu should appear
	 */
	void graphArrowPopupNeeded(GraphEvent event);

	/** called when mouse is over arrow
	 */
    void graphArrowMouseOver(GraphEvent event);
	
	/** called when user starts dragging node.
	 */
	void graphNodeStartDragging(GraphEvent event);
	
	/** called when user drags node
	 */
	void graphNodeDragging(GraphEvent event);

	/** called when user drop node after dragging
	 */
	void graphNodeEndDragging(GraphEvent event);

	/** called when user clicks on node
	 */
	void graphNodeClicked(GraphEvent event);

}
