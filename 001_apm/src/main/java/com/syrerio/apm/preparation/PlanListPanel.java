package com.syrerio.apm.preparation;

import com.syrerio.apm.model.BasePlanInfo;
import com.syrerio.apm.model.PlanManager;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Table of the plans stored in the repository (name, kind, user), shared by the open and delete
 * dialogs.
 */
class PlanListPanel extends JScrollPane {

	private Vector plans = new Vector();

	private DefaultTableModel tableModel;

	private ResourceBundle nlsResources;

	JTable table;

	/**
	 * @param nlsResources the preparation dialogs' NLSResources, for the headers and the kinds
	 */
	PlanListPanel(ResourceBundle nlsResources) {
		this.nlsResources = nlsResources;
		tableModel = new DefaultTableModel(new Object[] { nlsResources.getString("PropertiesName"),
				nlsResources.getString("HeaderType"), nlsResources.getString("User") }, 0) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		table = new JTable(tableModel);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setViewportView(table);
	}

	/**
	 * Reads the plan list again.
	 */
	void load(PlanManager planManager) throws Exception {
		plans = planManager.listPlans(null);
		tableModel.setRowCount(0);
		for (int i = 0; i < plans.size(); i++) {
			BasePlanInfo info = (BasePlanInfo) plans.elementAt(i);
			tableModel.addRow(new Object[] { info.getPlanName(),
					nlsResources.getString(info.isTemplate() ? "DeleteTemplate" : "DeleteDraft"), info.getUser() });
		}
	}

	/**
	 * The selected plan, or null.
	 */
	BasePlanInfo getSelectedPlan() {
		int row = table.getSelectedRow();
		return (row < 0) ? null : (BasePlanInfo) plans.elementAt(row);
	}
}
