/*
 * French-locale list resource bundle: a fixed table of four phrase keys and their translated
 * labels, which ResourceBundle reads through getContents.
 */
package com.syrerio.ccm.policy.apmSync;

import java.util.ListResourceBundle;

public class ApmNLSResources_fr extends ListResourceBundle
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
   * The apostrophes in these values are plain characters. They would matter only if a caller later
   * passes the text through MessageFormat, where a single quote starts a quoted section.
   */
  static final Object[][] contents = {    
	{"APM Overwrite", "Remplacement du plan d'activit\u00e9s"},
	 {"APM Import", "Importation du plan d'activit\u00e9s"},
         {"APM Submit", "Soumission du plan d'activit\u00e9s"},
         {"Delete after submission", "Suppression du plan d'activit\u00e9s apr\u00e8s soumission"}
  };

}
