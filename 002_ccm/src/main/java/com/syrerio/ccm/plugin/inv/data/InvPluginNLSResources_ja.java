/*
 * Provides Japanese inventory-plugin text as a java.util.ListResourceBundle. Its values are
 * written as Unicode escapes, which the Java compiler turns into characters, so the source file's
 * own encoding does not matter. The table pairs numbered messages, a separator, and class-name
 * labels, and getContents returns it as is.
 */
package com.syrerio.ccm.plugin.inv.data;

public class InvPluginNLSResources_ja extends java.util.ListResourceBundle
{
    /**
     * Placeholders {0} and {1} and the leading digits stay in plain ASCII among the escapes, so
     * edits must keep them outside any escape sequence. Both package-qualified keys for each type
     * hold the same escaped text.
     */
    static final Object[][] contents =
    {
		{ "0201", "2\u30A4\u30F3\u30D9\u30F3\u30C8\u30EA\u30FC\u30FB\u30A8\u30EC\u30E1\u30F3\u30C8: {0} \n\u30BF\u30FC\u30B2\u30C3\u30C8 {1} \u306F\u7121\u52B9\u3067\u3059 \n" },
		{ "0202", "1\u6761\u4EF6 {0} \u306E\u69CB\u6587\u89E3\u6790\u4e2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F" },
		{ "0203", "1InventoryData \u6761\u4EF6\u306E\u69CB\u6587\u30A8\u30E9\u30FC" },
		{ "Separator", "\n**********************************************\n" },

		{ "com.syrerio.ccm.data.INVSubscriber", "\u30A4\u30F3\u30D9\u30F3\u30C8\u30EA\u30FC\u30FB\u30B5\u30D6\u30B9\u30AF\u30E9\u30A4\u30D0\u30FC" },
		{ "com.syrerio.ccm.data.INVElement", "\u30A4\u30F3\u30D9\u30F3\u30C8\u30EA\u30FC\u30FB\u30C7\u30FC\u30BF\u30FB\u30A8\u30EC\u30E1\u30F3\u30C8" },

        { "com.syrerio.ccm.plugin.inv.data.INVSubscriber", "\u30A4\u30F3\u30D9\u30F3\u30C8\u30EA\u30FC\u30FB\u30B5\u30D6\u30B9\u30AF\u30E9\u30A4\u30D0\u30FC" },
		{ "com.syrerio.ccm.plugin.inv.data.INVElement", "\u30A4\u30F3\u30D9\u30F3\u30C8\u30EA\u30FC\u30FB\u30C7\u30FC\u30BF\u30FB\u30A8\u30EC\u30E1\u30F3\u30C8" },
    };

    /**
     * Returns the static table directly.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * It is excluded from contents, so bundle lookups never return it.
     */
    public final static String bin_copyright =
        "\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
}
