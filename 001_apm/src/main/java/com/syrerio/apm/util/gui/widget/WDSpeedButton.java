package com.syrerio.apm.util.gui.widget;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Fixed-size toolbar button of the plan editor. Unlike the change manager's speed button it
 * follows setEnabled as given: the editor enables its buttons by the role of the splash.
 */
public class WDSpeedButton extends JButton {

	public WDSpeedButton(ImageIcon imageIcon) {
		this(imageIcon, 29, 29);
	}

	public WDSpeedButton(ImageIcon imageIcon, int width, int height) {
		super(imageIcon);
		setBorderPainted(false);
		setMargin(new Insets(1, 1, 1, 1));
		Dimension buttonDimension = new Dimension(width, height);
		setPreferredSize(buttonDimension);
		setMinimumSize(buttonDimension);
		setMaximumSize(buttonDimension);
	}
}
