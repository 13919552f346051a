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
 */
public class TargetLibraryDialog extends TargetSpecDialog {

	JList queryList = new JList();

	JButton previewButton = new JButton(nls("TargetButtonRefresh"));

	public TargetLibraryDialog(Boolean isEditor) {
		super(isEditor.booleanValue(), "TargetQueryLibrary", "TargetQueryLibrary");
		try {
			queryList.setListData(CCMQueryLibrary.getQueryList());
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
			public void actionPerformed(ActionEvent e) {
				try {
					showPreview(queryList.getSelectedValue() == null ? null
							: CCMQueryLibrary.resolveQuery((String) queryList.getSelectedValue()));
				} catch (Exception ex) {
					Tool.showErrorDialog(TargetLibraryDialog.this, ex.getMessage());
				}
			}
		});
	}

	void specToGui(String spec) {
		queryList.setSelectedValue(spec, true);
	}

	String guiToSpec() {
		if (queryList.getSelectedValue() == null) {
			Tool.showErrorDialog(this, nls("NoPreview"));
			return null;
		}
		return (String) queryList.getSelectedValue();
	}
}
