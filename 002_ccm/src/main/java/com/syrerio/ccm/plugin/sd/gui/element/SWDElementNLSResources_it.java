/*
 * Supplies Italian text for the element GUI; getBundle picks it for an it locale such as it_IT or
 * it_CH, and getString then returns, for example, Elenco for the key List.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import java.util.ListResourceBundle;

public class SWDElementNLSResources_it extends ListResourceBundle
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

  /**
   * getContents is the one method ListResourceBundle requires; it hands back the static table,
   * whose rows must each hold a non-null key and value or building the lookup throws
   * NullPointerException.
   */
  public Object[][] getContents() {
    return contents;
  }
  /**
   * Error codes 0164 and 0170 are looked up by their digit strings, not by English text, and their
   * values keep a leading 2 in front of the Italian message.
   */
  static final Object[][] contents = {

		{"SWD Elements", "Elemento di Software Distribution"},

    	{"Name", "Nome"},
    	{"Desired state", "Stato desiderato" },
		{"Noname", "Nessun nome"},

    	{"Elements", "Elementi"},
    	{"Type", "Tipo"},
    	{"Dependencies", "Dipendenze"},
    	{"Add", "Aggiungi"},
    	{"Remove", "Rimuovi"},
    	{"Properties", "Proprietà"},
    	{"List", "Elenco"},

		// errors
		{"0164", "2Elemento già presente nell'elenco."},
		// Delta Install
		{"0170", "2Pacchetto di base e pacchetto delta non possono essere gli stessi"},
		{"Software Package List", "Elenco pacchetti software"},
		{"Profile Manager", "Gestore profili"},
		{"Software Package Name", "Nome pacchetto software"},
		{"Built", "Composto"},
		{"DeltaInstall", "Installazione del delta"},
		{"BasePackage", "Pacchetto base"},
		{"ByteLevelDiffer", "Differenziazione a livello byte"},
		{"MulticastManagement", "Gestione multicast"},
		{"EnabledMulticast", "Abilita multicast"},
		{"RetryUnicast", "Riprova unicast"},
		{"Options", "Opzioni della distribuzione"},
		{"StopOnFailure", "Arresta all'errore"},
		// End Delta Install

  };

}
