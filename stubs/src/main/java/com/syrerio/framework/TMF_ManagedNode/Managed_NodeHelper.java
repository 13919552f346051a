// Stand-in for the outside management framework: narrows to a managed node.
package com.syrerio.framework.TMF_ManagedNode;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.SysAdmin.PolicyDrivenBase;

public class Managed_NodeHelper {

	public static PolicyDrivenBase narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "ManagedNode");
		return i == null ? null : new PolicyDrivenBase(i);
	}
}
