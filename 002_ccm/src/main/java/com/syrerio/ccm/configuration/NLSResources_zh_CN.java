package com.syrerio.ccm.configuration;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its full name and creates it by reflection through
 * the implicit public no-argument constructor. Renaming the class or package, or adding only
 * constructors that take arguments, stops it loading for zh_CN, and getBundle then falls back to
 * another candidate locale. The class keeps no instance state of its own, and each instance builds
 * a lookup map from the same static array. Lookups match keys exactly and are case-sensitive, so
 * callers must pass strings such as "Warning." with its trailing dot, or "Report for targets" with
 * its spaces. A key missing both here and in any parent throws MissingResourceException.
 */
public class NLSResources_zh_CN extends ListResourceBundle {

/**
 * This constant is not a row of contents, so getString and getObject cannot return it and getKeys
 * never lists it. Code can reach it only as a static field. It is a compile-time String constant,
 * so its value is copied into any class that references it when that class is compiled. Changing
 * the text here therefore means recompiling those referencing classes too.
 */
public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";  

/**
 * ListResourceBundle calls this when a bundle instance first needs its map, for example on the
 * first handleGetObject, getKeys or handleKeySet, and not on every lookup. It copies each row into
 * a map in array order. A null key or a null value in any row makes that load throw
 * NullPointerException, so every row must carry both.
 */
public Object[][] getContents () {
	// Returns the shared static array itself, not a copy, so every instance of this class and any
	// code in the package that reads contents directly see the same rows. Changing a row after a
	// bundle instance has built its map does not alter that instance's lookups, because the map is
	// built only once. Instances built afterwards do pick up the change.
	return contents;
	}
/**
 * Each row is {key, value}. When a key appears more than once, the later row replaces the earlier
 * one in the bundle's map. So only the last row counts for repeated keys such as "Elements",
 * "Name", "Actions", "PropertiesNameLabel" and "Report for targets". The two "Elements" rows hold
 * the same text, so callers get the label with its (L) marker. Most values are Strings, but the
 * *MenuShortcut entries are Integers holding a character code; 'L' is stored as 76. Calling
 * getString on those keys throws ClassCastException, so they must be read with getObject. The
 * *Class entries return a class name, and that name is itself a key further up the table. For
 * example, "EndpointClass" gives "com.syrerio.ccm.data.EndpointType", and looking that up gives the
 * display text. Values with {0} hold an argument slot that stays literal unless the caller fills
 * it in. Numbered message values begin with a digit ahead of the text, and that digit is part of
 * the value returned.
 */
static final Object[][] contents = {

{"PropertiesTitle", "\u5c5e\u6027"},
{"PropertiesLabel", "\u5c5e\u6027"},
{"PropertiesNameLabel", "\u540d\u79f0"},
{"PropertiesVersionLabel", "\u7248\u672c"},
{"PropertiesDescriptionLabel", "\u63cf\u8ff0"},
{"TableElements", "\u5143\u7d20"},
{"TableSubscribers", "\u8ba2\u6237"},
{"TableName", "\u540d\u79f0"},
{"TableType", "\u7c7b\u578b"},
{"TableDesiredState", "\u671f\u671b\u72b6\u6001"},
{"TableExcluded", "\u65b9\u5f0f"},
{"TargetTitle", "\u6dfb\u52a0\u76ee\u6807"},
{"TargetHeading", "\u641c\u7d22\u76ee\u6807"},
{"TargetLabel", "\u9009\u62e9\u641c\u7d22\u7c7b\u578b"},
{"TargetList", "\u76ee\u6807\u540d\u79f0\u5217\u8868"},
{"TargetFile", "\u5305\u542b\u76ee\u6807\u5217\u8868\u7684\u6587\u4ef6"},
{"TargetSQL", "SQL \u67e5\u8be2"},
{"TargetVariables", "\u5185\u7f6e\u53d8\u91cf"},
{"TargetProfile", "\u6982\u8981\u6587\u4ef6\u7ba1\u7406\u5668"},
{"TargetQueries", "\u6dfb\u52a0"},
{"TargetRemoveQueries", "\u9664\u53bb"},
{"TargetLabelFilename", "\u6587\u4ef6\u540d"},
{"TargetButtonRefresh", "\u5237\u65b0"},
{"SubmitDialogTitle", "\u63d0\u4ea4\u5bf9\u8bdd\u6846"},
{"Actions", "\u6d3b\u52a8"},
{"FullSync", "\u5b8c\u5168\u540c\u6b65"},
{"Add", "\u6dfb\u52a0"},
{"SearchButton", "\u641c\u7d22"},
{"RemoveButton", "\u9664\u53bb"},
{"Edit", "\u7f16\u8f91"},
{"AddLabel", "\u63d2\u5165\u76ee\u6807"},
{"TitleTarget", "\u76ee\u6807"},
{"Properties", "\u5c5e\u6027"},
{"Remove", "\u9664\u53bb"},
{"Elements", "\u5143\u7d20(L)"},
{"Subscribers", "\u8ba2\u6237(U)"},
{"Noname", "\u672a\u547d\u540d"},
{"Exclude", "\u6392\u9664"},
{"Include", "\u5305\u542b"},
{"ElementsMenuShortcut", new Integer('L')},
{"SubscribersMenuShortcut", new Integer('U')},
{"Endpoint", "\u7aef\u70b9"},
{"Device", "\u8bbe\u5907"},
{"User", "\u7528\u6237"},
{"com.syrerio.ccm.data.EndpointType", "\u7aef\u70b9"},
{"com.syrerio.ccm.data.DeviceType", "\u8bbe\u5907"},
{"com.syrerio.ccm.data.UserType", "\u7528\u6237"},
{"EndpointClass", "com.syrerio.ccm.data.EndpointType"},
{"DeviceClass", "com.syrerio.ccm.data.DeviceType"},
{"UserClass", "com.syrerio.ccm.data.UserType"},

// translation for add/modify target dialog
{"PropertiesTargetTitle", "\u6dfb\u52a0\u76ee\u6807"},
{"PropertiesTargetHeading", "\u641c\u7d22\u76ee\u6807"},
{"PropertiesTargetLabel", "\u9009\u62e9\u641c\u7d22\u7c7b\u578b"},
{"PropertiesTargetList", "\u76ee\u6807\u540d\u79f0\u5217\u8868"},
{"PropertiesTargetFile", "\u5305\u542b\u76ee\u6807\u5217\u8868\u7684\u6587\u4ef6"},
{"PropertiesTargetSQL", "SQL \u67e5\u8be2"},
{"PropertiesTargetVariables", "\u5185\u7f6e\u53d8\u91cf"},
{"PropertiesTargetProfile", "\u6982\u8981\u6587\u4ef6\u7ba1\u7406\u5668"},
{"PropertiesTargetQueries", "\u6dfb\u52a0"},
{"PropertiesTargetRemoveQueries", "\u9664\u53bb"},
{"PropertiesTargetLabelFilename", "\u6587\u4ef6\u540d"},
{"PropertiesTargetButtonRefresh", "\u5237\u65b0"},

{"Search", "\u641c\u7d22"},

{"Name", "\u540d\u79f0"},
{"Version", "\u7248\u672c"},

{"0160","3\u627e\u4e0d\u5230\u53c2\u8003\u6a21\u578b\u3002"},
{"0161","3\u53c2\u8003\u6a21\u578b\u540d\u79f0\u91cd\u590d"},


{"Warning." , "\u8b66\u544a"},
{"Modifying inherithed element" ,"\u8fd9\u662f\u4e00\u4e2a\u7ee7\u627f\u5143\u7d20\u3002\n\u66f4\u6539\u4e5f\u4f1a\u5e94\u7528\u5230\u7236\u53c2\u8003\u6a21\u578b\u3002\n\u8981\u7ee7\u7eed\u5417\uff1f"},

{"Report for targets","\u76ee\u6807\u62a5\u544a"},
{"Report for reference model","\u53c2\u8003\u6a21\u578b\u62a5\u544a"},
{"Report for targets","\u76ee\u6807\u62a5\u544a"},
{"Target","\u76ee\u6807"},
{"Type","\u7c7b\u578b"},
{"Reference model","\u53c2\u8003\u6a21\u578b"},
{"Plan id","\u8ba1\u5212\u6807\u8bc6"},
{"Status","\u72b6\u6001"},
{"Sync id","\u540c\u6b65\u6807\u8bc6"},
{"Select target","\u9009\u62e9\u76ee\u6807"},
{"Target name","\u76ee\u6807\u540d\u79f0"},
{"NewModel","\u521b\u5efa\u65b0\u7684\u6839"},
{"Submitted date","\u63d0\u4ea4\u65e5\u671f"},
{"Received date","\u63a5\u6536\u65e5\u671f"},
{"Select reference model","\u9009\u62e9\u53c2\u8003\u6a21\u578b"},

{"PropertiesNameLabel", "\u540d\u79f0"},
{"PropertiesVersionLabel", "\u7248\u672c"},
{"SelectPlanName","\u9009\u62e9\u6d3b\u52a8\u8ba1\u5212\u540d\u79f0"},
{"PlanName","\u8ba1\u5212\u540d\u79f0"},
{"PropertiesStart","\u542f\u52a8\u4e0d\u65e9\u4e8e"},

{"MODEL_CHOOSER","\u88c5\u5165\u53c2\u8003\u6a21\u578b"},
{"NO_MODEL_SELECTED","\u5fc5\u987b\u9009\u62e9\u8ba1\u5212"},
{"DELETE_MODEL","\u5220\u9664\u53c2\u8003\u6a21\u578b"},
{"ConfirmDelete","\u786e\u5b9a\u8981\u5220\u9664\u6b64\u9879\u5417\uff1f"},

{"RootModels","\u6839\u53c2\u8003\u6a21\u578b"},


{"UpdateBoxTitle","\u66f4\u65b0\u8ddf\u8e2a\u7ea7\u522b"},
{"TraceLevel","\u63d2\u5165\u65b0\u7684\u8ddf\u8e2a\u7ea7\u522b"},
{"CurrentLevel","\u5f53\u524d\u8ddf\u8e2a\u7ea7\u522b\uff1a"},

{"ExportTitle","\u5bfc\u51fa\u8bbe\u7f6e"},
{"ImportTitle","\u5bfc\u5165\u8bbe\u7f6e"},

{"FileXML","\u53c2\u8003\u6a21\u578b\u5b9a\u4e49\u6587\u4ef6\uff08XML\uff09"},
{"AnySelectedFile","\u5fc5\u987b\u9009\u62e9\u6587\u4ef6"},
{"IncludeInherited","\u5305\u542b\u7ee7\u627f\u7684\u5143\u7d20"},
{"SingleNode","\u5bfc\u51fa\u5355\u4e2a\u53c2\u8003\u6a21\u578b"},
{"ImportAsRoot","\u5bfc\u5165\u4e3a\u65b0\u7684\u6839\u6a21\u578b"},
{"Encoding","\u7f16\u7801\u7c7b\u578b"},
{"Overwrite","\u5bfc\u51fa\u6587\u4ef6\u8986\u76d6"},
{"FileNotFound","\u627e\u4e0d\u5230\u6587\u4ef6\uff1a"},

{"INVENTORY CONDITION","\u5e93\u5b58\u6761\u4ef6"},

{"Inventory Type","\u7c7b\u578b"},
{"Inventory Name","\u540d\u79f0"},
{"Inventory Table","\u5e93\u5b58\u8868"},
{"Inventory Columns","\u8868\u5c5e\u6027"},
{"Select view","\u9009\u62e9\u89c6\u56fe"},
{"Clear","\u6e05\u9664"},

{"0162","3\u63d2\u5165\u7684\u5b57\u7b26\u4e32\u957f\u5ea6\u8d85\u8fc7\u4e86\u6570\u636e\u5e93\u6240\u5141\u8bb8\u7684\u6700\u5927\u957f\u5ea6\u3002"},


{"TemplateSettings","\u6a21\u677f\u8bbe\u7f6e"},
{"SWSettings", "\u8f6f\u4ef6"},

{"HWSettings","\u786c\u4ef6"},
{"MemorySettings", "\u5185\u5b58\u5927\u5c0f"},
{"HDiskSettings", "\u786c\u76d8\u5927\u5c0f"},

{"ProcessorSettings","\u5904\u7406\u5668"},
{"Model", "\u578b\u53f7"},
{"Speed", "\u901f\u5ea6"},

{"OSSettings","\u64cd\u4f5c\u7cfb\u7edf"},
{"Name","\u540d\u79f0"},
{"Vesrion","\u7248\u672c"},
{"SubVersion","\u5b50\u7248\u672c"},

{"CancelButton","\u53d6\u6d88"},
{"About CCM","\u5173\u4e8e\u66f4\u6539\u7ba1\u7406\u5668"},
{"Trademark","\u00a9 Copyright IBM Corporation 2000, 2005.\nAll rights reserved.\n" +
"IBM \u548c Tivoli \u662f International Business Machines Corporation\n" +
"\u5728\u7f8e\u56fd\u548c\uff0f\u6216\u5176\u4ed6\u56fd\u5bb6\u6216\u5730\u533a\u7684\u6ce8\u518c\u5546\u6807\u3002\u5728\u4e39\u9ea6\uff0cTivoli \u662f\n" +
"Kj\u00f8benhavns Sommer - Tivoli A/S \u7684\u7279\u8bb8\u5546\u6807\u3002\n\n"},


{"PreviewActionTitle","\u9884\u89c8\u6d3b\u52a8\u5bf9\u8bdd\u6846 "},

{"Actions","\u6d3b\u52a8"},
{"ModelName", "\u53c2\u8003\u6a21\u578b\u540d\u79f0\uff1a"},
{"ModelVersion", "\u53c2\u8003\u6a21\u578b\u7248\u672c\uff1a"},

{"0163","1 \u9884\u89c8\u65f6\u53d1\u751f\u4ee5\u4e0b\u9519\u8bef\uff1a\n\n "},
{"PreviewMessage"," \u9884\u89c8\u8fc7\u7a0b\u4e2d\u751f\u6210\u4e86\u4ee5\u4e0b\u6d88\u606f\uff1a\n\n"},
{"0147","3\u8ba1\u5212\u540d\u79f0\u4e2d\u4e0d\u80fd\u5305\u542b\u7a7a\u683c"},


{"0145","3\u5df2\u9009\u62e9\u4e0d\u540c\u7c7b\u578b\u7684\u8ba2\u6237\uff1a\n\u8bf7\u786e\u4fdd\u4e3a\u6b64\u53c2\u8003\u6a21\u578b\u5b9a\u4e49\u7684\u914d\u7f6e\u5143\u7d20\u9002\u7528\u4e8e\u6307\u5b9a\u7684\u8ba2\u6237\u3002"},
{"0054","3\u5728\u53c2\u8003\u6a21\u578b\u4e2d\u6307\u5b9a\u7684\u4ee5\u4e0b\u76ee\u6807\u662f Web \u8ba2\u6237\uff1a\n\u5bf9\u8fd9\u7c7b\u8ba2\u6237\u5c06\u4e0d\u4f1a\u751f\u6210\u4efb\u4f55\u64cd\u4f5c\u3002\n\u63d0\u4ea4\u64cd\u4f5c\u4f1a\u5c06\u5bf9\u8fd9\u4e9b\u76ee\u6807\u8fdb\u884c\u7528\u4e8e Web UI \u7684\u6ce8\u518c\u3002"},
{"0055","3\u5728\u53c2\u8003\u6a21\u578b {0} \u4e2d\u4ee5\u4e0b\u76ee\u6807\u5df2\u5b9a\u4e49\u4e3a Web \u8ba2\u6237\u3002\n\u5bf9\u4e8e\u8fd9\u4e9b\u76ee\u6807\uff0c\u5c06\u4e0d\u4f1a\u751f\u6210\u4efb\u4f55\u64cd\u4f5c\n\u800c\u4e14\u63d0\u4ea4\u64cd\u4f5c\u5c06\u5bf9\u8fd9\u4e9b\u76ee\u6807\u8fdb\u884c\u7528\u4e8e Web UI \u7684\u6ce8\u518c\u3002\n\u8981\u7ee7\u7eed\u6ce8\u518c\u8fc7\u7a0b\uff0c\u5355\u51fb\u201c\u786e\u5b9a\u201d\u3002"},
{"0051","3\u5f53\u524d\u914d\u7f6e\u4e0d\u9700\u8981\u64cd\u4f5c\u3002"},
{"0058","3\u4ee5\u4e0b\u8d44\u6e90\u4e0d\u53ef\u7528\uff1a\n {0}\n \u8bf7\u68c0\u67e5\u5df2\u5b89\u88c5\u7ec4\u4ef6\u3002"},

{"DefaultElementDescription", "\u672a\u6ce8\u518c\u7684\u5143\u7d20"},
{"DefaultSubscriberDescription", "\u672a\u6ce8\u518c\u7684\u8ba2\u6237"},
{"TargetFilter", "\u76ee\u6807\u8fc7\u6ee4\u5668"},
{"TargetFilterTitle", "\u76ee\u6807\u8fc7\u6ee4\u5668"},
{"AllTargets", "\u6240\u6709\u76ee\u6807"},
{"SetMaxTargetsNumber", "\u9009\u62e9\u8981\u663e\u793a\u7684\u6700\u5927\u76ee\u6807\u6570"},
{"MaxTargetsNumber", "\u6700\u5927\u76ee\u6807\u6570"},
{"Name", "\u540d\u79f0"},  
{"Value", "\u503c"},
{"Refresh", "\u5237\u65b0"},
{"AssignPriorityTitle", "\u4f18\u5148\u7ea7"},
{"Elements", "\u5143\u7d20(L)"},
{"PrioritySet", "\u4f18\u5148\u7ea7\u8bbe\u7f6e"},
{"PriorityLevel", "\u4f18\u5148\u7ea7\u7ea7\u522b"},
{"Discovered", "\u5df2\u53d1\u73b0"},
{"TargetType", "\u76ee\u6807\u7c7b\u578b"},

{"StopOnError", "\u53d1\u751f\u6545\u969c\u65f6\u505c\u6b62"},
{"RemovingElement","\u6b63\u5728\u9664\u53bb\u5143\u7d20"},
{"RemovingSubscriber","\u6b63\u5728\u9664\u53bb\u8ba2\u6237"},
{"PreEvalCondition","\u9884\u8bc4\u4f30\u8ba1\u5212\u63d0\u4ea4\u7684\u6761\u4ef6"}}; 
}
