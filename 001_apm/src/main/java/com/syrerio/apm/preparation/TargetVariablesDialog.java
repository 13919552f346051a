/*
 * Lets the user pick or type a plan variable name. The box is filled once from the keys of
 * APMEditor.hashVariables, and the spec is the chosen name itself, stored and restored unchanged.
 */
package com.syrerio.apm.preparation;

import com.syrerio.apm.preparation.editor.APMEditor;

import java.util.Enumeration;

import javax.swing.JComboBox;

/**
 * A plan variable whose value lists the targets; the specification is the variable name.
 */
public class TargetVariablesDialog extends TargetSpecDialog {

	JComboBox variableBox = new JComboBox();

	public TargetVariablesDialog(Boolean isEditor) {
		super("TargetVariables", "TargetVariables");
		variableBox.setEditable(true);
		for (Enumeration names = APMEditor.hashVariables.keys(); names.hasMoreElements();) {
			variableBox.addItem(names.nextElement());
		}
		addRow(0, "TargetVariables", variableBox);
	}

	/**
	 * Because the box is editable, a name that is not in the list is still shown.
	 */
	void specToGui(String spec) {
		variableBox.setSelectedItem(spec);
	}

	String guiToSpec() {
		return required(variableBox.getSelectedItem());
	}
}
