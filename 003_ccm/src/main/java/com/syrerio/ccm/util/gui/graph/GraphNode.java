package com.syrerio.ccm.util.gui.graph;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * This is default implementation for Graph Node.
 */

public class GraphNode implements GraphNodeInterface
{
	public final static String	bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	// node colors
	private static final Color NODE_LAST_SELECTED_COLOR = new Color(250, 220, 100);	// selected node
	/**
	 * This has the same RGB as the last-selected colour, so selected and picked nodes look alike.
	 */
	private static final Color NODE_PICKED_COLOR = new Color(250, 220, 100);		// currently picked node
    private static final Color NODE_EMPTY_COLOR = Color.red;						// not selected node

	// node image 
    private static ImageIcon EMPTYIMAGE = new ImageIcon();
	
    // node position
    private int x;
    private int y;

    // node move lock
	private boolean moveLock = false;

	// visible
	private boolean visible = true;
	
	/**
	 * This is the height of the title strip at the bottom of the node. The upper box is shortened
	 * by TITLE_HEIGHT - 4 = 17 pixels, so verticalSize 60 gives 59 - 21 + 4 = 42.
	 */
	private final static int TITLE_HEIGHT = 21;
	
    /** node description String
     */

    protected String description;

	/**
	 * x and y are the top-left corner of the node's box as painted.
	 */
	public GraphNode(int x, int y, String description)
	{
		this.x = x;
		this.y = y;
		this.description = description;
	}

	public final int getX()
	{
		return x;
	}

	public final int getY()
	{
		return y;
	}
		
	public void setX(int x)
	{
		this.x = x;
	}

	public void setY(int y)
	{
		this.y = y;
	}

	public void setMoveLock(boolean m)
	{
		this.moveLock = m;
	}

	public boolean isMoveLock()
	{
		return moveLock;
	}

	public void setVisible(boolean m)
	{
		this.visible = m;
	}

	public boolean isVisible()
	{
		return visible;
	}

    /** Checks whether the given y-coordinate lies in the upper part of the node
    * (above the title), where the node can be grabbed for moving.
    *
    * @param c the component
    * @param x the x-coordinate
    * @param y the y-coordinate
    * @param horizontalSize horizontal size of the node
    * @param verticalSize vertica size of the node
    *
    */

    public boolean isNodeMoving( Component c, int x, int y, int horizontalSize, int verticalSize) 
    {
    	// c, x and horizontalSize are ignored, and only the vertical band counts. With y = 100 and
    	// verticalSize 60 the band is 100 to 142, inclusive.
    	return (y>=this.y && y <= this.y + verticalSize - TITLE_HEIGHT + 3);
	}

    /** Paints this node. This is the default imlementation for painting node - it could be
     * overwritten by classes which inherit from GraphNode
     *
     * @param c the comopent to paint
     * @param g the graphics to use for painting
     * @param isSelected true if node is selected
     * @param isPicked true if node is currently picked
     * @param horizontalSize horizontal size of the node
     * @param verticalSize vertica size of the node
     *
     */

	public void paintNode( Component c, Graphics g, boolean isSelected, boolean isPicked, int horizontalSize, int verticalSize)
	{
        // font metrics variables
        FontMetrics fm = null;
        ImageIcon icon = null;
        int textX;
        int textY;
        
        // background of the node
        g.setColor(Color.white);
        // Sizes are reduced by 1 because drawRect spans width + 1 pixels, which keeps fill and
        // outline the same size.
        g.fillRect(x,y,horizontalSize-1, verticalSize-1);
        
        // 3D effect - left side
		g.setColor(Color.darkGray);
        g.drawRect(x,y,horizontalSize-1, verticalSize-1);
        g.drawRect(x,y,horizontalSize-1, verticalSize-1 - TITLE_HEIGHT + 4);

		// second light border
        g.setColor(Color.gray);
        g.drawRect(x+1,y+1,horizontalSize-1-2, verticalSize-1-2);
        g.drawRect(x+1,y+1,horizontalSize-1-2, verticalSize-1-2-TITLE_HEIGHT+4);

		// node color
		if (isSelected)
			g.setColor(NODE_LAST_SELECTED_COLOR);
		else
			g.setColor(isPicked?NODE_PICKED_COLOR:NODE_EMPTY_COLOR);
		// The fill is inset 2 pixels inside both borders. verticalSize 60 gives 60 - 1 - 3 - 21 +
		// 4 = 39.
		g.fillRect(x+2,y+2,horizontalSize-1-3, verticalSize-1-3-TITLE_HEIGHT+4);
		

		// description
		g.setColor(Color.black);

        icon = EMPTYIMAGE;
		fm = g.getFontMetrics();
		// This centres the text. A description wider than the node gives a negative textX, so the
		// text starts left of x.
		textX = (horizontalSize - fm.stringWidth(description)) / 2;
       	// The baseline is y + verticalSize - 5, which is inside the title strip.
       	g.drawString(description,x+textX, y+verticalSize-5);
		if (icon.getImage()!=null)
		{
			textX = (horizontalSize - icon.getImage().getWidth(c))/2;
			// The image is centred in the area above the title strip.
			textY = (verticalSize -TITLE_HEIGHT - icon.getImage().getHeight(c))/2;
			g.drawImage(icon.getImage(), x+1+textX,y+textY,c); 
		}
	
	}


}
