package com.syrerio.apm.preparation;

import com.syrerio.apm.plugin.INavigator;
import com.syrerio.apm.plugin.NavigatorLoader;
import com.syrerio.ccm.util.Tool;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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
		super("PristineTargetTitle", "TargetPristine");
		addRow(0, "TargetPristine", targetField);
		Tool.addToGridBagLayout(getCenterPanel(), chooserButton, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0, 10,
				5, 10, 10);
		chooserButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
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
		addChosen(navigator, targetField);
	}

	void specToGui(String spec) {
		targetField.setText(spec);
	}

	String guiToSpec() {
		return required(targetField.getText());
	}
}
