package com.syrerio.webui.plugin.inv;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Caches one ResourceBundle per locale key, so each locale is loaded only once.
 */
public class INVServletBundles
{
	private static final String sccsId = "@(#)97       1.1  src/com/syrerio/webui/plugin/inv/INVServletBundles.java, inventory, inventory_4.2.1, 421INVFP05B 4/19/02 14:56:35";
	// ResourceBundles are maintained in a Hashtable by locale
	private static Hashtable bundles = new Hashtable();
	
	// The default locale to use if no locale is given
	private static String defaultLang = "en";
	
	// The base class name for the ResourceBundle
	private static String baseName = "com.syrerio.webui.plugin.inv.INVServletResources";
	
	
	  public static final String bin_copyright =
	        "\n\nLicensed Materials - Property of IBM" + 
	        "\n5698-INV" + 
	        "\n(C)Copyright IBM Corp. 2001 All Rights Reserved." + 
	        "\nUS Government Users Restricted Rights - Use, duplication or" +
	        "\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";


	/**
	 * Returns a localized string based on a given locale and a key
	 * @param locale The locale 
	 * @param key The key
	 * @return The localized string
	 */
	public static synchronized String getString(String locale, String key) {
		String idx = "";
		String new_lang = "";
		String lang = null;
		String country = "";
		if (locale == null) {
			idx = defaultLang;
			new_lang = defaultLang;
        } else {
        	// Only the first entry of a list like "fr-ca,en" is used.
        	int slash = locale.indexOf(',');
        	if (slash >= 0) {
        		locale = locale.substring(0,slash);
        	}
        	// Under two characters the default language is used; index 2 is skipped as a separator, so "fr-ca" keys as
        	// "fr_CA".
        	lang = locale.length() < 2 ? defaultLang : locale.substring(0,2).toLowerCase();
        	new_lang = lang;
        	try {
	        	country = locale.substring(3,5).toUpperCase();
	        	idx = lang + "_" + country;
        	} catch (StringIndexOutOfBoundsException e) {
        		// Under five characters there is no country, so "fr" keys as "fr".
        		idx = lang;
        	}
        }
		// The synchronized method keeps this check and put together, so each key loads once.
		if (!bundles.containsKey(idx)) {
			Locale l = new Locale(new_lang, country);
			ResourceBundle new_bundle = ResourceBundle.getBundle(baseName, l);
			bundles.put(idx, new_bundle);
		}
		return ((ResourceBundle) bundles.get(idx)).getString(key);
	}
}
