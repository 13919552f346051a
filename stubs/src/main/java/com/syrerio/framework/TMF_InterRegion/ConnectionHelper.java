// Stand-in for the outside management framework: narrows to the region connection.
package com.syrerio.framework.TMF_InterRegion;

import com.syrerio.framework.SysAdmin.Instance;

public class ConnectionHelper {

	public static Connection narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "InterRegion");
		return i == null ? null : new Connection(i);
	}
}
