// Stand-in for the outside management framework: narrows to an administrator.
package com.syrerio.framework.TMF_Administrator;

import com.syrerio.framework.SysAdmin.Instance;

public class Configuration_GUIHelper {

	public static Configuration narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "Administrator");
		return i == null ? null : new Configuration(i);
	}
}
