/*
 * Maps the keys INFO, WARNING and ERROR to short strings for the es locale; unlike the other log
 * tables, WARNING here maps to two characters, not one.
 */
package com.syrerio.ccm.util;

import java.util.ListResourceBundle;

public class LogResources_es extends ListResourceBundle {

  /**
   * Kept public and argument-free because getBundle instantiates bundle classes reflectively.
   */
  public LogResources_es() {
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
      "I" },
      { "WARNING",
      "En" },
      { "ERROR",
      "E" }
  };
}
