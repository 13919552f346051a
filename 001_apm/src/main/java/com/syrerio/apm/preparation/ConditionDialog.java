/*
 * Edits the start condition of an activity. dataToGui fills the activity list with the plan's
 * other activities and loads the current condition. The buttons insert reference codes, operators,
 * brackets and percent signs at the caret of the text field, which can also be typed in freely.
 * guiToData trims the text and runs it through parse, a recursive-descent parser over tokens
 * (parseOr calls parseAnd, which calls parseTerm, each returning the index after what it
 * consumed). It then checks each named activity against the plan before storing the condition.
 */
package com.syrerio.apm.preparation;

import com.syrerio.apm.data.ActivityData;
import com.syrerio.apm.data.ActivityPlanData;
import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.TargetsSpecs;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * The start condition of an activity, built from the other activities of the plan. A condition
 * is made of references XY(ActivityName) joined by AND and OR, with brackets; X is C (completion), S
 * (success) or F (failure), Y is A (all), T (target), G (gateway) or D (depot). A reference of
 * scope A may give a share of targets: "SA(Activity1 80%)". AND binds tighter than OR.
 */
public class ConditionDialog extends DialogBase {

	private static ResourceBundle nlsResources = TargetSpecDialog.nlsResources;

	/**
	 * The condition types in list order, and their codes.
	 */
	private static final String[] TYPE_KEYS = { "ComplAll", "ComplTrg", "ComplGtw", "ComplDpt", "SuccAll", "SuccTrg", "SuccGtw",
			"SuccDpt", "FailAll", "FailTrg", "FailGtw", "FailDpt" };

	/**
	 * Index-aligned with TYPE_KEYS, so the selected row of typeList picks its code directly.
	 */
	private static final String[] TYPE_CODES = { "CA", "CT", "CG", "CD", "SA", "ST", "SG", "SD", "FA", "FT", "FG", "FD" };

	/**
	 * Brackets and percent signs are single tokens; anything else runs to the next space, bracket
	 * or percent sign: "SA(Act1 80%)" gives SA, (, Act1, 80, %, ). An activity name containing a
	 * space therefore splits into two tokens, and the condition is refused.
	 */
	private static final Pattern TOKEN = Pattern.compile("\\(|\\)|%|[^\\s()%]+");

	private static final Pattern CODE = Pattern.compile("[CSF][ATGD]");

	DefaultListModel activityModel = new DefaultListModel();

	JList activityList = new JList(activityModel);

	JList typeList;

	JTextField conditionField = new JTextField(40);

	JButton enterButton, andButton, orButton, openButton, closeButton, percentButton, clearButton;

	private WDHeading conditionHeading = new WDHeading("");

	private TargetsSpecs planTargetsSpecs;

	private boolean role;

	public ConditionDialog(Frame frame, boolean role) {
		super(frame);
		this.role = role;
		setTitle(nlsResources.getString("TitleCondition"));
		String[] types = new String[TYPE_KEYS.length];
		for (int i = 0; i < types.length; i++) {
			types[i] = nlsResources.getString(TYPE_KEYS[i]);
		}
		typeList = new JList(types);
		typeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Index 4 preselects the fifth type, whose code is SA.
		typeList.setSelectedIndex(4);
		activityList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane activityScroller = new JScrollPane(activityList);
		activityScroller.setPreferredSize(new Dimension(180, 180));
		JScrollPane typeScroller = new JScrollPane(typeList);
		typeScroller.setPreferredSize(new Dimension(180, 180));
		Tool.addToGridBagLayout(getCenterPanel(), new WDHeading(nlsResources.getString("Activity")), 0, 0, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 0, 10, 10, 0, 5);
		Tool.addToGridBagLayout(getCenterPanel(), new WDHeading(nlsResources.getString("SelectCondition")), 1, 0, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 0, 10, 5, 0, 10);
		Tool.addToGridBagLayout(getCenterPanel(), activityScroller, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1, 1,
				5, 10, 0, 5);
		Tool.addToGridBagLayout(getCenterPanel(), typeScroller, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1, 1, 5,
				5, 0, 10);
		JPanel buttons = new JPanel(new GridLayout(1, 7, 3, 0));
		enterButton = addButton(buttons, "buttonEnter");
		andButton = addButton(buttons, "buttonAnd");
		orButton = addButton(buttons, "buttonOr");
		openButton = addButton(buttons, "buttonBracket1");
		closeButton = addButton(buttons, "buttonBracket2");
		percentButton = addButton(buttons, "buttonPercentage");
		clearButton = addButton(buttons, "buttonClear");
		Tool.addToGridBagLayout(getCenterPanel(), buttons, 0, 2, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0, 10, 10,
				0, 10);
		Tool.addToGridBagLayout(getCenterPanel(), conditionHeading, 0, 3, 0, 1, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.WEST, 1, 0, 10, 10, 0, 10);
		Tool.addToGridBagLayout(getCenterPanel(), conditionField, 0, 4, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
				1, 0, 5, 10, 10, 10);
		conditionField.setEditable(role);
		okButton.setEnabled(role);
	}

	private JButton addButton(JPanel panel, String key) {
		JButton button = new JButton(nlsResources.getString(key));
		// Reads role, which the constructor sets before the first addButton call; buttons built
		// before that assignment would stay disabled.
		button.setEnabled(role);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				handleButton(event.getSource());
			}
		});
		panel.add(button);
		return button;
	}

	/**
	 * Enter inserts a reference to the selected activity with the selected type at the caret; the
	 * other buttons insert their token.
	 */
	private void handleButton(Object source) {
		String text = null;
		if (source == clearButton) {
			conditionField.setText("");
			return;
		} else if (source == enterButton) {
			if (activityList.getSelectedValue() == null || typeList.getSelectedIndex() < 0) {
				return;
			}
			// E.g. type index 4 with Act1 selected inserts "SA(Act1)".
			text = TYPE_CODES[typeList.getSelectedIndex()] + "(" + activityList.getSelectedValue() + ")";
		} else if (source == andButton) {
			text = " AND ";
		} else if (source == orButton) {
			text = " OR ";
		} else if (source == openButton) {
			text = "(";
		} else if (source == closeButton) {
			text = ")";
		} else if (source == percentButton) {
			text = "%";
		}
		// replaceSelection overwrites any selected text and otherwise inserts at the caret; focus
		// returns to the field so the next insert lands at the same caret.
		conditionField.replaceSelection(text);
		conditionField.requestFocus();
	}

	public void setPlanTargetsSpecs(TargetsSpecs planTargetsSpecs) {
		this.planTargetsSpecs = planTargetsSpecs;
	}

	/**
	 * Lists the other activities of the plan, except the final one, which conditions nothing.
	 */
	protected boolean dataToGui(Object data) {
		ActivityData activity = (ActivityData) data;
		conditionHeading.setText(nlsResources.getString("Condition") + activity.getName());
		activityModel.clear();
		ActivityPlanData plan = ActivityData.getActivityPlanData();
		if (plan != null) {
			for (Enumeration activities = plan.getActivities(); activities.hasMoreElements();) {
				Activity other = (Activity) activities.nextElement();
				// The identity comparison skips the edited activity itself; last activities are
				// left out because guiToData refuses them.
				if (other != activity && !(other instanceof ActivityData && ((ActivityData) other).isLastActivity())) {
					activityModel.addElement(other.getName());
				}
			}
		}
		conditionField.setText(activity.getCondition() == null ? "" : activity.getCondition());
		return false;
	}

	/**
	 * A condition with syntax errors, or naming an activity that is not another activity of the
	 * plan, is refused; the user corrects it or leaves the condition as it was.
	 */
	protected boolean guiToData(Object data) {
		ActivityData activity = (ActivityData) data;
		String condition = conditionField.getText().trim();
		Vector names;
		try {
			// parse returns each referenced name once, so the checks below run once per activity.
			names = parse(condition);
		} catch (ParseException e) {
			return refuse("SynErr");
		}
		ActivityPlanData plan = ActivityData.getActivityPlanData();
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.elementAt(i);
			// A self-reference, a missing plan and an unknown name all lead to the same
			// semantic-error question.
			if (name.equals(activity.getName()) || plan == null || plan.getActivity(name) == null) {
				return refuse("SemErr");
			}
			// Unlike the other errors, this one only reports the problem and keeps the dialog
			// open, with no option to cancel from the message.
			if (plan.getActivity(name) instanceof ActivityData && ((ActivityData) plan.getActivity(name)).isLastActivity()) {
				Tool.showErrorDialog(this, nlsResources.getString("FinalActivityError"));
				return true;
			}
		}
		activity.setCondition(condition);
		return false;
	}

	/**
	 * Asks whether to correct the condition: yes keeps the dialog open, no closes it unchanged.
	 */
	private boolean refuse(String key) {
		// A declined confirmation cancels through the base handler; true is still returned, so
		// guiToData does not go on to store anything.
		if (!Tool.showConfirmMessage(this, nlsResources.getString(key))) {
			handleActionPerformedCancel(null);
		}
		return true;
	}

	/**
	 * Checks a condition against the grammar and returns the activity names it refers to, in
	 * order, each once. An empty condition is valid and names nothing.
	 */
	public static Vector parse(String condition) throws ParseException {
		Vector tokens = new Vector();
		// null parses like the empty string.
		Matcher matcher = TOKEN.matcher(condition == null ? "" : condition);
		while (matcher.find()) {
			tokens.addElement(matcher.group());
		}
		Vector names = new Vector();
		if (tokens.isEmpty()) {
			return names;
		}
		// On return, end is the index of the first token that no rule consumed.
		int end = parseOr(tokens, 0, names);
		// Leftover tokens are an error: "SA(A) SA(B)" stops at index 4, because two references
		// need AND or OR between them. The offset in the exception is a token index, not a
		// character position.
		if (end != tokens.size()) {
			throw new ParseException(condition, end);
		}
		return names;
	}

	private static int parseOr(Vector tokens, int pos, Vector names) throws ParseException {
		pos = parseAnd(tokens, pos, names);
		// Each OR operand is a full AND chain, which is what makes AND bind tighter: "SA(A) OR
		// SA(B) AND SA(C)" groups B with C.
		while (pos < tokens.size() && tokens.elementAt(pos).equals("OR")) {
			pos = parseAnd(tokens, pos + 1, names);
		}
		return pos;
	}

	private static int parseAnd(Vector tokens, int pos, Vector names) throws ParseException {
		pos = parseTerm(tokens, pos, names);
		while (pos < tokens.size() && tokens.elementAt(pos).equals("AND")) {
			pos = parseTerm(tokens, pos + 1, names);
		}
		return pos;
	}

	private static int parseTerm(Vector tokens, int pos, Vector names) throws ParseException {
		String token = token(tokens, pos);
		if (token.equals("(")) {
			// A bracket restarts at the OR level, so brackets can nest to any depth the call stack
			// allows.
			pos = parseOr(tokens, pos + 1, names);
			expect(tokens, pos, ")");
			return pos + 1;
		}
		// The code must be exactly one of C, S or F followed by one of A, T, G or D, upper case
		// only; "AND" in this position fails here.
		if (!CODE.matcher(token).matches()) {
			throw new ParseException(token, pos);
		}
		expect(tokens, pos + 1, "(");
		String name = token(tokens, pos + 2);
		// Any other token, including AND or OR, is accepted as a name here; the plan lookup in
		// guiToData then rejects unknown names.
		if (name.equals(")") || name.equals("(") || name.equals("%")) {
			throw new ParseException(name, pos + 2);
		}
		pos = pos + 3;
		// The share is optional: one to three digits, allowed only after a code whose scope is A,
		// and at most 100. Tracing "SA(Act1 80%)": pos becomes 3 at "80", the % is expected at 4,
		// pos moves to 5 where ")" closes the reference, and the term returns 6.
		if (token(tokens, pos).matches("\\d{1,3}")) {
			if (token.charAt(1) != 'A' || Integer.parseInt(token(tokens, pos)) > 100) {
				throw new ParseException(token(tokens, pos), pos);
			}
			expect(tokens, pos + 1, "%");
			pos = pos + 2;
		}
		expect(tokens, pos, ")");
		// names keeps first-appearance order without duplicates.
		if (!names.contains(name)) {
			names.addElement(name);
		}
		return pos + 1;
	}

	private static String token(Vector tokens, int pos) throws ParseException {
		if (pos >= tokens.size()) {
			// Running past the last token reports the token count as the offset.
			throw new ParseException("end of condition", pos);
		}
		return (String) tokens.elementAt(pos);
	}

	private static void expect(Vector tokens, int pos, String expected) throws ParseException {
		if (!token(tokens, pos).equals(expected)) {
			throw new ParseException(token(tokens, pos), pos);
		}
	}
}
