/*
 * Resource bundle that holds the plugin's message texts and display labels. The parser's static
 * initializer loads it by base name for the default locale.
 */
package com.syrerio.ccm.plugin.inv.data;

import java.util.ListResourceBundle;

public class InvPluginNLSResources extends ListResourceBundle {

	public static final String bin_copyright = 
		"\n" +
		"\nLicensed Materials - Property of IBM " +
		"\n5724-C06 " +
		"\n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. " +
		"\nUS Government Users Restricted Rights - Use, duplication or " +
		"\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation." +
		"\n" +
		"\n";
		
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The three numeric keys match the ids in InvMessage, and {0} and {1} mark where message
	 * arguments go. Each class-name key appears under two package prefixes, so a lookup under
	 * either name finds the same label.
	 */
	static final Object[][] contents = {
	// Log messages are keyed by their message id: {"id", "resource string"}.
	// The remaining resources are keyed by name.
	{"0201","2Inventory element: {0} \ntarget {1} not valid \n"},
	{"0202","1Error occurred while parsing condition {0}"},
	{"0203","1Syntax error in InventoryData condition"},
	{"Separator", "\n**********************************************\n"},
	{"Test", "Test (sign and value)"},
	{"com.syrerio.ccm.data.INVSubscriber","Inventory subscriber"},
	{"com.syrerio.ccm.data.INVElement", "Inventory Data Element"},
	{"com.syrerio.ccm.plugin.inv.data.INVSubscriber","Inventory subscriber"},
	{"com.syrerio.ccm.plugin.inv.data.INVElement", "Inventory Data Element"}
	};
}
