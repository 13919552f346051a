/*
 * Supplies German text for the inventory plugin through java.util.ListResourceBundle. It holds
 * three numbered messages, a separator line, and display names keyed by class name. getContents
 * returns the static array for key lookup. Each class-name label appears under both the
 * com.syrerio.ccm.data and com.syrerio.ccm.plugin.inv.data package names.
 */
package com.syrerio.ccm.plugin.inv.data;

public class InvPluginNLSResources_de extends java.util.ListResourceBundle
{
    /**
     * Every numbered message starts with a digit that is part of the stored value. The {0} and {1}
     * markers must survive translation.
     */
    static final Object[][] contents =
    {
         { "0201", "2Inventory-Element: {0} \nZiel {1} nicht g\u00fcltig \n" },
         { "0202", "1Fehler bei der Syntaxanalyse von Bedingung {0}" },
         { "0203", "1Syntaxfehler in Bedingung 'InventoryData'" },
         { "Separator", "\n**********************************************\n" },

        { "com.syrerio.ccm.data.INVSubscriber", "Inventory-Subskribent" },
        { "com.syrerio.ccm.data.INVElement", "Inventory-Datenelement" },

        { "com.syrerio.ccm.plugin.inv.data.INVSubscriber", "Inventory-Subskribent" },
        { "com.syrerio.ccm.plugin.inv.data.INVElement", "Inventory-Datenelement" },
    };

    /**
     * Returns the static array itself rather than a copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * It is kept outside contents, so no bundle key returns it.
     */
    public final static String bin_copyright =
        "\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
}
