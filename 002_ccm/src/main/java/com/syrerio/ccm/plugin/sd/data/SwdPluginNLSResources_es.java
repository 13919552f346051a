/*
 * Supplies Spanish texts for the Software Distribution plug-in in the form ListResourceBundle
 * expects. getBundle selects the class for the _es locale, getContents supplies the key/value
 * pairs, and keys not listed here go to any parent bundle.
 */
package com.syrerio.ccm.plugin.sd.data;

import java.util.ListResourceBundle;

public class SwdPluginNLSResources_es extends ListResourceBundle {
/**
 * Kept outside contents, so getString cannot return it.
 */
public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme \n5724-C06 \n(C)Copyright Acme Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";
  /**
   * Returns the static table itself each time it is called, not a fresh array.
   */
  public Object[][] getContents()
  {
    return contents;
  }
  /**
   * Uses the same ids as the German table, each value opening with a digit ahead of the text. 0302
   * fills {0} to {6} in index order; with MessageFormat, any argument not passed shows up as its
   * literal marker, such as {6}. Array order plays no part in lookup, so 9309 and 9310 can sit
   * among the 03xx ids.
   */
  static final Object[][] contents = 
    {
      {"0301",  "2La dependencia de exrequisito {0} asociada al elemento {1} ya est\u00e1 instalada en el destino {2} con el estado actual: {3}"},
      {"0302",  "2La dependencia de prerrequisito {0} asociada al elemento {1} no tiene el estado necesario {2} en el destino {3}\n el estado actual {4} en el destino {5} es {6}" },
      {"9309", "1El paquete de software {0} no existe."},
      {"9310", "1La operaci\u00f3n solicitada en el paquete de software {0} no puede realizarse porque\n el destino {1} no existe"},
      {"0309", "2El paquete base {0} asociado con el elemento {1} no est\u00e1 instalado correctamente en el destino {2}." },
      {"0304", "1Se ha producido un error al comprobar el paquete {0}: no se ha instalado Inventory"},
      {"0305", "1Se ha producido un error al comprobar el paquete {0}: anomal\u00eda general al acceder a la base de datos de Inventory."},
      {"0306", "1Se ha producido un error al comprobar el paquete {0} en el destino {1}: error interno; par\u00e1metros de entrada err\u00f3neos." },
      {"0307", "1Se ha producido un error al comprobar el paquete {0} en el destino {1}" },
      {"0308", "1Entrada no encontrada para el destino {0} en la base de datos de Inventory; no se explora el destino." },
      {"CheckOnTarget", "\nDestino:\t{0}\n"},
      {"Separator", "\n**********************************************\n"},
      {"com.syrerio.ccm.plugin.sd.data.SWDElement", "Elemento de Software Distribution" },
      {"com.syrerio.ccm.plugin.sd.data.SWDExReq", "Exrequisito de Software Distribution" },
      {"com.syrerio.ccm.plugin.sd.data.SWDPreReq", "Prerrequisito de Software Distribution" },
      {"com.syrerio.ccm.plugin.sd.data.SWDCoReq", "Correquisito de Software Distribution"}
    };
}
