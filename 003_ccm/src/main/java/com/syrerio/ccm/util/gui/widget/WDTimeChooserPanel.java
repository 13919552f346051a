package com.syrerio.ccm.util.gui.widget;

import com.syrerio.ccm.util.Constants;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class WDTimeChooserPanel extends JPanel implements Constants {
	public static final String bin_copyright = "\n"
			+ "\n"
			+ "Licensed Materials - Property of ExampleSoft \n"
			+ "5724-C06 \n"
			+ "(C)Copyright ExampleSoft Company 2000, 2002 All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Company.\n"
			+ "\n";

	private javax.swing.JLabel textCurrentTime = null;
	private javax.swing.JSlider sliderHour = null;

	final ChangeAdapter changeAdapter = new ChangeAdapter();

	/**
	 * ActionListener the listener listen to the event generated in the time
	 * chooser
	 */
	ActionListener actionListener;

	/**
	 * current calendar instance
	 */
	private Calendar calendar = Calendar.getInstance(Locale.US);

	/**
	 * private class to handle specified change event
	 */
	private class ChangeAdapter implements ChangeListener {
		public void stateChanged(ChangeEvent e) {
			handleStateChanged(e);
		}
	}

	/**
	 * Hours and minutes are zero-padded to two digits and prefixed by a space; 9:05 gives "
	 * 09:05".
	 */
	public static String formatTime(Date date) {

		String timeStr = "";

		String strhour = date.getHours() + "";
		if (strhour.length() == 1)
			strhour = "0" + strhour;

		String strmin = date.getMinutes() + "";
		if (strmin.length() == 1)
			strmin = "0" + strmin;

		timeStr = " " + strhour + ":" + strmin;

		return timeStr;
	}

	/**
	 * Constructor TimeChooserPanel
	 */
	public WDTimeChooserPanel() {
		super();
		prepareTimeChooser();
	}

	private void prepareTimeChooser() {
		setLayout(new java.awt.BorderLayout(5, 5));

		textCurrentTime = new JLabel("--:--");
		textCurrentTime.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		textCurrentTime.setOpaque(true);
		textCurrentTime.setBackground(Color.white);
		textCurrentTime.setForeground(Color.black);

		// The slider value is minutes since midnight, 0..1440. Inverting it puts midnight at the
		// top of the vertical slider.
		sliderHour = new javax.swing.JSlider(javax.swing.JSlider.VERTICAL, 0,
				24 * 60, 0);
		sliderHour.addChangeListener(changeAdapter);
		sliderHour.setInverted(true);

		//create the label table
		java.util.Hashtable labelTable = new java.util.Hashtable();
		// Label keys are in minutes; 360 is 06:00.
		labelTable.put(new Integer(0), new JLabel("00:00"));
		labelTable.put(new Integer(60 * 6), new JLabel("06:00"));
		labelTable.put(new Integer(60 * 12), new JLabel("12:00"));
		labelTable.put(new Integer(60 * 18), new JLabel("18:00"));
		labelTable.put(new Integer(60 * 24), new JLabel("24:00"));

		sliderHour.setLabelTable(labelTable);

		sliderHour.setPaintTicks(true);
		sliderHour.setPaintLabels(true);

		// Major ticks fall every hour and minor ticks every 5 minutes.
		sliderHour.setMajorTickSpacing(60);
		sliderHour.setMinorTickSpacing(5);

		add("West", sliderHour);
		add("North", textCurrentTime);

		// Moving the slider from 0 to the current time fires stateChanged, so construction already
		// sets the calendar's seconds to 1. No action event goes out because no listener is
		// registered yet.
		this.updateCurrentDate();
	}

	public void repaintSlider() {
		sliderHour.updateUI();
	}

	/**
	 * takes the time of day from the slider, in minutes
	 */
	private void handleStateChanged(ChangeEvent e) {
		/* prepare the date */
		int hour = 0;
		int minute = 0;
		int second = 1;
		// Calendar.getTime returns a new Date. It is changed and written back with setTime, which
		// keeps the day and replaces only the time of day.
		Date oldDate = this.calendar.getTime();

		// The value is clamped to 0..1439, so the 24:00 end of the slider (1440) becomes 23:59 on
		// the same day.
		hour = java.lang.Math.max(sliderHour.getValue(), 0);
		hour = java.lang.Math.min(hour, 24 * 60 - 1);

		// For example, 605 minutes gives minute 5 and hour 10.
		minute = hour % 60;
		hour = hour / 60;

		// change the date
		oldDate.setHours(hour);
		oldDate.setMinutes(minute);
		oldDate.setSeconds(second);

		// regenerate
		this.calendar.setTime(oldDate);

		// The slider is set back to the value it already holds. The model does not fire on an
		// unchanged value, so this does not recurse.
		this.updateCurrentDate();

		// Every slider movement notifies listeners, who read the new time through getDate.
		processActionEvent(new ActionEvent(this, 0, null));
	}

	/**
	 * shows the current time in the label and the slider
	 */
	private void updateCurrentDate() {
		String timeStr = formatTime(this.calendar.getTime());
		textCurrentTime.setText(timeStr);

		// sync the slider
		Date currentDate = this.calendar.getTime();
		int hour = currentDate.getHours();
		int minute = currentDate.getMinutes();
		// When the value differs, this fires handleStateChanged, which resets seconds to 1 and
		// sends an action event.
		sliderHour.setValue(hour * 60 + minute);
	}

	/**
	 * Adds the specified action listener to receive action events from this
	 * panel.
	 * 
	 * @param l
	 *            the action listener.
	 */
	public synchronized void addActionListener(ActionListener l) {
		// AWTEventMulticaster chains listeners and handles a null chain, so the first add needs no
		// special case.
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	/**
	 * Processes any action events.
	 * 
	 * @param e
	 *            the action event.
	 */
	protected void processActionEvent(ActionEvent e) {
		if (actionListener != null) {
			actionListener.actionPerformed(e);
		}
	}

	/**
	 * Sets this time chooser to the specified date.
	 * 
	 * @param date
	 *            the date to select.
	 */
	public void setDate(Date date) {
		// A null date is ignored and sends no event.
		if (date != null) {
			calendar.setTime(date);
			updateCurrentDate();
			// If the slider moved, listeners have already been notified once and the seconds reset
			// to 1; this sends a second event.
			processActionEvent(new ActionEvent(this, 0, null));
		}
	}

	/**
	 * Returns the date selected in this time chooser.
	 * 
	 * @return the selected date.
	 */
	public Date getDate() {
		// Each call returns a new Date, so changing it does not affect the panel.
		return calendar.getTime();
	}

	/**
	 * Provided for testing as entry point
	 */
	public static void main(String[] args) {

		JFrame frame = new JFrame();

		frame.getContentPane().add(new WDTimeChooserPanel());

		frame.setSize(400, 300);
		com.syrerio.ccm.util.Tool.centerOnTheScreen(frame);
		frame.show();
	}
}
