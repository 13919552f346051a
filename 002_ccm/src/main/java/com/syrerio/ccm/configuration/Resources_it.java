/*
 * Gives the Italian locale the same icon keys and image paths as the German, Spanish and French
 * bundles, each loaded through Tool.loadImageIcon. ResourceBundle.getBundle selects this class by
 * its _it suffix and creates it with the public no-argument constructor. getContents then feeds
 * the static array to ListResourceBundle, which answers lookups from it.
 */
package com.syrerio.ccm.configuration;

import com.syrerio.ccm.util.Tool;

import java.util.ListResourceBundle;

//**************************************************************************
// Change Manager AP                                                     
//                                                                        
// Component: ResourcesIT (Italian)                                       
//**************************************************************************

public class Resources_it extends ListResourceBundle {

	/**
	 * Kept public and parameterless so that getBundle can create the class by reflection.
	 */
	public Resources_it() {
		super();
	}

	public Object[][] getContents() {
		return contents;
	};
	/**
	 * A static field, so all images load when the class is first initialized, before any key is
	 * read. The values are icon objects and must be fetched with getObject.
	 */
	static final Object[][] contents =
	{
		{ "InheritedIcon", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/inherited_t.gif")},
		{"LocalDefinedIcon", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/local_defined_t.gif")},
		{"TivoliLogo", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/tivoli_logo.gif")},
		{"Exclude_unselected", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/exclude_unselected.gif")},
		{"Exclude", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/exclude.gif")},
		{"Include_unselected", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/include_unselected.gif")},
		{"Include", Tool.loadImageIcon("/com/syrerio/ccm/navigator/icons/include.gif")},
		{"DefaultComponent", Tool.loadImageIcon("/com/syrerio/ccm/configuration/editor/images/build.gif")}
	};
	/**
	 * A compile-time String constant, inlined into any class that refers to it, so changing it
	 * means recompiling those classes.
	 */
	public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

}
