/*
 * Brazilian Portuguese resource bundle mapping three keys to icons. Because of the pt_BR suffix,
 * getBundle tries this class for that country first, then a plain pt class, then the base name.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

public class SWDElementResources_pt_BR extends ListResourceBundle
{
  public static final String bin_copyright =
        "\n\nLicensed Materials - Property of IBM " +
        "\n5724-C06 " +
        "\n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. " +
        "\nUS Government Users Restricted Rights - Use, duplication or " +
        "\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

  public Object[][] getContents() {
     return contents;
  }
  

  /**
   * Row order does not matter for lookup. If a key appears twice, the later row replaces the
   * earlier one when the base class builds its map.
   */
  static final Object[][] contents = {    
    {"SoftwarePackage", Tool.loadImageIcon("/com/syrerio/ccm/plugin/sd/gui/element/icons/software_package_t.gif")},
    {"SWDIcon", Tool.loadImageIcon("/com/syrerio/ccm/plugin/sd/gui/element/icons/SPE_t.gif")},  
    {"ProfileManagerIcon", Tool.loadImageIcon("/com/syrerio/ccm/plugin/sd/gui/element/icons/profileman.gif")}  
  };

}
