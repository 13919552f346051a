/*
 * Wraps a JTree built on the given root node and gives it a renderer that puts the same icon on
 * every row, with an optional replacement on the first row. Callers register selection listeners
 * with addTreeListener and place the scroll-wrapped panel returned by getPanel. The renderer reads
 * icon and rootIcon from its owner on every paint, so those two fields are state shared between
 * the wrapper and its renderer.
 */
package com.syrerio.ccm.util.gui.widget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Wraps a JTree that shows one icon for every node and an optional icon for
 * the first row.
 */
public class WDTree {
	public static final String bin_copyright = "\n"
			+ "\n"
			+ "Licensed Materials - Property of ExampleSoft \n"
			+ "5724-C06 \n"
			+ "(C)Copyright ExampleSoft Company 2000, 2002 All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Company.\n"
			+ "\n";
	
	private JTree tree;

	private Vector data = new Vector();

	private ImageIcon icon = null;

	private ImageIcon rootIcon = null;

	/**
	 * Static nested class, so it reaches the icons only through the owner reference passed in by
	 * the constructor.
	 */
	private static class WDTreeCellRenderer extends DefaultTreeCellRenderer {
		private final WDTree owner;

		private WDTreeCellRenderer(WDTree owner) {
			this.owner = owner;
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean selected, boolean expanded, boolean leaf, int row,
				boolean hasFocus) {

			super.getTreeCellRendererComponent(tree, value, selected, expanded,
					leaf, row, hasFocus);
			// Copies the tree's font on each call, so a font change on the tree shows up on the
			// next repaint.
			setFont(tree.getFont());

			// The tooltip is the row's label text followed by two spaces.
			setToolTipText(getText() + "  ");

			this.selected = selected;

			// The icon is chosen regardless of the leaf and expanded flags, so leaves, open
			// folders and closed folders all look the same.
			setIcon(owner.icon);

			// Row 0 is the first visible row: the root when it is shown, otherwise the root's
			// first child.
			if (owner.rootIcon != null && row == 0) {
				setIcon(owner.rootIcon);
			}

			return this;
		}
	}

	public WDTree(DefaultMutableTreeNode rootNode, ImageIcon icon) {
		this(rootNode, icon, null);
	}

	public WDTree(DefaultMutableTreeNode rootNode, ImageIcon icon,
			ImageIcon rootIcon) {
		super();
		tree = new JTree(rootNode);
		this.icon = icon;
		this.rootIcon = rootIcon;
		tree.setCellRenderer(new WDTreeCellRenderer(this));
	}

	public void addTreeListener(TreeSelectionListener l) {
		tree.addTreeSelectionListener(l);
	}

	/**
	 * Each call builds a new panel and scroll pane around the one tree, and a Swing component has
	 * a single parent, so a second call moves the tree out of the first panel.
	 */
	public JPanel getPanel() {

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JScrollPane scrollPane = new JScrollPane() {

			// The preferred size is fixed at 100 by 100 whatever the tree holds.
			public Dimension getPreferredSize() {
				return new Dimension(100, 100);
			}

			public float getAlignmentX() {
				return 0;
			}
		};
		scrollPane.getViewport().add(tree);
		scrollPane.setBorder(new CompoundBorder(
				new EmptyBorder(0, 0, 0, 0), new LineBorder(
						Color.black)));
		panel.add("Center", scrollPane);

		return panel;

	}

	public void valueChanged(ListSelectionEvent e) {

	}
}
