package com.syrerio.apm.util;

import com.syrerio.ccm.util.Trace;

import java.util.StringTokenizer;

/**
 * Checks of the values typed in the plan dialogs.
 */
public class ToolInt {

	private static Trace trace = new Trace(ToolInt.class.getName());

	/**
	 * Checks a frequency value for its recursion type: 1 days of the week ("1,3" from 1 to 7),
	 * 2 days of the month (1 to 31), 3 a date interval "yy/mm/dd", 4 a time interval "hh:mm".
	 * 
	 * @return true if the value is NOT valid for the type
	 */
	public static boolean checkTheValuesOfFrequency(int recursionType, String value) {
		trace.trace(4, ">>> checkTheValuesOfFrequency");
		boolean invalid;
		try {
			switch (recursionType) {
			case 1:
				invalid = !checkList(value, 7);
				break;
			case 2:
				invalid = !checkList(value, 31);
				break;
			case 3:
				invalid = !checkInterval(value, "/", 3, Integer.MAX_VALUE);
				break;
			case 4:
				invalid = !checkInterval(value, ":", 2, 59);
				break;
			default:
				invalid = false;
			}
		} catch (NumberFormatException e) {
			invalid = true;
		}
		trace.trace(4, "<<< checkTheValuesOfFrequency");
		return invalid;
	}

	private static boolean checkList(String value, int max) {
		trace.trace(4, ">>> checkList");
		StringTokenizer st = new StringTokenizer(value, ",");
		if (!st.hasMoreTokens()) {
			trace.trace(4, "<<< checkList");
			return false;
		}
		while (st.hasMoreTokens()) {
			int day = Integer.parseInt(st.nextToken().trim());
			if (day < 1 || day > max) {
				trace.trace(4, "<<< checkList");
				return false;
			}
		}
		trace.trace(4, "<<< checkList");
		return true;
	}

	/**
	 * count non-negative numbers separated by sep, the last one not above lastMax, not all 0.
	 */
	private static boolean checkInterval(String value, String sep, int count, int lastMax) {
		trace.trace(4, ">>> checkInterval");
		StringTokenizer st = new StringTokenizer(value, sep);
		if (st.countTokens() != count) {
			trace.trace(4, "<<< checkInterval");
			return false;
		}
		int sum = 0;
		int number = 0;
		while (st.hasMoreTokens()) {
			number = Integer.parseInt(st.nextToken().trim());
			if (number < 0) {
				trace.trace(4, "<<< checkInterval");
				return false;
			}
			sum += number;
		}
		trace.trace(4, "<<< checkInterval");
		return number <= lastMax && sum > 0;
	}
}
