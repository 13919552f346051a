package com.syrerio.ccm.policy;

import java.util.Vector;

/**
 * Role contains the actions that can be done

 */
public class Role{
	public static final String bin_copyright=
	"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 "  
	+"\n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. "  
	+"\nUS Government Users Restricted Rights - Use, duplication or "  
	+"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	/**
	 * Vector with ActionForRole element
	 */
	private Vector actionVector = new Vector();
	

	/**
	 * Method to add a action to the role
	 * @param action
	 */
	public void addAction(String action){
			// Duplicates are not checked: adding twice stores two entries, and removeAction then
			// removes only one of them.
			actionVector.addElement(action);
	}
	
	/**
	 * Method to delete a action to the role
	 * @param action
	 */
	public void removeAction(String action){
		for (int i=0; i<actionVector.size();i++){
			// Matching uses ==, so only the same String instance is found, such as the
			// ActionForRole constants; an equal string built at run time does not match.
			if (((String)actionVector.elementAt(i))==action){
				actionVector.removeElementAt(i);
				break;
			}
		}
	}
	
	/**
	 * Method to check if the action is in the role
	 * @param action
	 * @return True if the action is in the role
	 */
	public boolean check(String action){
		for (int i=0; i<actionVector.size();i++){
			if (((String)actionVector.elementAt(i))==action){
				return true;
			}
		}
		// An empty role refuses every action.
		return false;
	}
}
