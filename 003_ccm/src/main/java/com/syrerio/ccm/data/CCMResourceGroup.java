/*
 * Resolves lists of target labels from the management framework's CORBA objects.
 * getSubscribersByRG collects the member labels of resource groups of a given type, and descends
 * through profile managers and their subscribers when a lookup fails with ExException.
 * resolveQueryOnTRM builds a temporary resource group driven by a dynamic subscription query,
 * reads its members and releases the group again. It relies on getDefaultPolicyRegion to pick the
 * first policy region whose instance managers include ResourceGroup. Members are read in pages of
 * 500, passing a cookie back until it comes back null.
 */
package com.syrerio.ccm.data;

import com.syrerio.framework.SysAdminException.ExException;
import com.syrerio.framework.SysAdminTypes.ObjectLabel;
import com.syrerio.framework.TMF_CCMS.ProfileManagerHelper;
import com.syrerio.framework.TMF_CCMS.Subscribee;
import com.syrerio.framework.TMF_CCMS.ssubscriber;
import com.syrerio.framework.TMF_SysAdmin.PolicyRegion;
import com.syrerio.framework.TMF_SysAdmin.PolicyRegionHelper;
import com.syrerio.framework.TMF_TNR.IteratorHolder;
import com.syrerio.framework.TMF_TNR.ObjectInfo;
import com.syrerio.framework.TMF_TNR.ObjectInfoListHolder;
import com.syrerio.framework.TMF_TNR._ResourceStub;
import com.syrerio.framework.runtime.Orb;
import com.syrerio.framework.tas.Dir;
import com.syrerio.trm.TMF_Resource.ResourceGroup;
import com.syrerio.trm.TMF_Resource.ResourceGroupHelper;
import com.syrerio.trm.TMF_Resource.ResourceManager;
import com.syrerio.trm.TMF_Resource.ResourceManagerHelper;
import com.syrerio.trm.TMF_Resource.generic_query_t;
import com.syrerio.trm.TMF_Resource.resource_list_tHolder;
import com.syrerio.trm.TMF_Resource.resource_t;

import java.util.ArrayList;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

public class CCMResourceGroup 
{
	public static final String bin_copyright =
        "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n" +
        "(C)Copyright Example Vendor Ltd 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

    private static ResourceBundle targetResources = null;
    
    static
    {
        try
        {
            targetResources =
                (ListResourceBundle)ResourceBundle.getBundle(
                        "com.syrerio.ccm.configuration.NLSResources",
                        Locale.getDefault());
        }
        catch(Exception e)
        {
            //On init error the bundle doesn't get saved and we get a NullPtrException when trying to
			//subsequently logged messages.
			System.out.println("ProfileManagerSubscriber: Resources could not be loaded. " + e);   
        }
	}
    

	/**
	 * Returns the member labels of the named resource group if its type equals criterio, and an
	 * empty list when the type differs. When any call in the try block throws ExException, the
	 * name is looked up as a profile manager instead. The method then recurses into each
	 * subscriber's label and concatenates the results, so a label reached through several
	 * subscribers appears once per path. Other errors are printed and whatever was collected so
	 * far is returned.
	 */
	public List getSubscribersByRG(String profilemanager, String criterio ){		
		List subscribers = new ArrayList();
		Dir dir = null;
		Subscribee manager = null;
		
		try {
			Orb orb=(Orb)Orb.init();
			dir = Dir.getDir();		

			org.omg.CORBA.Object p = dir.lookupInstance("ResourceGroup", profilemanager);
			
			ResourceGroup ri = (ResourceGroup) ResourceGroupHelper.narrow(p);

			System.out.println(ri.type());
			
			if (ri.type().equals(criterio)){
				// this is a resource group of the kind I want...					
				// update members's info
				ri.updateMembers();
				
				// The cookie starts empty and is passed back on each call to fetch the next page
				// of at most 500 members; the loop ends when the call leaves it null.
				StringHolder cookie = new StringHolder();
				resource_list_tHolder members = new resource_list_tHolder();
				do{										
					ri.getMembers(cookie, 500, members);
					
					for (int count = 0; count < members.value.length; count++)
						subscribers.add(members.value[count].label);
				} 	while (cookie.value!=null);
				return subscribers;
			} 
		}
		catch (ExException e) {
			// not a resource group: collect the members of the profile manager's subscribers
			boolean failed = false;
			// If the profile manager lookup also fails, failed stays true and the method falls
			// through to return the list as it stands.
			try {
				manager = ProfileManagerHelper.narrow(dir.lookupInstance("ProfileManager", profilemanager));
			} catch (Exception e1) {
				failed = true;
			}
			if (!failed){
				ssubscriber[] sub = manager.subscribers();
				for(int count2 = 0; count2 < sub.length; count2++){
					// Each subscriber may itself be a resource group or another profile manager,
					// so the recursion follows nested profile managers to any depth.
					subscribers.addAll( getSubscribersByRG(sub[count2].object.obj.label, criterio) );	
				}
				return subscribers;
			}
		} catch (SystemException exc) {
			System.err.println("getSubscribersByRG: " + exc);
			exc.printStackTrace();
		} catch (Exception exc) {
			System.err.println("getSubscribersByRG: " + exc);
			exc.printStackTrace();
		} catch (Throwable exc) {
			System.err.println("getSubscribersByRG: " + exc);
			exc.printStackTrace();
		}
		return subscribers;
	}


  /**
   * Returns the labels matched by query in a temporary resource group of queryType, in the order
   * the member pages arrive. Framework, CORBA and other errors are rethrown as a plain Exception
   * whose message is prefixed with the error kind.
   */
  public String[] resolveQueryOnTRM (String query, String queryType) throws Exception {
  	  Vector queryVector = new Vector();
  	  try {
	  	  Orb orb=(Orb)Orb.init();
	  	  Dir dir = Dir.getDir();
	  	  org.omg.CORBA.Object res_manager = dir.lookupInstance("ResourceManager"); 
	  	  ResourceManager rm = (ResourceManager) ResourceManagerHelper.narrow(res_manager);
	  	  ObjectInfoListHolder all_targets = new ObjectInfoListHolder();
	  	  IteratorHolder all = new IteratorHolder();
	  	  // The temporary group is reserved in the default policy region, so the absence of a
	  	  // ResourceGroup-capable region throws here before any query runs.
	  	  ResourceGroup rg = rm.reserveTemporaryResourceGroup(getDefaultPolicyRegion(), queryType);
	  	  try {
	  	  rg.dynamic_subscription(true);
	  	  // Only the text before the first ':' is used as the query name, so "Servers:extra"
	  	  // becomes "Servers"; a query without ':' is used whole.
	  	  int indx = query.indexOf(':');
	  	  if (indx!=-1) {
	  	  	// keep only the part before the first ':'
	  	  	query = query.substring(0,indx);
	  	  }
	  	  String q;
	  	  // User queries are looked up in the QueryDirectory library; every other type uses
	  	  // TMF_Query.
	  	  if (queryType.equals("User")==true)
	  	  	q = "QueryDirectory";
	  	  else
	  	  	q = "TMF_Query";
		  rg.dynamic_subscription_query(new generic_query_t(query, q));
		  rg.dynamic_subscription_query_status(true);
		  
		  StringHolder cookie = new StringHolder();
		  resource_list_tHolder members = new resource_list_tHolder();
		  do{										
				rg.getMembers(cookie, 500, members);					
				for (int count = 0; count < members.value.length; count++){
					String label = members.value[count].label;
					queryVector.addElement(label);
				}
		  } 	while (cookie.value!=null);		 

	  	  } catch (Exception e) {
	  	  	// On failure the temporary group is released before the exception is rethrown. A
	  	  	// failing release is only printed, so the original exception is the one that
	  	  	// propagates.
	  	  	try {
	  	  		rm.releaseTemporaryResourceGroup(rg);
	  	  	} catch (Exception e2) {
	  	  		System.err.println(e2);
	  	  	}
	  	  	throw e;
	  	  }
		  // On success the group is released only after all of its members have been copied into
		  // queryVector.
		  rm.releaseTemporaryResourceGroup(rg);
		  
  	  } catch (ExException e) {			
			e.printStackTrace();
			System.out.println(e);
			// ExException and SystemException are caught ahead of the general handler so that each
			// gets its own message prefix.
			throw new Exception("Framework Exception: "+e.getMessage());
	  } catch (SystemException e) {
			e.printStackTrace();
			System.out.println(e);
			throw new Exception("CORBA Exception: "+e.getMessage());
	  } catch (Exception e) {
			e.printStackTrace();
			System.err.println(e);
			throw new Exception("Exception: "+e.getMessage());
	  }
	  
	  String[] queryList = new String[queryVector.size()];
	  queryVector.copyInto(queryList);
  
	  return queryList;
  }
  
  /*****************************************************************************
   * Name: getDefaultPolicyRegion
   * Description: Returns the first Policy Region that manages ResourceGroup
   *
   * Input: NONE
   *
   * Output: NONE
   *
   * Return: PolicyRegion
   * 
   *****************************************************************************/
   private PolicyRegion getDefaultPolicyRegion()
    throws Exception
    {
        // rc stays null until a match is found; the method returns from inside the loops on the
        // first region whose managers include ResourceGroup.
        PolicyRegion rc = null;

        ObjectInfoListHolder policy_region_list_holder =
            new ObjectInfoListHolder();

        IteratorHolder policy_region_iterator_holder =
            new IteratorHolder();

        //
        // Get all the policy region objects
        //
        _ResourceStub dir = Dir.getDir();
        try
        {
            // The first call returns up to 10000 policy regions in the list holder and sets the
            // iterator holder; a null iterator is taken to mean no further batches.
            dir.get_all( "PolicyRegion",
                         10000,
                         policy_region_list_holder,
                         policy_region_iterator_holder );

            ObjectInfo[] info = policy_region_list_holder.value;
            int len = policy_region_list_holder.value.length;

            for( int x = 0; x < len; x ++ )
            {
				// A region that cannot be narrowed or queried is printed and skipped, so one bad
				// region does not stop the search.
				try
                {
                    PolicyRegion temp =
                        PolicyRegionHelper.narrow( info[ x ].object );
                    ObjectLabel[] managers =
                        ((PolicyRegion)temp).get_instance_manager_list( true,
                                                                        true );
                    int L = managers.length;
                    for( int i = 0; i < L; i++ )
                    	if (managers[ i ].label.equals("ResourceGroup")){
                    		rc = temp;
                    		return rc;
                    	}
                }
                catch( Throwable t )
                {                	
                    System.out.println (t);
                }
            }

            //
            // Check for more policy regions
            //
            boolean there_is_more = policy_region_iterator_holder.value != null;

            //
            // walk the remaining batches
            //
            while ( there_is_more==true )
            {
                // next_n refills the same list holder with up to 500 more regions and returns
                // whether more remain; the batch it just returned is still checked even when it
                // returns false.
                there_is_more = policy_region_iterator_holder.value.next_n(
                    500,
                    policy_region_list_holder );

                //
                // check each policy region of the batch
                //
                for(int y=0; y < policy_region_list_holder.value.length;y++) {
                    try {
                        PolicyRegion temp = PolicyRegionHelper.narrow( 
                            policy_region_list_holder.value[y].object );
                        
                        ObjectLabel[] managers =
                            ((PolicyRegion)temp).get_instance_manager_list( true,
                                                                        true );
						int L = managers.length;
						for( int i = 0; i < L; i++ )
							if (managers[ i ].label.equals("ResourceGroup")){
								rc = temp;
								return rc;
							}
                    } catch(Exception t) {
                        System.out.println (t);
                    }
                }
            }
        }
        catch( Throwable t )
        {
            // An error from get_all or the iterator is printed and ends the search, so the
            // exception below follows unless a match was already returned.
            System.out.println (t);
        }

        if ( rc == null )
        {
            // Callers get either a region that has a ResourceGroup manager or this exception,
            // never null.
            throw( new Exception ( "No good policy region available" ) );
        }
        return (rc);
    }  
  
}
