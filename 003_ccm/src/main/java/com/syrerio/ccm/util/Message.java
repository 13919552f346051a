package com.syrerio.ccm.util;

/**
 * Composes message numbers from message keys.
 */
public abstract class Message 
{
    public static final String bin_copyright =
        "\n" + "\n" + 
        "Licensed Materials - Property of Sample Vendor \n5724-C06 \n" +
        "(C)Copyright Sample Vendor Ltd 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd." +
        "\n" + "\n";

    public static final String INFO  ="INFO";
    public static final String WARNING ="WARNING";
    public static final String ERROR     ="ERROR";

	/**
	 * Prefix for transforming the message key into a message number.
	 */
	public static final String PRFX = "CCO";

	/**
	 * Postfix for transforming the message key into a message number.
	 */
	public static final String POST = " ";

	/**
	 * Return code for success.
	 */
	public static final short RCSUCCESS = 0;

    /**
	 * convert the message key to the message id by adding the prefix of the product
	 * and appending the severity and the suffix.
	 * @return The message id.
	 */
	public static String compose(String messageKey,String sev)
	{
		// E.g. key "0035" with severity "E" gives "CCO0035E ", including the trailing space from
		// POST.
		return (PRFX+messageKey+sev+POST);
	}

	public static short rc(String messageKey)
	{
		// Parsed and printed before the "0035" check, so a non-numeric key throws
		// NumberFormatException even here.
		System.out.println(Short.parseShort(messageKey));

		// "0035" maps to success 0; any other key returns its numeric value, e.g. "0042" gives 42.
		if(messageKey.equals("0035"))
           	return RCSUCCESS;

		return Short.parseShort(messageKey);
	}
}
