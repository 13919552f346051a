/*
 * AWT canvas that draws one month as a read-only calendar: a bordered box with a "day month year"
 * title, a shaded weekday header and the day numbers in seven columns. The shown date is a
 * java.util.Date handled through its old getters and setters, which count years from 1900 and
 * months from 0. The Calendar field serves only as a template that is cloned for day-of-week and
 * month-length lookups. nextMonth and previousMonth move the date, clamp the day, repaint and
 * return the new zero-based month. mouseDown returns false, so clicks select nothing.
 */
package com.syrerio.ccm.util.gui.widget;

import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JFrame;

/**
 *
 * Description	:	Date chooser.
 *
 * Source File	:	WDDateChooserPanelAWT
 *
 */
public class WDDateChooserPanelAWT
extends
Canvas
implements Constants
{
	public static final String bin_copyright =
		"\n\nLicensed Materials - Property of IBM \n" +
		"5724-C06 \n" +
		"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";


	/**
	 * Sunday first, in the same order as Calendar.DAY_OF_WEEK.
	 */
	static String[] DAYS = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
	/**
	 * Indexed by Date.getMonth, which runs from 0 to 11.
	 */
	static String[] MONTHS =
	{
		"January",
		"February",
		"March",
		"April",
		"May",
		"June",
		"July",
		"August",
		"September",
		"October",
		"November",
		"December"
	};

	static Color BACKGROUND = Color.white;
	static Color BACKGROUND_DAYS = Color.lightGray;
	private Calendar calendar = Calendar.getInstance(Locale.US);

	boolean weekStartsOnMonday;

	Color accentColor;
	Color borderColor;
	Color secondaryColor;
	Color foregroundColor;
	Date currentDate;
	Graphics graphics;
	/**
	 * These static fields are shared by every instance, and each constructor call overwrites them;
	 * year and baseYear count from 1900.
	 */
	static int selectedDay;
	static int year;
	static int baseYear;
	/**
	 * This method is used to paint the labels of the days of the month
	 */
	void paintDayCellLabels(Graphics graphics) {
		// The clone is set to currentDate so that moving to the 1st leaves the shared template
		// unchanged.
		Calendar calendarCopy = (Calendar)calendar.clone();
		calendarCopy.setTime(currentDate);
		Rectangle bounds = getBounds();
		FontMetrics metrics = graphics.getFontMetrics();
	
		int desc = 8;
		// Height is split into eight bands and width into seven columns; at 220x140 that gives
		// dy=17 and dx=31.
		int dy = (bounds.height-1)/desc;
		int dx = (bounds.width-1)/7;
		int x, y;
		
		boolean isDone = false;
		calendarCopy.set(Calendar.DAY_OF_MONTH, 1);		
		int firstDayIndex = calendarCopy.get(calendarCopy.DAY_OF_WEEK);				
		int currentMonth = calendarCopy.get(calendarCopy.MONTH);
	
		// Starting at firstDayIndex-1 puts the 1st under its weekday; a 1st on a Tuesday (3)
		// starts at i=2, drawn at x=7+2*31=69, y=3*17=51.
		int i = firstDayIndex-1;
		int day;
		while (!isDone)
		{
			x = 7 + (i%7)* dx;
			y = 3 * dy + (i/7) * dy;
			String day_name = ""+((i-firstDayIndex+2));
			graphics.drawString(day_name, x + (dx - metrics.stringWidth(day_name))/2, y);

			calendarCopy.roll(Calendar.DAY_OF_MONTH, true);
			day = calendarCopy.get(Calendar.DAY_OF_MONTH);
			if(day == 1)
				isDone = true;
			i++;
		}
	}
	/**
	 * This method paints the labels of days of the week in the calendar
	 */
	void paintDayLabels(Graphics graphics) {
		FontMetrics metrics = graphics.getFontMetrics();
	
		Rectangle bounds = getBounds();
		int dx = (bounds.width-1)/7;
		int desc = 8;
		int dy = (bounds.height-1)/desc;
		// At width 220 the first label starts at x=31-28=3, and its baseline 17+14=31 falls inside
		// the shaded band from y=17 to 34.
		int x = dx - 28;
		int y = dy + 14;
		int width_offset;
		for (int index = 0; index < DAYS.length; index++) {
			width_offset = (dx - metrics.stringWidth(DAYS[index]))/2;
			graphics.drawString(DAYS[index], x + width_offset, y);
			x += dx;
		}
	}
	/**
	 * This method is used to paint the calendar grid
	 */
	void paintCalendarGrid(Graphics graphics) {
		Rectangle bounds = getBounds();
		FontMetrics metrics = graphics.getFontMetrics();
		
		int desc = 8;
		int dy = (bounds.height-1)/desc;
		int dx = (bounds.width-1)/7;

		graphics.setColor(WDDateChooserPanelAWT.BACKGROUND_DAYS);
		// Shades band 1 as the weekday header row.
		graphics.fillRect(0, dy*1, bounds.width - 1, dy);
		graphics.fillRect(0, dy*7+metrics.getDescent(), bounds.width - 1, dy);	
		
		// paint calls this before any text is drawn; it ends on black, so the text drawn after it
		// is black.
		graphics.setColor(borderColor);
		graphics.drawRect(0, 0, bounds.width - 1, bounds.height - 1);
		graphics.setColor(Color.black);

	}
	private void paintCourrentDate(Graphics graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
	
		Rectangle bounds = getBounds();
		
		String today;
		String month = MONTHS[currentDate.getMonth()];
		int year = currentDate.getYear() + 1900; 
		int day = currentDate.getDate();
		
		
		today = day +" "+month+" "+year; 
		int total_width = metrics.stringWidth(today);
		// Centred horizontally with a fixed baseline of 15 in the top band.
		graphics.drawString(today, (bounds.width - total_width)/2,  15);
	}
	WDDateChooserPanelAWT(
		Color foreground, 
		Color accent, 
		Color border,
		boolean mondayFirst,
		int defaultYear) {
		
		foregroundColor = foreground;
		
		secondaryColor = accent;
		borderColor = border;
		weekStartsOnMonday = mondayFirst;

		currentDate = new Date();
		// A positive defaultYear is a full year and is converted to years since 1900; otherwise
		// today's date and year are used.
		if (defaultYear > 0)
		{
			this.year = defaultYear - 1900;
			currentDate.setYear(this.year);
			baseYear = this.year;
			currentDate.setYear(this.year);
			selectedDay = -1; 
		}
		else
		{
			this.year = currentDate.getYear();
			baseYear= currentDate.getYear();
			selectedDay = currentDate.getDate()+1;
		}
		// Deprecated AWT resize, giving the same 220x140 that minimumSize reports.
		resize(220, 140);
	}
	WDDateChooserPanelAWT() {

		this(new Color(0), // Color foreground
			new Color(0x88, 0x88, 0x44), // Color accent
			new Color(0xFF, 0xFF, 0xFF), // Color border
			false, // boolean mondayFirst
			-1); // int defaultYear
	}
	public Dimension minimumSize() {
		return new Dimension(220, 140);
	}
	
	public boolean mouseDown(Event evt, int x, int y) {
			return false;
	}
	public int nextMonth() {
		
		int i = currentDate.getMonth();
		int j = currentDate.getYear();
		// December wraps to January and moves the year forward before the month is set.
		if( i == 11 ) {
			j++;
			i = 0;
			currentDate.setYear(j);
		}
		else
			i++;
		setMonthKeepingDay(i);
		repaint();
		return i;		
	}
	public void paint(Graphics graphics) {
	
		Rectangle bounds = getBounds();
		graphics.setColor(WDDateChooserPanelAWT.BACKGROUND);
		graphics.fillRect(0, 0, bounds.width - 1, bounds.height - 1);
		
        graphics.setColor(foregroundColor);
		
		paintCalendarGrid(graphics);
		paintCourrentDate(graphics);
		paintDayLabels(graphics);
		paintDayCellLabels(graphics);
	}
	public int previousMonth() {	
		
		int i = currentDate.getMonth();
		int j = currentDate.getYear();
		// January wraps to December and moves the year back first.
		if( i == 0 ) {
			j--;
			i = 11;
			currentDate.setYear(j);
		} else
			i--;
		setMonthKeepingDay(i);
		repaint();
		return i;
	}
	private void setMonthKeepingDay(int month) {
		int day = currentDate.getDate();
		// Setting the day to 1 first stops setMonth from overflowing; without it, January 31 moved
		// to February would roll into March.
		currentDate.setDate(1);
		currentDate.setMonth(month);
		Calendar monthCalendar = (Calendar)calendar.clone();
		monthCalendar.setTime(currentDate);
		// Clamps the kept day to the new month's length, so January 31 becomes February 28 in a
		// non-leap year.
		currentDate.setDate(Math.min(day, monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}
	/**
	 * Manual demo launcher that puts one WDDateTimeTextField in a 400x300 frame centred on the
	 * screen.
	 */
	public static void main(String[] args) {
		JFrame tWDSelectDate;
		tWDSelectDate = new JFrame();
		
		WDDateTimeTextField dateTxt =  new WDDateTimeTextField();
		
		tWDSelectDate.getContentPane().add(dateTxt);
		tWDSelectDate.setSize(400, 300);
		Tool.centerOnTheScreen(tWDSelectDate);
		tWDSelectDate.show();
	}

	
}
