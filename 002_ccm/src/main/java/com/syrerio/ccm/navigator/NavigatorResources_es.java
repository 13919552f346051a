/*
 * Icon bundle for the Spanish locale, pairing the keys SWDIcon and ProfileManagerIcon with images
 * loaded through Tool.
 */
package com.syrerio.ccm.navigator;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

public class NavigatorResources_es extends ListResourceBundle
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
    * The values are not Strings, so callers must fetch them with getObject; getString on these
    * keys would throw ClassCastException.
    */
   static final Object[][] contents =
   {
      {"SWDIcon", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/SPE_t.gif")},
 	  {"ProfileManagerIcon", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/profileman.gif")},
   };
}
