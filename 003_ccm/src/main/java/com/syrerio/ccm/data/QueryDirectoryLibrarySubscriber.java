/*
 * Resolves a subscriber name as a query, through CCMQueryDirectoryLibrary.resolveQueryOnLDAP for
 * endpoints or through CCMResourceGroup.resolveQueryOnTRM for other resource types, and returns
 * the distinct results in order. The type comes from instantiating the class named by the
 * target_resource_type attribute, or by the bundle's EndpointClass when that attribute is absent.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.CCMPluginClassLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class QueryDirectoryLibrarySubscriber extends AbstractSubscriber {

  public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

  /**
   * default constructor
   */
  public QueryDirectoryLibrarySubscriber() {}

  /**
   * constructor with parameters
   */
  QueryDirectoryLibrarySubscriber(String name, boolean excluded) {
    super(name, excluded);
  }

  /**
   * constructor with parameters
   */
  QueryDirectoryLibrarySubscriber(String name) {
    super(name, false);
  }

  private CCMPluginClassLoader cl = CCMPluginClassLoader
      .getClassLoaderInstance();
  private static ResourceBundle targetResources = null;
  static {
    try {
      targetResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources",
          Locale.getDefault());
    } catch (Exception e) {
      System.out.println("ProfileManagerSubscriber: Resources could not be loaded. "
          + e);
    }
  }
  /**
   * Read after the static block, so it sees the loaded bundle; it names the class used when no
   * target_resource_type attribute is set.
   */
  public static final String ENDPOINT_TYPE = targetResources.getString("EndpointClass");

  /**
   * perform resolution of query
   */
  public List getTargets() throws ActionException {

    String subscribedClass = null;
    String targets[] = null;

    try {
      subscribedClass = (String) attributes.get("target_resource_type");

      if (subscribedClass == null) {
        subscribedClass = ENDPOINT_TYPE;

      }

      // Only the instance's getType result is used, to pick which resolver receives the name.
      ISubscriberType subscriber = (ISubscriberType) Class.forName(
          subscribedClass, true, cl).newInstance();
      String currentType = subscriber.getType();

      if (currentType.equals("endpoint")) {
        targets = new CCMQueryDirectoryLibrary().resolveQueryOnLDAP(name);
      } else {
        targets = new CCMResourceGroup().resolveQueryOnTRM(name, currentType);
      }
    } catch (Exception e) {
      // Any failure, including a class that cannot be loaded, ends the call with an
      // ActionException carrying the exception's text.
      System.out.println("getTargets: " + e);
      throw new ActionException("getTargets: " + e);
    }

    List list = new ArrayList();
    // a failed resolution leaves no targets
    if (targets != null) {
      // Keeps the first occurrence of each target in result order; for example a, b, a gives a, b.
      for (int i = 0; i < targets.length; i++) {
        if (list.contains(targets[i]) == false) {
          list.add(targets[i]);

        }
      }
    }

    return list;
  }
}
