package com.syrerio.ccm.util.gui.extension;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

/**
 * A table whose rows are the visible rows of a tree: the column of class TreeTableModel is drawn
 * by the tree, the other columns by the model's getValueAt. getTree().getModel() is the
 * TreeTableModel given to the constructor. Expanding or collapsing the tree, and any event of the
 * model, refreshes the rows; the tree's and the table's selections follow each other.
 */
public class JTreeTable extends JTable {

	protected TreeTableCellRenderer tree;

	/**
	 * Guards the selection sync against running back and forth.
	 */
	private boolean syncing = false;

	public JTreeTable(TreeTableModel treeTableModel) {
		super();
		tree = new TreeTableCellRenderer(treeTableModel);
		super.setModel(new TreeTableModelAdapter(treeTableModel));
		SelectionSync sync = new SelectionSync();
		tree.addTreeSelectionListener(sync);
		getSelectionModel().addListSelectionListener(sync);
		setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		setDefaultRenderer(TreeTableModel.class, tree);
		setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor());
		setShowGrid(false);
		setIntercellSpacing(new Dimension(0, 0));
		tree.setRootVisible(true);
		tree.setShowsRootHandles(true);
		setRowHeight(18);
	}

	public JTree getTree() {
		return tree;
	}

	/**
	 * The tree draws each row at the table's row height.
	 */
	public void setRowHeight(int rowHeight) {
		super.setRowHeight(rowHeight);
		if (tree != null && tree.getRowHeight() != rowHeight) {
			tree.setRowHeight(rowHeight);
		}
	}

	/**
	 * The tree column is never edited: clicks there go to the tree (expand, collapse, select).
	 */
	public int getEditingRow() {
		return (getColumnClass(editingColumn) == TreeTableModel.class) ? -1 : editingRow;
	}

	/**
	 * The table model: one row a visible tree row.
	 */
	class TreeTableModelAdapter extends AbstractTableModel implements TreeExpansionListener, TreeModelListener {
		TreeTableModel treeTableModel;

		TreeTableModelAdapter(TreeTableModel treeTableModel) {
			this.treeTableModel = treeTableModel;
			tree.addTreeExpansionListener(this);
			treeTableModel.addTreeModelListener(this);
		}

		public int getColumnCount() {
			return treeTableModel.getColumnCount();
		}

		public String getColumnName(int column) {
			return treeTableModel.getColumnName(column);
		}

		public Class getColumnClass(int column) {
			return treeTableModel.getColumnClass(column);
		}

		public int getRowCount() {
			return tree.getRowCount();
		}

		Object nodeForRow(int row) {
			TreePath treePath = tree.getPathForRow(row);
			return (treePath == null) ? null : treePath.getLastPathComponent();
		}

		public Object getValueAt(int row, int column) {
			Object node = nodeForRow(row);
			return (node == null) ? null : treeTableModel.getValueAt(node, column);
		}

		public boolean isCellEditable(int row, int column) {
			Object node = nodeForRow(row);
			return node != null && treeTableModel.isCellEditable(node, column);
		}

		public void setValueAt(Object value, int row, int column) {
			Object node = nodeForRow(row);
			if (node != null) {
				treeTableModel.setValueAt(value, node, column);
			}
		}

		/**
		 * The rows change; the table's selection is taken again from the tree's, once the tree's own
		 * listeners, told after this one, have laid out its rows.
		 */
		void refresh() {
			fireTableDataChanged();
			SwingUtilities.invokeLater(JTreeTable.this::selectTreeRow);
		}

		public void treeExpanded(TreeExpansionEvent event) {
			refresh();
		}

		public void treeCollapsed(TreeExpansionEvent event) {
			refresh();
		}

		public void treeNodesChanged(TreeModelEvent event) {
			refresh();
		}

		public void treeNodesInserted(TreeModelEvent event) {
			refresh();
		}

		public void treeNodesRemoved(TreeModelEvent event) {
			refresh();
		}

		public void treeStructureChanged(TreeModelEvent event) {
			refresh();
		}
	}

	/**
	 * The tree, drawn one row at a time as the renderer of the tree column.
	 */
	public class TreeTableCellRenderer extends JTree implements TableCellRenderer {
		protected int visibleRow;

		TreeTableCellRenderer(TreeTableModel model) {
			super(model);
		}

		public void setBounds(int x, int y, int width, int height) {
			super.setBounds(x, 0, width, JTreeTable.this.getHeight());
		}

		public void paint(Graphics graphics) {
			graphics.translate(0, -visibleRow * getRowHeight());
			super.paint(graphics);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
			visibleRow = row;
			return this;
		}
	}

	/**
	 * Hands mouse presses on the tree column to the tree; the cell itself never opens an editor.
	 */
	class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor {
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			return tree;
		}

		public Object getCellEditorValue() {
			return null;
		}

		public boolean isCellEditable(EventObject event) {
			if (event instanceof MouseEvent) {
				MouseEvent mouseEvent = (MouseEvent) event;
				for (int counter = getColumnCount() - 1; counter >= 0; counter--) {
					if (getColumnClass(counter) == TreeTableModel.class) {
						Rectangle cell = getCellRect(0, counter, true);
						MouseEvent newME = new MouseEvent(tree, mouseEvent.getID(), mouseEvent.getWhen(), mouseEvent.getModifiers(),
								mouseEvent.getX() - cell.x, mouseEvent.getY(), mouseEvent.getClickCount(), mouseEvent.isPopupTrigger());
						tree.dispatchEvent(newME);
						break;
					}
				}
			}
			return false;
		}
	}

	/**
	 * Keeps the tree's selection and the table's row selection the same.
	 */
	class SelectionSync implements TreeSelectionListener, ListSelectionListener {
		public void valueChanged(TreeSelectionEvent event) {
			selectTreeRow();
		}

		/**
		 * A table left without a selection (its rows changed) does not clear the tree's.
		 */
		public void valueChanged(ListSelectionEvent event) {
			int row = getSelectedRow();
			if (syncing || event.getValueIsAdjusting() || row < 0) {
				return;
			}
			syncing = true;
			tree.setSelectionRow(row);
			syncing = false;
		}
	}

	/**
	 * Selects in the table the row the tree has selected.
	 */
	void selectTreeRow() {
		if (syncing) {
			return;
		}
		syncing = true;
		// The tree's lead row may not follow the selection yet while its listeners run.
		TreePath path = tree.getSelectionPath();
		int row = (path == null) ? -1 : tree.getRowForPath(path);
		if (row < 0 || row >= getRowCount()) {
			clearSelection();
		} else {
			setRowSelectionInterval(row, row);
			scrollRectToVisible(getCellRect(row, 0, true));
		}
		syncing = false;
	}
}
