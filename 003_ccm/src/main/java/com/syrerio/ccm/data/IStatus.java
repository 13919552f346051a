/*
 * Declares the status-table contract. Filter and relation tables are set and read as Hashtables,
 * sync filters are read separately, and further calls cache element info and report the current
 * status, the configuration for a given source and the default final state.
 */
package com.syrerio.ccm.data;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This is the interface to be implemented by StatusTable
 */
public interface IStatus
{
	public static final String bin_copyright = "\n\nLicensed Materials - Property of Northwind Systems \n5724-C06 \n(C)Copyright Northwind Systems 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

// usefull defines for StatusTable
	public static final String NAME = "name";
	public static final String VERSION = "version";
	public static final String TARGET = "target";
	public static final String TYPE = "type";

	public void setFilter(Hashtable filter);

	public Hashtable getFilter();

	public Hashtable getSyncFilters();

	public void setRelations(Hashtable relations);

	public Hashtable getRelations();

	public void cacheElementInfo();

	public String getCurrentStatus();

	public Vector getCurrentConfiguration(String dataFrom);

	public String getDefaultFinalState();
}
