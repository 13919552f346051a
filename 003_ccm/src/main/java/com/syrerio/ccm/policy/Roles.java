/*
 * Names the capability role strings that TMESecurityPolicy.loadRole matches, ignoring case,
 * against the current principal's capabilities. Each name maps to ViewRole, ManageRole, EditRole
 * or AdminRole, and the higher role wins.
 */
package com.syrerio.ccm.policy;

/**
 * Contains the roles that can be hold any user
 *
 */
public interface Roles {
	public static final String bin_copyright="\n\nLicensed Materials - Property of Example Vendor \n5724-C06 "  
	+"\n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. "  
	+"\nUS Government Users Restricted Rights - Use, duplication or "  
	+"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	public static final String CCM_VIEW="CCM_View";
	
	public static final String CCM_MANAGE="CCM_Manage";

	public static final String CCM_EDIT="CCM_Edit";
	
	public static final String CCM_ADMIN="CCM_Admin";
	
}
