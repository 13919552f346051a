/*
 * Supplies ko text for eight dialog keys: captions for the OK, Cancel and Help buttons and five
 * keys naming kinds of message. ResourceBundle.getBundle selects it for the DialogBaseNLSResources
 * base name when the locale is ko.
 */
package com.syrerio.ccm.util.gui.dialog;

import java.util.ListResourceBundle;

public class DialogBaseNLSResources_ko extends ListResourceBundle {

 /**
  * Must stay public with no arguments for reflective creation by getBundle.
  */
 public DialogBaseNLSResources_ko() {
    super();
  }

  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme \n"
      + "5724-C06 \n(C)Copyright Acme 2000, 2002 All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or \n"
      + "disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

  /**
   * The OkButton value ends with a space that the Confirm value lacks, so the two strings are not
   * equal even though their visible text is the same.
   */
  static final Object[][] contents = {
                                    {"OkButton",      "확인 "},
                                    {"CancelButton",  "취소"},
                                    {"HelpButton",    "도움말"},
                                    {"Error",         "오류"},
                                    {"Information",   "정보"},
                                    {"Warning",       "경고"},
                                    {"Confirm",       "확인"},
                                    {"Message",       "메시지"}
                                 	 };

  public Object[][] getContents() {
  	return contents;
  }

}
