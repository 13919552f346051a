package com.syrerio.ccm.data;

/**
 * Marker interface for the default configuration components.
 */
public interface DefaultComponent {

    /**
     * DefaultElement redeclares bin_copyright, and that field hides this interface constant.
     */
    public static final String bin_copyright = "\n\n" +
    "Licensed Materials - Property of IBM \n" +
    "5724-C06 \n" +
    "(C)Copyright IBM Corporation 2000, 2002" +
    " All Rights Reserved. \n" +
    "US Government Users Restricted Rights - " +
    "Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corporation.\n\n";

}
