/*
 * Maps the keys INFO, WARNING and ERROR to one-letter strings for the zh_TW locale, which
 * getBundle tries before any LogResources_zh or base bundle.
 */
package com.syrerio.ccm.util;

import java.util.ListResourceBundle;

public class LogResources_zh_TW extends ListResourceBundle {

  public LogResources_zh_TW() {
    super();
  }

  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme \n"
      + "5724-C06 \n(C)Copyright Acme 2000, 2002 All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or \n"
      + "disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

  /**
   * Hands back the shared array; ListResourceBundle reads it once and caches the result, so later
   * edits to it are not seen.
   */
  public Object[][] getContents() {
    return contents;
  }
  static final Object[][] contents = { { "INFO",
      "I" },
      { "WARNING",
      "W" },
      { "ERROR",
      "E" }
  };
}
