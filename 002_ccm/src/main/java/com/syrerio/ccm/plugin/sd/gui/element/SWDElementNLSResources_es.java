/*
 * Supplies Spanish text for the element GUI; getBundle selects this class for a locale whose
 * language is es, so es_MX also lands here unless a more specific bundle exists, because the
 * country is dropped from the candidate names.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import java.util.ListResourceBundle;

public class SWDElementNLSResources_es extends ListResourceBundle
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

  /**
   * Returns the static table itself rather than a new array; ListResourceBundle reads it when it
   * first builds its key lookup.
   */
  public Object[][] getContents() {
    return contents;
  }
  /**
   * Keys must match the ones used in the other language tables, since a key spelled differently
   * here is simply not found and lookup falls through to the parent bundle.
   */
  static final Object[][] contents = {

  	{"SWD Elements", "Elemento de Software Distribution"},

    	{"Name", "Nombre"},
    	{"Desired state", "Estado deseado"},
		{"Noname", "Anónimo"},

    	{"Elements", "Elementos"},
    	{"Type", "Tipo"},
    	{"Dependencies", "Dependencias"},
    	{"Add", "Agregar"},
    	{"Remove", "Eliminar"},
    	{"Properties", "Propiedades"},
    	{"List", "Lista"},

    	// errors
    	{"0164", "2El elemento ya está en la lista."},
        // Delta Install
        {"0170", "2El paquete básico y el paquete incremental no pueden ser el mismo"},
		{"Software Package List", "Lista de paquetes de software"},
        {"Profile Manager", "Gestor de perfiles"},
        {"Software Package Name", "Nombre de paquete de software"},
        {"Built", "Construido"},
        {"DeltaInstall", "Instalación incremental"},
        {"BasePackage", "Paquete básico"},
        {"ByteLevelDiffer", "Diferenciación a nivel de byte"},
		{"MulticastManagement", "Gestión de difusión múltiple"},
		{"EnabledMulticast", "Habilitar difusión múltiple "},
		{"RetryUnicast", "Reintentar difusión única "},
		{"Options", "Opciones de distribución"},
		{"StopOnFailure", "Detener en caso de anomalía"},
        // End Delta Install
  };

}
