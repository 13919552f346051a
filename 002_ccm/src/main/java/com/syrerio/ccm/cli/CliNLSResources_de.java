/*
 * Supplies the German texts for the command-line tool's message bundle: severity tags, numbered
 * messages, table column headings and field labels, each tied to a string key.
 * ResourceBundle.getBundle selects this class for a German locale under the base name
 * com.syrerio.ccm.cli.CliNLSResources. ListResourceBundle turns the single table below into its
 * key lookup the first time a key is requested. Keys not listed here are resolved through the
 * bundle's parent chain.
 */
package com.syrerio.ccm.cli;

import java.util.ListResourceBundle;

/**
* NLSResources von CliNLSResources.
*/
public class CliNLSResources_de extends ListResourceBundle {

    /**
     * Notice text kept as a constant outside the lookup table, so getString and getObject never
     * return it. Every part is a string literal, so the compiler folds the concatenation into one
     * constant. Other classes that read the field get that value copied into their own class
     * files, and editing it here means recompiling them as well.
     */
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Example Vendor \n" +
        "5724-C06 \n" +
        "(C)Copyright Example Vendor Ltd. 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

    /**
     * Rows of key and value read by ListResourceBundle. Each row needs a non-null String key and a
     * non-null value, or loading the bundle throws NullPointerException. A repeated key keeps only
     * its last value, and row order carries no meaning, so "0046" and "0106" may sit out of
     * numeric order. Numbered messages are a digit joined to the text, so the digit becomes the
     * stored string's first character: "0035" yields "3{0}: Operation erfolgreich ausgeführt.",
     * with {0} left for whoever formats it. The Unicode escapes keep the source ASCII. Trailing
     * blanks in the labels are part of each value.
     */
    static final Object[][] contents = {

            // Common messages

            {"INFO", "[I] "},
            {"WARNING", "[W] "},
            {"ERROR", "[F] "},

            {
                    "0030",
                    "1" + "In der Datenbank wurde kein Referenzmodell gefunden."},
            {
                    "0031",
                    "1" + "Das angegebene Modell {0} kann nicht gefunden werden. "},
            {
                    "0032",
                    "1"
                            + "Das Referenzmodell, das als \u00fcbergeordneter Knoten angegeben wurde, ist nicht eindeutig bestimmbar. Geben Sie eine Versionsnummer ein."},
            {
                    "0033",
                    "1"
                            + "Das angegebene Referenzmodell ist nicht eindeutig bestimmbar. Bestimmen Sie sein Ausgangsmodell oder geben Sie eine Versionsnummer ein."},
            {
                    "0046",
                    "1"
                            + "Das angegebene Ausgangsmodell ist nicht eindeutig bestimmbar. Geben Sie eine Versionsnummer ein."},
            {
                    "0034",
                    "2"
                            + "Es wurde kein Referenzmodell aus der Datenbank entfernt. Stellen Sie sicher, dass die angegebenen Informationen richtig sind. "},
            {"0035", "3" + "{0}: Operation erfolgreich ausgef\u00fchrt."},
            {
                    "0036",
                    "1"
                            + "Das angeforderte Referenzmodell enth\u00e4lt Unterknoten, und die Option 'Erzwingen' [-f] wurde nicht angegeben. Die angeforderte Operation kann nicht ausgef\u00fchrt werden."},
            {
                    "0037",
                    "1"
                            + "Ein Referenzmodell mit gleichem Namen und gleicher Version des importierten Modells existiert bereits, und die Option zum \u00dcberschreiben [-o] wurde nicht angegeben. Die angeforderte Operation kann nicht ausgef\u00fchrt werden."},
            {
                    "0038",
                    "1"
                            + "Der importierte Referenzmodellknoten {0} wurde bereits in der Datenbank mit dem \u00fcbergeordneten Knoten {1} gespeichert."},

            {"0039", "1" + "In der Berichtstabelle sind keine Informationen verf\u00fcgbar."},
            {"0040", "1" + "In der Datenbank wurden f\u00fcr das Ziel {0} keine Informationen gefunden."},
            {"0041", "1" + "In der Datenbank wurden f\u00fcr das Modell {0} keine Informationen gefunden."},
            {"0042",
                    "1" + "Das angeforderte Plug-in konnte in der Datenbank nicht gefunden werden."},
            {"0043", "1" + "Das angeforderte Plug-in war bereits in der Datenbank registriert."},
            {"0044", "1" + "Der angeforderte Schl\u00fcssel {0} ist nicht g\u00fcltig. "},
            {
                    "0045",
                    "1"
                            + "F\u00fcr die folgenden Komponenten des Referenzmodells konnte keine Instanz abgerufen werden:\n\n{0}\n\u00dcberpr\u00fcfen Sie das registrierte Plug-in-Set."},
            {"0106", "2" + "Serverseitige Plug-in-\u00dcberpr\u00fcfung inaktiviert. "},
            {
                    "0047",
                    "1"
                            + "Das importierte Referenzmodell enth\u00e4lt Unterknoten, und es wurde kein Modellname f\u00fcr die Synchronisation angegeben. "},
            {
                    "0167",
                    "1"
                            + "Ein Referenzmodell mit gleichem Namen und gleicher Version des importierten Modells existiert bereits. Die angeforderte Operation kann nicht ausgef\u00fchrt werden."},

            {
                    "0048",
                    "1"
                            + "Die angegebene Stufe {0} ist nicht g\u00fcltig. Zul\u00e4ssige Werte sind [0..5]."},

            // Column names

            {"ModelName", "Modellname"},
            {"ModelVersion", "Modellversion"},
            {"ModelDescription", "Beschreibung"},
            {"LastUpdate", "Aktualisiert"},
            {"RelatedRoot", "Zugeh\u00f6riger Root"},
            {"IsLeaf", "Endknoten"},
            {"ModelNV", "Modell"},
            {"TargetName", "Zielname"},
            {"TargetType", "Zielart"},
            {"PlanID", "Plan-ID"},
            {"SyncID", "Synchronsations-ID"},
            {"PlanStatus", "Planstatus"},
            {"SubmitTime", "\u00dcbergeben"},
            {"ReceiveTime", "Empfangen"},

            // Labels

            {"ElementName", "Elementname:  "},
            {"ElementType", "Elementart:  "},
            {"DesiredState", "Sollstatus: "},
            {"SubscriberName", "Subskribentenname: "},
            {"SubscriberType", "Subskribentenart: "},
            {"Excluded", "Ausgeschlossen:        "},
            {"SepLine", "\n_____________________________________\n"},
            {"ApplicationName", "Anwendungsname: "},
            {"Classpath", "Klassenpfad:    "},
            {"Description", "Beschreibung:"},
            {"Package", "Paket:          "},
            {"FileCRC", "Datei/CRC:      "},

            {"9102", "1" + "Es ist eine generische Ausnahmebedingung aufgetreten: {0}."},
            {
                    "9103",
                    "1"
                            + "Bei der Ausf\u00fchrung von Datenbankoperationen ist eine Ausnahmebedingung aufgetreten: {0}."},
            {
                    "9104",
                    "1"
                            + "Bei der Initialisierung von Strukturen f\u00fcr die Befehlszeile ist eine Ausnahmebedingung aufgetreten: {0}."},

            {"9105", "3" + "{0}"},


    };

    /** *{@inheritDoc} */
    public Object[][] getContents() {
        // Returns the static array itself, not a copy. ListResourceBundle calls this when it first
        // builds its lookup table, so it serves whatever the array holds at that moment. Here the
        // "ERROR" key yields "[F] ", while the Spanish, French and Italian tables give "[E] ".
        return contents;
    }
}
