package com.syrerio.ccm.navigator.gui.subscriber;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

/**
 * The object bundle to deal with French locale.
 */
public class SubscriberResources_fr extends ListResourceBundle
{
	/**
	 * Kept out of contents, so it is never returned as a resource.
	 */
	public static final String bin_copyright = 
			"\n\n" + 
			"Licensed Materials - Property of Example Vendor " + 
			"\n" + 
			"5724-C06 " + 
			"\n" + 
			"(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. " + 
			"\n" + 
			"US Government Users Restricted Rights - Use, duplication or " + 
			"\n" + 
			"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * This method returns the contents in an object array.
     * @return the content of the object bundle.
     */
    public Object[][] getContents()
    {
        // Values are icon objects, so callers must use getObject; getString would throw
        // ClassCastException. The icons load once, when this class initializes. A null icon makes
        // the first lookup fail with NullPointerException.
        return contents;
    }

    /**
     * The content of the object bundle.
     */
    static final Object[][] contents = {
          {"Endpoint", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/endpoint.gif")},
          {"Policy Region", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/policy_region.gif")},
          {"Profile Manager", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/profileman.gif")},
          {"ExcludeUnselected", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/exclude_unselected.gif")},
          {"Exclude", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/exclude.gif")},
          {"IncludeUnselected", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/include_unselected.gif")},
          {"Include", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/include.gif")},     
    };
}
