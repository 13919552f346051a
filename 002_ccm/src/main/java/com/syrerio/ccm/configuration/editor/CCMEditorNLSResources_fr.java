/*
 * Supplies the French texts and keyboard mnemonic codes for the configuration editor's menus, tool
 * tips, popup menus, table headers and dialog messages as a standard Java resource bundle. One
 * static key/value table holds everything, and getContents hands it to ListResourceBundle, which
 * reads it on the first key lookup and answers later lookups from its own map. Callers reach the
 * class through ResourceBundle.getBundle with a French locale, because the standard lookup picks a
 * bundle class by its _fr suffix. Keys not found here fall back to a parent bundle if one is
 * linked. Most values are String, but the mnemonic entries are Integer, so those must be read with
 * getObject rather than getString, which would throw ClassCastException.
 */
package com.syrerio.ccm.configuration.editor;

import java.awt.event.KeyEvent;
import java.util.ListResourceBundle;

/**
 * The class declares no constructor and holds no instance state. ResourceBundle.getBundle creates
 * it by reflection through the implicit public no-argument constructor, so the class and that
 * constructor must stay public. Each lookup through handleGetObject searches the map built from
 * contents. A key not found there is passed on to the parent bundle, and if no bundle has it,
 * getObject throws MissingResourceException.
 */
public class CCMEditorNLSResources_fr extends ListResourceBundle
{
  /**
   * This is a compile-time constant, so any other class that names it gets the text copied in when
   * that class is compiled, and changing it means recompiling those classes. It is not one of the
   * pairs in contents, so no bundle lookup ever returns it.
   */
  static public final String bin_copyright = "\n\nLicensed Materials - Property of Northwind Software \n" +  "5724-C06 \n" + "(C)Copyright Northwind Software 2000, 2002 All Rights Reserved. \n" +  "US Government Users Restricted Rights - Use, duplication or \n" +  "disclosure restricted by GSA ADP Schedule Contract with Northwind Software.\n\n";



  /**
   * Each inner array is one pair, a String key followed by its value. ListResourceBundle puts the
   * pairs into a map in order, so a key listed twice, such as "Save", keeps its later value; both
   * copies here carry the same text. The prefixes "PopupMenu " and "ToolTip " give the same
   * wording separate keys, so each place can be changed alone. Values containing {0} double their
   * apostrophes, because java.text.MessageFormat turns '' into a single apostrophe. The leading
   * digit of the numbered messages is part of the stored text and is returned with it. Mnemonic
   * values are boxed ints, taken either from KeyEvent.VK_ constants or written as literal numbers.
   */
  static final Object[][] contents = {

    // Graph node label
    {"GraphNodeDescription","Modèle de référence"},
    // Main window
    {"Title", "Gestionnaire des modifications"},

    // Extended labels
    {"Host Machine", "Machine hôte"},
    {"Login as", "Connexion"},
    {"Password", "Mot de passe"},
    {"Save", "Enregistrer"},
    {"Open", "Ouvrir"},
    {"Cut", "Couper"},
    {"Copy", "Copier"},
    {"Paste", "Coller"},
    {"Elements", "Eléments"},
    {"Subscribers", "Abonnés"},
    {"ButtonTipPreviewActions", "Prévisualiser le plan d'activités"},
    {"ButtonTipSubmitActions", "Soumettre le plan d'activités"},
    {"Properties", "Propriétés"},
    {"ChangeView", "Modifier la vue"},
    {"New reference model", "Créer un modèle de référence"},
    {"New reference model from target", "Créer un modèle de référence à partir de la cible"},
    {"SyncMessageText", "Voulez-vous une synchronisation complète ?"},
    {"Delete reference model", "Supprimer un modèle de référence"},
    {"DeleteRootModel", "Supprimer un modèle de base"},
    {"Search for reference model", "Rechercher un modèle de référence"},
    {"Assign Priority", "Attribuer une priorité"},
    {"TableSubscribers", "Abonnés"},
      {"TableName", "Nom"},
      {"TableType", "Type"},
      {"TableDesiredState", "Etat requis"},
      {"TableEscluded", "Exclusion/Inclusion"},
    {"LockChildren", "Verrouiller les enfants"},
    {"Unlock children", "Déverrouiller les enfants"},
    {"Hide children", "Masquer les enfants"},
    {"Show children", "Afficher les enfants"},
    {"Arrange children horizontal", "Réorganiser les enfants horizontalement"},
    {"Arrange children vertical", "Réorganiser les enfants verticalement"},

    // Menu labels
    {"File", "Fichier"},
    {"Edit", "Edition"},
    {"View", "Affichage"},
    {"Actions", "Activités"},
    {"Tools", "Outils"},
    {"Help", "Aide"},

    // Short menu items labels
    {"Import", "Importer"},
    {"Export", "Exporter"},
    {"Save", "Enregistrer"},
    {"Restore", "Restaurer"},
    {"Exit", "Quitter"},
    {"Preview", "Prévisualiser"},
    {"Submit", "Soumettre"},
    {"Change View", "Modifier la vue"},
    {"Preview actions", "Prévisualiser le plan d'activités"},
    {"Submit actions", "Soumettre le plan d'activités"},
    {"HelpTopics", "Rubriques d'aide"},
    {"About", "A propos de"},
    {"Noname", "Sans nom"},
    {"Target", "Rapport sur la cible"},
    {"Ref. Model", "Rapport sur le modèle de référence"},
    {"Report", "Rapport"},
    {"Settings","Paramètres"},
    {"DefaultPath","Chemin par défaut"},
    {"Trace","Niveau de trace"},

    // Table columns headers  
    {"Reference Model", "Modèle de référence"},
    {"Version", "Version"},
    {"Description", "Description"},

    // Popup menu labels
    {"PopupMenu Properties", "Propriétés"},
    {"PopupMenu New reference model", "Créer un modèle de référence"},
    {"PopupMenu New reference model from target", "Créer un modèle de référence à partir de la cible"},
    {"PopupMenu Cut reference model", "Couper un modèle de référence"},
    {"PopupMenu Copy reference model", "Copier un modèle de référence"},
    {"PopupMenu Paste reference model", "Coller un modèle de référence"},
    {"PopupMenu Delete reference model", "Supprimer un modèle de référence"},
    {"PopupMenu Preview actions", "Prévisualiser le plan d'activités"},
    {"PopupMenu Submit actions", "Soumettre le plan d'activités"},
    {"PopupMenu LockChildren", "Verrouiller les enfants"},
    {"PopupMenu Unlock children", "Déverrouiller les enfants"},
    {"PopupMenu Hide children", "Masquer les enfants"},
    {"PopupMenu Show children", "Afficher les enfants"},
    {"PopupMenu Arrange children horizontal", "Réorganiser les enfants horizontalement"},
    {"PopupMenu Arrange children vertical", "Réorganiser les enfants verticalement"},

    // Labels for mnemonics 
    {"MenuItemFileShortcut",new Integer(KeyEvent.VK_F)},
    {"MenuItemEditShortcut",new Integer(KeyEvent.VK_E)},
    {"MenuItemViewShortcut",new Integer(KeyEvent.VK_A)},
    {"MenuItemActionsShortcut",new Integer(99)},
    {"MenuItemToolsShortcut",new Integer(KeyEvent.VK_O)},
    {"MenuItemReportShortcut",new Integer(KeyEvent.VK_O)},
    {"MenuItemHelpShortcut",new Integer(105)},
    {"MenuItemImportShortcut",new Integer(KeyEvent.VK_I)},
    {"MenuItemExportShortcut",new Integer(120)},
    {"MenuItemSaveShortcut",new Integer(KeyEvent.VK_S)},
    {"MenuItemOpenShortcut",new Integer(KeyEvent.VK_O)},
    {"MenuItemRestoreShortcut",new Integer(KeyEvent.VK_R)},
    {"MenuItemExitShortcut",new Integer(113)},
    {"MenuItemPropertiesShortcut",new Integer(111)},
    {"MenuItemNewReferenceModelShortcut",new Integer(109)},
    {"MenuItemNewReferenceModelFromTargetShortcut",new Integer(99)},
    {"MenuItemDeleteRootModel",new Integer(98)},
    {"MenuItemDeleteReferenceModelShortcut",new Integer(KeyEvent.VK_S)},
    {"MenuItemSearchReferenceModelShortcut",new Integer(KeyEvent.VK_R)},
    {"MenuItemLockChildrenShortcut",new Integer(KeyEvent.VK_V)},
    {"MenuItemUnlockChildrenShortcut",new Integer(KeyEvent.VK_D)},
    {"MenuItemHideChildrenShortcut",new Integer(113)},
    {"MenuItemShowChildrenShortcut",new Integer(102)},
    {"MenuItemArrangeChildrenHorizontalShortcut",new Integer(122)},
    {"MenuItemArrangeChildrenVerticalShortcut",new Integer(114)},
    {"MenuItemChangeViewShortcut",new Integer(105)},
    {"MenuItemPreviewShortcut",new Integer(112)},
    {"MenuItemSubmitShortcut",new Integer(KeyEvent.VK_S)},
    {"MenuItemReportForTargetShortcut",new Integer(99)},
    {"MenuItemReportForRefModelShortcut", new Integer(100)},
    {"MenuItemHelpHelpTopicsShortcut",new Integer(KeyEvent.VK_R)},
    {"MenuItemHelpAboutShortcut",new Integer(KeyEvent.VK_A)},
    {"MenuItemEditAssignPriorityShortcut",new Integer(KeyEvent.VK_A)},
    {"MenuItemSettingsShortcut",new Integer(KeyEvent.VK_P)},
    {"MenuItemDefaultPathShortcut",new Integer(KeyEvent.VK_C)},
    {"MenuItemTraceShortcut",new Integer(114)},

    {"ToolTip Import", "Importer"},
    {"ToolTip Export", "Exporter"},
    {"ToolTip Open","Ouvrir"},
    {"ToolTip Save","Enregistrer"},
    {"ToolTip Restore", "Restaurer"},
    {"ToolTip Properties", "Propriétés"},
    {"ToolTip New reference model", "Créer un modèle de référence"},
    {"ToolTip Cut reference model", "Couper un modèle de référence"},
    {"ToolTip Copy reference model", "Copier un modèle de référence"},
    {"ToolTip Paste reference model", "Coller un modèle de référence"},
    {"ToolTip New reference model from target", "Créer un modèle de référence à partir de la cible"},
    {"ToolTip Delete reference model", "Supprimer un modèle de référence"},
    {"ToolTip Delete root model", "Supprimer un modèle de base"},
    {"ToolTip Search for reference model", "Rechercher un modèle de référence"},
    {"ToolTip LockChildren", "Verrouiller les enfants"},
    {"ToolTip Unlock children", "Déverrouiller les enfants"},
    {"ToolTip Hide children", "Masquer les enfants"},
    {"ToolTip Show children", "Afficher les enfants"},
    {"ToolTip Arrange children horizontal", "Réorganiser les enfants horizontalement"},
    {"ToolTip Arrange children vertical", "Réorganiser les enfants verticalement"},
    {"ToolTip Preview", "Prévisualiser"},
    {"ToolTip Submit", "Soumettre"},
    {"ToolTip Target","Rapport sur la cible"},
    {"ToolTip Ref. Model", "Rapport sur le modèle de référence"},
    {"ToolTip Change View", "Modifier la vue"},
    {"ToolTip Configure","Définition des options de configuration"},

    // Cut/copy/paste reference model items
    {"CutReferenceModel", "Couper "},
    {"CopyReferenceModel", "Copier"},
    {"PasteReferenceModel", "Coller"},
       
    // Mnemonics for cut/copy/paste reference model items
    {"MenuItemCutReferenceModelShortcut",new Integer(112)},
    {"MenuItemCopyReferenceModelShortcut",new Integer(KeyEvent.VK_C)},
    {"MenuItemPasteReferenceModelShortcut",new Integer(111)},

    // Label for copied nodes
    {"Copy Of", "Copie de"},

    // Confirmation messages
    // Title confirmation window
    {"ConfirmOperation", "Confirmez-vous votre action ?"},
    {"Confirmation", "Confirmation"},

    {"0165", "3Ce nom de noeud existe déjà."},
    {"0166", "3Le noeud racine ne peut pas être supprimé."},

    {"DeletingModel", "Suppression d'un modèle de référence"},
    {"ModelInUse", "Un des modèles de référence sélectionnés est en cours d'utilisation. \n Voulez-vous continuer ?"},
    {"SaveChanges", "Voulez-vous sauvegarder vos modifications ?"},
    {"SaveChangesAfterImport",
      "Le modèle a été importé. Si les modifications sont sauvegardées, le modèle précédent est perdu. \nVoulez-vous poursuivre ?"},

   // Some NLS messages
    {"0130", "1Aide Java introuvable !"},
    {"0131", "1Impossible de charger l'aide Java !"},
    {"0132", "1Impossible de charger l'aide Java pour : \n"},
    {"0135", "1Erreur lors de la soumission : {0}"},

    // Bad role warning
    {"0136", "1Rôle utilisateur incorrect. Impossible de lire le modèle."},

    // Classes related messages
    {"0137", "1Les classes suivantes sont introuvables :"},
    {"0138", "1Les classes suivantes ne sont pas configurées :"},
    {"0139", "1Aucun gestionnaire d'états disponible. \nImpossible d'exécuter l'opération demandée."},

    // Generic operation error
    {"0140", "1Une erreur générique s'est produite au cours de l'opération."},

    // XML parsing and file system errors
    {"0141", "1Une erreur s''est produite lors de l''analyse du fichier d''entrée XML :\n {0}"},
    {"0144", "1Une erreur s''est produite lors de l''accès au système de fichiers : {0}"},

    // General error messages
    // load warnings
    {"9106", "1Un incident a été détecté lors du chargement des composants de configuration suivants.\n {0}\nVérifiez si les informations stockées sont synchronisées avec l''ensemble de modules d''extension enregistré."},

    // Trace initialization error
    {"9109", "1Une erreur s'est produite lors de l'initialisation des traces. L'utilisateur connecté ne dispose pas de droits d'accès\n au répertoire de travail de trace indiqué. Les traces seront désactivées pour la session en cours."},

    // TMR connection errors
    {"0168", "1Une erreur s'est produite lors d'une tentative de connexion au serveur TMR. \nVérifiez que les valeurs insérées existent et qu'elles ont été spécifiées correctement"},
    {"0169", "1Les nouvelles tentatives de connexion à la région TMR ne sont plus autorisées. Cette va prendre fin."},
    
    // Warning messages
    {"0173", "2Certains des éléments détectés ne sont pas disponibles dans l'environnement TME\n et ne seront pas insérés dans le modèle\u00a0: vérifiez le journal pour plus de détails"},

    // Used for option panel
    {"YesOption", "Oui"},
    {"NoOption", "Non"},

    // Alert message for inherithed entries
    {"Modifying inherithed element", "Les modifications aux éléments hérités s'appliquent également aux modèles de référence parent. \nVoulez-vous poursuivre ?"}
  };

  /**
   * ListResourceBundle calls this on the first lookup and copies the pairs into its own map. Later
   * lookups on the same instance do not call it again, so changes made to contents after that
   * point are not seen by that instance. A null key or a null value in any row makes this load
   * throw NullPointerException, so every row needs both entries.
   */
  public java.lang.Object[][] getContents() {
        // Returns the static array itself, not a copy, so every instance of this class shares one
        // table. A row changed through the returned reference is seen by any instance that loads
        // after the change.
        return contents;
  }
}
