/*
 * Names the actions a role can grant, as string constants. ViewRole, ManageRole and EditRole add
 * these values to their action lists. Role.check compares strings with ==, so callers must pass
 * these constants themselves: an equal string built at run time is a different object and fails
 * the check.
 */
package com.syrerio.ccm.policy;

 /**
 * Interface for actions that can be done by the users this interface
 *
 */
public interface ActionForRole {
public static final String bin_copyright=
"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 "  
+"\n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. "  
+"\nUS Government Users Restricted Rights - Use, duplication or "  
+"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	static public final String LOAD="load";
	
	static public final String IMPORT="import";
	
	static public final String EXPORT="export";

	/**
	 * SAVE, RESTORE, ADD, REMOVE and the new, delete and delete-root model actions are added only
	 * by ManageRole, so a plain ViewRole fails a check for any of them.
	 */
	public static final String SAVE="save";
	
	public static final String RESTORE="restore";
	


	public static final String ADD="add";
	
	public static final String REMOVE="remove";

	public static final String PROPERTIES="properties";

	public static final String NEW_REFERENCE_MODEL="new_reference_model";
	
	public static final String DELETE_REFERENCE_MODEL="delete_reference_model";
	
	public static final String SEARCH_REFERENCE_MODEL="search_reference_model";
	
	public static final String DELETE_ROOT_MODEL="delete_root_model";
	
	public static final String LOCK_CHILDREN="lock_children";
	
	public static final String HIDE_CHILDREN="hide_children";
	
	public static final String ARRANGE_CHILDREN_HOR="arrange_children_hor";
	
	public static final String ARRANGE_CHILDREN_VER="arrange_children_ver";
	
	public static final String PREVIEW="preview";
	
	public static final String SUBMIT="submit";
	
	public static final String HELP="help";
	
	public static final String ABOUT="about";
	
}
