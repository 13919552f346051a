package com.syrerio.apm.util.gui.widget;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.JRadioButton;

/**
 * Radio button drawn as a heading: coloured text with a double line under it, like
 * WDHeadingCheckBox.
 */
public class WDHeadingRadioButton extends JRadioButton {

	public WDHeadingRadioButton(String text) {
		super(text);
		setForeground(new Color(102, 102, 153));
	}

	public void paint(Graphics graphics) {
		super.paint(graphics);
		int lHeight = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).getHeight() + 2;
		int width = getSize().width;
		graphics.drawLine(17, lHeight, width, lHeight);
		graphics.drawLine(17, lHeight + 1, width, lHeight + 1);
	}
}
