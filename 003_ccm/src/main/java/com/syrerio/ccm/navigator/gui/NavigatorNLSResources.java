/*
 * Supplies the navigator's display strings as a list resource bundle, with each key mapped to
 * identical English text; getContents hands the static table to the bundle on lookup.
 */
package com.syrerio.ccm.navigator.gui;

import java.util.ListResourceBundle;

public class NavigatorNLSResources extends ListResourceBundle
{
	public static final String bin_copyright =
		"\n\n"
			+ "Licensed Materials - Property of Example Vendor \n"
			+ "5724-C06 \n"
			+ "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Rows are key and text pairs, and none may be null, since the bundle throws
	 * NullPointerException on loading one.
	 */
	static final Object[][] contents =
	{
		{ "Software Package List", "Software Package List" },
		{ "Profile Manager", "Profile Manager" },
		{ "Software Package Name", "Software Package Name" },
		{ "Add", "Add" },
		{ "Remove", "Remove" }
	};
}
