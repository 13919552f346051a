/*
 * Supplies the message and label texts for the data package as a ListResourceBundle. getContents
 * hands back a static table of key/value rows, and the ResourceBundle machinery builds its key
 * lookup from that table the first time a key is requested. DefaultElement loads this bundle by
 * its fully qualified name with the default locale, and callers then fetch texts by key. The keys
 * fall into groups: prefix strings under INFO, WARNING and ERROR; four-digit codes whose texts may
 * carry {n} markers; word keys for progress and status texts; and class names mapped to display
 * names.
 */
package com.syrerio.ccm.data;

import java.util.ListResourceBundle;

/**
 * The NLS resources for the Configuration Manager Data package.
 */
public class DataNLSResources extends ListResourceBundle {		
	/**
	 * A compile-time constant, not a row of the table, so a lookup through the bundle can never
	 * return it.
	 */
	public static final String bin_copyright = "\n\n" +
													  "Licensed Materials - Property of IBM \n" +
													  "5724-C06 \n" +
													  "(C)Copyright IBM Corporation 2000, 2002" +
													  " All Rights Reserved. \n" +
													  "US Government Users Restricted Rights - " +
													  "Use, duplication or \n" +
													  "disclosure restricted by GSA ADP Schedule " +
													  "Contract with IBM Corporation.\n\n";									  


    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle reads it when it
     * first builds its lookup and answers later requests from that lookup.
     */
    public Object[][] getContents()
	{
		return contents;
	}
	
	/**
	 * Each row is {key, value}, and lookup goes by key, so row order does not matter ("0107" sits
	 * before "0105" and "9107" sits among the 01xx codes). Keys must stay unique, because two rows
	 * with one key leave only one of them reachable. Every value is a String, which getString
	 * needs; any other type there makes getString throw a ClassCastException. Each four-digit
	 * entry's text begins with a single digit character that is part of the stored string.
	 * getString returns {0}…{3} markers unchanged, so a caller must substitute arguments itself,
	 * for example the four values "0050" expects.
	 */
	static final Object[][] contents = 
	{
		{"INFO", "[I] "},
		{"WARNING", "[W] "},
		{"ERROR", "[E] "},
		{"0050", "2Element name : {0}   Target name : {1}\nThe current state {2} and desired state {3} are not allowed"},
		{"0051", "3The current configuration does not require any action to be performed."},
		{"0052", "1Targets in the following list are not valid: \n {0}"},
		{"0053", "1Configuration Elements in the following list are not valid: \n {0}"},
		{"0056", "1The supplied encoding {0} is not supported."},
		{"0057", "1The xml file contains an invalid tag {0}"},
		{"0060", "1Error occurred while trying to obtain Inventory rim name: a rim object named {0} does not exist."},
		{"0061", "1Error occurred while trying to obtain Inventory rim name: check for a valid entry inside the swdis.ini file."},	
		{"0062", "1Unable to obtain Inventory rim name."},	
		{"0063", "1A generic error occurred while trying to obtain Inventory rim name."},	
		{"0070", "2Activity Planner may not be correctly installed"},
		{"0071", "1Exception during submission to Activity Planner"},
		{"0072", "1The plan is invalid."},
		{"0073", "3Synchronization action submitted to APM. Synchronization ID is {0}"},
		{"0074", "3Import action submitted to APM."},
		{"0075", "1Failure opening iom channel"},
		{"0080", "3Web targets successfully registered."},
		{"0081", "1An error occurred while registering information in database."},
		{"0082", "1The performed operation returned an invalid Plan ID."},
		{"0083", "2No Persistence Information found in xml configuration file.\nDefaulting to JRIM using 'ccm' RIM."},	
		{"0084", "2No URL information found inside xml configuration file."},	
		{"0085", "2No Reporting Policy Information found in xml configuration file."},	
		{"0086", "1Connection to database not correctly initialized."},
		{"0087", "1A failure was detected while opening a connection on RIM {0}: session will be closed."},
		{"0088", "1The upper limit on the number of allowed RIM sessions has been reached. No other connection to RIM {0} can be established."},
		{"0089", "1A failure was detected while resetting the current connection to database."},
		{"0090", "1A failure was detected while trying to retrieve information from database.\nThe table structure may be corrupted."},
		{"0091", "1A failure was detected while trying to save a new reference model into the database."},
		{"0092", "1A failure was detected while trying to remove a reference model from the database."},
		{"0093", "1A failure was detected while trying to update reference model information."},
		{"0094", "1A failure was detected while trying to save a new subscriber into the database."},
		{"0095", "1A failure was detected while trying to remove a subscriber from the database."},
		{"0096", "1A failure was detected while trying to update subscriber information."},
		{"0097", "1A failure was detected while trying to save a new element into the database."},
		{"0098", "1A failure was detected while trying to remove an element from the database."},
		{"0099", "1A failure was detected while trying to update element information."},
		{"0100", "1A failure was detected while trying to save a new dependency into the database."},
		{"0101", "1A failure was detected while trying to remove a dependency from the database."},
		{"0102", "1A failure was detected while trying to update dependency information."},
		{"0103", "1A failure was detected while trying to save the current model configuration: previous changes were detected."},
		{"0104", "1A failure was detected while trying to register the {0} plugin into the database."},
		{"0107", "1A failure was detected while trying to remove the {0} plugin from the database.\nThere are reference model components related to this plugin."},
		{"0105", "1A failure was detected while trying to register the {0} component into the database."},
		{"9107", "1The supplied plug-in name {0} has no matching entry in the plugin xml description file."},
		{"0110", "3Saving Reference Model {0} into the database."},
		{"0111", "3Save operation successfully completed."},
		{"9100", "1A generic error occurred: persistence not enabled."},
		{"9101", "1CSV Subscriber processing: file {0} does not exist."},
        {"9108", "1Unable to resolve targets"},
        {"0171", "2The specified reference model is not available in the database"},
        {"0172", "2The specified subscriber is not available in the TME environment."},
		{"0059", "2The following discovered elements are not available in the TME environment:\n{0}No action will be generated for these elements."},
        {"LoadLocalInfo", "Loading local plugin information..."},
        {"ContactServer", "Contacting the server for plugin information..."},
        {"NoWritePerm", "An update is requested but you do not have write permission."},
        {"DownloadFiles", "An update is requested. Downloading the new files..."},
        {"UpdateCfgFile", "Updating local plugin information..."},
        {"PlugCheckDisabled", "Trying to start the GUI with local plugin info..."},
        {"Separator", "\n**********************************************\n"},
        {"com.syrerio.ccm.data.CSVSubscriber", "CSV Subscriber"},
        {"com.syrerio.ccm.data.ProfileManagerSubscriber", "Profile manager subscriber"},
        {"com.syrerio.ccm.data.StaticSubscriber", "Static subscriber"},
        {"com.syrerio.ccm.data.INVSubscriber", "Inventory subscriber"},
        {"com.syrerio.ccm.data.QueryLibrarySubscriber", "Query library subscriber"},
        {"com.syrerio.ccm.data.QueryDirectoryLibrarySubscriber", "Directory query library subscriber"},
        {"com.syrerio.ccm.data.WebSubscriber", "Web subscriber"},
        {"SUCCESSFUL", "Successful"},
        {"FAILED", "Failed"},
        {"INITIAL_STATUS", "Submitted"},
        {"IMPORTED", "Imported"}
	};	
}
