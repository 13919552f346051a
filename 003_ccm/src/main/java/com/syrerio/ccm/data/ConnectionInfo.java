/*
 * Holds database connection settings in static fields, so every instance reads and writes a single
 * shared set of values. The two members named ConnectionInfo have a void return type, which makes
 * them ordinary methods rather than constructors. Only the default constructor exists, and the
 * six-argument method must be called on an instance to set every field at once.
 */
package com.syrerio.ccm.data;

public final class ConnectionInfo { 

	public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n" + //$NON-NLS-1$ 
	"5724-C06 \n" + //$NON-NLS-1$
	"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n"  + //$NON-NLS-1$	
	"US Government Users Restricted Rights - Use, duplication or \n" + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n"; //$NON-NLS-1$

	public static String driver = null;

	public static String url = null;

	public static String user = null;

	public static String password = null;

	public static boolean mode = false;

	public static String customData = null;

	
	public void ConnectionInfo( ) {
	
	}	

	/**
	 * Overwrites all six shared fields, including with any nulls passed in.
	 */
	public void ConnectionInfo (String driver,
			String url,
			String user,
			String password,
			boolean mode,
			String customData) { 
		ConnectionInfo.driver = driver;
		ConnectionInfo.url = url;
		ConnectionInfo.user = user;
		ConnectionInfo.password = password;
		ConnectionInfo.mode = mode;
		ConnectionInfo.customData = customData;
	}

	public String getConnectionDriver() {
		return driver;
	}

	public String getConnectionUrl() {
		return url;
	}

	public String getConnectionUser() {
		return user;
	}

	public String getConnectionPassword() {
		return password;
	}

	public boolean getConnectionMode() {
		return mode;
	}

	public String getCustom() {
		return customData;
	}

	public void setConnectionDriver(String driver) {
		// Like each setter here, this changes the value that every instance sees.
		ConnectionInfo.driver = driver;
	}

	public void setConnectionUrl(String url) {
		ConnectionInfo.url = url;
	}

	public void setConnectionUser(String user) {
		ConnectionInfo.user = user;
	}

	public void setConnectionPassword(String password) {
		ConnectionInfo.password = password;
	}

	public void setConnectionMode(boolean mode) {
		ConnectionInfo.mode = mode;
	}

	public void setCustom(String customData) {
		ConnectionInfo.customData = customData;
	}
}
