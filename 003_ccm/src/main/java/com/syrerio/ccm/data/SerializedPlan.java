/*
 * Contract for turning an IAction into a DOM element created from the given document, which the
 * method returns.
 */
package com.syrerio.ccm.data;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface SerializedPlan {

    public static final String bin_copyright =
        "\n\nLicensed Materials - Property of Example Vendor \n" +
        "5724-C06 \n" +
        "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
		
	public Element addNode(Document doc, IAction action);
}
