/*
 * Offers the sorted registry labels of class InventoryConfig, of which only one can be selected at
 * a time.
 */
package com.syrerio.apm.common.util.navigator;

import java.awt.Frame;

/**
 * Chooses one inventory configuration.
 */
public class NavigatorSingleInvConfigChooser extends NavigatorChooser {

	public NavigatorSingleInvConfigChooser(Frame frame) {
		super(frame, false);
	}

	protected String[] getElements() {
		return getObjects("InventoryConfig");
	}
}
