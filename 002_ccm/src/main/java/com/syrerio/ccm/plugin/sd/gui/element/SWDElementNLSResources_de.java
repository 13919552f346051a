/*
 * Supplies German text for the element GUI as a ListResourceBundle: ResourceBundle.getBundle calls
 * getContents to build its lookup, then getString maps each English key or message code to the
 * German value. A key absent here falls back to the parent bundle, and a key missing everywhere
 * raises MissingResourceException.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import java.util.ListResourceBundle;

public class SWDElementNLSResources_de extends ListResourceBundle
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

  public Object[][] getContents() {
    return contents;
  }
  /**
   * Each row is a key followed by its value; the values for codes 0164 and 0170 begin with a 2
   * before the text, and getString returns that 2 as part of the string.
   */
  static final Object[][] contents = {

		{"SWD Elements", "Software Distribution-Element"},

    	{"Name", "Name" },
    	{"Desired state", "Gewünschter Status" },
		{"Noname", "Kein Name"},

    	{"Elements", "Elemente"},
    	{"Type", "Art"},
    	{"Dependencies", "Abhängigkeiten"},
    	{"Add", "Hinzufügen"},
    	{"Remove", "Entfernen"},
    	{"Properties", "Eigenschaften"},
    	{"List", "Liste"},

    	// errors
    	{"0164", "2Element ist bereits in der Liste vorhanden."},
        // Delta Install
        {"0170", "2Basispaket und Deltapaket dürfen nicht identisch sein. "},
    	{"Software Package List", "Softwarepaketliste"},
        {"Profile Manager", "Profilmanager"},
        {"Software Package Name", "Softwarepaketname"},
        {"Built", "Erstellt"},
        {"DeltaInstall", "Deltainstallation"},
        {"BasePackage", "Basispaket"},
        {"ByteLevelDiffer", "Differenzierung auf Byte-Ebene"},
		{"MulticastManagement", "Multicast" },
		{"EnabledMulticast", "Multicast aktivieren" },
		{"RetryUnicast", "Unicast wiederholen" },
		{"Options", "Verteilungsoptionen"},
		{"StopOnFailure", "Bei Fehler stoppen" },
        // End Delta Install
  };

}
