/*
 * Resolves a subscriber name with CCMQueryLibrary.resolveQuery and returns the distinct targets in
 * the order the query gave them.
 */
package com.syrerio.ccm.data;

import java.util.ArrayList;
import java.util.List;

public class QueryLibrarySubscriber extends AbstractSubscriber {

  public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

  /**
   * default constructor
   */
  public QueryLibrarySubscriber() {}

  /**
   * constructor with parameters
   */
  QueryLibrarySubscriber(String name, boolean excluded) {
    super(name, excluded);
  }

  /**
   * constructor with parameters
   */
  QueryLibrarySubscriber(String name) {
    super(name, false);
  }

  /** 
   * perform resolution of query
   */
  public List getTargets() throws ActionException {
    String targets[];

    try {
      targets = new CCMQueryLibrary().resolveQuery(name);
    } catch (Exception e) {
      // Only the message of the cause is kept in the ActionException.
      throw new ActionException(e.getMessage());
    }

    List list = new ArrayList();
    // Duplicates are dropped while first occurrences keep their place, so x, y, x yields x, y.
    for (int i = 0; i < targets.length; i++)
      if (!list.contains(targets[i]))
        list.add(targets[i]);

    return list;
  }
}
