/*
 * Supplies the Brazilian Portuguese text for the same command-line messages and labels, chosen by
 * ResourceBundle.getBundle for a pt_BR locale from the class-name suffix. A single static table of
 * key/value rows holds everything, and getContents passes it to ListResourceBundle, which builds
 * its key lookup from it on first use. The keys mirror the Korean table entry for entry, so a
 * lookup that works in one locale works in the other. Only the values are translated, and a few,
 * such as SyncID, keep the same text in both.
 */
package com.syrerio.ccm.cli;

import java.util.ListResourceBundle;

/**
 * Relies on the implicit public no-argument constructor, since getBundle creates and caches the
 * instance itself.
 */
public class CliNLSResources_pt_BR extends ListResourceBundle {
	    /**
	     * Same notice constant as in the Korean bundle, again kept outside the contents table, so
	     * no bundle key returns it.
	     */
	    public final static String COPYRIGHT = "\n\n" +
	    "Licensed Materials - Property of Acme Software " + "\n" +
	    "5724-C06 " + "\n" +
	    "(C)Copyright Acme Software 2000, 2002 All Rights Reserved. " + "\n" +
	    "US Government Users Restricted Rights - Use, duplication or " + "\n" +
	    "disclosure restricted by GSA ADP Schedule Contract with Acme Software." + "\n\n";

	    /**
	     * ListResourceBundle reads each row's first element as the key and its second as the
	     * value. A null in either throws a NullPointerException when the lookup is built, and row
	     * order does not affect lookup.
	     */
	    public Object[][] getContents() {
	        // Hands back the static table itself, so the rows below are the only values this
	        // bundle can serve.
	        return contents;
	    }
	            
		   /**
		    * As in the Korean table, each message value starts with a digit character that stays
		    * in the returned string, for example "2" before the 0034 text and "3" before "{0}" in
		    * 9105. {0} and {1} slots are stored unfilled. Message 0037 embeds a newline followed
		    * by a space in its middle, so its text comes back on two lines, unlike the Korean
		    * value for the same key. 0045 surrounds {0} with line breaks, so the inserted text
		    * stands on its own lines. Trailing spaces on the values for keys such as Classpath and
		    * Package are part of the value and change the width of any text built from them.
		    */
		   static final Object[][] contents = {

	    	    
	        	{"INFO", "[I] "},
	        	{"WARNING", "[W] "},
	        	{"ERROR", "[E] "},
	        	//-----------------------------------
	        	{"0030", 
		        	 "1Nenhum Modelo de Refer\u00eancia foi encontrado no banco de dados."},
	        	{"0031", 
	        		"1O modelo especificado {0} n\u00e3o pode ser encontrado."},
			    {"0032", 
			        "1O modelo de refer\u00eancia especificado como n\u00f3 pai n\u00e3o est\u00e1 exclusivamente identificado. Forne\u00e7a um n\u00famero de vers\u00e3o. "},
			    {"0033", 
			        "1O modelo de refer\u00eancia especificado n\u00e3o est\u00e1 exclusivamente identificado. Identifique seu modelo de raiz ou forne\u00e7a um n\u00famero de vers\u00e3o. "},
			    {"0046", 
			        "1O modelo de raiz especificado n\u00e3o est\u00e1 exclusivamente identificado. Forne\u00e7a um n\u00famero de vers\u00e3o. "},
			    {"0034", 
			        "2Nenhum Modelo de Refer\u00eancia foi removido do banco de dados: certifique-se de que as informa\u00e7\u00f5es corretas tenham sido fornecidas."},
			    {"0035", 
			        "3{0}: opera\u00e7\u00e3o realizada com sucesso. "},
			    {"0036", 
			        "1O modelo de refer\u00eancia solicitado cont\u00e9m subn\u00f3s e a op\u00e7\u00e3o for\u00e7ar [-f] n\u00e3o foi especificada. N\u00e3o \u00e9 poss\u00edvel realizar a opera\u00e7\u00e3o solicitada."},
			    {"0037", 
			        "1J\u00e1 existe um modelo de refer\u00eancia com o mesmo nome e vers\u00e3o do modelo importado \n e nenhuma op\u00e7\u00e3o de substitui\u00e7\u00e3o [-o] foi especificada. N\u00e3o \u00e9 poss\u00edvel realizar a opera\u00e7\u00e3o solicitada."},
			    {"0038", 
			        "1O n\u00f3 do modelo de refer\u00eancia importado {0} j\u00e1 foi armazenado no banco de dados com o n\u00f3 pai {1}."},
			    {"0039", 
			        "1Nenhuma informa\u00e7\u00e3o dispon\u00edvel na tabela de relat\u00f3rio."},
			    {"0040", 
			        "1Nenhuma informa\u00e7\u00e3o foi encontrada no banco de dados para o destino {0}."},
			    {"0041", 
			        "1Nenhuma informa\u00e7\u00e3o foi encontrada no banco de dados para o modelo {0}."},
			    {"0042", 
			        "1O plug-in solicitado n\u00e3o p\u00f4de ser encontrado no banco de dados."},
			    {"0043", 
			        "1O plug-in solicitado j\u00e1 foi registrado no banco de dados."},
			    {"0044", 
			        "1A chave solicitada '{0}' n\u00e3o \u00e9 v\u00e1lida."},
			    {"0045", 
			        "1N\u00e3o foi poss\u00edvel obter inst\u00e2ncia para os seguintes componentes de modelo de refer\u00eancia: \n\n{0}\nVerifique o conjunto de plug-ins registrados."},
			    {"0106", 
					       "2Verifica\u00e7\u00e3o de plug-in do lado do servidor desativada."},
						    {"0047", 
						        "1O modelo de refer\u00eancia importado tem subn\u00f3s e nenhum nome de modelo foi especificado para a sincroniza\u00e7\u00e3o."},
						    {"0167", 
						        "1J\u00e1 existe um modelo de refer\u00eancia com o mesmo nome e vers\u00e3o do modelo importado. N\u00e3o \u00e9 poss\u00edvel realizar a opera\u00e7\u00e3o solicitada."},
						    {"0048", 
						        "1O n\u00edvel fornecido '{0}' n\u00e3o \u00e9 v\u00e1lido. Os valores permitidos s\u00e3o [0..5]"},
						      	
				    //------------------------------------
				    // Model NV
			        //------------------------------------        
			        {"ModelName", "Nome do Modelo"},
			        {"ModelVersion", "Vers\u00e3o do Modelo"},
			        {"ModelDescription", "Descri\u00e7\u00e3o "},
			        {"LastUpdate", "Atualizado"},
			        {"RelatedRoot", "Raiz relacionada"},
			        {"IsLeaf", "Folha"},
			        
			        //------------------------------------        
					// Target NV	         	     
			        //------------------------------------        
					{"ModelNV", "Modelo"},
			        {"TargetName", "Nome do Destino"},
			        {"TargetType", "Tipo de Destino"},
			        
			        //------------------------------------        
					// Plan NV	         	     
			         //------------------------------------        
			        {"PlanID", "ID do Plano"},
			        {"SyncID", "SyncID"},
			        {"PlanStatus", "Status do Plano"},
			        {"SubmitTime", "Enviado"},
			        {"ReceiveTime", "Recebido"},
			        
			        //------------------------------------        
					// Element NV	         	     
			        //------------------------------------        
			        {"ElementName", "Nome do Elemento:  "},
			        {"ElementType", "Tipo de Elemento:  "},
			        {"DesiredState", "Estado Desejado: "},
			        
			        //------------------------------------        
					// Subscriber NV	         	     
			        //------------------------------------        
			        {"SubscriberName", "Nome do Assinante: "},
			        {"SubscriberType", "Tipo de Assinante: "},
			        
			        //------------------------------------        
					// Excluded NV	         	     
			        //------------------------------------        
			        {"Excluded", "Exclu\u00eddo:        "},  
		        {"SepLine", "\n_____________________________________\n"},
			        
			        //------------------------------------        
					// Application NV	         	     
			        //------------------------------------        
			        {"ApplicationName", "Nome do aplicativo: "},
			        {"Classpath", "Caminho da classe:       "},
			        {"Description", "Descri\u00e7\u00e3o: "},
			        {"Package", "Pacote:         "},
			        {"FileCRC", "Arquivo/CRC:        "},
				{"9102", 
			 		"1Uma exce\u00e7\u00e3o gen\u00e9rica ocorreu:{0}."},
				{"9103", 
					"1Ocorreu uma exce\u00e7\u00e3o ao realizar opera\u00e7\u00f5es de banco de dados: {0}."},
				{"9104", 
					"1Ocorreu uma exce\u00e7\u00e3o durante a inicializa\u00e7\u00e3o de estruturas para Linha de Comandos: {0}."},
				{"9105", 
					"3{0}"},
		 };
}
