/*
 * A reference model that can also act as a draggable graph node and a Swing tree node. It keeps
 * its own x/y position, a move lock, and flags for its own and its children's visibility.
 * Visibility changes spread down through the children. paintNode and isNodeMoving both size their
 * work from one shared icon loaded from a resource bundle. The TreeNode methods delegate to the
 * inherited child list and parent accessors.
 */
package com.syrerio.ccm.configuration.editor;

import com.syrerio.ccm.data.CcmFactory;
import com.syrerio.ccm.data.ReferenceModel;
import com.syrerio.ccm.util.gui.graph.GraphNodeInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.tree.TreeNode;

public class CCMEditorGraphNode extends ReferenceModel implements GraphNodeInterface, TreeNode {
	private static ResourceBundle nlsResources = null;
	private static ResourceBundle resources = null;
	private static final String GRAPH_NODE_DESCRIPTION;
	private static final ImageIcon ICON_NEW_REF_MODEL;
	
	static {
		try {
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.editor.CCMEditorNLSResources",Locale.getDefault());
			resources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.editor.CCMEditorResources",Locale.getDefault());
		}catch (Exception e) {
			System.out.println("Error loading resources ...");
			System.out.println(e);
		}
		GRAPH_NODE_DESCRIPTION 	= nlsResources.getString("GraphNodeDescription");
		// This icon sets both the drawn image and the clickable area in isNodeMoving.
		ICON_NEW_REF_MODEL 	= (ImageIcon) resources.getObject("ButtonIconNewReferenceModel");
	}

	public  static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	/**
	 * The top-left corner of the node's box; paintNode and isNodeMoving measure everything from
	 * here.
	 */
	int x = 0,y = 0;
	/**
	 * Set to true by setChildrenVisible(false) and cleared by setChildrenVisible(true).
	 */
	boolean moveLock = false;
	boolean visible = true;
	boolean childrenVisible = true;
	
	public CCMEditorGraphNode(){
	 this(50,50);
	}

	public CCMEditorGraphNode(int x,int y){
	 this("Noname",x,y);
	}

	public CCMEditorGraphNode(String nodeDescription,int x,int y){
	 super();
	 this.x = x;
	 this.y = y;
	 // With the version set to the empty string, the trimmed label in paintNode shows just the
	 // name.
	 setVersion("");
	 setName(nodeDescription);
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}
	public void setX(int x){this.x = x;}
	public void setY(int y){this.y = y;}

	public CCMEditorGraphNode cloneEditorGraphNode(CcmFactory f){
		return (CCMEditorGraphNode) cloneRM(f);
	}

    public void setMoveLock(boolean value){
    	moveLock = value;
    }
    
    public boolean isMoveLock(){
    	return moveLock;
    }

    /**
     * Showing a node shows its children (and, recursively, their subtrees) only while its
     * childrenVisible flag is true. Hiding a node hides its whole subtree whatever the flags say.
     */
    public void setVisible(boolean visible) {
    	this.visible = visible;
    	if(visible && isChildrenVisible()){
        Enumeration children = getChildren();
			while(children.hasMoreElements()) ((CCMEditorGraphNode) children.nextElement()).setVisible(visible);
        }    	
        if(!visible){
        Enumeration children = getChildren();
        	while(children.hasMoreElements()) ((CCMEditorGraphNode) children.nextElement()).setVisible(visible);
        	return;
        }
    }

    public boolean isVisible() {
    	return visible;
    }
    
	public boolean isChildrenVisible() {
		return childrenVisible;
	}

	/**
	 * Collapsing (b false) also sets the move lock. Each child gets setVisible(b), which recurses
	 * through setVisible's own rules.
	 */
	public void setChildrenVisible(boolean b) {
		childrenVisible = b;
		setMoveLock(!b);
		Enumeration children = getChildren();
			while(children.hasMoreElements()) ((CCMEditorGraphNode) children.nextElement()).setVisible(b);
	}

	/*
	 * (non-Javadoc)
	 * @see com.syrerio.ccm.util.gui.graph.GraphNodeInterface#isNodeMoving(java.awt.Component, int, int, int, int)
	 */
	public boolean isNodeMoving(Component component, int aMouseX, int aMouseY, int aWidth, int aHeight) {
		// Hit-tests only the icon rectangle centred in the w by h box. With w = h = 60 and a 32×32
		// icon the offsets are 14, so clicks from x+14 to x+46 and from y+14 to y+46 count as
		// hits, bounds included.
		int smallOffsetX = (aWidth - ICON_NEW_REF_MODEL.getImage().getWidth(component)) / 2;
        int smallOffsetY = (aHeight - ICON_NEW_REF_MODEL.getImage().getHeight(component)) / 2;
        int h = aHeight;
        int w = aWidth;
        
		if ((aMouseY < y + smallOffsetY) || (aMouseY > y + h - smallOffsetY) || aMouseX < x + smallOffsetX || aMouseX > x + w - smallOffsetX)
            return false;
        else
            return true;
	}
    
	public void paintNode(Component component, Graphics g,
	    boolean isSelected, boolean isClicked,int w, int h) {

        Image        icon = null;
        Image        child = null;
        
        icon  = null;
        child = null;
        ImageIcon imageIconNewReferenceModel = ICON_NEW_REF_MODEL;
        
        g.setColor(Color.white);
        if (isSelected || isClicked){
            g.setColor(Color.gray);
            g.drawRect(x, y, w -1, h -1);
        }
        // The expand marker is drawn only for nodes with children. A 6×2 horizontal bar is always
        // drawn; while children are visible, a 2×6 vertical bar crossing it is added, where
        // triHeigth/3 is 2.
        if(getChildrenList().size() > 0){
			// paint the expand/collapse marker
			int triWidth = 6;
			int triHeigth = 6;
            int ovalOffSetX = (w / 2) - (triWidth / 2);
            int ovalOffSetY = h - 7;
            if(isChildrenVisible()){
            	g.setColor(Color.gray);
                g.fillRect(x + ovalOffSetX, y + ovalOffSetY, triWidth, triHeigth/3);
                g.fillRect(x + ovalOffSetX + ((triHeigth/3)), -((triHeigth/3)) + y+ovalOffSetY, triHeigth/3, triHeigth);
            }else{
            	g.setColor(Color.gray);
                g.fillRect(x + ovalOffSetX, y + ovalOffSetY, triWidth, triHeigth/3);
            }
        }
        // The lock glyph appears only when the lock is set directly while children are shown,
        // because collapsing sets the lock but also clears childrenVisible.
        if(isMoveLock() && isChildrenVisible()){
        	g.setColor(Color.gray);
        	g.drawRect(x + w - 8, y + h - 8, 5, 5);
        	g.drawRect(x + w - 7, y + h - 7, 3, 3);
            g.drawOval(x + w - 7, y + h - 11, 3, 4);
        }
		
        g.setColor(Color.black);
        // Trimming removes the trailing space when the version is empty.
        String iconDescription = (new StringBuffer().append(getName()).append(" ").append(getVersion())).toString().trim();
        ImageIcon icon2 = imageIconNewReferenceModel;

        FontMetrics fm  = g.getFontMetrics();
        int fontHeight  = fm.getHeight();
        int fontLength  = fm.stringWidth(iconDescription);

        // Goes negative when the label is wider than the box, so the text then overhangs both
        // sides equally.
        int centerLength = (w - fontLength) / 2;

        // The baseline sits fontHeight + 4 below the bottom of the box, so the label is drawn
        // outside the box.
        g.drawString(iconDescription, x + centerLength, y + h + fontHeight + 4);// text under the icon
         
        //draw icon
		Image img = icon2.getImage();
        if (img != null) {
            // The icon is centred in the box, shifted one pixel to the right.
            int descLength = (w - img.getWidth(component)) / 2;
            int descHeight = (h - img.getHeight(component)) / 2;
            g.drawImage(img, x + 1 + descLength, y + descHeight , component);
        }  
  }

	/*
	 * (non-Javadoc)
	 * @see javax.swing.tree.TreeNode#children()
	 */
	public Enumeration children() {
		return getChildren();
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.tree.TreeNode#getAllowsChildren()
	 */
	public boolean getAllowsChildren() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.tree.TreeNode#getChildCount()
	 */
	public int getChildCount() {
		return getChildCount(false);
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.tree.TreeNode#getChildAt(int)
	 */
	public TreeNode getChildAt(int arg0) {
		// Indexes the inherited child list directly; an out-of-range index is not checked here.
		return (TreeNode) getChildrenList().elementAt(arg0);
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.tree.TreeNode#getIndex(javax.swing.tree.TreeNode)
	 */
	public int getIndex(javax.swing.tree.TreeNode arg0) {
		// lastIndexOf compares with equals, so it gives -1 when the child is absent and the last
		// position when it appears more than once.
		return getChildrenList().lastIndexOf(arg0);
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.tree.TreeNode#isLeaf()
	 */
	public boolean isLeaf() {
		// Based on the same getChildCount used by the tree model, so the leaf status agrees with
		// the child count reported to JTree.
		return (getChildCount() == 0);
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.tree.TreeNode#getParent()
	 */
	public javax.swing.tree.TreeNode getParent() {
		return (javax.swing.tree.TreeNode) getParentNode();
	}

}
