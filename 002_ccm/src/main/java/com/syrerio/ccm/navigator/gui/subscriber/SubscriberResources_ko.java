/*
 * Maps subscriber tree labels to icons for the Korean locale, in the key/value form that
 * java.util.ListResourceBundle expects. The images are read by Tool.loadImageIcon in the static
 * initializer, before any lookup. getContents returns that prebuilt array for the bundle to index
 * by key.
 */
package com.syrerio.ccm.navigator.gui.subscriber;

import com.syrerio.ccm.util.Tool;

public class SubscriberResources_ko extends java.util.ListResourceBundle
{
    /**
     * The seven keys here are compared exactly, case and spaces included. "IncludeUnselected" and
     * "Include" are separate entries with separate images.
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
     * Returns the class-wide array, not a fresh copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * As a constant outside contents, it is never served by a bundle lookup.
     */
    public final static String bin_copyright =
        "\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
}
