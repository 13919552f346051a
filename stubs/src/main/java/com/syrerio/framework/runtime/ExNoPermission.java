// Stand-in for the outside management framework: the login is refused.
package com.syrerio.framework.runtime;

public class ExNoPermission extends RuntimeException {

	public ExNoPermission(String message) {
		super(message);
	}
}
