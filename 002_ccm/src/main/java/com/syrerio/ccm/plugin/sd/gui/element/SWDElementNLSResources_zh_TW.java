/*
 * Supplies Traditional Chinese text for the element GUI; getBundle picks it for zh_TW, and
 * getString then maps each English key or error code in the table to its value.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import java.util.ListResourceBundle;

public class SWDElementNLSResources_zh_TW extends ListResourceBundle
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

  public Object[][] getContents() {
    return contents;
  }
  /**
   * Some values, such as the one for Add, end in a space that getString keeps; the error codes
   * 0164 and 0170 again carry a leading 2 ahead of the text.
   */
  static final Object[][] contents = {
    {"SWD Elements", "Software Distribution 元素" },

    	{"Name", "名稱" },
    	{"Desired state", "希望的狀態" },
		{"Noname", "無名稱"},

    	{"Elements", "元素" },
    	{"Type", "類型" },
    	{"Dependencies", "相依關係"},
    	{"Add", "新增 "},
    	{"Remove", "移除"},
    	{"Properties", "內容" },
    	{"List", "清單"},

    	// errors
    	{"0164", "2元素已在清單中。"},
		// Delta Install
		{"0170", "2基礎套件和差異套件不能是相同的" },
		{"Software Package List", "軟體套件清單" },
		{"Profile Manager", "設定檔管理程式" },
		{"Software Package Name", "軟體套件名稱" },
		{"Built", "建立" },
		{"DeltaInstall", "差異處安裝" },
		{"BasePackage", "基礎套件" },
		{"ByteLevelDiffer", "位元組層次差異分析" },
		{"MulticastManagement", "多點播送管理" },
		{"EnabledMulticast", "啟用多點播送" },
		{"RetryUnicast", "重試單點播送" },
		{"Options", "配送選項" },
		{"StopOnFailure", "失敗時停止" },
		// End Delta Install

  };

}
