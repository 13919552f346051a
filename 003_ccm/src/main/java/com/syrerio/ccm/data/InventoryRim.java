/*
 * Finds the name of an inventory RIM that the directory can look up. It tries, in order, the
 * custom name from the connection info, the name reported by the distinguished SWDManager service,
 * and then four fixed names. A candidate is kept only if a directory lookup of it as "RIM"
 * succeeds, and if every one fails the result is null. A failure outside these per-candidate
 * checks, such as getting the ORB or directory, raises CCMPersistenceException with a localized
 * message.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.Log;
import com.syrerio.framework.tas.Dir;
import com.syrerio.sd.SWDManager.Swdmgr;
import com.syrerio.sd.SWDManager.SwdmgrHelper;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import org.omg.CORBA.StringHolder;

/**
* This class contains the static method to get the Inventory Rim name
*/
public class InventoryRim
{
    public static final String bin_copyright = "\n\nLicensed Materials - Property of Northwind Systems \n5724-C06 \n(C)Copyright Northwind Systems 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

    /**
     * Loaded once in the static block; stays null if the bundle cannot be loaded, and is then
     * passed to Log.getMessage as null.
     */
    private static ResourceBundle nlsResources = null;

    static
    {
        try
        {
            nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.data.DataNLSResources",
            Locale.getDefault());
        }
        catch (Exception e)
        {
            System.out.println("ConfigurationManager: Resources could not be loaded. "+ e);
        }
    }

    InventoryRim()
    {
    }

    public static String getRimName() throws CCMPersistenceException
    {
        String rim = null;
        // Stays empty unless the outer catch runs; a non-empty msg is the only thing that becomes
        // an exception.
        String msg = "";

        try
        {
            TmeUtils.safeGetOrb();

            //-----------------------------------------------------------------------
            // Proviamo a vedere se c'e' qualcosa nel CustomRimName
            //-----------------------------------------------------------------------
            Dir dir = Dir.getDir();
            // A null custom name skips straight to the SWDManager step.
            rim = ConfigurationManager.instance().getConnectionInfo().getCustom();
            if( rim!=null )
            {
                try
                {
                    // The lookup serves as an existence check; its result is discarded, and any
                    // Throwable clears rim so the next source is tried.
                    dir.lookupInstance("RIM", rim);
                }
                catch(Throwable t)
                {
                    System.out.println("Exception: rim "+rim+" does not exist!!");
                    rim=null;
                }
            }

            //-----------------------------------------------------------------------
            // Proviamo a chiedere al logical service SWDManager
            //-----------------------------------------------------------------------
            if (rim==null)
            {
                try
                {
                    Swdmgr swdmngr = SwdmgrHelper.narrow(dir.lookupInstance("distinguished","SWDManager",true));
                    StringHolder rim_name = new StringHolder();
                    swdmngr.get_rim_name(rim_name);
                    rim=rim_name.value;
                    // An empty name counts as no answer. A null value throws NullPointerException
                    // here, which the handler below also treats as no answer.
                    if (rim.length()==0) rim=null;
                    //--- check life
                    if( rim!=null )
                    {
                        try
                        {
                            dir.lookupInstance("RIM", rim);
                        }
                        catch(Throwable t)
                        {
                            System.out.println("Exception: rim "+rim+" does not exist!!");
                            rim=null;
                        }
                    }
                }
                catch (Exception en)
                {
                    System.out.println("Exception getting name from SWDManager: "+en);
                    rim=null;
                }
            }

            if (rim==null)
            {
                // Fixed fallbacks are tried in nesting order, and each lookup failure moves on to
                // the next name. After the fourth fails, rim is null and is returned without an
                // exception.
                rim="inv_query";

                try
                {
                    dir.lookupInstance("RIM", rim);
                }
                catch(Throwable t)
                {
                    rim="invdh_1";

                    try
                    {
                        dir.lookupInstance("RIM", rim);
                    }
                    catch(Throwable t2)
                    {
                        rim="inv_40";

                        try
                        {
                            dir.lookupInstance("RIM", rim);
                        }
                        catch(Throwable t3)
                        {
                            rim="inventory";

                            try
                            {
                                dir.lookupInstance("RIM", rim);
                            }
                            catch(Throwable t4)
                            {
                                rim=null;
                            }
                        }
                    }
                }
            }
        }
        catch(Throwable t)
        {
            System.out.println("getRimName Exception  - Msg:"+t.getMessage()+" Type:"+t.toString());
            // Builds the error text from message key 0063 in the bundle; rim may already hold a
            // name but is not returned.
            msg = Log.getMessage("0063", null, nlsResources);
        }

        // Because the throw comes after the catch, a null rim is returned only when every lookup
        // failed, never when setup itself failed.
        if (!msg.equals(""))
        {
            throw new CCMPersistenceException(msg);
        }
        return rim;
    }
}
