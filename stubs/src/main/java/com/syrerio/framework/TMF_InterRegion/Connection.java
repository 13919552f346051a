// Stand-in for the outside management framework: the region connection; its name is its label.
package com.syrerio.framework.TMF_InterRegion;

import com.syrerio.framework.SysAdmin.Instance;

public class Connection extends Instance {

	Connection(Instance from) {
		super(from);
	}

	public String name() {
		return getLabel();
	}
}
