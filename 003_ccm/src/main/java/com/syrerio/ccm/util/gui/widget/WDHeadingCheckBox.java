package com.syrerio.ccm.util.gui.widget;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.JCheckBox;

//------------------------------------------------------------------------------
// CLASS:           WDHeadingCheckBox
//
// DESCRIPTION:     Extension of JCheckBox that draws a double line under the
//                  text.
//
// RESTRICTIONS:    none
//------------------------------------------------------------------------------

public class WDHeadingCheckBox extends JCheckBox {

  public static final String bin_copyright =
    "\n\nLicensed Materials - Property of Acme \n" +
    "5724-C06 \n" +
    "(C)Copyright Acme Inc. 2000, 2002 All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";

  /**
   * creates a new label with text
   */
  public WDHeadingCheckBox( String text) {
    super( text);
    // The text is drawn in RGB (102, 102, 153).
    Color borderColor = new Color( 102, 102, 153);
    this.setForeground( borderColor);
  }
  /**
   * paint the two line under label
   */
  @Override
public void paint( Graphics g)  {
    super.paint( g);
    // The lines lie 2 and 3 pixels below the font height, for example at y 18 and 19 for a height
    // of 16. They start at x 17 and run to the full width.
    int lHeight =  Toolkit.getDefaultToolkit().getFontMetrics(this.getFont()).getHeight() + 2;
    int width = getSize().width;
    g.drawLine( 17, lHeight, width, lHeight);
    lHeight = lHeight + 1;
    g.drawLine( 17, lHeight, width, lHeight);
  }
}
