/*
 * Supplies the editor's visible text and keyboard shortcut codes as a Java ListResourceBundle,
 * keyed by the names the interface code looks up. The Java runtime calls getContents the first
 * time any key is requested, and turns the returned table into a key-to-value map. Order in the
 * table therefore matters only where a key appears twice. Values come in two kinds: String entries
 * for labels, tooltips, confirmations and numbered messages, and Integer entries for shortcut
 * keys. A caller must fetch each kind with the matching accessor.
 */
package com.syrerio.ccm.configuration.editor;

import java.awt.event.KeyEvent;
import java.util.ListResourceBundle;

// NLS_MESSAGEFORMAT_ALL
public class CCMEditorNLSResources extends ListResourceBundle {
	/** 
	 * The binary copyright string.
	 */
	public static final String bin_copyright = "\n"
			+ "\n" + "Licensed Materials - Property of IBM \n" + "5724-C06 \n"
			+ "(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n"
			+ "\n" + "";

	/**
	 * Hands the static table to ListResourceBundle, which reads it once per bundle instance, on
	 * the first lookup, and builds its map from it. The same array object is returned on every
	 * call, with no copy, so every instance of this bundle is built from one shared table. Every
	 * key must be a non-null String and every value non-null, because ListResourceBundle throws a
	 * NullPointerException for a null key or value while it loads the map.
	 */
	public Object[][] getContents() {
		// The table is a static field, so it is fully built during class initialization, before
		// any instance can call this method; the method therefore never returns null.
		return contents;
	}

	/**
	 * Each inner array holds exactly two items, key first and value second. Where a key is
	 * repeated, as "Save" is, the later pair replaces the earlier one in the bundle's map. Entries
	 * holding an Integer must be read with getObject and cast, because getString on them throws a
	 * ClassCastException. For example, "MenuItemFileShortcut" holds KeyEvent.VK_F, which is 70,
	 * the code of uppercase F. "MenuItemSettingsShortcut" is built from the char 's' and so holds
	 * 115, not KeyEvent.VK_S's 83. Message texts are returned exactly as written, including any
	 * leading digit and any {0} placeholder. The bundle substitutes nothing, so the caller must
	 * run such text through MessageFormat or similar to fill in the argument.
	 */
	static final Object[][] contents = {

	{ "GraphNodeDescription", "Reference Model" },
			{ "Title", "Change Manager" },
			{ "Host Machine", "Host Machine" }, { "Login as", "Login as" },
			{ "Password", "Password" }, { "Save", "Save" },
			{ "Open", "Open" }, { "Cut", "Cut" }, { "Copy", "Copy" },
			{ "Paste", "Paste" }, { "Elements", "Elements" },
			{ "Subscribers", "Subscribers" },
			{ "ButtonTipPreviewActions", "Preview activity plan" },
			{ "ButtonTipSubmitActions", "Submit activity plan" },
			{ "Properties", "Properties" },
			{ "ChangeView", "Change view" },
			{ "New reference model", "Create reference model" },
			{ "New reference model from target",
					"Create reference model from target" },
			{ "SyncMessageText", "Do you want a full synchronization ?" },
			{ "Delete reference model", "Delete reference model" },
			{ "DeleteRootModel", "Delete root model" },
			{ "Search for reference model", "Search for reference model" },
			{ "TableSubscribers", "Subscribers" },
			{ "TableName", "Name" }, { "TableType", "Type" },
			{ "TableDesiredState", "Desired state" },
			{ "TableEscluded", "Excluded" },
			{ "LockChildren", "Lock children" },
			{ "Unlock children", "Unlock children" },
			{ "Hide children", "Hide children" },
			{ "Show children", "Show children" },
			{ "Arrange children horizontal",
					"Arrange children horizontally" },
			{ "Arrange children vertical", "Arrange children vertically" },
			{ "File", "File" }, { "Edit", "Edit" }, { "View", "View" },
			{ "Actions", "Activities" }, { "Help", "Help" },
			{ "Import", "Import" },	{ "Export", "Export" },
            { "Save", "Save" },	{ "Restore", "Restore" },
			{ "Exit", "Exit" }, { "Preview", "Preview" },
			{ "Submit", "Submit" }, { "Change View", "Change View" },
			{ "Preview actions", "Preview activity plan" },	
            { "Submit actions", "Submit activity plan" }, 
            { "HelpTopics", "Help topics" },
			{ "About", "About" }, { "Noname", "No name" },
			{ "Target", "Report for target" }, 
            { "Ref. Model", "Report for Ref. Model" },
			{ "Report", "Report" },	{ "Reference Model", "Reference Model" }, 
            { "Version", "Version" },
			{ "Description", "Description" },
			{ "PopupMenu Properties", "Properties" },
			{ "PopupMenu New reference model", "Create reference model" },
			{ "PopupMenu New reference model from target",
					"Create reference model from target" },
			{ "PopupMenu Cut reference model", "Cut reference model" },
			{ "PopupMenu Copy reference model", "Copy reference model" },
			{ "PopupMenu Paste reference model", "Paste reference model" },
			{ "PopupMenu Delete reference model","Delete reference model"},
			{ "PopupMenu Preview actions","Preview activity plan" },
			{ "PopupMenu Submit actions","Submit activity plan" },
			{ "PopupMenu LockChildren","Lock children" },
			{ "PopupMenu Unlock children","Unlock children" },
			{ "PopupMenu Hide children","Hide children" },	
            { "PopupMenu Show children","Show children" },
			{ "PopupMenu Arrange children horizontal","Arrange children horizontally" },
			{ "PopupMenu Arrange children vertical","Arrange children vertically" },
			{ "MenuItemFileShortcut", new Integer(KeyEvent.VK_F) }, 
            { "MenuItemEditShortcut", new Integer(KeyEvent.VK_E) },	
            { "MenuItemViewShortcut", new Integer(KeyEvent.VK_V) }, 
            { "MenuItemActionsShortcut", new Integer(KeyEvent.VK_A) },
            { "MenuItemReportShortcut", new Integer(KeyEvent.VK_R) }, 
            { "MenuItemHelpShortcut", new Integer(KeyEvent.VK_H) },
			{ "MenuItemImportShortcut", new Integer(KeyEvent.VK_I) }, 
            { "MenuItemExportShortcut", new Integer(KeyEvent.VK_F1) },
			{ "MenuItemSaveShortcut", new Integer(KeyEvent.VK_S) }, 
            { "MenuItemOpenShortcut", new Integer(KeyEvent.VK_O) },
			{ "MenuItemRestoreShortcut", new Integer(KeyEvent.VK_R) }, 
            { "MenuItemExitShortcut", new Integer(KeyEvent.VK_F9) },
            { "MenuItemPropertiesShortcut", new Integer(111) },			
            { "MenuItemNewReferenceModelShortcut", new Integer(KeyEvent.VK_C) },
            { "MenuItemNewReferenceModelFromTargetShortcut",new Integer(116) },
            { "MenuItemDeleteRootModel", new Integer(114) },
            { "MenuItemDeleteReferenceModelShortcut", new Integer(KeyEvent.VK_D) },
            { "MenuItemSearchReferenceModelShortcut", new Integer(KeyEvent.VK_S) },
			{ "MenuItemLockChildrenShortcut", new Integer(KeyEvent.VK_L) },
			{ "MenuItemUnlockChildrenShortcut", new Integer(KeyEvent.VK_U) },
			{ "MenuItemHideChildrenShortcut", new Integer(KeyEvent.VK_H) }, 
            { "MenuItemShowChildrenShortcut", new Integer(KeyEvent.VK_S) },
			{ "MenuItemArrangeChildrenHorizontalShortcut",new Integer(122) },
			{ "MenuItemArrangeChildrenVerticalShortcut",new Integer(114) },
			{ "MenuItemChangeViewShortcut", new Integer(KeyEvent.VK_C) },
            { "MenuItemPreviewShortcut", new Integer(KeyEvent.VK_P) },
			{ "MenuItemSubmitShortcut", new Integer(KeyEvent.VK_S) },
			{ "MenuItemReportForTargetShortcut", new Integer(116) },
            { "MenuItemReportForRefModelShortcut", new Integer(KeyEvent.VK_M) },
			{ "MenuItemHelpHelpTopicsShortcut", new Integer(116) },
            { "MenuItemHelpAboutShortcut", new Integer(KeyEvent.VK_A) },				
			{ "Settings", "Settings" },
			{ "Trace", "Trace level" },
			{ "MenuItemSettingsShortcut", new Integer('s') },
			{ "MenuItemTraceShortcut", new Integer('t') },
			{ "ToolTip Import", "Import" }, 
            { "ToolTip Export", "Export" }, 
            { "ToolTip Open", "Open" },
			{ "ToolTip Save", "Save" }, 
            { "ToolTip Restore", "Restore" }, 
            { "ToolTip Properties", "Properties" },
			{ "ToolTip New reference model", "Create reference model" },
			{ "ToolTip Cut reference model", "Cut reference model" },
			{ "ToolTip Copy reference model", "Copy reference model" },
			{ "ToolTip Paste reference model", "Paste reference model" },
			{ "ToolTip New reference model from target","Create reference model from target" },
			{ "ToolTip Delete reference model", "Delete reference model" },
			{ "ToolTip Delete root model", "Delete root model" },
			{ "ToolTip Search for reference model","Search for reference model" },
			{ "ToolTip LockChildren","Lock children" },
			{ "ToolTip Unlock children","Unlock children" },
			{ "ToolTip Hide children", "Hide children" }, 
            { "ToolTip Show children","Show children" },
			{ "ToolTip Arrange children horizontal","Arrange children horizontally" },
			{ "ToolTip Arrange children vertical","Arrange children vertically" }, 
            { "ToolTip Preview", "Preview" }, 
            { "ToolTip Submit", "Submit" },
			{ "ToolTip Target", "Report for target" },
			{ "ToolTip Ref. Model", "Report for Ref. Model" },
			{ "ToolTip Change View", "Change View" },
			{ "CutReferenceModel", "Cut " },
			{ "CopyReferenceModel", "Copy" },
			{ "PasteReferenceModel", "Paste" }, 
            { "MenuItemCutReferenceModelShortcut", new Integer(116) },
			{ "MenuItemCopyReferenceModelShortcut", new Integer(KeyEvent.VK_C) },
			{ "MenuItemPasteReferenceModelShortcut", new Integer(KeyEvent.VK_P) },
			{ "Copy Of", "Copy Of" }, 
            { "ConfirmOperation", "Are you sure?" }, 
            { "Confirmation", "Confirmation" },
			{ "0165", "3Node name already exists."},
			{ "0166", "3Root node cannot be deleted."},
			{ "DeletingModel", "Deleting reference model" },	
            { "ModelInUse", "One of the selected Reference Models is currently in use.\n Do you want to continue?" },
			{ "SaveChanges", "Do you want to save the changes you made?" },
			{ "SaveChangesAfterImport","Model has been imported. If changes are saved you will lose previous model.\nDo you want to continue ?"},
			{ "0130", "1Java help set not found!" }, 
            { "0131", "1Cannot load JavaHelp set!" },
			{ "0132", "1Cannot load JavaHelp set for:   \n" },
			{ "0135", "1Error during submission: {0}" },
			{ "0136", "1Incorrect user role. Cannot read model."},
			{ "0137", "1Following classes not found :"},
	 	    { "0138", "1Following classes not configured :"},
            { "0139", "1No report handler available.\nCannot perform the requested operation."},
			{ "0140", "1A generic error was detected during the operation."},
			{ "0141", "1An XML parser error occurred:\n {0}"},
			{ "0144", "1An error occurred accessing file system: {0}"},				
			{ "9106", "1A failure was detected while loading the following configuration components.\n {0}\nCheck if the stored information is synchronized with the registered set of plug-ins."},
			{ "9109", "1An error occurred initializing traces. The logged on user may have no access rights\non the specified trace working directory. Traces will be disabled for the current session."},
			{ "0168", "1An error occurred during an attempt to connect to the TMR server.\nCheck that the inserted values exist and have been specified correctly" },
			{ "0169", "1No more attempts to connect to the TMR are allowed. This session will be terminated."},
			{ "0173", "2Some of the discovered elements are not available in the TME environment\n and will not be inserted in the model: check the log for more details"},
			{ "YesOption", "Yes" }, 
            { "NoOption", "No" } 
	};
}
