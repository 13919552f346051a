/*
 * Holds the Italian-locale table that java.util.ResourceBundle reads to map subscriber tree labels
 * to icons. Each icon is loaded through Tool.loadImageIcon once, when the class is initialized.
 * getContents then hands that single shared array to the bundle machinery.
 */
package com.syrerio.ccm.navigator.gui.subscriber;

import com.syrerio.ccm.util.Tool;

public class SubscriberResources_it extends java.util.ListResourceBundle
{
    /**
     * Keys are matched exactly, so "Policy Region" needs its space and capitals. Every value is an
     * icon object rather than text.
     */
    static final Object[][] contents =
    {
        { "Endpoint", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/endpoint.gif") },
        { "Policy Region", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/policy_region.gif") },
        { "Profile Manager", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/profileman.gif") },
        { "ExcludeUnselected", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/exclude_unselected.gif") },
        { "Exclude", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/exclude.gif") },
        { "IncludeUnselected", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/include_unselected.gif") },
        { "Include", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/include.gif") }
    };

    /**
     * Returns the static array itself, not a copy, so every instance sees the same entries.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * This is a compile-time constant outside contents, so bundle lookups never return it.
     */
    public final static String bin_copyright =
        "\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
}
