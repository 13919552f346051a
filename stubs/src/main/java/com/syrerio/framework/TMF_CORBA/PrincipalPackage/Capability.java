// Stand-in for the outside management framework: the roles an administrator holds.
package com.syrerio.framework.TMF_CORBA.PrincipalPackage;

public class Capability {

	public String[] roles;

	public Capability(String[] roles) {
		this.roles = roles;
	}
}
