/*
 * Gives Italian inventory-plugin messages and type labels to java.util.ListResourceBundle through
 * one static table. The numbered messages begin with a digit and carry {n} placeholders. Labels
 * are stored twice, under old and plugin package class names, with matching text.
 */
package com.syrerio.ccm.plugin.inv.data;

public class InvPluginNLSResources_it extends java.util.ListResourceBundle
{
    /**
     * "0202" doubles its apostrophe, as the French file does, keeping it literal should the text
     * be formatted with java.text.MessageFormat.
     */
    static final Object[][] contents =
    {
         { "0201", "2Elemento Inventory: {0} \ndestinazione {1} non valida \n" },
         { "0202", "1Si \u00e8 verificato un errore durante l''analisi della condizione {0}" },
         { "0203", "1Errore di sintassi nella condizione InventoryData" },
         { "Separator", "\n**********************************************\n" },

        { "com.syrerio.ccm.data.INVSubscriber", "Destinatario di Inventory" },
        { "com.syrerio.ccm.data.INVElement", "Elemento dati Inventory" },

        { "com.syrerio.ccm.plugin.inv.data.INVSubscriber", "Destinatario di Inventory" },
        { "com.syrerio.ccm.plugin.inv.data.INVElement", "Elemento dati Inventory" },
    };

    /**
     * Returns the shared array, not a copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Not part of contents, so no key lookup returns it.
     */
    public final static String bin_copyright =
        "\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
}
