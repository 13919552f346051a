// Stand-in for the outside management framework: narrows to a resource group.
package com.syrerio.trm.TMF_Resource;

import com.syrerio.framework.SysAdmin.Instance;

public class ResourceGroupHelper {

	public static ResourceGroup narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "ResourceGroup");
		return i == null ? null : new ResourceGroup(i);
	}
}
