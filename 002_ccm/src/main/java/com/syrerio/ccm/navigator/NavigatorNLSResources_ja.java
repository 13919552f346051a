/*
 * Japanese text for the navigator's labels, looked up by English key through ListResourceBundle
 * when the locale is Japanese.
 */
package com.syrerio.ccm.navigator;

import java.util.ListResourceBundle;

public class NavigatorNLSResources_ja extends ListResourceBundle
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
    * Values are plain Strings, so callers read them with getString; each English key must stay
    * identical to what callers pass.
    */
   static final Object[][] contents =
   {
	  {"Software Package List", "ソフトウェア・パッケージ・リスト"},
      {"Profile Manager", "プロファイル・マネージャー"},
	  {"Software Package Name", "ソフトウェア・パッケージ名"},
      {"Add", "追加"},
      {"Remove", "除去"},
   };
}
