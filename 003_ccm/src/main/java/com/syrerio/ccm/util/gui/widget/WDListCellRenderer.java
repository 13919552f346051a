/*
 * Renders each list entry as a label showing the entry's text and an optional icon, colored with
 * the list's selection or normal colors. The same label instance is reconfigured and returned for
 * every cell, so anything one call sets carries over to the next painted cell.
 */
package com.syrerio.ccm.util.gui.widget;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

//------------------------------------------------------------------------------
// CLASS:           WDListCellRenderer
//
// DESCRIPTION:     describe methods to render cells in a list
//                     the label is the cell render, to be able to render icons
//
// RESTRICTIONS:    none
//------------------------------------------------------------------------------

public class WDListCellRenderer extends JLabel
				implements ListCellRenderer {
  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme \n" +
      "5724-C06 \n" +
      "(C)Copyright Acme Inc. 2000, 2002 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";

  public WDListCellRenderer(ImageIcon icon) {
    // A JLabel is transparent by default, so without this the selection background set below would
    // not be painted.
    setOpaque(true);
    if (icon != null)
      setIcon(icon);
  }
  public WDListCellRenderer() {
    setOpaque(true);
  }
  public Component getListCellRendererComponent( JList list, Object value,
	           int index, boolean isSelected, boolean cellHasFocus) {
    // A null entry throws here, because toString is called without a check.
    setText(value.toString());
    if (isSelected) {
	setBackground(list.getSelectionBackground());
	setForeground(list.getSelectionForeground());
    }
    else {
	setBackground(list.getBackground());
	setForeground(list.getForeground());
    }
    return this;
  }
}
