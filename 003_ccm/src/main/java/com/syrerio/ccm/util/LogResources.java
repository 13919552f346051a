/*
 * Supplies the one-letter severity tags that Log loads by this class's full name and looks up
 * under INFO, WARNING and ERROR when it builds each message number.
 */
package com.syrerio.ccm.util;

import java.util.ListResourceBundle;

/**
 *  This object contains the severity level for the log file.
 */  
public class LogResources extends ListResourceBundle
{
	public static final String bin_copyright =
		"\n" + "\n" + 
		"Licensed Materials - Property of Sample Vendor \n5724-C06 \n" +
		"(C)Copyright Sample Vendor Ltd 2000, 2002 All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd." +
		"\n" + "\n";

	public Object[][] getContents(){ return contents; }

	/**
	 * Log asks for these exact keys, and ResourceBundle.getString throws MissingResourceException
	 * for a key that is absent.
	 */
	static final Object[][] contents = 
   	{
        { "INFO",   new String("I")}, 
        { "WARNING",new String("W")},
        { "ERROR",  new String("E")} 
    };
 
    /**
   	Constructor
  	*/
  	public LogResources()
  	{
  	}

}
