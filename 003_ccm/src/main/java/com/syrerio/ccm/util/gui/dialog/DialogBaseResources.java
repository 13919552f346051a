/*
 * Supplies a second resource bundle for the base dialog, which holds no entries; DialogBase loads
 * it at class initialization next to the language texts but looks up no key in it.
 */
package com.syrerio.ccm.util.gui.dialog;

import java.util.ListResourceBundle;

public class DialogBaseResources extends ListResourceBundle {
  
	public final static String  bin_copyright = "\n\nLicensed Materials - Property of Example Corp " + 
                           "\n5724-C06 " +
                           "\n(C)Copyright Example Corp 2000, 2002 All Rights Reserved. " +
                           "\nUS Government Users Restricted Rights - Use, duplication or " +
                           "\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp." +
                           "\n\n";
						   						   
  // START RESOURCE STRINGS
  static final Object[][] contents = {
  };
  // END RESOURCE STRINGS
  
  public Object[][] getContents() {
    // With an empty array, any key lookup that reaches this bundle finds nothing.
    return contents;
  }
}
