/*
 * Keeps the device resource group list but allows only one group to be selected.
 */
package com.syrerio.apm.common.util.navigator;

import java.awt.Frame;

/**
 * Chooses one device resource group.
 */
public class NavigatorSingleResourceGroupDeviceChooser extends NavigatorMultipleResourceGroupDeviceChooser {

	public NavigatorSingleResourceGroupDeviceChooser(Frame frame) {
		super(frame, false);
	}
}
