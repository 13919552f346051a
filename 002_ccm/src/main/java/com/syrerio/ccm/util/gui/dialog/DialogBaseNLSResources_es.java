/*
 * Supplies es text for eight dialog keys: captions for the OK, Cancel and Help buttons and five
 * keys naming kinds of message. ResourceBundle.getBundle selects it for the DialogBaseNLSResources
 * base name when the locale is es.
 */
package com.syrerio.ccm.util.gui.dialog;

import java.util.ListResourceBundle;

public class DialogBaseNLSResources_es extends ListResourceBundle {

 /**
  * Kept public and argument-free for reflective creation by getBundle.
  */
 public DialogBaseNLSResources_es() {
    super();
  }

  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme \n"
      + "5724-C06 \n(C)Copyright Acme 2000, 2002 All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or \n"
      + "disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

  /**
   * Keys match case-sensitively; a key absent here falls through to the parent bundle, and
   * getString throws MissingResourceException if no bundle in the chain has it.
   */
  static final Object[][] contents = {
                                    {"OkButton",      "Aceptar"},
                                    {"CancelButton",  "Cancelar"},
                                    {"HelpButton",    "Ayuda"},
                                    {"Error",         "Error"},
                                    {"Information",   "Información"},
                                    {"Warning",       "Aviso"},
                                    {"Confirm",       "Confirmar"},
                                    {"Message",       "Mensaje"}
                                 	 };

  public Object[][] getContents() {
  	return contents;
  }

}
