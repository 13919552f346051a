/*
 * Supplies fr text for eight dialog keys: captions for the OK, Cancel and Help buttons and five
 * keys naming kinds of message. ResourceBundle.getBundle picks it for the DialogBaseNLSResources
 * base name in a fr locale, and the table is read through getContents.
 */
package com.syrerio.ccm.util.gui.dialog;

import java.util.ListResourceBundle;

public class DialogBaseNLSResources_fr extends ListResourceBundle {

 /**
  * Needed in this public, argument-free form because getBundle creates bundle classes
  * reflectively.
  */
 public DialogBaseNLSResources_fr() {
    super();
  }

  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme \n"
      + "5724-C06 \n(C)Copyright Acme 2000, 2002 All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or \n"
      + "disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

  static final Object[][] contents = {
                                    {"OkButton",      "OK"},
                                    {"CancelButton",  "Annuler"},
                                    {"HelpButton",    "Aide"},
                                    {"Error",         "Erreur"},
                                    {"Information",   "Information"},
                                    {"Warning",       "Avertissement"},
                                    {"Confirm",       "Confirmation"},
                                    {"Message",       "Message"}
                                 	 };

  /**
   * Returns the static array itself; ListResourceBundle copies it into a map once, so changes made
   * after the first lookup are ignored.
   */
  public Object[][] getContents() {
  	return contents;
  }

}
