/*
 * Lets the user pick a plan either from the repository list, loaded from the PlanManager passed to
 * dataToGui, or from an XML file read with a chosen character encoding. The two radio buttons
 * share one listener that enables only the controls of the chosen source, and the browse button
 * fills the file field through a file chooser. guiToData checks the chosen source and records
 * either the plan ID or the file and encoding, which the caller reads through the getters after
 * the dialog closes; an empty getFile result is what marks a repository choice.
 */
package com.syrerio.apm.preparation;

import com.syrerio.apm.model.BasePlanInfo;
import com.syrerio.apm.model.PlanManager;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Chooses the plan to open: a plan stored in the repository, or an XML plan file and its
 * encoding.
 */
public class ChooserPlanDialog extends DialogBase {

	private static ResourceBundle nlsResources = TargetSpecDialog.nlsResources;

	/**
	 * The plan XML files, for the file choosers of the open and export dialogs.
	 */
	static final FileFilter XML_FILES = new FileFilter() {
		public boolean accept(File pathname) {
			return pathname.isDirectory() || pathname.getName().toLowerCase().endsWith(".xml");
		}

		public String getDescription() {
			return nlsResources.getString("FileXML");
		}
	};

	/**
	 * These are the offered encodings; the box is made editable in the constructor, so any other
	 * name the user types is accepted as it stands.
	 */
	private static final String[] ENCODINGS = { "UTF-8", "UTF-16", "ISO-8859-1", "US-ASCII", "Shift_JIS", "EUC-JP" };

	JRadioButton radioRepository = new JRadioButton(nlsResources.getString("SelectAPlan"), true);

	JRadioButton radioFile = new JRadioButton(nlsResources.getString("FromExternalFile"));

	PlanListPanel planList = new PlanListPanel(nlsResources);

	JTextField fileField = new JTextField(30);

	JComboBox encodingBox = new JComboBox(ENCODINGS);

	private JButton browseButton = new JButton("...");

	private String file = "";

	private String enc = "";

	/**
	 * Set only when a stored plan is accepted; choosing a file leaves it as it was.
	 */
	private String planID = null;

	public ChooserPlanDialog(Frame frame) {
		super(frame);
		setTitle(nlsResources.getString("ChooserPlanLoad"));
		ButtonGroup group = new ButtonGroup();
		group.add(radioRepository);
		group.add(radioFile);
		encodingBox.setEditable(true);
		planList.setPreferredSize(new Dimension(420, 180));
		Tool.addToGridBagLayout(getCenterPanel(), radioRepository, 0, 0, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0,
				10, 10, 0, 10);
		Tool.addToGridBagLayout(getCenterPanel(), planList, 0, 1, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1, 1, 5,
				30, 0, 10);
		Tool.addToGridBagLayout(getCenterPanel(), radioFile, 0, 2, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0, 10,
				10, 0, 10);
		Tool.addToGridBagLayout(getCenterPanel(), new WDHeading(nlsResources.getString("FileXML")), 0, 3, 0, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0, 0, 5, 30, 0, 10);
		Tool.addToGridBagLayout(getCenterPanel(), fileField, 0, 4, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 0,
				5, 30, 0, 5);
		Tool.addToGridBagLayout(getCenterPanel(), browseButton, 2, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0, 5,
				0, 0, 10);
		Tool.addToGridBagLayout(getCenterPanel(), new JLabel(nlsResources.getString("EncodingType")), 0, 5, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0, 5, 30, 10, 5);
		Tool.addToGridBagLayout(getCenterPanel(), encodingBox, 1, 5, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1,
				0, 5, 0, 10, 5);
		// Every event ends in enableFields, so the enabled controls always follow the radio state;
		// a browse event first fills the file field.
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (event.getSource() == browseButton) {
					handleBrowse();
				}
				enableFields();
			}
		};
		radioRepository.addActionListener(listener);
		radioFile.addActionListener(listener);
		browseButton.addActionListener(listener);
	}

	private void enableFields() {
		boolean fromFile = radioFile.isSelected();
		planList.table.setEnabled(!fromFile);
		fileField.setEnabled(fromFile);
		browseButton.setEnabled(fromFile);
		encodingBox.setEnabled(fromFile);
	}

	private void handleBrowse() {
		// The chooser starts from the path currently typed in the field.
		JFileChooser chooser = new JFileChooser(fileField.getText());
		chooser.setDialogTitle(nlsResources.getString("ImportTitle"));
		chooser.setFileFilter(XML_FILES);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			fileField.setText(chooser.getSelectedFile().getPath());
		}
	}

	/**
	 * Data is the plan manager whose repository is listed. A failing list is shown and the dialog
	 * does not open.
	 */
	protected boolean dataToGui(Object data) {
		try {
			planList.load((PlanManager) data);
		} catch (Exception e) {
			Tool.showErrorDialog(getOwner(), nlsResources.getString("UnableConnectDatabase"));
			return true;
		}
		// Run after a successful load so the controls match the preselected repository radio the
		// first time the dialog shows.
		enableFields();
		return false;
	}

	protected boolean guiToData(Object data) {
		// With the repository chosen, the file fields are ignored even if they are filled.
		if (radioRepository.isSelected()) {
			BasePlanInfo info = planList.getSelectedPlan();
			if (info == null) {
				Tool.showErrorDialog(this, nlsResources.getString("NoPlanSelected"));
				return true;
			}
			planID = info.getPlanID();
			file = "";
			return false;
		}
		String name = fileField.getText().trim();
		// An editable combo box can report a null item; that is treated as no encoding and refused
		// below.
		String encoding = (encodingBox.getSelectedItem() == null) ? "" : encodingBox.getSelectedItem().toString().trim();
		String message = null;
		// Checks run in order and only the first failure is shown: e.g. "plan.txt" fails on its
		// extension, and the existence check never runs.
		if (name.length() == 0) {
			message = nlsResources.getString("AnySelectedFile");
		} else if (!name.toLowerCase().endsWith(".xml")) {
			message = nlsResources.getString("FileExtension");
		} else if (!new File(name).isFile()) {
			message = nlsResources.getString("FileNoExist");
		} else if (encoding.length() == 0) {
			message = nlsResources.getString("NoEncoding");
		}
		if (message != null) {
			Tool.showErrorDialog(this, message);
			return true;
		}
		// The fields change only after every check passes.
		file = name;
		enc = encoding;
		return false;
	}

	/**
	 * The chosen XML file, or "" when a stored plan was chosen.
	 */
	public String getFile() {
		return file;
	}

	public String getEnc() {
		return enc;
	}

	public String getPlanID() {
		return planID;
	}
}
