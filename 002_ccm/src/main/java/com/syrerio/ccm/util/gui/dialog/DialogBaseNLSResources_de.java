/*
 * Supplies de text for eight dialog keys: the captions of the OK, Cancel and Help buttons and five
 * keys naming kinds of message. ResourceBundle.getBundle loads it for the DialogBaseNLSResources
 * base name in a de locale, and ListResourceBundle builds its lookup map from getContents on first
 * access.
 */
package com.syrerio.ccm.util.gui.dialog;

import java.util.ListResourceBundle;

public class DialogBaseNLSResources_de extends ListResourceBundle {

 /**
  * getBundle instantiates bundle classes reflectively, so this public no-argument constructor must
  * remain.
  */
 public DialogBaseNLSResources_de() {
    super();
  }

  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme \n"
      + "5724-C06 \n(C)Copyright Acme 2000, 2002 All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or \n"
      + "disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

  /**
   * The OK caption is identical to the English word; every other key gets its own value.
   */
  static final Object[][] contents = {
                                    {"OkButton",      "OK"},
                                    {"CancelButton",  "Abbrechen"},
                                    {"HelpButton",    "Hilfe"},
                                    {"Error",         "Fehler"},
                                    {"Information",   "Informationen"},
                                    {"Warning",       "Warnung"},
                                    {"Confirm",       "Bestätigen"},
                                    {"Message",       "Nachricht"}
    	                             };

  public Object[][] getContents() {
  	return contents;
  }

}
