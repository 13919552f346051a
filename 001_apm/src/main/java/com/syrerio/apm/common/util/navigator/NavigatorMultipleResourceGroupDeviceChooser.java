/*
 * Offers the resource groups whose type equals DeviceType's resource type, read again on each
 * show; the two-argument constructor lets a subclass allow only one choice.
 */
package com.syrerio.apm.common.util.navigator;

import com.syrerio.ccm.data.DeviceType;

import java.awt.Frame;

/**
 * Chooses device resource groups.
 */
public class NavigatorMultipleResourceGroupDeviceChooser extends NavigatorChooser {

	public NavigatorMultipleResourceGroupDeviceChooser(Frame frame) {
		this(frame, true);
	}

	NavigatorMultipleResourceGroupDeviceChooser(Frame frame, boolean multiple) {
		super(frame, multiple);
	}

	protected String[] getElements() {
		return getResourceGroups(DeviceType.TRM_RESOURCE_TYPE);
	}
}
