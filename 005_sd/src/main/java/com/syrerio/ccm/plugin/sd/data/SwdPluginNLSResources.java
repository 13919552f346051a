/*
 * Supplies English texts as a ListResourceBundle. Message keys from SwdMessage map to patterns
 * with numbered placeholders. Further keys give the separator line and a display name for each
 * class, looked up by fully qualified class name. SWDPreReq loads the bundle once by its base name
 * with the default locale and uses it for failure messages, the separator and getDescription.
 */
package com.syrerio.ccm.plugin.sd.data;

import java.util.ListResourceBundle;

public class SwdPluginNLSResources extends ListResourceBundle 
{
    public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	/**
	 * Returns the shared static table that the bundle machinery reads its key/value pairs from.
	 */
	public Object[][] getContents() 
    {
        return contents;
    }    
    
    /**
     * Each row is a key and its text. Class-name keys must equal getClass().getName() for
     * getDescription to find them. The PrereqDependency text uses placeholders {0} to {6},
     * matching the seven arguments SWDPreReq builds. The "Separator" row is read at instance
     * creation, so removing it breaks SWDPreReq construction.
     */
    static final Object[][] contents =  {
                                        {SwdMessage.ExreqDependency,"2The ex-requisite dependency {0} associated with element {1} is already installed on target {2} with current state: {3}"},
                                        {SwdMessage.PrereqDependency,"2The pre-requisite dependency {0} associated with element {1} is not in the required state {2} on target {3}\n current {4} state on target {5} is {6}"},
                                        {SwdMessage.MissingSoftwarePackage,"1Software package {0} does not exist."},
                                        {SwdMessage.MissingTarget,"1The requested operation on software package {0} cannot be performed because\n the target {1} does not exist"},
                                        {SwdMessage.BasePackagePrereq, "2The base package {0} associated with element {1} is not correctly installed on target {2}."},
                                        {SwdMessage.ErrorCheckInventoryFailure, "1Error occurred while checking package {0} : Inventory is not installed"},
                                        {SwdMessage.ErrorCheckGeneralFailure, "1Error occurred while checking package {0} : General failure while accessing Inventory database."},
                                        {SwdMessage.ErrorCheckInternalFailure, "1Error occurred while checking package {0} on target {1}: Internal error; bad input parameters."},
                                        {SwdMessage.ErrorCheckGenericFailure, "1Error occurred while checking package {0} on target {1}"},
                                        {SwdMessage.ErrorCheckTargetNotScanned, "1Entry not found for target {0} in Inventory database: target not scanned."},
                                        { "CheckOnTarget", "\nTarget:\t{0}\n" },
                                        { "Separator","\n**********************************************\n" },
                                        { "com.syrerio.ccm.plugin.sd.data.SWDElement","Software Distribution element" },
                                        { "com.syrerio.ccm.plugin.sd.data.SWDExReq","Software Distribution Ex-requisite" },
                                        { "com.syrerio.ccm.plugin.sd.data.SWDPreReq","Software Distribution Pre-requisite" },
                                        { "com.syrerio.ccm.plugin.sd.data.SWDCoReq","Software Distribution Co-requisite" },
                                        { "com.syrerio.ccm.plugin.sd.data.SWDBasePackPreReq","Software Distribution Base package" }
                                    };
}
