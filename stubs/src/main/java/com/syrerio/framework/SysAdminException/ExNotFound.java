// Stand-in for the outside management framework: no registered object has that label.
package com.syrerio.framework.SysAdminException;

public class ExNotFound extends ExException {

	public ExNotFound(String what) {
		super("SysAdminException::ExNotFound: " + what);
	}
}
