// Stand-in for the outside management framework: a directory query (entry: search, description, ignore_case, context, attributes).
package com.syrerio.sd.TMF_QueryDirectory;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.runtime.Orb;

public class QueryDirectory extends QueryExecution {

	QueryDirectory(Instance from) {
		super(from);
	}

	public String search_String() {
		return attr("search");
	}

	public String description() {
		return attr("description");
	}

	public boolean ignore_case() {
		return attr("ignore_case").equals("true");
	}

	/** The string form of the directory context object. */
	public String dir_context() {
		return ((Orb) Orb.init()).object_to_string(find("Context", attr("context")));
	}

	public ControlInfo control_Info() {
		ControlInfo info = new ControlInfo();
		info.attributeList = list(attr("attributes"));
		return info;
	}

	/** The attributes the query returns. */
	public static class ControlInfo {
		public String[] attributeList;
	}
}
