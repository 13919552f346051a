/*
 * Supplies the element panels' icons as a ListResourceBundle, pairing keys with images loaded
 * through Tool.loadImageIcon from the icons folder named by PATH.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

public class SWDElementResources extends java.util.ListResourceBundle {
  public static final String bin_copyright = "\n\n" +
  "Licensed Materials - Property of IBM \n" +
  "5724-C06 \n" +
  "(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" +
  "US Government Users Restricted Rights - Use, duplication or \n" +
  "disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

  public Object[][] getContents() {
    return contents;
  }

  static final String PATH = "/com/syrerio/ccm/plugin/sd/gui/element/icons/";

  /**
   * The images load once, when this static array is initialized; SWDElementFromTME reads "SWDIcon"
   * and "ProfileManagerIcon" from it.
   */
  static final Object[][] contents = {

 {"SoftwarePackage", Tool.loadImageIcon(PATH+"software_package_t.gif")},
 {"SWDIcon", Tool.loadImageIcon(PATH+"SPE_t.gif")},
 {"ProfileManagerIcon", Tool.loadImageIcon(PATH+"profileman.gif")}

  };
}
