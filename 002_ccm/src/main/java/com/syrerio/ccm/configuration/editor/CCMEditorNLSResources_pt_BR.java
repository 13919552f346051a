/*
 * Supplies Brazilian Portuguese text and keyboard key values for an editor's menus, popup menus,
 * tooltips, table headings and dialog messages, as a ListResourceBundle. ResourceBundle.getBundle
 * picks this class for that locale by its _pt_BR suffix and reads the key/value pairs that
 * getContents returns from the static contents table. Values are either Strings, read with
 * getString, or Integer key constants, read with getObject; reading an Integer entry with
 * getString throws ClassCastException. A key that is absent here is looked up in the parent
 * bundle, if getBundle linked one, and otherwise raises MissingResourceException.
 */
package com.syrerio.ccm.configuration.editor;

import java.util.ListResourceBundle;

/**
 * Holds no instance state; every lookup goes through ListResourceBundle, which turns the pairs
 * from getContents into a key-to-value map. Keys match exactly, so callers must copy spaces, case
 * and spellings such as TableEscluded or Modifying inherithed element as they stand. Changing a
 * key here without changing its callers makes their lookups fall through to the parent bundle or
 * fail.
 */
public class CCMEditorNLSResources_pt_BR extends ListResourceBundle {
	
	/**
	 * Not one of the rows in contents, so a lookup by key on this bundle does not reach it. It is
	 * a static final String built only from literals, which makes it a compile-time constant: code
	 * that reads it gets the value inlined when that code is compiled, so a change here needs
	 * those callers rebuilt as well.
	 */
	public static final java.lang.String bin_copyright=
	"\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. " +
	"\nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	/**
	 * Returns the shared static array itself, not a copy, so any write into its rows changes what
	 * later calls return and what a map built from it holds. Each row is a two-element pair: index
	 * 0 is the String key and index 1 is the value, either a String or an Integer.
	 */
	public Object[][] getContents() {
    	
        // contents is filled during class initialization, before any instance exists, so this
        // never returns null.
        return contents;
	}
	
	/**
	 * Rows are grouped by use: plain labels and menu texts first, then the same phrases again
	 * under PopupMenu and ToolTip prefixes so that each context has its own key, then the Integer
	 * shortcut values, then the numbered messages. Shortcut values are either KeyEvent constants
	 * or raw integers, and both are stored unchanged. Every numeric-keyed message begins with a
	 * digit 1, 2 or 3 that is part of the stored text. Entries such as 0135, 0141 and 9106 hold a
	 * {0} slot in java.text.MessageFormat pattern syntax. Save appears twice with the same text,
	 * so a lookup returns that text whichever row wins.
	 */
	static final Object[][] contents = {   
        { "GraphNodeDescription",				"Modelo de Referência"},
        { "Title",								"Gerenciador de Alterações"},
        { "Host Machine",						"Nome do host"},
        { "Login as",							"Usuário"},
        { "Password",							"Senha"},       
		{"Save","Salvar "},
		{"Open","Abrir"},
		{"Cut","Recortar"},    
		{"Copy","Copiar"},
		{"Paste","Colar"},
        { "Elements",							"Elementos" }, 
        { "Subscribers", 						"Assinantes"}, 
        { "ButtonTipPreviewActions",			"Visualizar plano de atividades"},
        { "ButtonTipSubmitActions",				"Enviar plano de atividades"}, 
        { "Properties",							"Propriedades" },
        { "ChangeView",							"Alterar exibição" },        
						
        { "New reference model",				"Criar modelo de referência" },
        { "New reference model from target",	"Criar modelo de referência a partir do destino" },
        { "SyncMessageText",					"Deseja uma sincronização completa?" },
        { "Delete reference model",				"Excluir modelo de referência" },
		{ "DeleteRootModel",									"Excluir modelo raiz" },
		{ "Search for reference model",			"Pesquisar modelo de referência" },
        { "Assign Priority",					"Atribuir Prioridade" },
        { "TableSubscribers",					"Assinantes" },
		{ "TableName",							"Nome" }, 
		{ "TableType",							"Tipo " },
		{ "TableDesiredState",					"Estado desejado" },
		{ "TableEscluded",						"Excluído" },
        { "LockChildren",						"Travar filhos"}, 
        { "Unlock children",					"Destravar filhos"}, 
        { "Hide children",						"Ocultar filhos"}, 
        { "Show children",						"Mostrar filhos"},
        { "Arrange children horizontal",		"Organizar filhos horizontalmente"}, 
        { "Arrange children vertical",			"Organizar filhos verticalmente"},         
        			
        { "File",								"Arquivo"}, 
        { "Edit",								"Editar "}, 
        { "View",								"Exibir"}, 
        { "Actions",							"Atividades"}, 
        { "Tools",								"Ferramentas"}, 
	    { "Help",								"Ajuda"}, 
	    { "Import",								"Importar"}, 
	    { "Export",								"Exportar"}, 
	    { "Save",								"Salvar "}, 
	    { "Restore",							"Restaurar"}, 
	    { "Exit",								"Sair"}, 	   	    
	    { "Preview",							"Visualizar"}, 
	    { "Submit",								"Enviar"}, 	   
	    { "Change View","Alterar exibição"}, 
	    { "Preview actions","Visualizar plano de atividades"}, 
	    { "Submit actions","Enviar plano de atividades"},
	    { "HelpTopics","Tópicos de ajuda"}, 
	    { "About","Sobre"},	    
	    { "Noname","Sem nome"},   
	    { "Target","Relatório para destino"},
	    { "Ref. Model","Relatório para Modelo"},    
	    { "Report",        "Relatório"},    
	    { "Settings",		"Definições"},
		{ "DefaultPath",	"Caminho Padrão"},
		{ "Trace",			"Nível de Rastreio"},
		
		{ "Reference Model",	"Modelo de Referência"},
		{ "Version",			"Versão"},
		{ "Description",		"Descrição "},
	    
	    
	    
	    { "PopupMenu Properties",							"Propriedades" }, 			
        { "PopupMenu New reference model",					"Criar modelo de referência" }, 
        { "PopupMenu New reference model from target",		"Criar modelo de referência a partir do destino" }, 
        { "PopupMenu Cut reference model",					"Recortar modelo de referência" }, 
        { "PopupMenu Copy reference model",					"Copiar modelo de referência" }, 
        { "PopupMenu Paste reference model",				"Colar modelo de referência" }, 
        { "PopupMenu Delete reference model",				"Excluir modelo de referência" }, 
        { "PopupMenu Preview actions",						"Visualizar plano de atividades"}, 
		{ "PopupMenu Submit actions",						"Enviar plano de atividades"},
		{ "PopupMenu LockChildren",							"Travar filhos"}, 
		{ "PopupMenu Unlock children",						"Destravar filhos"}, 
		{ "PopupMenu Hide children",						"Ocultar filhos"}, 
		{ "PopupMenu Show children",						"Mostrar filhos"}, 				
		{ "PopupMenu Arrange children horizontal",			"Organizar filhos horizontalmente"}, 
		{ "PopupMenu Arrange children vertical",			"Organizar filhos verticalmente"}, 
		
		{ "MenuItemFileShortcut",							new Integer (java.awt.event.KeyEvent.VK_A)},
		{ "MenuItemEditShortcut",							new Integer (java.awt.event.KeyEvent.VK_E)},
		{ "MenuItemViewShortcut",							new Integer (java.awt.event.KeyEvent.VK_F9)},
		{ "MenuItemActionsShortcut",						new Integer (java.awt.event.KeyEvent.VK_S)},
		{ "MenuItemToolsShortcut",							new Integer (java.awt.event.KeyEvent.VK_T)},
		{ "MenuItemReportShortcut",							new Integer (java.awt.event.KeyEvent.VK_R)},
		{ "MenuItemHelpShortcut",							new Integer (java.awt.event.KeyEvent.VK_O)},
		{ "MenuItemImportShortcut",							new Integer (java.awt.event.KeyEvent.VK_I)},
		{ "MenuItemExportShortcut",							new Integer (java.awt.event.KeyEvent.VK_F9)},
		{ "MenuItemSaveShortcut",							new Integer (java.awt.event.KeyEvent.VK_S)},
		{ "MenuItemOpenShortcut",							new Integer (java.awt.event.KeyEvent.VK_A)},
		{ "MenuItemRestoreShortcut",						new Integer (java.awt.event.KeyEvent.VK_R)},
		{ "MenuItemExitShortcut",							new Integer (java.awt.event.KeyEvent.VK_F3)},
		{ "MenuItemPropertiesShortcut",						 new Integer (java.awt.event.KeyEvent.VK_P)},
		{ "MenuItemNewReferenceModelShortcut",				new Integer (java.awt.event.KeyEvent.VK_C)},
		{ "MenuItemNewReferenceModelFromTargetShortcut",	new Integer (100)},
		{ "MenuItemDeleteRootModel",						new Integer (java.awt.event.KeyEvent.VK_F9)},
		{ "MenuItemDeleteReferenceModelShortcut",			new Integer (109)},
		{ "MenuItemSearchReferenceModelShortcut",			new Integer (java.awt.event.KeyEvent.VK_S)},
	    { "MenuItemLockChildrenShortcut",					new Integer (java.awt.event.KeyEvent.VK_T)},
		{ "MenuItemUnlockChildrenShortcut",					new Integer (java.awt.event.KeyEvent.VK_D)},
		{ "MenuItemHideChildrenShortcut",					new Integer (java.awt.event.KeyEvent.VK_O)},
		{ "MenuItemShowChildrenShortcut",					new Integer (java.awt.event.KeyEvent.VK_S)},
		{ "MenuItemArrangeChildrenHorizontalShortcut",		new Integer (104)},
		{ "MenuItemArrangeChildrenVerticalShortcut",		new Integer (java.awt.event.KeyEvent.VK_F9)},
		{ "MenuItemChangeViewShortcut",						new Integer (java.awt.event.KeyEvent.VK_C)},
		{ "MenuItemPreviewShortcut",						new Integer (111)},
		{ "MenuItemSubmitShortcut",							new Integer (java.awt.event.KeyEvent.VK_S)},
		{ "MenuItemReportForTargetShortcut",				new Integer (100)},
		{ "MenuItemReportForRefModelShortcut",				new Integer (109)},
		{ "MenuItemHelpHelpTopicsShortcut",					new Integer (100)},
		{ "MenuItemHelpAboutShortcut",						new Integer (java.awt.event.KeyEvent.VK_S)},
		{ "MenuItemEditAssignPriorityShortcut",				new Integer(java.awt.event.KeyEvent.VK_S)},		
		
		{ "MenuItemSettingsShortcut",						new Integer(java.awt.event.KeyEvent.VK_D)},
		{ "MenuItemDefaultPathShortcut",					new Integer(111)},
		{ "MenuItemTraceShortcut",							new Integer(java.awt.event.KeyEvent.VK_F9)},
		
		
		{ "ToolTip Import",									"Importar"}, 
		{ "ToolTip Export",									"Exportar"},
		{ "ToolTip Open",									"Abrir"},
		{ "ToolTip Save",									"Salvar "},
		{ "ToolTip Restore",								"Restaurar"},
		{ "ToolTip Properties",								"Propriedades" }, 
		{ "ToolTip New reference model",					"Criar modelo de referência" }, 
		{ "ToolTip Cut reference model",					"Recortar modelo de referência" }, 
		{ "ToolTip Copy reference model",					"Copiar modelo de referência" }, 
		{ "ToolTip Paste reference model",					"Colar modelo de referência" }, 
		{ "ToolTip New reference model from target",		"Criar modelo de referência a partir do destino" }, 
		{ "ToolTip Delete reference model",					"Excluir modelo de referência" }, 
		{ "ToolTip Delete root model",						"Excluir modelo raiz" }, 
		{ "ToolTip Search for reference model",				"Pesquisar modelo de referência" }, 
		{ "ToolTip LockChildren",							"Travar filhos"}, 
		{ "ToolTip Unlock children",						"Destravar filhos"}, 
		{ "ToolTip Hide children",							"Ocultar filhos"}, 
		{ "ToolTip Show children",							"Mostrar filhos"}, 
		{ "ToolTip Arrange children horizontal",			"Organizar filhos horizontalmente"}, 
		{ "ToolTip Arrange children vertical",				"Organizar filhos verticalmente"},
		{ "ToolTip Preview",								"Visualizar"},
		{ "ToolTip Submit",									"Enviar"},
		{ "ToolTip Target",									"Relatório para destino"},
		{ "ToolTip Ref. Model",								"Relatório para Modelo"},
		{ "ToolTip Change View",							"Alterar exibição"},
		{ "ToolTip Configure",								"Opções de configuração de definição"},
		   { "CutReferenceModel","Recortar"}, 
		{ "CopyReferenceModel", "Copiar"}, 
		{ "PasteReferenceModel","Colar"}, 
		{ "MenuItemCutReferenceModelShortcut",				new Integer (100)},
		{ "MenuItemCopyReferenceModelShortcut",				new Integer (java.awt.event.KeyEvent.VK_C)},
		{ "MenuItemPasteReferenceModelShortcut",			new Integer (111)},
		{ "Copy Of","Cópia de"},

		{"ConfirmOperation","Tem certeza?"},
		{"Confirmation","Confirmação"},		
		{"0165","3O nome do nó já existe."},
		{"0166", "3O nó raiz não pode ser excluído."},
		{"DeletingModel","Excluir modelo de referência?"},
		{"ModelInUse","Um dos Modelos de Referência selecionado está atualmente em uso.\n Deseja continuar?"},
		{"SaveChanges","Deseja salvar as alterações realizadas?"},
		{"SaveChangesAfterImport","O modelo foi importado. Se as alterações estiverem salvas, você irá perder o modelo anterior.\nDeseja continuar?"},
		{"0130","1Conjunto de ajuda Java não encontrado!"},
		{"0131","1Impossível carregar conjunto JavaHelp!"},
		{"0132","1Impossível carregar conjunto JavaHelp para:   \n"},
		{"0135","1Erro durante submissão: {0}"},
		{"0136","1Função do usuário incorreta. Impossível ler modelo."},
		{"0137","1As classes a seguir não foram encontradas:"},
		{"0138","1As classes a seguir não foram configuradas :"},
		{"0139","1Nenhuma rotina de tratamento de relatório disponível.\nImpossível executar a operação solicitada."},
		{"0140","1Foi detectado um erro genérico durante a operação."},
		{"0141","1Ocorreu um erro ao analisar o arquivo xml de entrada:\n {0}"},
		{"0144","1Ocorreu um erro ao acessar o sistema de arquivos: {0}"},
		{"9106","1Foi detectada uma falha durante o carregamento dos seguintes componentes de configuração.\n {0}\nVerifique se as informações armazenadas estão sincronizadas com o conjunto de plug-ins registrado. "},
		{"9109","1Ocorreu um erro ao inicializar rastreios. O usuário que efetuou logon pode não ter direitos de acesso\nno diretório de trabalho de rastreio especificado. Os rastreios serão desativados para a sessão atual."},
		{"0168","1Ocorreu um erro durante uma tentativa de conexão com o servidor TMR.\nVerifique se os valores inseridos existem e se foram especificados corretamente."},
		{"0169","1Não são permitidas mais tentativas de conexão ao TMR. Esta sessão será encerrada."},
		{"0173","2Alguns dos elementos descobertos não estão disponíveis no ambiente TME\n e não serão inseridos no modelo: verifique o log para obter mais detalhes."},
		{"YesOption","Sim"},
		{"NoOption","Não"},
		{"Modifying inherithed element","As alterações aos elementos herdados também serão aplicados aos modelos de referência pai.\nDeseja continuar?"}       
    };
}
