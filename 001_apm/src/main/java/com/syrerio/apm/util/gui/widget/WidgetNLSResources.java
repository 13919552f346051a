/*
 * A ListResourceBundle whose getContents hands the shared static table of English dialog strings,
 * keyed by name, to ResourceBundle lookups.
 */
package com.syrerio.apm.util.gui.widget;

import java.util.ListResourceBundle;

/**
 * English strings of the plan editor's small dialogs: save prompt, about box and default path.
 */
public class WidgetNLSResources extends ListResourceBundle {

	public Object[][] getContents() {
		// Returns the static array itself rather than a copy.
		return contents;
	}

	/**
	 * SaveQuestion carries a {0} placeholder in MessageFormat syntax, so a caller must format it
	 * with one argument before showing it.
	 */
	static final Object[][] contents = {
		{ "SaveTitle", "Save Plan" },
		{ "SaveQuestion", "The plan {0} has been changed. Do you want to save it?" },
		{ "SaveTemplate", "Template" },
		{ "SaveDraft", "Draft" },
		{ "SaveToFile", "XML File" },
		{ "SaveNo", "No" },
		{ "SaveCancel", "Cancel" },
		{ "AboutTitle", "About" },
		{ "AboutEditor", "Activity Plan Editor" },
		{ "AboutText", "Activity Planner\nVersion 4.2" },
		{ "AboutClose", "Close" },
		{ "DefaultPathTitle", "Default Path" },
		{ "DefaultPathLabel", "Default path of plan XML files" },
		{ "DefaultPathBrowse", "..." },
		{ "DefaultPathNotDirectory", "The default path must be an existing directory." },
	};
}
