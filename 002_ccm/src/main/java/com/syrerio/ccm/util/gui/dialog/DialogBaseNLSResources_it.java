/*
 * Supplies it text for eight dialog keys: captions for the OK, Cancel and Help buttons and five
 * keys naming kinds of message. ResourceBundle.getBundle chooses it for the DialogBaseNLSResources
 * base name when the locale is it.
 */
package com.syrerio.ccm.util.gui.dialog;

import java.util.ListResourceBundle;

public class DialogBaseNLSResources_it extends ListResourceBundle {

 /**
  * getBundle instantiates bundle classes reflectively, so keep this public no-argument
  * constructor.
  */
 public DialogBaseNLSResources_it() {
    super();
  }

  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme \n"
      + "5724-C06 \n(C)Copyright Acme 2000, 2002 All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or \n"
      + "disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

  /**
   * HelpButton maps to a single question mark, so a caller that measures or matches on this label
   * gets a one-character string.
   */
  static final Object[][] contents = {
                                    {"OkButton",      "OK"},
                                    {"CancelButton",  "Annulla"},
                                    {"HelpButton",    "?"},
                                    {"Error",         "Errore"},
                                    {"Information",   "Informazioni"},
                                    {"Warning",       "Avviso"},
                                    {"Confirm",       "Conferma"},
                                    {"Message",       "Messaggio"}
                                 	 };

  public Object[][] getContents() {
  	return contents;
  }

}
