/*
 * Keeps the user resource group list but allows only one group to be selected.
 */
package com.syrerio.apm.common.util.navigator;

import java.awt.Frame;

/**
 * Chooses one user resource group.
 */
public class NavigatorSingleResourceGroupUserChooser extends NavigatorMultipleResourceGroupUserChooser {

	public NavigatorSingleResourceGroupUserChooser(Frame frame) {
		super(frame, false);
	}
}
