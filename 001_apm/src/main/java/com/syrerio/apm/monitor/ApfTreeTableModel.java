package com.syrerio.apm.monitor;

/**
 * The plan monitor's table of plans and activities. The filtered query sorts by the column it
 * shows sorted, ascending or descending.
 */
public class ApfTreeTableModel {

	public static boolean isAsc = true;

	/**
	 * The sort column without its PLAN_ prefix, e.g. "START_TIME".
	 */
	public static String field = "START_TIME";
}
