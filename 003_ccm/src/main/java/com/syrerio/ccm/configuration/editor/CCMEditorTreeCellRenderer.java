/*
 * Renders each tree cell with the default Swing renderer, labelling it with the tree's own text
 * for the node value.
 */
package com.syrerio.ccm.configuration.editor;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * This is a class for the Tree Cell Renderer for the left hand tree
 */
public class CCMEditorTreeCellRenderer extends DefaultTreeCellRenderer
{

  /**
   * Define COPYRIGHT static variable
   */
  static final public String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
  
  public Component getTreeCellRendererComponent(
          JTree tree,
          Object value,
          boolean sel,
          boolean expanded,
          boolean leaf,
          int row,
          boolean hasFocus) {
      String stringValue="";
      // JTree.convertValueToText gives the value's toString(), or an empty string for null, unless
      // a tree subclass overrides it.
      stringValue = tree.convertValueToText(value, sel, expanded, leaf, row, hasFocus);
      this.setText(stringValue);
      return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
  }

}
