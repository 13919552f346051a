package com.syrerio.ccm.plugin.sd.data;

import com.syrerio.ccm.data.IStatus;
import com.syrerio.ccm.data.StatusFactory;

import java.util.Hashtable;

/**
 * A little factory class to create status handlers of the appropriate type for
 * the target environment. 
 * @see com.syrerio.ccm.data.StatusFactory
 */
public class SwdWebStatusFactory implements StatusFactory
{
    public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    /**
     * Creates the appropriate status handler for a given target.  
     *
     * @param config an Object
     * @return an instance of some IStatus implementor, or null if config is not a Hashtable.
     */
    public IStatus makeStatusHandler(Object config)
    {
        IStatus swdStatus;

        // Any non-Hashtable config, including null, gives null and no handler.
        if (config instanceof Hashtable == false){
            return null;
        }
        else {
            // A new handler per call, so target and filter settings are never shared between
            // callers.
            swdStatus = new SerializedSwdWebStatus((Hashtable)config);
        }
        return swdStatus;
    }
    
}
