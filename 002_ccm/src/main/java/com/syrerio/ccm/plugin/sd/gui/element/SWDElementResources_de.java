/*
 * Supplies image resources under German locales: each key maps to whatever Tool.loadImageIcon
 * returns for an icon path on the classpath, so the values come back through getObject.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

public class SWDElementResources_de extends ListResourceBundle
{

  public Object[][] getContents() {
    return contents;
  }

  /**
   * The three loads run once, when the class initializes this static field, so a failure there
   * surfaces as a class initialization error on first use.
   */
  static final Object[][] contents = {

     // general
     {"SoftwarePackage", Tool.loadImageIcon("/com/syrerio/ccm/plugin/sd/gui/element/icons/software_package_t.gif")},
 		{"SWDIcon", Tool.loadImageIcon("/com/syrerio/ccm/plugin/sd/gui/element/icons/SPE_t.gif")},
 		{"ProfileManagerIcon", Tool.loadImageIcon("/com/syrerio/ccm/plugin/sd/gui/element/icons/profileman.gif")},
 		};

 	public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

}
