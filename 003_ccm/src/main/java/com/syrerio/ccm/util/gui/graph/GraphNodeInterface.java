package com.syrerio.ccm.util.gui.graph;

import java.awt.Component;
import java.awt.Graphics;

/**
 * This is the GraphNode interface
 * Must be implemented by all classes which want to paint itself by Graph component.
 */

public interface GraphNodeInterface
{
	/**
	 * Model membership uses equals, but arrows are matched to nodes by identity, so an equals
	 * override must not make distinct nodes equal.
	 */
	public final static String	bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/** Must set the x corrdinate of the node.
     * @param x the x-coordinate
     */

    public void setX(int x);

	/** @return the x-coordinate for the node
     */

    public int getX();

	/** Must set the y corrdinate of the node.
     * @param y the y-coordinate
     */

    public void setY(int y);

	/** @return the y-coordinate for the node
     */

    public int getY();

	/** @return true if the node cannot be moved by standard UI technics.
     */

    public boolean isMoveLock();


	/** @return true if the node is visible
     */

	public boolean isVisible();


	/** @return true if the node is moving */

    boolean isNodeMoving( Component c, int x, int y, int horizontalSize, int verticalSize);
	/** Must paint this node. 
     *
     * @param c the comopent to paint
     * @param g the graphics to use for painting
     * @param isSelected true if node is selected
     * @param isPicked true if node is currently picked
     * @param horizontalSize horizontal size of the node
     * @param verticalSize vertica size of the node
     *
     */
    public void paintNode( Component c, Graphics g, boolean isSelected, boolean isPicked, int horizontalSize, int verticalSize);
	


}
