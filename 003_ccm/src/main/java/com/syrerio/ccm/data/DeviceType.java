package com.syrerio.ccm.data;

import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.TMF_Types.StringListHolder;
import com.syrerio.framework.runtime.Orb;
import com.syrerio.framework.tas.Dir;
import com.syrerio.trm.TMF_Resource.ResourceManager;
import com.syrerio.trm.TMF_Resource.ResourceManagerHelper;
import com.syrerio.trm.TMF_Resource.resource_list_tHolder;
import com.syrerio.trm.TMF_Resource.resource_t;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class manages the Pervasive_Device subscriber type.
 */

public class DeviceType implements ISubscriberType {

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
	 * These fields are static, so every DeviceType instance shares them. A call on one instance
	 * replaces what the others see.
	 */
	private static StatusTable _instance = null;	
	private static resource_list_tHolder resList = null;
	private static String[] resLabels = null;
		
	public static final String TABLE_FILE_NAME = "stable.xml";
	public static final String RESOURCE_TYPE = "xdevice";
	public static final String TRM_RESOURCE_TYPE = "Pervasive_Device";	
	final Trace trace = new Trace(this.getClass().getName());
	
	SyncProtocol syncProtocol = null;
	ConfigurationManager configurationManager = null;

	/**
     * Returns the status table.
     * 
 	 * @param tableFileName table's file name 
     * @return StatusTable instance of the status table.
     */
	public StatusTable getStatusInstance(String tableFileName) {
		if (tableFileName == null)
			tableFileName = TABLE_FILE_NAME;
		// A null name falls back to stable.xml. The returned table also replaces the shared
		// _instance.
		_instance = StatusTable.instance(tableFileName);
		return _instance;
	}


	/**
	 * Produces XML elements for the list of labelled targets beloging to a given subscriber into a given document
     *  
	 * @param document the document to add the data
	 * @param element the element to add the data 
	 * @param labels labels of the subscribers
	 */
	public void addTargetList(Document document, Element element, List labels) {
		trace.trace(4,"addTargetList >>>>>>>> Entry");
		// This appends two children: target_resource_type holding "xdevice", and a list-typed
		// targets node. The targets text may be empty when nothing resolved.
		Node targetTNode = document.createElement("target_resource_type");
    	targetTNode.appendChild(document.createTextNode(RESOURCE_TYPE));
    	element.appendChild(targetTNode);
    			
    	Element targetListNode = document.createElement("targets");
		targetListNode.setAttribute("type", "list");
	
		String targetList = resolveTargetList(labels);
		trace.trace(5,"got stringList " + targetList);
		
		targetListNode.appendChild(document.createTextNode(targetList));
		element.appendChild(targetListNode);
		trace.trace(4,"addTargetList <<<<<<<<< Exit");
	}
	
	/**
	 * Returns a resolved target list in a format depending on the subscriber type
     *  
	 * @param targetVector the vector of targets as String objects
	 * @return target list string in  format depending on subscriper type
 	 */
	private String resolveTargetList(List targetVector) {
		trace.trace(4,"resolveTargetList >>>>>>>> Entry");
		StringBuffer strResult = null;
		String[] resolTargets = (String[]) getFilteredNames(targetVector).toArray(new String[0]);

		try {
			Orb orb= (Orb)Orb.init();	
			Dir dir= Dir.getDir();
			 // The resource manager is queried unless resList holds a complete result for the
			 // same labels; otherwise the cached result is reused.
			 if(!isCachedFor(resolTargets)){
				ResourceManager resManager= ResourceManagerHelper.narrow(dir.lookupInstance("ResourceManager"));
				StringListHolder nonUniqueList_out = new StringListHolder();
				resList = new resource_list_tHolder();
				long h_resList = resManager.getResourcesByLabel(TRM_RESOURCE_TYPE, resolTargets, resList, nonUniqueList_out);
				resLabels = resolTargets;
			}
			resource_t[] resArray = resList.value;
			for (int i=0;i<resArray.length;i++) {
				resource_t lresource = resArray[i];
				String label = lresource.label;
				trace.trace(5,"label is "+label);
				// Membership is tested against the list passed in, not against the filtered names.
				if(targetVector.contains(label)) {
					int id = lresource.id;
					trace.trace(5,"id is    "+id);
					String manager = orb.object_to_string(lresource.manager);
					trace.trace(5,"manager  "+manager);
					if (strResult == null) 
						strResult = new StringBuffer();
					else 	
						strResult.append(",");			
			
					// Each match adds "(label,id,manager)", joined by commas. Two matches give
					// "(a,3,m1),(b,7,m2)", where manager is the ORB string form of the object
					// reference.
					strResult.append("(");
					strResult.append(label);
					strResult.append(",");
					strResult.append(id);
					strResult.append(",");
					strResult.append(manager);
					strResult.append(")");
				}
			}
		} catch (Exception e) {
			// On any failure the entries built so far are still returned. If none were built, the
			// result is an empty string.
			trace.trace(2,"look up failed: ResourceManager Object doesn't exist!"); 
		}

		trace.trace(4,"resolveTargetList <<<<<<<< Exit");
		// no target resolved: return an empty list
		if (strResult == null)
			return "";
		return strResult.toString();
	}	

		
	/**
	 * Evaluates the list of non-unique labels of the subscribers among the list of targets belonging 
	 * to this type of subscribers
     *  
	 * @param targets vector of targets of all types
	 * @return list of non-unique labels among the targets 
	 */
	public String checkTargets(Vector targets) {	
		String ret = "";
		
		String[] labels = (String[]) getFilteredNames(targets).toArray(new String[0]);
	
		try {
			Orb orb= (Orb)Orb.init();	
			Dir dir= Dir.getDir();

			if (dir != null) {
				trace.trace(4,"checking Resources existence");
				trace.trace(4,"looking up for ResourceManager Object");
				ResourceManager resManager= ResourceManagerHelper.narrow(dir.lookupInstance("ResourceManager"));				
				StringListHolder nonUniqueList_out = new StringListHolder();
				// Unlike the other lookups, this call always runs a fresh query and overwrites the
				// shared resList.
				resList = new resource_list_tHolder();
				long res = resManager.getResourcesByLabel(TRM_RESOURCE_TYPE, labels, resList, nonUniqueList_out);
				resLabels = labels;
				
				String[] nonUniqueList = nonUniqueList_out.value;
				// Each non-unique label is prefixed with a newline: labels x and y give "\nx\ny".
				// The result is "" when there are none, when dir is null, or when the lookup
				// fails.
				for (int i=0; i<nonUniqueList.length; i++) {
					ret = ret + "\n" +  nonUniqueList[i];
				}
			}
		} catch (Exception e) {
			trace.trace(2,"DeviceType::CheckTargets Exception: " + e);
		}

		return ret;
	}
	
	/**
	 *	Returns the type of subscribers 
     *  
	 * @return type of the class of subscribers: Pervasive_Device
	 */
	public String getType() {
		return TRM_RESOURCE_TYPE;
	}

	/**
	 * Returns a relation between the subscribers' unique labels and associated values
     *  
	 * @param labels vector of unique labels of the subscribers
	 * @return hashtable of relation bewteen subscribers labels and technical values(local address)
	 */	
	public Hashtable getRelations(Vector labels){
		Hashtable hash = new Hashtable();
		String[] resolTargets = (String[]) getFilteredNames(labels).toArray(new String[0]);
		try {
			Orb orb= (Orb)Orb.init();	
			Dir dir= Dir.getDir();

			if (dir != null) {
				if(!isCachedFor(resolTargets)){
					ResourceManager resManager= ResourceManagerHelper.narrow(dir.lookupInstance("ResourceManager"));
					StringListHolder nonUniqueList_out = new StringListHolder();
					resList = new resource_list_tHolder();
					long h_resList = resManager.getResourcesByLabel(TRM_RESOURCE_TYPE, resolTargets, resList, nonUniqueList_out);
					resLabels = resolTargets;
				}
				// Every cached resource is added, not just those matching labels. A repeated label
				// keeps the last local address.
				resource_t[] resArray = resList.value;
				for (int i=0;i<resArray.length;i++) {
					resource_t lresource = resArray[i];
					String label = lresource.label;
					trace.trace(5,"label is "+label);
					String locAddr = lresource.local_address;
					
					trace.trace(5,"local address is    "+locAddr);
					// Hashtable rejects a null value, so a null local_address throws here. The
					// catch below then returns the table filled so far.
					hash.put(label,locAddr);
				}
			}
		} catch (Exception e) {
			trace.trace(2,"DeviceType::getRelations Exception: " + e);
		}
		return hash;

	}
	
	/**
	 * Returns the labels to be used for CheckSPO
     *  
	 * @param labels vector of unique labels of the subscribers
	 * @return array of String containing the names for CheckSPO
	 */
	public String[] getLabelsForCheckSPO(Vector labels) {
		return (String[]) getFilteredNames(labels).toArray(new String[0]);
	}
	
	/**
	 * Returns true for the cases when full sync on SP level is possible e.g. 
	 * in case of all targets but not in case of subset of targets are known
     *  
	 * @return boolean true if full sync may be performed
	 */
	public boolean checkFullSync() {
		// Always false, so full sync at this level is never offered for this type.
		return false;
	}


	/**
	 * Extracts labels from vector of TargetData objects and save them in the new vector
     *  
	 * @param targets vector of TargetData objects of subscribers
	 * @return vector of String objects containing labels extracted from targets
	 */
	
	public Vector getFilteredNames(List targets) {
		Vector ret = new Vector();

		ListIterator li;
		
		for (li = targets.listIterator();li.hasNext();) {
			Object obj = li.next();
			String label = null;
			// TargetData entries give their name. Any other element is cast to String, and a
			// non-String throws ClassCastException. Null elements pass through as null labels.
			if (obj instanceof TargetData) {
				label = ((TargetData)obj).getName();
			}
			else {
				label = (String)obj;
			}
			ret.addElement(label);
		}
		
		return ret;
	}

	/**
	 * Whether resList holds a complete lookup of these labels.
	 */
	private static boolean isCachedFor(String[] labels) {
		return resList != null && resList.value != null && Arrays.equals(resLabels, labels);
	}
}
