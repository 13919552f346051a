/*
 * Supplies Italian widget text to ResourceBundle.getBundle for Italian locales. getContents hands
 * ListResourceBundle the same static array on every call.
 */
package com.syrerio.ccm.util.gui.widget;

import java.util.ListResourceBundle;

public class WidgetNLSResources_it extends ListResourceBundle
	{
	public static final String	bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

public Object[][] getContents()
	{
	return contents;
	}
	
/**
 * The leading "1" is part of the stored message, and the newline splits it into two lines. The day
 * codes run Sunday to Saturday, each with a two-letter value.
 */
static final Object[][] contents = {
	{"ConfigurationTitle", "Aggiornamento percorso di default"},
	{"DefaultFilePath", "Percorso file di default"},
	{"9111", "1Il percorso specificato non esiste o non è una directory:\n impossibile salvarlo nel file di configurazione."},
	{"SU", "DO"},
	{"MO", "LU"},
	{"TU", "MA"},
	{"WE", "ME"},
	{"TH", "GI"},
	{"FR", "VE"},
	{"SA", "SA"}
};
}
