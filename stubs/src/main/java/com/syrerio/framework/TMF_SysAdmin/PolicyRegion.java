// Stand-in for the outside management framework: a policy region (the classes it manages: managers attribute).
package com.syrerio.framework.TMF_SysAdmin;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.SysAdmin.PolicyDrivenBase;
import com.syrerio.framework.SysAdminTypes.ObjectLabel;

public class PolicyRegion extends PolicyDrivenBase {

	PolicyRegion(Instance from) {
		super(from);
	}

	public ObjectLabel[] get_instance_manager_list(boolean a, boolean b) {
		String[] managers = list(attr("managers"));
		ObjectLabel[] out = new ObjectLabel[managers.length];
		for (int i = 0; i < out.length; i++)
			out[i] = new ObjectLabel(null, managers[i]);
		return out;
	}
}
