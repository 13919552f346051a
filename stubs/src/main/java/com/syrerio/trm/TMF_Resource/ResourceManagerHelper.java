// Stand-in for the outside management framework: narrows to the resource manager.
package com.syrerio.trm.TMF_Resource;

import com.syrerio.framework.SysAdmin.Instance;

public class ResourceManagerHelper {

	public static ResourceManager narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "ResourceManager");
		return i == null ? null : new ResourceManager(i);
	}
}
