/*
 * Supplies the calendar and clock button icons as Spanish-locale bundle objects, which callers
 * fetch with getObject instead of getString.
 */
package com.syrerio.ccm.util.gui.widget;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

public class WidgetResources_es extends ListResourceBundle
	{
	public static final String	bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

public Object[][] getContents()
	{
	return contents;
	}
	
/**
 * Tool.loadImageIcon runs once, during static initialization. The image paths match those in every
 * other locale's resource class, so these icons do not vary with language.
 */
static final Object[][] contents = {
	{"ButtonIconCalendar", Tool.loadImageIcon("/com/syrerio/ccm/util/gui/widget/images/calendar_t.gif")},
	{"ButtonIconClock", Tool.loadImageIcon("/com/syrerio/ccm/util/gui/widget/images/clock_t.gif")}
};
}
