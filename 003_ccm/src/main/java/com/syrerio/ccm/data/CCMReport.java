package com.syrerio.ccm.data;

import java.util.Hashtable;

/**
 * Common interface visible to all kinds of Reports.
 */
public interface CCMReport {

    /**
     * Fields of an interface are implicitly public, static and final, and every implementing class
     * inherits this one.
     */
    public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    public void init(Hashtable report_data);       // Initialize with the report parameters.

    public Object[] execute();                     // Run the report and return the result.

}
