package com.syrerio.apm.preparation;

import com.syrerio.ccm.util.Tool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Cell editor field of the target specification tables. Its popup menu previews the targets the
 * specification resolves to.
 */
public class TargetTextField extends JTextField {

	private static ResourceBundle nlsResources = TargetSpecDialog.nlsResources;

	private JPopupMenu popup = new JPopupMenu();

	public TargetTextField() {
		super();
		JMenuItem preview = popup.add(nlsResources.getString("TargetButtonRefresh"));
		preview.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				showPreview();
			}
		});
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent event) {
				showPopup(event);
			}

			public void mouseReleased(MouseEvent event) {
				showPopup(event);
			}
		});
	}

	private void showPopup(MouseEvent event) {
		if (event.isPopupTrigger()) {
			popup.show(this, event.getX(), event.getY());
		}
	}

	/**
	 * Lists the targets of the text, resolved as the row's specification type; the panel reports
	 * an empty result itself.
	 */
	void showPreview() {
		Vector targets = AddTargetPanel.getTargets(getText());
		if (!targets.isEmpty()) {
			JScrollPane list = new JScrollPane(new JList(targets));
			JOptionPane.showMessageDialog(this, list, nlsResources.getString("TargetTotalHeading"), JOptionPane.PLAIN_MESSAGE);
		}
	}
}
