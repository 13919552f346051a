/*
 * Maps five English navigator labels to French text, so ResourceBundle.getString with one of those
 * English keys returns the French wording when the fr locale selects this bundle.
 */
package com.syrerio.ccm.navigator;

import java.util.ListResourceBundle;

public class NavigatorNLSResources_fr extends ListResourceBundle
{
   // copyright message
   public static final String bin_copyright =
           "\n\nLicensed Materials - Property of Acme Software \n5724-C06 " +
           "\n(C)Copyright Acme Software 2000, 2002 All Rights Reserved. " +
           "\nUS Government Users Restricted Rights - Use, duplication or " +
           "\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

   /**
    * Returns the same static array on each call; ListResourceBundle reads it only while building
    * its lookup table.
    */
   public Object[][] getContents()
   {
      return contents;
   }

   static final Object[][] contents =
   {
      {"Software Package List", "Liste des progiciels"},
      {"Profile Manager", "Gestionnaire de profils"},
      {"Software Package Name", "Nom du progiciel"},
      {"Add", "Ajouter"},
      {"Remove", "Supprimer"},
   };
}
