/*
 * Gives the navigator its German labels. The English label is the lookup key and the German text
 * is the value, served through ListResourceBundle, so a German locale resolves to this class by
 * its _de suffix.
 */
package com.syrerio.ccm.navigator;

import java.util.ListResourceBundle;

public class NavigatorNLSResources_de extends ListResourceBundle
{
   // copyright message
   public static final String bin_copyright =
           "\n\nLicensed Materials - Property of Acme Software \n5724-C06 " +
           "\n(C)Copyright Acme Software 2000, 2002 All Rights Reserved. " +
           "\nUS Government Users Restricted Rights - Use, duplication or " +
           "\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

   /**
    * Hands ListResourceBundle the static table of label pairs.
    */
   public Object[][] getContents()
   {
      return contents;
   }

   static final Object[][] contents =
   {
	  {"Software Package List", "Softwarepaketliste"},
  	  {"Profile Manager", "Profilmanager"},
  	  {"Software Package Name", "Softwarepaketname"},
      {"Add", "Hinzufügen"},
      {"Remove", "Entfernen"},
   };
}
