/*
 * Reuses the managed node list in single-selection mode, so the dialog returns at most one node.
 */
package com.syrerio.apm.common.util.navigator;

import java.awt.Frame;

/**
 * Chooses one managed node.
 */
public class NavigatorPlainListSingleManagedNodeChooser extends NavigatorPlainListManagedNodeChooser {

	public NavigatorPlainListSingleManagedNodeChooser(Frame frame) {
		super(frame, false);
	}
}
