/*
 * Supplies Japanese text for the element GUI; a ja or ja_JP locale resolves to this class, whose
 * getContents table becomes the lookup used by getString.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import java.util.ListResourceBundle;

public class SWDElementNLSResources_ja extends ListResourceBundle
{
  /**
   * License notice constant, kept apart from the lookup table.
   */
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

  public Object[][] getContents() {
    return contents;
  }
  /**
   * Values hold Japanese characters directly in the source, so the file must be compiled with the
   * encoding it was saved in or these strings come out garbled at run time.
   */
  static final Object[][] contents = {

		{"SWD Elements", "Software Distribution エレメント"},

    	{"Name", "名前"},
    	{"Desired state", "本来あるべき状態" },
    	{"Noname", "名前なし"},

    	{"Elements", "エレメント"},
    	{"Type", "タイプ"},
    	{"Dependencies", "依存関係"},
    	{"Add", "追加"},
    	{"Remove", "除去"},
    	{"Properties", "プロパティー"},
    	{"List", "リスト"},

    	// errors
    	{"0164", "2エレメントは既にリストにあります。"},
    	{"0170", "2基本パッケージとデルタ・パッケージを同じにすることはできません"},
    	{"Software Package List", "ソフトウェア・パッケージ・リスト"},
    	{"Profile Manager", "プロファイル・マネージャー"},
    	{"Software Package Name", "ソフトウェア・パッケージ名"},
    	{"Built", "ビルド"},
    	{"DeltaInstall", "デルタ・インストール"},
    	{"BasePackage", "基本パッケージ"},
    	{"ByteLevelDiffer", "バイト・レベル差異"},
		{"MulticastManagement", "マルチキャスト管理"},
		{"EnabledMulticast", "マルチキャストの使用可能化"},
		{"RetryUnicast", "ユニキャストの再試行"},
		{"Options", "配布オプション"},
		{"StopOnFailure", "障害による停止"},
        // End Delta Install
  };

}
