/*
 * Contract for writing an object to a byte stream or character writer, reporting success as a
 * boolean; RefModelSerializer implements it for reference models.
 */
package com.syrerio.ccm.data;

import java.io.OutputStream;
import java.io.Writer;

public interface SerializerProtocol {

    public static final String bin_copyright =
        "\n\nLicensed Materials - Property of Example Vendor \n" +
        "5724-C06 \n" +
        "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
		
	public boolean serialize(OutputStream out, Object o);

	public boolean serialize(Writer out, Object o);
}
