package com.syrerio.ccm.navigator.gui.subscriber;

import java.util.ListResourceBundle;

/**
 * The object bundle to deal with simplified chinese locale.
 */
public class SubscriberNLSResources_zh_CN extends ListResourceBundle
{
	/**
	 * A folded string constant that lives beside the bundle data but is not one of its entries.
	 */
	public static final String bin_copyright = 
			"\n\n" + 
			"Licensed Materials - Property of Example Vendor " + 
			"\n" + 
			"5724-C06 " + 
			"\n" + 
			"(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. " + 
			"\n" + 
			"US Government Users Restricted Rights - Use, duplication or " + 
			"\n" + 
			"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * This method returns the contents in an object array.
     * @return the content of the object bundle.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array with no copy, so a caller that writes into it changes
        // the text for everyone. Some rows have identical escaped values, such as "Properties" and
        // "Attributes", and "Endpoint" and "Subscriber". Lookup goes by key only, so these
        // duplicates are harmless. The comma after the last row is legal in a Java array
        // initializer and adds no row. Code-keyed values start with a digit, and the ones
        // containing {0} need MessageFormat-style substitution before display.
        return contents;
    }
    
    /**
     * The content of the object bundle.
     */
    static final Object[][] contents = {
        {"Query Library", "\u67e5\u8be2\u5e93"},
        {"QueryDirLibrary", "\u76ee\u5f55\u67e5\u8be2\u5e93"},
        {"There is no result from query!", "\u67e5\u8be2\u65e0\u7ed3\u679c\u3002"},
        {"Get result", "\u83b7\u53d6\u7ed3\u679c"},
        {"Profile Manager", "\u6982\u8981\u6587\u4ef6\u7ba1\u7406\u5668"},
        {"Selected profile manager list", "\u9009\u5b9a\u7684\u6982\u8981\u6587\u4ef6\u7ba1\u7406\u5668\u5217\u8868"},
        {"Endpoint Name", "\u7aef\u70b9\u540d\u79f0"},
        {"Interpreter", "\u89e3\u91ca\u5668"},
        {"Gateway", "\u7f51\u5173"},
        {"TargetList", "\u76ee\u6807\u540d\u79f0\u5217\u8868"},
        {"TargetFile", "\u5305\u542b\u76ee\u6807\u5217\u8868\u7684\u6587\u4ef6"},
        {"TargetSQL", "SQL \u67e5\u8be2"},
        {"Include", "\u5305\u542b"},
        {"Exclude", "\u6392\u9664"},
		{"Add", "\u6dfb\u52a0"},
        {"Remove", "\u9664\u53bb"},
		{"SelectFile", "\u9009\u62e9\u6587\u4ef6"},
        {"Subscriber Name", "\u8ba2\u6237\u540d\u79f0"},
        {"Principal Message", "\u4ece\u4e0b\u62c9\u5217\u8868\u9009\u62e9\u8ba2\u6237\u9762\u677f"},
        {"Properties", "\u5c5e\u6027"},
        {"Noname", "\u672a\u547d\u540d"},
        {"Clear", "\u6e05\u9664"},
        {"CSV subscriber list", "CSV \u8ba2\u6237\u5217\u8868"},
        {"Selected file", "\u9009\u5b9a\u7684\u6587\u4ef6"},
        {"Refresh", "\u5237\u65b0"},
        {"TargetListButton", "\u76ee\u6807\u5217\u8868"},
        {"Selected endpoint list", "\u9009\u5b9a\u7684\u8ba2\u6237\u5217\u8868"},
        {"Endpoint", "\u8ba2\u6237"},
        {"Attributes", "\u5c5e\u6027"},
        {"Selected subscriber list", "\u9009\u5b9a\u7684\u8ba2\u6237\u5217\u8868"},
        {"Subscriber", "\u8ba2\u6237"},
        {"9112", "2\u6307\u5b9a\u7684\u8ba2\u6237\u6587\u4ef6\u4e0d\u5b58\u5728\u3002"},
        {"0142", "1\u6ca1\u6709\u53ef\u7528\u7684\u67e5\u8be2\u5e93\u3002"},
        {"0143", "1\u67e5\u8be2\u5e93\u4e0d\u53ef\u7528\u4e8e\u5df2\u8fde\u63a5\u7684 TMR \u4e2d\uff1a{0}"},
        {"0148", "1\u6ca1\u6709\u53ef\u7528\u7684\u76ee\u5f55\u67e5\u8be2\u5e93\u3002"},
        {"0149", "1\u76ee\u5f55\u67e5\u8be2\u5e93\u5728\u8fde\u63a5\u7684 TMR \u4e2d\u4e0d\u53ef\u7528\uff1a{0}"},
        {"0150", "1\u65e0\u6cd5\u83b7\u53d6\u4efb\u4f55\u76ee\u5f55\u67e5\u8be2\u5b9e\u4f8b\uff1a\u8bf7\u68c0\u67e5\u662f\u5426\u5df2\u6b63\u786e\u5b89\u88c5\u8be5\u7ec4\u4ef6\u3002"},
        {"0146", "3\u8bbe\u5907\u7ec4\u7684\u8d44\u6e90\u4e0d\u53ef\u6d4f\u89c8\u3002"},
    };
}
