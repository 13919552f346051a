/*
 * Holds French inventory-plugin messages and class-name labels for java.util.ListResourceBundle.
 * getContents returns the static table unchanged. The numbered messages keep a leading digit and
 * {n} placeholders. Labels repeat under the two package-qualified class names so that either key
 * finds text.
 */
package com.syrerio.ccm.plugin.inv.data;

public class InvPluginNLSResources_fr extends java.util.ListResourceBundle
{
    /**
     * Apostrophes are written doubled, as java.text.MessageFormat needs for a literal quote. If
     * the text goes through it, a single apostrophe would open a quoted span and hide the {0} that
     * follows.
     */
    static final Object[][] contents =
    {
         { "0201", "2El\u00e9ment d''Inventory : {0} \nLa cible {1} n''est pas valide \n" },
         { "0202", "1Erreur lors de l''analyse de la condition {0}" },
         { "0203", "1Erreur de syntaxe dans la condition InventoryData" },
         { "Separator", "\n**********************************************\n" },

        { "com.syrerio.ccm.data.INVSubscriber", "Abonn\u00e9 \u00e0 Inventory" },
        { "com.syrerio.ccm.data.INVElement", "El\u00e9ment de donn\u00e9es Inventory" },

        { "com.syrerio.ccm.plugin.inv.data.INVSubscriber", "Abonn\u00e9 \u00e0 Inventory" },
        { "com.syrerio.ccm.plugin.inv.data.INVElement", "El\u00e9ment de donn\u00e9es Inventory" },
    };

    /**
     * Returns the static array itself.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Sits outside contents, so it is never a bundle value.
     */
    public final static String bin_copyright =
        "\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
}
