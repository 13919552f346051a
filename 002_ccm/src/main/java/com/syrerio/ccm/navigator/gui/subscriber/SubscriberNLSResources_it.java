/*
 * Gives the Italian texts for the subscriber navigator screens through the ListResourceBundle
 * mechanism. getBundle finds the class from the _it suffix, and every later getString call is
 * answered from the map built out of getContents. Labels are keyed by English phrases and messages
 * by four-digit numbers, so callers use the same keys across all locales.
 */
package com.syrerio.ccm.navigator.gui.subscriber;

import java.util.ListResourceBundle;

/**
 * getBundle builds this class reflectively, so it and its empty constructor must stay public.
 */
public class SubscriberNLSResources_it extends ListResourceBundle
{
  /**
   * Lies outside the contents array and so cannot be returned by any key lookup.
   */
  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme Software \n5724-C06 \n(C)Copyright Acme Software 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
  public SubscriberNLSResources_it()
  {
  }

  /**
   * Exposes the static array as is. The superclass loads it once, on the first lookup.
   */
  public Object[][] getContents() { return contents; }

  /**
   * Pairs may appear in any order, but each key must be non-null and unique, since a later
   * duplicate wins. Values are returned verbatim: "9112" gives text starting with 2, and the {0}
   * in 0143 or 0149 stays until a caller formats it.
   */
  static final Object[][] contents =
  {
    //Panels

    {"Query Library", "Libreria di query"},
    {"QueryDirLibrary", "Libreria di query della directory"},
    {"There is no result from query!", "Non vi sono risultati per la query."},
    {"Get result", "Ottieni risultato"},
    
    {"Profile Manager", "Gestore profili"},
    {"Selected profile manager list", "Elenco dei gestori profili selezionati"},
    
    {"Endpoint Name", "Nome endpoint"},
    {"Interpreter", "Interprete"},
    {"Gateway", "Gateway"},
    {"TargetList", "Elenco dei nomi delle destinazioni"},
    {"TargetFile", "File contenente l\'elenco delle destinazioni"},
    {"TargetSQL", "Query SQL"},
    {"Include", "Includi"},
    {"Exclude", "Escludi"},
    {"Add", "Aggiungi"},
    {"Remove", "Rimuovi"},
    {"SelectFile", "Seleziona file"},
    
    {"Subscriber Name", "Nome destinatario"},
    {"Principal Message", "Seleziona il pannello del destinatario dall\'elenco a discesa"},
    {"Properties", "Proprietà"},
    {"Noname", "Nessun nome"},
    {"Clear", "Ripulisci"},
    {"CSV subscriber list", "Elenco di destinatari CSV"},
    {"Selected file", "File selezionato"},
    {"Refresh", "Aggiorna"},
    {"TargetListButton", "Elenco delle destinazioni"},
    {"Selected endpoint list", "Elenco dei destinatari selezionati"},
    {"Endpoint", "Destinatario"},
    {"Attributes", "Attributi"},
    {"Selected subscriber list", "Elenco dei destinatari selezionati"},
    {"Subscriber", "Destinatario"},
    
    //Messages

    //Subscribers
    {"9112","2IL file del sottoscrittore specificato non esiste."},
    
    //QueryLibrary Manager
    {"0142","1Nessuna libreria di query disponibile."},
    {"0143","1La libreria di query non è disponibile nella TMR collegata: {0}"},
    
    //QueryDirLibrary Manager
    {"0148","1Nessuna libreria di query di directory disponibile."},
    {"0149","1La libreria di query di directory non è disponibile nella TMR collegata: {0}"},
    {"0150","1Impossibile ottenere alcuna istanza di query directory: verificare che il componente sia stato installato correttamente."},
    {"0146","3Le risorse di un gruppo unità non sono esplorabili."},



  };



}
