/*
 * Maps the keys INFO, WARNING and ERROR to one-letter strings for Brazilian Portuguese; for Locale
 * pt_BR, getBundle tries this class before any LogResources_pt or base bundle.
 */
package com.syrerio.ccm.util;

import java.util.ListResourceBundle;

public class LogResources_pt_BR extends ListResourceBundle {

  /**
   * Public and argument-free so that getBundle can create it reflectively.
   */
  public LogResources_pt_BR() {
    super();
  }

  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme \n"
      + "5724-C06 \n(C)Copyright Acme 2000, 2002 All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or \n"
      + "disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

  public Object[][] getContents() {
    return contents;
  }
  static final Object[][] contents = { { "INFO",
      "C" },
      { "WARNING",
      "z" },
      { "ERROR",
      "D" }
  };
}
