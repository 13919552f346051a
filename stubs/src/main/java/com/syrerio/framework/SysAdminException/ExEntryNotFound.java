// Stand-in for the outside management framework: nothing of that class is registered.
package com.syrerio.framework.SysAdminException;

public class ExEntryNotFound extends ExException {

	public ExEntryNotFound(String what) {
		super("SysAdminException::ExEntryNotFound: " + what);
	}
}
