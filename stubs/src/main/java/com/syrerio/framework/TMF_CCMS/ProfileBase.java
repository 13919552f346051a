// Stand-in for the outside management framework: a profile, kept in a profile manager (the entry's organizer attribute).
package com.syrerio.framework.TMF_CCMS;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.SysAdmin.PolicyDrivenBase;

public class ProfileBase extends PolicyDrivenBase {

	protected ProfileBase(Instance from) {
		super(from);
	}

	public PolicyDrivenBase profile_organizer() {
		Instance pm = Instance.find("ProfileManager", attr("organizer"));
		return pm == null ? null : new PolicyDrivenBase(pm);
	}
}
