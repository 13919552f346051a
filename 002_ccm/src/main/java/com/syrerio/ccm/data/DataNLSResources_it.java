/*
 * Holds the Italian texts for the same bundle family, which ResourceBundle.getBundle selects for
 * an Italian locale. The rows use exactly the keys of the French class, so any key a caller uses
 * resolves here to Italian wording with the same placeholders. Lookup works the same way: the
 * table is read once into a map, and keys missing here go to the parent bundle.
 */
package com.syrerio.ccm.data;

import java.util.ListResourceBundle;

/**
 * The _it suffix is what ties this class to the Italian locale. For a request for it_IT, getBundle
 * tries DataNLSResources_it_IT first, then DataNLSResources_it, and ends here when no
 * country-specific class exists. The class must remain public and instantiable without arguments
 * for that reflective creation to work.
 */
public class DataNLSResources_it extends ListResourceBundle {

	/**
	 * Same notice as in the French bundle. As a public static final literal, it is reachable only
	 * by referring to the field directly, never through the bundle's key lookup.
	 */
	public static final String bin_copyright ="\n\nLicensed Materials - Property of IBM \n"+
		"5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n"+
		"US Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA "+
		"ADP Schedule Contract with IBM Corporation.\n"+
		"\n";
  
	/**
	 * Follows the usual ListResourceBundle contract: the rows are read into the lookup map when
	 * the first key is requested, null entries are rejected, and a repeated key overwrites the
	 * earlier one. Values come back exactly as stored, so getString("FAILED") returns Non riuscito
	 * with its trailing space, and NOT_AVAILABLE returns n/a.
	 */
	public Object[][] getContents(){
		// Hands back the class-level array directly; no copy is made per call.
		return contents;
  }
	/**
	 * The rows mirror the French table key for key; only the values differ. Apostrophes follow the
	 * MessageFormat rule: when formatted, E'' becomes E' and dell''autorizzazione becomes
	 * dell'autorizzazione, while getString alone keeps both apostrophes. For example, 0073
	 * formatted with the argument 42 gives 3Azione di sincronizzazione inoltrata a APM. L'ID
	 * sincronizzazione è 42. Entries without placeholders, such as the status words and the
	 * class-name labels, are plain text that is returned as written.
	 */
	static final Object[][] contents = {
    {"INFO","[I] "},
    {"WARNING","[A] "},
    {"ERROR","[E] "},
	{"0050","2Nome elemento : {0}   Nome di destinazione : {1}\nLo stato attuale {2} e lo stato desiderato {3} non sono consentiti"},
	{"0051","3La configurazione attuale non richiede alcun tipo di azione."},
	{"0052","1Le destinazioni contenute nel seguente elenco non sono valide: \n {0}"},
	{"0053","1Gli elementi di configurazione contenuti nel seguente elenco non sono validi: \n {0}"},
	{"0056","1La codifica {0} fornita non \u00e8 supportata."},
	{"0057","1Il file xml contiene una tag {0} non valida"},
	{"9110","1Lo stato desiderato {0} specificato per l''elemento {1} non \u00e8 valido.\nControllare il modello di riferimento importato."},
	{"0060","1Si \u00e8 verificato un errore durante il tentativo di ottenere il nome rim Inventory: non esiste un oggetto denominato {0}."},
	{"0061","1Si \u00e8 verificato un errore durante il tentativo di ottenere il nome rim Inventory: ricercare una voce valida all'interno del file swdis.ini."},
	{"0062","1Impossibile ottenere il nome rim Inventory."},
	{"0063","1Si \u00e8 verificato un errore generico durante il tentativo di ottenere il nome rim Inventory."},
	{"0070","2Activity Planner potrebbe non essere stato installato in modo corretto"},
	{"0071","1Si \u00e8 verificato un errore durante l''inoltro ad Activity Planner"},
	{"0072","1Il piano non \u00e8 valido."},
	{"0073","3Azione di sincronizzazione inoltrata a APM. L''ID sincronizzazione \u00e8 {0}"},
	{"0074","3Azione di importazione inoltrata a APM."},
	{"0075","1Errore durante l'apertura del canale iom"},
	{"0080","3Destinazioni web registrate con successo."},
	{"0081","1Si \u00e8 verificato un errore durante la registrazione delle informazioni nel database."},
	{"0082","1L'operazione eseguita ha restituito un ID piano non valido."},
	{"0083","2Non sono state trovate le informazioni sulla persistenza nel file di configurazione xml.\nVerr\u00e0 utilizzata l'impostazione di default JRIM mediante l'utilizzo di RIM 'ccm'."},
	{"0084","2Non sono state trovate informazioni URL dentro il file di configurazione xml."},
	{"0085","2Non sono state trovate le informazioni sulla politica di notifica nel file di configurazione xml."},
	{"0086","1La connessione al database non \u00e8 stata inizializzata correttamente."},
	{"0087","1E'' stato rilevato un errore durante l''apertura di una connessione su RIM {0}: la sessione verr\u00e0 chiusa."},
	{"0088","1E'' stato raggiunto il limite massimo del numero di sessioni RIM consentite. Impossibile stabilire altre connessioni su RIM {0}."},
	{"0089","1E'' stato rilevato un errore durante la reimpostazione della connessione corrente sul database."},
	{"0090","1E'' stato rilevato un errore durante il tentativo di richiamo delle informazioni dal database.\nLa struttura della tabella potrebbe essere danneggiata."},
	{"0091","1E'' stato rilevato un errore durante il tentativo di salvare un nuovo modello di riferimento nel database."},
	{"0092","1E'' stato rilevato un errore durante il tentativo di rimuovere un modello di riferimento dal database."},
	{"0093","1E'' stato rilevato un errore durante il tentativo di aggiornare le informazioni sul modello di riferimento."},
	{"0094","1E'' stato rilevato un errore durante il tentativo di salvare un nuovo destinatario nel database."},
	{"0095","1E'' stato rilevato un errore durante il tentativo di rimuovere un destinatario dal database."},
	{"0096","1E'' stato rilevato un errore durante il tentativo di aggiornare le informazioni sul destinatario."},
	{"0097","1E'' stato rilevato un errore durante il tentativo di salvare un nuovo elemento nel database."},
	{"0098","1E'' stato rilevato un errore durante il tentativo di rimuovere un elemento dal database."},
	{"0099","1E'' stato rilevato un errore durante il tentativo di aggiornare le informazioni sull''elemento."},
	{"0100","1E'' stato rilevato un errore durante il tentativo di salvare una nuova dipendenza nel database."},
	{"0101","1E'' stato rilevato un errore durante il tentativo di rimuovere una dipendenza dal database."},
	{"0102","1E'' stato rilevato un errore durante il tentativo di aggiornare le informazioni sulla dipendenza."},
	{"0103","1E'' stato rilevato un errore durante il tentativo di salvare l''attuale configurazione del modello: sono state individuate modifiche precedenti."},
	{"0104","1E'' stato rilevato un errore durante il tentativo di registrare il plugin {0} nel database."},
	{"0107","1E'' stato rilevato un errore durante il tentativo di rimuovere il plugin {0} dal database.\nEsistono componenti del modello di riferimento relativi a questo plugin."},
	{"0105","1E'' stato rilevato un errore durante il tentativo di registrare il componente {0} nel database."},
	{"9107","1Il nome {0} del plugin-in fornito non corrisponde alla voce presente nel file di descrizione xml del plug-in."},
	{"0110","3Salvataggio del modello di riferimento {0} nel database."},
	{"0111","3L''operazione di salvataggio \u00e8 stata completata con esito positivo."},
	{"9100","1Si \u00e8 verificato un errore generico: persistenza non abilitata."},
	{"9101","1Elaborazione destinatario CSV: file {0} non esiste."},
	{"9108","1Impossibile risolvere le destinazioni"},
	{"0171","2Il modello di riferimento specificato non \u00e8 disponibile nel database"},
	{"0172","2Il destinatario specificato non \u00e8 disponibile nell'ambiente TME."},
	{"0059","2I seguenti elementi scoperti non sono disponibili nell''ambiente TME:\n{0}Nessuna azione verr\u00e0 generata per questi elementi."},
	{"LoadLocalInfo","Caricamento delle informazioni sul plugin locale in corso..."},
	{"ContactServer","Connessione al server per le informazioni sul plugin in corso..."},
	{"NoWritePerm","E'' necessario eseguire un aggiornamento ma non si dispone dell''autorizzazione alla scrittura."},
	{"DownloadFiles","E'' necessario eseguire un aggiornamento. Scaricamento dei nuovi file in corso..."},
	{"UpdateCfgFile","Aggiornamento delle informazioni sul plugin locale in corso..."},
	{"PlugCheckDisabled","Tentativo di avviare la GUI con informazioni sul plugin locale..."},
	{"Separator", "\n**********************************************\n"},  // don't translate this line
		   
	{"com.syrerio.ccm.data.CSVSubscriber","Destinatario CSV"},
	{"com.syrerio.ccm.data.ProfileManagerSubscriber","Destinatario gestore profili"},
	{"com.syrerio.ccm.data.StaticSubscriber","Destinatario statico"},
	{"com.syrerio.ccm.data.INVSubscriber","Destinatario di Inventory"},
	{"com.syrerio.ccm.data.QueryLibrarySubscriber","Destinatario della libreria di query"},
	{"com.syrerio.ccm.data.QueryDirectoryLibrarySubscriber","Destinatario libreria di query della directory"},
	{"com.syrerio.ccm.data.WebSubscriber","Destinatario Web"},
	   
	{"SUCCESSFUL","Riuscito"},
	{"FAILED","Non riuscito "},
	{"INITIAL_STATUS","Inoltrato"},
	{"IMPORTED","Importato"},
	{"IMPORT_FAILURE","Importazione non riuscita "},
	{"DefaultPrioritySet","default"},
    {"INVALID","Non inoltrato"},
    {"NOT_AVAILABLE","n/a"}

	};

  

}
