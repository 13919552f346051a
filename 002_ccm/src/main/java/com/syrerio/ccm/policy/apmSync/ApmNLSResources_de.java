/*
 * German-locale list resource bundle that maps four English phrase keys to translated label
 * strings. ResourceBundle fetches them by key after reading getContents.
 */
package com.syrerio.ccm.policy.apmSync;

import java.util.ListResourceBundle;

public class ApmNLSResources_de extends ListResourceBundle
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

  static final Object[][] contents = {    
	{"APM Overwrite", "Aktivit\u00e4tenplan \u00fcberschreiben"},
	 {"APM Import", "Aktivit\u00e4tenplan importieren"},
         {"APM Submit", "Aktivit\u00e4tenplan \u00fcbergeben"},
	 {"Delete after submission", "Aktivit\u00e4tenplan nach \u00dcbergabe l\u00f6schen"},
  };

}
