/*
 * Supplies the German texts for a resource bundle family: ResourceBundle.getBundle selects this
 * class when a German locale is requested for the base name com.syrerio.ccm.data.DataNLSResources.
 * After that, getString or getObject resolves a key against the pairs in contents. Keys cover
 * severity tags, numbered message codes grouped by the inline section comments, deploy-server
 * progress texts, subscriber class display names and history states. Nothing is formatted or
 * filtered here: each value comes back exactly as written, including its {n} markers and any
 * leading digit in front of the text.
 */
package com.syrerio.ccm.data;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle leaves this class one duty, handing over key/value pairs; lookup,
 * caching and parent fallback come from the library. A key absent from this table is searched for
 * in the parent bundle chain. If no bundle in that chain has it, getString throws
 * MissingResourceException.
 */
public class DataNLSResources_de
    extends ListResourceBundle
{
/**
 * Kept outside contents, so it is reachable only as a static field and never through getString or
 * getObject. Its text is English and identical to the same field in the Spanish bundle.
 */
static final public String bin_copyright =
"\n\nLicensed Materials - Property of Example Vendor \n"
+ "5724-C06 \n"
+ "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n"
+ "US Government Users Restricted Rights - Use, duplication or \n"
+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

/**
 * Each row is a two-element {key, value} pair that ListResourceBundle copies into a hash map on
 * first lookup. Row order and the section comments therefore change nothing ("0107" before "0105"
 * is harmless), while a repeated key would keep only its last value. A null key or value makes
 * that first lookup throw NullPointerException. Letters such as ü and ß are written as Unicode
 * escapes, which the compiler turns into the real characters. The {0} to {3} markers follow
 * java.text.MessageFormat syntax and are left for the caller to fill.
 */
static final Object[][] contents ={
{ "INFO", "[I] " },
{ "WARNING", "[W] " },
{ "ERROR", "[F]" },
//CSInfo:-----------------------------------------------------
{"0050", "2Elementname: {0}   Zielname: {1}\n"
+"Aktueller Status {2} und gew\u00fcnschter Status {3} nicht zul\u00e4ssig"},
{"0051", "3F\u00fcr die aktuelle Konfiguration ist keine Aktion erforderlich."},
{"0052", "1Die Ziele in der folgenden Liste sind nicht g\u00fcltig: \n {0}"},
{"0053", "1Die Konfigurationselemente in der folgenden Liste sind nicht g\u00fcltig: \n {0}"},
{"0056", "1Die \u00fcbergebene Codierung {0} wird nicht unterst\u00fctzt."},
{"0057", "1Die XML-Datei enth\u00e4lt den ung\u00fcltigen Formatierungsbefehl {0}"},
//CSError:-----------------------------------------------------
{"9110", "1Der f\u00fcr das Element {1} "+ // Element name
"gew\u00fcnschte Status {0} ist ung\u00fcltig. "+
"\n\u00dcberpr\u00fcfen Sie das importierte Referenzmodell."},
{"0060","1Beim Versuch, einen Inventory-RIM-Namen abzurufen, ist ein Fehler aufgetreten: "+
"Ein RIM-Objekt {0} existiert nicht."}, //Rim Object name
{"0061","1Beim Versuch, einen Inventory-RIM-Namen abzurufen, ist ein Fehler aufgetreten: "+
"\u00dcberpr\u00fcfen Sie die Datei swdis.ini auf einen g\u00fcltigen Eintrag."},
{"0062","1Fehler beim Abruf des Inventory-RIM-Namens."},
{"0063","1Beim Versuch, einen Inventory-RIM-Namen abzurufen, ist ein generischer Fehler aufgetreten."},
//CSWarning:-----------------------------------------------------
{"0070", "2Aktivit\u00e4tenplan-Steuerkomponente wurde unter Umst\u00e4nden nicht korrekt installiert"}, 
{"0071", "1Ausnahmebedingung w\u00e4hrend der \u00dcbergabe an Aktivit\u00e4tenplaner "}, 
{"0072", "1Der Plan ist ung\u00fcltig."},

//CSSuccess:-----------------------------------------------------
{"0073", "3Die Synchronisationsaktion wurde an APM \u00fcbergeben. "+
"Die Synchronisations-ID ist {0}"},
{"0074", "3Importaktion wurde an APM \u00fcbergeben."},
{"0075", "1IOM-Kanal konnte nicht ge\u00f6ffnet werden."},

{"0080", "3Webziele wurden erfolgreich registriert."},

//DTInfo:---------------------------------------------------
{"0081", "1Beim Registrieren von Informationen in der Datenbank ist ein "+
         "Fehler aufgetreten."},
{"0082", "1Die ausgef\u00fchrte Operation hat eine ung\u00fcltige Plan-ID zur\u00fcckgegeben."},
{"0083", "2In der XML-Konfigurationsdatei wurden keine permanenten "+
         "Informationen gefunden.\nEs wird standardm\u00e4\u00dfig JRIM unter "+
         "Verwendung von RIM 'ccm' angenommen."},
{"0084", "2In der XML-Konfigurationsdatei wurden keine URL-Informationen gefunden."},
{"0085", "2In der XML-Konfigurationsdatei wurden keine "+
         "Informationen \u00fcber Berichtsrichtlinien gefunden."},

//DTError:---------------------------------------------------
{"0086", "1Verbindung zur Datenbank wurde nicht korrekt initialisiert."},
{"0087", "1Fehler beim Herstellen einer Verbindung mit RIM {0}: "+
          "Sitzung wird geschlossen."},
{"0088", "1Die maximal erlaubte Anzahl von RIM-Sitzungen wurde erreicht. "+
          "Es kann keine weitere Verbindung zu RIM {0} aufgebaut werden."},
{"0089", "1Fehler beim neuen Festlegen der aktuellen Verbindung zur "+
         "Datenbank."},
{"0090", "1Fehler beim Versuch, Informationen aus der Datenbank abzurufen.\n"+
         "Die Tabellenstruktur ist m\u00f6glicherweise besch\u00e4digt."},
{"0091", "1Fehler beim Versuch, eine neues Referenzmodell in der Datenbank zu speichern."},
{"0092", "1Fehler beim Versuch, ein Referenzmodell aus der Datenbank zu entfernen."},

{"0093", "1Fehler beim Versuch, Informationen zu einem Referenzmodell zu aktualisieren."},
{"0094", "1Fehler beim Versuch, einen neuen Subskribenten in der Datenbank zu speichern."},
{"0095", "1Fehler beim Versuch, einen Subskribenten aus der Datenbank zu entfernen."},

{"0096", "1Fehler beim Versuch, Informationen zu einem Subskribenten zu aktualisieren."},
{"0097", "1Fehler beim Versuch, ein neues Element in der Datenbank zu speichern."},
{"0098", "1Fehler beim Versuch, ein Element aus der Datenbank zu entfernen."},

{"0099", "1Fehler beim Versuch, Informationen zu einem Element zu aktualisieren."},
{"0100", "1Fehler beim Versuch, eine neue Abh\u00e4ngigkeit in der Datenbank zu speichern."},
{"0101", "1Fehler beim Versuch, eine Abh\u00e4ngigkeit aus der Datenbank zu entfernen."},

{"0102", "1Fehler beim Versuch, Informationen zu einer Abh\u00e4ngigkeit zu aktualisieren."},
{"0103", "1Fehler beim Speichern der aktuellen Modellkonfiguration: "+
         "Es wurden vorhergehende \u00c4nderungen festgestellt."},
{"0104", "1Fehler beim Versuch, das {0}-Plug-in in der Datenbank zu registrieren."},
         
{"0107", "1Fehler beim Versuch, das {0}-Plug-in aus der Datenbank zu entfernen.\n"+
         "Diesem Plug-in sind Referenzmodellkomponenten zugeordnet."},
{"0105", "1Fehler beim Versuch, die {0}-Komponente in der Datenbank zu registrieren."},


//SSError:----------------------------------------------------
{"9107", "1Der angegebene Plug-in-Name {0} hat keinen entsprechenden Eintrag "+
         "in der XML-Plug-in-Beschreibungsdatei."},

//SSSuccess:----------------------------------------------------
{"0110", "3Referenzmodell {0} wird in der Datenbank gespeichert."},
{"0111", "3Speicherungsvorgang erfolgreich beendet."},

{"9100", "1Generischer Fehler: Permanenz nicht aktiviert."},

//CSV Subscriber:--------------------------------------------
{"9101", "1CSV-Subskribentenverarbeitung: Datei {0} ist nicht vorhanden."},

//PMSubscriber:--------------------------------------------
{"9108", "1Ziele k\u00f6nnen nicht aufgel\u00f6st werden"},

//Deploy Importer:-----------------------------------------
{"0171", "2Das angegebene Referenzmodell ist in der Datenbank nicht vorhanden. "},
{"0172", "2Der angegebene Subskribent ist in der TME-Umgebung nicht verf\u00fcgbar."},
{"0059", "2Die folgenden erkannten Elemente sind in der "+
         "TME-Umgebung nicht verf\u00fcgbar:\n{0}"+
         "F\u00fcr diese Elemente wird keine Aktion generiert."},

//Deploy Server:
{ "LoadLocalInfo",  "Lokale Plug-in-Daten werden geladen..." },
{ "ContactServer",   "Plug-in-Daten werden vom Server angefordert..." },
{ "NoWritePerm", "Eine Aktualisierung wird angefordert, Sie verf\u00fcgen jedoch nicht \u00fcber Schreibzugriff. " },
{ "DownloadFiles", "Eine Aktualisierung wird angefordert. Die neuen Dateien werden heruntergeladen..." },
{ "UpdateCfgFile", "Lokale Plug-in-Daten werden aktualisiert..." },
{ "PlugCheckDisabled", "Es wird versucht, die GUI mit lokalen Plug-in-Daten zu starten..." },
{ "Separator", "\n**********************************************\n" },

//Subscriber Web Server:
{"com.syrerio.ccm.data.CSVSubscriber", "CSV-Subskribent"},
{"com.syrerio.ccm.data.ProfileManagerSubscriber","Profilmanagersubskribent"},
{"com.syrerio.ccm.data.StaticSubscriber","Statischer Subskribent"},
{"com.syrerio.ccm.data.INVSubscriber","Inventory-Subskribent"},
{"com.syrerio.ccm.data.QueryLibrarySubscriber","Subskribent f\u00fcr Abfragebibliothek"},
{"com.syrerio.ccm.data.QueryDirectoryLibrarySubscriber","Subskribent f\u00fcr Verzeichnisabfragebibliothek"},
{"com.syrerio.ccm.data.WebSubscriber","Websubskribent"},

//DeployHistory
{"SUCCESSFUL", "Erfolgreich"},
{"FAILED", "Fehlgeschlagen"},
{"INITIAL_STATUS", "\u00dcbergeben"},
{"IMPORTED", "Importiert"},
{"IMPORT_FAILURE", "Import fehlgeschlagen"},
{"DefaultPrioritySet","Standardwert"},
{"INVALID", "Nicht \u00fcbergeben"},

{"NOT_AVAILABLE", "n. zutr."},

};


	/**
	 * ListResourceBundle calls this when it first builds its lookup table for an instance. It
	 * returns the same static array on every call rather than a copy, so all instances of this
	 * bundle read one shared table.
	 */
	public Object[][] getContents() {
        return contents;
    }

};
