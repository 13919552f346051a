/*
 * Supplies the navigator's two icons for a German locale. Each key names an icon, and the value is
 * whatever Tool.loadImageIcon returns for an image path.
 */
package com.syrerio.ccm.navigator;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

public class NavigatorResources_de extends ListResourceBundle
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
    * The icons are loaded in the static initializer, so loading happens once, when the class is
    * first initialized.
    */
   static final Object[][] contents =
   {
	  {"SWDIcon", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/SPE_t.gif")},
      {"ProfileManagerIcon", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/profileman.gif")},
   };
}
