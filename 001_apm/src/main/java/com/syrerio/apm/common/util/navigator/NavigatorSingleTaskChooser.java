/*
 * Offers the sorted registry labels of class Task; only one can be selected and returned.
 */
package com.syrerio.apm.common.util.navigator;

import java.awt.Frame;

/**
 * Chooses one task.
 */
public class NavigatorSingleTaskChooser extends NavigatorChooser {

	public NavigatorSingleTaskChooser(Frame frame) {
		super(frame, false);
	}

	protected String[] getElements() {
		return getObjects("Task");
	}
}
