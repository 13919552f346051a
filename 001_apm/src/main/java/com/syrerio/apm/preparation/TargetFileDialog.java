/*
 * Edits a target specification naming a file on a managed node, written as "@node:path". specToGui
 * splits such a string into the node and path fields. The node button fills the node from a
 * single-node chooser. guiToSpec joins the fields back together after checking the file.
 */
package com.syrerio.apm.preparation;

import com.syrerio.apm.plugin.INavigator;
import com.syrerio.apm.plugin.NavigatorLoader;
import com.syrerio.apm.util.TMFUtils;
import com.syrerio.ccm.util.Tool;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * A file of target names on a managed node: "@node:path".
 */
public class TargetFileDialog extends TargetSpecDialog {

	JTextField nodeField = new JTextField(20);

	JTextField pathField = new JTextField(30);

	private JButton nodeButton = new JButton("...");

	public TargetFileDialog(Boolean isEditor) {
		super("TargetFile", "TargetFile");
		addRow(0, "TargetManagedNode", nodeField);
		Tool.addToGridBagLayout(getCenterPanel(), nodeButton, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0, 10, 5,
				0, 10);
		addRow(1, "TargetLabelFilename", pathField);
		nodeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				INavigator navigator = NavigatorLoader.getInstance().getNavigatorPlainListSingleManagedNodeChooser(AddTargetPanel.frame);
				navigator.show();
				Vector selected = navigator.getSelectedElements();
				// Only the first chosen node is used, and only when the navigator reports a
				// change.
				if (navigator.isChanged() && selected != null && !selected.isEmpty()) {
					nodeField.setText((String) selected.elementAt(0));
				}
			}
		});
		setFocusedComponent(nodeField);
	}

	void specToGui(String spec) {
		int colon = spec.indexOf(':');
		// Splits at the first colon and takes the node from after '@'. For example, "@n1:C:/t.txt"
		// gives node "n1" and path "C:/t.txt"; a spec with no colon is all path.
		nodeField.setText(colon < 0 ? "" : spec.substring(spec.indexOf('@') + 1, colon));
		pathField.setText(colon < 0 ? spec : spec.substring(colon + 1));
	}

	/**
	 * A node and path without variables must name an existing file.
	 */
	String guiToSpec() {
		String node = nodeField.getText().trim();
		String path = pathField.getText().trim();
		// A "$(" in the node or path skips the TMFUtils.file_exists check; empty fields are
		// refused either way.
		boolean variables = (node + path).indexOf("$(") != -1;
		if (node.length() == 0 || path.length() == 0 || (!variables && !TMFUtils.file_exists(node, path))) {
			Tool.showErrorDialog(this, nls("FileNotExists"));
			return null;
		}
		return "@" + node + ":" + path;
	}
}
