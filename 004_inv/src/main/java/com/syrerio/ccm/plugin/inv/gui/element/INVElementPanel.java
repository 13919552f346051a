/*
 * Edits an INVElement in the element dialog. The combo box lists inventory views, and choosing one
 * rebuilds a table with one row per column. Each row holds a name, a type and an editable test
 * cell. dataToGui selects the element's view, rebuilds the rows, and fills each test from the
 * attribute named after its column. guiToData clears every attribute of the element and writes
 * back the View, the trimmed condition and one attribute for each test that is not blank. The OK
 * button is tied to the name, the view and the condition.
 */
package com.syrerio.ccm.plugin.inv.gui.element;

import com.syrerio.ccm.plugin.inv.data.INVElement;
import com.syrerio.ccm.plugin.inv.data.InventoryDataStatus;
import com.syrerio.ccm.plugin.inv.gui.subscriber.InventoryQuery;
import com.syrerio.ccm.plugin.inv.gui.subscriber.WhereClausePanel;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.dialog.PanelBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;

import java.awt.Dimension;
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

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Panel of the inventory element in the element dialog: name, inventory view, a test (sign and
 * value) per column of the view, and the condition that joins the tested columns. A double click
 * on a column writes its name into the condition.
 */
public class INVElementPanel extends PanelBase implements Constants {

	/**
	 * Loaded once for the class; the table header and the labels of every new panel read both
	 * bundles.
	 */
	private static ResourceBundle nlsRes = null, invRes = null;

	static {
		try {
			nlsRes = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
			invRes = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.plugin.inv.data.InvPluginNLSResources", Locale.getDefault());
		} catch (Exception e) {
			System.out.println("INVElementPanel: Resources could not be loaded." + e);
		}
	}

	private InventoryQuery query = new InventoryQuery();
	private JTextField textName = new JTextField("", 25);
	private JComboBox listView = new JComboBox(query.getAllViews(InventoryDataStatus.LABEL));
	/**
	 * Columns are name, type and test, and only the test column (index 2) can be edited.
	 */
	private DefaultTableModel testModel = new DefaultTableModel(new Object[] { nlsRes.getString("Inventory Name"), nlsRes.getString("Inventory Type"), invRes.getString("Test") }, 0) {
		public boolean isCellEditable(int row, int column) {
			return column == 2;
		}
	};
	private JTable testTable = new JTable(testModel);
	private JTextArea condition = new JTextArea(3, 30);

	public INVElementPanel() {
		setLayout(new GridBagLayout());
		// Editable, so a view that is not in the list can be typed in.
		listView.setEditable(true);
		Tool.addToGridBagLayout(this, new WDHeading(invRes.getString(INVElement.class.getName())), 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 15, 5, 0, 5);
		Tool.addToGridBagLayout(this, new JLabel(nlsRes.getString("Name")), 0, 1, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 20, 0, 5);
		Tool.addToGridBagLayout(this, textName, 0, 2, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 20, 0, 5);
		Tool.addToGridBagLayout(this, new JLabel(nlsRes.getString("Inventory Table")), 0, 3, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 20, 0, 5);
		Tool.addToGridBagLayout(this, listView, 0, 4, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 20, 0, 5);
		Tool.addToGridBagLayout(this, new JLabel(nlsRes.getString("Inventory Columns")), 0, 5, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 20, 0, 5);
		Tool.addToGridBagLayout(this, new JScrollPane(testTable), 0, 6, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 2, 20, 0, 5);
		Tool.addToGridBagLayout(this, new JLabel(nlsRes.getString("INVENTORY CONDITION")), 0, 7, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 20, 0, 5);
		Tool.addToGridBagLayout(this, new JScrollPane(condition), 0, 8, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.5, 2, 20, 5, 5);
		WhereClausePanel.addClearButton(this, condition, 8, 5);
		// Each change of view rebuilds the rows, so tests entered for the earlier view are dropped
		// from the table.
		listView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				showColumns();
			}
		});
		testTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent event) {
				int row = testTable.getSelectedRow();
				// Only a double click outside the test column with a row selected inserts the
				// trimmed column name and a blank at the caret; the user types AND, OR, NOT and
				// parentheses around it.
				if (event.getClickCount() > 1 && testTable.getSelectedColumn() != 2 && row >= 0) {
					condition.insert(((String) testModel.getValueAt(row, 0)).trim() + " ", condition.getCaretPosition());
				}
			}
		});
		// The name, the condition and the view selection each trigger the OK button's state check.
		textName.getDocument().addDocumentListener(getDocumentAdapterForOkButton());
		condition.getDocument().addDocumentListener(getDocumentAdapterForOkButton());
		listView.addActionListener(getActionAdapterForOkButton());
		setPreferredSize(new Dimension(450, 450));
	}

	private void showColumns() {
		// Rows are cleared first, so a null or empty view leaves the table empty.
		testModel.setNumRows(0);
		String view = (String) listView.getSelectedItem();
		if (view == null || view.equals("")) {
			return;
		}
		for (Enumeration columns = query.getAllColumnsAndType(view).elements(); columns.hasMoreElements();) {
			Vector row = (Vector) columns.nextElement();
			// Each row from getAllColumnsAndType gets an empty test cell appended as its third
			// value.
			row.addElement("");
			testModel.addRow(row);
		}
	}

	public boolean handleOkButtonState() {
		String view = (String) listView.getSelectedItem();
		// The condition is judged after trimming, while the name and the view count as soon as
		// they are not empty.
		return !textName.getText().equals("") && view != null && !view.equals("") && !condition.getText().trim().equals("");
	}

	public boolean dataToGui(Object data) {
		INVElement element = (INVElement) data;
		textName.setText(element.getName());
		listView.setSelectedItem(element.getAttribute(INVElement.VIEW));
		// Called directly, so the rows exist before the tests are filled in, whatever the combo
		// box's listeners have done.
		showColumns();
		for (int row = 0; row < testModel.getRowCount(); row++) {
			// Each test is looked up by the trimmed column name, and a column without one shows a
			// blank cell.
			String test = element.getAttribute(((String) testModel.getValueAt(row, 0)).trim());
			testModel.setValueAt(test == null ? "" : test, row, 2);
		}
		condition.setText(element.getDesiredState());
		return false;
	}

	/**
	 * The tests of the columns left blank, and of columns no longer in the view, are removed.
	 */
	public boolean guiToData(Object data) {
		INVElement element = (INVElement) data;
		if (testTable.isEditing()) {
			// Committing an open cell edit first puts the value being typed into the model before
			// it is read below.
			testTable.getCellEditor().stopCellEditing();
		}
		element.setName(textName.getText());
		element.setDesiredState(condition.getText().trim());
		// The keys are copied into a Vector first, so the loop walks a fixed list while each
		// attribute is reset.
		Vector keys = new Vector(element.getAttributes().keySet());
		for (Enumeration names = keys.elements(); names.hasMoreElements();) {
			element.resetAttribute((String) names.nextElement());
		}
		// View was reset along with the tests, so it is set again from the combo box.
		element.setAttribute(INVElement.VIEW, (String) listView.getSelectedItem());
		for (int row = 0; row < testModel.getRowCount(); row++) {
			// Example: a row for OS_NAME holding "= 'Linux'" becomes the attribute OS_NAME = "=
			// 'Linux'", which INVElement splits at its first blank into a sign and a value.
			String test = ((String) testModel.getValueAt(row, 2)).trim();
			if (!test.equals("")) {
				element.setAttribute(((String) testModel.getValueAt(row, 0)).trim(), test);
			}
		}
		return false;
	}
}
