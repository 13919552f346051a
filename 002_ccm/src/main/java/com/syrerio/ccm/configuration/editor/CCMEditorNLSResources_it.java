/*
 * Supplies Italian interface text for the configuration editor as a ListResourceBundle: one static
 * table pairs lookup keys with translated labels, menu and popup-menu captions, tool tips, dialog
 * questions and numbered messages. The table also holds Integer entries tied to menu items. Under
 * the ResourceBundle naming convention, ResourceBundle.getBundle loads this class when the
 * requested locale is Italian and the base name matches. getContents hands the table to
 * ListResourceBundle, which builds its key map from it on the first lookup. The class keeps no
 * per-instance state, so every instance serves the same static array.
 */
package com.syrerio.ccm.configuration.editor;

import java.util.ListResourceBundle;

/**
 * Keys match exactly and case-sensitively, spaces included, so "ToolTip Save", "PopupMenu
 * Properties" and "Save" are separate entries. A key absent here is looked up in the parent
 * bundle, and getString or getObject throws MissingResourceException when no bundle in that chain
 * has it. Renaming a key here without changing the code that asks for it makes those lookups fall
 * through in that way rather than fail at compile time.
 */
public class CCMEditorNLSResources_it extends ListResourceBundle {

    /**
     * Compile-time String constant kept apart from the lookup table, so no getString or getObject
     * call ever returns it. Classes that reference it get the text copied in by the compiler, so
     * changing it takes effect there only after they are recompiled too.
     */
    static public final String bin_copyright =
    "\n\n" +
    "Licensed Materials - Property of Acme Ltd \n" +
    "5724-C06 \n" +
    "(C)Copyright Acme Ltd 2000, 2002 All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";
	
	/**
	 * Overrides ListResourceBundle.getContents
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy. ListResourceBundle reads it when it
		// first fills its lookup map and copies each pair into that map. Editing the array before
		// that first lookup changes what callers see; editing it afterwards changes nothing. A
		// null key or value in the array makes that load fail with a NullPointerException.
		return contents;
	}
	/**
	 * Each row is a key followed by its value. Every row whose key starts with MenuItem holds an
	 * Integer, which getString rejects with a ClassCastException, so callers read those rows with
	 * getObject and a cast; all other rows hold Strings. When a key repeats, as "Save" does, the
	 * map keeps the later row; both rows here carry the same text. Texts with a {0} placeholder
	 * double their apostrophes, which MessageFormat turns into one, e.g. "0135" with argument x
	 * gives "1Errore durante l'inoltro: x". Values come back exactly as written, leading digits
	 * and the trailing space of "Taglia " included.
	 */
	static final Object[][] contents = {
		 {"GraphNodeDescription","Modello di riferimento"}
		,{"Title","Change Manager"}
		,{"Host Machine","Host"}
		,{"Login as","Nome di login"}
		,{"Password","Password"}
		,{"Save","Salva"}
		,{"Open","Apri"}
		,{"Cut","Taglia"}
		,{"Copy","Copia"}
		,{"Paste","Incolla"}
		,{"Elements","Elementi"}
		,{"Subscribers","Destinatari"}
		,{"ButtonTipPreviewActions","Anteprima del piano delle attività"}
		,{"ButtonTipSubmitActions","Inoltra piano delle attività"}
		,{"Properties","Proprietà"}
		,{"ChangeView","Cambia vista"}
		,{"New reference model","Crea modello di riferimento"}
		,{"New reference model from target","Crea modello di riferimento dalla destinazione"}
		,{"SyncMessageText","Si desidera una completa sincronizzazione?"}
		,{"Delete reference model","Elimina modello di riferimento"}
		,{"DeleteRootModel","Elimina il modello root"}
		,{"Search for reference model","Cerca modello di riferimento"}
		,{"Assign Priority","Assegna priorità"}
		,{"TableSubscribers","Destinatari"}
		,{"TableName","Nome"}
		,{"TableType","Tipo"}
		,{"TableDesiredState","Stato desiderato"}
		,{"TableEscluded","Escluso"}
		,{"LockChildren","Blocca strutture secondarie"}
		,{"Unlock children","Sblocca strutture secondarie"}
		,{"Hide children","Nascondi strutture secondarie"}
		,{"Show children","Mostra strutture secondarie"}
		,{"Arrange children horizontal","Disponi strutture secondarie orizzontalmente"}
		,{"Arrange children vertical","Disponi strutture secondarie verticalmente"}
		,{"File","File"}
		,{"Edit","Modifica"}
		,{"View","Visualizza"}
		,{"Actions","Attività"}
		,{"Tools","Strumenti"}
		,{"Help","Guida"}
		,{"Import","Importa"}
		,{"Export","Esporta"}
		,{"Save","Salva"}
		,{"Restore","Ripristina"}
		,{"Exit","Esci"}
		,{"Preview","Anteprima"}
		,{"Submit","Inoltra"}
		,{"Change View","Cambia vista"}
		,{"Preview actions","Anteprima del piano delle attività"}
		,{"Submit actions","Inoltra piano delle attività"}
		,{"HelpTopics","Argomenti della guida"}
		,{"About","Informazioni su"}
		,{"Noname","Nessun nome"}
		,{"Target","Prospetto per destinazione"}
		,{"Ref. Model","Prospetto per modello di riferimento"}
		,{"Report","Prospetto"}
		,{"Settings","Impostazioni"}
		,{"DefaultPath","Percorso di default"}
		,{"Trace","Livello di traccia"}
		,{"Reference Model","Modello di riferimento"}
		,{"Version","Versione"}
		,{"Description","Descrizione"}
		,{"PopupMenu Properties","Proprietà"}
		,{"PopupMenu New reference model","Crea modello di riferimento"}
		,{"PopupMenu New reference model from target","Crea modello di riferimento dalla destinazione"}
		,{"PopupMenu Cut reference model","Taglia modello di riferimento"}
		,{"PopupMenu Copy reference model","Copia modello di riferimento"}
		,{"PopupMenu Paste reference model","Incolla modello di riferimento"}
		,{"PopupMenu Delete reference model","Elimina modello di riferimento"}
		,{"PopupMenu Preview actions","Anteprima del piano delle attività"}
		,{"PopupMenu Submit actions","Inoltra piano delle attività"}
		,{"PopupMenu LockChildren","Blocca strutture secondarie"}
		,{"PopupMenu Unlock children","Sblocca strutture secondarie"}
		,{"PopupMenu Hide children","Nascondi strutture secondarie"}
		,{"PopupMenu Show children","Mostra strutture secondarie"}
		,{"PopupMenu Arrange children horizontal","Disponi strutture secondarie orizzontalmente"}
		,{"PopupMenu Arrange children vertical","Disponi strutture secondarie verticalmente"}
		,{"MenuItemFileShortcut",new Integer(70)}
		,{"MenuItemEditShortcut",new Integer(77)}
		,{"MenuItemViewShortcut",new Integer(86)}
		,{"MenuItemActionsShortcut",new Integer(65)}
		,{"MenuItemToolsShortcut",new Integer(84)}
		,{"MenuItemReportShortcut",new Integer(80)}
		,{"MenuItemHelpShortcut",new Integer(110)}
		,{"MenuItemImportShortcut",new Integer(73)}
		,{"MenuItemExportShortcut",new Integer(80)}
		,{"MenuItemSaveShortcut",new Integer(83)}
		,{"MenuItemOpenShortcut",new Integer(97)}
		,{"MenuItemRestoreShortcut",new Integer(114)}
		,{"MenuItemExitShortcut",new Integer(101)}
		,{"MenuItemPropertiesShortcut",new Integer(112)}
		,{"MenuItemNewReferenceModelShortcut",new Integer(87)}
		,{"MenuItemNewReferenceModelFromTargetShortcut",new Integer(97)}
		,{"MenuItemDeleteRootModel",new Integer(118)}
		,{"MenuItemDeleteReferenceModelShortcut",new Integer(104)}
		,{"MenuItemSearchReferenceModelShortcut",new Integer(83)}
		,{"MenuItemLockChildrenShortcut",new Integer(98)}
		,{"MenuItemUnlockChildrenShortcut",new Integer(115)}
		,{"MenuItemHideChildrenShortcut",new Integer(110)}
		,{"MenuItemShowChildrenShortcut",new Integer(83)}
		,{"MenuItemArrangeChildrenHorizontalShortcut",new Integer(122)}
		,{"MenuItemArrangeChildrenVerticalShortcut",new Integer(118)}
		,{"MenuItemChangeViewShortcut",new Integer(83)}
		,{"MenuItemPreviewShortcut",new Integer(116)}
		,{"MenuItemSubmitShortcut",new Integer(73)}
     	,{"MenuItemReportForTargetShortcut",new Integer(97)}
		,{"MenuItemReportForRefModelShortcut",new Integer(82)}
		,{"MenuItemHelpHelpTopicsShortcut",new Integer(97)}
		,{"MenuItemHelpAboutShortcut",new Integer(105)}
     	,{"MenuItemEditAssignPriorityShortcut",new Integer(105)}
   		,{"MenuItemSettingsShortcut",new Integer(83)}
		,{"MenuItemDefaultPathShortcut",new Integer(116)}
		,{"MenuItemTraceShortcut",new Integer(118)}
		,{"ToolTip Import","Importa"}
		,{"ToolTip Export","Esporta"}
		,{"ToolTip Open","Apri"}
		,{"ToolTip Save","Salva"}
		,{"ToolTip Restore","Ripristina"}
		,{"ToolTip Properties","Proprietà"}
		,{"ToolTip New reference model","Crea modello di riferimento"}
		,{"ToolTip Cut reference model","Taglia modello di riferimento"}
		,{"ToolTip Copy reference model","Copia modello di riferimento"}
		,{"ToolTip Paste reference model","Incolla modello di riferimento"}
		,{"ToolTip New reference model from target","Crea modello di riferimento dalla destinazione"}
		,{"ToolTip Delete reference model","Elimina modello di riferimento"}
		,{"ToolTip Delete root model","Elimina il modello root"}
		,{"ToolTip Search for reference model","Cerca modello di riferimento"}
		,{"ToolTip LockChildren","Blocca strutture secondarie"}
		,{"ToolTip Unlock children","Sblocca strutture secondarie"}
		,{"ToolTip Hide children","Nascondi strutture secondarie"}
		,{"ToolTip Show children","Mostra strutture secondarie"}
		,{"ToolTip Arrange children horizontal","Disponi strutture secondarie orizzontalmente"}
		,{"ToolTip Arrange children vertical","Disponi strutture secondarie verticalmente"}
		,{"ToolTip Preview","Anteprima"}
		,{"ToolTip Submit","Inoltra"}
		,{"ToolTip Target","Prospetto per destinazione"}
		,{"ToolTip Ref. Model","Prospetto per modello di riferimento"}
 		,{"ToolTip Change View", "Cambia vista"}
		,{"ToolTip Configure", "Impostazione opzioni di configurazione"}
		,{"CutReferenceModel","Taglia "}
		,{"CopyReferenceModel","Copia"}
		,{"PasteReferenceModel","Incolla"}
		,{"MenuItemCutReferenceModelShortcut",new Integer(97)}
		,{"MenuItemCopyReferenceModelShortcut",new Integer(87)}
		,{"MenuItemPasteReferenceModelShortcut",new Integer(116)}
		,{"Copy Of","Copia di"}
		,{"ConfirmOperation","Si è sicuri?"}
		,{"Confirmation","Conferma"}
		,{"0165","3Il nome nodo esiste già."}
		,{"0166","3Il nodo root non può essere cancellato."}
		,{"DeletingModel","Eliminazione del modello di riferimento"}
		,{"ModelInUse","Uno dei Modelli di riferimento è attualmente in uso.\n Si desidera continuare?"}
		,{"SaveChanges","Si desidera salvare le modifiche apportate?"}
		,{"SaveChangesAfterImport","Il modello è stato importato. Se le modifiche vengono salvate il modello precedente andrà perso.\nSi desidera continuare?"}
		,{"0130", "1Serie della guida Java non trovata!"}
		,{"0131", "1Impossibile caricare la serie JavaHelp!"}
		,{"0132", "1Impossibile caricare la serie JavaHelp per:   \n"}
		,{"0135", "1Errore durante l''inoltro: {0}"}
		,{"0136", "1Ruolo utente non corretto. Impossibile leggere il modello."}
        ,{"0137", "1Le seguenti classi non sono state trovate :"}
                ,{"0138", "1Le seguenti classi non sono state configurate :"}
		,{"0139", "1Nessun gestore del prospetto disponibile.\nImpossibile eseguire l'operazione richiesta."}
		,{"0140", "1Si è verificato un errore generico durante l'operazione."}
		,{"0141", "1Si è verificato un errore durante l''analisi del file xml di input:\n {0}"}
		,{"0144", "1Si è verificato un errore durante l''accesso al file system: {0}"}
		,{"9106", "1E'' stato rilevato un errore durante il caricamento dei seguenti componenti di configurazione.\n {0}\nVerificare se le informazioni memorizzate sono state sincronizzate con l''impostazione di plug-in registrata."}
		,{"9109","1Si è verificato un errore durante l'inizializzazione delle tracce. L'utente connesso potrebbe non disporre dei diritti di accesso\nalla directory di lavoro della traccia specificata. Le tracce verranno disabilitate per la sessione corrente."}
		,{"0168","1Si è verificato un errore durante il tentativo di connessione al server TMR.\nControllare che i valori inseriti esistano e che siano stati specificati correttamente"}
		,{"0169","1Non sono consentiti ulteriori tentativi di connessione alla TMR. Questa sessione verrà terminata."}
		,{"0173","2Alcuni degli elementi scoperti non sono disponibili nell'ambiente TME\n e non verranno inseriti nel modello: consultare il file di log per ulteriori dettagli"}
		,{"YesOption","Sì"}
		,{"NoOption","No"}	
		,{"Modifying inherithed element","Le modifiche apportate agli elementi ereditati verranno applicate anche ai modelli di riferimento principali. \nSi desidera continuare?"}
	};
}
