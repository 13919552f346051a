// Stand-in for the outside management framework: no login was given.
package com.syrerio.framework.runtime;

public class ExInitialize extends RuntimeException {

	public ExInitialize(String message) {
		super(message);
	}
}
