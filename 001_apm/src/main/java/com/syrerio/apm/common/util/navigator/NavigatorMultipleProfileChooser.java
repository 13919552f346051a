/*
 * Offers the profile managers of the registry tree; the two-argument constructor lets a subclass
 * restrict the choice to one entry.
 */
package com.syrerio.apm.common.util.navigator;

import java.awt.Frame;

/**
 * Chooses profile managers.
 */
public class NavigatorMultipleProfileChooser extends NavigatorChooser {

	public NavigatorMultipleProfileChooser(Frame frame) {
		this(frame, true);
	}

	NavigatorMultipleProfileChooser(Frame frame, boolean multiple) {
		super(frame, multiple);
	}

	protected String[] getElements() {
		return getProfileManagers();
	}
}
