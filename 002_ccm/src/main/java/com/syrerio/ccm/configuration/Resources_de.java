/*
 * Maps fixed keys to image icons for the German locale, each built from a classpath image path by
 * Tool.loadImageIcon. The values are not Strings, so they are read with getObject and a cast;
 * getString would throw ClassCastException. No constructor is declared, so Java adds the public
 * no-argument one that ResourceBundle.getBundle needs.
 */
package com.syrerio.ccm.configuration;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

/**
 * Common resources for German language
 */
public class Resources_de extends ListResourceBundle {

	/**
	* Resources
	*
	* @return Object [][] resources.
	*/
	public Object[][] getContents() {
		return contents;
	};	

	/**
	 * A static initializer, so all eight images load once, when the class is initialized and
	 * before any lookup. If loadImageIcon throws, initialization fails with
	 * ExceptionInInitializerError.
	 */
	static final Object[][] contents =
	{
		{"InheritedIcon", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/inherited_t.gif")},
		{"LocalDefinedIcon", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/local_defined_t.gif")},		
		{"TivoliLogo", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/tivoli_logo.gif")},
		{"Exclude_unselected", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/exclude_unselected.gif")},
		{"Exclude", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/exclude.gif")},
		{"Include_unselected", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/include_unselected.gif")},
		{"Include", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/include.gif")},
		{"DefaultComponent", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/build.gif")}
	};
	public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";
}
