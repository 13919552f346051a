/*
 * Resource bundle with no entries: getContents returns an empty shared table, so no key is found
 * in this bundle itself.
 */
package com.syrerio.ccm.util.gui.widget;

public class WidgetNLSResources extends java.util.ListResourceBundle {
	public static final String bin_copyright = "\n"
			+ "\n"
			+ "Licensed Materials - Property of ExampleSoft \n"
			+ "5724-C06 \n"
			+ "(C)Copyright ExampleSoft Company 2000, 2002 All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Company.\n"
			+ "\n";

	static final Object[][] contents = {
	};

	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return contents;
	}
}
