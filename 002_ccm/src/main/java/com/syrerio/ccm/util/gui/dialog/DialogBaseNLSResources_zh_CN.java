/*
 * Supplies zh_CN text for eight dialog keys: captions for the OK, Cancel and Help buttons and five
 * keys naming kinds of message. getBundle tries this class for the DialogBaseNLSResources base
 * name before any _zh or base bundle.
 */
package com.syrerio.ccm.util.gui.dialog;

import java.util.ListResourceBundle;

public class DialogBaseNLSResources_zh_CN extends ListResourceBundle {

 /**
  * Kept public and argument-free so that getBundle can instantiate it reflectively.
  */
 public DialogBaseNLSResources_zh_CN() {
    super();
  }

  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme \n"
      + "5724-C06 \n(C)Copyright Acme 2000, 2002 All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or \n"
      + "disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

  /**
   * The values are non-Latin literals, so the source encoding used at compile time decides whether
   * they reach the dialog intact.
   */
  static final Object[][] contents = {
                                    {"OkButton",      "确定"},
                                    {"CancelButton",  "取消"},
                                    {"HelpButton",    "帮助"},
                                    {"Error",         "错误"},
                                    {"Information",   "信息"},
                                    {"Warning",       "警告"},
                                    {"Confirm",       "确认"},
                                    {"Message",       "消息"}
                                 	 };

  public Object[][] getContents() {
  	return contents;
  }

}
