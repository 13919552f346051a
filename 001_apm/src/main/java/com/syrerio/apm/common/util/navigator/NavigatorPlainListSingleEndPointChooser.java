/*
 * Reuses the endpoint list in single-selection mode, so at most one endpoint is returned.
 */
package com.syrerio.apm.common.util.navigator;

import java.awt.Frame;

/**
 * Chooses one endpoint.
 */
public class NavigatorPlainListSingleEndPointChooser extends NavigatorPlainListEndPointChooser {

	public NavigatorPlainListSingleEndPointChooser(Frame frame) {
		super(frame, false);
	}
}
