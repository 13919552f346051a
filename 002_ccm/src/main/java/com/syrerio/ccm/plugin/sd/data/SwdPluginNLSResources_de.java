/*
 * Supplies German texts for the Software Distribution plug-in. ResourceBundle.getBundle picks this
 * class for the _de locale, ListResourceBundle calls getContents to load its key/value pairs, and
 * keys missing here fall through to any parent bundle.
 */
package com.syrerio.ccm.plugin.sd.data;

import java.util.ListResourceBundle;

public class SwdPluginNLSResources_de extends ListResourceBundle {
/**
 * A static field rather than an entry in contents, so no bundle lookup returns it.
 */
public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme \n5724-C06 \n(C)Copyright Acme Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";
  /**
   * Hands back the same static table on every call; a null key or value in it makes
   * ListResourceBundle throw NullPointerException.
   */
  public Object[][] getContents()
  {
    return contents;
  }
  /**
   * Values for numeric ids start with a digit before the text, and {n} picks the caller's argument
   * by index. So 0302 still takes seven arguments, {0} to {6}, although the German sentence puts
   * {3} before {2}. The last four keys are fully qualified class names mapped to display labels.
   */
  static final Object[][] contents = 
    {
      {"0301",  "2Die ausschlie\u00dfende Abh\u00e4ngigkeit {0}, die mit dem Element {1} verbunden ist, ist bereits auf dem Ziel {2} mit folgendem Status installiert: {3}"},
      {"0302",  "2Die vorausgesetzte Abh\u00e4ngigkeit {0}, die mit dem Element {1} verbunden ist, ist auf dem Ziel {3} nicht im erforderlichen Status {2} installiert. \n Aktueller {4} Status auf Ziel {5} ist {6}. " },
      {"9309", "1Softwarepaket {0} ist nicht vorhanden. "},
      {"9310", "1Die f\u00fcr Softwarepaket {0} angeforderte Operation kann nicht ausgef\u00fchrt werden,\n weil das Ziel {1} nicht vorhanden ist. "},
      {"0309", "2Das Basispaket {0}, das dem Element {1} zugeordnet ist, ist auf dem Ziel {2} nicht ordnungsgem\u00e4\u00df installiert. " },
      {"0304", "1Fehler bei der Pr\u00fcfung von Paket {0}: Inventory ist nicht installiert"},
      {"0305", "1Fehler bei der Pr\u00fcfung von Paket {0}: Allgemeiner Fehler beim Zugriff auf Inventory-Datenbank. "},
      {"0306", "1Fehler bei der Pr\u00fcfung von Paket {0} auf Ziel {1}: Interner Fehler; falsche Eingabeparameter." },
      {"0307", "1Fehler bei der Pr\u00fcfung von Paket {0} auf Ziel {1}" },
      {"0308", "1Eintrag f\u00fcr Ziel {0} in Inventory-Datenbank nicht gefunden: Ziel wurde nicht durchsucht." },
      {"CheckOnTarget", "\nZiel:\t{0}\n"},
      {"Separator", "\n**********************************************\n"},
      {"com.syrerio.ccm.plugin.sd.data.SWDElement", "Software Distribution-Element" },
      {"com.syrerio.ccm.plugin.sd.data.SWDExReq", "Ausschlussbedingung f\u00fcr Software Distribution" },
      {"com.syrerio.ccm.plugin.sd.data.SWDPreReq", "Voraussetzung f\u00fcr Software Distribution" },
      {"com.syrerio.ccm.plugin.sd.data.SWDCoReq", "Nebenbedingung f\u00fcr Software Distribution" }
    };
}
