/*
 * Offers every endpoint name from EndpointType's list, sorted; the two-argument constructor lets
 * the single-endpoint subclass limit the choice to one.
 */
package com.syrerio.apm.common.util.navigator;

import java.awt.Frame;

/**
 * Chooses endpoints.
 */
public class NavigatorPlainListEndPointChooser extends NavigatorChooser {

	public NavigatorPlainListEndPointChooser(Frame frame) {
		this(frame, true);
	}

	NavigatorPlainListEndPointChooser(Frame frame, boolean multiple) {
		super(frame, multiple);
	}

	protected String[] getElements() {
		return getEndpoints();
	}
}
