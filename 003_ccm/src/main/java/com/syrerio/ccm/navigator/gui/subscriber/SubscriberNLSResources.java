/*
 * Supplies the default display texts for the subscriber panels as pairs of a key and a text.
 * ResourceBundle.getBundle finds this class by its name and falls back to it when no bundle for
 * the current locale exists.
 */
package com.syrerio.ccm.navigator.gui.subscriber;

import java.util.ListResourceBundle;

public class SubscriberNLSResources  extends  ListResourceBundle {
	public static final String bin_copyright =
	"\n\nLicensed Materials - Property of IBM \n5724-C06 \n" +
	"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or " +
	"\ndisclosure restricted by GSA ADP Schedule Contract with " +
	"IBM Corporation.\n\n";

       /**
        * ListResourceBundle calls this when it builds its lookup table and then keeps that table,
        * so the array is read once per bundle instance.
        */
       public Object[][] getContents() {
		return contents;
	}

	/**
	 * Keys are what callers pass to getString, such as "Add" and "Subscriber Name". A key absent
	 * here and in every locale bundle makes getString throw MissingResourceException, and a null
	 * key or text in a row makes building the lookup table throw NullPointerException.
	 */
	static final Object[][] contents = {

        //Query library

        {"Query Library", "Query Library"},
        {"QueryDirLibrary", "Directory Query Library"},
        {"There is no result from query!", "Query has no result."},

		{"Get result", "Get result"},


        {"Profile Manager", "Profile manager"},
		{"Selected profile manager list", "Selected profile manager list"},

		{"Endpoint Name", "Endpoint name"},
		{"Interpreter", "Interpreter"},

		{"Gateway", "Gateway"},

        {"TargetList", "List of Target Names"},
        {"TargetFile", "File containing list of targets"},
		{"TargetSQL", "SQL Queries"},
		{"Include", "Include"},
		{"Exclude", "Exclude"},
		{"Add", "Add"},
		{"Remove", "Remove"},
        {"SelectFile", "Select file"},

		{"Subscriber Name", "Subscriber name"},
		{"Principal Message", "Select the subscriber panel from drop-down list"},
		{"Properties", "Properties"},
		{"Noname", "No name"},
		{"Clear", "Clear"},
		{"CSV subscriber list", "CSV subscriber list"},
                {"Selected file", "Selected file"},
		{"Refresh", "Refresh"},
		{"Selected endpoint list", "Selected subscriber list"},
		{"Endpoint", "Subscriber"},
		{"Attributes", "Attributes"},
		{"0142", "1No query libraries available."},
 		{"0143", "1Query library not available in connected TMR: {0}"},
		{"0148", "1No directory query libraries available."},
		{"0149", "1Directory query library not available in connected TMR: {0}"},
		{"0150", "1Unable to get any directory query instance: check if the component is correctly installed."},
		{"0146", "3The resources of a device group are not navigable."}


	};
}
