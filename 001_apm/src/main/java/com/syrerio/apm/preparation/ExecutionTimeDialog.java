/*
 * Edits the weekly execution windows of an activity. Each window is held in windows as a pair of
 * minutes counted from Monday 00:00, in the range 0 to 10079, while the table shows the same pairs
 * as day names and HH:mm text. dataToGui converts stored dates to minutes with minuteOfWeek,
 * handleAdd builds minutes from the day boxes and time spinners, and guiToData converts them back
 * to dates with dateOf. The vector and the table rows are added and removed together so their
 * indices stay aligned.
 */
package com.syrerio.apm.preparation;

import com.syrerio.apm.data.ActivityData;
import com.syrerio.apm.model.ExecutionWindow;
import com.syrerio.apm.model.TimeConstraints;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerDateModel;
import javax.swing.table.DefaultTableModel;

/**
 * The weekly execution windows of an activity: each row runs from a start day and time to a
 * suspend day and time of the same week. A window is stored as two dates of the reference week
 * Monday 5 January 1970 to Sunday 11 January 1970, local time; only their day and time count.
 */
public class ExecutionTimeDialog extends DialogBase {

	private static ResourceBundle nlsResources = TargetSpecDialog.nlsResources;

	private static final String[] DAY_KEYS = { "ExecutionTimeMonday", "ExecutionTimeTuesday", "ExecutionTimeWednesday",
			"ExecutionTimeThursday", "ExecutionTimeFriday", "ExecutionTimeSaturday", "ExecutionTimeSunday" };

	/**
	 * Localized day names, index 0 Monday through 6 Sunday, used both by the day boxes and to
	 * label table rows.
	 */
	private String[] days = new String[7];

	JComboBox startDayBox, endDayBox;

	JSpinner startTimeSpinner = timeSpinner(), endTimeSpinner = timeSpinner();

	JButton addButton = new JButton(nlsResources.getString("ExecutionTimeAdd"));

	JButton removeButton = new JButton(nlsResources.getString("ExecutionTimeRemove"));

	DefaultTableModel tableModel;

	JTable table;

	/**
	 * Start and end minute of the week (0 = Monday 00:00) of each row, index-aligned with the
	 * table.
	 */
	private Vector windows = new Vector();

	public ExecutionTimeDialog(Frame frame, boolean role) {
		super(frame);
		setTitle(nlsResources.getString("ExecutionTimeTitle"));
		for (int i = 0; i < 7; i++) {
			days[i] = nlsResources.getString(DAY_KEYS[i]);
		}
		startDayBox = new JComboBox(days);
		endDayBox = new JComboBox(days);
		tableModel = new DefaultTableModel(new Object[] { nlsResources.getString("ExecutionTimeDaysStart"),
				nlsResources.getString("ExecutionTimeStartAt"), nlsResources.getString("ExecutionTimeDaysEnd"),
				nlsResources.getString("ExecutionTimeSuspendAt") }, 0) {
			// Cells are read-only, so rows change only through add and remove, which keep windows
			// in step.
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		table = new JTable(tableModel);
		JScrollPane scroller = new JScrollPane(table);
		scroller.setPreferredSize(new Dimension(460, 150));
		Tool.addToGridBagLayout(getCenterPanel(), new WDHeading(nlsResources.getString("ExecutionTimeDay")), 0, 0, 0, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 0, 10, 10, 0, 10);
		addField(0, 1, "ExecutionTimeDaysStart", startDayBox);
		addField(2, 1, "ExecutionTimeStartAt", startTimeSpinner);
		addField(0, 2, "ExecutionTimeDaysEnd", endDayBox);
		addField(2, 2, "ExecutionTimeSuspendAt", endTimeSpinner);
		Tool.addToGridBagLayout(getCenterPanel(), addButton, 4, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0, 0,
				5, 5, 0, 10);
		Tool.addToGridBagLayout(getCenterPanel(), removeButton, 4, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0,
				0, 5, 5, 0, 10);
		Tool.addToGridBagLayout(getCenterPanel(), scroller, 0, 3, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1, 1, 10, 10,
				10, 10);
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (event.getSource() == addButton) {
					handleAdd();
				} else if (table.getSelectedRow() >= 0) {
					// windows is updated first because removing the table row can change the
					// selection that both calls read.
					windows.removeElementAt(table.getSelectedRow());
					tableModel.removeRow(table.getSelectedRow());
				}
			}
		};
		addButton.addActionListener(listener);
		removeButton.addActionListener(listener);
		startDayBox.setEnabled(role);
		endDayBox.setEnabled(role);
		startTimeSpinner.setEnabled(role);
		endTimeSpinner.setEnabled(role);
		addButton.setEnabled(role);
		removeButton.setEnabled(role);
		okButton.setEnabled(role);
	}

	/**
	 * Each call makes its own spinner and model, so the start and end spinners never share a
	 * value.
	 */
	private static JSpinner timeSpinner() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// clear zeroes seconds and milliseconds; the spinner starts at Monday 00:00 of the
		// reference week, local time.
		calendar.set(1970, Calendar.JANUARY, 5, 0, 0);
		JSpinner spinner = new JSpinner(new SpinnerDateModel(calendar.getTime(), null, null, Calendar.MINUTE));
		// Only hours and minutes are shown and read; minuteOfDay ignores the date part of the
		// spinner value, so spinning past midnight does not change the day.
		spinner.setEditor(new JSpinner.DateEditor(spinner, "HH:mm"));
		return spinner;
	}

	private void addField(int gridx, int gridy, String key, java.awt.Component field) {
		Tool.addToGridBagLayout(getCenterPanel(), new JLabel(nlsResources.getString(key)), gridx, gridy, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST, 0, 0, 5, 10, 0, 5);
		Tool.addToGridBagLayout(getCenterPanel(), field, gridx + 1, gridy, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 0,
				5, 0, 0, 5);
	}

	private static int minuteOfDay(JSpinner spinner) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime((Date) spinner.getValue());
		// E.g. 08:30 gives 510.
		return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
	}

	/**
	 * Adds the window of the fields; refuses one that ends before it starts, one that ends when it
	 * starts, and one already listed.
	 */
	void handleAdd() {
		// E.g. Tuesday (index 1) at 08:30 gives 1440 + 510 = 1950.
		int start = startDayBox.getSelectedIndex() * 1440 + minuteOfDay(startTimeSpinner);
		int end = endDayBox.getSelectedIndex() * 1440 + minuteOfDay(endTimeSpinner);
		String message = null;
		// Because end must come after start, a window cannot run from late Sunday into Monday.
		if (end < start) {
			message = nlsResources.getString("StartTimeAfterEndTime");
		} else if (end == start) {
			message = nlsResources.getString("StartTimeEqualEndTime");
		}
		// Only exact start and end matches count as duplicates; overlapping windows are accepted.
		for (int i = 0; i < windows.size() && message == null; i++) {
			int[] window = (int[]) windows.elementAt(i);
			if (window[0] == start && window[1] == end) {
				message = nlsResources.getString("DuplicateRows");
			}
		}
		if (message != null) {
			Tool.showErrorDialog(this, message);
			return;
		}
		addRow(start, end);
	}

	private void addRow(int start, int end) {
		windows.addElement(new int[] { start, end });
		// This reverses the computation in handleAdd: 1950 / 1440 = 1 (Tuesday) and 1950 % 1440 =
		// 510, shown as 08:30.
		tableModel.addRow(new Object[] { days[start / 1440], hhmm(start % 1440), days[end / 1440], hhmm(end % 1440) });
	}

	private static String hhmm(int minutes) {
		// Both parts are zero-padded: 545 gives "09:05".
		return (minutes / 60 < 10 ? "0" : "") + minutes / 60 + ":" + (minutes % 60 < 10 ? "0" : "") + minutes % 60;
	}

	private static int minuteOfWeek(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar numbers the days Sunday 1 to Saturday 7; adding 5 modulo 7 maps Monday (2) to 0
		// and Sunday (1) to 6, matching the day list.
		return ((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7) * 1440 + calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
	}

	private static Date dateOf(int minuteOfWeek) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// This reverses minuteOfWeek: 1950 gives 6 January 1970 at 08:30, a Tuesday; the day of
		// month runs from 5 to 11, so every result falls in the reference week.
		calendar.set(1970, Calendar.JANUARY, 5 + minuteOfWeek / 1440, (minuteOfWeek % 1440) / 60, minuteOfWeek % 60);
		return calendar.getTime();
	}

	protected boolean dataToGui(Object data) {
		TimeConstraints constraints = ((ActivityData) data).getTimeConstraints();
		// Both are cleared so a reused dialog starts with windows and rows aligned.
		windows.removeAllElements();
		tableModel.setRowCount(0);
		if (constraints != null) {
			for (int i = 0; i < constraints.getWindows().size(); i++) {
				ExecutionWindow window = (ExecutionWindow) constraints.getWindows().elementAt(i);
				addRow(minuteOfWeek(window.getStart()), minuteOfWeek(window.getEnd()));
			}
		}
		return false;
	}

	/**
	 * No rows leaves the activity without execution windows.
	 */
	protected boolean guiToData(Object data) {
		TimeConstraints constraints = null;
		// Windows are written in table order.
		if (!windows.isEmpty()) {
			constraints = new TimeConstraints();
			for (int i = 0; i < windows.size(); i++) {
				int[] window = (int[]) windows.elementAt(i);
				constraints.addWindow(new ExecutionWindow(dateOf(window[0]), dateOf(window[1])));
			}
		}
		((ActivityData) data).setTimeConstraints(constraints);
		return false;
	}
}
