package com.syrerio.apm.util;

import java.util.StringTokenizer;

/**
 * Checks of the values typed in the plan dialogs.
 */
public class ToolInt {

	/**
	 * Checks a frequency value for its recursion type: 1 days of the week ("1,3" from 1 to 7),
	 * 2 days of the month (1 to 31), 3 a date interval "yy/mm/dd", 4 a time interval "hh:mm".
	 * 
	 * @return true if the value is NOT valid for the type
	 */
	public static boolean checkTheValuesOfFrequency(int recursionType, String value) {
		try {
			switch (recursionType) {
			case 1:
				return !checkList(value, 7);
			case 2:
				return !checkList(value, 31);
			case 3:
				return !checkInterval(value, "/", 3, Integer.MAX_VALUE);
			case 4:
				return !checkInterval(value, ":", 2, 59);
			default:
				return false;
			}
		} catch (NumberFormatException e) {
			return true;
		}
	}

	private static boolean checkList(String value, int max) {
		StringTokenizer st = new StringTokenizer(value, ",");
		if (!st.hasMoreTokens())
			return false;
		while (st.hasMoreTokens()) {
			int day = Integer.parseInt(st.nextToken().trim());
			if (day < 1 || day > max)
				return false;
		}
		return true;
	}

	/**
	 * count non-negative numbers separated by sep, the last one not above lastMax, not all 0.
	 */
	private static boolean checkInterval(String value, String sep, int count, int lastMax) {
		StringTokenizer st = new StringTokenizer(value, sep);
		if (st.countTokens() != count)
			return false;
		int sum = 0;
		int n = 0;
		while (st.hasMoreTokens()) {
			n = Integer.parseInt(st.nextToken().trim());
			if (n < 0)
				return false;
			sum += n;
		}
		return n <= lastMax && sum > 0;
	}
}
