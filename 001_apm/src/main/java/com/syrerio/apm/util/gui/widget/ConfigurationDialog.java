/*
 * Shows a text field and a Browse button that opens a directory chooser, and moves the path
 * between the field and the preference. dataToGui loads the stored value into the field. guiToData
 * checks the path and stores it, returning true only when it refuses the path; neither method
 * reads its data argument.
 */
package com.syrerio.apm.util.gui.widget;

import com.syrerio.apm.util.APMAbout;
import com.syrerio.apm.util.Preferences;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.dialog.DialogBase;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Edits the default path of plan XML files, the preference DEFAULT/default_file_path that a
 * relative export file name is put under.
 */
public class ConfigurationDialog extends DialogBase {

	private static ResourceBundle nlsResources = APMAbout.nlsResources;

	private JTextField pathField = new JTextField(30);

	private JButton browseButton = new JButton(nlsResources.getString("DefaultPathBrowse"));

	public ConfigurationDialog(Frame frame) {
		super(frame);
		setTitle(nlsResources.getString("DefaultPathTitle"));
		Tool.addToGridBagLayout(getCenterPanel(), new JLabel(nlsResources.getString("DefaultPathLabel")), 0, 0, 2, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0, 10, 10, 0, 10);
		Tool.addToGridBagLayout(getCenterPanel(), pathField, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 0,
				5, 10, 10, 5);
		Tool.addToGridBagLayout(getCenterPanel(), browseButton, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0,
				5, 0, 10, 10);
		browseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The chooser opens at the typed path; for an empty or nonexistent path
				// JFileChooser picks its own starting folder.
				JFileChooser chooser = new JFileChooser(pathField.getText());
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if (chooser.showOpenDialog(ConfigurationDialog.this) == JFileChooser.APPROVE_OPTION) {
					pathField.setText(chooser.getSelectedFile().getPath());
				}
			}
		});
		setFocusedComponent(pathField);
	}

	protected boolean dataToGui(Object data) {
		// A missing key reads as "", so the field then starts empty.
		pathField.setText(Preferences.getInstance().getValue("DEFAULT", "default_file_path"));
		return false;
	}

	/**
	 * Refuses a path that is not an existing directory.
	 */
	protected boolean guiToData(Object data) {
		// The path is trimmed before both the check and the store; an empty field gives new
		// File(""), which is not a directory, so it is refused.
		String path = pathField.getText().trim();
		if (!new File(path).isDirectory()) {
			Tool.showErrorDialog(this, nlsResources.getString("DefaultPathNotDirectory"));
			return true;
		}
		// Reached only after the check, so apm.ini receives only a path that was a directory at
		// that moment.
		Preferences.getInstance().setValue("DEFAULT", "default_file_path", path);
		return false;
	}
}
