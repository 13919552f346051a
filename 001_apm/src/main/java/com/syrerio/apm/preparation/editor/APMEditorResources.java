/*
 * Supplies the editor's icons as a list bundle: each key maps to an image icon loaded from the
 * images folder on the classpath, and getContents returns the one static table.
 */
package com.syrerio.apm.preparation.editor;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

/**
 * Image companion to APMEditorNLSResources: every value is an icon, fetched with getObject.
 */
public class APMEditorResources extends ListResourceBundle {

	/**
	 * The path starts and ends with a slash, so each entry adds only a file name to it.
	 */
	private static final String IMAGES = "/com/syrerio/apm/preparation/editor/images/";

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The table is built when the class initialises, so each icon is loaded once and the same
	 * objects are shared by every caller of the bundle.
	 */
	static final Object[][] contents = {
		{ "TivoliIcon1", Tool.loadImageIcon(IMAGES + "banner1.gif") },
		{ "TivoliIcon2", Tool.loadImageIcon(IMAGES + "banner2.gif") },
		{ "TivoliSplashScreen", Tool.loadImageIcon(IMAGES + "SplashScreen.gif") },
		{ "ButtonIconNew", Tool.loadImageIcon(IMAGES + "new_s.gif") },
		{ "ButtonIconOpen", Tool.loadImageIcon(IMAGES + "open_s.gif") },
		{ "ButtonIconSaveDraft", Tool.loadImageIcon(IMAGES + "save_draft_s.gif") },
		{ "ButtonIconSaveTempl", Tool.loadImageIcon(IMAGES + "save_template_s.gif") },
		{ "ButtonIconCut", Tool.loadImageIcon(IMAGES + "cut_s.gif") },
		{ "ButtonIconImport", Tool.loadImageIcon(IMAGES + "import_s.gif") },
		{ "ButtonIconExport", Tool.loadImageIcon(IMAGES + "export_s.gif") },
		{ "ButtonIconCopy", Tool.loadImageIcon(IMAGES + "copy_s.gif") },
		{ "ButtonIconPaste", Tool.loadImageIcon(IMAGES + "paste_s.gif") },
		{ "ButtonIconSort", Tool.loadImageIcon(IMAGES + "sort_s.gif") },
		{ "ButtonIconDeletePlan", Tool.loadImageIcon(IMAGES + "delete_plan_s.gif") },
		{ "ButtonIconProperties", Tool.loadImageIcon(IMAGES + "property_s.gif") },
		{ "ButtonIconHelp", Tool.loadImageIcon(IMAGES + "help_s.gif") },
	};
}
