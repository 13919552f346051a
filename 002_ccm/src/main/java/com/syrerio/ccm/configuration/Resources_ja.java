/*
 * Supplies eight image icons under fixed string keys to ResourceBundle lookups. The whole table is
 * built once, when the class initializes, and ListResourceBundle reads it through getContents on
 * the first lookup.
 */
package com.syrerio.ccm.configuration;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

/**
 * Chosen by ResourceBundle.getBundle for base name com.syrerio.ccm.configuration.Resources and a
 * Japanese locale; the _ja suffix must stay for that match.
 */
public class Resources_ja extends ListResourceBundle
{
  /**
   * A compile-time constant, so code that reads it gets the text inlined and does not initialize
   * this class. It is not a bundle entry, since getContents never returns it.
   */
  public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";
  public Object[][] getContents()
  {
    return contents;
  }
  /**
   * Each row is a key and an icon. A null icon in any row makes ListResourceBundle throw
   * NullPointerException when it builds its lookup table.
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
