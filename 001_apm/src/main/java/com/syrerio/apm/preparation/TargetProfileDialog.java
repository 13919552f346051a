/*
 * Edits a target specification that lists profile manager names separated by commas. The chooser
 * button appends names picked in a multiple profile chooser. The preview button gathers the
 * subscribers of every listed manager. specToGui and guiToSpec pass the text through, with only
 * trimming.
 */
package com.syrerio.apm.preparation;

import com.syrerio.apm.plugin.NavigatorLoader;
import com.syrerio.ccm.data.CCMProfileManager;
import com.syrerio.ccm.util.Tool;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * The subscribers of profile managers; the specification is the comma-separated list of profile
 * manager names.
 */
public class TargetProfileDialog extends TargetSpecDialog {

	JTextField profileField = new JTextField(30);

	private JButton chooserButton = new JButton("...");

	JButton previewButton = new JButton(nls("TargetButtonRefresh"));

	public TargetProfileDialog(Boolean isEditor) {
		super("TargetProfile", "TargetProfile");
		addRow(0, "TargetProfile", profileField);
		Tool.addToGridBagLayout(getCenterPanel(), chooserButton, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0, 10,
				5, 0, 10);
		Tool.addToGridBagLayout(getCenterPanel(), previewButton, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0, 0, 10,
				0, 10, 5);
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (event.getSource() == chooserButton) {
					handleChooser();
				} else {
					handlePreview();
				}
			}
		};
		chooserButton.addActionListener(listener);
		previewButton.addActionListener(listener);
		setFocusedComponent(profileField);
	}

	private void handleChooser() {
		addChosen(NavigatorLoader.getInstance().getNavigatorMultipleProfileChooser(AddTargetPanel.frame), profileField);
	}

	private void handlePreview() {
		Vector targets = new Vector();
		StringTokenizer names = new StringTokenizer(profileField.getText(), ",");
		while (names.hasMoreTokens()) {
			// Each name is trimmed, so "pmA, pmB" asks for "pmA" and "pmB". Subscribers of all
			// managers are appended in order, duplicates included, and an empty field gives the
			// no-preview message.
			targets.addAll(new CCMProfileManager().getSubscribersByPM(names.nextToken().trim()));
		}
		showPreview(targets.toArray());
	}

	void specToGui(String spec) {
		profileField.setText(spec);
	}

	String guiToSpec() {
		// required refuses a blank field with a message and returns null.
		return required(profileField.getText());
	}
}
