// Stand-in for the outside management framework: narrows to a directory query.
package com.syrerio.sd.TMF_QueryDirectory;

import com.syrerio.framework.SysAdmin.Instance;

public class QueryDirectoryHelper {

	public static QueryDirectory narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "QueryDirectory");
		return i == null ? null : new QueryDirectory(i);
	}
}
