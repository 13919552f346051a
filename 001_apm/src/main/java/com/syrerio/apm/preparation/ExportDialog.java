/*
 * Asks for the XML file a plan is saved to and hands the name back through getFile. dataToGui
 * clears the field and the stored name each time the dialog is filled. The browse button fills the
 * field from a save chooser. guiToData works out the file that would be written, asks before
 * overwriting it, and only then stores the name.
 */
package com.syrerio.apm.preparation;

import com.syrerio.apm.util.Preferences;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

/**
 * Chooses the XML file a plan is saved to. An existing file is overwritten only after
 * confirmation.
 */
public class ExportDialog extends DialogBase {

	/**
	 * Shares the package bundle that TargetSpecDialog loads in its static block.
	 */
	private static ResourceBundle nlsResources = TargetSpecDialog.nlsResources;

	JTextField fileField = new JTextField(30);

	private JButton browseButton = new JButton("...");

	private String file = null;

	public ExportDialog(Frame frame) {
		super(frame);
		setTitle(nlsResources.getString("SaveAsFileTitle"));
		setOKButtonCaption(nlsResources.getString("SavePlan"));
		Tool.addToGridBagLayout(getCenterPanel(), new WDHeading(nlsResources.getString("FileXML")), 0, 0, 0, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0, 0, 10, 10, 0, 10);
		Tool.addToGridBagLayout(getCenterPanel(), fileField, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 0,
				5, 10, 10, 5);
		Tool.addToGridBagLayout(getCenterPanel(), browseButton, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0, 5,
				0, 10, 10);
		browseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The chooser opens in the same default_file_path preference that guiToData uses
				// to resolve relative names.
				JFileChooser chooser = new JFileChooser(Preferences.getInstance().getValue("DEFAULT", "default_file_path"));
				chooser.setFileFilter(ChooserPlanDialog.XML_FILES);
				if (chooser.showSaveDialog(ExportDialog.this) == JFileChooser.APPROVE_OPTION) {
					fileField.setText(chooser.getSelectedFile().getPath());
				}
			}
		});
		setFocusedComponent(fileField);
	}

	protected boolean dataToGui(Object data) {
		fileField.setText("");
		// Cleared on each fill, so a cancelled dialog leaves getFile returning null rather than an
		// earlier answer.
		file = null;
		return false;
	}

	/**
	 * The file is checked where the editor will write it: ".xml" added to a name without
	 * extension, a relative name under the default file path.
	 */
	protected boolean guiToData(Object data) {
		String name = fileField.getText().trim();
		if (name.length() == 0) {
			Tool.showErrorDialog(this, nlsResources.getString("AnySelectedFile"));
			return true;
		}
		// The extension test looks for a dot only after the last / or \. For example, "plans/v1"
		// becomes "plans/v1.xml" and "a.b" stays as it is. "dir.d/plan" becomes "dir.d/plan.xml"
		// because the dot in the directory name is ignored.
		File target = new File(name.indexOf('.', Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1) == -1 ? name + ".xml"
				: name);
		if (!target.isAbsolute()) {
			target = new File(Preferences.getInstance().getValue("DEFAULT", "default_file_path"), target.getPath());
		}
		// A refused confirmation returns true, which refuses the input just as the empty-name
		// check does, and file stays null.
		if (target.exists() && !Tool.showConfirmMessage(this, nlsResources.getString("FileAlreadyExist"))) {
			return true;
		}
		file = name;
		return false;
	}

	/**
	 * The file name as typed, or null when the dialog was cancelled.
	 */
	public String getFile() {
		return file;
	}
}
