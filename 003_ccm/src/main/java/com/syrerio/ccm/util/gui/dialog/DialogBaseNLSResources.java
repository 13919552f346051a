/*
 * Holds the English user-visible texts of the base dialog as key/value pairs, found by the
 * standard resource bundle lookup; DialogBase reads the three button captions from it when the
 * class loads.
 */
package com.syrerio.ccm.util.gui.dialog;

import java.util.ListResourceBundle;

public class DialogBaseNLSResources extends ListResourceBundle {
  
	public final static String  bin_copyright = "\n\nLicensed Materials - Property of Example Corp " + 
                           "\n5724-C06 " +
                           "\n(C)Copyright Example Corp 2000, 2002 All Rights Reserved. " +
                           "\nUS Government Users Restricted Rights - Use, duplication or " +
                           "\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp." +
                           "\n\n";
						   						   
  // START RESOURCE STRINGS
  static final Object[][] contents = {
	{"OkButton", "OK"},
	{"CancelButton", "Cancel"},
	{"HelpButton", "Help"},
	{"Error", "Error"},
	{"Information", "Information"},
	{"Warning", "Warning"},
	{"Confirm", "Confirm"},
	{"Message", "Message"}
  };
  // END RESOURCE STRINGS
  
  public Object[][] getContents() {
    // Keep the OkButton, CancelButton and HelpButton keys, since DialogBase's static initializer
    // fetches them with getString, which throws when a key is missing.
    return contents;
  }
}
