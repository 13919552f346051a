/*
 * Italian-locale list resource bundle that supplies four key-to-label rows. getBundle selects it
 * by the _it class-name suffix.
 */
package com.syrerio.ccm.policy.apmSync;

import java.util.ListResourceBundle;

public class ApmNLSResources_it extends ListResourceBundle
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
	{"APM Overwrite", "Sostituisci piano delle attivit\u00e0"},
	{"APM Import", "Importa piano delle attivit\u00e0"},
        {"APM Submit", "Inoltra piano delle attivit\u00e0"},
        {"Delete after submission", "Cancella piano delle attivit\u00e0 dopo l'inoltro"}
  };

}
