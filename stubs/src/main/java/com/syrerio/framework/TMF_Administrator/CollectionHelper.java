// Stand-in for the outside management framework: narrows to the collection of administrators.
package com.syrerio.framework.TMF_Administrator;

import com.syrerio.framework.SysAdmin.Instance;

public class CollectionHelper {

	public static Collection narrow(org.omg.CORBA.Object o) {
		Instance i = Instance.narrow(o, "AdministratorCollection");
		return i == null ? null : new Collection(i);
	}
}
