package com.syrerio.apm.common.util.navigator;

import com.syrerio.ccm.data.UserType;

import java.awt.Frame;

/**
 * Chooses one endpoint, or one user when told target type 5 or 4096.
 */
public class NavigatorSingleTargetChooser extends NavigatorChooser {

	public NavigatorSingleTargetChooser(Frame frame) {
		super(frame, false);
	}

	protected String[] getElements() {
		return targetType == 5 || targetType == 4096 ? getObjects(UserType.TRM_RESOURCE_TYPE) : getEndpoints();
	}
}
