// Stand-in for the outside management framework: a RIM object (its entry holds url, user, password, typename).
package com.syrerio.framework.RIM;

import com.syrerio.framework.SysAdmin.Instance;

public class RDBMS_Interface extends Instance {

	RDBMS_Interface(Instance from) {
		super(from);
	}
}
