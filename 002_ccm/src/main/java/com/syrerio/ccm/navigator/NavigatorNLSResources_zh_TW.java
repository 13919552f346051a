/*
 * Traditional Chinese labels for the navigator, chosen by the zh_TW locale and keyed by the
 * English label text.
 */
package com.syrerio.ccm.navigator;

import java.util.ListResourceBundle;

public class NavigatorNLSResources_zh_TW extends ListResourceBundle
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
    * Every row needs a String key followed by its value; a non-String key would fail with
    * ClassCastException when ListResourceBundle builds its map.
    */
   static final Object[][] contents =
   {
	  {"Software Package List", "軟體套件清單"},
      {"Profile Manager", "設定檔管理程式"},
	  {"Software Package Name", "軟體套件名稱"},
      {"Add", "新增 "},
      {"Remove", "移除"},
   };
}
