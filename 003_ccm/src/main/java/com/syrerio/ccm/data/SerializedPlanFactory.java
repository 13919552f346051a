/*
 * Contract for creating a SerializedPlan from an untyped object; each implementation defines which
 * objects it accepts.
 */
package com.syrerio.ccm.data;

public interface SerializedPlanFactory {

    public static final String bin_copyright =
        "\n\nLicensed Materials - Property of Example Vendor \n" +
        "5724-C06 \n" +
        "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
		
	public SerializedPlan makeSerializedPlan(Object object);
}
