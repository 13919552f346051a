/*
 * Single factory method that turns a parameter object into an IAction; what the parameters must
 * contain is up to each implementation.
 */
package com.syrerio.ccm.data;

/**
 * Action factory used to identify the IAction class
 *
 */
public interface ActionFactory {
    public static final String bin_copyright = "\n\n" +
                            "Licensed Materials - Property of IBM \n" +
                            "5724-C06 \n" +
                            "(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" +
                            "US Government Users Restricted Rights - Use, duplication or \n" +
                            "disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";
	public IAction makeAction(Object parameters);
}
