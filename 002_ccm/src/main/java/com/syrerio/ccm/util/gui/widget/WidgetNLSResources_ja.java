/*
 * Supplies Japanese widget text to ResourceBundle.getBundle for Japanese locales. Keys that are
 * absent here are resolved through the parent bundle.
 */
package com.syrerio.ccm.util.gui.widget;

import java.util.ListResourceBundle;

public class WidgetNLSResources_ja extends ListResourceBundle
	{
	public static final String	bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

public Object[][] getContents()
	{
	return contents;
	}
	
/**
 * Each day code maps to a single character instead of the two letters used by the Latin-script
 * bundles. The codes are ordered Sunday to Saturday, and the message keeps its newline.
 */
static final Object[][] contents = {
	{"ConfigurationTitle", "デフォルト・パスの更新"},
	{"DefaultFilePath", "デフォルト・ファイル・パス"},
	{"9111", "1指定されたパスが存在しないか、またはディレクトリーでないため、\n構成ファイルに保管できません。"},
	{"SU", "日"},
	{"MO", "月"},
	{"TU", "火"},
	{"WE", "水"},
	{"TH", "木"},
	{"FR", "金"},
	{"SA", "土"}
};
}
