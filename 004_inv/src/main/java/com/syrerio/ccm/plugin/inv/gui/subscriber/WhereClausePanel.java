/*
 * Lets a user compose the where clause of an inventory query. The combo box lists the views that
 * carry the label column chosen by typeSelected, and changing the view fills the column table with
 * name and type rows from the shared InventoryQuery. A single click on a column lists that
 * column's values. A double click on a column or a value inserts it, followed by a space, at the
 * caret of the condition text area. getQuery joins the label column, the view and the condition
 * into the query text, and setQuery restores a saved view and condition.
 */
package com.syrerio.ccm.plugin.inv.gui.subscriber;

import com.syrerio.ccm.plugin.inv.data.INVSubscriber;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.widget.WDHeading;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

/**
 * Builds the where clause of an inventory query: the view, its columns with their types, the
 * values of the chosen column and the condition. A double click on a column or a value writes it
 * into the condition at the caret.
 */
public class WhereClausePanel extends JPanel {

	/**
	 * Static and shared by every instance; the field initializers below and the static
	 * addClearButton read their labels from it.
	 */
	private static ResourceBundle nlsRes = null;

	static {
		try {
			nlsRes = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
		} catch (Exception ex) {
			System.out.println("WhereClausePanel: Resources could not be loaded." + ex);
		}
	}

	private Trace trace = new Trace(this.getClass().getName());
	/**
	 * Read through getColumn, so it decides both which views loadViews offers and which column
	 * getQuery selects.
	 */
	private int typeSelected;
	private InventoryQuery query = new InventoryQuery();
	private JComboBox listView = new JComboBox();
	/**
	 * Two read-only columns, name and type, filled with the row Vectors from getAllColumnsAndType;
	 * read-only cells keep a double click from opening a cell editor, so the mouse listener can
	 * treat it as an insert.
	 */
	private DefaultTableModel columnModel = new DefaultTableModel(new Object[] { nlsRes.getString("Inventory Name"), nlsRes.getString("Inventory Type") }, 0) {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private JTable columnTable = new JTable(columnModel);
	private JList valueList = new JList();
	private JTextArea condition = new JTextArea(4, 30);

	/**
	 * @param typeSelected 1 queries the LABEL column, any other type TME_OBJECT_LABEL
	 */
	public WhereClausePanel(int typeSelected) {
		this.typeSelected = typeSelected;
		setLayout(new GridBagLayout());
		// Editable, so a view can be typed in, or restored by setQuery, even when it is not among
		// the listed items.
		listView.setEditable(true);
		Tool.addToGridBagLayout(this, new JLabel(nlsRes.getString("Inventory Table")), 0, 0, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 0, 5);
		Tool.addToGridBagLayout(this, listView, 0, 1, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 5, 0, 5);
		Tool.addToGridBagLayout(this, new JLabel(nlsRes.getString("Inventory Columns")), 0, 2, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 0, 5);
		Tool.addToGridBagLayout(this, new JScrollPane(columnTable), 0, 3, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 2, 5, 0, 5);
		Tool.addToGridBagLayout(this, new JScrollPane(valueList), 1, 3, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.5, 1.0, 2, 5, 0, 5);
		Tool.addToGridBagLayout(this, new WDHeading(nlsRes.getString("INVENTORY CONDITION")), 0, 4, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 0, 5);
		Tool.addToGridBagLayout(this, new JScrollPane(condition), 0, 5, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 2, 5, 0, 5);
		// Puts the clear button in row 5, beside the condition area, with a bottom inset of 0.
		addClearButton(this, condition, 5, 0);
		// Fires on a selection or a typed entry, so every change of view reloads the column table
		// and empties the value list.
		listView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				showColumns();
			}
		});
		columnTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent event) {
				int row = columnTable.getSelectedRow();
				// A click that selects no row, for example on empty table space, does nothing.
				if (row < 0) {
					return;
				}
				String column = (String) columnModel.getValueAt(row, 0);
				// Swing reports a double click as a click with count 1 followed by one with count
				// 2, so the column's values are loaded before the name is inserted.
				if (event.getClickCount() > 1) {
					insert(column);
				} else {
					valueList.setListData(query.getColumnValues(getSelectedView(), column));
				}
			}
		});
		valueList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent event) {
				// The null check covers a double click on an empty list.
				if (event.getClickCount() > 1 && valueList.getSelectedValue() != null) {
					insert((String) valueList.getSelectedValue());
				}
			}
		});
		// Runs after the listeners are attached: adding the first view selects it and fires the
		// combo's action listener, so that view's columns are shown at once.
		loadViews();
	}

	/**
	 * Adds the button that clears the condition, right of it in the given row of the panel.
	 */
	public static void addClearButton(JPanel panel, final JTextComponent condition, int row, int bottom) {
		// Static and parameterized so any GridBagLayout panel with a condition component can reuse
		// it; condition is final because the anonymous listener reads it.
		JButton clear = new JButton(nlsRes.getString("Clear"));
		Tool.addToGridBagLayout(panel, clear, 1, row, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 2, 5, bottom, 5);
		clear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				condition.setText("");
			}
		});
	}

	private void insert(String text) {
		// The trailing space keeps successive picks apart, so double clicking OS_NAME in an empty
		// condition gives "OS_NAME ".
		condition.insert(text + " ", condition.getCaretPosition());
	}

	/**
	 * Lists the views that have the label column of the selected type.
	 */
	private void loadViews() {
		trace.trace(4, "method: loadViews >>>>>>> Entry");
		// Clears the old list first, so a change of type does not mix the views of both label
		// columns; emptying the combo also fires showColumns, which then clears the table.
		listView.removeAllItems();
		String[] views = query.getAllViews(getColumn());
		for (int i = 0; i < views.length; i++) {
			listView.addItem(views[i]);
		}
		trace.trace(4, "method: loadViews <<<<<<< Exit");
	}

	private void showColumns() {
		trace.trace(4, "method: showColumns >>>>>>> Entry");
		// Clears both the table and the value list before loading, so nothing from the previous
		// view stays on screen.
		columnModel.setNumRows(0);
		valueList.setListData(new Object[0]);
		String view = getSelectedView();
		// The selection is null when no view is listed and "" when the typed text is empty; in
		// both cases the panel is left empty.
		if (view == null || view.equals("")) {
			trace.trace(4, "method: showColumns <<<<<<< Exit");
			return;
		}
		for (Enumeration columns = query.getAllColumnsAndType(view).elements(); columns.hasMoreElements();) {
			// Each element is one table row, name then type.
			columnModel.addRow((Vector) columns.nextElement());
		}
		trace.trace(4, "method: showColumns <<<<<<< Exit");
	}

	private String getColumn() {
		return typeSelected == 1 ? "LABEL" : "TME_OBJECT_LABEL";
	}

	public JComboBox getListView() {
		return listView;
	}

	public JTextComponent getConditionComponent() {
		return condition;
	}

	public int getTypeSelected() {
		return typeSelected;
	}

	public void setTypeSelected(int typeSelected) {
		this.typeSelected = typeSelected;
		// The set of views depends on the label column, so a new type reloads them.
		loadViews();
	}

	public String getSelectedView() {
		return (String) listView.getSelectedItem();
	}

	public String getWhereText() {
		return condition.getText();
	}

	public void setQuery(String view, String whereClause) {
		// Selecting a different view fires the action listener and reloads its columns before the
		// condition text is set.
		listView.setSelectedItem(view);
		condition.setText(whereClause);
	}

	/**
	 * The subscriber name: select <label column> from <view> where <condition>.
	 */
	public String getQuery() {
		// Nothing inserts spaces here, so the separators come only from the INVSubscriber
		// constants; type 0, HARDWARE_VIEW and "OS_NAME = 'Windows'" give "select TME_OBJECT_LABEL
		// from HARDWARE_VIEW where OS_NAME = 'Windows'", as SubscriberFromInventoryTest expects.
		return INVSubscriber.SELECT + getColumn() + INVSubscriber.FROM + getSelectedView() + INVSubscriber.WHERE + getWhereText();
	}
}
