/*
 * Keeps a plan's variables as name and value rows in one table model shown by one JTable, editable
 * only when built enabled. dataToGui fills the rows from a Hashtable, and guiToData writes them
 * back into the same Hashtable. Entries named in HIDDEN are never loaded and never removed, so
 * they pass through unchanged. Each edit of a name cell is checked at once by checkName.
 */
package com.syrerio.apm.util.gui.widget;

import com.syrerio.ccm.util.Tool;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * Name and value table of a plan's variables, with Add and Remove. Variables that the plan
 * properties set themselves are kept out of the table and left as they are.
 */
public class WDVariablesDialog {

	private static ResourceBundle nlsResources = null;

	static {
		try {
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.apm.preparation.NLSResources",
					Locale.getDefault());
		} catch (Exception e) {
			System.out.println("Error loading resources ...");
			System.out.println(e);
		}
	}

	/**
	 * Names the user may not give: the engine sets them at submission.
	 */
	private static final String[] RESERVED = { "TARGET_LIST", "DEPOT_LIST", "ORIGINATOR" };

	/**
	 * Stored in the variables by the plan properties themselves; not shown.
	 */
	private static final String[] HIDDEN = { "%TARGET_LIST%", "ORIGINATOR", "ISCANCELPREFERRED" };

	/**
	 * Fixed at construction; it decides both whether cells can be edited and the state of both
	 * buttons.
	 */
	private boolean enabled;

	private DefaultTableModel tableModel;

	private JTable table;

	private JButton addButton, removeButton;

	/**
	 * @param flag not read; every caller passes false
	 */
	public WDVariablesDialog(boolean flag, boolean enabled) {
		this.enabled = enabled;
		tableModel = new DefaultTableModel(new Object[] { nlsResources.getString("VariablesName"),
				nlsResources.getString("VariablesValue") }, 0) {
			public boolean isCellEditable(int row, int column) {
				return WDVariablesDialog.this.enabled;
			}
		};
		tableModel.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent event) {
				// Only edits of a name cell in an existing row are checked. addRow raises INSERT
				// events, so loaded and new rows are checked only once their name is edited.
				if (event.getType() == TableModelEvent.UPDATE && event.getColumn() == 0 && event.getFirstRow() >= 0) {
					checkName(event.getFirstRow());
				}
			}
		});
		table = new JTable(tableModel);
	}

	public JPanel preparePanelDefinitionVariables() {
		JPanel panel = new JPanel(new GridBagLayout());
		Tool.addToGridBagLayout(panel, new JScrollPane(table), 0, 0, 1, 2, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 5, 5, 5);
		addButton = new JButton(nlsResources.getString("VariablesAdd"));
		removeButton = new JButton(nlsResources.getString("VariablesRemove"));
		Tool.addToGridBagLayout(panel, addButton, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 0.0, 0.0, 5, 5, 5, 5);
		Tool.addToGridBagLayout(panel, removeButton, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 0.0, 0.0, 5, 5, 5, 5);
		addButton.setEnabled(enabled);
		removeButton.setEnabled(enabled);
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Ends a running cell edit first, so the typed name is committed and checked
				// before rows are added or removed.
				if (table.isEditing()) {
					table.getCellEditor().stopCellEditing();
				}
				if (event.getSource() == addButton) {
					tableModel.addRow(new Object[] { "", "" });
					table.editCellAt(tableModel.getRowCount() - 1, 0);
				} else if (table.getSelectedRow() >= 0) {
					// Only the selected row is removed; with none selected the click does nothing.
					tableModel.removeRow(table.getSelectedRow());
				}
			}
		};
		addButton.addActionListener(listener);
		removeButton.addActionListener(listener);
		return panel;
	}

	/**
	 * A reserved or repeated name is refused with its message and the cell is emptied.
	 */
	private void checkName(int row) {
		String name = ((String) tableModel.getValueAt(row, 0)).trim();
		String message = null;
		for (int i = 0; i < RESERVED.length; i++) {
			// Case is ignored and the percent-sign form is refused too, so "target_list" and
			// "%Depot_List%" both fail.
			if (name.equalsIgnoreCase(RESERVED[i]) || name.equalsIgnoreCase("%" + RESERVED[i] + "%")) {
				message = nlsResources.getString("VariableNameIncorrect");
			}
		}
		// Duplicates are compared on trimmed names with case kept, so "a" and "A" may coexist. An
		// empty name is never a duplicate, and a reserved name skips this search.
		for (int i = 0; i < tableModel.getRowCount() && message == null; i++) {
			if (i != row && name.length() > 0 && name.equals(((String) tableModel.getValueAt(i, 0)).trim())) {
				message = nlsResources.getString("VariableNameDuplicate");
			}
		}
		if (message != null) {
			Tool.showErrorDialog(table, message);
			// Emptying the cell fires another column-0 UPDATE. That calls checkName with "", which
			// passes both checks, so the recursion stops after one step.
			tableModel.setValueAt("", row, 0);
		}
	}

	private static boolean isHidden(String name) {
		for (int i = 0; i < HIDDEN.length; i++) {
			// Exact, case-sensitive match, unlike the RESERVED check.
			if (HIDDEN[i].equals(name)) {
				return true;
			}
		}
		return false;
	}

	public void dataToGui(Hashtable variables) {
		// Existing rows are dropped first; a null map leaves the table empty.
		tableModel.setRowCount(0);
		if (variables == null) {
			return;
		}
		// Rows follow the Hashtable's enumeration order, which is not sorted.
		for (Enumeration names = variables.keys(); names.hasMoreElements();) {
			String name = (String) names.nextElement();
			if (!isHidden(name)) {
				tableModel.addRow(new Object[] { name, variables.get(name) });
			}
		}
	}

	/**
	 * Replaces the shown variables of the table with the rows, names trimmed. Empty names and
	 * values are kept, for the caller to refuse.
	 */
	public void guiToData(Hashtable variables) {
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		// Enumerates a copy of the keys, so removing entries from variables does not disturb the
		// walk.
		for (Enumeration names = ((Hashtable) variables.clone()).keys(); names.hasMoreElements();) {
			String name = (String) names.nextElement();
			if (!isHidden(name)) {
				variables.remove(name);
			}
		}
		for (int i = 0; i < tableModel.getRowCount(); i++) {
			// A later row with the same trimmed name overwrites an earlier one, and a row named
			// like a HIDDEN key replaces that entry; values are stored untrimmed.
			variables.put(((String) tableModel.getValueAt(i, 0)).trim(), tableModel.getValueAt(i, 1));
		}
	}
}
