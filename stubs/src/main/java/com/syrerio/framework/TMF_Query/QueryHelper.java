// Stand-in for the outside management framework: narrows to a query.
package com.syrerio.framework.TMF_Query;

import com.syrerio.framework.SysAdmin.Instance;

public class QueryHelper {

	public static Query narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "Query");
		return i == null ? null : new Query(i);
	}
}
