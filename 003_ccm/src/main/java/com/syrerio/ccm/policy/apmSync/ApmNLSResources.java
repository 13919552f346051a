/*
 * Supplies the default-locale labels for the activity plan submission panel as a list bundle whose
 * keys are the English labels themselves.
 */
package com.syrerio.ccm.policy.apmSync;

import java.util.ListResourceBundle;

public class ApmNLSResources extends ListResourceBundle {
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme Software \n5724-C06 \n(C)Copyright Acme Software 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

  public Object[][] getContents() {
    return contents;
  }

  /**
   * Keys here must match the strings ApmSubmitPanel passes to getString exactly, or the lookup
   * throws MissingResourceException.
   */
  static final Object[][] contents = {
    {"APM Overwrite", "Overwrite activity plan"},
    {"APM Import", "Import activity plan"},
    {"APM Submit", "Submit activity plan"},
    {"Delete after submission", "Delete activity plan after submission"},
  };
}
