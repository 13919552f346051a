package com.syrerio.ccm.configuration;

import java.util.ListResourceBundle;

/**
 * NLS resources for the Configuration library.
 */

public class NLSResources extends ListResourceBundle {
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Examplesoft \n5724-C06 \n(C)Copyright Examplesoft Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corporation.\n\n";

/**
 * Returns the NLS resources for the Configuration library.
 * @return The NLS resources for the Configuration library.
 */
	public Object[][] getContents() {
		// Hands back the shared static array itself, not a copy. ListResourceBundle reads it once
		// to build its key lookup, so changing the array afterwards has no effect on lookups
		// already built.
		return contents;
	}

	/**
	 * Each row is a {key, value} pair. Keys are case sensitive and are matched exactly, spaces and
	 * dots included, as in "Report for targets" or "com.syrerio.ccm.data.EndpointType". When the
	 * same key appears in more than one row, ListResourceBundle keeps the value from the last of
	 * them. A null key or value makes the first lookup throw NullPointerException. The two
	 * MenuShortcut entries hold Integer character codes ('l' is 108, 'u' is 117), not strings.
	 * They must be read with getObject, because getString on them throws ClassCastException. The
	 * "...Type" class-name keys map a type class to its display label, and the "...Class" rows map
	 * the other way. Messages "0055" and "0058" carry a {0} placeholder that the caller fills in.
	 * A locale-specific NLSResources variant picked by ResourceBundle overrides these rows key by
	 * key. Any key it lacks falls back to this base bundle.
	 */
	static final Object[][] contents = {
	
	{"PropertiesTitle", "Properties"},	
	{ "PropertiesLabel","Properties"}, 
	{"PropertiesNameLabel","Name"},
	{"PropertiesVersionLabel","Version"},
	{"PropertiesDescriptionLabel","Description"},
	
	{"TableElements","Elements"},
	{"TableSubscribers","Subscribers"},
	{"TableName","Name"},
	{"TableType","Type"},
	{"TableDesiredState","Desired state"},
	{"TableExcluded","Excluded"},
	
	{"TargetTitle","Add Target"},
	{"TargetHeading","Search target"},
	{"TargetLabel","Select search type"},
	{"TargetList","List of target names"},
	{"TargetFile","File containing list of targets"},
    {"TargetSQL","SQL queries"},
    {"TargetVariables","Built-in variables"},
   	{"TargetProfile","Profile manager"},
	{"TargetQueries","Add"},
	{"TargetRemoveQueries","Remove"},
	{"TargetLabelFilename","Filename"},
	{"TargetButtonRefresh","Refresh"},
	{"SubmitDialogTitle","Submit Dialog"},
	{"Actions","Activities"},
	{"FullSync","Full Synchronization"},
	{"Add","Add"},
	{"SearchButton","Search"},
	{"RemoveButton","Remove"},
	{"Edit","Edit"},
	{"AddLabel","Insert target"},
	{"TitleTarget","Targets"},
    {"Properties","Properties"},
    {"Remove","Remove"},
    
    {"Elements","Elements"},
    {"Subscribers","Subscribers"},	
    {"Noname","Noname"},
    {"Exclude","Exclude"},
    {"Include","Include"},
    {"ElementsMenuShortcut", new Integer('l')},
    {"SubscribersMenuShortcut", new Integer('u')},
    
    /** user interface descriptions */
    {"Endpoint","Endpoint"},
    {"Device","Device"},
    {"User","User"},
    
    {"com.syrerio.ccm.data.EndpointType", "Endpoint"}, 
    {"com.syrerio.ccm.data.DeviceType", "Device"}, 
    {"com.syrerio.ccm.data.UserType", "User"}, 

    //Class names. Not to be translated:
    {"EndpointClass", "com.syrerio.ccm.data.EndpointType"},
    {"DeviceClass", "com.syrerio.ccm.data.DeviceType"},
    {"UserClass", "com.syrerio.ccm.data.UserType"},
    
    /* PropertiesTargetDialogBox*/
    {"PropertiesTargetTitle","Add Target"},
    {"PropertiesTargetHeading","Search Target"},
    {"PropertiesTargetLabel","Select search type"},
    {"PropertiesTargetList","List of target names"},
    {"PropertiesTargetFile","File containing list of targets"},
    {"PropertiesTargetSQL","SQL queries"},
    {"PropertiesTargetVariables","Built-in variables"},
   	{"PropertiesTargetProfile","Profile manager"},
    {"PropertiesTargetQueries","Add"},
    {"PropertiesTargetRemoveQueries","Remove"},
    {"PropertiesTargetLabelFilename","Filename"},
    {"PropertiesTargetButtonRefresh","Refresh"},
 
    
    {"Search","Search"},
    
    {"Name", "Name"},
    {"Version", "Version"},
   
    
    {"0160", "3Reference model not found."},
    {"0161", "3Reference model name duplicated."},
    {"Warning.", "Warning."},
    {"Modifying inherithed element", "This is an inherited element.\nChanges will be applied also to the parent reference models.\nDo you want to continue ?"},
    
    {"Report for targets", "Report for targets" },
    {"Report for reference model", "Report for reference model" },
    {"Report for targets", "Report for targets" },
    {"Target", "Target"},
    {"Type", "Type"},
    {"Reference model", "Reference model"},
    {"Plan id", "Plan ID"},
    {"Status", "Status"},
    {"Select target", "Select target"},
    {"Target name", "Target name"},
    {"NewModel", "Create new root"},
    {"Submitted date", "Date submitted"},
    {"Received date", "Date Received"},
    {"Select reference model", "Select reference model"},
    {"PropertiesNameLabel","Name"},
    {"PropertiesVersionLabel","Version"},        
    {"SelectPlanName","Select activity plan name"},
    {"PlanName","Plan name"},
    {"PropertiesStart","Start not before"},
    {"MODEL_CHOOSER", "Load a Reference Model"},
    {"NO_MODEL_SELECTED", "You must select a plan"},
    {"DELETE_MODEL", "Delete Reference Model"},
    {"ConfirmDelete", "Are you sure you want to delete this item?"},
    {"RootModels", "Root Reference Models"},
    {"UpdateBoxTitle", "Update trace level"},
    {"TraceLevel", "Insert new trace level (0-5)"},
    {"CurrentLevel", "Current trace level : "},
    {"ExportTitle", "Export settings"},
    {"ImportTitle", "Import settings"},
    {"FileXML", "Reference model definition file (XML)"},
    {"AnySelectedFile", "You must select a file"},
    {"IncludeInherited", "Include inherited elements"},
    {"SingleNode", "Export single reference model"},
    {"ImportAsRoot", "Import as new root model"},
    {"Encoding", "Encoding type"},
    {"Overwrite", "Overriding export file"},
    {"FileNotFound", "File not found : "},
    /* InventoryConditionDialogBox*/
    {"INVENTORY CONDITION","Inventory condition"},
    {"Inventory Type","Type"},
    {"Inventory Name","Name"},
    {"Inventory Table","Inventory table"},
    {"Inventory Columns","Table attributes"},
    {"Select view","Select view"},
    {"Clear","Clear"},
    {"0162", "3The inserted string length is longer than the maximum limit allowed in the database."},
    
    {"TemplateSettings", "Template settings"},    
    {"SWSettings", "Software"}, 
    {"HWSettings", "Hardware"},
    {"MemorySettings", "Memory size"},
    {"HDiskSettings", "HardDisk size"},
    {"ProcessorSettings", "Processor"},
    {"Model", "Model"},
    {"Speed", "Speed"},
    {"OSSettings", "Operating System"},
    {"Name", "Name"},
    {"Vesrion", "Version"},
    {"SubVersion", "Sub-version"},
    {"CancelButton", "Cancel"},
    {"About CCM","About Change Manager"},
    {"Trademark", "\u00A9 Copyright Examplesoft Corporation 2000, 2002.\nAll rights reserved.\nExamplesoft, Acme are registered trademarks of \nExamplesoft Corp. or \nAcme Systems Inc. in the United States, \nother countries or both. In Denmark, Acme\nis a trademark licensed from Kj\u00F8benhavns \nSommer - Acme A/S.\n\n" },
    
    {"PreviewActionTitle","Preview Activity Dialog "},
    {"Actions","Activities"},
    {"ModelName","Reference model name	: "},
    {"ModelVersion","Reference model version	: "},
    {"0163", "1 The following errors occurred during preview: \n\n " },
	{"PreviewMessage", " The following message was generated during preview: \n\n"},
    {"0147","3The plan name cannot contain blanks"},  
	{"0145","3The selected subscribers are not homogenous with other model subscribers."},
	{"0054","3The following targets specified in the reference model are WEB subscribers:\n No action will be generated for this kind of subscribers. \n The submit action will register the targets for the Web UI."},
	{"0055","3The following targets were defined as WEB subscribers\nin reference model {0}\nNo action is generated for those targets\nand the submit operation will register them for the Web UI.\n To continue with the registration procedure, press OK."},

    {"0051","3The current configuration requires no operations."},
	{"0058","3The following resource is not available:\n {0}\n Check the installed components."},
  	
    {"DefaultElementDescription","Unregistered element"},
   	{"DefaultSubscriberDescription","Unregistered subscriber"},
   	{"TargetFilter", "Target Filter"}, //filter for target
   	{"TargetFilterTitle", "Target Filter"}, //title of target filter dialog
   	{"AllTargets", "All targets"}, // label for all targets
   	{"SetMaxTargetsNumber", "Select the maximum number of targets to show"}, //label for max number of targets
   	{"MaxTargetsNumber", "Maximum targets number"} //max number of targets    

	};


}
