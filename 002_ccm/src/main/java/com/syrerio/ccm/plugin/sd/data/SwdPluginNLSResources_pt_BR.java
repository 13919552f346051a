/*
 * Brazilian Portuguese messages for the software distribution checks, chosen by
 * ResourceBundle.getBundle for locales that match the _pt_BR suffix. The key/value table in
 * contents is handed to ListResourceBundle through getContents, and ListResourceBundle turns it
 * into its lookup map the first time any key is requested.
 */
package com.syrerio.ccm.plugin.sd.data;

import java.util.ListResourceBundle;

/**
 * Client messages for sw distribution plugin.
 */

public class SwdPluginNLSResources_pt_BR extends ListResourceBundle
{

    /**
     * Returns the shared static array itself, not a new array on each call.
     */
    public java.lang.Object[][] getContents()
    {
        return contents;
    }

    /**
     * Every row is a two-element {key, text} pair. Message texts start with a 1 or 2 that is part
     * of the stored string, so whatever formats them receives that character too. Keys that are
     * absent here are looked up in any parent bundle.
     */
    static final Object[][] contents = 
    {				
        // Error messages

        // Software Distribution Plugin messages
        {"0301", "2A dependência de ex-requisito {0} associada ao elemento {1} já está instalada no destino {2} com o estado atual: {3}"},
        {"0302", "2A dependência de pré-requisito {0} associada ao elemento {1} não está no estado obrigatório {2} no destino {3}\n o estado {4} atual no destino {5} é {6}"},
        {"9309", "1O pacote de software {0} não existe."},
        {"9310", "1A operação solicitada no pacote de software {0} não pode ser executada porque\n o destino {1} não existe"},
        {"0309", "2O pacote base {0} associado ao elemento {1} não está instalado corretamente no destino {2}."},
        {"0304", "1Ocorreu um erro durante a verificação do pacote {0} : O inventário não está instalado"},
        {"0305", "1Ocorreu um erro durante a verificação do pacote {0} : Falha geral durante o acesso do banco de dados do Inventory. "},
        {"0306", "1Ocorreu um erro durante a verificação do pacote {0} no destino {1}: Erro interno; parâmetros de entrada incorretos."},
        {"0307", "1Ocorreu um erro durante a verificação do pacote {0} no destino {1}"},
        {"0308", "1Entrada não encontrada para o destino {0} no banco de dados do Inventory: destino não foi rastreado."},
        {"CheckOnTarget", "\nDestino:\t{0}\n"},
        {"Separator", "\n**********************************************\n"},
        
        // Display names of the element types, keyed by class name
        {"com.syrerio.ccm.plugin.sd.data.SWDElement", "Elemento do Software Distribution"},
        {"com.syrerio.ccm.plugin.sd.data.SWDExReq", "Ex-requisito do Software Distribution"},
        {"com.syrerio.ccm.plugin.sd.data.SWDPreReq", "Pré-requisito do Software Distribution"},
        {"com.syrerio.ccm.plugin.sd.data.SWDCoReq", "Co-requisito do Software Distribution"},
        // End Software Distribution Plugin Messages
    };
}
