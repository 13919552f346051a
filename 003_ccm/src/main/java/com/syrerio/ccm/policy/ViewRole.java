/*
 * Lowest role in the chain. Starting from Role's empty action list, its constructor appends the
 * read, search, layout, preview and help actions, which every subclass inherits through super().
 */
package com.syrerio.ccm.policy;

 /**
 * Role for view tasks
 *
 */
 class ViewRole extends Role implements ActionForRole {
	public static final String bin_copyright=
	"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 "  
	+"\n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. "  
	+"\nUS Government Users Restricted Rights - Use, duplication or "  
	+"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Default constructor
	 */
	public ViewRole() {
		// Role's field initializer has already created the empty vector when these calls run, so
		// addAction has a list to append to.
		super();
		addAction(ViewRole.LOAD);
		addAction(ViewRole.IMPORT);
		addAction(ViewRole.EXPORT);
		
		addAction(ViewRole.PROPERTIES);
		addAction(ViewRole.SEARCH_REFERENCE_MODEL);
		
		addAction(ViewRole.LOCK_CHILDREN);
		addAction(ViewRole.HIDE_CHILDREN);
		addAction(ViewRole.ARRANGE_CHILDREN_HOR);
		addAction(ViewRole.ARRANGE_CHILDREN_VER);
		
		addAction(ViewRole.PREVIEW);
		
		addAction(ViewRole.HELP);
		
		addAction(ViewRole.ABOUT);				
	}	
}
