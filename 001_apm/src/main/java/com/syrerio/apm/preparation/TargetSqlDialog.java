/*
 * Edits an inventory target spec of the form SELECT + view + optional WHERE + condition. specToGui
 * splits a stored string into the view box and the condition field, and guiToSpec joins them back.
 * The preview button resolves the current fields through InventoryQuery without building a spec.
 * For example "select TME_OBJECT_LABEL from V where a=1" shows V and a=1.
 */
package com.syrerio.apm.preparation;

import com.syrerio.ccm.plugin.inv.gui.subscriber.InventoryQuery;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.widget.WDHeading;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * An inventory query: the objects of an inventory view that match a condition, as "select
 * TME_OBJECT_LABEL from view where condition".
 */
public class TargetSqlDialog extends TargetSpecDialog {

	private static final String SELECT = "select TME_OBJECT_LABEL from ";

	/**
	 * The spaces on both sides mean the text splits only at where standing as its own word, and
	 * indexOf takes the first such match.
	 */
	private static final String WHERE = " where ";

	JComboBox viewBox = new JComboBox();

	JTextField whereField = new JTextField(40);

	JButton previewButton = new JButton(nls("TargetButtonRefresh"));

	public TargetSqlDialog(Boolean isEditor) {
		super("TargetSqlPanel", "TargetInventory");
		viewBox.setEditable(true);
		// The box is editable, so a view that getAllViews did not return can still be typed in.
		String[] views = new InventoryQuery().getAllViews("TME_OBJECT_LABEL");
		for (int i = 0; i < views.length; i++) {
			viewBox.addItem(views[i]);
		}
		Tool.addToGridBagLayout(getCenterPanel(), new WDHeading(nls("TargetLabelSqlName")), 0, 0, 0, 1, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.WEST, 1, 0, 10, 10, 0, 10);
		addRow(1, "TargetInventory", viewBox);
		addRow(2, "TargetLabelSqlName", whereField);
		Tool.addToGridBagLayout(getCenterPanel(), previewButton, 1, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0, 0, 10, 0,
				10, 5);
		previewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				showPreview(new InventoryQuery().resolveQuery(getView(), whereField.getText().trim()));
			}
		});
		setFocusedComponent(whereField);
	}

	/**
	 * Nothing selected gives "", which guiToSpec then hands to required.
	 */
	private String getView() {
		return viewBox.getSelectedItem() == null ? "" : viewBox.getSelectedItem().toString().trim();
	}

	/**
	 * A spec that does not start with SELECT leaves both fields as they are. With no WHERE the
	 * whole rest is the view, so "select TME_OBJECT_LABEL from V" gives V and an empty condition.
	 */
	void specToGui(String spec) {
		if (spec.startsWith(SELECT)) {
			int where = spec.indexOf(WHERE);
			viewBox.setSelectedItem(where < 0 ? spec.substring(SELECT.length()) : spec.substring(SELECT.length(), where));
			whereField.setText(where < 0 ? "" : spec.substring(where + WHERE.length()));
		}
	}

	/**
	 * An empty condition drops the WHERE part, and when required returns null this method returns
	 * null too.
	 */
	String guiToSpec() {
		String view = required(getView());
		String where = whereField.getText().trim();
		return view == null ? null : SELECT + view + (where.length() == 0 ? "" : WHERE + where);
	}
}
