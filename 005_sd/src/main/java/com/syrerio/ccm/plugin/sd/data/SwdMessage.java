/*
 * Holds the keys used to fetch message patterns from SwdPluginNLSResources; callers pass a key
 * with an argument array to Log.getMessage.
 */
package com.syrerio.ccm.plugin.sd.data;

import com.syrerio.ccm.util.Message;

/** 
 *  Message keys of the externalized messages.
 */
public class SwdMessage extends Message
{
    public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    
    public static final String ExreqDependency = "0301";
    /**
     * Used by SWDPreReq with seven arguments, one for each placeholder in its pattern.
     */
    public static final String PrereqDependency = "0302";
    public static final String CheckOnTarget = "0303";
    public static final String ErrorCheckInventoryFailure = "0304";
    public static final String ErrorCheckGeneralFailure = "0305";
    public static final String ErrorCheckInternalFailure = "0306";
    public static final String ErrorCheckGenericFailure = "0307";
    public static final String ErrorCheckTargetNotScanned = "0308";
    public static final String BasePackagePrereq = "0309";
    
    /**
     * The same keys appear as row keys in the bundle's contents table, so changing a value here
     * requires changing the row there too.
     */
    public static final String MissingSoftwarePackage = "9309";
    public static final String MissingTarget = "9310";
    

}
