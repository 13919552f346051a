// Stand-in for the outside management framework: the endpoint manager (Endpoint entries: interp, gateway).
package com.syrerio.framework.TMF_LCF;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.SysAdminException.ExNotFound;

public class Engine extends Instance {

	Engine(Instance from) {
		super(from);
	}

	/** The records of the endpoints, in the order of the labels; ExNotFound for an unknown one. */
	public void get_endpoints_by_label(String[] labels, EndpointCacheItemListHolder out) throws ExNotFound {
		EndpointCacheItem[] items = new EndpointCacheItem[labels.length];
		for (int i = 0; i < labels.length; i++) {
			Instance ep = Instance.find("Endpoint", labels[i]);
			if (ep == null)
				throw new ExNotFound("Endpoint " + labels[i]);
			items[i] = new EndpointCacheItem();
			items[i].name = labels[i];
			items[i].data.interp = ep.attr("interp");
			items[i].data.last_gateway = Instance.find("Gateway", ep.attr("gateway"));
		}
		out.value = items;
	}
}
