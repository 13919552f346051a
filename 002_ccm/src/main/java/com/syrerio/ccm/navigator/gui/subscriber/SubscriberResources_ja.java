/*
 * Supplies the Japanese-locale lookup table that java.util.ResourceBundle uses to pair subscriber
 * tree labels with icons. The icons come from Tool.loadImageIcon during static initialization.
 * getContents hands back that one shared array, so later lookups never reload the image files.
 */
package com.syrerio.ccm.navigator.gui.subscriber;

import com.syrerio.ccm.util.Tool;

public class SubscriberResources_ja extends java.util.ListResourceBundle
{
    /**
     * Each row is a key and an icon. A key missing here falls back to a parent bundle, if one
     * exists.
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
     * Returns the shared static array directly, with no copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * It is not listed in contents, so no bundle key reaches it.
     */
    public final static String bin_copyright =
        "\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
}
