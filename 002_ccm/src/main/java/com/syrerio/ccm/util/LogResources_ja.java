/*
 * Maps the keys INFO, WARNING and ERROR to one-letter strings for the ja locale, selected by
 * getBundle from the _ja suffix on the LogResources base name.
 */
package com.syrerio.ccm.util;

import java.util.ListResourceBundle;

public class LogResources_ja extends ListResourceBundle {

  public LogResources_ja() {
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
  /**
   * Keys match case-sensitively, so a lookup for "Info" misses this table and goes to the parent
   * bundle.
   */
  static final Object[][] contents = { { "INFO",
      "I" },
      { "WARNING",
      "W" },
      { "ERROR",
      "E" }
  };
}
