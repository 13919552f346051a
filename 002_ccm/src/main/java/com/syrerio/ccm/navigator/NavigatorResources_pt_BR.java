/*
 * Icon bundle selected for the Brazilian Portuguese locale pt_BR, holding the navigator's two
 * icons under fixed English keys.
 */
package com.syrerio.ccm.navigator;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

public class NavigatorResources_pt_BR extends ListResourceBundle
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
    * The keys are what callers pass to getObject and must match exactly, case included; the image
    * paths do not vary by locale.
    */
   static final Object[][] contents =
   {
      {"SWDIcon", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/SPE_t.gif")},
  	  {"ProfileManagerIcon", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/profileman.gif")},
   };
}
