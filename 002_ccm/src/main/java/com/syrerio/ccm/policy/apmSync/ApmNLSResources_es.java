/*
 * Spanish-locale list resource bundle returning four rows, each an English phrase key paired with
 * its translated label text, for ResourceBundle lookups.
 */
package com.syrerio.ccm.policy.apmSync;

import java.util.ListResourceBundle;

public class ApmNLSResources_es extends ListResourceBundle
{
	public static final String bin_copyright =
        "\n\nLicensed Materials - Property of IBM " +
        "\n5724-C06 " +
        "\n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. " +
        "\nUS Government Users Restricted Rights - Use, duplication or " +
        "\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

  public Object[][] getContents() {
     return contents;
  }
  
  /**
   * Keys must match, character for character and including spaces, the strings callers pass to
   * getString; a mismatch finds nothing in this table.
   */
  static final Object[][] contents = {    
	{"APM Overwrite", "Sobregrabar plan de actividades"},
	 {"APM Import", "Importar plan de actividades"},
         {"APM Submit", "Enviar plan de actividades"},
         {"Delete after submission", "Suprimir plan de actividades despu\u00e9s de enviarlo"}
  };

}
