// Stand-in for the outside management framework: an object with a label.
package com.syrerio.framework.SysAdmin;

public class PolicyDrivenBase extends Instance {

	public PolicyDrivenBase(Instance from) {
		super(from);
	}

	public String label() {
		return getLabel();
	}
}
