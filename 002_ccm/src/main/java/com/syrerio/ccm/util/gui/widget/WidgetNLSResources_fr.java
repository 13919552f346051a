/*
 * Supplies French widget text to ResourceBundle.getBundle for French locales. Keys that are absent
 * here are resolved through the parent bundle.
 */
package com.syrerio.ccm.util.gui.widget;

import java.util.ListResourceBundle;

public class WidgetNLSResources_fr extends ListResourceBundle
	{
	public static final String	bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

public Object[][] getContents()
	{
	return contents;
	}
	
/**
 * getString returns the message with its apostrophes still doubled, as stored. They become single
 * quotes only if a caller formats the text with MessageFormat. The day codes run Sunday to
 * Saturday.
 */
static final Object[][] contents = {
	{"ConfigurationTitle", "Mise à jour du chemin par défaut"},
	{"DefaultFilePath", "Chemin de fichier par défaut"},
	{"9111", "1Le chemin spécifié n''existe pas ou n''est pas un répertoire ; \n il ne peut pas être sauvegardé dans le fichier de configuration."},
	{"SU", "DI"},
	{"MO", "LU"},
	{"TU", "MA"},
	{"WE", "ME"},
	{"TH", "JE"},
	{"FR", "VE"},
	{"SA", "SA"}
};
}
