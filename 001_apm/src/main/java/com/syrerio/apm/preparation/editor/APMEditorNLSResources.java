/*
 * Supplies the Activity Plan Editor's user-visible text and menu mnemonics as a
 * ListResourceBundle. The ResourceBundle lookup calls getContents, which returns the static
 * contents table of key/value pairs, and then answers lookups by key from that table. Most values
 * are display strings. Error texts start with a message code such as AMN4031E, and some strings
 * hold positional placeholders such as {0}, {1} and {2} that the caller fills in. The entries
 * whose keys end in Shortcut hold Integer character codes instead of strings.
 */
package com.syrerio.apm.preparation.editor;

import java.util.ListResourceBundle;

/**
 * This class contains all the resources (String literals) used 
 * by the application.
 *
 */
public class APMEditorNLSResources extends ListResourceBundle {

	/**
	 * This constant is not one of the rows in contents, so no bundle key returns it. It can be
	 * reached only as a static field of the class.
	 */
	public static final String COPYRIGHT =
	"\n\n" +
	"Licensed Materials - Property of Acme Vendor \n" +
	"5698-SWD \n" +
	"(C)Copyright Acme Vendor 2000, 2004 All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.\n" +
	"\n";
 	  		
	/**
	 * @return Object[][] All Contents of this class
	 */
	public Object[][] getContents() {
		
		// Returns the shared static array itself. ListResourceBundle calls this on the first key
		// lookup and copies the pairs into its own lookup table, so later changes to the array may
		// never reach lookups. Any caller that writes into it changes it for every user of the
		// class.
		return contents;
	}
	/**
	 * Each row is {key, value}. ListResourceBundle rejects a null key or a null value when it
	 * loads the table. For a duplicate key the later row wins, so "ConditionFor" appears twice
	 * with the same text and any change must go to both rows. The Shortcut rows hold an Integer,
	 * for example 'F' becomes 70, so they must be read with getObject and cast, because getString
	 * on them throws ClassCastException.
	 */
	static final Object[][] contents = {

	{ "PlanningConsole", "Activity Plan Editor" },

    { "PlanningConsoleView", "Activity Plan Editor - View only" },

	{ "ButtonTipNew", "Create new plan" },

	{ "ButtonTipOpen", "Open plan" },

	{ "ButtonTipSaveAsDraft", "Save plan as draft" },

	{ "ButtonTipSaveAsTemplate", "Save plan as template" },

	{ "ButtonTipImport", "Import" },

	{ "ButtonTipExport", "Export" },
	
	{ "ButtonTipCut", "Cut" },

	{ "ButtonTipCopy", "Copy" },   

    { "ButtonTipPaste", "Paste" },   
	
	{ "ButtonTipProperties", "Plan properties" },
   
	{ "ButtonTipSort", "Sort activities" },

	{ "ButtonTipDeletePlan", "Delete plan" },
 	
	{ "ButtonTipHelp", "Help" },   
	
	{ "File", "File" },
		
	{ "Edit", "Edit" },
	
	{ "View", "View" },
	
	{ "Tools", "Tools" },
	
	{ "Search", "Search" },
	
	{ "Help", "Help" },   
	
	{ "Settings", "Settings" },
	
	{ "Trace", "Trace Level" },
	
	{ "DefaultPath", "Default Path" },

	{ "Activity", "Activity" },
	
	{ "PlanName", "Plan" },

	{ "ConditionFor", "Condition for " },
	
	{ "CopyOfActivity", "Copy_of_{0}_" },
	
	{ "Identifier", "Activity Properties" },

	{ "Targets", "Targets" },
	
	{ "Condition",  "Condition"  },
	
	{ "ExecutionTime",  "Execution Windows"  },
	
	{ "Properties",  "{0} Properties"  },
	
	{ "Lock", "Lock" },
	
	{ "Delete", "Delete" },

	{ "ViewCondition", "View condition info" },
	
	{ "PlanProperties", "Plan Properties" },
	
	{ "Variables", "Variables" },
	
	// MenuItems	
	
	{ "NewMenuItem", "New" },

	{ "OpenMenuItem", "Open" },
		
	{ "SaveMenuAsDraftItem", "Draft" },

	{ "SaveMenuAsTemplateItem", "Template" },
	
	{ "SaveMenuAs", "Save As" },

    { "SaveMenuToFileItem", "XML File" },

	{ "ImportMenuItem", "Import" },

	{ "ExportMenuItem", "Export" },
	
	{ "ExitMenuItem", "Exit" },
	
	{ "CutItem", "Cut" },
	
	{ "CopyItem", "Copy" },
	
	{ "PasteItem", "Paste" },

	{ "CreateActivity", "Create Activity" },
	
	{ "DeletePlanItem", "Delete Plan" },
	
	{ "RemoveActivityItem", "Delete Activity" },
	
	{ "SortActivityItem", "Sort Activities" },

    { "AboutMenuItem", "About" },
		
	{ "HelpMenuItem", "Help Topics..." },	
	
	{ "ConditionFor", "Condition for " },
	
	{ "PlanSaved", "Plan has been saved" },
	
	{ "PlanImported", "Plan has been imported" },

	{ "PlanExported", "Plan has been exported" },
	
	{ "PlugInLastActivities", "Final Activity" },
	
	{ "PlugInLastActivity", "Final Activity" },
            
	{ "PlugInActivities", "Activities" },
	
	// Errors States
	{ "Error",    "AMN4031E  Save Error" },

	{ "AnyActivitySelected",    "AMN4032E  No Activity Selected" },

	{ "ActivityInCondition",    "AMN4033E  You cannot perform a delete operation because the selected activity \n is present in the condition of other activities." },

	{ "CutAllowedNot",    "AMN4034E  You cannot cut {0} because\n it conditions the execution of other activities." },

	{ "UnableConnectTMR",    
		"AMN4035E  An error occurred during an attempt to connect to the TMR server.\nCheck that the name specified for TMR server in the Host Machine field is correct and that the TMR server exists."},

	{ "UnableConnectForInvalidPassword",    
			"AMN4077E  An error occurred during an attempt to connect to the TMR server.\nCheck that the user name specified in the Log on as field and the password specified are correct."},

	{ "UnableConnectDatabase",    
		"AMN4024E  An error occurred during an attempt to connect to the Activity Plan database. The application "
		+"will be closed" },

	{ "Invalid Rim name",    "AMN4036E  Unable to obtain a valid RIM object. Verify if the Activity Planner RIM object has been created correctly." },

	{ "ErrorRecoveringData",    "AMN4037E  Fatal error during the recovery of data from database. The application will close." },
			
	{ "ErrorTargetMissing",    "AMN4038E  At least one target must be specified for each activity or for each target list" },

	{ "ErrorNameSPMissing01",   "AMN4039E  The properties for activity {0} are not correct" },
		
	{ "ErrorNameSPMissing02",   "AMN4040E  The properties for activities {0} are not correct" },

	{ "ErrorLoadingPlugIn",    "AMN4041E  An error occurred during the loading of a plug-in" },

	{ "ErrorLoadingPlugIn2",    "AMN4067E  Unable to load plug-in {0}" },

	{ "ErrorSort",    "AMN4042E  The sort order of the activities is not consistent with the conditions you have set.\nSort them automatically into correct order?" },

	{ "PlanAlreadyIntoDatabase",    "AMN4043E  An activity plan with the same name already exists in the Activity Planner database. \n Either save it with the same name to overwrite the plan in the database, \n or rename it if you want to save it as a new plan." },
			
	{ "PlanAlreadyExists",    "AMN4044E  A plan with this name already exists. Do you want to replace it ?" },
	
	{ "PlanLocked",    "AMN4045E  This plan has been locked on {0} by {1} on {2}" },
	
	{ "PlanLockedOpen",    "AMN4045E  This plan has been locked on {0} by {1} on {2}.\n Do you want to unlock it?" },
	
	{ "ConfirmDelete",    "Are you sure you want to delete the activity?" },
	
	{ "Cyclic",    "AMN4046E  The conditions you have set have created a loop" },
        
    { "ImportError",    "AMN4047E  Error while importing plan" },
        
    { "ExportError",    "AMN4048E  Error while exporting plan" },
    
	{ "HelpSetNotFound",  "AMN4049E  Help set not found \n {0} \n {1} \n {2}" },

	{ "InvalidPlugin",    "AMN4065E  The plan contains an activity with an invalid plug-in: {0}. It is not possible to load it" },
			
	{ "LoadingLocalPluginInformation",    "Loading local plugin information..." },

	{ "ContactServer",    "Requesting plugin information from the server..." },

	{ "NoWritePerm",    "An update is required but you do not have write permission." },

	{ "DownloadFiles",    "An update is required. Downloading new files..." },

	{ "UpdateIniFile",    "Updating local plugin information..." },

	{ "PlugCheckDisabled",    "Trying to start the GUI with local plugin info..." },

	{ "IOMError",    "AMN4069E  An IOM connection error was received while retrieving data from the server." },
        		
	{ "UnableContactAPM",    "AMN4068E  Unable to contact the Activity Planner server. Verify that the server works correctly." },
        
	// ShortCut Menu
	{ "MenuItemFileShortcut", new Integer('F') },
	{ "MenuItemEditShortcut", new Integer('E') },
	{ "MenuItemViewShortcut", new Integer('V') },
    { "MenuItemToolsShortcut", new Integer('T') },
	{ "MenuItemSearchShortcut", new Integer('S') },
	{ "MenuItemSettingsShortcut", new Integer('S') },
	{ "MenuItemHelpShortcut", new Integer('H') },
	{ "NewMenuItemShortcut", new Integer('N') },
	{ "OpenMenuItemShortcut", new Integer('O') },
	{ "SaveMenuAsItemShortcut", new Integer('a') },
	{ "SaveMenuAsDraftItemShortcut", new Integer('D') },
	{ "SaveMenuAsTemplateItemShortcut", new Integer('T') },
	{ "SaveMenuToFileItemShortcut", new Integer('I') },
	{ "ImportMenuItemShortcut", new Integer('I') },
	{ "ExportMenuItemShortcut", new Integer('o') },
	{ "ExitMenuItemShortcut", new Integer('x') },
	{ "CreateItemShortcut", new Integer('C') },
	{ "CutItemShortcut", new Integer('u') },
	{ "CopyItemShortcut", new Integer('Y') },
	{ "PasteItemShortcut", new Integer('P') },
	{ "DeletePlanItemShortcut", new Integer('D') },
	{ "RemoveActivityItemShortcut", new Integer('A') },
	{ "SortActivityItemShortcut", new Integer('S') },
	{ "AboutMenuItemShortcut", new Integer('A') },	
	{ "HelpMenuItemShortcut", new Integer('T') },
 	{ "MenuItemIdentifierShortcut", new Integer('A') },
	{ "MenuItemTargetsShortcut", new Integer('T') },
	{ "MenuItemConditionShortcut", new Integer('C') },
	{ "MenuItemExecutionTimeShortcut", new Integer('e') },
	{ "MenuItemPropertiesShortcut", new Integer('P') },
	{ "MenuItemDeleteShortcut", new Integer('D') },
	{ "MenuItemViewConditionShortcut", new Integer('N') },
	{ "MenuItemPlanPropertiesShortcut", new Integer('L') },
	{ "MenuItemVariablesShortcut", new Integer('R') },
	{ "MenuItemTraceShortcut", new Integer('r') },
	{ "MenuItemDefaultPathShortcut", new Integer('P') },

	{ "NoRole",    "AMN4050E  No role has been defined." },
 
	{ "HostMachine", "Host Machine" },

	{ "LoginAs", "Log on as" },
	
	{ "Password", "Password" },

	{ "Login", "Login" },

    // target filter 
	{ "TargetFilterTitle",   "Targets Filter" },
 						
	{ "FilterByStatus",  "Filter By Status" },
	
	{ "SetMaxTargetsNumber",  "Select the maximum number of targets to show" },
	
	{ "MaxTargetsNumber",  "Maximum targets number" },
	
	{ "AvailableFilters",  "Available filters" },

	{ "AllPlans",  "All Plans" },
	
	{ "TempFilter",  "Temporary filter" },
	
	{ "TempFilterError",  "The selected filter is temporary. Please select a permanent filter in the pull-down menu." },
	
	};

}
