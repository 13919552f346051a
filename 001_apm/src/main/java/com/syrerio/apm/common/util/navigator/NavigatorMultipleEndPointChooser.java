package com.syrerio.apm.common.util.navigator;

import java.awt.Frame;

/**
 * Chooses endpoints, or managed nodes when told target type 2.
 */
public class NavigatorMultipleEndPointChooser extends NavigatorChooser {

	public NavigatorMultipleEndPointChooser(Frame frame) {
		super(frame, true);
	}

	protected String[] getElements() {
		// Type 2 asks for managed nodes.
		return targetType == 2 ? getObjects("ManagedNode") : getEndpoints();
	}
}
