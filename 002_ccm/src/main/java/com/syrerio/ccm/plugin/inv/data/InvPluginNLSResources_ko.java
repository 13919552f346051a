/*
 * Supplies Korean inventory-plugin messages and labels for java.util.ListResourceBundle, writing
 * non-ASCII text as Unicode escapes that the compiler decodes. getContents returns the one static
 * table. Each numbered message keeps a leading digit and its placeholders, and each type label
 * appears under two package-qualified keys.
 */
package com.syrerio.ccm.plugin.inv.data;

public class InvPluginNLSResources_ko extends java.util.ListResourceBundle
{
    /**
     * In "0202" the {0} marker sits at the start of the text, so argument position follows the
     * translated word order rather than the order in other locales.
     */
    static final Object[][] contents =
    {
         { "0201", "2\uC790\uC6D0 \uBA85\uC138 \uC694\uC18C: {0} \n \uC62C\uBC14\uB974\uC9C0 \uC54A\uC740 \uB300\uC0C1 {1} \n" },
		 { "0202", "1{0} \uC870\uAC74\uC744 \uAD6C\uBB38\uBD84\uC11D\uD558\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD558\uC600\uC2B5\uB2C8\uB2E4." },
		 { "0203", "1InventoryData \uC870\uAC74\uC758 \uAD6C\uBB38 \uC624\uB958" },
		 { "Separator", "\n**********************************************\n" },

		 { "com.syrerio.ccm.data.INVSubscriber", "\uC790\uC6D0 \uBA85\uC138 \uB4F1\uB85D\uC790" },
		 { "com.syrerio.ccm.data.INVElement", "\uC790\uC6D0 \uBA85\uC138 \uB370\uC774\uD130 \uC694\uC18C" },

         { "com.syrerio.ccm.plugin.inv.data.INVSubscriber", "\uC790\uC6D0 \uBA85\uC138 \uB4F1\uB85D\uC790" },
		 { "com.syrerio.ccm.plugin.inv.data.INVElement", "\uC790\uC6D0 \uBA85\uC138 \uB370\uC774\uD130 \uC694\uC18C" },
    };

    /**
     * Returns the static array without copying.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * As a constant outside contents, it is never looked up by key.
     */
    public final static String bin_copyright =
        "\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
}
