// Stand-in for the outside management framework: narrows to a endpoint.
package com.syrerio.framework.TMF_Endpoint;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.SysAdmin.PolicyDrivenBase;

public class EndpointHelper {

	public static PolicyDrivenBase narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "Endpoint");
		return i == null ? null : new PolicyDrivenBase(i);
	}
}
