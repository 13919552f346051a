/*
 * Keeps the profile manager list but switches to single selection, so at most one is returned.
 */
package com.syrerio.apm.common.util.navigator;

import java.awt.Frame;

/**
 * Chooses one profile manager.
 */
public class NavigatorSingleProfileChooser extends NavigatorMultipleProfileChooser {

	public NavigatorSingleProfileChooser(Frame frame) {
		super(frame, false);
	}
}
