/*
 * Holds an empty table for the fr locale, so every DialogBaseResources key is resolved by the
 * parent bundle chain, or getString throws MissingResourceException.
 */
package com.syrerio.ccm.util.gui.dialog;

import java.util.ListResourceBundle;

public class DialogBaseResources_fr extends ListResourceBundle {

  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme \n"
      + "5724-C06 \n(C)Copyright Acme 2000, 2002 All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or \n"
      + "disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

  /**
   * Adding a row here overrides that key for fr without affecting other locales.
   */
  static final Object[][] contents = {};

  public Object[][] getContents() {
  	return contents;
  }

}
