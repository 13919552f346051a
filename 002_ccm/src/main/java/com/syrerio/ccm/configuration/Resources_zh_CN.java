/*
 * Provides eight string-keyed image icons for the zh language and CN country. A more specific
 * locale, such as zh_CN plus a variant, still falls back to this class.
 */
package com.syrerio.ccm.configuration;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

public class Resources_zh_CN extends ListResourceBundle
{
  /**
   * A static final String with a constant initializer, so reading it does not trigger loading of
   * the icons below.
   */
  public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";
  public Object[][] getContents()
  {
    // Each call hands out this same shared array rather than a copy.
    return contents;
  }
  /**
   * If two rows used one key, the later row would win, because ListResourceBundle puts each pair
   * into a map in order.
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
