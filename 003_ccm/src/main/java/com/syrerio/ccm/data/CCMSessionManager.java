/*
 * Declares how the persistence layer receives its connection settings and how it hands out and
 * takes back sessions, which are typed only as Object.
 */
package com.syrerio.ccm.data;

public interface CCMSessionManager{

	public static final String bin_copyright =
		"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n" +
		"(C)Copyright Example Vendor Ltd 2000, 2002 All Rights Reserved. \n" +
	 	"US Government Users Restricted Rights - Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";
		
	public void setConnectionInfo(ConnectionInfo info_);
		
	public ConnectionInfo getConnectionInfo();
	
	/**
	 * Both session methods report failures as CCMPersistenceException.
	 */
	public Object getSession() throws CCMPersistenceException;
	
	public void releaseSession(Object connObject_) throws CCMPersistenceException;
}
