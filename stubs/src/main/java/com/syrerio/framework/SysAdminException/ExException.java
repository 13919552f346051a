// Stand-in for the outside management framework: the registry's error.
package com.syrerio.framework.SysAdminException;

public class ExException extends org.omg.CORBA.UserException {

	public ExException(String message) {
		super(message);
	}

	/** The message text. */
	public String bind() {
		return getMessage();
	}
}
