/*
 * Italian-locale list resource bundle that maps three keys to icon images.
 * ResourceBundle.getBundle finds it by its _it class-name suffix and then reads the rows through
 * getContents.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

public class SWDElementResources_it extends ListResourceBundle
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
   * Each Tool.loadImageIcon call runs during static initialization, before any key is looked up.
   * Renaming the class would lose the _it suffix that getBundle matches for Italian.
   */
  static final Object[][] contents = {    
    {"SoftwarePackage", Tool.loadImageIcon("/com/syrerio/ccm/plugin/sd/gui/element/icons/software_package_t.gif")},
    {"SWDIcon", Tool.loadImageIcon("/com/syrerio/ccm/plugin/sd/gui/element/icons/SPE_t.gif")},  
    {"ProfileManagerIcon", Tool.loadImageIcon("/com/syrerio/ccm/plugin/sd/gui/element/icons/profileman.gif")}  
  };

}
