package com.syrerio.ccm.plugin.inv.data;

/**
 * Thrown by INVElementConditionParser when a condition is not well formed.
 */
public class CCMParserException extends Exception {

	public CCMParserException(String message) {
		super(message);
	}
}
