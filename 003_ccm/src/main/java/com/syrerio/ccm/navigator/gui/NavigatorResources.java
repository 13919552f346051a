/*
 * Supplies the navigator's icons as bundle objects rather than strings, keyed by name, so that
 * screens fetch images the same way they fetch text.
 */
package com.syrerio.ccm.navigator.gui;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

public class NavigatorResources extends ListResourceBundle {

	public static final String bin_copyright = 
	"\n\n"
	+ "Licensed Materials - Property of Example Vendor \n"
	+ "5724-C06 \n"
	+ "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n"
	+ "US Government Users Restricted Rights - Use, duplication or \n"
	+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Returns the shared static table itself, not a copy.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Both icons load once, when the class initialises, so every lookup yields the same icon
     * objects.
     */
    static final Object[][] contents = {
		{"SWDIcon", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/SPE_t.gif")},
		{"ProfileManagerIcon", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/profileman.gif")}
    };
}
