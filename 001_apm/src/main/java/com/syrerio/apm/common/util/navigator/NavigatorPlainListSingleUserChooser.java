/*
 * Reuses the user list of NavigatorMultipleUserChooser with single selection, so at most one user
 * is returned.
 */
package com.syrerio.apm.common.util.navigator;

import java.awt.Frame;

/**
 * Chooses one user.
 */
public class NavigatorPlainListSingleUserChooser extends NavigatorMultipleUserChooser {

	public NavigatorPlainListSingleUserChooser(Frame frame) {
		super(frame, false);
	}
}
