package com.syrerio.ccm.data;

import java.util.ListResourceBundle;

/**
 * Because the class name ends in _pt_BR, ResourceBundle.getBundle picks this class for a Brazilian
 * Portuguese locale when it is given the base name without that suffix. Any key missing here is
 * then looked up in the parent bundle, if one exists.
 */
public class DataNLSResources_pt_BR extends ListResourceBundle
{

	/**
	 * Not part of the array that getContents returns, so no bundle lookup can reach this text; it
	 * can only be read directly as a public static field.
	 */
	public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme Software \n5724-C06 \n(C)Copyright Acme Software 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
	
	/**
	 * This method returns the contents object array
	 * 
	 * @return	the contents object array
	 */
	public Object[][] getContents() 
	{
		// Returns the shared static array itself, not a copy, so a caller that writes into it
		// changes the table for every later user of this class. ListResourceBundle reads the array
		// when it first builds its key lookup and throws if any key or value is null, so every row
		// must hold two non-null entries.
		return contents;
	}

	static final Object[][] contents = 
	{
		{"INFO", "[I] "},
		{"WARNING", "[W] "},
		{"ERROR", "[E] "},
		{"0050", "2Nome do elemento : {0}   Nome do destino : {1}\nO estado atual {2} e o estado desejado {3} n\u00e3o s\u00e3o permitidos"},
		{"0051", "3A configura\u00e7\u00e3o atual n\u00e3o precisa que qualquer a\u00e7\u00e3o seja executada."},
		{"0052", "1Os destinos da lista a seguir n\u00e3o s\u00e3o v\u00e1lidos: \n {0}"},
		{"0053", "1Os Elementos de Configura\u00e7\u00e3o da lista a seguir n\u00e3o s\u00e3o v\u00e1lidos: \n {0}"},
		{"0056", "1A codifica\u00e7\u00e3o fornecida {0} n\u00e3o \u00e9 suportada."},
		{"0057", "1O arquivo xml cont\u00e9m uma marca\u00e7\u00e3o {0} inv\u00e1lida"},
		{"9110", "1O estado desejado {0} especificado para o elemento {1} n\u00e3o \u00e9 v\u00e1lido. \nVerifique o modelo de refer\u00eancia importado. "},
		{"0060", "1Ocorreu um erro ao tentar obter o nome rim do Inventory: um objeto rim denominado {0} n\u00e3o existe. "},
		{"0061", "1Ocorreu um erro ao tentar obter o nome rim do Inventory: verifique se h\u00e1 uma entrada v\u00e1lida no arquivo swdis.ini."},
		{"0062", "1Imposs\u00edvel obter o nome rim do Inventory. "},
		{"0063", "1Ocorreu um erro gen\u00e9rico ao tentar obter o nome rim do Inventory."},
		{"0070", "2O Activity Planner pode n\u00e3o estar instalado corretamente"},
		{"0071", "1Exce\u00e7\u00e3o durante submiss\u00e3o para o Activity Planner"},
		{"0072", "1O plano \u00e9 inv\u00e1lido."},
		{"0073", "3A\u00e7\u00e3o de sincroniza\u00e7\u00e3o enviada para o APM. O ID da sincroniza\u00e7\u00e3o \u00e9 {0}"},
		{"0074", "3A\u00e7\u00e3o de importa\u00e7\u00e3o enviada para o APM. "},
		{"0075", "1Falha ao abrir o canal iom"},
		{"0080", "3Destinos da Web registrados com \u00eaxito."},
		{"0081", "1Ocorreu um erro ao registrar as informa\u00e7\u00f5es no banco de dados. "},
		{"0082", "1A opera\u00e7\u00e3o executada retornou um ID de Plano inv\u00e1lido. "},
		{"0083", "2Nenhuma Informa\u00e7\u00e3o de Persist\u00eancia no arquivo de configura\u00e7\u00e3o xml.\nUtilizando padr\u00e3o JRIM com RIM 'ccm'."},
		{"0084", "2Nenhuma informa\u00e7\u00e3o sobre a URL encontrada dentro do arquivo de configura\u00e7\u00e3o xml."},
		{"0085", "2Nenhuma Informa\u00e7\u00e3o sobre Pol\u00edtica de Relat\u00f3rio encontrada no arquivo de configura\u00e7\u00e3o xml."},
		{"0086", "1A conex\u00e3o com o banco de dados n\u00e3o foi inicializada corretamente. "},
		{"0087", "1Foi detectada uma falha durante a abertura de uma conex\u00e3o no RIM {0}: a sess\u00e3o ser\u00e1 fechada."},
		{"0088", "1O limite superior do n\u00famero de sess\u00f5es de RIM permitidas foi atingido. Nenhuma outra conex\u00e3o ao RIM {0} pode ser estabelecida. "},
		{"0089", "1Foi detectada uma falha durante a redefini\u00e7\u00e3o da conex\u00e3o atual com o banco de dados. "},
		{"0090", "1Foi detectada uma falha durante a tentativa de recuperar informa\u00e7\u00f5es do banco de dados.\nA estrutura da tabela pode estar danificada."},
		{"0091", "1Foi detectada uma falha ao tentar salvar um novo modelo de refer\u00eancia no banco de dados."},
		{"0092", "1Foi detectada uma falha durante a tentativa de remover um modelo de refer\u00eancia do banco de dados. "},
		{"0093", "1Foi detectada uma falha ao tentar atualizar as informa\u00e7\u00f5es do modelo de refer\u00eancia."},
		{"0094", "1Foi detectada uma falha ao tentar salvar um novo assinante no banco de dados."},
		{"0095", "1Foi detectada uma falha durante a tentativa de remover um assinante do banco de dados."},
		{"0096", "1Foi detectada uma falha ao tentar atualizar as informa\u00e7\u00f5es do assinante."},
		{"0097", "1Foi detectada uma falha ao tentar salvar um novo elemento no banco de dados."},
		{"0098", "1Foi detectada uma falha durante a tentativa de remover um elemento do banco de dados."},
		{"0099", "1Foi detectada uma falha ao tentar atualizar as informa\u00e7\u00f5es do elemento."},
		{"0100", "1Foi detectada uma falha ao tentar salvar uma nova depend\u00eancia no banco de dados."},
		{"0101", "1Foi detectada uma falha durante a tentativa de remover uma depend\u00eancia do banco de dados."},
		{"0102", "1Foi detectada uma falha ao tentar atualizar as informa\u00e7\u00f5es de depend\u00eancia."},
		{"0103", "1Foi detectada uma falha durante a tentativa de salvar a configura\u00e7\u00e3o atual do modelo: altera\u00e7\u00f5es foram detectadas na configura\u00e7\u00e3o.\n"},
		{"0104", "1Foi detectada uma falha ao tentar registrar o plug-in {0} no banco de dados."},
		{"0107", "1Foi detectada uma falha ao tentar remover o plug-in {0} do banco de dados.\nExistem componentes do modelo de refer\u00eancia relacionados a este plug-in."},
		{"0105", "1Foi detectada uma falha ao tentar registrar o componente {0} no banco de dados."},
		{"9107", "1O nome do plug-in {0} fornecido n\u00e3o tem entrada correspondente no arquivo xml de descri\u00e7\u00e3o de plug-in. "},
		{"0110", "3Salvando o Modelo de Refer\u00eancia {0} no banco de dados. "},
		{"0111", "3Opera\u00e7\u00e3o de Salvar conclu\u00edda com \u00eaxito. "},
		{"9100", "1Ocorreu um erro gen\u00e9rico: persist\u00eancia n\u00e3o ativada."},
		{"9101", "1Assinante CSV processando: o arquivo {0} n\u00e3o existe."},
		{"9108", "1Imposs\u00edvel resolver destinos"},
		{"0171", "2O modelo de refer\u00eancia especificado n\u00e3o est\u00e1 dispon\u00edvel no banco de dados"},
		{"0172", "2O assinante especificado n\u00e3o est\u00e1 dispon\u00edvel no ambiente TME."},
		{"0059", "2Os seguintes elementos descobertos n\u00e3o est\u00e3o dispon\u00edveis no ambiente TME:\n{0}N\u00e3o ser\u00e1 gerada nenhuma a\u00e7\u00e3o para esses elementos."},
		{"LoadLocalInfo", "Carregando informa\u00e7\u00f5es de plugin locais..."},
		{"ContactServer", "Contactando o servidor para obter informa\u00e7\u00f5es de plugin..."},
		{"NoWritePerm", "Uma atualiza\u00e7\u00e3o foi solicitada, mas voc\u00ea n\u00e3o tem permiss\u00e3o de grava\u00e7\u00e3o."},
		{"DownloadFiles", "Uma atualiza\u00e7\u00e3o foi solicitada. Fazendo download dos novos arquivos..."},
		{"UpdateCfgFile", "Atualizando informa\u00e7\u00f5es locais do plugin..."},
		{"PlugCheckDisabled", "Tentando iniciar a GUI com informa\u00e7\u00f5es locais do plugin..."},
		{"Separator", "\n**********************************************\n"},
		{"com.syrerio.ccm.data.CSVSubscriber", "Assinante CSV"},
		{"com.syrerio.ccm.data.ProfileManagerSubscriber", "Assinante de gerenciador de perfis"},
		{"com.syrerio.ccm.data.StaticSubscriber", "Assinante est\u00e1tico"},
		{"com.syrerio.ccm.data.INVSubscriber", "Assinante de invent\u00e1rio"},
		{"com.syrerio.ccm.data.QueryLibrarySubscriber", "Assinante de biblioteca de consultas"},
		{"com.syrerio.ccm.data.QueryDirectoryLibrarySubscriber", "Assinante de biblioteca de consultas de diret\u00f3rio"},
		{"com.syrerio.ccm.data.WebSubscriber", "Assinante da Web"},
		{"SUCCESSFUL", "Bem-sucedido"},
		{"FAILED", "Malsucedido"},
		{"INITIAL_STATUS", "Enviado"},
		{"IMPORTED", "Importado"},
		{"IMPORT_FAILURE", "Falha na Importa\u00e7\u00e3o"},
		{"DefaultPrioritySet", "padr\u00e3o"},
		{"INVALID", "N\u00e3o submetido"},
		{"NOT_AVAILABLE", "N/D"}
	};
}
