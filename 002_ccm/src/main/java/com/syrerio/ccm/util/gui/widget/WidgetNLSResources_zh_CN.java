/*
 * Supplies Simplified Chinese widget text. ResourceBundle.getBundle picks it by the country CN,
 * and keys absent here are resolved through the parent bundle.
 */
package com.syrerio.ccm.util.gui.widget;

import java.util.ListResourceBundle;

public class WidgetNLSResources_zh_CN extends ListResourceBundle
	{
	public static final String	bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

public Object[][] getContents()
	{
	return contents;
	}
	
/**
 * Each day value here is a three-character full weekday name, longer than in the other bundles.
 * The codes are ordered Sunday to Saturday.
 */
static final Object[][] contents = {
	{"ConfigurationTitle", "更新缺省路径"},
	{"DefaultFilePath", "缺省文件路径"},
	{"9111", "1指定的路径不存在，或不是目录；\n它不能保存在配置文件中。"},
	{"SU", "星期日"},
	{"MO", "星期一"},
	{"TU", "星期二"},
	{"WE", "星期三"},
	{"TH", "星期四"},
	{"FR", "星期五"},
	{"SA", "星期六"}
};
}
