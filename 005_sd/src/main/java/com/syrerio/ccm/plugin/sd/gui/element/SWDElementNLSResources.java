/*
 * Supplies the English display strings for the element panels as a ListResourceBundle. getContents
 * returns the static key/text table, and ResourceBundle.getBundle, called with this class's name
 * as in SWDElementFromTME, resolves keys such as "Add" or "Built" through it.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import java.util.ListResourceBundle;

public class SWDElementNLSResources extends java.util.ListResourceBundle {
  public static final String bin_copyright = "\n\n" +
  "Licensed Materials - Property of IBM \n" +
  "5724-C06 \n" +
  "(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" +
  "US Government Users Restricted Rights - Use, duplication or \n" +
  "disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

  public Object[][] getContents() {
    return contents;
  }

  /**
   * Keys must match the strings passed to getString exactly. For example, "Software Package Name"
   * yields "Software package name". A key that is absent makes getString throw
   * MissingResourceException.
   */
  static final Object[][] contents = {

  {"SWD Elements", "Software Distribution element"},
  {"Name", "Name"},
  {"Desired state", "Desired state"},
  {"Noname", "No name"},
  {"Elements", "Elements"},
  {"TableSubscribers", "Subscribers"},
  {"Type", "Type"},
  {"TableExcluded", "Excluded"},
  {"Dependencies", "Dependencies"},
  {"Add", "Add"},
  {"Remove", "Remove"},
  {"Properties", "Properties"},
  {"List", "List"},
  {"0164", "2Element is already in the list."},
  {"0170", "2Base package and delta package cannot be the same"},
  {"Software Package List", "Software Package List"},
  {"Profile Manager", "Profile Manager"},
  {"Software Package Name", "Software package name"},
  {"Built", "Built"},
  {"DeltaInstall", "Delta install"},
  {"BasePackage", "Base package"},
  {"ByteLevelDiffer", "Byte-level differencing"},
  {"MulticastManagement", "Multicast Management"},
  {"EnabledMulticast", "Enable multicast"},
  {"RetryUnicast", "Retry unicast"}

  };
}
