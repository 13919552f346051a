/*
 * Shows one activity's target specifications in an AddTargetPanel and writes them back to the
 * activity only after the panel accepts its input.
 */
package com.syrerio.apm.preparation;

import com.syrerio.apm.data.ActivityData;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ResourceBundle;

import com.syrerio.ccm.util.gui.dialog.DialogBase;

/**
 * The target specifications of one activity, edited in an AddTargetPanel.
 */
public class AddTargetDialog extends DialogBase {

	private static ResourceBundle nlsResources = TargetSpecDialog.nlsResources;

	AddTargetPanel addTargetPanel;

	/**
	 * role false shows the targets read-only.
	 */
	public AddTargetDialog(Frame frame, boolean role, boolean isEditor) {
		super(frame);
		setTitle(nlsResources.getString("TitleTarget"));
		// The same role flag disables OK below, so with role false the dialog only displays the
		// targets.
		addTargetPanel = new AddTargetPanel(frame, role, isEditor);
		getCenterPanel().setLayout(new BorderLayout());
		getCenterPanel().add("Center", addTargetPanel);
		okButton.setEnabled(role);
	}

	protected boolean dataToGui(Object data) {
		ActivityData activity = (ActivityData) data;
		// A null targets computation is shown as "p"; guiToData then writes the panel's value
		// back, so the activity may end up with "p" where it had null.
		addTargetPanel.setTargetsComp(activity.getTargetsComputation() == null ? "p" : activity.getTargetsComputation());
		return addTargetPanel.dataToGui(activity);
	}

	/**
	 * Both tables empty leaves the activity without targets.
	 */
	protected boolean guiToData(Object data) {
		// The panel validates first; its true result is passed on as a refusal, and the activity
		// is left untouched.
		if (addTargetPanel.guiToData(null)) {
			return true;
		}
		((ActivityData) data).setTargetsSpecs(addTargetPanel.getTargetsSpecs());
		((ActivityData) data).setTargetsComputation(addTargetPanel.getTargetsComp());
		return false;
	}
}
