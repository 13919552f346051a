/*
 * Supplies Brazilian Portuguese text for eight dialog keys: captions for the OK, Cancel and Help
 * buttons and five keys naming kinds of message. For Locale pt_BR, getBundle tries this class
 * before any DialogBaseNLSResources_pt or the base bundle.
 */
package com.syrerio.ccm.util.gui.dialog;

import java.util.ListResourceBundle;

public class DialogBaseNLSResources_pt_BR extends ListResourceBundle {

 /**
  * getBundle creates bundle classes reflectively, so this public no-argument constructor is
  * required.
  */
 public DialogBaseNLSResources_pt_BR() {
    super();
  }

  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme \n"
      + "5724-C06 \n(C)Copyright Acme 2000, 2002 All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or \n"
      + "disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

  /**
   * Keys are case-sensitive; any key not listed here falls through to the parent bundle chain
   * before a MissingResourceException is thrown.
   */
  static final Object[][] contents = {
                                    {"OkButton",      "OK"},
                                    {"CancelButton",  "Cancelar"},
                                    {"HelpButton",    "Ajuda"},
                                    {"Error",         "Erro"},
                                    {"Information",   "Informações"},
                                    {"Warning",       "Aviso"},
                                    {"Confirm",       "Confirmar"},
                                    {"Message",       "Mensagem"}
                                 	 };

  public Object[][] getContents() {
  	return contents;
  }

}
