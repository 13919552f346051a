/*
 * Gives the Traditional Chinese locale its subscriber label-to-icon table for
 * java.util.ListResourceBundle. Tool.loadImageIcon fills each value when the class is first
 * initialized, and the array is then reused. getContents passes that array to the bundle, which
 * indexes it by key.
 */
package com.syrerio.ccm.navigator.gui.subscriber;

import com.syrerio.ccm.util.Tool;

public class SubscriberResources_zh_TW extends java.util.ListResourceBundle
{
    /**
     * Each inner array must hold exactly a key and a value.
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
     * Returns the static array shared by every instance.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Because it is kept outside contents, bundle lookups never yield it.
     */
    public final static String bin_copyright =
        "\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
}
