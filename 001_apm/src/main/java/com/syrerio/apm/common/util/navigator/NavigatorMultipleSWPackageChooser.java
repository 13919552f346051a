package com.syrerio.apm.common.util.navigator;

import java.awt.Frame;

/**
 * Chooses software packages through the package dialog, which takes one at a time.
 */
public class NavigatorMultipleSWPackageChooser extends NavigatorSingleSWPackageChooser {

	public NavigatorMultipleSWPackageChooser(Frame frame) {
		super(frame);
	}
}
