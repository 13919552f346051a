/*
 * Edits one ActivityData. dataToGui copies the name, description, plug-in type, the operations of
 * its application and a clone of its parameters into the widgets. handleProperties lets the
 * activity's plug-in edit that clone. guiToData checks the input against the plan from
 * ActivityData.getActivityPlanData before writing everything back. A rename is carried into the
 * conditions of every activity of the plan, and the final flag is refused while conditions link
 * the activity. With role false, the fields and OK are disabled, but the properties button stays
 * usable and role is handed to the plug-in.
 */
package com.syrerio.apm.preparation;

import com.syrerio.apm.data.ActivityData;
import com.syrerio.apm.data.ActivityPlanData;
import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ActivityPlanChecker;
import com.syrerio.apm.plugin.ISchedulableApplication;
import com.syrerio.apm.preparation.editor.APMEditorSplash;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;
import com.syrerio.ccm.util.gui.widget.WDTextField;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Name, description, operation and plug-in parameters of an activity, and whether it is the final
 * activity of its plan.
 */
public class IdentifierDialog extends DialogBase {

	private static ResourceBundle nlsResources = TargetSpecDialog.nlsResources;
	/**
	 * Holds the editor bundle, which is read only for the text given to setLastActivity; it stays
	 * null when loading fails.
	 */
	private static ResourceBundle editorResources = null;

	static {
		try {
			editorResources = (ListResourceBundle) ResourceBundle.getBundle(
					"com.syrerio.apm.preparation.editor.APMEditorNLSResources", Locale.getDefault());
		} catch (Exception e) {
			System.out.println("Resources could not be loaded." + e);
		}
	}

	JTextField nameField = new WDTextField();

	JTextField descriptionField = new WDTextField();

	JLabel typeLabel = new JLabel();

	JComboBox operationBox = new JComboBox();

	JButton propertiesButton = new JButton(nlsResources.getString("IdentifierProperties"));

	JCheckBox finalBox = new JCheckBox(nlsResources.getString("IdentifierOnTermination"));

	private Frame frame;

	private boolean role;

	/**
	 * The operation IDs, index-aligned with the translated names of the combo.
	 */
	private Vector operations = new Vector();

	/**
	 * The parameters being edited; written to the activity on OK only.
	 */
	private Hashtable parameters;

	public IdentifierDialog(Frame frame, boolean role) {
		super(frame);
		this.frame = frame;
		this.role = role;
		setTitle(nlsResources.getString("IdentifierTitle"));
		Tool.addToGridBagLayout(getCenterPanel(), new WDHeading(nlsResources.getString("IdentifierLabel")), 0, 0, 0, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 0, 10, 10, 0, 10);
		addRow(1, nlsResources.getString("IdentifierNameLabel"), nameField);
		addRow(2, nlsResources.getString("IdentifierDescriptionLabel"), descriptionField);
		addRow(3, nlsResources.getString("IdentifierTypeLabel"), typeLabel);
		addRow(4, nlsResources.getString("IdentifierOperation"), operationBox);
		Tool.addToGridBagLayout(getCenterPanel(), propertiesButton, 1, 5, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0,
				0, 5, 5, 0, 10);
		Tool.addToGridBagLayout(getCenterPanel(), finalBox, 0, 6, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0, 10,
				10, 10, 10);
		propertiesButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				handleProperties();
			}
		});
		nameField.setEnabled(role);
		descriptionField.setEnabled(role);
		operationBox.setEnabled(role);
		finalBox.setEnabled(role);
		okButton.setEnabled(role);
		setFocusedComponent(nameField);
	}

	private void addRow(int row, String label, java.awt.Component field) {
		Tool.addToGridBagLayout(getCenterPanel(), new JLabel(label), 0, row, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0,
				5, 10, 0, 5);
		Tool.addToGridBagLayout(getCenterPanel(), field, 1, row, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 0, 5,
				5, 0, 10);
	}

	private String getSelectedOperation() {
		int index = operationBox.getSelectedIndex();
		// The combo shows translated names, so its index is mapped back to the operation ID
		// through the index-aligned operations vector; no selection gives null.
		return (index < 0) ? null : (String) operations.elementAt(index);
	}

	/**
	 * The plug-in edits the parameters of the chosen operation.
	 */
	private void handleProperties() {
		String operation = getSelectedOperation();
		if (operation == null) {
			Tool.showErrorDialog(this, nlsResources.getString("OperationNotSpecified"));
			return;
		}
		try {
			ISchedulableApplication plugIn = ((ActivityData) data).getPlugIn();
			// The plug-in receives the working table and the role flag. parameters is replaced
			// only when the plug-in reports a change and returns a table, so a plug-in dialog
			// closed without changes keeps the earlier edits.
			Hashtable result = plugIn.collectParameters(operation, parameters, frame, role);
			if (plugIn.isChanged() && result != null) {
				parameters = result;
			}
		} catch (Throwable t) {
			Tool.showErrorDialog(this, t.getMessage());
		}
	}

	protected boolean dataToGui(Object data) {
		ActivityData activity = (ActivityData) data;
		ISchedulableApplication plugIn = activity.getPlugIn();
		nameField.setText(activity.getName());
		descriptionField.setText(activity.getDescription() == null ? "" : activity.getDescription());
		typeLabel.setText(plugIn.getDescription().getDescription());
		typeLabel.setIcon(plugIn.getDescription());
		operations = new Vector(APMEditorSplash.getOperations(activity.getApplicationID()));
		// An operation ID not listed for the application is appended, so the activity's current
		// operation can still be shown and kept.
		if (activity.getOperationID() != null && !operations.contains(activity.getOperationID())) {
			operations.addElement(activity.getOperationID());
		}
		operationBox.removeAllItems();
		for (int i = 0; i < operations.size(); i++) {
			String operation = (String) operations.elementAt(i);
			String shown = null;
			try {
				// A failing or null translation falls back to the raw ID, which keeps the combo
				// the same length as operations.
				shown = plugIn.translateOperation(operation, 1);
			} catch (Throwable t) {
			}
			operationBox.addItem(shown == null ? operation : shown);
		}
		// A null operation ID gives index -1, which leaves the combo with no selection, so
		// guiToData refuses the input until an operation is chosen.
		operationBox.setSelectedIndex(operations.indexOf(activity.getOperationID()));
		// Cloned so that plug-in edits reach the activity only when guiToData stores the table; a
		// missing table starts empty.
		parameters = (activity.getParameters() == null) ? new Hashtable() : (Hashtable) activity.getParameters().clone();
		finalBox.setSelected(activity.isLastActivity());
		return false;
	}

	/**
	 * Refuses an empty name, a name with blanks, a name another activity of the plan has, no
	 * operation, and a final activity that a condition links to another activity.
	 */
	protected boolean guiToData(Object data) {
		ActivityData activity = (ActivityData) data;
		ActivityPlanData plan = ActivityData.getActivityPlanData();
		String name = nameField.getText().trim();
		String message = null;
		// The checks run in order and only the first failure is reported; returning true refuses
		// the input.
		if (name.length() == 0) {
			message = nlsResources.getString("NameInvalid");
		} else if (name.indexOf(' ') != -1) {
			message = nlsResources.getString("NameInvalidForBlanks");
		} else if (plan != null && plan.getActivity(name) != null && plan.getActivity(name) != activity) {
			message = nlsResources.getString("MessageNameAlreadyIn");
		} else if (getSelectedOperation() == null) {
			message = nlsResources.getString("OperationNotSpecified");
		} else if (finalBox.isSelected() && isConditionLinked(activity, plan)) {
			message = nlsResources.getString("FinalActivityError");
		}
		if (message != null) {
			Tool.showErrorDialog(this, message);
			return true;
		}
		// Runs before setName because the old name is read from the activity; a new activity with
		// no name yet has nothing to rename.
		if (plan != null && activity.getName() != null && !name.equals(activity.getName())) {
			renameInConditions(plan, activity.getName(), name);
		}
		activity.setName(name);
		activity.setDescription(descriptionField.getText());
		activity.setOperationID(getSelectedOperation());
		activity.setParameters(parameters);
		// setLastActivity is called only when the flag changes, with the editor's
		// PlugInLastActivity text when set and an empty text when cleared.
		if (finalBox.isSelected() != activity.isLastActivity()) {
			activity.setLastActivity(finalBox.isSelected(),
					finalBox.isSelected() ? editorResources.getString("PlugInLastActivity") : "");
		}
		return false;
	}

	/**
	 * Whether the activity has a condition or another activity's condition names it.
	 */
	private boolean isConditionLinked(Activity activity, ActivityPlanData plan) {
		// A non-blank own condition counts as a link by itself, even when there is no plan.
		if (activity.getCondition() != null && activity.getCondition().trim().length() > 0) {
			return true;
		}
		if (plan == null) {
			return false;
		}
		for (Enumeration activities = plan.getActivities(); activities.hasMoreElements();) {
			Activity other = (Activity) activities.nextElement();
			// ActivityPlanChecker extracts the activity names that a condition references; any
			// activity whose condition names this one makes it linked.
			if (ActivityPlanChecker.getReferencedActivities(other.getCondition()).contains(activity.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Conditions that name the renamed activity follow the new name.
	 */
	private void renameInConditions(ActivityPlanData plan, String oldName, String newName) {
		// Matches a two-letter code (C, S or F, then A, T, G or D), an opening parenthesis,
		// optional blanks and the old name. The name must be followed by a blank or ")", which is
		// checked but not consumed. With "copy" renamed to "copy2", "SA( copy )" becomes "SA(
		// copy2 )", while "SA(copyAll)" is left alone because the name must end there.
		String pattern = "([CSF][ATGD]\\s*\\(\\s*)" + java.util.regex.Pattern.quote(oldName) + "(?=[\\s)])";
		for (Enumeration activities = plan.getActivities(); activities.hasMoreElements();) {
			Activity other = (Activity) activities.nextElement();
			if (other.getCondition() != null) {
				// $1 keeps the code and parenthesis. Pattern.quote makes the old name literal in
				// the pattern, and quoteReplacement makes $ and \ in the new name literal in the
				// replacement.
				other.setCondition(other.getCondition().replaceAll(pattern, "$1" + java.util.regex.Matcher.quoteReplacement(newName)));
			}
		}
	}
}
