// Stand-in for the outside management framework: narrows to the name registry.
package com.syrerio.framework.TMF_TNR;

import com.syrerio.framework.SysAdmin.Instance;

public class ResourceHelper {

	public static Resource narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "NameRegistry");
		return i == null ? null : new Resource(i);
	}
}
