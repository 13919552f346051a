package com.syrerio.ccm.navigator.gui.subscriber;

import java.util.ListResourceBundle;

/**
 * The object bundle to deal with traditional chinese locale.
 */
public class SubscriberNLSResources_zh_TW extends ListResourceBundle
{
	/**
	 * Compile-time constant kept outside the contents array, so no key lookup ever returns it.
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
        // Returns the static array itself, shared by every instance. ListResourceBundle builds its
        // map from the rows, key first and value second, and a null in either position would throw
        // NullPointerException at that point. "Selected endpoint list" and "Selected subscriber
        // list" map to the same escaped text, as do "Endpoint" and "Subscriber". The {0} in the
        // 0143 and 0149 values is left for the caller to replace with its argument.
        return contents;
    }
    
    /**
     * The content of the object bundle.
     */
    static final Object[][] contents = {
        {"Query Library", "\u67e5\u8a62\u5eab"},
        {"QueryDirLibrary", "\u76ee\u9304\u67e5\u8a62\u5eab"},
        {"There is no result from query!", "\u67e5\u8a62\u7121\u7d50\u679c\u3002"},
        {"Get result", "\u53d6\u5f97\u7d50\u679c"},
        {"Profile Manager", "\u8a2d\u5b9a\u6a94\u7ba1\u7406\u7a0b\u5f0f"},
        {"Selected profile manager list", "\u5df2\u9078\u53d6\u7684\u8a2d\u5b9a\u6a94\u7ba1\u7406\u7a0b\u5f0f\u6e05\u55ae"},
        {"Endpoint Name", "\u7aef\u9ede\u540d\u7a31"},
        {"Interpreter", "\u89e3\u8b6f\u5668"},
        {"Gateway", "\u9598\u9053"},
        {"TargetList", "\u76ee\u6a19\u540d\u7a31\u6e05\u55ae"},
        {"TargetFile", "\u542b\u6709\u76ee\u6a19\u6e05\u55ae\u7684\u6a94\u6848"},
        {"TargetSQL", "SQL \u67e5\u8a62"},
        {"Include", "\u5305\u62ec"},
        {"Exclude", "\u6392\u9664"},
		{"Add", "\u65b0\u589e"},
        {"Remove", "\u79fb\u9664"},
		{"SelectFile", "\u9078\u53d6\u6a94\u6848"},
        {"Subscriber Name", "\u9810\u8a02\u7aef\u540d\u7a31"},
        {"Principal Message", "\u5f9e\u4e0b\u62c9\u6e05\u55ae\u4e2d\u9078\u53d6\u9810\u8a02\u7aef\u756b\u9762"},
        {"Properties", "\u5167\u5bb9"},
        {"Noname", "\u7121\u540d\u7a31"},
        {"Clear", "\u6e05\u9664"},
        {"CSV subscriber list", "CSV \u9810\u8a02\u7aef\u6e05\u55ae"},
        {"Selected file", "\u5df2\u9078\u53d6\u7684\u6a94\u6848"},
        {"Refresh", "\u91cd\u65b0\u6574\u7406"},
        {"TargetListButton", "\u76ee\u6a19\u6e05\u55ae"},
        {"Selected endpoint list", "\u9078\u53d6\u7684\u9810\u8a02\u7aef\u6e05\u55ae"},
        {"Endpoint", "\u9810\u8a02\u7aef"},
        {"Attributes", "\u5c6c\u6027"},
        {"Selected subscriber list", "\u9078\u53d6\u7684\u9810\u8a02\u7aef\u6e05\u55ae"},
        {"Subscriber", "\u9810\u8a02\u7aef"},
        {"9112", "2\u6307\u5b9a\u7684\u9810\u8a02\u7aef\u6a94\u6848\u4e0d\u5b58\u5728\u3002"},
        {"0142", "1\u6c92\u6709\u53ef\u7528\u7684\u67e5\u8a62\u5eab\u3002"},
        {"0143", "1\u9023\u63a5\u7684 TMR \u4e2d\u7121\u6cd5\u4f7f\u7528\u67e5\u8a62\u5eab\uff1a{0}"},
        {"0148", "1\u6c92\u6709\u53ef\u7528\u7684\u76ee\u9304\u67e5\u8a62\u5eab\u3002"},
        {"0149", "1\u9023\u63a5\u7684 TMR \u4e2d\u7121\u6cd5\u4f7f\u7528\u76ee\u9304\u67e5\u8a62\u5eab\uff1a{0}"},
        {"0150", "1\u7121\u6cd5\u53d6\u5f97\u4efb\u4f55\u76ee\u9304\u67e5\u8a62\u5be6\u4f8b\uff1a\u8acb\u6aa2\u67e5\u5143\u4ef6\u662f\u5426\u5b89\u88dd\u6b63\u78ba\u3002"},
        {"0146", "3\u7121\u6cd5\u4f7f\u7528\u88dd\u7f6e\u7fa4\u7d44\u7684\u8cc7\u6e90\u3002"},

    };
}
