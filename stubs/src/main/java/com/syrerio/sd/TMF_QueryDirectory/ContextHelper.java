// Stand-in for the outside management framework: narrows to a directory context.
package com.syrerio.sd.TMF_QueryDirectory;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.SysAdmin.PolicyDrivenBase;

public class ContextHelper {

	public static PolicyDrivenBase narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "Context");
		return i == null ? null : new PolicyDrivenBase(i);
	}
}
