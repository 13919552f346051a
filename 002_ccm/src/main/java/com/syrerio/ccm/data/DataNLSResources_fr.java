/*
 * Supplies the French strings for the resource bundle family named
 * com.syrerio.ccm.data.DataNLSResources. ResourceBundle.getBundle picks this class for a French
 * locale, reads getContents once to fill its lookup table, and then answers getString or getObject
 * calls by key. A key absent here is looked up in the parent bundle, and MissingResourceException
 * is thrown if no bundle in the chain has it. Keys cover the log-level prefixes INFO, WARNING and
 * ERROR, four-digit message numbers whose texts carry {n} placeholders, progress texts under short
 * names, display labels keyed by fully qualified class names, and status words such as SUCCESSFUL
 * and FAILED.
 */
package com.syrerio.ccm.data;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor, here the implicit one, because
 * ResourceBundle.getBundle builds the name from the base name plus _fr and instantiates the class
 * by reflection. If the class is renamed or moved out of this package, that lookup no longer finds
 * it, and another locale or the base bundle answers instead.
 */
public class DataNLSResources_fr extends ListResourceBundle {

	/**
	 * A legal notice kept as a public compile-time constant. It is not a row of contents, so
	 * getString never returns it. Because it is a static final String built only from literals,
	 * the compiler copies its value into any class that names it.
	 */
	public static final String bin_copyright ="\n\nLicensed Materials - Property of IBM \n"+
		"5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n"+
		"US Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA "+
		"ADP Schedule Contract with IBM Corporation.\n"+
		"\n";
  
	/**
	 * ListResourceBundle calls this the first time a key is looked up. It walks the rows, casts
	 * each first column to String and puts key and value into a hash map. A null key or value
	 * throws NullPointerException, and a non-String key throws ClassCastException. If a key
	 * appears twice, the later row wins. Row order therefore has no effect on lookups, which is
	 * why 0107 can sit before 0105 and 0059 near the end.
	 */
	public Object[][] getContents(){
		// Returns the static table itself rather than a fresh array, so every instance of this
		// bundle reads the same rows.
		return contents;
	}
	/**
	 * Each row is {key, value}. For the numbered keys, the value starts with a single digit that
	 * is stored as part of the string, and getString returns it together with the text. If a value
	 * is given to java.text.MessageFormat, {0} to {3} are replaced by the arguments in order, and
	 * a doubled apostrophe, as in n''est, prints as one. A lone apostrophe instead opens quoted
	 * text, inside which braces are not substituted. For example, 0057 formatted with the argument
	 * foo gives 1Le fichier xml contient une balise incorrecte foo. Accented letters are written
	 * as Unicode escapes, which the compiler turns into the characters before anything else runs.
	 * The WARNING prefix is [A], not [W].
	 */
	static final Object[][] contents = {
		{"INFO","[I] "},
		{"WARNING","[A] "},
		{"ERROR","[E] "},
		{"0050","2Nom de l''\u00e9l\u00e9ment : {0}   Nom de la cible : {1}\nL''\u00e9tat en cours {2} et l''\u00e9tat requis {3} ne sont pas autoris\u00e9s"},
		{"0051","3La configuration en cours ne requiert aucune action."},
		{"0052","1Les cibles de la liste suivante sont incorrectes : \n {0}"},
		{"0053","1Les \u00e9l\u00e9ments de configuration de la liste suivante sont incorrects : \n {0}"},
		{"0056","1Le codage souhait\u00e9 {0} n''est pas pris en charge."},
		{"0057","1Le fichier xml contient une balise incorrecte {0}"},
		{"9110","1L''\u00e9tat requis {0} sp\u00e9cifi\u00e9 pour l''\u00e9l\u00e9ment {1} n''est pas valide.\nV\u00e9rifiez le mod\u00e8le de r\u00e9f\u00e9rence import\u00e9."},
		{"0060","1Une erreur s''est produite lors de l''obtention d''un nom rim Inventory : un objet rim intitul\u00e9 {0} n''existe pas."},
		{"0061","1Une erreur s'est produite lors de l'obtention d'un nom rim Inventory : recherchez une entr\u00e9e valide dans le fichier swdis.ini."},
		{"0062","1Impossible d'obtenir le nom rim Inventory."},
		{"0063","1Une erreur g\u00e9n\u00e9rique s'est produite lors de l'obtention d'un nom rim Inventory."},
		{"0070","2Le planificateur d'activit\u00e9s n'est peut-\u00eatre pas install\u00e9 correctement"},
		{"0071","1Exception lors de la soumission au planificateur d'activit\u00e9s"},
		{"0072","1Le plan est incorrect."},
		{"0073","3Action de synchronisation soumise \u00e0 APM. ID synchronisation : {0}"},
		{"0074","3Action d'importation soumise \u00e0 APM."},
		{"0075","1Echec de l'ouverture du canal iom"},
		{"0080","3Les cibles Web ont \u00e9t\u00e9 enregistr\u00e9es correctement."},
		{"0081","1Une erreur s'est produite lors de l'enregistrement d'informations dans la base de donn\u00e9es."},
		{"0082","1L'op\u00e9ration ex\u00e9cut\u00e9e a renvoy\u00e9 un ID plan incorrect."},
		{"0083","2Informations de persistance absentes du fichier de configuration xml.\nLe nom RIM par d\u00e9faut sera 'ccm'."},
		{"0084","2Informations URL pr\u00e9sentes dans le fichier de configuration xml."},
		{"0085","2Informations de r\u00e8gles d'administration d'\u00e9dition absentes du fichier de configuration xml."},
		{"0086","1La connexion \u00e0 la base de donn\u00e9es n'a pas \u00e9t\u00e9 initialis\u00e9e correctement."},
		{"0087","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de l''ouverture d''une connexion sur RIM {0} : la session va se fermer."},
		{"0088","1La limite sup\u00e9rieure du nombre de sessions RIM autoris\u00e9es a \u00e9t\u00e9 atteinte. Aucune autre connexion \u00e0 RIM {0} ne peut \u00eatre \u00e9tablie."},
		{"0089","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de la r\u00e9initialisation de la connexion en cours \u00e0 la base de donn\u00e9es."},
		{"0090","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de l'extraction d'informations de la base de donn\u00e9es.\nLa structure de la table est peut-\u00eatre alt\u00e9r\u00e9e."},
		{"0091","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de la sauvegarde d'un nouveau mod\u00e8le de r\u00e9f\u00e9rence dans la base de donn\u00e9es."},
		{"0092","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de la suppression d'un mod\u00e8le de r\u00e9f\u00e9rence de la base de donn\u00e9es."},
		{"0093","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de la mise \u00e0 jour des informations sur un mod\u00e8le de r\u00e9f\u00e9rence."},
		{"0094","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de la sauvegarde d'un nouvel abonn\u00e9 dans la base de donn\u00e9es."},
		{"0095","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de la suppression d'un abonn\u00e9 de la base de donn\u00e9es."},
		{"0096","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de la mise \u00e0 jour des informations sur un abonn\u00e9."},
		{"0097","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de la sauvegarde d'un nouvel \u00e9l\u00e9ment dans la base de donn\u00e9es."},
		{"0098","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de la suppression d'un \u00e9l\u00e9ment de la base de donn\u00e9es."},
		{"0099","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de la mise \u00e0 jour des informations sur un \u00e9l\u00e9ment."},
		{"0100","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de la sauvegarde d'une nouvelle d\u00e9pendance dans la base de donn\u00e9es."},
		{"0101","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de la suppression d'une d\u00e9pendance de la base de donn\u00e9es."},
		{"0102","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de la mise \u00e0 jour des informations sur une d\u00e9pendance."},
		{"0103","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de la sauvegarde du mod\u00e8le de configuration en cours : des modifications ant\u00e9rieures ont \u00e9t\u00e9 d\u00e9tect\u00e9es."},
		{"0104","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de l''enregistrement du module d''extension {0} dans la base de donn\u00e9es."},
		{"0107","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de la suppression du module d''extension {0} de la base de donn\u00e9es.\nIl existe des composants de mod\u00e8le de r\u00e9f\u00e9rence associ\u00e9s \u00e0 ce module d''extension."},
		{"0105","1Un incident a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de l''enregistrement du composant {0} dans la base de donn\u00e9es."},
		{"9107","1Le nom de module d''extension {0} ne correspond \u00e0 aucune entr\u00e9e du fichier de description xml du module d''extension."},
		{"0110","3Sauvegarde du mod\u00e8le de r\u00e9f\u00e9rence {0} dans la base de donn\u00e9es."},
		{"0111","3L'op\u00e9ration de sauvegarde a abouti."},
		{"9100","1Erreur g\u00e9n\u00e9rique : persistance non activ\u00e9e."},
		{"9101","1Traitement d''abonn\u00e9 CSV : fichier {0} inexistant."},
		{"9108","1Impossible de r\u00e9soudre les cibles"},
	    {"0171","2Le mod\u00e8le de r\u00e9f\u00e9rence indiqu\u00e9 n'est pas disponible dans la base de donn\u00e9es."},
	    {"0172","2L'abonn\u00e9 indiqu\u00e9 n'est pas disponible dans l'environnement TME."},
	    {"0059","2Les \u00e9l\u00e9ments d\u00e9tect\u00e9s suivants ne sont pas disponibles dans l''environnement TME\u00a0:\n{0}Aucune action ne sera g\u00e9n\u00e9r\u00e9e pour ces \u00e9l\u00e9ments."},
	    {"LoadLocalInfo","Chargement des informations locales relatives au module d'extension..."},
	    {"ContactServer","Connexion au serveur pour les informations locales relatives au module d'extension..."},
	    {"NoWritePerm","Une mise \u00e0 jour est demand\u00e9e mais vous ne disposez pas de droits d'acc\u00e8s en \u00e9criture."},
	    {"DownloadFiles","Une mise \u00e0 jour est demand\u00e9e. T\u00e9l\u00e9chargement des nouveaux fichiers..."},
	    {"UpdateCfgFile","Mise \u00e0 jour des informations locales relatives au module d'extension..."},
	    {"PlugCheckDisabled","Tentative de d\u00e9marrage de l'interface graphique \u00e0 l'aide des informations locales relatives au module d'extension..."},
	    {"Separator", "\n**********************************************\n"},  // don't translate this line
	   		
	    {"com.syrerio.ccm.data.CSVSubscriber","Abonn\u00e9 CSV"},
		{"com.syrerio.ccm.data.ProfileManagerSubscriber","Abonn\u00e9 au gestionnaire de profil"},
		{"com.syrerio.ccm.data.StaticSubscriber","Abonn\u00e9 statique"},
		{"com.syrerio.ccm.data.INVSubscriber","Abonn\u00e9 \u00e0 Inventory"},
		{"com.syrerio.ccm.data.QueryLibrarySubscriber","Abonn\u00e9 \u00e0 la biblioth\u00e8que de requ\u00eates"},
		{"com.syrerio.ccm.data.QueryDirectoryLibrarySubscriber","Abonn\u00e9 \u00e0 la biblioth\u00e8que de requ\u00eates de r\u00e9pertoires"},
		{"com.syrerio.ccm.data.WebSubscriber","Abonn\u00e9 \u00e0 l'interface Web"},
	    
		{"SUCCESSFUL","R\u00e9ussite"},
		{"FAILED","Echec"},
		{"INITIAL_STATUS","Soumis"},
		{"IMPORTED","Import\u00e9"},
		{"IMPORT_FAILURE","L'importation n'a pas abouti"},
		{"DefaultPrioritySet","par d\u00e9faut"},
	    {"INVALID","Non transmis"},
	    {"NOT_AVAILABLE","non disponible"}

	};

}
