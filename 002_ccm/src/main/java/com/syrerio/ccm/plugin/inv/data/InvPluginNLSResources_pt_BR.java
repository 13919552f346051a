/*
 * Holds Brazilian Portuguese inventory-plugin text in the key/value table that
 * java.util.ListResourceBundle reads through getContents. It contains numbered messages with
 * leading digits and placeholders, a fixed separator, and labels keyed by fully qualified class
 * names under both package names.
 */
package com.syrerio.ccm.plugin.inv.data;

public class InvPluginNLSResources_pt_BR extends java.util.ListResourceBundle
{
    static final Object[][] contents =
    {
         { "0201", "2Elemento do Inventory: {0} \ndestino {1} n\u00e3o \u00e9 v\u00e1lido \n" },
         { "0202", "1Ocorreu um erro durante a an\u00e1lise da condi\u00e7\u00e3o {0}" },
         { "0203", "1Erro de sintaxe na condi\u00e7\u00e3o InventoryData" },
         { "Separator", "\n**********************************************\n" },

        { "com.syrerio.ccm.data.INVSubscriber", "Assinante do Inventory" },
        { "com.syrerio.ccm.data.INVElement", "Elemento de Dados do Inventory" },

        { "com.syrerio.ccm.plugin.inv.data.INVSubscriber", "Assinante do Inventory" },
        { "com.syrerio.ccm.plugin.inv.data.INVElement", "Elemento de Dados do Inventory" },
    };

    /**
     * Returns the shared static array.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Outside contents, so lookups never return it.
     */
    public final static String bin_copyright =
        "\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
}
