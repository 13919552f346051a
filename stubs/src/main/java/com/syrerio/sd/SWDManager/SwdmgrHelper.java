// Stand-in for the outside management framework: narrows to the software distribution manager.
package com.syrerio.sd.SWDManager;

import com.syrerio.framework.SysAdmin.Instance;

public class SwdmgrHelper {

	public static Swdmgr narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "SWDManager");
		return i == null ? null : new Swdmgr(i);
	}
}
