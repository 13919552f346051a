package com.syrerio.ccm.navigator.gui.subscriber;

import java.util.ListResourceBundle;

/**
 * The object bundle to deal with Korean locale.
 */
public class SubscriberNLSResources_ko extends ListResourceBundle
{
	/**
	 * A compile-time constant made only of string literals, so the compiler folds the
	 * concatenation into one string. It is a plain static field rather than a row of contents, so
	 * no bundle lookup can return it.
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
        // Returns the static contents array itself, not a copy, so all instances share one array
        // and any write into it changes the text for every caller. ListResourceBundle reads the
        // array once, when it first builds its lookup map, using each row's first element as key
        // and its second as value. A null key or value there throws NullPointerException, and if
        // two rows had the same key the later row would win. The 0143 and 0149 values contain a
        // {0} placeholder, which the caller must fill in, for example with MessageFormat, before
        // display.
        return contents;
    }

    /**
     * The content of the object bundle.
     */
    static final Object[][] contents = {
        {"Query Library", "\uc870\ud68c \ub77c\uc774\ube0c\ub7ec\ub9ac"},
        {"QueryDirLibrary", "\ub514\ub809\ud1a0\ub9ac \uc870\ud68c \ub77c\uc774\ube0c\ub7ec\ub9ac"},
        {"There is no result from query!", "\uc870\ud68c \uacb0\uacfc\uac00 \uc5c6\uc2b5\ub2c8\ub2e4."},
        {"Get result", "\uacb0\uacfc \ubc1b\uae30"},
        {"Profile Manager", "\ud504\ub85c\ud30c\uc77c \ub9e4\ub2c8\uc800"},
        {"Selected profile manager list", "\uc120\ud0dd\ub41c \ud504\ub85c\ud30c\uc77c \ub9e4\ub2c8\uc800 \ubaa9\ub85d"},
        {"Endpoint Name", "\uc5d4\ub4dc\ud3ec\uc778\ud2b8 \uc774\ub984"},
        {"Interpreter", "\uc778\ud130\ud504\ub9ac\ud130"},
        {"Gateway", "\uac8c\uc774\ud2b8\uc6e8\uc774"},
        {"TargetList", "\ub300\uc0c1 \uc774\ub984 \ubaa9\ub85d"},
        {"TargetFile", "\ub300\uc0c1 \ubaa9\ub85d\uc744 \ud3ec\ud568\ud558\ub294 \ud30c\uc77c"},
        {"TargetSQL", "SQL \uc870\ud68c"},
        {"Include", "\ud3ec\ud568"},
        {"Exclude", "\uc81c\uc678"},
		{"Add", "\ucd94\uac00"},
       	{"Remove", "\uc81c\uac70"},
		{"SelectFile", "\ud30c\uc77c \uc120\ud0dd"},
        {"Subscriber Name", "\ub4f1\ub85d\uc790 \uc774\ub984"},
        {"Principal Message", "\ub4dc\ub86d \ub2e4\uc6b4 \ubaa9\ub85d\uc5d0\uc11c \ub4f1\ub85d\uc790 \ud328\ub110 \uc120\ud0dd"},
        {"Properties", "\ud2b9\uc131"},
        {"Noname", "\uc774\ub984 \uc5c6\uc74c"},
        {"Clear", "\uc9c0\uc6b0\uae30"},
        {"CSV subscriber list", "CSV \ub4f1\ub85d\uc790 \ubaa9\ub85d"},
        {"Selected file", "\uc120\ud0dd\ub41c \ud30c\uc77c"},
        {"Refresh", "\ud654\uba74 \uac31\uc2e0"},
        {"TargetListButton", "\ub300\uc0c1 \ubaa9\ub85d"},
        {"Selected endpoint list", "\uc120\ud0dd\ub41c \ub4f1\ub85d\uc790 \ubaa9\ub85d"},
        {"Endpoint", "\ub4f1\ub85d\uc790"},
        {"Attributes", "\uc18d\uc131"},
        {"Selected subscriber list", "\uc120\ud0dd\ub41c \ub4f1\ub85d\uc790 \ubaa9\ub85d"},
        {"Subscriber", "\ub4f1\ub85d\uc790"},
        {"9112", "2\uc9c0\uc815\ub41c \ub4f1\ub85d\uc790 \ud30c\uc77c\uc774 \uc5c6\uc2b5\ub2c8\ub2e4."},
        {"0142", "1\uc870\ud68c \ub77c\uc774\ube0c\ub7ec\ub9ac\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
        {"0143", "1\uc5f0\uacb0\ub41c TMR {0}\uc5d0\uc11c \uc870\ud68c \ub77c\uc774\ube0c\ub7ec\ub9ac\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
        {"0148", "1\ub514\ub809\ud1a0\ub9ac \uc870\ud68c \ub77c\uc774\ube0c\ub7ec\ub9ac\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
        {"0149", "1\uc5f0\uacb0\ub41c TMR {0}\uc5d0\uc11c \ub514\ub809\ud1a0\ub9ac \uc870\ud68c \ub77c\uc774\ube0c\ub7ec\ub9ac\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. "},
        {"0150", "1\ub514\ub809\ud1a0\ub9ac \uc870\ud68c \uc778\uc2a4\ud134\uc2a4\ub97c \ubc1b\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uad6c\uc131\uc694\uc18c\uac00 \uc62c\ubc14\ub974\uac8c \uc124\uce58\ub418\uc5c8\ub294\uc9c0 \uc810\uac80\ud558\uc2ed\uc2dc\uc624."},
        {"0146", "3\ub514\ubc14\uc774\uc2a4 \uadf8\ub8f9\uc758 \uc790\uc6d0\uc744 \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},

    };
}
