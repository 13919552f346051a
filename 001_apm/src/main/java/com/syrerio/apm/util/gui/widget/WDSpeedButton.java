package com.syrerio.apm.util.gui.widget;

import javax.swing.ImageIcon;

/**
 * Toolbar button of the plan editor: the change manager's speed button, but one that follows
 * setEnabled as given, since the editor enables its buttons by the role of the splash.
 */
public class WDSpeedButton extends com.syrerio.ccm.util.gui.widget.WDSpeedButton {

	public WDSpeedButton(ImageIcon imageIcon) {
		super(imageIcon, true);
	}
}
