/*
 * Provides Italian translations for the navigator's package list, profile manager and add/remove
 * labels, keyed by the English text callers look up.
 */
package com.syrerio.ccm.navigator;

import java.util.ListResourceBundle;

public class NavigatorNLSResources_it extends ListResourceBundle
{
   // copyright message
   public static final String bin_copyright =
           "\n\nLicensed Materials - Property of Acme Software \n5724-C06 " +
           "\n(C)Copyright Acme Software 2000, 2002 All Rights Reserved. " +
           "\nUS Government Users Restricted Rights - Use, duplication or " +
           "\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

   public Object[][] getContents()
   {
      return contents;
   }

   /**
    * A key missing here makes getString throw MissingResourceException unless some parent bundle
    * has it, and a repeated key would let the later row win.
    */
   static final Object[][] contents =
   {
	  {"Software Package List", "Elenco pacchetti software"},
      {"Profile Manager", "Gestore profili"},
	  {"Software Package Name", "Nome del pacchetto software"},
      {"Add", "Aggiungi"},
      {"Remove", "Rimuovi"},
   };
}
