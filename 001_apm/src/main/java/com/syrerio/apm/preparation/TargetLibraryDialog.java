/*
 * Edits a target specification that is the name of a stored query. The constructor fills the list
 * through getQueries. The preview button resolves the selected query through resolve and shows the
 * targets. guiToSpec returns the selected name. Both lookups are overridable, so
 * TargetDirectoryDialog reuses this layout for directory queries.
 */
package com.syrerio.apm.preparation;

import com.syrerio.ccm.data.CCMQueryLibrary;
import com.syrerio.ccm.util.Tool;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A query of the framework's query libraries; the specification is the query name.
 * TargetDirectoryDialog lists and resolves the queries of another kind.
 */
public class TargetLibraryDialog extends TargetSpecDialog {

	JList queryList = new JList();

	JButton previewButton = new JButton(nls("TargetButtonRefresh"));

	public TargetLibraryDialog(Boolean isEditor) {
		this("TargetQueryLibrary", "TargetQueryLibrary");
	}

	TargetLibraryDialog(String titleKey, String typeKey) {
		super(titleKey, typeKey);
		try {
			// getQueries dispatches to a subclass override from here. A failure shows its message
			// on the target panel's frame and leaves the list empty.
			queryList.setListData(getQueries());
		} catch (Exception e) {
			Tool.showErrorDialog(AddTargetPanel.frame, e.getMessage());
		}
		queryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane scroller = new JScrollPane(queryList);
		scroller.setPreferredSize(new Dimension(300, 160));
		Tool.addToGridBagLayout(getCenterPanel(), scroller, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1, 1, 10, 10, 0,
				10);
		Tool.addToGridBagLayout(getCenterPanel(), previewButton, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0, 0, 10, 0,
				10, 10);
		previewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					// With no selection, null goes to showPreview, which shows the no-preview
					// message.
					showPreview(queryList.getSelectedValue() == null ? null : resolve((String) queryList.getSelectedValue()));
				} catch (Exception ex) {
					Tool.showErrorDialog(TargetLibraryDialog.this, ex.getMessage());
				}
			}
		});
	}

	String[] getQueries() throws Exception {
		return CCMQueryLibrary.getQueryList();
	}

	/**
	 * The targets a query resolves to.
	 */
	String[] resolve(String query) throws Exception {
		return CCMQueryLibrary.resolveQuery(query);
	}

	void specToGui(String spec) {
		// Selects the query and scrolls to it; a name not in the list, such as "" for a new
		// specification, leaves the selection unchanged.
		queryList.setSelectedValue(spec, true);
	}

	String guiToSpec() {
		// With nothing selected, required shows the message and returns null, which refuses the
		// input.
		return required(queryList.getSelectedValue());
	}
}
