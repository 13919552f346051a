package com.syrerio.apm.model;

import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.TMF_TNR.IteratorHolder;
import com.syrerio.framework.TMF_TNR.ObjectInfoListHolder;
import com.syrerio.framework.TMF_TNR._ResourceStub;
import com.syrerio.framework.runtime.Orb;
import com.syrerio.framework.tas.Dir;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Target information kept to spare framework lookups. Each plan has a local cache: the target
 * statuses resolved for its first activity, reused by the next ones. The global caches, shared by
 * all plans, hold the endpoint, managed node, gateway and endpoint manager lists of the registry
 * and the resolved statuses by target name and type.
 */
public class TargetCache {

	private static Trace trace = new Trace(TargetCache.class.getName());

	private static Hashtable endpoints = null;

	private static Hashtable managedNodes = null;

	private static Hashtable gateways = null;

	private static Hashtable epManagers = null;

	private static Hashtable statuses = new Hashtable();

	private Vector targetStatusList = new Vector();

	public void addTargetStatus(TargetStatus ts) {
		targetStatusList.addElement(ts);
	}

	public Vector getTargetStatusList() {
		return targetStatusList;
	}

	public void discardLocalCache() {
		targetStatusList = new Vector();
	}

	public static TargetStatus getCachedTargetStatus(String name, int type) {
		return (TargetStatus) statuses.get(name + "#" + type);
	}

	public static void putCachedTargetStatus(String name, TargetStatus ts) {
		statuses.put(name + "#" + ts.getTargetType(), ts);
	}

	public static synchronized void invalidateGlobalCaches() {
		endpoints = null;
		managedNodes = null;
		gateways = null;
		epManagers = null;
		statuses = new Hashtable();
	}

	/**
	 * @return endpoint label to object id string
	 */
	public static synchronized Hashtable getEndpointList() throws Exception {
		if (endpoints == null) {
			endpoints = list("Endpoint", false);
		}
		return endpoints;
	}

	/**
	 * @return managed node label to object id string
	 */
	public static synchronized Hashtable getManagedNodeList() throws Exception {
		if (managedNodes == null) {
			managedNodes = list("ManagedNode", false);
		}
		return managedNodes;
	}

	/**
	 * @return gateway object id string (ending "#TMF_Gateway::Gateway#") to gateway label
	 */
	public static synchronized Hashtable getGatewayList() throws Exception {
		if (gateways == null) {
			gateways = list("Gateway", true);
		}
		return gateways;
	}

	/**
	 * @return region number (the object id up to its first '.') to the endpoint manager of the
	 *         region
	 */
	public static synchronized Hashtable getEPManagerList() throws Exception {
		trace.trace(Trace.TL4, ">>> getEPManagerList");
		if (epManagers == null) {
			Hashtable managers = new Hashtable();
			ObjectInfoListHolder list = new ObjectInfoListHolder();
			((_ResourceStub) Dir.getDir()).get_all("EndpointManager", 100000, list, new IteratorHolder());
			Orb orb = (Orb) Orb.init();
			for (int i = 0; i < list.value.length; i++) {
				String oid = orb.object_to_string(list.value[i].object);
				managers.put(oid.substring(0, oid.indexOf('.')), list.value[i].object);
			}
			epManagers = managers;
		}
		trace.trace(Trace.TL4, "<<< getEPManagerList");
		return epManagers;
	}

	/**
	 * @return the endpoint list, or null if the registry cannot be read
	 */
	public static Hashtable getEndpointList2() {
		try {
			return getEndpointList();
		} catch (Exception e) {
			trace.trace(Trace.TL2, "Unable to list the endpoints: " + e);
			return null;
		}
	}

	/**
	 * @return the managed node list, or null if the registry cannot be read
	 */
	public static Hashtable getManagedNodeList2() {
		try {
			return getManagedNodeList();
		} catch (Exception e) {
			trace.trace(Trace.TL2, "Unable to list the managed nodes: " + e);
			return null;
		}
	}

	/**
	 * @return the object id of the endpoint, from the cached list if there is one, else from the
	 *         registry; null if unknown
	 */
	public static String getEndpointOID(String name) {
		trace.trace(Trace.TL4, ">>> getEndpointOID");
		Hashtable endpointList = endpoints;
		String oid = endpointList == null ? null : (String) endpointList.get(name);
		if (oid == null) {
			try {
				oid = ((Orb) Orb.init()).object_to_string((org.omg.CORBA.Object) Dir.getDir().lookupInstance("Endpoint", name));
			} catch (Exception e) {
				trace.trace(Trace.TL3, "Endpoint not found: " + name);
			}
		}
		trace.trace(Trace.TL4, "<<< getEndpointOID");
		return oid;
	}

	/**
	 * Looks the endpoints up again in the registry and updates the cached list.
	 */
	public static synchronized void refreshEndpointList(String[] names) {
		trace.trace(Trace.TL4, ">>> refreshEndpointList");
		for (int i = 0; endpoints != null && i < names.length; i++) {
			endpoints.remove(names[i]);
			String oid = getEndpointOID(names[i]);
			if (oid != null) {
				endpoints.put(names[i], oid);
			}
		}
		trace.trace(Trace.TL4, "<<< refreshEndpointList");
	}

	private static Hashtable list(String kind, boolean byOid) throws Exception {
		trace.trace(Trace.TL4, ">>> list");
		Hashtable objects = new Hashtable();
		ObjectInfoListHolder list = new ObjectInfoListHolder();
		((_ResourceStub) Dir.getDir()).get_all(kind, 100000, list, new IteratorHolder());
		Orb orb = (Orb) Orb.init();
		for (int i = 0; i < list.value.length; i++) {
			String oid = orb.object_to_string(list.value[i].object);
			if (byOid) {
				if (oid.indexOf("#TMF_Gateway::Gateway#") == -1) {
					oid = oid.concat("#TMF_Gateway::Gateway#");
				}
				objects.put(oid, list.value[i].name);
			} else {
				objects.put(list.value[i].name, oid);
			}
		}
		trace.trace(Trace.TL4, "<<< list");
		return objects;
	}
}
