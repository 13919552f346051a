package com.syrerio.apm.util;

/**
 * A plan names a plug-in (application) that is not loaded.
 */
public class APMInvalidPluginException extends Exception {

	public APMInvalidPluginException(String application) {
		super(application);
	}
}
