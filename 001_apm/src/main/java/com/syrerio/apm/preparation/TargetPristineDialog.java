package com.syrerio.apm.preparation;

import com.syrerio.apm.plugin.INavigator;
import com.syrerio.apm.plugin.NavigatorLoader;
import com.syrerio.ccm.util.Tool;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * Pristine targets (machines without operating system), chosen with the pristine manager's
 * navigator; the specification is the comma-separated list of their names.
 */
public class TargetPristineDialog extends TargetSpecDialog {

	JTextField targetField = new JTextField(30);

	private JButton chooserButton = new JButton("...");

	public TargetPristineDialog(Boolean isEditor) {
		super(isEditor.booleanValue(), "PristineTargetTitle", "TargetPristine");
		addRow(0, "TargetPristine", targetField);
		Tool.addToGridBagLayout(getCenterPanel(), chooserButton, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0, 10,
				5, 10, 10);
		chooserButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				handleChooser();
			}
		});
		setFocusedComponent(targetField);
	}

	/**
	 * The navigator comes with the pristine manager's plug-in; without it the message says so.
	 */
	private void handleChooser() {
		INavigator navigator = NavigatorLoader.getInstance().getNavigatorPristineTargetChooser(AddTargetPanel.frame);
		if (navigator == null) {
			Tool.showErrorDialog(this, nls("MissingPluginCm4os"));
			return;
		}
		navigator.show();
		Vector selected = navigator.getSelectedElements();
		if (navigator.isChanged() && selected != null) {
			StringBuffer list = new StringBuffer(targetField.getText().trim());
			for (int i = 0; i < selected.size(); i++) {
				list.append(list.length() == 0 ? "" : ",").append(selected.elementAt(i));
			}
			targetField.setText(list.toString());
		}
	}

	void specToGui(String spec) {
		targetField.setText(spec);
	}

	String guiToSpec() {
		if (targetField.getText().trim().length() == 0) {
			Tool.showErrorDialog(this, nls("NoPreview"));
			return null;
		}
		return targetField.getText().trim();
	}
}
