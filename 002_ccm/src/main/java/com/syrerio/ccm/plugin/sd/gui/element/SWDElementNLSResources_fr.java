/*
 * Supplies French text for the element GUI through the standard ListResourceBundle lookup: the
 * table from getContents becomes a key-to-value map, so getString on the key Remove yields
 * Supprimer.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import java.util.ListResourceBundle;

public class SWDElementNLSResources_fr extends ListResourceBundle
{
  /**
   * Public license notice kept as a constant on the class; it is not in the contents table, so
   * getString can never return it as a resource.
   */
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

  public Object[][] getContents() {
    return contents;
  }
  /**
   * The first row shares a line with the opening brace; position in the array does not affect
   * lookup, which is by key only, and a repeated key would keep the later row.
   */
  static final Object[][] contents = {{"SWD Elements", "Elément de Software Distribution" },

    	{"Name", "Nom" },
    	{"Desired state", "Etat requis" },
		{"Noname", "Sans nom"},

    	{"Elements", "Eléments"},
    	{"Type", "Type" },
    	{"Dependencies", "Dépendances"},
    	{"Add", "Ajouter"},
    	{"Remove", "Supprimer"},
    	{"Properties", "Propriétés"},
    	{"List", "Liste"},

    	// errors
    	{"0164", "2Cet élément figure déjà dans la liste."},
        // Delta Install
        {"0170", "2Le progiciel de base et le progiciel delta doivent être différents."},
		{"Software Package List", "Liste des progiciels"},
        {"Profile Manager", "gestionnaire de profil"},
        {"Software Package Name", "Nom du progiciel"},
        {"Built", "Assemblé"},
        {"DeltaInstall", "Installation delta"},
        {"BasePackage", "Progiciel de base"},
        {"ByteLevelDiffer", "Différenciation au niveau de l'octet"},
		{"MulticastManagement", "Gestion multidiffusion"},
		{"EnabledMulticast", "Activation de la multidiffusion"},
		{"RetryUnicast", "Reprise en monodiffusion"},
		{"Options", "Options de distribution"},
		{"StopOnFailure", "Arrêt sur incident"},
        // End Delta Install
  };

}
