// Stand-in for the outside management framework: narrows any framework object to its labelled base.
package com.syrerio.framework.TMF_TNR;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.SysAdmin.PolicyDrivenBase;

public class BaseHelper {

	public static PolicyDrivenBase narrow(org.omg.CORBA.Object o) {
		if (o == null)
			return null;
		if (!(o instanceof Instance))
			throw new org.omg.CORBA.BAD_PARAM("not a framework object: " + o);
		return new PolicyDrivenBase((Instance) o);
	}
}
