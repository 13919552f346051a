/*
 * Represents an action that only validates: check throws ActionException carrying the stored
 * message when the action was built with status false, and execute does nothing.
 */
package com.syrerio.ccm.data;

public class CheckAction extends AbstractAction {

	public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n" + //$NON-NLS-1$ 
	"5724-C06 \n" + //$NON-NLS-1$
	"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n"  + //$NON-NLS-1$	
	"US Government Users Restricted Rights - Use, duplication or \n" + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n"; //$NON-NLS-1$

	private String message = null;
	
	private boolean check = true;
	
	public CheckAction(String message, boolean status) {
		this.check = status;
		this.message = message;
	}
	
	public void check() throws ActionException {
		if (!check) 
			throw new ActionException(message);
	}

	public void execute() throws ActionException {
	}

	/**
	 * Returns the stored message whether or not the check fails, and may be null.
	 */
	public String getCheckMessage() {
		return message;
	}

}
