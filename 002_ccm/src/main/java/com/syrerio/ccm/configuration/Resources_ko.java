/*
 * Maps eight string keys to image icons for ResourceBundle lookups on a Korean locale, loading the
 * icons once during static initialization.
 */
package com.syrerio.ccm.configuration;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the base name plus the _ko suffix, so renaming it
 * breaks Korean lookups.
 */
public class Resources_ko extends ListResourceBundle
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";
  /**
   * Returns the same static array on every call. ListResourceBundle reads it once and caches a
   * map, so later changes to the array are not seen.
   */
  public Object[][] getContents()
  {
    return contents;
  }
  /**
   * Keys absent from these rows fall through to the parent bundle that getBundle links in.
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
