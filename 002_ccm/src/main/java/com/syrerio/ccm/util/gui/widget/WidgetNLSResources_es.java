/*
 * Supplies Spanish widget text to ResourceBundle.getBundle for Spanish locales. ListResourceBundle
 * reads the array returned by getContents once, when it builds its key lookup.
 */
package com.syrerio.ccm.util.gui.widget;

import java.util.ListResourceBundle;

public class WidgetNLSResources_es extends ListResourceBundle
	{
	public static final String	bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

public Object[][] getContents()
	{
	return contents;
	}
	
/**
 * The comma after the last row is legal Java and adds no entry. The day codes run Sunday to
 * Saturday, and the message's embedded newline splits it into two lines.
 */
static final Object[][] contents = {
	{"ConfigurationTitle", "Actualizar ruta predeterminada"},
	{"DefaultFilePath", "Ruta de archivo predeterminada"},
	{"9111", "1La ruta especificada no existe o no es un directorio; \n no se puede guardar en el archivo de configuración."},
	{"SU", "DO"},
	{"MO", "LU"},
	{"TU", "MA"},
	{"WE", "MI"},
	{"TH", "JU"},
	{"FR", "VI"},
	{"SA", "SÁ"},
};
}
