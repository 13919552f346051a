package com.syrerio.ccm.util.gui.widget;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 *
 * Description	:	Base class for buttons.
 *
 * Source File	:	WDButton.java
 *
 */
public class WDButton extends JButton
{
	public static final String bin_copyright =
		"\n\nLicensed Materials - Property of IBM \n" +
		"5724-C06 \n" +
		"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";


	public static final int BROWSE = 100;
	/**
	 * Constructor method
	 */
	public WDButton() {
		this(null, null, 0, 0);
	}
	/**
	 * Constructor method
	 */
	public WDButton(Icon icon) {
		this(null, icon, 0, 0);
	}
	/**
	 * Constructor method.
	 * This basically calls the super constructor.
	 * @param String, name to be shown on button.
	 */
	public WDButton(String text) {
		this(text, null, 0, 0);
	}
	/**
	 * Constructor method.
	 * This basically calls the super constructor.
	 */
	public WDButton(String text, Icon icon) {
		this(text, icon, 0, 0);
	}
	/**
	 * Constructor method.
	 * Sets dimension and calls super constructor.
	 */
	public WDButton(String text, int width, int height) {
		this(text, (Icon)null, width, height);
	}
	/**
	 * Constructor method.
	 * Sets dimension and calls super constructor.
	 */
	public WDButton(String text, Icon icon, int width, int height) {
		super(text, icon);
		if (width != 0 && height != 0)
			setPreferredSize(new Dimension(width, height));
		
		setMargin(new Insets(3, 3, 3, 3));
		
	}

	public WDButton(int buttonType)
	{
		switch(buttonType)
		{
			case BROWSE:
				this.setText("...");
				setPreferredSize(new Dimension(35, 24));
				setMinimumSize(new Dimension(35, 24));
				break;

			default:

				break;
		}
	}
	
}
