/*
 * Supplies Korean widget text to ResourceBundle.getBundle for Korean locales. ListResourceBundle
 * builds its lookup from this table once.
 */
package com.syrerio.ccm.util.gui.widget;

import java.util.ListResourceBundle;

public class WidgetNLSResources_ko extends ListResourceBundle
	{
	public static final String	bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

public Object[][] getContents()
	{
	return contents;
	}
	
/**
 * Each day code maps to one character, from Sunday to Saturday. A null value in any row would make
 * the first lookup throw NullPointerException.
 */
static final Object[][] contents = {
	{"ConfigurationTitle", "기본 경로 갱신"},
	{"DefaultFilePath", "기본 파일 경로"},
	{"9111", "1지정한 경로가 없거나 디렉토리가 아닙니다. \n 구성 파일에 저장할 수 없습니다."},
	{"SU", "일"},
	{"MO", "월"},
	{"TU", "화"},
	{"WE", "수"},
	{"TH", "목"},
	{"FR", "금"},
	{"SA", "토"}
};
}
