package com.syrerio.ccm.data;

import com.syrerio.framework.SysAdmin.PolicyDrivenBase;
import com.syrerio.framework.TMF_CCMS.ProfileManager;
import com.syrerio.framework.TMF_CCMS.ProfileManagerHelper;
import com.syrerio.framework.TMF_CCMS.Subscribee;
import com.syrerio.framework.TMF_CCMS.ssubscriber;
import com.syrerio.framework.TMF_TNR.BaseHelper;
import com.syrerio.framework.TMF_TNR.ResourcePackage.ExAmbiguousReference;
import com.syrerio.framework.tas.Dir;

import java.util.ArrayList;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class contains utility methods for ProfileManager.
 */
public class CCMProfileManager
{
    /**
     * Copyright for the binary/executable image
     **/
    public static final String bin_copyright =
        "\n\nLicensed Materials - Property of ExampleSoft \n5724-C06 \n" + "(C)Copyright ExampleSoft 2000, 2002 All Rights Reserved. \n" + "US Government Users Restricted Rights - Use, duplication or \n" + "disclosure restricted by GSA ADP Schedule Contract with ExampleSoft.\n\n";


    /**
     * A shared static instance of the dynamic resource bundle.
     **/
    private static ResourceBundle targetResources = null;


    static {
        // Loaded once per class. If loading fails, only a console message is printed and
        // targetResources stays null.
        try {
            targetResources =
                (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
        } catch (Exception e) {
            System.out.println("ProfileManagerSubscriber: " + "Resources could not be loaded. " + e);
        }
    }


    public CCMProfileManager()
    {
    }

    /**
     * Returns a list of the names of the subscribers for the specified profile manager.
     *
     * @param pmName the name of the profile manager
     * @return A List object containing the names of the subscribers for the specified profile manager
     * object.
     */
    public List getSubscribersByPM(String pmName)
    {
        List subscribers = new ArrayList();
        
        try
        {
            Dir dir = null;

            try {
                dir = Dir.getDir();
            } catch (org.omg.CORBA.SystemException cSEx) {
                System.err.println(cSEx);
                cSEx.printStackTrace();
            } catch (Exception ex) {
                // Should not get any other exceptions...
                ex.printStackTrace();
                System.err.println(ex);
            }
            // Delegates to the ProfileManager overload, which walks nested profile managers. Any
            // exception caught below leaves the list empty, not null.
            subscribers.addAll(getSubscribersByPM(ProfileManagerHelper.narrow(dir.lookupInstance("ProfileManager", pmName))));
            
        }
        catch (ExAmbiguousReference e)
        {
            System.out.println("ExAmbiguousReference: " + e.getMessage());
        } catch (com.syrerio.framework.SysAdminException.ExException e) {
            System.err.println(e.bind());
            e.printStackTrace();
        } catch (org.omg.CORBA.SystemException cSEx) {
            System.err.println(cSEx);
            cSEx.printStackTrace();
        } catch (Exception ex) {
            // Should not get any other exceptions...
            ex.printStackTrace();
            System.err.println(ex);
        }
        // Never null. The list is empty when the lookup fails or there are no endpoint
        // subscribers.
        return subscribers;
    }

    /**
     * Returns a list of the names of the subscribers for the specified profile manager.
     *
     * @param pmObj the profile manager
     * @return A List object containing the names of the subscribers for the specified profile manager
     * object.
     */
    public List getSubscribersByPM(ProfileManager pmObj)
    {
        List subscribers = new ArrayList();
        
        try
        {
            // A pmObj that is not a Subscribee ends up in the generic catch, and an empty list is
            // returned.
            Subscribee ss = (Subscribee)pmObj;
            ssubscriber subscribers_out[] = ss.subscribers();
            for (int i = 0; i < subscribers_out.length; i++)
            {
                ssubscriber subscriber_in = subscribers_out[i];

                PolicyDrivenBase pdOBase = null;
                String label = null;
                // A subscriber whose label cannot be read is skipped, and the loop continues with
                // the rest.
                try {
                    pdOBase = (PolicyDrivenBase)BaseHelper.narrow(subscriber_in.object.pres_obj);
                    label = pdOBase.label();
                } catch (Throwable t) {
                    System.out.println("ex " + t);
                    continue;
                }

                // Only subscribers with the endpoint flag and the label "Endpoint" are collected,
                // by their object label. Any other subscriber labelled "ProfileManager" is
                // expanded recursively.
                if (subscriber_in.endpoint && label.equals("Endpoint"))
                {
                    // This is an Endpoint and not another Profile Manager
                    try {
                        subscribers.add(subscriber_in.object.obj.label);
                    } catch (Throwable t) {
                        System.out.println("ex " + t);
                        continue;
                    }
                }
                else if (label.equals("ProfileManager"))
                {
                    // This is another Profile Manager and we need to go down further.
                    subscribers.addAll(getSubscribersByPM(ProfileManagerHelper.narrow(subscriber_in.object.obj.objref)));
                }
            }
        } catch (org.omg.CORBA.SystemException cSEx) {
            System.err.println(cSEx);
            cSEx.printStackTrace();
        } catch (Exception ex) {
            // Should not get any other exceptions...
            ex.printStackTrace();
            System.err.println(ex);
        }

        // If an exception stops the loop partway, the names collected so far are still returned.
        return subscribers;
    }

}
