/*
 * Holds the Spanish strings for five navigator labels, keyed by their English wording, for
 * ResourceBundle lookup under a Spanish locale.
 */
package com.syrerio.ccm.navigator;

import java.util.ListResourceBundle;

public class NavigatorNLSResources_es extends ListResourceBundle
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
    * Keys must match callers' strings exactly, case included; the pairs are read once, on first
    * lookup, and a null key or value throws NullPointerException.
    */
   static final Object[][] contents =
   {
	  {"Software Package List", "Lista de paquetes de software"},
      {"Profile Manager", "Gestor de perfiles"},
	  {"Software Package Name", "Nombre de paquete de software"},
      {"Add", "Agregar"},
      {"Remove", "Eliminar"},
   };
}
