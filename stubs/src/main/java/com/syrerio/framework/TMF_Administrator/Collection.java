// Stand-in for the outside management framework: the collection of administrators.
package com.syrerio.framework.TMF_Administrator;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.runtime.Orb;

public class Collection extends Instance {

	Collection(Instance from) {
		super(from);
	}

	/** The name of the logged in administrator. */
	public String get_principal() {
		return ((Orb) Orb.init()).getPrincipal().getLabel();
	}
}
