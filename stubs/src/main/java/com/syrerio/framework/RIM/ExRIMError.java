// Stand-in for the outside management framework: a RIM database error.
package com.syrerio.framework.RIM;

public class ExRIMError extends org.omg.CORBA.UserException {

	public ExRIMError(String message) {
		super(message);
	}
}
