/*
 * Supplies Simplified Chinese text for the element GUI; getBundle chooses it for zh_CN, and a zh
 * locale with another country, such as zh_TW, is served by its own class instead of this one.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import java.util.ListResourceBundle;

public class SWDElementNLSResources_zh_CN extends ListResourceBundle
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

  public Object[][] getContents() {
    return contents;
  }
  /**
   * Rows are looked up by key, so the order here and the comment markers around the delta install
   * rows do not change what getString returns.
   */
  static final Object[][] contents = {

  		{"SWD Elements", "Software Distribution 元素"},

    	{"Name", "名称"},
    	{"Desired state", "期望状态"},
		{"Noname", "未命名"},

    	{"Elements", "元素"},
    	{"Type", "类型"},
    	{"Dependencies", "相关性"},
    	{"Add", "添加"},
    	{"Remove", "除去"},
    	{"Properties", "属性"},
    	{"List", "列表"},

    	// errors
    	{"0164", "2元素在列表中已存在。"},
        // Delta Install
        {"0170", "2基本软件包和增量软件包不能相同"},
		{"Software Package List", "软件包列表"},
        {"Profile Manager", "概要文件管理器"},
        {"Software Package Name", "软件包名称"},
        {"Built", "构建"},
        {"DeltaInstall", "增量安装"},
        {"BasePackage", "基本软件包"},
        {"ByteLevelDiffer", "字节级增量安装"},
		{"MulticastManagement", "多点广播管理"},
		{"EnabledMulticast", "启用多点广播"},
		{"RetryUnicast", "重试单点广播"},
		{"Options", "分发选项"},
		{"StopOnFailure", "发生故障时停止"},
        // End Delta Install
  };

}
