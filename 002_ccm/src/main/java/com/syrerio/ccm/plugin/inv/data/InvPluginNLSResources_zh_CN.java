/*
 * Supplies Simplified Chinese inventory-plugin text to java.util.ListResourceBundle, with Chinese
 * characters written as Unicode escapes that the compiler decodes. getContents returns the static
 * table of numbered messages, separator and class-name labels. Each type label is duplicated under
 * both package-qualified keys.
 */
package com.syrerio.ccm.plugin.inv.data;

public class InvPluginNLSResources_zh_CN extends java.util.ListResourceBundle
{
    /**
     * The "Separator" value is the same in every locale shown, a row of asterisks with a newline
     * on each side.
     */
    static final Object[][] contents =
    {
         { "0201", "2\u5e93\u5b58\u5143\u7d20\uff1a{0} \n\u76ee\u6807 {1} \u65e0\u6548\n" },
         { "0202", "1\u5206\u6790\u6761\u4ef6 {0} \u65f6\u53d1\u751f\u9519\u8bef" },
         { "0203", "1\u5e93\u5b58\u6570\u636e\u6761\u4ef6\u7684\u8bed\u6cd5\u51fa\u9519" },
         { "Separator", "\n**********************************************\n" },

        { "com.syrerio.ccm.data.INVSubscriber", "Inventory \u8ba2\u6237" },
        { "com.syrerio.ccm.data.INVElement", "\u5e93\u5b58\u6570\u636e\u5143\u7d20" },

        { "com.syrerio.ccm.plugin.inv.data.INVSubscriber", "Inventory \u8ba2\u6237" },
        { "com.syrerio.ccm.plugin.inv.data.INVElement", "\u5e93\u5b58\u6570\u636e\u5143\u7d20" },
    };

    /**
     * Returns the static array itself.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * It is not in contents, so no bundle key reaches it.
     */
    public final static String bin_copyright =
        "\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
}
