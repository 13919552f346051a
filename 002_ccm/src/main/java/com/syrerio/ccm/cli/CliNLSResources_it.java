/*
 * Supplies the Italian texts for the command-line tool's message bundle: severity tags, numbered
 * messages, column headings and field labels keyed by strings. ResourceBundle.getBundle loads this
 * class for an Italian locale under the base name com.syrerio.ccm.cli.CliNLSResources. Keys not
 * defined here are searched in the parent bundle. The single table below is turned into a lookup
 * map by ListResourceBundle on the first key request.
 */
package com.syrerio.ccm.cli;

import java.util.ListResourceBundle;

/**
* NLSResources von CliNLSResources.
*/
public class CliNLSResources_it extends ListResourceBundle {

    /**
     * Notice string kept out of the lookup table, so bundle lookups never see it. Being made only
     * of literals, it is a compile-time constant, and classes that reference it carry an inlined
     * copy that changes only when they are recompiled.
     */
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Example Vendor \n" +
        "5724-C06 \n" +
        "(C)Copyright Example Vendor Ltd. 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

    /**
     * Rows of key and value; ListResourceBundle rejects a null key or value with
     * NullPointerException and keeps the last value when a key repeats. Position in the array is
     * irrelevant, because lookup goes by key. Numbered messages put a digit before the text, and
     * the digit stays as the first character of the result: "0048" returns "1Il livello fornito
     * {0} non è valido. Valori consentiti [0..5]". Some column headings, such as "PlanID" and
     * "SyncID", repeat their key unchanged, and "ModelNV" maps to "rifer.". Label values end in
     * the blanks shown.
     */
    static final Object[][] contents = {

            // Common messages

            {"INFO", "[I] "},
            {"WARNING", "[A] "},
            {"ERROR", "[E] "},

            {"0030", "1" + "Nel database non \u00e8 stato trovato alcun modello di riferimento."},
            {"0031", "1" + "Impossibile trovare il modello specificato {0}."},
            {
                    "0032",
                    "1"
                            + "Il modello di riferimento specificato come nodo parent non \u00e8 stato identificato in maniera univoca. Fornire un numero di versione."},
            {
                    "0033",
                    "1"
                            + "Il modello di riferimento specificato non \u00e8 stato identificato in maniera univoca. Identificare il relativo modello root o fornire un numero di versione."},
            {
                    "0046",
                    "1"
                            + "Il modello root specificato non \u00e8 stato identificato in maniera univoca. Fornire un numero di versione."},

            {
                    "0034",
                    "2"
                            + "Dal database non \u00e8 stato rimosso alcun ReferenceModel: accertarsi che siano state fornite le informazioni corrette."},
            {"0035", "3" + "{0}: operazione eseguita con esito positivo."},
            {
                    "0036",
                    "1"
                            + "Il modello di riferimento richiesto contiene nodi secondari e non \u00e8 stata specificata alcuna opzione di forzatura [-f]. Impossibile eseguire l'operazione richiesta."},
            {
                    "0037",
                    "1"
                            + "Esiste gi\u00e0 un modello di riferimento con lo stesso nome e la stessa versione del modello importato e non \u00e8 stata specificata alcuna opzione di sovrascrittura [-o]. Impossibile eseguire l'operazione richiesta."},
            {
                    "0038",
                    "1"
                            + "Il nodo del modello di riferimento {0} importato \u00e8 gi\u00e0 stato memorizzato nel database con il nodo parent {1}."},

            {"0039", "1" + "Non sono disponibili informazioni nella tabella prospetto."},
            {
                    "0040",
                    "1" + "Non \u00e8 stata trovata alcuna informazione nel database per la destinazione {0}."},
            {
                    "0041",
                    "1" + "Non \u00e8 stata trovata alcuna informazione nel database per il modello {0}."},
            {"0042", "1" + "Non \u00e8 possibile trovare nel database il plug-in richiesto."},
            {"0043", "1" + "Il plug-in richiesto \u00e8 gi\u00e0 stato registrato nel database."},
            {"0044", "1" + "La chiave richiesta {0} non \u00e8 valida."},
            {
                    "0045",
                    "1"
                            + "Impossibile ottenere tutte le istanze per i seguenti componenti del modello di riferimento:\n\n{0}\nVerificare l''impostazione registrata dei plug-in. "},
            {"0106", "2" + "Verifica plugin lato server disabilitata."},

            {
                    "0047",
                    "1"
                            + "Il modello di riferimento importato contiene nodi secondari e non \u00e8 stato specificato alcun nome modello per la sincronizzazione."},
            {
                    "0167",
                    "1"
                            + "Esiste gi\u00e0 un modello di riferimento con lo stesso nome e la stessa versione del modello importato. Impossibile eseguire l'operazione richiesta."},


            {
                    "0048",
                    "1" + "Il livello fornito {0} non \u00e8 valido. Valori consentiti [0..5]"},

            // Column names

            {"ModelName", "Nome modello"},
            {"ModelVersion", "Versione modello"},
            {"ModelDescription", "Descrizione"},
            {"LastUpdate", "Aggiornato"},
            {"RelatedRoot", "Root correlata"},
            {"IsLeaf", "Leaf"},
            {"ModelNV", "rifer."},
            {"TargetName", "Nome destinazione"},
            {"TargetType", "Tipo destinazione"},
            {"PlanID", "PlanID"},
            {"SyncID", "SyncID"},
            {"PlanStatus", "Stato del piano"},
            {"SubmitTime", "Inoltrato"},
            {"ReceiveTime", "Ricevuto"},

            // Labels

            {"ElementName", "Nome elemento:  "},
            {"ElementType", "Tipo elemento:  "},
            {"DesiredState", "Stato desiderato: "},
            {"SubscriberName", "Nome destinatario: "},
            {"SubscriberType", "Tipo destinatario: "},
            {"Excluded", "Escluso:        "},
            {"SepLine", "\n_____________________________________\n"},
            {"ApplicationName", "ApplicationName: "},
            {"Classpath", "Classpath:       "},
            {"Description", "Descrizione:     "},
            {"Package", "Pacchetto:         "},
            {"FileCRC", "File/CRC:        "},

            {"9102", "1" + "Si \u00e8 verificato un errore generico: {0}."},
            {
                    "9103",
                    "1" + "Si \u00e8 verificato un errore durante l''esecuzione delle operazioni del database: {0}."},
            {
                    "9104",
                    "1"
                            + "Si \u00e8 verificato un errore durante l''inizializzazione delle strutture per la riga comandi: {0}."},

            {"9105", "3" + "{0}"},

    };

    /** *{@inheritDoc} */
    public Object[][] getContents() {
        // Gives ListResourceBundle the static array itself, without copying. Its lookup map is
        // filled from the array when first needed, so "INFO" returns "[I] " and "WARNING" returns
        // "[A] " from that point on.
        return contents;
    }
}
