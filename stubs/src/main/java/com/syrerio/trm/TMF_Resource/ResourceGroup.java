// Stand-in for the outside management framework: a resource group (entry: resourcetype and <member label=> children).
package com.syrerio.trm.TMF_Resource;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.SysAdmin.PolicyDrivenBase;
import com.syrerio.framework.SysAdminTypes.ObjectLabel;
import com.syrerio.framework.SysAdminTypes.ObjectLabelListHelper;
import com.syrerio.framework.TMF_Query.QueryHelper;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.framework.tas.Dir;
import com.syrerio.sd.TMF_QueryDirectory.QueryDirectory;
import com.syrerio.sd.TMF_QueryDirectory.QueryDirectoryHelper;
import com.syrerio.sd.TMF_QueryDirectory.directory_attribute;
import com.syrerio.sd.TMF_QueryDirectory.search_resultHelper;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.StringHolder;
import org.w3c.dom.Element;

public class ResourceGroup extends PolicyDrivenBase {

	private boolean dynamic;
	private boolean queryOn;
	private generic_query_t query;

	ResourceGroup(Instance from) {
		super(from);
	}

	/** The type of its resources. */
	public String type() {
		return attr("resourcetype");
	}

	/** The members are read on each getMembers. */
	public void updateMembers() {
	}

	public void dynamic_subscription(boolean on) {
		dynamic = on;
	}

	public void dynamic_subscription_query(generic_query_t q) {
		query = q;
	}

	public void dynamic_subscription_query_status(boolean on) {
		queryOn = on;
	}

	/**
	 * Up to max members from the cookie on; the cookie comes back null after the last. A dynamic
	 * group's members are the resources whose labels its query (TMF_Query, or QueryDirectory: the
	 * values of its first attribute) returns.
	 */
	public void getMembers(StringHolder cookie, int max, resource_list_tHolder out) throws Exception {
		List<String> labels = new ArrayList<String>();
		if (dynamic && queryOn && query != null) {
			if (query.type.equals("QueryDirectory")) {
				QueryDirectory qd = QueryDirectoryHelper.narrow(Dir.getDir().lookupInstance("QueryDirectory", query.query));
				String key = qd.control_Info().attributeList[0];
				for (directory_attribute[] entry : search_resultHelper.extract((AnyImpl) qd.execute_query()))
					for (directory_attribute a : entry)
						if (a.key.equalsIgnoreCase(key))
							labels.add(a.values[0]);
			} else {
				for (ObjectLabel o : ObjectLabelListHelper.extract((AnyImpl) QueryHelper.narrow(
					Dir.getDir().lookupInstance("Query", query.query)).execute_query()))
					labels.add(o.label);
			}
		} else {
			for (Element m : children("member"))
				labels.add(m.getAttribute("label"));
		}
		List<resource_t> members = ResourceManager.resources(type(), labels);
		int start = cookie.value == null ? 0 : Integer.parseInt(cookie.value);
		int end = Math.min(start + max, members.size());
		out.value = members.subList(start, end).toArray(new resource_t[0]);
		cookie.value = end < members.size() ? String.valueOf(end) : null;
	}
}
