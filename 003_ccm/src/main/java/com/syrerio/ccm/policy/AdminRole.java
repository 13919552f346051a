/*
 * Top of the chain ViewRole, ManageRole, EditRole, AdminRole. It adds no action of its own, so it
 * grants exactly what EditRole grants.
 */
package com.syrerio.ccm.policy;

/**
 * Role for administration tasks
 *
 */
 class AdminRole extends EditRole implements ActionForRole {
	public static final String bin_copyright=
	"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 "  
	+"\n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. "  
	+"\nUS Government Users Restricted Rights - Use, duplication or "  
	+"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Default constructor
	 */
	 public AdminRole() {
		super();
	}
}
