/*
 * Supplies the Korean text for the command-line tool's messages and labels as a
 * ListResourceBundle, which ResourceBundle.getBundle picks for a Korean locale from the _ko suffix
 * of the class name. All data lives in one static table of key/value pairs. getContents hands that
 * table to the ListResourceBundle machinery, which turns it into a lookup map the first time a key
 * is requested. Keys fall into three groups: the severity tags INFO, WARNING and ERROR, four-digit
 * message codes whose values are message patterns with {0} and {1} slots, and column or field
 * labels. The code keys match those in the sibling pt_BR table, so both locales answer the same
 * lookups.
 */
package com.syrerio.ccm.cli;

import java.util.ListResourceBundle;

/**
 * Holds no state beyond the static table and the notice constant. ResourceBundle.getBundle creates
 * and caches the instance itself, so the class relies on its implicit public no-argument
 * constructor.
 */
public class CliNLSResources_ko extends ListResourceBundle {
	    /**
	     * Notice text kept as a plain public constant outside the contents table, so getString and
	     * getObject never return it and no bundle key reaches it; only code that names the field
	     * directly can read it.
	     */
	    public final static String COPYRIGHT = "\n\n" +
	    "Licensed Materials - Property of Acme Software " + "\n" +
	    "5724-C06 " + "\n" +
	    "(C)Copyright Acme Software 2000, 2002 All Rights Reserved. " + "\n" +
	    "US Government Users Restricted Rights - Use, duplication or " + "\n" +
	    "disclosure restricted by GSA ADP Schedule Contract with Acme Software." + "\n\n";

	    /**
	     * Called by ListResourceBundle, which walks the returned rows, takes element 0 of each as
	     * the key and element 1 as the value, and throws a NullPointerException if either is null.
	     * The rows go into a hash map, so their order in the table has no effect: 0046, sitting
	     * between 0033 and 0034, is found the same way as any other code.
	     */
	    public Object[][] getContents() {
	        // Returns the static array itself, so the table defined below is the single source of
	        // every value this bundle serves, and any edit to a message belongs in that table.
	        return contents;
	    }
	            
		   /**
		    * Each row is {key, value}. Every message-code value starts with one digit character
		    * ahead of the text, for example "1" before the text of 0030 and "3" before "{0}" in
		    * 9105. The bundle returns that digit as part of the string, so any text built from it
		    * includes the digit unless the reader removes it. Slots such as {0} and {1} come back
		    * unfilled, in the form java.text.MessageFormat substitutes, so 0038 carries two slots
		    * and 0031 one. Label values such as ElementName and Excluded end in spaces that are
		    * part of the returned text, and SepLine is a row of underscores framed by newlines.
		    * Keys must not repeat, since only one value per key can be looked up.
		    */
		   static final Object[][] contents = {

	    	    
	        	{"INFO", "[I] "},
	        	{"WARNING", "[W] "},
	        	{"ERROR", "[E] "},
	        	//-----------------------------------
	        	{"0030", 
		        	 "1\ucc38\uc870 \ubaa8\ub378\uc744 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
	        	{"0031", 
	        		"1\uc9c0\uc815\ud55c {0} \ubaa8\ub378\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
			    {"0032", 
			        "1\uc0c1\uc704 \ub178\ub4dc\ub85c \uc9c0\uc815\ub41c \ucc38\uc870 \ubaa8\ub378\uc774 \uace0\uc720\ud558\uac8c \uc2dd\ubcc4\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ubc84\uc804 \ubc88\ud638\ub97c \uc81c\uacf5\ud558\uc2ed\uc2dc\uc624."},
			    {"0033", 
			        "1\uc9c0\uc815\ud55c \ucc38\uc870 \ubaa8\ub378\uc774 \uace0\uc720\ud558\uac8c \uc2dd\ubcc4\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ud574\ub2f9 \ub8e8\ud2b8 \ubaa8\ub378\uc744 \uc2dd\ubcc4\ud558\uac70\ub098 \ubc84\uc804 \ubc88\ud638\ub97c \uc81c\uacf5\ud558\uc2ed\uc2dc\uc624."},
			    {"0046", 
			        "1\uc9c0\uc815\ud55c \ub8e8\ud2b8 \ubaa8\ub378\uc774 \uace0\uc720\ud558\uac8c \uc2dd\ubcc4\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ubc84\uc804 \ubc88\ud638\ub97c \uc81c\uacf5\ud558\uc2ed\uc2dc\uc624."},
			    {"0034", 
			        "2\ucc38\uc870 \ubaa8\ub378\uc774 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \uc81c\uac70\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uc62c\ubc14\ub978 \uc815\ubcf4\uac00 \uc81c\uacf5\ub418\uc5c8\ub294\uc9c0 \ud655\uc778\ud558\uc2ed\uc2dc\uc624."},
			    {"0035", 
			        "3{0}: \uc791\uc5c5\uc758 \uc218\ud589\uc774 \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4."},
			    {"0036", 
			        "1\uc694\uccad\ud55c \ucc38\uc870 \ubaa8\ub378\uc5d0 \ud558\uc704 \ub178\ub4dc\uac00 \ub4e4\uc5b4 \uc788\uc73c\uba70 \uac15\uc81c \uc635\uc158 [-f]\uac00 \uc9c0\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uc694\uccad\ud55c \uc791\uc5c5\uc744 \uc218\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
			    {"0037", 
			        "1\ubc18\uc785\ub41c \ubaa8\ub378\uacfc \ub3d9\uc77c\ud55c \uc774\ub984\uacfc \ubc84\uc804\uc744 \uac00\uc9c4 \ucc38\uc870 \ubaa8\ub378\uc774 \uc774\ubbf8 \uc874\uc7ac\ud558\uba70 \uacb9\uccd0\uc4f0\uae30 \uc635\uc158 [-o]\uac00 \uc9c0\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uc694\uccad\ud55c \uc791\uc5c5\uc744 \uc218\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
			    {"0038", 
			        "1\ubc18\uc785\ub41c {0} \ucc38\uc870 \ubaa8\ub378 \ub178\ub4dc\uac00 {1} \uc0c1\uc704 \ub178\ub4dc\uc758 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \uc774\ubbf8 \uc800\uc7a5\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."},
			    {"0039", 
			        "1\ubcf4\uace0\uc11c \ud14c\uc774\ube14\uc5d0\uc11c \uc815\ubcf4\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
			    {"0040", 
			        "1\ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c {0} \ub300\uc0c1\uc5d0 \ub300\ud55c \uc815\ubcf4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
			    {"0041", 
			        "1\ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c {0} \ubaa8\ub378\uc5d0 \ub300\ud55c \uc815\ubcf4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
			    {"0042", 
			        "1\uc694\uccad\ud55c \ud50c\ub7ec\uadf8\uc778\uc744 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0\uc11c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
			    {"0043", 
			        "1\uc694\uccad\ud55c \ud50c\ub7ec\uadf8\uc778\uc774 \uc774\ubbf8 \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \ub4f1\ub85d\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."},
			    {"0044", 
			        "1\uc694\uccad\ud55c {0} \ud0a4\uac00 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
			    {"0045", 
			        "1\ub2e4\uc74c \ucc38\uc870 \ubaa8\ub378 \uad6c\uc131\uc694\uc18c\uc5d0 \ub300\ud574 \uc5b4\ub5a0\ud55c \uc778\uc2a4\ud134\uc2a4\ub3c4 \ud655\ubcf4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.\n\n{0}\n\ud50c\ub7ec\uadf8\uc778\uc758 \ub4f1\ub85d\ub41c \uc138\ud2b8\ub97c \ud655\uc778\ud558\uc2ed\uc2dc\uc624. "},
			    {"0106", 
				       "2\uc11c\ubc84\uce21 \ud50c\ub7ec\uadf8\uc778 \uc810\uac80\uc744 \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
					    {"0047", 
					        "1\uad6c\ud604\ub41c \ucc38\uc870 \ubaa8\ub378\uc5d0 \uc11c\ube0c\ubaa8\ub378\uc774 \uc788\uc73c\uba70 \ub3d9\uae30\ud654\uc5d0 \ud544\uc694\ud55c \ubaa8\ub378 \uc774\ub984\uc744 \uc9c0\uc815\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."},
					    {"0167", 
					        "1\ubc18\uc785\ub41c \ubaa8\ub378\uacfc \ub3d9\uc77c\ud55c \uc774\ub984\uacfc \ubc84\uc804\uc744 \uac00\uc9c4 \ucc38\uc870 \ubaa8\ub378\uc774 \uc774\ubbf8 \uc874\uc7ac\ud569\ub2c8\ub2e4. \uc694\uccad\ud55c \uc791\uc5c5\uc744 \uc218\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
					    {"0048", 
					        "1\uc81c\uacf5\ub41c {0} \ub808\ubca8\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ud5c8\uc6a9\ub41c \uac12\uc740 [0..5]\uc785\ub2c8\ub2e4."},
					      	
			    //------------------------------------
			    // Model NV
		        //------------------------------------        
		        {"ModelName", "\ubaa8\ub378 \uc774\ub984"},
		        {"ModelVersion", "\ubaa8\ub378 \ubc84\uc804"},
		        {"ModelDescription", "\uc124\uba85"},
		        {"LastUpdate", "\uac31\uc2e0\ub428"},
		        {"RelatedRoot", "\uad00\ub828 \ub8e8\ud2b8"},
		        {"IsLeaf", "\ud558\uc704"},
		        
		        //------------------------------------        
				// Target NV	         	     
		        //------------------------------------        
				{"ModelNV", "\ucc38\uc870 \ubaa8\ub378"},
		        {"TargetName", "\ub300\uc0c1 \uc774\ub984"},
		        {"TargetType", "\ub300\uc0c1 \uc720\ud615"},
		        
		        //------------------------------------        
				// Plan NV	         	     
		         //------------------------------------        
		        {"PlanID", "PlanID"},
		        {"SyncID", "SyncID"},
		        {"PlanStatus", "\uacc4\ud68d \uc0c1\ud0dc"},
		        {"SubmitTime", "\uc81c\ucd9c\ub428"},
		        {"ReceiveTime", "\uc218\uc2e0\ub428"},
		        
		        //------------------------------------        
				// Element NV	         	     
		        //------------------------------------        
		        {"ElementName", "\uc694\uc18c \uc774\ub984:  "},
		        {"ElementType", "\uc694\uc18c \uc720\ud615:  "},
		        {"DesiredState", "\uc6d0\ud558\ub294 \uc0c1\ud0dc: "},
		        
		        //------------------------------------        
				// Subscriber NV	         	     
		        //------------------------------------        
		        {"SubscriberName", "\ub4f1\ub85d\uc790 \uc774\ub984: "},
		        {"SubscriberType", "\ub4f1\ub85d\uc790 \uc720\ud615: "},
		        
		        //------------------------------------        
				// Excluded NV	         	     
		        //------------------------------------        
		        {"Excluded", "\uc81c\uc678\ub428:        "},   
	        {"SepLine", "\n_____________________________________\n"},
		        
		        //------------------------------------        
				// Application NV	         	     
		        //------------------------------------        
		        {"ApplicationName", "\uc5b4\ud50c\ub9ac\ucf00\uc774\uc158 \uc774\ub984: "},
		        {"Classpath", "\ud074\ub798\uc2a4 \uacbd\ub85c:       "},
		        {"Description", "\uc124\uba85:     "},
		        {"Package", "\ud328\ud0a4\uc9c0:         "},
		        {"FileCRC", "\ud30c\uc77c/CRC:        "},
			{"9102",
		 		"1{0} \uc77c\ubc18 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
	 	{"9103", 
	 		"1\ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc791\uc5c5 \uc218\ud589 \uc911 {0} \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
	 	{"9104", 
	 		"1\uba85\ub839\ud589 \uad6c\uc870\uc758 \ucd08\uae30\ud654 \uc911 {0} \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
		{"9105",
	 		"3{0}"},
		};
}
