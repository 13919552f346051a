/*
 * Supplies Brazilian Portuguese display text for the configuration and change-management user
 * interface as a locale-specific resource bundle. When a caller asks for the NLSResources family
 * with the pt_BR locale, the Java resource-bundle loader finds this class by its name suffix. It
 * then calls getContents and indexes the returned key/value pairs into a map, and later lookups
 * read that map. The table holds no other state and needs no call order beyond the loader's own.
 * Most values are strings, but a few are Integer objects, so callers must pick getString or
 * getObject to match the key.
 */
package com.syrerio.ccm.configuration;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written; handleGetObject, getKeys
 * and parent fallback come from the base class. A key absent from this table is sought in the
 * parent bundle of the same family if the loader linked one. Otherwise getString throws
 * MissingResourceException rather than returning null.
 */
public class NLSResources_pt_BR extends ListResourceBundle {
  /**
   * Holds notice text as a plain constant outside the contents table, so getString and getObject
   * never return it; only code that reads the field directly sees it. As a compile-time constant
   * string, its value is inlined into any class that references it.
   */
  public static final String bin_copyright =
    "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

  /**
   * Gives the loader the raw pairs from which it builds its lookup map; each inner array is one
   * entry, with element 0 the String key and element 1 the value. ElementsMenuShortcut and
   * SubscribersMenuShortcut hold Integer values built from chars, for example 'E' gives 69 and 'A'
   * gives 65. Calling getString on those two keys therefore throws ClassCastException, and
   * getObject must be used.
   */
  public Object[][] getContents() {
    // Returns the shared static array itself rather than a copy. The base class reads it only when
    // it first needs a key, so edits to the array after that first lookup are not seen by later
    // lookups.
    return contents;

  }

  /**
   * Keys are case-sensitive and may contain spaces or dots. When a key appears more than once, as
   * Name, Actions, Elements, PropertiesNameLabel and Report for targets do, the map keeps the
   * later entry. The repeated entries here carry the same text, so the result is unchanged.
   * EndpointClass, DeviceClass and UserClass map to a class-name string that is itself a key here,
   * so a second lookup gives the translated type name, such as Dispositivo for DeviceClass.
   * Entries 0055 and 0058 return their {0} placeholder unfilled, and CurrentLevel and FileNotFound
   * end in " : " so that text appended after them follows the colon.
   */
  static final Object[][] contents = {
			{"PropertiesTitle",           "Propriedades"},
			{"PropertiesLabel",           "Propriedades"},
              {"PropertiesNameLabel",       "Nome"},
              {"PropertiesVersionLabel",    "Versão"},
              {"PropertiesDescriptionLabel","Descrição"},
		    {"TableElements",				"Elementos"},
		    {"TableSubscribers",			"Assinantes"},
		    {"TableName",					"Nome"},
		    {"TableType",					"Tipo "},
		    {"TableDesiredState",			"Estado desejado"},
        {"TableExcluded",			"Modo"},
		    {"TargetTitle",					"Incluir Destino"},
			{"TargetHeading",                "Pesquisar destino"},
			{"TargetLabel",					"Selecionar tipo de pesquisa"},
			{"TargetList",					"Lista de nomes de destino"},
			{"TargetFile",					"Arquivo que contém lista de destinos"},
			{"TargetSQL",					"Consultas SQL"},
			{"TargetVariables",				"Variáveis internas"},
      {"TargetProfile",       "Gerenciador de perfis"},
			{"TargetQueries",				"Incluir"},
			{"TargetRemoveQueries",			"Remover"},
			{"TargetLabelFilename",			"Nome do Arquivo"},
			{"TargetButtonRefresh",			"Atualizar"},
			{"SubmitDialogTitle",			"Diálogo Enviar"},
			{"Actions",						"Atividades"},
			{"FullSync",					"Sincronização completa"},
			{"Add",							"Incluir"},
			{"SearchButton",				"Pesquisar"},
			{"RemoveButton",				"Remover"},
			{"Edit",						"Editar "},
			{"AddLabel",					"Inserir destino"},			
			{"TitleTarget",					"Destinos"},
			{"Properties",                 "Propriedades"},
			{"Remove",                     "Remover"},
			{"Elements",                   "Elementos"},
			{"Subscribers",                "Assinantes"},
			{"Noname",					 "Sem nome"},
			{"Exclude",					"Excluir"},
			{"Include", 				"Incluir"},
      {"ElementsMenuShortcut", new Integer('E')},
      {"SubscribersMenuShortcut", new Integer('A')},
			{"Endpoint", 				"Nó de extremidade"},
			{"Device",          "Dispositivo"},
			{"User",            "Usuário"},

 			{"com.syrerio.ccm.data.EndpointType", "Nó de extremidade"},
			{"com.syrerio.ccm.data.DeviceType",  "Dispositivo"},
 			{"com.syrerio.ccm.data.UserType", "Usuário"},
			{"EndpointClass", "com.syrerio.ccm.data.EndpointType"},
			{"DeviceClass", "com.syrerio.ccm.data.DeviceType"},
			{"UserClass", "com.syrerio.ccm.data.UserType"},
			
			{"PropertiesTargetTitle",		"Incluir Destino"},
			{"PropertiesTargetHeading",		"Pesquisar Destino"},
			{"PropertiesTargetLabel",		"Selecionar tipo de pesquisa"},
			{"PropertiesTargetList",		"Lista de nomes de destino"},
			{"PropertiesTargetFile",		"Arquivo que contém lista de destinos"},
			{"PropertiesTargetSQL",			"Consultas SQL"},
			{"PropertiesTargetVariables",	"Variáveis internas"},
      {"PropertiesTargetProfile",			"Gerenciador de perfis"},
			{"PropertiesTargetQueries",		"Incluir"},
			{"PropertiesTargetRemoveQueries","Remover"},
			{"PropertiesTargetLabelFilename","Nome do Arquivo"},
			{"PropertiesTargetButtonRefresh","Atualizar"},
		    {"Search",   					"Pesquisar"},
			{"Name",    					"Nome"},
			{"Version",     				"Versão"},

			{"0160",   				"3Modelo de referência não encontrado."},
			{"0161",   				"3Nome de modelo de referência duplicado."},
			{"Warning.",   				"Aviso."},
			{"Modifying inherithed element",   		"Este é um elemento herdado.\nAs alterações serão aplicadas também aos modelos de referência pai.\nDeseja continuar?"},
			{"Report for targets",   		"Relatório de destinos"},
			{"Report for reference model",   "Relatório de modelo de referência"},
			{"Report for targets",   		"Relatório de destinos"},
			{"Target",   				"Destino"},
			{"Type",   				"Tipo "},
			{"Reference model",   			"Modelo de referência"},
			{"Plan id",   					"ID do plano"},
			{"Status",   				"Status"},
			{"Sync id",   				"ID de Sincronização"},
            {"Select target",           "Selecionar destino"},
            {"Target name",             "Nome do destino"},
            {"NewModel",            "Criar nova raiz"},
            {"Submitted date",          "Data de envio"},
            {"Received date",           "Data de recebimento"},
            {"Select reference model",   "Selecionar modelo de referência"},
            {"PropertiesNameLabel",       "Nome"},
            {"PropertiesVersionLabel",    "Versão"},
            {"SelectPlanName",          "Selecionar nome do plano de atividades"},
            {"PlanName",                "Nome do plano"},
			{"PropertiesStart",			"Iniciar não antes de"},
			{"MODEL_CHOOSER", 			"Carregar um Modelo de Referência"},
			{"NO_MODEL_SELECTED", 		"É necessário selecionar um plano"},
			{"DELETE_MODEL", 			"Excluir Modelo de Referência"},	
			{"ConfirmDelete", 			"Tem certeza de que deseja excluir este item?"},	
			{"RootModels", 				"Modelos de Referência Raiz"},	
			{"UpdateBoxTitle", 			"Atualizar Nível de Rastreio"},	
			{"TraceLevel", 				"Inserir Novo Nível de Rastreio"},	
			{"CurrentLevel", 			"Nível de Rastreio Atual : "},	
			{"ExportTitle", 			"Configurações de exportação"},	
			{"ImportTitle", 			"Configurações de importação"},	
			{"FileXML", 				"Arquivo de definição do modelo de referência (XML)"},	
			{"AnySelectedFile", 		"É necessário selecionar um arquivo"},	
			{"IncludeInherited", 		"Incluir elementos herdados"},	
			{"SingleNode", 			"Exportar modelo de referência único"},	
			{"ImportAsRoot", 			"Importar como novo modelo raiz"},	
			{"Encoding", 				"Tipo de codificação"},	
			{"Overwrite", 				"Deseja substituir o arquivo existente?"},	
			{"FileNotFound", 			"Arquivo não encontrado : "},	
			{"INVENTORY CONDITION",		"Condição do inventário"},
			{"Inventory Type",			"Tipo "},
			{"Inventory Name",			"Nome"},
			{"Inventory Table",			"Tabela de inventário"},
			{"Inventory Columns",		"Atributos da tabela"},
			{"Select view",		"Selecione a exibição"},
			{"Clear",		"Limpar"},
			{"0162",		"3O comprimento da cadeia inserida é maior do que o limite máximo permitido no banco de dados."},	

			{"TemplateSettings", 		"Configurações do gabarito"},
			{"SWSettings", 				"Software"},
			{"HWSettings", 				"Hardware"},
			{"MemorySettings", 			"Tamanho da memória"},
			{"HDiskSettings", 			"Tamanho do disco rígido"},
			{"ProcessorSettings", 		"Processador"},
			{"Model", 					"Modelo"},
			{"Speed", 					"Velocidade"},
			{"OSSettings", 				"Sistema Operacional"},
			{"Name",					"Nome"},
			{"Vesrion",					"Versão"},
			{"SubVersion",				"Sub-versão"},
			{"CancelButton", 			"Cancelar"},				
			{"About CCM", 			"Sobre o Change Manager"},				

			{"Trademark","© Copyright IBM Corporation 2000, 2005.\nTodos os direitos reservados.\nIBM, Tivoli são marcas registradas da \nInternational Business Machines Corporation nos Estados Unidos \ne/ou em outros países. Na Dinamarca, Tivoli\né uma marca registrada licenciada da Kjøbenhavns \nSommer - Tivoli  A/S.\n\n"},
			
			{"PreviewActionTitle", 		"Pré-Visualizar Atividade"},
			{"Actions", 				"Atividades"},
			{"ModelName",  				"Nome do modelo de referência\t: "},
			{"ModelVersion", 			"Versão do modelo de referência\t: "},
			
			{"0163",    				"1 Os seguintes erros ocorreram durante a pré-visualização: \n\n "},
			{"PreviewMessage",    		" A mensagem a seguir foi gerada durante a pré-visualização: \n\n"},
			
			
			{"0147",    			"3O nome do plano não pode conter espaços em branco"},
			{"0145",    			"3Você selecionou tipos diferentes de assinantes:\nassegure-se de que os elementos de configuração definidos para esse modelo de referência aplicam-se aos assinantes especificados."},
			{"0054",    			"3Os destinos a seguir especificados no modelo de referência são assinantes da WEB:\n Nenhuma ação será gerada para estes tipos de assinante. \n A ação de envio registrará os destinos para a interface com usuário da Web. "},
			{"0055",    			"3Os destinos a seguir foram definidos como assinantes WEB\nno modelo de referência {0}\nNenhuma ação é gerada para esses destinos\ne a operação de envio irá registrá-los para a interface com o usuário da Web.\n Para continuar com o procedimento de registro, pressione OK. "},		
			{"0051",    			"3A configuração atual não requer nenhuma operação. "},
			{"0058",    			"3O recurso a seguir não está disponível:\n {0}\n Verifique os componentes instalados. "},
			{"DefaultElementDescription",    			"Elemento não registrado"},
			{"DefaultSubscriberDescription",    			"Assinante não registrado"},
			{"TargetFilter",							"Filtro de Destinos"},
      {"TargetFilterTitle",					"Filtro de Destinos"},
			{"AllTargets",								"Todos os Destinos"},
			{"SetMaxTargetsNumber",									"Selecione o número máximo de destinos a serem mostrados"},
			{"MaxTargetsNumber",									"Número máximo de destinos"},
			{"Name",									"Nome"},
			{"Value",									"Valor"},
			{"Refresh",									"Atualizar"},
			{"AssignPriorityTitle", "Prioridade "},
            {"Elements",             "Elementos"},
            {"PrioritySet",          "Conjunto de Prioridades"},
            {"PriorityLevel",        "Nível de Prioridade"},
            {"Discovered",           "descoberto"},
            {"TargetType",           "Tipo de Destino"},
			{"StopOnError",           "Parar em caso de falha"},
			{"RemovingElement",     "Removendo o elemento"},
			{"RemovingSubscriber",  "Removendo o assinante"},
			{"PreEvalCondition",  "Pré-avaliar as condições no envio do plano" }
};
}
