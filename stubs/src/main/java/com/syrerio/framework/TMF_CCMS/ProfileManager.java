// Stand-in for the outside management framework: a profile manager.
package com.syrerio.framework.TMF_CCMS;

import com.syrerio.framework.SysAdmin.Instance;

public class ProfileManager extends Subscribee {

	ProfileManager(Instance from) {
		super(from);
	}
}
