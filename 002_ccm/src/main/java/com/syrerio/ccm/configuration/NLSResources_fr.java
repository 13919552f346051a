/*
 * Supplies the French text of the user interface as a key-to-value table: dialog titles, field
 * labels, button captions, two menu shortcut codes and numbered messages. ResourceBundle.getBundle
 * chooses this class by its _fr suffix when a French locale is requested, creates it through its
 * public no-argument constructor, and then reads the table through getContents. Callers fetch
 * values by key with getString or getObject. A key absent here is looked up in any parent bundle,
 * and getString throws MissingResourceException if none has it. The class keeps no state besides
 * the static table and one string constant.
 */
package com.syrerio.ccm.configuration;

import java.util.ListResourceBundle;

/**
 * Declares no constructor, so the compiler supplies a public no-argument one.
 * ResourceBundle.getBundle needs both that constructor and a public class to create the bundle;
 * without them loading fails. ListResourceBundle keeps handleGetObject and getKeys final, so
 * getContents is the only source of this bundle's text. Each row is read as key at index 0 and
 * value at index 1. A row with fewer than two elements, or a key that is not a String, makes the
 * first lookup throw; extra elements are ignored. Keys are matched exactly, case, spaces and dots
 * included, so "Warning." and "Report for targets" must be requested as written.
 */
public class NLSResources_fr extends ListResourceBundle {
    /**
     * This is a compile-time constant, a static final String set from a literal. Any class that
     * reads it gets the text copied into its own class file when compiled, so a change here
     * reaches those classes only when they are rebuilt. It is not one of the table's pairs, so no
     * key lookup through the bundle returns it. It can only be read as a field.
     */
    public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";
    /**
     * ListResourceBundle reads these pairs once, on the first lookup, into its own table. A null
     * key or value makes that load throw NullPointerException. When a key appears more than once,
     * the later pair wins; "Name", for example, occurs three times, all with the same value. Most
     * values are Strings, but the two MenuShortcut entries are Integer character codes, 'E' = 69
     * and 'A' = 65, so they must be read with getObject, since getString throws
     * ClassCastException. The messages holding {0} write each apostrophe as '' so that
     * MessageFormat prints one; a single ' would start a quoted run and hide the argument. Each
     * "...Class" entry holds a class name that is itself a key here, so "EndpointClass" leads to
     * "com.syrerio.ccm.data.EndpointType" and then to "Noeud final". Both entries must change
     * together.
     */
    public Object[][] getContents() {
        // Returns the same static array on every call, not a copy. A caller that writes into it
        // changes what every later caller sees, but a bundle whose lookup table is already filled
        // does not pick up such writes. Values are returned exactly as stored: the trailing " : "
        // in "CurrentLevel" and "ModelName", the embedded line breaks in the longer messages, and
        // the leading digit before the text of each numbered key such as "0160" or "0163" are all
        // part of the returned string. Nothing in this class strips or reformats them.
        return contents;
    }
    
    /**
     * Liste des propriétés
     */
	static final Object[][] contents = {
	// LOCALIZE THIS:
	{"PropertiesTitle", "Propriétés"},    
	{"PropertiesLabel", "Propriétés"},
	{"PropertiesNameLabel", "Nom"},
	{"PropertiesVersionLabel", "Version"},
	{"PropertiesDescriptionLabel", "Description"},
	{"TableElements", "Eléments"},
	{"TableSubscribers", "Abonnés"},
	{"TableName", "Nom"},
	{"TableType", "Type"},
	{"TableDesiredState", "Etat requis"},
	{"TableExcluded", "Mode"},
	{"TargetTitle", "Ajout de la cible"},    
	{"TargetHeading", "Recherche de la cible"},
	{"TargetLabel", "Sélection du type de recherche"},
	{"TargetList", "Liste des noms de cibles"},
	{"TargetFile", "Fichier contenant la liste des cibles"},
	{"TargetSQL", "Requêtes SQL"},
	{"TargetVariables", "Variables intégrées"},
	{"TargetProfile", "Gestionnaire de profils"},
	{"TargetQueries", "Ajouter"},
	{"TargetRemoveQueries", "Supprimer"},
	{"TargetLabelFilename", "Nom de fichier"},
	{"TargetButtonRefresh", "Régénérer"},
	{"SubmitDialogTitle", "Boîte de dialogue Soumission"},    
    {"Actions", "Activités"},
    {"FullSync", "Synchronisation complète"},
    {"Add", "Ajouter"},
	{"SearchButton", "Rechercher"},   
    {"RemoveButton", "Supprimer"},   
	{"Edit", "Edition"},      
	{"AddLabel", "Insertion de la cible"},
	{"TitleTarget", "Cibles"},
	{"Properties", "Propriétés"},    
	{"Remove", "Supprimer"},
	{"Elements", "Eléments"},
	{"Subscribers", "Abonnés"},
	{"Noname", "Sans nom"},
	{"Exclude", "Exclure"},
    {"Include", "Inclure"},
    {"ElementsMenuShortcut", new Integer('E')},
    {"SubscribersMenuShortcut", new Integer('A')},	
	{"Endpoint", "Noeud final"},
	{"Device", "Unité"},
	{"User", "Utilisateur"},
	{"com.syrerio.ccm.data.EndpointType", "Noeud final"},
	{"com.syrerio.ccm.data.DeviceType", "Unité"},
	{"com.syrerio.ccm.data.UserType", "Utilisateur"},
	{"EndpointClass", "com.syrerio.ccm.data.EndpointType"},    
	{"DeviceClass", "com.syrerio.ccm.data.DeviceType"},
	{"UserClass", "com.syrerio.ccm.data.UserType"},
    //single target
	{"PropertiesTargetTitle", "Ajout de la cible"},    
	{"PropertiesTargetHeading", "Recherche de la cible"},
	{"PropertiesTargetLabel", "Sélection du type de recherche"},
	{"PropertiesTargetList", "Liste des noms de cibles"},
	{"PropertiesTargetFile", "Fichier contenant la liste des cibles"},
	{"PropertiesTargetSQL", "Requêtes SQL"},
	{"PropertiesTargetVariables", "Variables intégrées"},
	{"PropertiesTargetProfile", "Gestionnaire de profils"},
	{"PropertiesTargetQueries", "Ajouter"},
	{"PropertiesTargetRemoveQueries", "Supprimer"}	,
	{"PropertiesTargetLabelFilename", "Nom de fichier"},
	{"PropertiesTargetButtonRefresh", "Régénérer"}	,
	
	{"Search", "Rechercher"},
	{"Name", "Nom"},
	{"Version", "Version"},
	{"0160", "3Modèle de référence introuvable."},
	{"0161", "3Ce nom de modèle de référence existe déjà."},
	{"Warning.", "Avertissement"},
	
	{"Modifying inherithed element", "Elément hérité.\nLes modifications s'appliquent également aux modèles de référence parents. \nVoulez-vous poursuivre ?"},
	{"Report for targets", "Rapport sur la cible"},
	{"Report for reference model", "Rapport sur le modèle de référence"},
		
	{"Report for targets", "Rapport sur la cible"},	{"Target", "Cible"},	{"Type", "Type"},	{"Reference model", "Modèle de référence"},	{"Plan id", "ID plan"},	{"Status", "Statut"},	{"Sync id", "ID synchronisation"},	
	{"Select target", "Sélection de la cible"},		
	{"Target name", "Nom de la cible"},		
	{"NewModel", "Création d'un modèle de base"},	
	{"Submitted date", "Date de soumission"},
	{"Received date", "Date de réception"},
	{"Select reference model", "Sélection du modèle de référence"},	
    {"PropertiesNameLabel", "Nom"},
    {"PropertiesVersionLabel", "Version"},
    {"SelectPlanName", "Sélection du nom du plan d'activités"},
    {"PlanName", "Nom du plan"},
    {"PropertiesStart", "Ne pas commencer avant"},
    {"MODEL_CHOOSER", "Chargement d'un modèle de référence"},
    {"NO_MODEL_SELECTED", "Vous devez sélectionner un plan."},
    {"DELETE_MODEL", "Suppression du modèle de référence"},
    {"ConfirmDelete", "Voulez-vous vraiment supprimer cet élément ?"},
    {"RootModels", "Modèles de référence de base"},
    
    {"UpdateBoxTitle", "Mise à jour du niveau de trace"},
	{"TraceLevel", "Insertion d'un nouveau niveau de trace"},
	{"CurrentLevel", "Niveau de trace en cours : "},
	// _ bin import export begin
	{"ExportTitle", "Paramètres d'exportation"},
	{"ImportTitle", "Paramètres d'importation"},
	{"FileXML", "Fichier de définition du modèle de référence (XML)"},
	{"AnySelectedFile", "Vous devez sélectionner un fichier."},
	{"IncludeInherited", "Inclure les éléments hérités"},
	{"SingleNode", "Exporter un modèle de référence unique"},
	{"ImportAsRoot", "Importer comme nouveau modèle de base"},
	{"Encoding", "Type de codage"},
	{"Overwrite", "Remplacer le fichier d'exportation"},
	{"FileNotFound", "Fichier introuvable : "},
	// _ bin import export end
	// _ code set for inventory condition
	{"INVENTORY CONDITION", "Condition Inventory"},
	{"Inventory Type", "Type"},
	{"Inventory Name", "Nom"},
	{"Inventory Table", "Table Inventory"},
	{"Inventory Columns", "Attributs de table"},
	{"Select view", "Sélection de la vue"},
	
	{"Clear", "Effacement"},
	{"0162", "3La longueur de la chaîne insérée dépasse la limite maximale autorisée dans la base de données."}	,
	
	{"TemplateSettings", "Paramètres du modèle"}	,
	{"SWSettings", "Logiciel"}	,
	{"HWSettings", "Matériel"}	,
	{"MemorySettings", "Taille de la mémoire"}	,
	{"HDiskSettings", "Taille du disque dur"}	,
	{"ProcessorSettings", "Processeur"}	,
	{"Model", "Modèle"}	,
	{"Speed", "Vitesse"}	,
	{"OSSettings", "Système d'exploitation"}	,
	{"Name", "Nom"}	,
	{"Vesrion", "Version"}	,
	{"SubVersion", "Sous-version"}	,
	{"CancelButton", "Annuler"}	,
	
	{"About CCM", "A propos du gestionnaire des modifications"}	,
	{"Trademark", "© Copyright IBM Corporation 2000, 2005.\nAll rights reserved.\nIBM et Tivoli sont des marques d'\nInternational Business Machines Corporation aux Etats-Unis et/ou \ndans certains autres pays. Au Danemark, Tivoli est une marque\nde Kjøbenhavns Sommer - Tivoli A/S.\n\n\n"}	,
	
	{"PreviewActionTitle", "Prévisualisation des activités "}	,
	{"Actions", "Activités"}	,
	{"ModelName", "Nom du modèle de référence : "}	,
	{"ModelVersion", "Version du modèle de référence : "}	,
	{"0163", "1 Les erreurs suivantes se sont produites lors de la prévisualisation : \n\n "}	,
	{"PreviewMessage", " Le message suivant a été généré au cours de la prévisualisation : \n\n"},
	{"0147", "3Le nom du plan ne peut pas contenir de blancs"},
	{"0145", "3Vous avez sélectionné différents types d'abonnés :\nvérifiez que les éléments de configuration définis pour ce modèle de référence s'appliquant aux abonnés définis."},
	{"0054", "3Les cibles suivantes, indiquées dans le modèle de référence, correspondent à des abonnés Web :\n aucune action ne sera générée pour ce type d'abonné. \n L'opération de soumission enregistrera les cibles pour l'interface Web."},
	{"0055", "3Les cibles suivantes ont été définies en tant qu''abonnés Web\ndans le modèle de référence {0}\nAucune action n''est générée pour ces cibles ;\nl''opération de soumission les enregistrera pour l''interface Web.\n Pour poursuivre la procédure d''enregistrement, appuyez sur OK."},
	{"0051", "3Aucune opération n'est requise pour la configuration en cours."},
	{"0058", "3La ressource suivante n''est pas disponible :\n {0}\n Vérifiez les composants installés."},
	
	{"DefaultElementDescription", "Elément désenregistré"},
	{"DefaultSubscriberDescription", "Abonné désenregistré"},
	
	{"TargetFilter", "Filtrer les cibles"}	,
	{"TargetFilterTitle", "Filtrer les cibles"}	,
	{"AllTargets", "Toutes les cibles"}	,
	{"SetMaxTargetsNumber", "Sélectionnez le nombre maximal de cibles à afficher"}	,
	{"MaxTargetsNumber", "Nombre maximal de cibles"}	,
	{"Name", "Nom"}	,
	{"Value", "Valeur"}	,
	{"Refresh", "Régénérer"}	,
	
	{"AssignPriorityTitle", "Priorité"}	,
	{"Elements", "Eléments"},
	{"PrioritySet", "Ensemble de priorités"}	,
	{"PriorityLevel", "Niveau de priorité"}	,
	{"Discovered", "reconnu"}	,
	{"TargetType", "Type de cible"}	,
	{"StopOnError", "Arrêt sur incident"}	,
	{"RemovingElement", "Suppression d'un élément"}	,
	{"RemovingSubscriber", "Suppression d'un abonné"}	,
	{"PreEvalCondition", "Pré-évaluer les conditions à la soumission du plan"}	,

    };

}
