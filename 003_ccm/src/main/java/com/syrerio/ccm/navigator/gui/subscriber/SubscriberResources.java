/*
 * Supplies icons for the subscriber section of the GUI as a ListResourceBundle. A static table
 * pairs each string key with an icon loaded by Tool.loadImageIcon, and getContents hands that
 * table to the bundle machinery, which looks icons up by key.
 */
package com.syrerio.ccm.navigator.gui.subscriber;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

/**
 * Class with GUI Resources for the subscriber section
 *
 */
public class SubscriberResources extends ListResourceBundle {
public static final String bin_copyright=
"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 "  
+"\n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. "  
+"\nUS Government Users Restricted Rights - Use, duplication or "  
+"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	public Object[][] getContents() {
		return contents;
	}
	/**
	 * Each row holds a key and then its value. The table is built once when the class initializes,
	 * so every icon is loaded then, even if it is never looked up.
	 */
	static final Object[][] contents = {
		{"Endpoint", 			Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/endpoint.gif")		},
	    {"Policy Region", 		Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/policy_region.gif")	},
	    {"Profile Manager", 	Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/profileman.gif")	},
	    {"ExcludeUnselected", 	Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/exclude_unselected.gif")},
	    {"Exclude", 			Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/exclude.gif")},
	    {"IncludeUnselected", 	Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/include_unselected.gif")},
	    {"Include", 		Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/include.gif")},
	};
}
