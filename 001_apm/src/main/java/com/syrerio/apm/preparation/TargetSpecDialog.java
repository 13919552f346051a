package com.syrerio.apm.preparation;

import com.syrerio.apm.plugin.INavigator;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.dialog.DialogBase;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Common part of the target specification dialogs that AddTargetPanel opens by name: the edited
 * specification string, the type label of the panel, and the target preview.
 */
abstract class TargetSpecDialog extends DialogBase implements TargetInterface {

	/**
	 * The strings of the package, shared with its other dialogs.
	 */
	static ResourceBundle nlsResources = null;

	static {
		try {
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.apm.preparation.NLSResources",
					Locale.getDefault());
		} catch (Exception e) {
			System.out.println("Resources could not be loaded." + e);
		}
	}

	protected String targetString;

	private String typeKey;

	/**
	 * Like TargetListDialog, the dialog is owned by the frame of the last target panel. The
	 * panel's isEditor flag, which the public constructors take, changes nothing here.
	 */
	TargetSpecDialog(String titleKey, String typeKey) {
		super(AddTargetPanel.frame);
		this.typeKey = typeKey;
		setTitle(" " + nlsResources.getString(titleKey));
	}

	static String nls(String key) {
		return nlsResources.getString(key);
	}

	void addRow(int row, String labelKey, Component field) {
		Tool.addToGridBagLayout(getCenterPanel(), new JLabel(nls(labelKey)), 0, row, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0,
				0, 10, 10, 0, 5);
		Tool.addToGridBagLayout(getCenterPanel(), field, 1, row, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 0, 10, 0,
				0, 5);
	}

	/**
	 * Shows the resolved targets; none gives the no-preview message.
	 */
	void showPreview(Object[] targets) {
		if (targets == null || targets.length == 0) {
			Tool.showMessageDialog(this, nls("NoPreview"));
			return;
		}
		JOptionPane.showMessageDialog(this, new JScrollPane(new JList(targets)), nls("TargetTotalHeading"), JOptionPane.PLAIN_MESSAGE);
	}

	/**
	 * Adds the names chosen in the navigator to the comma-separated list of the field.
	 */
	void addChosen(INavigator navigator, JTextField field) {
		navigator.show();
		Vector selected = navigator.getSelectedElements();
		if (navigator.isChanged() && selected != null) {
			StringBuffer list = new StringBuffer(field.getText().trim());
			for (int i = 0; i < selected.size(); i++) {
				list.append(list.length() == 0 ? "" : ",").append(selected.elementAt(i));
			}
			field.setText(list.toString());
		}
	}

	/**
	 * The specification trimmed, or null with the message when there is none.
	 */
	String required(Object spec) {
		if (spec == null || spec.toString().trim().length() == 0) {
			Tool.showErrorDialog(this, nls("NoPreview"));
			return null;
		}
		return spec.toString().trim();
	}

	public String getType_2() {
		return " " + nls(typeKey);
	}

	public String getTargetString() {
		return targetString;
	}

	protected boolean dataToGui(Object data) {
		targetString = (String) data;
		specToGui(targetString == null ? "" : targetString);
		return false;
	}

	protected boolean guiToData(Object data) {
		String spec = guiToSpec();
		if (spec == null) {
			return true;
		}
		targetString = spec;
		return false;
	}

	/**
	 * Shows a specification string in the fields.
	 */
	abstract void specToGui(String spec);

	/**
	 * The specification string of the fields, or null when they are refused (the message is
	 * shown).
	 */
	abstract String guiToSpec();
}
