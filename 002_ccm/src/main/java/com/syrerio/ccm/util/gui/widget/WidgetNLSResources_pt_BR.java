/*
 * Supplies Brazilian Portuguese widget text. ResourceBundle.getBundle selects it only when the
 * locale's language is pt and its country is BR, so other Portuguese locales fall through to other
 * bundles.
 */
package com.syrerio.ccm.util.gui.widget;

import java.util.ListResourceBundle;

public class WidgetNLSResources_pt_BR extends ListResourceBundle
	{
	public static final String	bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

public Object[][] getContents()
	{
	return contents;
	}
	
/**
 * The day codes run Sunday to Saturday, each with a two-letter value. The leading "1" of the
 * message is stored text, and the newline splits the message into two lines.
 */
static final Object[][] contents = {
	{"ConfigurationTitle", "Atualizar Caminho Padrão"},
	{"DefaultFilePath", "Caminho do Arquivo Padrão"},
	{"9111", "1O caminho especificado não existe ou não é um diretório; \n ele não pode ser salvo no arquivo de configuração."},
	{"SU", "DO"},
	{"MO", "SE"},
	{"TU", "TE"},
	{"WE", "QA"},
	{"TH", "QI"},
	{"FR", "SX"},
	{"SA", "SA"}
};
}
