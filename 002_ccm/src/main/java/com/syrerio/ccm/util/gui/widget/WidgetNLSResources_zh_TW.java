/*
 * Supplies Traditional Chinese widget text. ResourceBundle.getBundle chooses it by the country TW,
 * which separates it from the zh_CN bundle.
 */
package com.syrerio.ccm.util.gui.widget;

import java.util.ListResourceBundle;

public class WidgetNLSResources_zh_TW extends ListResourceBundle
	{
	public static final String	bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

public Object[][] getContents()
	{
	return contents;
	}
	
/**
 * The day values are single characters, Sunday first. The message's newline splits it into two
 * lines.
 */
static final Object[][] contents = {
	{"ConfigurationTitle", "更新預設路徑"},
	{"DefaultFilePath", "預設檔案路徑"},
	{"9111", "1指定的路徑不存在或它不是一個目錄；\n無法將它儲存於配置檔中。"},
	{"SU", "日"},
	{"MO", "一"},
	{"TU", "二"},
	{"WE", "三"},
	{"TH", "四"},
	{"FR", "五"},
	{"SA", "六"}
};
}
