package com.syrerio.ccm.policy;

import com.syrerio.ccm.data.TmeUtils;
import com.syrerio.framework.TMF_Administrator.CollectionHelper;
import com.syrerio.framework.TMF_Administrator.Configuration;
import com.syrerio.framework.TMF_Administrator.Configuration_GUIHelper;
import com.syrerio.framework.TMF_CORBA.PrincipalPackage.Capability;
import com.syrerio.framework.TMF_InterRegion.ConnectionHelper;
import com.syrerio.framework.TMF_TNR.IteratorHolder;
import com.syrerio.framework.TMF_TNR.ObjectInfo;
import com.syrerio.framework.TMF_TNR.ObjectInfoHolder;
import com.syrerio.framework.TMF_TNR.ObjectInfoListHolder;
import com.syrerio.framework.TMF_TNR._ResourceStub;
import com.syrerio.framework.runtime.ExNoPermission;
import com.syrerio.framework.tas.Dir;

import java.util.Hashtable;

import org.omg.CORBA.SystemException;

/**
 * Class that check users TME Property
 *
 */
public class TMESecurityPolicy implements SecurityPolicy, Roles {
	public static final String bin_copyright=
	"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 "  
	+"\n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. "  
	+"\nUS Government Users Restricted Rights - Use, duplication or "  
	+"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	/**
	 * Current actual role for the user privilege
	 */
	private static Role actualRole = new Role();
		
	/**
	 * Initializes the ORB and loads the role of the current user
	 * @see com.syrerio.ccm.policy.SecurityPolicy#setUserProperties(Object)
	 */
	public void setUserProperties(Object props) throws CCMSecurityPolicyException{
		try{
			// Only ExNoPermission escapes as CCMSecurityPolicyException; loadRole catches its own
			// failures and leaves the previous role in place.
			TmeUtils.safeGetOrb();
			loadRole();
		}catch(ExNoPermission e){
			throw new CCMSecurityPolicyException(e.getMessage());
		}
	}
	
	/**
	 * Constructor
	 *
	 */
	public TMESecurityPolicy() throws CCMSecurityPolicyException{
		super();
		// Every new instance reloads the role into the static field shared by all instances.
		setUserProperties(null);
	}
	
	/**
	 * Load role TME from the capabilities of the current principal. If no CCM role is found
	 * the actualRole is a Role without actions; if the lookup fails it keeps its previous value
	 */
	private void loadRole(){
		String host = (String)System.getProperties().get("TMEHost");
		String user = (String)System.getProperties().get("TMEUser");
		org.omg.CORBA.Object principal= null;
		org.omg.CORBA.Object managedNode;
		org.omg.CORBA.Object rimdb;
		
		try{
			// get principal object reference
			principal = getPrincipal(CollectionHelper.narrow(Dir.getDir().lookupInstance("AdministratorCollection", "Administrators")).get_principal());
		
			// get current capabilities
			Configuration admin = Configuration_GUIHelper.narrow(principal);
			if (principal!=null){
				Capability[] cap = admin.get_capabilities();
				actualRole = new Role();

				// Roles only move up: each test skips a lower role once a higher one is set, so
				// capabilities listing CCM_Edit and then CCM_View end as EditRole. Each load
				// starts again from a Role without actions.
				for (int i=0;i<cap.length;i++){
					for(int j=0;j<cap[i].roles.length;j++){
						if (cap[i].roles[j].equalsIgnoreCase(Roles.CCM_VIEW) && !(actualRole instanceof ManageRole) && !(actualRole instanceof EditRole) && !(actualRole instanceof AdminRole)){
							actualRole = new ViewRole();
							
						}					
						if (cap[i].roles[j].equalsIgnoreCase(Roles.CCM_MANAGE) && !(actualRole instanceof EditRole) && !(actualRole instanceof AdminRole)){
							actualRole = new ManageRole();
							
						}						
						if (cap[i].roles[j].equalsIgnoreCase(Roles.CCM_EDIT)&& !(actualRole instanceof AdminRole)){
							actualRole = new EditRole();
						}
						if (cap[i].roles[j].equalsIgnoreCase(Roles.CCM_ADMIN)){
							actualRole = new AdminRole();
						}						
					}
				}
				System.out.println("actualRole "+actualRole);
			}
		}
		catch(SystemException e){
			System.err.println(e);
			e.printStackTrace();
		}
		catch(Exception e){
			e.printStackTrace();
			System.err.println(e);
		}
	}
	
	/**
	 * Checks the action against the actual role
	 * @see com.syrerio.ccm.policy.SecurityPolicy#checkOperation(String)
	 */
	public boolean checkOperation(String action){
		// Until a CCM role is found, actualRole holds no actions, so every action is refused.
		return (actualRole.check(action));
	}

	/**
	 * Method to get the oid of a principal
	 * Locate Administrator object based on
	 * supplied name parameter.
	 * Name can be:
	 *  longname, shortname
	 *  longname#interregion, shortname#interregion
	 *  display_name, displayname
	 *  display_name_interregion, displayname_interregion
	 *  logon_name, logoname
	 *  logon_name_interregion, logonname_interregion
	 *  logon_name@domain (NT only)
	 * @param name
	 * @return The administrator object
	 * 
	 */
	static public org.omg.CORBA.Object getPrincipal (String name) {
		org.omg.CORBA.Object obj=null;
		String iregion="";
		Dir dir=Dir.getDir();

		// get administrator objects
		ObjectInfoListHolder objs = new ObjectInfoListHolder ();
		IteratorHolder iter = new IteratorHolder ();
		ObjectInfo[] a1=null;
		ObjectInfo a2=null;
		org.omg.CORBA.Object principal=null;
		Hashtable adminTable = new Hashtable();
		
		try {
			((_ResourceStub)dir).get_all ("Administrator", 100000, objs, iter);
			a1 = objs.value;

			// stash admins into hash table for lookups
			for (int i=0; i<a1.length; i++) {
				a2 = a1[i];
				// Keys are lowercased, and a later administrator with the same name replaces an
				// earlier one.
				adminTable.put (a2.name.toLowerCase(), a2.object);
			}
			if (iter.value!=null){
				ObjectInfoHolder o = new ObjectInfoHolder();

				while (iter.value.next_one(o)) {
					adminTable.put(o.value.name.toLowerCase(), o.value.object);
				}//end while
				// Re-adds the object last left in o; if it is already present, this only
				// overwrites the same key.
				if (o.value!=null) {
					adminTable.put(o.value.name.toLowerCase(), o.value.object);
				}//end if
			}//end if
			iregion = ConnectionHelper.narrow(dir.lookupInstance("InterRegion")).name();
			
		}
		catch (Throwable t) {
			return null;
		}

		// first check the complete name string
		// longname, longname#iregion
		// display_name, display_name_iregion
		// logon_name, logon_name_iregion
		if ((principal=lookupAdmin (name, adminTable, iregion))!=null)
			return principal;

		// check partial string for
		// shortname, shortname#iregion
		int i = name.indexOf ((int)'.');
		// Example: "admin.site" is tried whole first and then as "admin".
		String shortname = name;
		if (i!=-1) {
			shortname = name.substring (0, i);
			if ((principal=lookupAdmin (shortname, adminTable, iregion))!=null)
				return principal;
		}

		// check partial string for
		// logon_name@domain
		String partname = (shortname.indexOf ((int)'@') == -1) ? shortname : shortname.substring (0, (shortname.indexOf ((int)'@')));
		// partname is the part of shortname before '@' (all of it without '@'). If that fails, the text after a backslash
		// in partname is tried, then the text after the first backslash of the full name, then
		// that text cut at its first '.'.
		if ((principal=lookupAdmin (partname, adminTable, iregion))==null) {
			int j = partname.indexOf("\\");
			// Without a backslash, no further form is tried.
			if (j == -1) return null;
			else {
				partname = partname.substring(j+1);
				if ((principal=lookupAdmin (partname, adminTable, iregion))==null) {
					partname = name.substring(name.indexOf((int)'\\')+1);
					if ((principal=lookupAdmin (partname, adminTable, iregion))==null){
						i = partname.indexOf ((int)'.');
						if (i!=-1)
							if ((principal=lookupAdmin (partname.substring(0,i), adminTable, iregion))==null) 
								return null;
					}
				}
			}
		}
		return principal;
	}
	
	/**
	 * Looks up an administrator in the table, first with the interregion suffix and then without it
	 * 
	 * @param name 1: complete principal name. Example: OBJECT_INFO.toLowerCase()+InterRegion 2: Login Name +  InterRegion
	 * @param adminTable database
	 * @param interregion 
	 * @return Object if exist
	 */
	static private org.omg.CORBA.Object lookupAdmin (String name, Hashtable adminTable, String interregion) {
		org.omg.CORBA.Object principal=null;
		Dir dir=Dir.getDir();

		try {
			// Example: name "Root" with interregion "Reg" tries "root#reg" and then "root". Table
			// keys are lowercase, so case in name does not matter.
			principal = (org.omg.CORBA.Object)adminTable.get ((name+"#"+interregion).toLowerCase());
			if (principal!=null)
				return principal;

			principal = (org.omg.CORBA.Object)adminTable.get (name.toLowerCase());
			if (principal!=null)
				return principal;
		}
		catch (Exception e) {
			return null;
		}

		return null;
	}

}
