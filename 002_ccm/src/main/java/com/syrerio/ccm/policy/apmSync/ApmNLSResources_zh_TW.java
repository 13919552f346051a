/*
 * Traditional Chinese (zh_TW) list resource bundle supplying four key-to-label rows, with all
 * label text stored as Unicode escapes.
 */
package com.syrerio.ccm.policy.apmSync;

import java.util.ListResourceBundle;

public class ApmNLSResources_zh_TW extends ListResourceBundle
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
  

  /**
   * The same four keys appear in each ApmNLSResources locale class, so a lookup gives a localized
   * label for any of these locales.
   */
  static final Object[][] contents = {    
	{"APM Overwrite", "\u8986\u5beb\u6d3b\u52d5\u8a08\u5283"},
   {"APM Import", "\u532f\u5165\u6d3b\u52d5\u8a08\u5283"},
         {"APM Submit", "\u9001\u51fa\u6d3b\u52d5\u8a08\u5283"},
         {"Delete after submission", "\u5728\u9001\u51fa\u5f8c\u522a\u9664\u6d3b\u52d5\u8a08\u5283"}
  };

}
