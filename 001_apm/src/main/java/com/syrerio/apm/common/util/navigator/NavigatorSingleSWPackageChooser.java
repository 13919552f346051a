/*
 * Adapts the software distribution plug-in's package dialog to the navigator interface: the
 * selection is the dialog's package name, given alone or as a one-element vector.
 */
package com.syrerio.apm.common.util.navigator;

import com.syrerio.apm.plugin.INavigator;
import com.syrerio.ccm.plugin.sd.gui.element.SWDElementChooser;

import java.awt.Frame;
import java.util.Vector;

/**
 * Chooses one software package: the software distribution plug-in's package dialog.
 */
public class NavigatorSingleSWPackageChooser extends SWDElementChooser implements INavigator {

	public NavigatorSingleSWPackageChooser(Frame frame) {
		super(frame != null ? frame : getFrameToBeModal());
	}

	public Vector getSelectedElements() {
		Vector elements = new Vector();
		// A null package name gives an empty vector rather than null, so callers can iterate the
		// result without a check.
		if (getPackageName() != null) {
			elements.addElement(getPackageName());
		}
		return elements;
	}

	public String getSelectedElement() {
		return getPackageName();
	}

	/**
	 * Packages have no target type.
	 */
	public void setTargetType(int type) {
	}
}
