/*
 * Provides Spanish text for the inventory plugin as a java.util.ListResourceBundle. It covers
 * three numbered messages with a leading digit and placeholders, a separator string, and
 * class-name display labels. getContents exposes the single static array that the bundle indexes
 * by key.
 */
package com.syrerio.ccm.plugin.inv.data;

public class InvPluginNLSResources_es extends java.util.ListResourceBundle
{
    /**
     * The same label is stored under two keys, the com.syrerio.ccm.data name and the
     * com.syrerio.ccm.plugin.inv.data name. Edit both so either lookup gives the same text.
     */
    static final Object[][] contents =
    {
         { "0201", "2Elemento de Inventory: {0} \ndestino {1} no v\u00e1lido \n" },
         { "0202", "1Se ha producido un error al analizar la condici\u00f3n {0}" },
         { "0203", "1Error de sintaxos en la condici\u00f3n InventoryData" },
         { "Separator", "\n**********************************************\n" },

        { "com.syrerio.ccm.data.INVSubscriber", "Abonado de Inventory" },
        { "com.syrerio.ccm.data.INVElement", "Elemento de datos de Inventory " },

        { "com.syrerio.ccm.plugin.inv.data.INVSubscriber", "Abonado de Inventory" },
        { "com.syrerio.ccm.plugin.inv.data.INVElement", "Elemento de datos de Inventory " },
    };

    /**
     * Returns the shared static array with no copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * This constant is not in contents, so lookups never return it.
     */
    public final static String bin_copyright =
        "\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
}
