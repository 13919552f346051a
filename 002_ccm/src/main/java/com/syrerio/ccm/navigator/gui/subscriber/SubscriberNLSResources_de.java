/*
 * Supplies the German texts for the subscriber navigator screens as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class by its _de suffix for a German locale, and getString
 * then reads values by key from the table that getContents returns. Keys are either English UI
 * phrases or four-digit message numbers, and both kinds share one flat table.
 */
package com.syrerio.ccm.navigator.gui.subscriber;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor, because ResourceBundle.getBundle creates
 * it by reflection.
 */
public class SubscriberNLSResources_de extends ListResourceBundle
{
  /**
   * This constant is not in the table, so no bundle lookup can return it.
   */
  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme Software \n5724-C06 \n(C)Copyright Acme Software 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
  public SubscriberNLSResources_de()
  {
  }

  /**
   * Returns the shared static array itself. ListResourceBundle calls this on the first lookup and
   * copies the pairs into its own map.
   */
  public Object[][] getContents() { return contents; }

  /**
   * Each row is a key/value pair. A null key or value makes the bundle fail while building its
   * map, and a repeated key replaces the earlier row. Message values keep their leading digit:
   * "9112" returns text that starts with 2. The {0} in 0143 is left for the caller to fill.
   */
  static final Object[][] contents =
  {
    //Panels

    {"Query Library", "Abfragebibliothek"},
    {"QueryDirLibrary", "Verzeichnisabfragebibliothek"},
    {"There is no result from query!", "Für die Abfrage wurde kein Ergebnis gefunden."},
    {"Get result", "Ergebnis abrufen"},
    
    {"Profile Manager", "Profilmanager"},
    {"Selected profile manager list", "Ausgewählte Liste der Profilmanager"},
    
    {"Endpoint Name", "Name des Endpunkts"},
    {"Interpreter", "Interpreter"},
    {"Gateway", "Gateway"},
    {"TargetList", "Liste der Zielnamen"},
    {"TargetFile", "Datei mit Liste der Ziele"},
    {"TargetSQL", "SQL-Abfragen"},
    {"Include", "Einschließen"},
    {"Exclude", "Ausschließen"},
    {"Add", "Hinzufügen"},
    {"Remove", "Entfernen"},
    {"SelectFile", "Datei auswählen"},
    
    {"Subscriber Name", "Subskribentenname"},
    {"Principal Message", "Wählen Sie ein Subskribenten-Fenster aus der Dropdown-Liste aus"},
    {"Properties", "Merkmale"},
    {"Noname", "Kein Name"},
    {"Clear", "Inhalt löschen"},
    {"CSV subscriber list", "Liste der CSV-Subskribenten"},
    {"Selected file", "Ausgewählte Datei"},
    {"Refresh", "Aktualisieren"},
    {"TargetListButton", "Liste der Ziele"},
    {"Selected endpoint list", "Liste der ausgewählten Subskribenten"},
    {"Endpoint", "Subskribent"},
    {"Attributes", "Attribute"},
    {"Selected subscriber list", "Liste der ausgewählten Subskribenten"},
    {"Subscriber", "Subskribent"},
    
    //Messages

    //Subscribers
    {"9112","2Die angegebene Subskribentendatei ist nicht vorhanden."},
    
    //QueryLibrary Manager
    {"0142","1Keine Abfragebibliotheken verfügbar."},
    {"0143","1Die Abfragebibliothek ist in dieser verbundenen TMR nicht vorhanden: {0}"},
    
    //QueryDirLibrary Manager
    {"0148","1Keine Verzeichnisabfragebibliotheken verfügbar."},
    {"0149","1Die Verzeichnisabfragebibliothek ist in dieser verbundenen TMR nicht vorhanden: {0}"},
    {"0150","1Es kann keine Verzeichnisabfrageinstanz abgerufen werden: Überprüfen Sie, ob die Komponente richtig installiert ist."},
    {"0146","3Keine Navigation durch die Ressourcen einer Gerätegruppe möglich."},



  };



}
