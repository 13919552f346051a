// Stand-in for the outside management framework: narrows to a RIM object.
package com.syrerio.framework.RIM;

import com.syrerio.framework.SysAdmin.Instance;

public class RDBMS_InterfaceHelper {

	public static RDBMS_Interface narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "RIM");
		return i == null ? null : new RDBMS_Interface(i);
	}
}
