/*
 * Serves eight image icons by string key to ResourceBundle lookups for zh with country TW. Static
 * initialization loads every icon before the first lookup can run.
 */
package com.syrerio.ccm.configuration;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

public class Resources_zh_TW extends ListResourceBundle
{
  /**
   * Any referencing class inlines this constant at compile time, and it stays outside the key
   * table.
   */
  public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";
  /**
   * ListResourceBundle calls this to build its lookup, and each key must be a non-null string.
   */
  public Object[][] getContents()
  {
    return contents;
  }
  /**
   * Row order does not affect lookup, which goes by key. A key missing here is searched in the
   * parent bundle, such as the zh or base-name one, if present.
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
