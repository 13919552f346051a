/*
 * Swing panel that lets the user pick a date from a month grid: a top row of four navigation
 * buttons around a label showing the selected date, a row of seven weekday labels, and six rows of
 * seven day buttons. One lenient US-locale Calendar holds the selected date. Every navigation
 * click, day click or setDate call changes that calendar, then updateCalendarView rewrites the day
 * cells for the month and updateCurrentDate marks the selected cell and refreshes the label. After
 * that an ActionEvent goes to the listeners added through addActionListener. The constructor must
 * build the widgets before the two update methods run, because both index into buttonDays.
 */
package com.syrerio.ccm.util.gui.widget;

import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

/**
 *
 * Description	:	Date chooser.
 *
 * Source File	:	WDDateChooserPanel
 *
 */
public class WDDateChooserPanel extends
JPanel
implements Constants
{
	public static final String bin_copyright =
		"\n\nLicensed Materials - Property of IBM \n" +
		"5724-C06 \n" +
		"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";


	/**
	 * Sunday comes first so that column 0 of the grid lines up with Calendar.DAY_OF_WEEK, where
	 * Sunday is 1.
	 */
	String[] DAYS_SHORT = { "SU", "MO", "TU", "WE", "TH", "FR", "SA" };
	String[] DAYS_LONG = { "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY" };

	
    /**
     * The same adapter serves the four navigation buttons and all 42 day buttons;
     * handleActionPerformed tells them apart by event source.
     */
    final ActionAdapter actionAdapter = new ActionAdapter();
	/**
	 * Multicaster chain of outside listeners; null while none are registered.
	 */
	ActionListener actionListener;
	/**
	 * Sole holder of the selected date; getDate and every update method read it.
	 */
	private final Calendar calendar = Calendar.getInstance(Locale.US);

	private JLabel textCurrentDate;
	private JButton buttonPreviousYear;
	private JButton buttonPreviousMonth;
	private JButton buttonNextMonth;
	private JButton buttonNextYear;
	/**
	 * Six weeks of seven cells, enough for any month: a 31-day month whose first day is a Saturday
	 * occupies cells 6 to 36.
	 */
	private JButton[] buttonDays = new JButton[42];

	private class ActionAdapter implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			handleActionPerformed(e);
		}
	}

	public static String formatDate(Date date)
	{
		return
			DateFormat.getDateInstance(
				DateFormat.LONG,
				Locale.US).format(date);
	}

	// Constructor
	public WDDateChooserPanel() 
	{
		super();
		// Lenient mode lets a field set past its range carry into the next field instead of
		// throwing.
		calendar.setLenient(true);
		prepareDateChooser();
		updateCalendarView();
		updateCurrentDate();
	}

	public void setDate(Date date) 
	{
		// A null date is ignored and no event is fired; any other date fires an event even if it
		// equals the current one.
		if (date != null)
		{
			calendar.setTime(date);
			updateCalendarView();
			updateCurrentDate();
			processActionEvent(new ActionEvent(this, 0, null));
		}
	}
	
	public Date getDate()
	{
		return calendar.getTime();
	}	
	
	/**
	 * Fixed 48x20 sizes keep every GridBagLayout cell the same width and height.
	 */
	private void setComponentSize(JComponent component)
	{
		component.setMinimumSize(new Dimension(48, 20));
		component.setMaximumSize(new Dimension(48, 20));
		component.setPreferredSize(new Dimension(48, 20));
	}

	private JPanel prepareDateChooser()
	{
		// Widgets are added to this panel itself, and the returned reference is this, so the
		// constructor can ignore the result.
		setLayout(new GridBagLayout());
		JPanel panel = this;

		buttonPreviousYear = new JButton("<<");
		buttonPreviousMonth = new JButton("<");
		buttonNextMonth = new JButton(">");
		buttonNextYear = new JButton(">>");

		buttonPreviousYear.addActionListener(actionAdapter);
		buttonPreviousMonth.addActionListener(actionAdapter);
		buttonNextMonth.addActionListener(actionAdapter);
		buttonNextYear.addActionListener(actionAdapter);

		setComponentSize(buttonPreviousYear);
		setComponentSize(buttonPreviousMonth);
		setComponentSize(buttonNextMonth);
		setComponentSize(buttonNextYear);
		buttonPreviousYear.setMargin(new Insets(0, 0, 0, 0));
		buttonPreviousMonth.setMargin(new Insets(0, 0, 0, 0));
		buttonNextMonth.setMargin(new Insets(0, 0, 0, 0));
		buttonNextYear.setMargin(new Insets(0, 0, 0, 0));

		textCurrentDate = new JLabel("");
		textCurrentDate.setHorizontalAlignment(JLabel.CENTER);
	    textCurrentDate.setOpaque(true);
	    textCurrentDate.setBackground(Color.white);
	    textCurrentDate.setForeground(Color.black);

		Tool.addToGridBagLayout(this, buttonPreviousYear, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0, 0, 0, 0, 0, 0);
		Tool.addToGridBagLayout(this, buttonPreviousMonth, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0, 0, 0, 0, 0, 0);
		// The date label spans grid columns 2 to 4 between the two pairs of navigation buttons.
		Tool.addToGridBagLayout(this, textCurrentDate, 2, 1, 3, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0, 0, 0, 0, 0, 0);
		Tool.addToGridBagLayout(this, buttonNextMonth, 5, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0, 0, 0, 0, 0, 0);
		Tool.addToGridBagLayout(this, buttonNextYear, 6, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0, 0, 0, 0, 0, 0);

		int firstDay = calendar.getFirstDayOfWeek();
		for(int i=0; i<7; i++)
		{

			JLabel label = new JLabel(DAYS_SHORT[i]);
			label.setHorizontalAlignment(JLabel.CENTER);
		    label.setOpaque(true);
			setComponentSize(label);

			Tool.addToGridBagLayout(this, label, i, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0, 0, 0, 0, 0, 0);
		 }

		for(int i=0; i<42; i++)
		 {
			// The index is only a placeholder; updateCalendarView replaces each text before the
			// panel is shown.
			buttonDays[i] = new JButton(""+i);
			buttonDays[i].setBorderPainted(false);
		    buttonDays[i].setOpaque(true);
		    buttonDays[i].setBackground(Color.white);
		    buttonDays[i].setForeground(Color.lightGray);
			buttonDays[i].addActionListener(actionAdapter);
			setComponentSize(buttonDays[i]);
			buttonDays[i].setMargin(new Insets(0, 0, 0, 0));

			// Cell i goes to column i%7 and row 3+i/7, so for example i=15 lands in column 1, row
			// 5.
			Tool.addToGridBagLayout(this, buttonDays[i], i%7, 3 + i/7, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0, 0, 0, 0, 0, 0);
		 }
		return panel;
	}

	private void updateCalendarView()
	{
		// Works on a clone so that stepping through the month does not move the selected date.
		Calendar calendarCopy = (Calendar)calendar.clone();
		calendarCopy.set(Calendar.DAY_OF_MONTH, 1);

		int firstDayIndex = calendarCopy.get(calendarCopy.DAY_OF_WEEK);
		int currentMonth = calendarCopy.get(calendarCopy.MONTH);
		int day;

		int i;
		// DAY_OF_WEEK of the 1st is 1 for Sunday, so the cells before it are blanks; if the 1st is
		// a Wednesday (4), cells 0 to 2 are blank.
		for (i=0; i<firstDayIndex-1; i++)
		{
			buttonDays[i].setEnabled(false);
			buttonDays[i].setText("-");
			buttonDays[i].setBackground(Color.white);
			buttonDays[i].setForeground(Color.white);
		 }

		boolean isDone=false;
		while (!isDone)
		{
			buttonDays[i].setEnabled(true);
			// Cell i shows i-firstDayIndex+2; with the 1st on a Wednesday, cell 3 shows 3-4+2=1.
			buttonDays[i].setText(""+((i-firstDayIndex+2)));
			buttonDays[i].setBackground(Color.white);
		    buttonDays[i].setForeground(Color.lightGray);

			// rolling wraps within the month, so reaching day 1 again means the month is done
			calendarCopy.roll(Calendar.DAY_OF_MONTH, true);
			day = calendarCopy.get(Calendar.DAY_OF_MONTH);
			if(day == 1)
		    	isDone = true;
			i++;
		}

		// Cells after the last day are disabled and show "-", and handleActionPerformed also skips
		// that text.
		for (; i<42; i++)
		 {
			buttonDays[i].setEnabled(false);
			buttonDays[i].setText("-");
			buttonDays[i].setBackground(Color.white);
			buttonDays[i].setForeground(Color.white);
		 }

	}

	private void updateCurrentDate()
	{
		// The label shows the selected date in the LONG US format, with the month name spelled
		// out.
		String currentDate = formatDate(calendar.getTime());
		String day = ""+calendar.get(Calendar.DAY_OF_MONTH);
		String buttonText;
		for (int i=0; i<42; i++)
		{
			buttonText = buttonDays[i].getText();
			// Only the cell whose text equals the selected day number gets a border; blank cells
			// read "-" and so never match.
			buttonDays[i].setBorderPainted(buttonText.equals(day));
		}

		textCurrentDate.setText(currentDate);
	}

	public synchronized void addActionListener(ActionListener listener) {
		// AWTEventMulticaster.add handles the null start of the chain and links further listeners.
		actionListener = AWTEventMulticaster.add(actionListener, listener);
	}

	public synchronized void removeActionListener(ActionListener listener) {
		actionListener = AWTEventMulticaster.remove(actionListener, listener);
	}

	/**
	 * Events carry id 0 and a null command, so listeners must call getDate to learn the new value.
	 */
	protected void processActionEvent(ActionEvent e) {
		if (actionListener != null)
			actionListener.actionPerformed(e);
	}

	private void handleActionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		String actionCommand;

		if (source == buttonPreviousYear)
		{
			// roll changes only the year and leaves month and day alone.
			calendar.roll(Calendar.YEAR, false);
			updateCalendarView();
			updateCurrentDate();
			processActionEvent(new ActionEvent(this, 0, null));
		}
		else
		if (source == buttonPreviousMonth)
		{
			// add carries into the year, so one month back from January gives December of the
			// previous year; the day is clamped to the target month's length.
			calendar.add(Calendar.MONTH, -1);
			updateCalendarView();
			updateCurrentDate();
			processActionEvent(new ActionEvent(this, 0, null));
		}
		else
		if (source == buttonNextMonth)
		{
			calendar.add(Calendar.MONTH, 1);
			updateCalendarView();
			updateCurrentDate();
			processActionEvent(new ActionEvent(this, 0, null));
		}
		else
		if (source == buttonNextYear)
		{
			calendar.roll(Calendar.YEAR, true);
			updateCalendarView();
			updateCurrentDate();
			processActionEvent(new ActionEvent(this, 0, null));
		}
		else
		{
            // A JButton's action command defaults to its text, so a day cell's command is its day
            // number.
            actionCommand = e.getActionCommand();
			if (!actionCommand.equals("-"))
			{
				// The month stays the same, so only the selection marker and the label need
				// refreshing, not the grid.
				calendar.set(Calendar.DATE, Integer.parseInt(actionCommand));
				updateCurrentDate();
				processActionEvent(new ActionEvent(this, 0, null));
			}
		}
	}

	private void handleStateChanged(ChangeEvent e)
	{
		Date date = calendar.getTime();
		calendar.setTime(date);
		updateCurrentDate();
		processActionEvent(new ActionEvent(this, 0, null));
    }

	/**
	 * Manual demo launcher; it shows a frame with two WDDateTimeTextField components and builds no
	 * date chooser directly.
	 */
	public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		WDDateTimeTextField dateTxt1 = new WDDateTimeTextField(1, 2);
		WDDateTimeTextField dateTxt2 = new WDDateTimeTextField(1, 2);
		frame.getContentPane().add("Center", dateTxt1);
		frame.getContentPane().add("North", dateTxt2);
		frame.setSize(400, 300);
		Tool.centerOnTheScreen(frame);
		frame.show();
	}

}
