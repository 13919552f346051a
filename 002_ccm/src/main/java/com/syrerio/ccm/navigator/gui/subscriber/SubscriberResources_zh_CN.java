/*
 * Serves the Simplified Chinese locale with the same label-to-icon table used by the subscriber
 * view, through java.util.ListResourceBundle. The icons are created once by Tool.loadImageIcon in
 * static initialization. getContents returns that array so the bundle can answer getObject calls
 * by key.
 */
package com.syrerio.ccm.navigator.gui.subscriber;

import com.syrerio.ccm.util.Tool;

public class SubscriberResources_zh_CN extends java.util.ListResourceBundle
{
    /**
     * Values are icon objects, so callers must fetch them with getObject rather than getString, or
     * a ClassCastException results.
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
     * Returns the one static array rather than a copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * This is a static constant, not a bundle entry, so no key returns it.
     */
    public final static String bin_copyright =
        "\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
}
