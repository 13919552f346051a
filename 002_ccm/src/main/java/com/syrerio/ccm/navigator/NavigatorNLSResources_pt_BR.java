/*
 * Brazilian Portuguese labels for the navigator; the _pt_BR suffix lets ResourceBundle.getBundle
 * pick this class for language pt with country BR.
 */
package com.syrerio.ccm.navigator;

import java.util.ListResourceBundle;

public class NavigatorNLSResources_pt_BR extends ListResourceBundle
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
    * Each pair is key then value, and ListResourceBundle reads this array once, when the first
    * lookup is made, caching the result in a map.
    */
   static final Object[][] contents =
   {
	  {"Software Package List", "Lista de Pacotes de Software"},
      {"Profile Manager", "Gerenciador de Perfis "},
	  {"Software Package Name", "Nome do Pacote de Software"},
      {"Add", "Incluir"},
      {"Remove", "Remover"},
   };
}
