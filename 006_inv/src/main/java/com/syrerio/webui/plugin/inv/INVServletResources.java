/*
 * English text for the inventory web pages, held as a list resource bundle; INVServletBundles
 * loads it by this class name, and getBundle falls back to it when no locale-specific bundle is
 * found.
 */
package com.syrerio.webui.plugin.inv;

import java.util.ListResourceBundle;

public class INVServletResources extends ListResourceBundle
{
  private static final String  sccsId  = "@(#)05       1.2  src/com/syrerio/webui/plugin/inv/INVServletResources.java, inventory_l10n_src, inventory_4.2.1, 421INVFP05B 10/23/03 10:01:06";
	/**
	 * ListResourceBundle calls this to build its key lookup, so only keys present in the returned
	 * array can be resolved.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row pairs a lookup key with its display text; asking for a key absent here makes
	 * ResourceBundle.getString throw MissingResourceException.
	 */
	static final Object[][] contents = {
		// labels
		{ "InvProfiles", "Inventory Profiles" },
		{ "InventoryScans", "Inventory Scans" },
		{ "InvIntroMsg", "The following table lists the inventory profiles that you can use to scan your system." },	
		{ "SelectInvPkg", "Select an inventory profile and then click Scan." },
		{ "ClickInvPkg", "Click to select an Inventory profile" },			
		{ "ScanButton", "Scan" },
		// column headings
		{ "Name", "Name" },
		{ "Description", "Description" },
		{ "Version", "Version" }
	};


  public static final String bin_copyright =
        "\n\nLicensed Materials - Property of IBM" + 
        "\n5698-INV" + 
        "\n(C)Copyright IBM Corp. 2001 All Rights Reserved." + 
        "\nUS Government Users Restricted Rights - Use, duplication or" +
        "\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

}
