/*
 * Declares no methods beyond a constant, so implementing it, as FilterSubscriber does, only marks
 * a type.
 */
package com.syrerio.ccm.data;

/**
 * This is used as a tag interface.
 */

public interface Filter
{
	public static final String bin_copyright = "\n\nLicensed Materials - Property of Northwind Systems \n5724-C06 \n(C)Copyright Northwind Systems 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

}
