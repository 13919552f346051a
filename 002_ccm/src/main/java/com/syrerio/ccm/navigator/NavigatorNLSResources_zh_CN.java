/*
 * Simplified Chinese labels for the navigator, chosen by the zh_CN locale and keyed by the English
 * label text.
 */
package com.syrerio.ccm.navigator;

import java.util.ListResourceBundle;

public class NavigatorNLSResources_zh_CN extends ListResourceBundle
{
   // copyright message
   public static final String bin_copyright =
           "\n\nLicensed Materials - Property of Acme Software \n5724-C06 " +
           "\n(C)Copyright Acme Software 2000, 2002 All Rights Reserved. " +
           "\nUS Government Users Restricted Rights - Use, duplication or " +
           "\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

   /**
    * Exposes the static pair table; because it is built in a static initializer, it exists before
    * any bundle instance is created.
    */
   public Object[][] getContents()
   {
      return contents;
   }

   static final Object[][] contents =
   {
	  {"Software Package List", "软件包列表"},
      {"Profile Manager", "概要文件管理器"},
	  {"Software Package Name", "软件包名称"},
      {"Add", "添加"},
      {"Remove", "除去"},
   };
}
