/*
 * Supplies Brazilian Portuguese text for the element GUI; because the class name carries both
 * language and country, getBundle uses it for pt_BR, while a plain pt or a pt_PT locale does not
 * reach it and falls back to a less specific bundle.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import java.util.ListResourceBundle;

public class SWDElementNLSResources_pt_BR extends ListResourceBundle
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

  public Object[][] getContents() {
    return contents;
  }
  /**
   * Some values end with a trailing space, for example the one for Type; getString returns them
   * exactly as written, so the space is kept in the returned string.
   */
  static final Object[][] contents = {

  	 {"SWD Elements", "Elemento do Software Distribution"},

        	{"Name", "Nome"},
    		{"Desired state", "Estado desejado"},
    		{"Noname", "Sem nome"},

    	{"Elements", "Elementos"},
    	{"Type", "Tipo "},
    	{"Dependencies", "Dependências"},
    	{"Add", "Incluir"},
    	{"Remove", "Remover"},
    	{"Properties", "Propriedades"},
    	{"List", "Lista"},

    	// errors
		{"0164", "2O elemento já está na lista."},
		// Delta Install
		{"0170", "2O pacote base e o pacote delta não podem ser iguais"},
		{"Software Package List", "Lista de Pacotes de Software"},
		{"Profile Manager", "Gerenciador de Perfis"},
		{"Software Package Name", "Nome do pacote de software"},
		{"Built", "Construído"},
		{"DeltaInstall", "Instalação do delta"},
		{"BasePackage", "Pacote de base"},
		{"ByteLevelDiffer", "Diferenciação byte a byte"},
		{"MulticastManagement", "Gerenciamento de multicast"},
		{"EnabledMulticast", "Ativar multicast"},
		{"RetryUnicast", "Repetir unicast"},
		{"Options", "Opções de Distribuição"},
		{"StopOnFailure", "Parar em caso de falha"},
		// End Delta Install

  };

}
