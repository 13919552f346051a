package com.syrerio.ccm.navigator.gui.subscriber;

import java.util.ListResourceBundle;

/**
 * The object bundle to deal with Brazilian portuguese locale.
 */
public class SubscriberNLSResources_pt_BR extends ListResourceBundle
{
	/**
	 * Compile-time constant text kept outside contents, so getString never sees it as a key.
	 */
	public static final String bin_copyright = 
			"\n\n" + 
			"Licensed Materials - Property of Example Vendor " + 
			"\n" + 
			"5724-C06 " + 
			"\n" + 
			"(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. " + 
			"\n" + 
			"US Government Users Restricted Rights - Use, duplication or " + 
			"\n" + 
			"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * This method returns the contents in an object array.
     * @return the content of the object bundle.
     */
    public Object[][] getContents()
    {
        // Hands back the one shared static array, which ListResourceBundle turns into its key map
        // on first lookup. Several keys deliberately share a value: "Add" and "Include" both give
        // "Incluir", and "Endpoint" and "Subscriber" both give "Assinante". Because lookup goes
        // from key to value only, these shared values cause no clash. Values under numeric codes
        // keep their leading digit, and the {0} in 0143 and 0149 remains a literal placeholder
        // until the caller formats it.
        return contents;
    }

    /**
     * The content of the object bundle.
     */
    static final Object[][] contents = {
        {"Query Library", "Biblioteca de Consulta"},
        {"QueryDirLibrary", "Biblioteca de Consultas de Diret\u00f3rio"},
        {"There is no result from query!", "A consulta n\u00e3o obteve resultado."},
        {"Get result", "Obter resultado"},
        {"Profile Manager", "Gerenciador de perfis"},
        {"Selected profile manager list", "Lista de gerenciadores de perfis"},
        {"Endpoint Name", "Nome do n\u00f3 de extremidade"},
        {"Interpreter", "Interpretador"},
        {"Gateway", "Gateway"},
        {"TargetList", "Lista de nomes de destino"},
        {"TargetFile", "Arquivo que cont\u00e9m lista de destinos"},
        {"TargetSQL", "Consultas SQL"},
        {"Include", "Incluir"},
        {"Exclude", "Excluir"},
        {"Add", "Incluir"},
        {"Remove", "Remover"},
		{"SelectFile", "Selecionar arquivo"},
        {"Subscriber Name", "Nome do assinante"},
        {"Principal Message", "Selecione o painel do assinante na lista drop-down"},
        {"Properties", "Propriedades"},
        {"Noname", "Sem nome"},
        {"Clear", "Limpar"},
        {"CSV subscriber list", "Lista de assinantes CSV"},
        {"Selected file", "Arquivo selecionado"},
        {"Refresh", "Atualizar"},
        {"TargetListButton", "Lista de destinos"},
        {"Selected endpoint list", "Lista de assinantes do tipo selecionado"},
        {"Endpoint", "Assinante"},
        {"Attributes", "Atributos"},
        {"Selected subscriber list", "Lista de assinantes do tipo selecionado"},
        {"Subscriber", "Assinante"},
        {"9112", "2O arquivo de assinante especificado n\u00e3o existe."},
        {"0142", "1Nenhuma biblioteca de consulta dispon\u00edvel."},
        {"0143", "1Biblioteca de consulta n\u00e3o dispon\u00edvel no TMR conectado: {0}"},
        {"0148", "1Nenhuma biblioteca de consulta de diret\u00f3rio dispon\u00edvel."},
        {"0149", "1Biblioteca de consulta de diret\u00f3rio n\u00e3o dispon\u00edvel no TMR conectado: {0}"},
        {"0150", "1Imposs\u00edvel obter qualquer ocorr\u00eancia de consulta do diret\u00f3rio: verifique se o componente est\u00e1 instalado corretamente."},
        {"0146", "3Os recursos de um grupo de dispositivos n\u00e3o est\u00e3o naveg\u00e1veis."},

    };
}
