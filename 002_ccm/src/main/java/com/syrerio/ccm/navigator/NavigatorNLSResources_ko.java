/*
 * Korean counterpart of the navigator label bundle: each English key yields its Korean translation
 * for the ko locale.
 */
package com.syrerio.ccm.navigator;

import java.util.ListResourceBundle;

public class NavigatorNLSResources_ko extends ListResourceBundle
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
    * Changing a key here without changing its callers breaks that lookup, which then fails with
    * MissingResourceException or falls back to a parent bundle.
    */
   static final Object[][] contents =
   {
	  {"Software Package List", "소프트웨어 패키지 목록"},
      {"Profile Manager", "프로파일 매니저"},
	  {"Software Package Name", "소프트웨어 패키지 이름"},
      {"Add", "추가"},
      {"Remove", "제거"},
   };
}
