/*
 * Supplies ja text for eight dialog keys: captions for the OK, Cancel and Help buttons and five
 * keys naming kinds of message. ResourceBundle.getBundle uses it for the DialogBaseNLSResources
 * base name in a ja locale.
 */
package com.syrerio.ccm.util.gui.dialog;

import java.util.ListResourceBundle;

public class DialogBaseNLSResources_ja extends ListResourceBundle {

 /**
  * Public and argument-free so that getBundle can create it reflectively.
  */
 public DialogBaseNLSResources_ja() {
    super();
  }

  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme \n"
      + "5724-C06 \n(C)Copyright Acme 2000, 2002 All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or \n"
      + "disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

  /**
   * Values are non-Latin text in the Java source, so the file must be compiled with a matching
   * source encoding for the labels to come out intact.
   */
  static final Object[][] contents = {
                                    {"OkButton",      "OK"},
                                    {"CancelButton",  "取り消し"},
                                    {"HelpButton",    "ヘルプ"},
                                    {"Error",         "エラー"},
                                    {"Information",   "通知"},
                                    {"Warning",       "警告"},
                                    {"Confirm",       "確認"},
                                    {"Message",       "メッセージ"}
                                 	 };

  public Object[][] getContents() {
  	return contents;
  }

}
