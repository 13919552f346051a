/*
 * Grants everything ManageRole grants plus SUBMIT. TMESecurityPolicy picks it for a CCM_Edit
 * capability unless an admin role is already set.
 */
package com.syrerio.ccm.policy;

/**
 * Rol for edit tasks ver y manage
 *
 */
 class EditRole extends ManageRole implements ActionForRole {
	public static final String bin_copyright=
	"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 "  
	+"\n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. "  
	+"\nUS Government Users Restricted Rights - Use, duplication or "  
	+"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	/**
	 * Default constructor
	 */
	 public EditRole() {
		super();
		addAction(EditRole.SUBMIT);
	}	
}
