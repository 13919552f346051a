/*
 * Resource bundle that maps two keys to icons loaded through Tool.loadImageIcon from image paths
 * on the classpath.
 */
package com.syrerio.ccm.util.gui.widget;

public class WidgetResources extends java.util.ListResourceBundle {
	public static final String bin_copyright = "\n"
			+ "\n"
			+ "Licensed Materials - Property of ExampleSoft \n"
			+ "5724-C06 \n"
			+ "(C)Copyright ExampleSoft Company 2000, 2002 All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Company.\n"
			+ "\n";

	/**
	 * Both icons are loaded once, when the class is initialized, and getContents returns this same
	 * static array on every call.
	 */
	static final Object[][] contents = {
			// Images From Tool call
			{
					"ButtonIconCalendar",
					com.syrerio.ccm.util.Tool
							.loadImageIcon("/com/syrerio/ccm/util/gui/widget/images/calendar_t.gif") },
			{
					"ButtonIconClock",
					com.syrerio.ccm.util.Tool
							.loadImageIcon("/com/syrerio/ccm/util/gui/widget/images/clock_t.gif") } };

	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return contents;
	}
}
