/*
 * Holds the Italian text of the user interface: labels, dialog titles, button captions, two menu
 * shortcut codes and numbered messages, stored as rows of key and value. On the first lookup the
 * base class calls getContents and copies the rows into its own table. Every later getString or
 * getObject call is a lookup in that table. Values are Strings except the two shortcut entries,
 * which are Integers and must be read with getObject. The class holds no state besides the static
 * table and one string constant.
 */
package com.syrerio.ccm.configuration;

import java.util.ListResourceBundle;

/**
 * Italian bundle of user-interface labels and messages. The standard ResourceBundle lookup selects
 * it through the _it suffix for an Italian locale, and a key missing here falls back to the parent
 * bundles. Its keys match the French bundle; only the values differ. The "...Class" entries name
 * class-name keys that are also defined here, so "UserClass" leads to
 * "com.syrerio.ccm.data.UserType" and then to "Utente". Both entries must stay in step.
 */
public class NLSResources_it extends ListResourceBundle {
    /**
     * This is a compile-time constant: a static final String set from a literal is copied into the
     * class file of any class that reads it. Editing it here therefore reaches those readers only
     * after they are recompiled. It is not a row of the table, so no getString or getObject call
     * on the bundle returns it; it can only be read as a field.
     */
    public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";
    /**
     * ListResourceBundle declares this method abstract and keeps handleGetObject and getKeys
     * final, so the table returned here is the bundle's entire data. A row with fewer than two
     * elements, a null key or value, or a key that is not a String makes the first lookup throw.
     * Rows with extra elements load, and the extra elements are ignored.
     */
    public Object[][] getContents() {
        // The same array object comes back on each call. Writes a caller makes into it are seen by
        // later callers, but not by a bundle whose lookup table is already loaded. Returned values
        // include everything stored: the leading digit of numbered keys such as "0160" and "0163",
        // and the tab before the colon in "ModelName" and "ModelVersion". Nothing here strips
        // them.
        return contents;
    }
	/**
	 * Duplicate keys load without error, and the later row replaces the earlier. Here "Name"
	 * appears three times, and "Actions", "Elements", "Report for targets", "PropertiesNameLabel"
	 * and "PropertiesVersionLabel" each appear twice, all with identical text, so the result is
	 * the same either way. The shortcut rows store char codes widened to int: 'l' is 108 and 'u'
	 * is 117. Messages "0055" and "0058" double each apostrophe so that MessageFormat prints one
	 * while replacing {0} with its first argument. Other values keep single apostrophes, which
	 * getString returns as written but MessageFormat would remove.
	 */
	static final Object[][] contents = {
	// LOCALIZE THIS:
	{"PropertiesTitle", "Proprietà"},    
	{"PropertiesLabel", "Proprietà"},
	{"PropertiesNameLabel", "Nome"},
	{"PropertiesVersionLabel", "Versione"},
	{"PropertiesDescriptionLabel", "Descrizione articolo"},
	{"TableElements", "Elementi"},
	{"TableSubscribers", "Destinatari"},
	{"TableName", "Nome"},
	{"TableType", "Tipo"},
	{"TableDesiredState", "Stato desiderato"},
	{"TableExcluded", "Modo"},
	{"TargetTitle", "Aggiungi destinazione"},    
	{"TargetHeading", "Cerca destinazione"},
	{"TargetLabel", "Seleziona tipo di ricerca"},
	{"TargetList", "Elenco dei nomi delle destinazioni"},
	{"TargetFile", "File contenente l'elenco delle destinazioni"},
	{"TargetSQL", "Query SQL"},
	{"TargetVariables", "Variabili incorporate"},
	{"TargetProfile", "Gestore profili"},
	{"TargetQueries", "Aggiungi"},
	{"TargetRemoveQueries", "Rimuovi"},
	{"TargetLabelFilename", "Nome file"},
	{"TargetButtonRefresh", "Aggiorna"},
	{"SubmitDialogTitle", "Finestra di dialogo Inoltra"},    
    {"Actions", "Attività"},
    {"FullSync", "Sincronizzazione completa"},
    {"Add", "Aggiungi"},
	{"SearchButton", "Cerca"},   
    {"RemoveButton", "Rimuovi"},   
	{"Edit", "Cambia"},      
	{"AddLabel", "Inserisci destinazione"},
	{"TitleTarget", "Destinazioni"},     
	{"Properties", "Proprietà"},    
	{"Remove", "Rimuovi"},     
	{"Elements", "Elementi"},      
	{"Subscribers", "Destinatari"},    
	{"Noname", "Senza nome"},
    {"Exclude", "Escludi"},
    {"Include", "Includi"}, 
    {"ElementsMenuShortcut", new Integer('l')},
    {"SubscribersMenuShortcut", new Integer('u')},	
	{"Endpoint", "Endpoint"},
	{"Device", "Periferica"},
	{"User", "Utente"},
	{"com.syrerio.ccm.data.EndpointType", "Endpoint"},
	{"com.syrerio.ccm.data.DeviceType", "Periferica"},
	{"com.syrerio.ccm.data.UserType", "Utente"},
	{"EndpointClass", "com.syrerio.ccm.data.EndpointType"},    
	{"DeviceClass", "com.syrerio.ccm.data.DeviceType"},
	{"UserClass", "com.syrerio.ccm.data.UserType"},
	//single target
	{"PropertiesTargetTitle", "Aggiungi destinazione"},    
	{"PropertiesTargetHeading", "Cerca destinazione"},
	{"PropertiesTargetLabel", "Seleziona tipo di ricerca"},
	{"PropertiesTargetList", "Elenco dei nomi delle destinazioni"},
	{"PropertiesTargetFile", "File contenente l'elenco delle destinazioni"},
	{"PropertiesTargetSQL", "Query SQL"},
	{"PropertiesTargetVariables", "Variabili incorporate"},
	{"PropertiesTargetProfile", "Gestore profili"},
	{"PropertiesTargetQueries", "Aggiungi"},
	{"PropertiesTargetRemoveQueries", "Rimuovi"}	,
	{"PropertiesTargetLabelFilename", "Nome file"},
	{"PropertiesTargetButtonRefresh", "Aggiorna"}	,
	{"Search", "Cerca"},
	{"Name", "Nome"},
	{"Version", "Versione"},
	{"0160", "3Modello di riferimento non trovato."},
	{"0161", "3Nome del modello di riferimento duplicato."},
	{"Warning.", "Attenzione"},
	{"Modifying inherithed element", "Questo è un elemento ereditato.\nLe modifiche verranno applicate anche al modello di riferimento principale.\nSi desidera continuare?"},
	{"Report for targets", "Prospetto per destinazioni"},
	{"Report for reference model", "Report per modello riferimento"},
	{"Report for targets", "Prospetto per destinazioni"},	
	{"Target", "Destinazione"},	
	{"Type", "Tipo"},	
	{"Reference model", "Modello di riferimento"},	
	{"Plan id", "ID piano"},	
	{"Status", "Stato"},	
	{"Sync id", "ID sincronizzazione"},	
	{"Select target", "Seleziona destinazione"},		
	{"Target name", "Nome della destinazione"},		
	{"NewModel", "Crea nuova root"},	
	{"Submitted date", "Data inoltro"},	
	{"Received date", "Data di ricezione"},	
	{"Select reference model", "Seleziona modello di riferimento"},	
    {"PropertiesNameLabel", "Nome"},
    {"PropertiesVersionLabel", "Versione"},
    {"SelectPlanName", "Seleziona nome piano attività"},
    {"PlanName", "Nome piano"},
    {"PropertiesStart", "Avvia non prima del"},
    {"MODEL_CHOOSER", "Carica un modello di riferimento"},
    {"NO_MODEL_SELECTED", "È necessario selezionare un piano"},
    {"DELETE_MODEL", "Elimina modello di riferimento"},
    {"ConfirmDelete", "Si è sicuri di voler eliminare questa voce?"},
    {"RootModels", "Modelli di riferimento root"},
    {"UpdateBoxTitle", "Aggiorna livello di traccia"},
	{"TraceLevel", "Inserisci nuovo livello di traccia"},
	{"CurrentLevel", "Livello di traccia corrente : "},
	// _ bin import export begin
	{"ExportTitle", "Impostazioni di esportazione"},
	{"ImportTitle", "Impostazioni di importazione"},
	{"FileXML", "File (XML) di definizione del modello di riferimento"},
	{"AnySelectedFile", "È necessario selezionare un file"},
	{"IncludeInherited", "Includi elementi ereditati"},
	{"SingleNode", "Esporta modello di riferimento singolo"},
	{"ImportAsRoot", "Importa come modello root"},
	{"Encoding", "Tipo di codifica"},
	{"Overwrite", "Sostituzione file da esportare"},
	{"FileNotFound", "File non trovato: "},
	// _ bin import export end
	// _ code set for inventory condition
	{"INVENTORY CONDITION", "Condizioni di Inventory"},
	{"Inventory Type", "Tipo"},
	{"Inventory Name", "Nome"},
	{"Inventory Table", "Tabella Inventory"},
	{"Inventory Columns", "Attributi della tabella"},
	{"Select view", "Seleziona vista"},
	
	{"Clear", "Cancella"},
	{"0162", "3La stringa inserita è più lunga rispetto al limite massimo consentito nel database."}	,
	
	{"TemplateSettings", "Impostazioni modello"}	,
	{"SWSettings", "Software"}	,
	{"HWSettings", "Hardware"}	,
	{"MemorySettings", "Dimensione memoria"}	,
	{"HDiskSettings", "Dimensione Disco rigido"}	,
	{"ProcessorSettings", "Processore"}	,
	{"Model", "Modello"}	,
	{"Speed", "Velocità"}	,
	{"OSSettings", "sistema operativo"}	,
	{"Name", "Nome"},
	{"Vesrion", "Versione"},
	{"SubVersion", "Sottoversione"}	,
	{"CancelButton", "Cancel"}	,
	
	{"About CCM", "Informazioni su Change Manager"}	,
	{"Trademark", "© Copyright IBM Corporation 2000, 2005.\nTutti i diritti riservari.\nIBM, Tivoli sono marchi della \nInternational Business Machines Corporation negli Stati Uniti, \ne/o in altri paesi. In Danimarca, Tivoli\nè un marchio autorizzato da Kjøbenhavns \nSommer - Tivoli A/S.\n\n"}	,

	
	
	{"PreviewActionTitle", "Finestra di dialogo Anteprima attività "}	,
	{"Actions", "Attività"}	,
	{"ModelName", "Nome modello di riferimento\t: "}	,
	{"ModelVersion", "Versione modello di riferimento\t: "}	,
	{"0163", "1 Durante l'anteprima, si sono verificati i seguenti errori: \n\n "}	,
	{"PreviewMessage", " Durante l'anteprima è stato generato il seguente messaggio\n\n"},
	{"0147", "3Il nome piano non può contenere spazi"},
	{"0145", "3Sono stati selezionati tipi di destinatario diversi:\nverificare che gli elementi di configurazione definiti per questo modello di riferimento siano applicabili ai destinatari specificati."},
	{"0054", "3Le seguenti destinazioni specificate nel modello di riferimento appartengono ai destinatari WEB:\n Per questo tipo di destinatari non verrà creata alcuna azione. \n L'inoltro comporterà la registrazione delle destinazioni per l'UI Web."},
	{"0055", "3Le seguenti destinazioni sono state definite come destinatari WEB \nall''interno del modello di riferimento {0}\nNon sono state generate azioni per quelle destinazioni\ne l''operazione di inoltro ne determinerà la registrazione nell''UI Web.\n Per continuare con la procedura di registrazione, premere OK."},
	{"0051", "3La configurazione attuale non richiede operazioni."},
	{"0058", "3La seguente risorsa non è disponibile:\n {0}\n Controllare i componenti installati."},
	
	{"DefaultElementDescription", "Elemento non registrato"},
	{"DefaultSubscriberDescription", "Destinatario non registrato"},

    {"TargetFilter", "Filtro destinazione"}	,
	{"TargetFilterTitle", "Filtro destinazione"}	,
	{"AllTargets", "Tutte le destinazioni"}	,
	{"SetMaxTargetsNumber", "Seleziona il numero massimo di destinazioni da visualizzare"}	,
	{"MaxTargetsNumber", "Numero massimo di destinazioni"}	,
	{"Name", "Nome"}	,
	{"Value", "Valore"}	,
	{"Refresh", "Aggiorna"},
	{"AssignPriorityTitle", "Priorità"}	,
	{"Elements", "Elementi"}	,
	{"PrioritySet", "Serie priorità"}	,
	{"PriorityLevel", "Livello priorità"}	,
	{"Discovered", "rilevato"}	,
	{"TargetType", "Tipo di destinazione"}	,
	{"StopOnError", "Arresta all'errore"}	,
	{"RemovingElement", "Rimozione dell'elemento"}	,
	{"RemovingSubscriber", "Rimozione del destinatario"}	,
	{"PreEvalCondition", "Valuta condizioni all'inoltro del piano"}	,
	
    };

    
}
