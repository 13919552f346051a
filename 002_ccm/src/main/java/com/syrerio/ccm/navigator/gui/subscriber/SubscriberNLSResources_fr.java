/*
 * Provides the French texts for the subscriber navigator GUI. ResourceBundle.getBundle selects
 * this ListResourceBundle for French locales from its _fr suffix. Callers fetch a label by its
 * English phrase, such as "Refresh", or a message by its number, such as "0142". All pairs come
 * from the single static table that getContents returns.
 */
package com.syrerio.ccm.navigator.gui.subscriber;

import java.util.ListResourceBundle;

/**
 * Needs to remain public, with a public no-argument constructor, for reflective creation by
 * getBundle.
 */
public class SubscriberNLSResources_fr extends ListResourceBundle
{
  /**
   * Kept apart from the translations: getContents does not include it, so it is never a lookup
   * result.
   */
  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme Software \n5724-C06 \n(C)Copyright Acme Software 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
  public SubscriberNLSResources_fr()
  {
  }

  /**
   * Returns the one static table without copying it. ListResourceBundle reads it when the first
   * key is requested.
   */
  public Object[][] getContents() { return contents; }

  /**
   * The \' escapes are plain apostrophes in Java strings. A duplicate key overwrites the earlier
   * one, and a null entry breaks map building. The stored message text keeps its leading digit:
   * "0146" returns a string starting with 3. The placeholder {0} in 0143 and 0149 is not filled by
   * the bundle.
   */
  static final Object[][] contents =
  {
    //Panels

    {"Query Library", "Bibliothèque de requêtes"},
    {"QueryDirLibrary", "Bibliothèque de requêtes de répertoires"},
    {"There is no result from query!", "La requête n\'a produit aucun résultat."},
    {"Get result", "Résultats"},
    
    {"Profile Manager", "Gestionnaire de profils"},
    {"Selected profile manager list", "Liste des Gestionnaires de profils"},
    
    {"Endpoint Name", "Nom du noeud final"},
    {"Interpreter", "Plateforme"},
    {"Gateway", "Passerelle"},
    {"TargetList", "Liste des noms de cibles"},
    {"TargetFile", "Fichier contenant la liste des cibles"},
    {"TargetSQL", "Requêtes SQL"},
    {"Include", "Inclure"},
    {"Exclude", "Exclure"},
    {"Add", "Ajouter"},
    {"Remove", "Supprimer"},
    {"SelectFile", "Sélection de fichier"},
    
    {"Subscriber Name", "Nom d\'abonné"},
    {"Principal Message", "Sélectionnez le panneau d\'abonnés dans la liste déroulante"},
    {"Properties", "Propriétés"},
    {"Noname", "Sans nom"},
    {"Clear", "Effacer"},
    {"CSV subscriber list", "Liste des abonnés CSV"},
    {"Selected file", "Fichier sélectionné"},
    {"Refresh", "Régénérer"},
    {"TargetListButton", "Liste des cibles"},
    {"Selected endpoint list", "Liste des abonnés sélectionnés"},
    {"Endpoint", "Abonné"},
    {"Attributes", "Attributs"},
    {"Selected subscriber list", "Liste des abonnés sélectionnés"},
    {"Subscriber", "Abonné"},
    
    //Messages

    //Subscribers
    {"9112","2Le fichier d\'abonné indiqué n\'existe pas."},
    
    //QueryLibrary Manager
    {"0142","1Aucune bibliothèque de requêtes disponible."},
    {"0143","1Bibliothèque de requêtes non disponible dans la région TMR connectée : {0}"},
    
    //QueryDirLibrary Manager
    {"0148","1Aucune bibliothèque de requêtes de répertoires disponible."},
    {"0149","1Bibliothèque de requêtes de répertoires non disponible dans la région TMR connectée : {0}"},
    {"0150","1Impossible d\'extraire une instance de requête de répertoires : vérifiez que le composant est correctement installé."},
    {"0146","3Les ressources d\'un groupe d\'unités ne sont pas explorables."},



  };



}
