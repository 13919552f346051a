/*
 * Answers ResourceBundle lookups for Portuguese in Brazil with eight image icons keyed by string.
 * getBundle picks this class by its _pt_BR suffix.
 */
package com.syrerio.ccm.configuration;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

public class Resources_pt_BR extends ListResourceBundle
{
  /**
   * Not part of the bundle: getContents returns only contents, so getString or getObject cannot
   * reach this text.
   */
  public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";
  /**
   * Called by ListResourceBundle, which turns the returned pairs into its lookup map the first
   * time a key is requested.
   */
  public Object[][] getContents()
  {
    return contents;
  }
  /**
   * Evaluated in static initialization, so each Tool.loadImageIcon call runs once, when the class
   * is first initialized, not on each lookup.
   */
  static final Object[][] contents = {
                                      {"InheritedIcon",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/inherited_t.gif")},
                                      {"LocalDefinedIcon",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/local_defined_t.gif")},
                                      {"TivoliLogo",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/tivoli_logo.gif")},
                                      {"Exclude_unselected",Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/exclude_unselected.gif")},
                                      {"Exclude",Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/exclude.gif")},
                                      {"Include_unselected",Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/include_unselected.gif")},
                                      {"Include",Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/include.gif")},
                                      {"DefaultComponent",Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/build.gif")}
                                     };
}
