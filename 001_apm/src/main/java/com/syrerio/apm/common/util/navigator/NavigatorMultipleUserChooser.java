/*
 * Offers the sorted labels that the name registry holds under UserType's resource type used as a
 * class name; a subclass passes false for single choice.
 */
package com.syrerio.apm.common.util.navigator;

import com.syrerio.ccm.data.UserType;

import java.awt.Frame;

/**
 * Chooses users.
 */
public class NavigatorMultipleUserChooser extends NavigatorChooser {

	public NavigatorMultipleUserChooser(Frame frame) {
		this(frame, true);
	}

	NavigatorMultipleUserChooser(Frame frame, boolean multiple) {
		super(frame, multiple);
	}

	protected String[] getElements() {
		return getObjects(UserType.TRM_RESOURCE_TYPE);
	}
}
