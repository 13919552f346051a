/*
 * Supplies a list resource bundle that maps string keys to image icons, each loaded from a
 * classpath path through Tool.loadImageIcon. The dialogs in this package obtain it with
 * ResourceBundle.getBundle under the default locale and then look up icons by key.
 */
package com.syrerio.ccm.configuration;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

/**
 * Localised resources for Configuration
 */

public class Resources extends ListResourceBundle{
  /**
 * Copyright property
 */
 public static final String bin_copyright =
 "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 "+
 "\n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
    *Constructor
    */
    public Resources() { }

    /**
     * ListResourceBundle builds its key lookup from the pairs returned here, so each key must
     * appear only once.
     */
    public Object[][] getContents(){
      return contents;
    }

  /**
   * Each row is a {key, icon} pair. Every icon is loaded once, when the class is initialized.
   */
  static final Object[][] contents = {
    {"InheritedIcon", Tool.loadImageIcon( "/com/syrerio/ccm/configuration/editor/images/inherited_t.gif" )},
    {"LocalDefinedIcon", Tool.loadImageIcon( "/com/syrerio/ccm/configuration/editor/images/local_defined_t.gif" )},
    {"TivoliLogo", Tool.loadImageIcon( "/com/syrerio/ccm/configuration/editor/images/tivoli_logo.gif" )},
    {"Exclude_unselected", Tool.loadImageIcon( "/com/syrerio/ccm/navigator/icons/exclude_unselected.gif" )},
    {"Exclude", Tool.loadImageIcon( "/com/syrerio/ccm/navigator/icons/exclude.gif" )},
    {"Include_unselected", Tool.loadImageIcon( "/com/syrerio/ccm/navigator/icons/include_unselected.gif" )},
    {"Include", Tool.loadImageIcon( "/com/syrerio/ccm/navigator/icons/include.gif" )},
    {"DefaultComponent", Tool.loadImageIcon( "/com/syrerio/ccm/configuration/editor/images/build.gif" )},
   };
}
