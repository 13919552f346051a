/*
 * A lazily created singleton that passes leveled log messages on to the shared Log.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.Log;

public class CCMService {

	public static final String bin_copyright =
		"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n" +
		"(C)Copyright Example Vendor Ltd 2000, 2002 All Rights Reserved. \n" +
	 	"US Government Users Restricted Rights - Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";
		
	private static CCMService instance_ = null;
	private static Log logger = null;

	/**
	 * Creates the instance on the first call and reuses it after that; the constructor stores the
	 * Log in the static logger.
	 */
	public static CCMService getInstance()
	{
		if (instance_ == null) instance_ = new CCMService();

		return instance_;
	}

	private CCMService() { logger = Log.getInstance(); }
	
	/**
	 * Synchronized on the singleton, so concurrent callers hand messages to the logger one at a
	 * time; Log.log takes the message before the level.
	 */
	public synchronized void logMessage(int level, String message)
	{
		logger.log(message, level);
		return;
	}
}
