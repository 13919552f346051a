// Stand-in for the outside management framework: the resource manager (resources are the entries of their type: id, address, manager).
package com.syrerio.trm.TMF_Resource;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.TMF_SysAdmin.PolicyRegion;
import com.syrerio.framework.TMF_Types.StringListHolder;
import com.syrerio.framework.tas.Dir;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class ResourceManager extends Instance {

	ResourceManager(Instance from) {
		super(from);
	}

	/**
	 * The resources of the type with the labels; the labels that match no resource or more than
	 * one go to the second list. Returns the number of resources found.
	 */
	public int getResourcesByLabel(String type, String[] labels, resource_list_tHolder out, StringListHolder notUnique) {
		List<resource_t> found = new ArrayList<resource_t>();
		List<String> rest = new ArrayList<String>();
		for (String label : labels) {
			List<resource_t> match = resources(type, java.util.Collections.singletonList(label));
			if (match.size() == 1)
				found.add(match.get(0));
			else
				rest.add(label);
		}
		out.value = found.toArray(new resource_t[0]);
		notUnique.value = rest.toArray(new String[0]);
		return out.value.length;
	}

	/** The resources of the type whose labels are listed. */
	static List<resource_t> resources(String type, List<String> labels) {
		List<resource_t> list = new ArrayList<resource_t>();
		for (Instance i : Dir.getDir().all(type))
			if (labels.contains(i.getLabel()))
				list.add(new resource_t(Integer.parseInt(i.attr("id")), i.getLabel(), i.attr("address"),
					find("Endpoint", i.attr("manager"))));
		return list;
	}

	/** A group that is not registered, for the resources of a type. */
	public ResourceGroup reserveTemporaryResourceGroup(PolicyRegion region, String type) {
		Element e = getEntry().getOwnerDocument().createElement("object");
		e.setAttribute("type", "ResourceGroup");
		e.setAttribute("resourcetype", type);
		return new ResourceGroup(new Instance("ResourceGroup", "", e));
	}

	public void releaseTemporaryResourceGroup(ResourceGroup group) {
	}
}
