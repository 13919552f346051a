package com.syrerio.ccm.configuration.editor;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

/**
 * German bundle holding icons rather than text. Each value is whatever Tool.loadImageIcon returns,
 * so read entries with getObject, not getString. All of the icons are loaded in the static
 * initializer when this class is first initialized, before any key is looked up. "ButtonIconSave",
 * "ButtonIconProperties" and "ButtonIconNew" each appear twice. The JDK's ListResourceBundle keeps
 * the last of each, so "ButtonIconNew" resolves to newReferenceModel_s.gif, not
 * swpackage_new_s.gif.
 */
public class CCMEditorResources_de extends ListResourceBundle{
  /**
   * This is a plain constant, not a row of contents, so no bundle lookup ever returns it.
   */
  public static final String bin_copyright = "\n\n" +
      "Licensed Materials - Property of Acme Works \n" +
      "5724-C06 \n" +
      "(C)Copyright Acme Works 2000, 2002 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Works.\n\n";

  /**
   * Get the contents of the bundle.
   * <p>
   * @return the contents of the bundle.
   */
  public Object [][] getContents() {
      // Returns the shared static array, not a copy. If any loadImageIcon call produced null,
      // ListResourceBundle throws NullPointerException when it builds its key map on the first
      // lookup.
      return contents;
  }

  /**
   * The contents of this resource bundle.
   */
  static final Object [][] contents = {
    /** Logosymbol 1     */ 
    { "TivoliIcon1", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/tivoli1.gif")},
    /** Logosymbol 2     */     
    { "TivoliIcon2", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/tivoli2.gif")},
    /** Symbol für Neu      */  
    { "ButtonIconNew", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/swpackage_new_s.gif")},
    /** Symbol für Aus Ziel */
    { "ButtonIconNewFromTgt", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/swpackage_new_from_tgt_s.gif")},
    /** Symbol für Öffnen   */
    { "ButtonIconOpen", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/open_s.gif")},
    /** Symbol für Sichern  */
    { "ButtonIconSave", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/save_s.gif")},
    /** Symbol für Ausspch. */
    { "ButtonIconCut", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/cut_s.gif")},
    /** Symbol für Kopieren */
    { "ButtonIconCopy", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/copy_s.gif")},
    /** Symbol für Einfügen */
    { "ButtonIconPaste", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/paste_s.gif")},
    /** Symbol für Eigensch.*/
    { "ButtonIconProperties", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/property_s.gif")},    
   /** Symbol für Neues Referenzmodell */
    { "ButtonIconNewReferenceModel", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/newReferenceModel_s.gif")},        
    /** Symbol für Elemente   */
    { "ButtonIconElements", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/configuration_elements_s.gif")},    
/** Symbol für Import */
    { "ButtonIconImport", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/import_s.gif")},
     /** Symbol für Export */
    { "ButtonIconExport", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/export_s.gif")},
      /** Symbol für Sichern */
    { "ButtonIconSave", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/save_s.gif")},
      /** Symbol für Rückgängigmachen */
    { "ButtonIconRestore", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/restore.gif")},
      /** Symbol für Eigenschaften */
    { "ButtonIconProperties", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/property_s.gif")},
    /** Symbol für Neu */
    { "ButtonIconNew", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/newReferenceModel_s.gif")},
      /** Symbol für Löschen */
    { "ButtonIconDelete", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/delete_s.gif")},
      /** Symbol für Bestimmtes Referenzmodell löschen */
    { "ButtonIconDeleteRoot", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/delete_root_s.gif")},
      /** Symbol für Priorität zuordnen */
    { "ButtonIconAssignPriority", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/set_priority1_s.gif")},    
      /** Symbol für Suchen nach */
    { "ButtonIconSearch", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/search_s.gif")},
      /** Symbol für Untergeordnete Elemente sperren */
    { "ButtonIconLockChildren", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/lock_s.gif")},
      /** Symbol für Untergeordnete Elemente entsperren */
    { "ButtonIconUnlockChildren", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/unlock_s.gif")},
      /** Symbol für Untergeordnete Elemente nicht anzeigen */
    { "ButtonIconHideChildren", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/hide_children_s.gif")},
      /** Symbol für Untergeordnete Elemente anzeigen */
    { "ButtonIconShowChildren", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/show_children_s.gif")},
      /** Symbol für Untergeordnete Elemente horizontal anordnen */
    { "ButtonIconArrangeChildrenHorizontal", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/arrange_horizontal_s.gif")},
      /** Symbol für Untergeordnete Elemente vertikal anordnen */
    { "ButtonIconArrangeChildrenVertical", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/arrange_vertical_s.gif")},    
    /** Symbol für Vorschau */
    { "ButtonIconPreview", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/preview_actions_s.gif")},
      /** Symbol für Senden */
    { "ButtonIconSubmit", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/submit_actions_s.gif")},
 /** Symbol für Ziel */
    { "ButtonIconReportForTarget", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/report_target.gif")},
      /** Symbol für Referenzmodell */
    { "ButtonIconReportForRefModel", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/report_refmodel.gif")},
      /** Symbol für Ansicht ändern */
    { "ButtonIconChangeView", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/change_view.gif")},    
    /** Symbol für Hilfe */
    { "ButtonIconHelp", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/property_s.gif")},                
    /** Symbol für Info */
    { "ButtonIconAbout", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/property_s.gif")},
      /** Symbol für Strukturbaumelement Referenzmodell */
    { "TreeNodeRefereceModel", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/referece_model_t.gif")},    

         
  };
}
