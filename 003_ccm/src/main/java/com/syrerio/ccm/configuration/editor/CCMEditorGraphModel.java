/*
 * Presents one tree of CCMEditorGraphNode objects in three ways: as a graph of nodes and arrows,
 * as a Swing TreeModel, and as a three-column tree table. Every graph query rebuilds its node or
 * arrow list by walking the tree from root with navigateModel, so no derived state is cached.
 * Graph listeners are kept in a Vector and tree listeners in an EventListenerList; the two
 * registries are separate. The column names come from a resource bundle that is loaded during
 * class initialization.
 */
package com.syrerio.ccm.configuration.editor;

import com.syrerio.ccm.util.gui.extension.TreeTableModel;
import com.syrerio.ccm.util.gui.graph.GraphArrow;
import com.syrerio.ccm.util.gui.graph.GraphModelEvent;
import com.syrerio.ccm.util.gui.graph.GraphModelInterface;
import com.syrerio.ccm.util.gui.graph.GraphModelListener;
import com.syrerio.ccm.util.gui.graph.GraphNodeInterface;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class CCMEditorGraphModel implements GraphModelInterface, TreeModel, TreeTableModel{


	private static ResourceBundle nlsResources = null;
	private static ResourceBundle resources = null;
	private static final String REFERENCE_MODEL;
	private static final String VERSION;
	private static final String DESCRIPTION;
	private static final Class[] COLUMN_TYPES;
	private static final String[] COLUMN_NAMES;
	static Class treeTableModelClass;
	static Class stringClass;

	static {
		try {
			// Both bundles must be loaded before the column names below are read from
			// nlsResources.
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.editor.CCMEditorNLSResources",Locale.getDefault());
			resources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.editor.CCMEditorResources",Locale.getDefault());
		}catch (Exception e) {
			System.out.println("Error loading resources ...");
			System.out.println(e);
		}
		REFERENCE_MODEL = nlsResources.getString("Reference Model");
		VERSION = nlsResources.getString("Version");
		DESCRIPTION = nlsResources.getString("Description");
		// Column 0 carries the TreeTableModel type, which marks it as the tree column;
		// isCellEditable compares against this entry, so only column 0 reports editable.
		COLUMN_TYPES = new Class[]{
		  treeTableModelClass == null ? (treeTableModelClass = classForName("com.syrerio.ccm.util.gui.extension.TreeTableModel")) : treeTableModelClass,
		  stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, 
		  stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass
        };

		COLUMN_NAMES = new String[]{
		REFERENCE_MODEL,
		VERSION,
		DESCRIPTION};
	}

	public  static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	// Event flags for GraphModelEvent
	public final static int EVT_GRAPH_NODES_CHANGED		= 0;
	/**
	 * These values select the listener method in fireGraphModelEvent; a flag outside 0 to 6
	 * matches no case and notifies nobody.
	 */
	public final static int EVT_GRAPH_NODES_INSERTED	= 1;
	public final static int EVT_GRAPH_NODES_REMOVED		= 2;
	public final static int EVT_GRAPH_ARROWS_CHANGED	= 3;
	public final static int EVT_GRAPH_ARROWS_INSERTED	= 4;
	public final static int EVT_GRAPH_ARROWS_REMOVED	= 5;
	public final static int EVT_GRAPH_STRUCTURE_CHANGED = 6;

	/**
	 * Holds graph listeners only; tree listeners go into aListenerList instead.
	 */
	Vector listenerList = new Vector();
	/**
	 * Can be null; getRoot then returns a placeholder node instead.
	 */
	CCMEditorGraphNode root;
    protected EventListenerList aListenerList = new EventListenerList();

	public CCMEditorGraphModel(){
		this(null);
	}

	public CCMEditorGraphModel(CCMEditorGraphNode anEditorGraphNode){
		root = anEditorGraphNode;
	}

	public void setRoot(CCMEditorGraphNode anEditorGraphNode){
		root = anEditorGraphNode;
	}

	public CCMEditorGraphNode getCCMRoot(){
		return root;
	}

	/**
	 * Nodes come back in preorder: each parent is listed before its children.
	 */
	public Vector getNodes() {
		Vector nodes = new Vector();
		navigateModel(root,nodes,null);
		return nodes;
	}


	public Vector getArrows() {
		Vector arrows = new Vector();
		navigateModel(root,null,arrows);
		return arrows;
	}

	public synchronized void addGraphModelListener(GraphModelListener gml){
		listenerList.addElement(gml);
	}

	public synchronized void removeGraphModelListener(GraphModelListener gml){
		listenerList.removeElement(gml);
	}

	private void fireGraphModelEvent(GraphModelEvent e,int eventFlag){
		// Copy the listener list under the lock so the listeners are
		// notified without holding it
		Vector guiListeners;
		synchronized (this) {
			guiListeners = (Vector)listenerList.clone();
		}
		// Listeners are called in the order they were registered.
		for(int i=0;i<guiListeners.size();i++){
			GraphModelListener gml = (GraphModelListener)guiListeners.elementAt(i);
			switch(eventFlag){
			case EVT_GRAPH_NODES_CHANGED		: gml.graphNodesChanged(e);		break;
			case EVT_GRAPH_NODES_INSERTED		: gml.graphNodesInserted(e);	break;
			case EVT_GRAPH_NODES_REMOVED		: gml.graphNodesRemoved(e);		break;
			case EVT_GRAPH_ARROWS_CHANGED		: gml.graphArrowsChanged(e);	break;
			case EVT_GRAPH_ARROWS_INSERTED		: gml.graphArrowsInserted(e);	break;
			case EVT_GRAPH_ARROWS_REMOVED		: gml.graphArrowsRemoved(e);	break;
			case EVT_GRAPH_STRUCTURE_CHANGED	: gml.graphStructureChanged(e);	break;
			}
		}
	}

	// notifies the listeners that the whole graph structure has changed
	public synchronized void removeAllElements(){
		fireGraphModelEvent(new GraphModelEvent(this),EVT_GRAPH_STRUCTURE_CHANGED);
	}

	// returns a vector of GraphNodeInterfaces which are pointing to input parameter gni 
	public synchronized Vector getNodeToList(GraphNodeInterface gni){
		Vector allArrows = new Vector();
		this.navigateModel(root,null,allArrows);		
		Vector retVal = new Vector();

		Enumeration arrowsEnum = allArrows.elements();
		while(arrowsEnum.hasMoreElements()){
			GraphArrow ga = (GraphArrow)arrowsEnum.nextElement();
			if(ga.getTo() == gni){retVal.addElement(ga.getFrom());	}
		}	
		return retVal;
	}
	
	// returns a vector of GraphNodeInterfaces which the input param gni points to
	public synchronized Vector getNodeFromList(GraphNodeInterface gni){
		Vector allArrows = new Vector();
		this.navigateModel(root,null,allArrows);		
		Vector retVal = new Vector();

		Enumeration arrowsEnum = allArrows.elements();
		while(arrowsEnum.hasMoreElements()){
			GraphArrow ga = (GraphArrow)arrowsEnum.nextElement();
			if(ga.getFrom() == gni){retVal.addElement(ga.getTo());	}
		}	
		return retVal;
	}

	/**
	 * Null nodes or arrows vectors switch off that kind of collection. Nodes are added on entry
	 * (preorder), and each child's arrow is added only after that child's whole subtree has been
	 * visited.
	 */
	static void navigateModel(CCMEditorGraphNode n,Vector nodes, Vector arrows){
			if(nodes!=null && n!=null){nodes.addElement(n);}
			if(n == null){return;}	
			if(n.getChildren() == null){return;}	
			Enumeration children = n.getChildren();
			while(children.hasMoreElements()){
				CCMEditorGraphNode tmp = (CCMEditorGraphNode)children.nextElement();
				navigateModel(tmp,nodes,arrows);
				GraphArrow ga = new GraphArrow(tmp,n);
				if(arrows!=null){arrows.addElement(ga);}
			}
			return;	
	}

	/**
	 * Places children 100 below the parent and shifts each next sibling right by 50 times the
	 * count so far. That count goes up by the subtree's returned extra width plus one per child.
	 * For three leaf children, the leaves land at x, x+50 and x+100, and the call returns 2
	 * (leaves minus one). Each level calls getNodeToList, which walks the whole tree.
	 */
	public int arrangeGraphNodesVertically(GraphNodeInterface gni,int x,int y){
		gni.setX(x);
		gni.setY(y);

		Vector children = getNodeToList(gni);

		int total = 0;
		Enumeration childrenEnum = children.elements();
		while(childrenEnum.hasMoreElements()){
			GraphNodeInterface gnc = (GraphNodeInterface)childrenEnum.nextElement();
			total = total + arrangeGraphNodesVertically(gnc,x+(50*total),y+100);
			total++;
		}		
		
		return ((total > 0)?(total -1):(0));	
	}

	/**
	 * Mirrors the vertical layout: children go 100 to the right, and each next sibling goes 70
	 * times the running count further down.
	 */
	public int arrangeGraphNodesHorizontally(GraphNodeInterface gni,int x,int y){
		gni.setX(x);
		gni.setY(y);

		Vector children = getNodeToList(gni);

		int total = 0;
		Enumeration childrenEnum = children.elements();		
		while(childrenEnum.hasMoreElements()){
			GraphNodeInterface gnc = (GraphNodeInterface)childrenEnum.nextElement();
			total = total + arrangeGraphNodesHorizontally(gnc,x+100,y+(70*total));
			total++;
		}		
		
		return ((total > 0)?(total -1):(0));	
	}

	public void addTreeModelListener(TreeModelListener treemodellistener) {
		// EventListenerList stores pairs keyed by listener class; the key class is resolved lazily
		// and cached like the others.
		aListenerList.add(treeModelListenerClass == null ? (treeModelListenerClass = classForName("javax.swing.event.TreeModelListener")) : treeModelListenerClass, treemodellistener);
	}

	static Class treeModelListenerClass;
	public void removeTreeModelListener(TreeModelListener treemodellistener) {
		aListenerList.remove(treeModelListenerClass == null ? (treeModelListenerClass = classForName("javax.swing.event.TreeModelListener")) : treeModelListenerClass, treemodellistener);
	}

	/**
	 * The TreeModel methods assume every node object implements TreeNode; anything else causes a
	 * ClassCastException.
	 */
	public Object getChild(Object aParent, int index) {
		TreeNode parent = (TreeNode) aParent;
		return parent.getChildAt(index);
	}

	public int getChildCount(Object aParent) {
		return ((TreeNode) aParent).getChildCount();
	}

	public int getIndexOfChild(Object aParent, Object aChild) {
		return ((TreeNode) aParent).getIndex((TreeNode) aChild);
	}

	/**
	 * A new empty node is made on each call while root is null, so repeated calls return different
	 * objects.
	 */
	public Object getRoot() {
		if (root == null) return new CCMEditorGraphNode();
		return root;
	}

	public boolean isLeaf(Object aNode) {
		return ((TreeNode) aNode).isLeaf();
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	/**
	 * The array is sized from getChildCount(), so children() must yield exactly that many
	 * elements: more would overrun the array, and fewer would leave trailing nulls.
	 */
	protected Object[] getChildren(Object node) {
		CCMEditorGraphNode parent = (CCMEditorGraphNode) node;
		CCMEditorGraphNode[] children = new CCMEditorGraphNode[parent.getChildCount()];
		int i = 0;
		Enumeration enumer = parent.children();
		while (enumer.hasMoreElements())
			children[i++] = (CCMEditorGraphNode) enumer.nextElement();
		return children;
	}

	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	public String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}

	public Class getColumnClass(int column) {
		return COLUMN_TYPES[column];
	}

	/**
	 * Column 0 returns an empty string because the tree column draws the node itself; columns
	 * outside 0 to 2 give null.
	 */
	public Object getValueAt(Object node, int column) {
		CCMEditorGraphNode regel = (CCMEditorGraphNode) node;
		switch (column) {
			case 0 :
				return "";
			case 1 :
				return regel.getVersion();
			case 2 :
				return regel.getDescription();
		}
		return null;
	}

	public boolean isCellEditable(Object node, int column) {
		return getColumnClass(column) == (treeTableModelClass == null ? (treeTableModelClass = classForName("com.syrerio.ccm.util.gui.extension.TreeTableModel")) : treeTableModelClass);
	}

	public void setValueAt(Object aValue, Object node, int column) {
	}

	/**
	 * Walks up from x, collecting each node whose parent is non-null, then reverses the list and
	 * puts root first. For a root R with child A and grandchild B, passing B gives [B, A], then
	 * [A, B], then [R, A, B]. Passing root itself gives [R].
	 */
	public TreePath getPathToRoot(CCMEditorGraphNode x) {
	
		Vector v = new Vector();
		CCMEditorGraphNode eg;
		if (x == null)
			eg = null;	
		else
			eg = x;
		for (; eg.getParent() != null; eg = (CCMEditorGraphNode) eg.getParent())
			v.addElement(eg);

		Collections.reverse(v);
		v.add(0, root);
	
		return new TreePath(v.toArray());
	}
	
	/**
	 * Same lookup as in the factory: a missing class becomes a NoClassDefFoundError.
	 */
	static Class classForName(String s){
		try{
	    	return Class.forName(s);
		}catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
