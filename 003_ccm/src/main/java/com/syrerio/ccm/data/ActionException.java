package com.syrerio.ccm.data;

/**
 * Wrapper exception thrown from IAction implementation
 *
 */
public class ActionException extends Exception {
    public final static String bin_copyright = "\n\n" +
        "Licensed Materials - Property of IBM \n" +
        "5724-C06 \n" +
        "(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

    /**
     * ActionException constructor
     */
    public ActionException() {
    }

    /**
     * ActionExceptin constructor
     * @param message error message to be added to local stack
     */
    public ActionException(String message) {
        // The message becomes the detail text returned by getMessage. The no-argument constructor
        // leaves it null.
        super(message);
    }
}
