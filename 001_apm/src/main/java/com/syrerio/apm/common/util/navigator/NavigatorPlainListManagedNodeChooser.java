/*
 * Offers the sorted labels that the name registry holds for class ManagedNode; the two-argument
 * constructor lets a subclass allow only one choice.
 */
package com.syrerio.apm.common.util.navigator;

import java.awt.Frame;

/**
 * Chooses managed nodes.
 */
public class NavigatorPlainListManagedNodeChooser extends NavigatorChooser {

	public NavigatorPlainListManagedNodeChooser(Frame frame) {
		this(frame, true);
	}

	NavigatorPlainListManagedNodeChooser(Frame frame, boolean multiple) {
		super(frame, multiple);
	}

	protected String[] getElements() {
		return getObjects("ManagedNode");
	}
}
