/*
 * Supplies German widget text to ResourceBundle.getBundle, which picks this class for German
 * locales and looks up keys missing here in the parent bundle.
 */
package com.syrerio.ccm.util.gui.widget;

import java.util.ListResourceBundle;

public class WidgetNLSResources_de extends ListResourceBundle
	{
	public static final String	bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

public Object[][] getContents()
	{
	return contents;
	}
	
/**
 * Key and value pairs, with day codes ordered Sunday to Saturday. ListResourceBundle builds its
 * lookup from this array on first use, so a null key or value throws NullPointerException there,
 * and a repeated key keeps the later value.
 */
static final Object[][] contents = {
	{"ConfigurationTitle", "Standardpfad aktualisieren"},
	{"DefaultFilePath", "Standarddateipfad"},
	{"9111", "1Der angegebene Pfad ist nicht vorhanden, oder er ist kein Verzeichnis; \n er kann daher nicht in der Konfigurationsdatei gespeichert werden."},
	{"SU", "SO"},
	{"MO", "MO"},
	{"TU", "DI"},
	{"WE", "MI"},
	{"TH", "DO"},
	{"FR", "FR"},
	{"SA", "SA"}
};
}
