// Stand-in for the outside management framework: narrows to a profile manager.
package com.syrerio.framework.TMF_CCMS;

import com.syrerio.framework.SysAdmin.Instance;

public class ProfileManagerHelper {

	public static ProfileManager narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "ProfileManager");
		return i == null ? null : new ProfileManager(i);
	}
}
