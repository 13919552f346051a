/*
 * Supplies Italian texts for the Software Distribution plug-in through ListResourceBundle.
 * getBundle matches this class to the _it locale, getContents hands over the key/value pairs, and
 * keys not found here are searched for in any parent bundle.
 */
package com.syrerio.ccm.plugin.sd.data;

import java.util.ListResourceBundle;

public class SwdPluginNLSResources_it extends ListResourceBundle {
/**
 * A static constant outside contents, so bundle lookups never return it.
 */
public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme \n5724-C06 \n(C)Copyright Acme Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";
  /**
   * Returns the same static table on every call rather than building a new one.
   */
  public Object[][] getContents()
  {
    return contents;
  }
  /**
   * Doubled apostrophes, as in "all''elemento {1}", print as one apostrophe under MessageFormat. A
   * single ' would open a quoted span and leave the following {n} markers unreplaced. Values for
   * numeric ids start with a digit before the text. CheckOnTarget puts the target name after a tab
   * on its own line, and Separator frames output with rows of asterisks.
   */
  static final Object[][] contents = 
    {
      {"0301",  "2La dipendenza dell''ex requisito {0} associata all''elemento {1} \u00e8 gi\u00e0 installata nella destinazione {2} con lo stato attuale: {3}"},
      {"0302",  "2La dipendenza del prerequisito {0} associata all''elemento {1} non \u00e8 nello stato richiesto {2} sulla destinazione {3}\n lo stato attuale {4} sulla destinazione {5} \u00e8 {6}" },
      {"9309", "1Il pacchetto software {0} non esiste."},
      {"9310", "1L''operazione richiesta nel pacchetto software {0} non pu\u00f2 essere effettuata poich\u00e9\n la destinazione {1} non esiste"},
      {"0309", "2Il pacchetto di base {0} associato all''elemento {1} non \u00e8 stato correttamente installato sulla destinazione {2}." },
      {"0304", "1Si \u00e8 verificato un errore durante il controllo del pacchetto {0} : l''Inventory non \u00e8 stato installato"},
      {"0305", "1Si \u00e8 verificato un errore durante il controllo del pacchetto {0} : si \u00e8 verificato un errore generale durante l''accesso al database Inventory."},
      {"0306", "1Si \u00e8 verificato un errore durante il controllo del pacchetto {0} sulla destinazione {1}: errore interno; parametri di input errati." },
      {"0307", "1Si \u00e8 verificato un errore durante il controllo del pacchetto {0} sulla destinazione {1}" },
      {"0308", "1Voce non trovata per la destinazione {0} all''interno del database Inventory: non \u00e8 stata effettuata la scansione della destinazione." },
      {"CheckOnTarget", "\nDestinazione:\t{0}\n"},
      {"Separator", "\n**********************************************\n"},
      {"com.syrerio.ccm.plugin.sd.data.SWDElement", "Elemento di Software Distribution" },
      {"com.syrerio.ccm.plugin.sd.data.SWDExReq", "Requisito esterno Software Distribution" },
      {"com.syrerio.ccm.plugin.sd.data.SWDPreReq", "Prerequisito Software Distribution" },
      {"com.syrerio.ccm.plugin.sd.data.SWDCoReq", "Corequisito Software Distribution" }
    };
}
