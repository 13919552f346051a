// Stand-in for the outside management framework: an administrator (the Administrator entry's roles attribute).
package com.syrerio.framework.TMF_Administrator;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.TMF_CORBA.PrincipalPackage.Capability;

public class Configuration extends Instance {

	Configuration(Instance from) {
		super(from);
	}

	public Capability[] get_capabilities() {
		return new Capability[] { new Capability(list(attr("roles"))) };
	}
}
