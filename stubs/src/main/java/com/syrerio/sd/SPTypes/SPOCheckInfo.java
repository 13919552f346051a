// Stand-in for the outside management framework: the result of a package check on one target.
package com.syrerio.sd.SPTypes;

public class SPOCheckInfo {

	public String target;
	public int versioning_rc;
	public int dependency_rc;
	public String msg;

	public SPOCheckInfo(String target, int versioning_rc, int dependency_rc, String msg) {
		this.target = target;
		this.versioning_rc = versioning_rc;
		this.dependency_rc = dependency_rc;
		this.msg = msg;
	}
}
