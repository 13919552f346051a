/*
 * Korean-locale list resource bundle that returns four rows pairing the shared English phrase keys
 * with label strings written as Unicode escapes.
 */
package com.syrerio.ccm.policy.apmSync;

import java.util.ListResourceBundle;

public class ApmNLSResources_ko extends ListResourceBundle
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
   * A key left out of this table would fall back to the parent bundle's value instead of failing,
   * so a missed row can go unnoticed.
   */
  static final Object[][] contents = {    
    {"APM Overwrite", "\ud65c\ub3d9 \uacc4\ud68d \uacb9\uccd0\uc4f0\uae30"},
    {"APM Import", "\ud65c\ub3d9 \uacc4\ud68d \ubc18\uc785"},
    {"APM Submit", "\ud65c\ub3d9 \uacc4\ud68d \uc81c\ucd9c"},
    {"Delete after submission", "\uc81c\ucd9c \ud6c4 \ud65c\ub3d9 \uacc4\ud68d \uc0ad\uc81c"}
  };

}
