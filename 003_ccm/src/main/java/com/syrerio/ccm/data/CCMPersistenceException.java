/*
 * Checked exception for persistence failures, so callers must catch or declare it; it can be built
 * with or without a description.
 */
package com.syrerio.ccm.data;

/**
 * Persistence Exception
 */

public class CCMPersistenceException extends Exception 
{
	/**
    * Main constructor 
    * @param text The exception description
    */
	public CCMPersistenceException(String text)
	{
		super(text);
    }
    
    /**
     * Without a message, getMessage returns null.
     */
    public CCMPersistenceException()
  	{
    	super();
    }

	/**
	 * The copyright notice.
	 */
	public static final String bin_copyright =
	"\n\nLicensed Materials - Property of Example Vendor Ltd \n5724-C06 \n(C)Copyright Example Vendor Ltd 2000, 2002 All Rights Reserved. " +
	"\nUS Government Users Restricted Rights - Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

}
