// Stand-in for the outside management framework: the software distribution manager (entry: rim, the inventory RIM's label).
package com.syrerio.sd.SWDManager;

import com.syrerio.framework.SysAdmin.Instance;

import org.omg.CORBA.StringHolder;

public class Swdmgr extends Instance {

	Swdmgr(Instance from) {
		super(from);
	}

	public void get_rim_name(StringHolder name) {
		name.value = attr("rim");
	}
}
