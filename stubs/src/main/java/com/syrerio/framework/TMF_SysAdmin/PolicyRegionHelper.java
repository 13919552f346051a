// Stand-in for the outside management framework: narrows to a policy region.
package com.syrerio.framework.TMF_SysAdmin;

import com.syrerio.framework.SysAdmin.Instance;

public class PolicyRegionHelper {

	public static PolicyRegion narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "PolicyRegion");
		return i == null ? null : new PolicyRegion(i);
	}
}
