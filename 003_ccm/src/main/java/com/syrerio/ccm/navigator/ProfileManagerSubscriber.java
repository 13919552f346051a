package com.syrerio.ccm.navigator;

import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.SysAdmin.PolicyDrivenBase;
import com.syrerio.framework.SysAdminException.ExException;
import com.syrerio.framework.TMF_CCMS.ProfileManager;
import com.syrerio.framework.TMF_CCMS.ProfileManagerHelper;
import com.syrerio.framework.TMF_CCMS.Subscribee;
import com.syrerio.framework.TMF_CCMS.ssubscriber;
import com.syrerio.framework.TMF_Gateway.GatewayHelper;
import com.syrerio.framework.TMF_LCF.EndpointCacheItemListHolder;
import com.syrerio.framework.TMF_LCF.Engine;
import com.syrerio.framework.TMF_LCF.EpMgrHelper;
import com.syrerio.framework.TMF_ManagedNode.Managed_NodeHelper;
import com.syrerio.framework.TMF_TNR.IteratorHolder;
import com.syrerio.framework.TMF_TNR.ObjectInfo;
import com.syrerio.framework.TMF_TNR.ObjectInfoListHolder;
import com.syrerio.framework.TMF_TNR._ResourceStub;
import com.syrerio.framework.tas.Dir;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import org.omg.CORBA.SystemException;

/**
 * Descoberta da estrutura de subscribers dos Profile Managers
 *
 */
public class ProfileManagerSubscriber {

	public static final String bin_copyright = 
	"\n\n"
	+ "Licensed Materials - Property of Example Vendor \n"
	+ "5724-C06 \n"
	+ "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n"
	+ "US Government Users Restricted Rights - Use, duplication or \n"
	+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Referência para o ProfileManager atual
	 */
	private ProfileManager pm = null;
	/**
	 * Lista dos perfis
	 */
	private String[] profiles = null;
	/**
	 * Referência para o serviço de diretório attual
	 */
	private Dir dir = null;
	/**
	 * Referência para o Trace
	 */
	private Trace trace;
	/**
	 * Referência para o objeto genérico
	 */
	private org.omg.CORBA.Object gen_pm = null;
	/**
	 * Raiz da árvore
	 */
	private DefaultMutableTreeNode root = null;

	/**
	 * Construtor
	 */
	public ProfileManagerSubscriber() {
		// If Dir.getDir fails, dir stays null, and each later method then fails inside its own try
		// and returns its default.
		trace = new Trace(this.getClass().getName());
		try {
			dir = Dir.getDir();
		} catch (SystemException e) {
			System.err.println(e);
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(e);
		}
	}
	
    /**
     * Obtem uma lista contendo os Endpoints subscritos ao Profile Manager
     * @param pmLabelName Nome do Profile Manager
     */
    public String[] getSubscribersByPM(String pmLabelName)  {
        ssubscriber[] props = null;
        String[] value = null;
		Vector vtName = new Vector();
		String ssName = null;

		trace.trace(4, "method: getSubscribersByPM");
		trace.trace(4, "profileName = " + pmLabelName);

        try{
            // Returns null when the lookup or subscribers() fails, because value is assigned only
            // after the loop. Returns an empty array when no subscriber is an endpoint.
            gen_pm = dir.lookupInstance("ProfileManager", pmLabelName);
            pm = ProfileManagerHelper.narrow(gen_pm);
            props = ((Subscribee)pm).subscribers();
            int i = 0; 
            for (int j = 0; j < props.length; j++) {
                try {
                    gen_pm = dir.lookupInstance("ManagedNode", props[j].object.obj.label);
                    trace.trace(2, "ManagedNode found = " + props[j].object.obj.label);
					// Managed_NodeHelper.narrow is called only so that it can throw. A subscriber
					// that resolves and narrows as a ManagedNode is skipped. Only a lookup or
					// narrow failure leads to the endpoint check.
					Managed_NodeHelper.narrow(gen_pm);
                } catch (Exception e) {
					// Subscribers that are not Managed Nodes are collected when they are endpoints
					if (props[j].endpoint){
						ssName = props[j].object.obj.label;
						trace.trace(4, "Endpoint found = " + ssName);
						vtName.addElement(ssName);
					}
                }

            }
			value = new String[vtName.size()];
			vtName.copyInto(value);
			// Entries are rewritten in place, so the caller gets "label,interp,gateway", for
			// example "ep1,<interp>,<gw>". If enrichment fails, the entries stay as bare labels.
			searchForEndpointInfo(value);
        }
        catch (ExException ex) {
			trace.trace(2, ex.bind());
        }
        catch (SystemException exc) {
			trace.trace(2, exc.toString());
        }
        catch (Exception exce) {
			trace.trace(2, exce.toString());
		}
        return value;
    }
	/**
	 * Monta a árvore de Profile Managers
	 */	
	public DefaultMutableTreeNode getProfileManagersTree() {
		// This text stays as the root label when getTMR fails.
		String tmr = "TMR";
		trace.trace(4, "method: getProfileManagersTree");

		try {
			tmr = dir.getTMR();   
			trace.trace(4, "tmr = " + tmr);
		} catch(ExException e) {
			trace.trace(2, e.bind());
		}	catch (SystemException se) {
			trace.trace(2, se.toString());
		}	catch (Exception e) {
			trace.trace(2, e.toString());
		}		
		root = new DefaultMutableTreeNode(tmr);
		try {
			ObjectInfoListHolder info = new ObjectInfoListHolder();
			IteratorHolder it = new IteratorHolder();
			((_ResourceStub)dir).get_all("ProfileManager", 1000, info, it);
			ObjectInfo[] infos  = info.value;
			profiles = new String[infos.length];
			for (int i = 0; i < infos.length; i++) {
				// A failed lookup here is logged, and the loop goes on with the remaining
				// profile managers.
				try {
					gen_pm = dir.lookupInstance("ProfileManager", infos[i].name);
				} catch (Exception e) {
					trace.trace(2, e.toString());
				}
				trace.trace(4, "ProfileManager = " + infos[i].name);
				profiles[i] = infos[i].name;
				// Every profile manager becomes a root child, so one that also subscribes to
				// another manager appears both at the top and nested.
				addNodeToProfileManagerTree(root, profiles[i]);
			}
		} catch(ExException e) {
			trace.trace(2, e.bind());
		}	catch (SystemException se) {
			trace.trace(2, se.toString());
		}	catch (Exception e) {
			trace.trace(2, e.toString());
		}		
		return root;
	}

	/**
	 * Dado um node, adiciona o Profile Manager como filho e, recursivamente,
	 * os seus subscribers que não são endpoints.
	 * @param node Node na árvore
	 * @param pmName Nome do Profile Manager
	 */	
	private void addNodeToProfileManagerTree(DefaultMutableTreeNode node, String pmName) {

		trace.trace(4, "method: addNodeToProfileManagerTree");
		try {
			gen_pm = dir.lookupInstance("ProfileManager", pmName);
			pm = ProfileManagerHelper.narrow(gen_pm);
			ssubscriber[] props = ((Subscribee)pm).subscribers();        
			// The node is added only after the lookup and subscribers() succeed, so a manager that
			// cannot be resolved leaves no node.
			DefaultMutableTreeNode nNode = new DefaultMutableTreeNode(pmName);
			node.add(nNode);
			for (int i = 0; i < props.length; i++) {
				if (!props[i].endpoint) {
					addNodeToProfileManagerTree(nNode, props[i].object.obj.label);
				} 
			}
		} catch(ExException e) {
			trace.trace(2, e.bind());
		} catch (SystemException se) {
			trace.trace(2, se.toString());
		} catch (Exception e) {
			trace.trace(2, e.toString());
		}
	}
	
	/**
	 * Procura por um node na tree de Profile Managers
	 * @param pmName Nome do Profile Manager 
	 */
	private DefaultMutableTreeNode searchProfile(String pmName) {
		trace.trace(4, "method: searchProfile");
		boolean find = false;
		DefaultMutableTreeNode fnd = null;
		// root must already be built by getProfileManagersTree. Returns the first match in
		// postorder, or null when nothing matches.
		Enumeration nodes = root.postorderEnumeration();
		while(nodes.hasMoreElements() && !find) {
			DefaultMutableTreeNode dmt = (DefaultMutableTreeNode)nodes.nextElement();
			find = pmName.equals((String)dmt.getUserObject());
			if(find) {
				fnd = dmt;
			}
		}
		return fnd;
	}
	
	/**
	 * Dado uma lista de nomes, acrescenta o interp e o gateway de cada Endpoint
	 * @param endPointsLabel Lista de nomes de Endpoints
	 */
	private void searchForEndpointInfo(String[] endPointsLabel){
		trace.trace(4, "method: searchForEndpointInfo");

		try
		{ 
			
			org.omg.CORBA.Object objRef = null;   
	
			objRef = dir.lookupInstance("EndpointManager");
			Engine epMgr = EpMgrHelper.narrow(objRef);
	
			//Set up a holder for the list of EndpointCacheItems we get back
			EndpointCacheItemListHolder endPointList = new EndpointCacheItemListHolder();
			
			//Now try and get all the info.
			try
				{
					// If this throws, endPointList.value stays null, and the loop below throws
					// into the outer catch, leaving the labels unchanged.
					epMgr.get_endpoints_by_label( endPointsLabel, endPointList);
				}
			//If it does not work we log the error and continue.
			catch (Exception ep)
				{
					trace.trace(2, ep.toString()); 
				}
			//Append the interp and the gateway label to each endpoint name.
			for(int i = 0; i < endPointList.value.length; i++)
				{
					// Result i is paired with label i by position. If a gateway narrow fails
					// partway, earlier entries are complete, the current one has only the interp,
					// and later ones stay bare.
					endPointsLabel[i] = endPointsLabel[i] + "," + endPointList.value[i].data.interp; 
					String gw =  ((PolicyDrivenBase)(GatewayHelper.narrow(endPointList.value[i].data.last_gateway))).label(); 
					endPointsLabel[i] = endPointsLabel[i] + "," + gw;
				}
		}
		catch ( ExException e ) 
		{ 
			System.err.println(e.bind());
			e.printStackTrace();
		}
		catch(SystemException se)
		{
			System.err.println(se);
			se.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.err.println(e);
		}   
	
	}
}
