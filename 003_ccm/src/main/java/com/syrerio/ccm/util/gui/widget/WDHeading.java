package com.syrerio.ccm.util.gui.widget;

import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.JLabel;

//------------------------------------------------------------------------------
// CLASS:           WDHeading
//
// DESCRIPTION:     Extension of JLabel that draws a double line under the
//                  text.
//
// RESTRICTIONS:    none
//------------------------------------------------------------------------------

public class WDHeading extends JLabel {

  public static final String bin_copyright =
    "\n\nLicensed Materials - Property of Acme \n" +
    "5724-C06 \n" +
    "(C)Copyright Acme Inc. 2000, 2002 All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";

  /**
   * creates a new label with given text
   */
  public WDHeading( String text) {
    super(text);
  }
  /**
   * paint the line under label
   */
  @Override
public void paint(Graphics g)  {
    super.paint( g);
    // The rule sits at font height minus 2 and is drawn after super.paint, so it lies over the
    // label. With a font height of 16, the two lines are at y 14 and 15.
    int lHeight =  Toolkit.getDefaultToolkit().getFontMetrics(this.getFont()).getHeight() + 1 - 3;
    int width = getSize().width;
    g.drawLine( 0, lHeight, width, lHeight);
    // A second line one pixel lower gives the double rule.
    lHeight = lHeight + 1;
    g.drawLine( 0, lHeight, width, lHeight);
  }
}
