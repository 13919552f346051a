/*
 * Extends ViewRole's action list with the actions that change saved data or reference models.
 * TMESecurityPolicy picks this role for a CCM_Manage capability.
 */
package com.syrerio.ccm.policy;

/**
 * Role for Manage Task that includes View 
 *
 */
 class ManageRole extends ViewRole implements ActionForRole {
	public static final String bin_copyright=
	"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 "  
	+"\n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. "  
	+"\nUS Government Users Restricted Rights - Use, duplication or "  
	+"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	/**
	 * Default constructor
	 */
	 public ManageRole() {
		// ViewRole's constructor runs first, so the view actions are already listed when these are
		// appended. Duplicates are not checked.
		super();
		addAction(ManageRole.SAVE);
		addAction(ManageRole.RESTORE);
		addAction(ManageRole.ADD);
		addAction(ManageRole.REMOVE);
		addAction(ManageRole.NEW_REFERENCE_MODEL);
		addAction(ManageRole.DELETE_REFERENCE_MODEL);
		addAction(ManageRole.DELETE_ROOT_MODEL);
	}
	
}
