/*
 * Offers the resource groups whose type equals UserType's resource type, read again on each show;
 * the two-argument constructor lets a subclass allow only one choice.
 */
package com.syrerio.apm.common.util.navigator;

import com.syrerio.ccm.data.UserType;

import java.awt.Frame;

/**
 * Chooses user resource groups.
 */
public class NavigatorMultipleResourceGroupUserChooser extends NavigatorChooser {

	public NavigatorMultipleResourceGroupUserChooser(Frame frame) {
		this(frame, true);
	}

	NavigatorMultipleResourceGroupUserChooser(Frame frame, boolean multiple) {
		super(frame, multiple);
	}

	protected String[] getElements() {
		return getResourceGroups(UserType.TRM_RESOURCE_TYPE);
	}
}
