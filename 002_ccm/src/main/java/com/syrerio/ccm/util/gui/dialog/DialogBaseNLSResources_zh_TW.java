/*
 * Supplies zh_TW text for eight dialog keys: captions for the OK, Cancel and Help buttons and five
 * keys naming kinds of message. getBundle tries this class for the DialogBaseNLSResources base
 * name before any _zh or base bundle.
 */
package com.syrerio.ccm.util.gui.dialog;

import java.util.ListResourceBundle;

public class DialogBaseNLSResources_zh_TW extends ListResourceBundle {

 /**
  * Needed in this public, argument-free form for reflective creation by getBundle.
  */
 public DialogBaseNLSResources_zh_TW() {
    super();
  }

  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme \n"
      + "5724-C06 \n(C)Copyright Acme 2000, 2002 All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or \n"
      + "disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

  static final Object[][] contents = {
                                    {"OkButton",      "確定"},
                                    {"CancelButton",  "取消"},
                                    {"HelpButton",    "說明"},
                                    {"Error",         "錯誤"},
                                    {"Information",   "資訊"},
                                    {"Warning",       "警告"},
                                    {"Confirm",       "確認"},
                                    {"Message",       "訊息"}
                                 	 };

  /**
   * Returns the shared array; ListResourceBundle reads it once into a cached map on first lookup.
   */
  public Object[][] getContents() {
  	return contents;
  }

}
