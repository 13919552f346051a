/*
 * Supplies the Traditional Chinese (zh_TW) texts for the configuration editor, navigator, dialogs
 * and warning messages as a ListResourceBundle. The only data is the static key/value array.
 * getContents hands that array to ListResourceBundle, which builds its lookup table from it the
 * first time a key is requested. ResourceBundle.getBundle picks this class by its _zh_TW suffix
 * and creates it through the public no-argument constructor. Keys not found here fall through to
 * any parent bundle in the locale chain. Most values are Strings, but two are Integer character
 * codes, and some are class names that are themselves keys in the same array.
 */
package com.syrerio.ccm.configuration;

import java.util.ListResourceBundle;

//**************************************************************************
//Change Manager AP                                                     
//                                                                        
//Component: NLS Resources (Traditional Chinese)                                       
//**************************************************************************

public class NLSResources_zh_TW extends ListResourceBundle {

    /**
     * ResourceBundle.getBundle creates bundle classes by reflection, and that needs a public
     * constructor with no arguments. Hiding this constructor or adding parameters would stop
     * getBundle from creating the class for the zh_TW locale.
     */
    public NLSResources_zh_TW() {
        // The superclass constructor fills no table, because ListResourceBundle reads getContents
        // lazily on the first lookup. Nothing has to run here before a key can be found.
        super();
    }

    /**
     * Each row is a {key, value} pair, and both must be non-null: ListResourceBundle throws
     * NullPointerException on a null while it builds its table. Some keys repeat, such as "Name",
     * "Actions", "Elements" and "Report for targets". Rows are put in array order, so a later pair
     * replaces an earlier one. The MenuShortcut values are Integer, so getString on them throws
     * ClassCastException; read them with getObject. "EndpointClass" gives
     * "com.syrerio.ccm.data.EndpointType", and looking that up gives the label. The "0055" and
     * "0058" texts hold a MessageFormat placeholder {0}.
     */
    static final Object[][] contents = {
	    // begin configuration editor resources
	    {"PropertiesTitle", "\u5167\u5bb9"}, {"PropertiesLabel", "\u5167\u5bb9"}, {"PropertiesNameLabel", "\u540d\u7a31"}, {"PropertiesVersionLabel", "\u7248\u672c"},
	    {"PropertiesDescriptionLabel", "\u8aaa\u660e"}, {"TableElements", "\u5143\u7d20"}, {"TableSubscribers", "\u9810\u8a02\u7aef"}, {"TableName", "\u540d\u7a31"},
	    {"TableType", "\u985e\u578b"}, {"TableDesiredState", "\u5e0c\u671b\u7684\u72c0\u614b"}, {"TableExcluded", "\u6a21\u5f0f"}, {"TargetTitle", "\u65b0\u589e\u76ee\u6a19"},
	    {"TargetHeading", "\u641c\u5c0b\u76ee\u6a19"}, {"TargetLabel", "\u9078\u53d6\u641c\u5c0b\u985e\u578b"}, {"TargetList", "\u76ee\u6a19\u540d\u7a31\u6e05\u55ae"},
	    {"TargetFile", "\u542b\u6709\u76ee\u6a19\u6e05\u55ae\u7684\u6a94\u6848"}, {"TargetSQL", "SQL \u67e5\u8a62"}, 
	    {"TargetVariables", "\u5167\u5efa\u8b8a\u6578"}, {"TargetProfile", "\u8a2d\u5b9a\u6a94\u7ba1\u7406\u7a0b\u5f0f"},
	    {"TargetQueries", "\u65b0\u589e"}, {"TargetRemoveQueries", "\u79fb\u9664"},
	    {"TargetLabelFilename", "\u6a94\u540d"}, {"TargetButtonRefresh", "\u91cd\u65b0\u6574\u7406"},
	    {"SubmitDialogTitle", "\u9001\u51fa\u5c0d\u8a71\u6846"}, {"Actions", "\u6d3b\u52d5"}, {"FullSync", "\u5b8c\u5168\u540c\u6b65\u5316"},
	    {"Add", "\u65b0\u589e"}, {"SearchButton", "\u641c\u5c0b"}, {"RemoveButton", "\u79fb\u9664"}, {"Edit", "\u7de8\u8f2f"},
	    {"AddLabel", "\u63d2\u5165\u76ee\u6a19"}, {"TitleTarget", "\u76ee\u6a19"}, {"Properties", "\u5167\u5bb9"}, {"Remove", "\u79fb\u9664"},
	    {"Elements", "\u5143\u7d20"}, {"Subscribers", "\u9810\u8a02\u7aef"}, {"Noname", "\u7121\u540d\u7a31"}, 
	    // menu shortcuts as character codes ('l' and 'u')
	    {"Exclude", "\u6392\u9664"}, {"Include", "\u5305\u62ec"}, {"ElementsMenuShortcut", new Integer(108)}, 
	    {"SubscribersMenuShortcut", new Integer(117)},
	    {"Endpoint", "\u7aef\u9ede"}, {"Device", "\u88dd\u7f6e"}, {"User", "\u4f7f\u7528\u8005"},	    
	    {"com.syrerio.ccm.data.EndpointType","\u7aef\u9ede"}, {"com.syrerio.ccm.data.DeviceType", "\u88dd\u7f6e"}, 
	    {"com.syrerio.ccm.data.UserType", "\u4f7f\u7528\u8005"},
	    {"EndpointClass","com.syrerio.ccm.data.EndpointType"}, {"DeviceClass", "com.syrerio.ccm.data.DeviceType"}, 
	    {"UserClass", "com.syrerio.ccm.data.UserType"},
	    	    
	    {"PropertiesTargetTitle", "\u65b0\u589e\u76ee\u6a19"},
	    {"PropertiesTargetHeading", "\u641c\u5c0b\u76ee\u6a19"}, {"PropertiesTargetLabel", "\u9078\u53d6\u641c\u5c0b\u985e\u578b"}, {"PropertiesTargetList", "\u76ee\u6a19\u540d\u7a31\u6e05\u55ae"},
	    {"PropertiesTargetFile", "\u542b\u6709\u76ee\u6a19\u6e05\u55ae\u7684\u6a94\u6848"}, {"PropertiesTargetSQL", "SQL \u67e5\u8a62"}, 
	    {"PropertiesTargetVariables", "\u5167\u5efa\u8b8a\u6578"}, {"PropertiesTargetProfile", "\u8a2d\u5b9a\u6a94\u7ba1\u7406\u7a0b\u5f0f"},
	    {"PropertiesTargetQueries", "\u65b0\u589e"}, {"PropertiesTargetRemoveQueries", "\u79fb\u9664"},
	    {"PropertiesTargetLabelFilename", "\u6a94\u540d"}, {"PropertiesTargetButtonRefresh", "\u91cd\u65b0\u6574\u7406"},
	    
	    // begin navigator resources
	    {"Search", "\u641c\u5c0b"}, {"Name", "\u540d\u7a31"}, {"Version", "\u7248\u672c"},
	    // end navigator resources
	
		// begin warning messages
		{"0160", "3\u627e\u4e0d\u5230\u53c3\u7167\u6a21\u578b"}, {"0161", "3\u53c3\u7167\u6a21\u578b\u540d\u7a31\u91cd\u8907\u3002"},
		{"Warning.","\u8b66\u544a\u3002"}, {"Modifying inherithed element","\u9019\u662f\u6cbf\u7528\u7684\u5143\u7d20\u3002\n\u8b8a\u66f4\u4e5f\u6703\u5957\u7528\u81f3\u7236\u53c3\u7167\u6a21\u578b\u3002\n\u662f\u5426\u8981\u7e7c\u7e8c\uff1f"},
		{"Report for targets","\u76ee\u6a19\u5831\u544a"}, {"Report for reference model","\u53c3\u7167\u6a21\u578b\u5831\u544a"},
		{"Report for targets","\u76ee\u6a19\u5831\u544a"}, {"Target","\u76ee\u6a19"},
		{"Type","\u985e\u578b"}, {"Reference model","\u53c3\u7167\u6a21\u578b"},
		{"Plan id","\u8a08\u756b ID"}, {"Status","\u72c0\u614b"},
		{"Sync id","\u540c\u6b65\u5316 ID"},
		{"Select target","\u9078\u53d6\u76ee\u6a19"},
		{"Target name","\u76ee\u6a19\u540d\u7a31"},
		{"NewModel","\u5efa\u7acb\u65b0\u7684\u6839"},
		{"Submitted date","\u9001\u51fa\u7684\u65e5\u671f"},
		{"Received date","\u6536\u5230\u7684\u65e5\u671f"},
		{"Select reference model","\u9078\u53d6\u53c3\u7167\u6a21\u578b"},
		{"PropertiesNameLabel", "\u540d\u7a31"}, {"PropertiesVersionLabel", "\u7248\u672c"},
		{"SelectPlanName","\u9078\u53d6\u6d3b\u52d5\u8a08\u756b\u540d\u7a31"}, {"PlanName","\u8a08\u756b\u540d\u7a31"},
		{"PropertiesStart","\u4e0d\u65e9\u65bc\u6b64\u6642\u9593\u958b\u59cb"},
		{"MODEL_CHOOSER","\u8f09\u5165\u53c3\u7167\u6a21\u578b"},
		{"NO_MODEL_SELECTED","\u60a8\u5fc5\u9808\u9078\u53d6\u8a08\u756b"}, 
		{"DELETE_MODEL", "\u522a\u9664\u53c3\u7167\u6a21\u578b"},
		{"ConfirmDelete","\u60a8\u78ba\u5b9a\u8981\u522a\u9664\u9019\u500b\u9805\u76ee\u55ce\uff1f"},
		{"RootModels", "\u6839\u53c3\u7167\u6a21\u578b"},
		{"UpdateBoxTitle", "\u66f4\u65b0\u8ffd\u8e64\u5c64\u6b21"},
		{"TraceLevel", "\u63d2\u5165\u65b0\u7684\u8ffd\u8e64\u5c64\u6b21"},
		{"CurrentLevel", "\u76ee\u524d\u7684\u8ffd\u8e64\u5c64\u6b21\uff1a"},
		{"ExportTitle", "\u532f\u51fa\u8a2d\u5b9a"},
		{"ImportTitle", "\u532f\u5165\u8a2d\u5b9a"},
		{"FileXML", "\u53c3\u7167\u6a21\u578b\u5b9a\u7fa9\u6a94 (XML)"},
		{"AnySelectedFile", "\u60a8\u5fc5\u9808\u9078\u53d6\u6a94\u6848"},
		{"IncludeInherited","\u5305\u62ec\u6cbf\u7528\u5143\u7d20"},
		{"SingleNode","\u532f\u51fa\u55ae\u4e00\u53c3\u7167\u6a21\u578b"},
		{"ImportAsRoot","\u532f\u5165\u70ba\u65b0\u7684\u6839\u6a21\u578b"},
		{"Encoding","\u7de8\u78bc\u985e\u578b"},
		{"Overwrite","\u7f6e\u63db\u532f\u51fa\u6a94\u6848"},
		{"FileNotFound","\u627e\u4e0d\u5230\u6a94\u6848\uff1a "},
		{"INVENTORY CONDITION","Inventory \u689d\u4ef6"},
		{"Inventory Type","\u985e\u578b"}, {"Inventory Name","\u540d\u7a31"}, {"Inventory Table","Inventory \u8868\u683c"},
		{"Inventory Columns","\u8868\u683c\u5c6c\u6027"},
		{"Select view","\u9078\u53d6\u6982\u7565\u8868"},
		{"Clear","\u6e05\u9664"},
		{"0162","3\u63d2\u5165\u7684\u5b57\u4e32\u9577\u5ea6\u6bd4\u8cc7\u6599\u5eab\u4e2d\u5bb9\u8a31\u7684\u6700\u5927\u9650\u5236\u9084\u8981\u9577\u3002"},
		{"TemplateSettings","\u7bc4\u672c\u8a2d\u5b9a"},
		{"SWSettings","\u8edf\u9ad4"}, {"HWSettings","\u786c\u9ad4"}, {"MemorySettings","\u8a18\u61b6\u9ad4\u5927\u5c0f"}, 
		{"HDiskSettings","\u786c\u789f\u5927\u5c0f"}, {"ProcessorSettings","\u8655\u7406\u5668"}, 
		{"Model","\u578b\u865f"}, {"Speed","\u901f\u5ea6"},
		{"OSSettings","\u4f5c\u696d\u7cfb\u7d71"},
		{"Name","\u540d\u7a31"}, {"Vesrion","\u7248\u672c"}, {"SubVersion","\u6b21\u7248\u672c"},
		{"CancelButton","\u53d6\u6d88"},
		{"About CCM", "\u95dc\u65bc Change Manager"},
		{"Trademark","\u00a9 Copyright IBM Corporation 2000, 2005.\nAll rights reserved.\nIBM\u3001Tivoli \u662f \nInternational Business Machines Corporation\n \u5728\u7f8e\u570b\u53ca (\u6216) \u5176\u4ed6\u570b\u5bb6\u7684\u8a3b\u518a\u5546\u6a19\u3002\u5728\u4e39\u9ea5\uff0cTivoli\n\u662f Kj\u00f8benhavns Sommer - Tivoli A/S\n\u6388\u6b0a\u7684\u5546\u6a19\u3002\n\n"},
		{"PreviewActionTitle","\u9810\u89bd\u6d3b\u52d5\u5c0d\u8a71\u6846 "},
		{"Actions","\u6d3b\u52d5"},
		{"ModelName","\u53c3\u7167\u6a21\u578b\u540d\u7a31\uff1a "},
		{"ModelVersion","\u53c3\u7167\u6a21\u578b\u7248\u672c\uff1a "},
		{"0163","1 \u9810\u89bd\u6642\u767c\u751f\u4e0b\u5217\u932f\u8aa4\uff1a\n\n "}, 
		{"PreviewMessage"," \u5728\u9810\u89bd\u671f\u9593\u7522\u751f\u4e0b\u5217\u8a0a\u606f\uff1a\n\n"},
		{"0147","3\u8a08\u756b\u540d\u7a31\u4e0d\u80fd\u542b\u6709\u7a7a\u767d"},
		{"0145", "3\u60a8\u9078\u53d6\u4e86\u4e0d\u540c\u7684\u9810\u8a02\u7aef\u985e\u578b\uff1a\n\u8acb\u78ba\u5b9a\u6b64\u53c3\u7167\u6a21\u578b\u6240\u5b9a\u7fa9\u7684\u914d\u7f6e\u5143\u7d20\u9069\u7528\u65bc\u6307\u5b9a\u7684\u9810\u8a02\u7aef\u3002"},
        {"0054", "3\u53c3\u7167\u6a21\u578b\u4e2d\u6307\u5b9a\u7684\u4e0b\u5217\u76ee\u6a19\u662f WEB \u9810\u8a02\u7aef\uff1a\n\u5c07\u4e0d\u6703\u70ba\u9019\u4e00\u985e\u9810\u8a02\u7aef\u7522\u751f\u52d5\u4f5c\u3002\n\u9001\u51fa\u52d5\u4f5c\u6703\u767b\u9304 Web UI \u7684\u76ee\u6a19\u3002"}, 
        {"0055", "3\u4e0b\u5217\u76ee\u6a19\u5728\u53c3\u7167\u6a21\u578b {0} \u4e2d\u5b9a\u7fa9\u70ba\nWEB \u9810\u8a02\u7aef\n\u6c92\u6709\u70ba\u9019\u4e9b\u76ee\u6a19\u7522\u751f\u52d5\u4f5c\n\u4f46\u9001\u51fa\u4f5c\u696d\u6703\u70ba Web UI \u767b\u9304\u9019\u4e9b\u76ee\u6a19\u3002\n \u82e5\u8981\u7e7c\u7e8c\u767b\u9304\u7a0b\u5e8f\uff0c\u8acb\u6309\u300c\u78ba\u5b9a\u300d\u3002"}, {"0051", "3\u73fe\u884c\u914d\u7f6e\u4e0d\u9700\u8981\u4f5c\u696d\u3002"},
        {"0058", "3\u7121\u6cd5\u4f7f\u7528\u4e0b\u5217\u8cc7\u6e90\uff1a\n {0}\n \u8acb\u6aa2\u67e5\u5b89\u88dd\u7684\u5143\u4ef6\u3002"},
        {"DefaultElementDescription", "\u672a\u767b\u9304\u7684\u5143\u7d20"},
        {"DefaultSubscriberDescription", "\u672a\u767b\u9304\u7684\u9810\u8a02\u7aef"},
        
        {"TargetFilter", "\u76ee\u6a19\u904e\u6ffe\u5668"},
        {"TargetFilterTitle", "\u76ee\u6a19\u904e\u6ffe\u5668"},
        {"AllTargets", "\u6240\u6709\u76ee\u6a19"},
        {"SetMaxTargetsNumber", "\u9078\u53d6\u8981\u986f\u793a\u7684\u6700\u5927\u76ee\u6a19\u6578\u76ee"},
        {"MaxTargetsNumber", "\u6700\u5927\u76ee\u6a19\u6578\u76ee"},
        {"Name", "\u540d\u7a31"},
        {"Value", "\u503c"},
        {"Refresh", "\u91cd\u65b0\u6574\u7406"},
        
        {"AssignPriorityTitle", "\u512a\u5148\u9806\u5e8f"},
        {"Elements", "\u5143\u7d20"},
        {"PrioritySet", "\u512a\u5148\u9806\u5e8f\u96c6"},
        {"PriorityLevel", "\u512a\u5148\u9806\u5e8f\u5c64\u6b21"},
        
        {"Discovered", "\u63a2\u67e5\u5230\u7684"},
        {"TargetType", "\u76ee\u6a19\u985e\u578b"},
        {"StopOnError", "\u5931\u6557\u6642\u505c\u6b62"},
        
        {"RemovingElement", "\u79fb\u9664\u5143\u7d20"},
        {"RemovingSubscriber", "\u79fb\u9664\u9810\u8a02\u7aef"},
		{"PreEvalCondition", "\u9001\u51fa\u8a08\u5283\u6642\u9810\u5148\u8a55\u4f30\u689d\u4ef6"}		
	    // end warning messages
	};

    /**
     * ListResourceBundle calls this when the first key is looked up, and copies the pairs into its
     * own map, so later lookups never read the array again. For example, getString("Search") on a
     * zh_TW bundle returns the value paired with "Search" below. A key missing from every bundle
     * in the chain makes getString throw MissingResourceException.
     */
    public Object[][] getContents() {	
	// Returns the shared static array itself, not a copy. A caller that changes a row changes what
	// any bundle instance of this class loads afterwards.
	return contents;
    }
    

    /**
     * A public compile-time String constant. Classes that refer to it get the text copied into
     * their own class files, so a change here reaches them only after they are recompiled.
     */
    public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";
}
