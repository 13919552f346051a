package com.syrerio.apm.util;

/**
 * The planner's RIM object is not in the name registry.
 */
public class InvalidRimName extends Exception {

	public InvalidRimName(String rimName) {
		super(rimName);
	}
}
