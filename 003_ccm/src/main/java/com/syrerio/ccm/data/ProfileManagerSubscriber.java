/*
 * Resolves a subscriber name to a target list by looking up a profile, through CCMProfileManager
 * for endpoints or through CCMResourceGroup for other resource types. The type comes from
 * instantiating the class named by the target_resource_type attribute, or by the bundle's
 * EndpointClass when that attribute is absent, and any failure is turned into an ActionException.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Log;

import java.util.List;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class ProfileManagerSubscriber extends AbstractSubscriber {

  public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

  /**
   * default constructor
   */
  ProfileManagerSubscriber() {}

  /**
   * constructor with parameters
   */
  ProfileManagerSubscriber(String name, boolean excluded) {
    this.name = name;
    this.excluded = excluded;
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
   * Initialised after the static block above in textual order, so the bundle is already loaded
   * when it is read.
   */
  public static final String ENDPOINT_TYPE = targetResources.getString("EndpointClass");

  /**
   * perform resolution of query
   */
  public List getTargets() throws ActionException {

    List targets = null;
    String error = null;
    String subscribedClass = null;
    Log log = Log.getInstance();

    try {
      subscribedClass = (String) attributes.get("target_resource_type");
      if (subscribedClass == null) {
        subscribedClass = ENDPOINT_TYPE;
      }

      // The class is loaded and initialised through the plugin class loader, so types from plugin
      // classpaths can be named; only its getType result is used.
      ISubscriberType subscriber = (ISubscriberType) Class.forName(
          subscribedClass, true, cl).newInstance();
      String currentType = subscriber.getType();

      // Everything after the first colon names the profile, so x:y gives y and a:b:c gives b:c; a
      // name without a colon is used whole.
      int index = name.indexOf(':');

      String profile = name;
      if (index != -1) {
        profile = name.substring(index + 1);
      }

      if (currentType.equals("endpoint")) {
        targets = new CCMProfileManager().getSubscribersByPM(profile);
      } else {
        targets = new CCMResourceGroup().getSubscribersByRG(profile,
            currentType);
      }

    } catch (NoClassDefFoundError nce) {
      System.out.println(nce.getMessage());
      // A missing class definition is reported with message 0058 from the bundle; other exceptions
      // keep their own text.
      error = log.getLog("0058", new Object[]{nce.getMessage()}, targetResources);
    } catch (Exception e) {
      System.out.println("getTargets: " + e);
      error = "getTargets: " + e;
    }

    if (error != null) {
      // abort Action
      throw new ActionException(error);
    }
    return targets;
  }
}
