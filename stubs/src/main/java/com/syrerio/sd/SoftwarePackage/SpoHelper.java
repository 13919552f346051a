// Stand-in for the outside management framework: narrows to a software package.
package com.syrerio.sd.SoftwarePackage;

import com.syrerio.framework.SysAdmin.Instance;

public class SpoHelper {

	public static Spo narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "SoftwarePackage");
		return i == null ? null : new Spo(i);
	}
}
