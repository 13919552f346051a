// Stand-in for the outside management framework: narrows to a gateway.
package com.syrerio.framework.TMF_Gateway;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.SysAdmin.PolicyDrivenBase;

public class GatewayHelper {

	public static PolicyDrivenBase narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "Gateway");
		return i == null ? null : new PolicyDrivenBase(i);
	}
}
