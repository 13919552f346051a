/*
 * Supplies the User subscriber type's view of targets by querying the directory services. Target
 * names are first cut down by getFilteredNames. resolveTargetList, checkTargets, getRelations and
 * getLabelsForCheckSPO then each initialise the ORB, look up the ResourceManager in Dir and
 * request User resources with those labels, storing the reply in the static resList. The results
 * feed the XML status document, label validation, a label-to-endpoint map and endpoint labels
 * found through the NameRegistry by getLabel. Lookup failures are traced and yield empty or
 * partial results rather than exceptions.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.TMF_TNR.IteratorHolder;
import com.syrerio.framework.TMF_TNR.ObjectInfo;
import com.syrerio.framework.TMF_TNR.ObjectInfoListHolder;
import com.syrerio.framework.TMF_TNR.ResourceHelper;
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
 * <p>
 * The UserType class handles the representation of information for User
 * subscribers
 * 
 */

public class UserType implements ISubscriberType {

	public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme \n5724-C06 \n(C)Copyright Acme Ltd 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";

	/**
	 * Static, so the table returned by the latest getStatusInstance call is shared by every
	 * UserType.
	 */
	private static StatusTable _instance = null;

	public static final String TABLE_FILE_NAME = "stable.xml";

	public static final String RESOURCE_TYPE = "xuser";

	public static final String TRM_RESOURCE_TYPE = "User";

	final Trace trace = new Trace(getClass().getName());

	/**
	 * Shared holder of the last resource lookup. resolveTargetList, getRelations,
	 * getLabelsForCheckSPO and checkTargets query again on each call and replace it.
	 */
	private static resource_list_tHolder resList = null;

	/**
	 * A null file name falls back to TABLE_FILE_NAME, and each call replaces the shared _instance
	 * with the table for the given name.
	 */
	public StatusTable getStatusInstance(String fileName) {
		if (fileName == null) {
			fileName = TABLE_FILE_NAME;
		}
		_instance = StatusTable.instance(fileName);
		return _instance;
	}

	public void addTargetList(Document inTable, Element inRoot, List targets) {
		trace.trace(4, "addTargetList >>>>>>>> Entry");
		Node resType = inTable.createElement("target_resource_type");
		// This literal equals RESOURCE_TYPE, while the ResourceManager queries use
		// TRM_RESOURCE_TYPE.
		resType.appendChild(inTable.createTextNode("xuser"));
		inRoot.appendChild(resType);
		Element targets_def = inTable.createElement("targets");
		targets_def.setAttribute("type", "list");
		// Empty when no label resolved or the lookup failed, and the targets element is still
		// written with empty text.
		String stringList = resolveTargetList(targets);
		trace.trace(5, "got stringList " + stringList);
		targets_def.appendChild(inTable.createTextNode(stringList));
		inRoot.appendChild(targets_def);
		trace.trace(4, "addTargetList <<<<<<<<< Exit");
	}

	/**
	 * Builds the "(label,id,endpoint)" list of the given targets
	 */
	private String resolveTargetList(List targets) {
		StringBuffer targetsList = null;
		trace.trace(4, "resolveTargetList >>>>>>>> Entry");
		// The labels are the target names cut at their first '(' by getFilteredNames.
		String[] deviceLabels = (String[]) getFilteredNames(targets).toArray(
				new String[0]);
		try {
			Orb orb = (Orb) Orb.init();
			// obtain a tas object dir
			Dir tasDir = Dir.getDir();
			String className = "ResourceManager";
			String deviceType = "User";
			// Clearing resList first makes the null test below always true, so each call queries
			// the ResourceManager afresh.
			resList = null;
			if (resList == null) {
				org.omg.CORBA.Object objectFromDir = tasDir
						.lookupInstance(className);
				ResourceManager rm = ResourceManagerHelper.narrow(objectFromDir);
				StringListHolder _unresolvedLabelHolder = new StringListHolder();
				resList = new resource_list_tHolder();
				// Fills resList with the User resources matching the labels; the return code and
				// the unresolved labels are not used here.
				long ret = rm.getResourcesByLabel(deviceType, deviceLabels,
						resList, _unresolvedLabelHolder);
			}
			resource_t[] rootTemp = resList.value;
			for (int i = 0; i < rootTemp.length; i++) {
				resource_t res = rootTemp[i];
				String resourceLabel = res.label;
				trace.trace(5, "label is " + resourceLabel);
				// Keeps only resources whose label was actually requested.
				if (Arrays.asList(deviceLabels).contains(resourceLabel)) { // avoid information
					// saving for
					// unexpected resources
					int resourceID = res.id;
					trace.trace(5, "id is    " + resourceID);
					// The endpoint is the stringified CORBA reference of the resource's manager.
					String endpoint = orb.object_to_string(res.manager);
					trace.trace(5, "associated endpoint " + endpoint);
					// The first match opens the buffer and each later one is preceded by a comma,
					// so alice with id 12 and bob with id 15 give
					// "(alice,12,<ref>),(bob,15,<ref>)".
					if (targetsList == null) {
						targetsList = new StringBuffer();
					} else {
						targetsList.append(",");
					}
					targetsList.append("(").append(resourceLabel).append(",")
							.append(resourceID).append(",").append(endpoint)
							.append(")");
				}
			}
		} catch (Exception e) {
			// Any failure, including one partway through the loop, is only traced, and the entries
			// built before it are still returned.
			trace.trace(2,
					"look up failed: ResourceManager Object doesn't exist!");
		}
		trace.trace(4, "resolveTargetList <<<<<<<<< Exit");
		// A null buffer means nothing matched, which is reported as an empty string.
		return targetsList == null ? "" : targetsList.toString();
	}

	public String checkTargets(Vector targets) {
		String invalidLabels = "";
		
		trace.trace(4, "checkTargets >>>>>>>> Entry");
		String[] deviceLabels = (String[]) getFilteredNames(targets).toArray(
				new String[0]);
		try {
			Orb orb = (Orb) Orb.init();
			// obtain a tas object dir
			Dir tasDir = Dir.getDir();
			// A null directory skips the check, and the method returns the empty string.
			if (tasDir != null) {
				trace.trace(4, "checking Resources existence");
				String className = "ResourceManager";
				trace.trace(4, "looking up for " + className + " Object");
				org.omg.CORBA.Object objectFromDir = tasDir
						.lookupInstance(className);
				ResourceManager rm = ResourceManagerHelper.narrow(objectFromDir);
				StringListHolder _unresolvedLabelHolder = new StringListHolder();
				resList = new resource_list_tHolder();
				long ret = rm.getResourcesByLabel(TRM_RESOURCE_TYPE,
						deviceLabels, resList, _unresolvedLabelHolder);
				// Only labels the ResourceManager could not resolve are reported, each preceded by
				// a newline, so unresolved x and y give "\nx\ny".
				String[] _array = _unresolvedLabelHolder.value;
				for (int i = 0; i < _array.length; i++) {
					invalidLabels += "\n" + _array[i];
				}
			}
		} catch (Exception e) {
			// The exception is only traced, so a failure before the query also yields an empty
			// string, the same result as all labels being valid.
			trace.trace(2, "UserType::CheckTargets Exception: " + e);
		}
		trace.trace(4, "checkTargets <<<<<<< Exit");
		return invalidLabels;
	}

	public String getType() {
		return TRM_RESOURCE_TYPE;
	}
	
	public Hashtable getRelations(Vector targets){
		Hashtable out = new Hashtable();
		trace.trace(4,"getRelations >>>>>>>> Entry");
		String[] deviceLabels = (String[])getFilteredNames(targets).toArray(new String[0]);
		resList = null;
		try{
			Orb orb = (Orb)Orb.init();
			// obtain a tas object dir
			Dir tasDir = Dir.getDir();
			if(tasDir!= null){
				// Always true after the reset above, so the lookup repeats on every call.
				if(resList==null){
					String className = "ResourceManager";
					org.omg.CORBA.Object objectFromDir = tasDir.lookupInstance(className);
				    ResourceManager rm = ResourceManagerHelper.narrow(objectFromDir);
				    StringListHolder _unresolvedLabelHolder = new StringListHolder();
				    resList = new resource_list_tHolder();
					long ret = rm.getResourcesByLabel(TRM_RESOURCE_TYPE,deviceLabels,resList,_unresolvedLabelHolder);
				}
				resource_t[] rootTemp = resList.value;
				for(int i = 0; i< rootTemp.length; i++){
					resource_t res = rootTemp[i];
					String resourceLabel = res.label;
					trace.trace(5,"label is " + resourceLabel);
					String endpoint = orb.object_to_string(res.manager);
					trace.trace(5,"associated endpoint " + endpoint);
					// The Hashtable keeps one endpoint per label, so a repeated label keeps the
					// last one; a null label or endpoint makes put throw, and the catch below
					// leaves a partial map.
					out.put(resourceLabel,endpoint);
				}	
			}	
		}catch(Exception e){
			trace.trace(2,"DeviceType::getRelations Exception: " + e);
		}
		trace.trace(4,"getRelations <<<<<<<< Exit");
		return out;	
	}
	
	public String[] getLabelsForCheckSPO(Vector targets){
		Vector tempLabels = new Vector();
		trace.trace(4,"getLabelsForCheckSPO >>>>>>>> Entry");
		String[] userLabels = (String[])getFilteredNames(targets).toArray(new String[0]);
		resList = null;
		try{
			Orb orb = (Orb)Orb.init();
			
			// obtain a tas object dir
			Dir tasDir = Dir.getDir();
			if(tasDir!= null){
				if(resList==null){
					String className = "ResourceManager";
					org.omg.CORBA.Object objectFromDir = tasDir.lookupInstance(className);
				    ResourceManager rm = ResourceManagerHelper.narrow(objectFromDir);
				    StringListHolder _unresolvedLabelHolder = new StringListHolder();
				    resList = new resource_list_tHolder();
					long ret = rm.getResourcesByLabel(TRM_RESOURCE_TYPE,userLabels,resList,_unresolvedLabelHolder);
				}
				resource_t[] rootTemp = resList.value;
				for(int i = 0; i< rootTemp.length; i++){
					resource_t res = rootTemp[i];
					String resourceLabel = res.label;
					trace.trace(5,"label is " + resourceLabel);
					org.omg.CORBA.Object target = res.manager;
					// The endpoint is stringified only for the trace; the returned value comes
					// from getLabel.
					String endpoint = orb.object_to_string(target);
					trace.trace(5,"associated endpoint is " + endpoint);
					// Resolves the manager's NameRegistry label of type "Endpoint"; getLabel gives
					// "" when it finds no single binding, so the array can hold empty entries.
					String endp = this.getLabel(target,"Endpoint");
					trace.trace(5,"associated endpoint label(TNR) is " + endp);
					tempLabels.addElement(endp);
				}
			}	
		}catch(Exception e){
			trace.trace(2,"UserType::getLabelsForCheckSPO Exception: " + e);
		}
		trace.trace(4,"getLabelsForCheckSPO <<<<<<<< Exit");
		// Holds one entry per returned resource in ResourceManager order, and is empty if the
		// lookup fails before the loop.
		return (String[])tempLabels.toArray(new String[0]);
	}

	public boolean checkFullSync() {
		// Returns true unconditionally for User subscribers.
		return true;
	}

	public Vector getFilteredNames(List targets) {
		Vector _filtered = new Vector();
		trace.trace(4, "getFilteredNames >>>>>>>> Entry");
		ListIterator iter = targets.listIterator();
		while (iter.hasNext()) {
			Object entry = iter.next();
			String temp = null;
			// Entries may be TargetData or a plain String; any other type throws
			// ClassCastException, and a null entry throws NullPointerException at indexOf.
			if (entry instanceof TargetData) {
				temp = ((TargetData) entry).getName();
			} else {
				temp = (String) entry;
			}
			// Drops everything from the first '(' on, so "alice(web)" becomes "alice", while names
			// without '(' pass through unchanged.
			int index = temp.indexOf('(');
			if (index != -1) {
				temp = temp.substring(0, index);
			}
			_filtered.addElement(temp);
		}
		trace.trace(4, "getFilteredNames <<<<<<< Exit");
		return _filtered;
	}

	public String getLabel(org.omg.CORBA.Object obj, String type) {
		String label = "";;
		try {
			Orb orb = (Orb) Orb.init();
			trace.trace(5, "getLabel >>>>>>> Entry");
			// TME part: retrieve a reference to the TNR components
			Dir tasDir = Dir.getDir();
			ObjectInfoListHolder objectss = new ObjectInfoListHolder();
			IteratorHolder iterator = new IteratorHolder();
			com.syrerio.framework.TMF_TNR.Iterator p = null;
			String nameRegistry = "NameRegistry";
			org.omg.CORBA.Object objectFromDir1 = tasDir.lookupInstance(nameRegistry);
			com.syrerio.framework.TMF_TNR.Resource tmp1 = ResourceHelper
					.narrow(objectFromDir1);
			// Asks the NameRegistry for the objects of the given type bound to obj, filling
			// objectss and iterator.
			tmp1.object_get_all(type, 10, obj, objectss,
					iterator);
			ObjectInfo[] bindings = objectss.value;
			// A label is set only for exactly one binding; zero or several bindings leave the
			// empty string.
			if (bindings.length == 1)
				label = bindings[0].name;
		} catch (Exception e) {
			// A failure prints the stack trace and falls through to return the empty label.
			e.printStackTrace();
		}
		trace.trace(5, "returning label = " + label);
		trace.trace(5, "getLabel <<<<<<<<< Exit");
		return label;
	}
}
