/*
 * Simplified Chinese (zh_CN) list resource bundle that maps four English phrase keys to label
 * strings written as Unicode escapes, served through getContents.
 */
package com.syrerio.ccm.policy.apmSync;

import java.util.ListResourceBundle;

public class ApmNLSResources_zh_CN extends ListResourceBundle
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
   * Each inner array must hold exactly a key then a value. The base class reads positions zero and
   * one of every row.
   */
  static final Object[][] contents = {    
	{"APM Overwrite", "\u8986\u76d6\u6d3b\u52a8\u8ba1\u5212"},
   {"APM Import", "\u5bfc\u5165\u6d3b\u52a8\u8ba1\u5212"},
         {"APM Submit", "\u63d0\u4ea4\u6d3b\u52a8\u8ba1\u5212"},
         {"Delete after submission", "\u63d0\u4ea4\u4e4b\u540e\u5220\u9664\u6d3b\u52a8\u8ba1\u5212"}
  };

}
