/*
 * Provides the Brazilian Portuguese variant of the subscriber icon bundle, pairing tree labels
 * with icons. Tool.loadImageIcon runs for each path while the class initializes, so loading the
 * class loads all seven images. getContents exposes the resulting static array to
 * java.util.ListResourceBundle.
 */
package com.syrerio.ccm.navigator.gui.subscriber;

import com.syrerio.ccm.util.Tool;

public class SubscriberResources_pt_BR extends java.util.ListResourceBundle
{
    /**
     * Paths start with "/", so each image name is resolved from the classpath root rather than
     * from this package.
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
     * Hands out the static array itself, shared by all instances.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * It sits outside contents, so lookups by key never see it.
     */
    public final static String bin_copyright =
        "\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
}
