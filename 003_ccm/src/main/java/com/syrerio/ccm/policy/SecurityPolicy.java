package com.syrerio.ccm.policy;

/**
 * Interface that must be implemented by any security policy class.
 *
 */
public interface SecurityPolicy {
/**
 * TMESecurityPolicy ignores the user argument and answers checkOperation from a single role shared
 * by all of its instances.
 */
public static final String bin_copyright=
"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 "  
+"\n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. "  
+"\nUS Government Users Restricted Rights - Use, duplication or "  
+"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Method to set up the user properties
	 *
	 */
	public void setUserProperties(Object user) throws CCMSecurityPolicyException;

	/**
	 * Method to check if an operation is permitted
	 * @param action operatio to check and if is permited 
	 * @return true if the operation is permited
	 */
	public boolean checkOperation(String action);
		
}
