// Stand-in for the outside management framework: narrows to the endpoint manager.
package com.syrerio.framework.TMF_LCF;

import com.syrerio.framework.SysAdmin.Instance;

public class EpMgrHelper {

	public static Engine narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "EndpointManager");
		return i == null ? null : new Engine(i);
	}
}
