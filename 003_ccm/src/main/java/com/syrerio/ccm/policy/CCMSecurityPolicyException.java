/*
 * Checked exception for failures while setting up a security policy. TMESecurityPolicy turns an
 * ExNoPermission into this exception.
 */
package com.syrerio.ccm.policy;

/**
 * Exception for Roles objects
 *
 */
public class CCMSecurityPolicyException extends Exception {
	public static final String bin_copyright=
	"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 "  
	+"\n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. "  
	+"\nUS Government Users Restricted Rights - Use, duplication or "  
	+"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	/**
	 * Default constructor.
	 */
	public CCMSecurityPolicyException(){
		super();
	}

	/**
	 * @param message
	 */
	public CCMSecurityPolicyException(String message){
		// Only the message text is carried over; no cause is chained.
		super(message);
	}
	
}
