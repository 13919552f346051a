/*
 * Japanese-locale list resource bundle mapping four English phrase keys to localized label
 * strings. getContents returns the fixed table, and the base class builds its lookup map from it.
 */
package com.syrerio.ccm.policy.apmSync;

import java.util.ListResourceBundle;

public class ApmNLSResources_ja extends ListResourceBundle
{
	public static final String bin_copyright =
        "\n\nLicensed Materials - Property of IBM " +
        "\n5724-C06 " +
        "\n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. " +
        "\nUS Government Users Restricted Rights - Use, duplication or " +
        "\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

  public Object[][] getContents() {
     return contents;
  }
  

  static final Object[][] contents = {
    {"APM Overwrite", "\u30a2\u30af\u30c6\u30a3\u30d3\u30c6\u30a3\u30fc\u30fb\u30d7\u30e9\u30f3\u306e\u4e0a\u66f8\u304d"},
    {"APM Import", "\u30a2\u30af\u30c6\u30a3\u30d3\u30c6\u30a3\u30fc\u30fb\u30d7\u30e9\u30f3\u306e\u30a4\u30f3\u30dd\u30fc\u30c8"},
    {"APM Submit", "\u30a2\u30af\u30c6\u30a3\u30d3\u30c6\u30a3\u30fc\u30fb\u30d7\u30e9\u30f3\u306e\u5b9f\u884c\u4f9d\u983c"},
    {"Delete after submission", "\u5b9f\u884c\u4f9d\u983c\u5f8c\u306e\u30a2\u30af\u30c6\u30a3\u30d3\u30c6\u30a3\u30fc\u30fb\u30d7\u30e9\u30f3\u306e\u524a\u9664"}
  };
}
