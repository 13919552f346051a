/*
 * Supplies the editor's images as a ListResourceBundle, pairing each key with the result of
 * loading a classpath path under the editor's images folder. Every icon is loaded once, while the
 * class is initialized and the static contents table is built. getContents then hands that table
 * to the bundle's lookup.
 */
package com.syrerio.ccm.configuration.editor;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

/**
 * Values here are whatever Tool.loadImageIcon returns rather than text, so callers fetch them with
 * getObject and cast them instead of calling getString.
 */
public class CCMEditorResources extends ListResourceBundle {
	/**
	 * Stores a license notice as a class constant. It is not an entry in contents, so no bundle
	 * lookup ever returns it.
	 */
	public static final String bin_copyright = "\n"
			+ "\n" + "Licensed Materials - Property of IBM \n" + "5724-C06 \n"
			+ "(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n"
			+ "\n" + "";

	/**
	 * Returns the same static array on every call, so all instances of this bundle share one set
	 * of loaded icon objects. Images are not loaded again for each new instance.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Every loadImageIcon call runs during class initialization, so all images load even if only
	 * one key is ever used. Any exception thrown by a call surfaces as an
	 * ExceptionInInitializerError. Where a key repeats, the later pair wins: "ButtonIconNew"
	 * resolves to newReferenceModel_s.gif rather than swpackage_new_s.gif. "ButtonIconHelp" and
	 * "ButtonIconAbout" both load property_s.gif through separate calls.
	 */
	static final Object[][] contents = {

	{ "TivoliIcon1", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/tivoli1.gif") }, 
	{ "TivoliIcon2", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/tivoli2.gif") },
	{ "TivoliSplashScreen",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/SplashScreen.gif") },				
			
	{ "ButtonIconNew",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/swpackage_new_s.gif") },
	{ "ButtonIconNewFromTgt",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/swpackage_new_from_tgt_s.gif") },
	{ "ButtonIconOpen",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/open_s.gif") },
	{ "ButtonIconSave", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/save_s.gif") },
	{ "ButtonIconCut", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/cut_s.gif") },
	{ "ButtonIconCopy", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/copy_s.gif") },
	{ "ButtonIconPaste",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/paste_s.gif") },
	{ "ButtonIconProperties", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/property_s.gif") },         
	{ "ButtonIconNewReferenceModel", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/newReferenceModel_s.gif") },
	{ "ButtonIconElements",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/configuration_elements_s.gif") },
	
	{ "ButtonIconImport",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/import_s.gif") },
	{ "ButtonIconExport", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/export_s.gif") },
	{ "ButtonIconSave", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/save_s.gif") },
	{ "ButtonIconRestore",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/restore.gif") },
	{ "ButtonIconProperties", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/property_s.gif") },
	{ "ButtonIconNew", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/newReferenceModel_s.gif") },
	{ "ButtonIconDelete",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/delete_s.gif") },
	{ "ButtonIconDeleteRoot", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/delete_root_s.gif") },
	{ "ButtonIconSearch",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/search_s.gif") },
	{ "ButtonIconLockChildren",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/lock_s.gif") },
	{ "ButtonIconUnlockChildren",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/unlock_s.gif") },
	{ "ButtonIconHideChildren",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/hide_children_s.gif") },
	{ "ButtonIconShowChildren",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/show_children_s.gif") },
	{ "ButtonIconArrangeChildrenHorizontal",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/arrange_horizontal_s.gif") },
	{ "ButtonIconArrangeChildrenVertical",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/arrange_vertical_s.gif") },
	{ "ButtonIconPreview", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/preview_actions_s.gif") },	
	{ "ButtonIconSubmit", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/submit_actions_s.gif") },
	{ "ButtonIconReportForTarget", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/report_target.gif") },
	{ "ButtonIconReportForRefModel",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/report_refmodel.gif") },
	{ "ButtonIconChangeView", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/change_view.gif") },
	{ "ButtonIconHelp", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/property_s.gif") },
	{ "ButtonIconAbout", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/property_s.gif") },	

	{ "TreeNodeRefereceModel", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/referece_model_t.gif") } 
		
	};
}
