/*
 * Brazilian Portuguese list resource bundle that holds four translated labels, one for each
 * English phrase key. getBundle tries it before a plain pt bundle for the pt_BR locale.
 */
package com.syrerio.ccm.policy.apmSync;

import java.util.ListResourceBundle;

public class ApmNLSResources_pt_BR extends ListResourceBundle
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
   * Uneven indentation inside the initializer has no effect; only the order of key then value
   * within each row matters.
   */
  static final Object[][] contents = {    
	{"APM Overwrite", "Sobregravar plano de atividades"},
   {"APM Import", "Importar plano de atividades"},
         {"APM Submit", "Enviar plano de atividades"},
         {"Delete after submission", "Excluir plano de atividades ap\u00f3s submiss\u00e3o"}
  };

}
