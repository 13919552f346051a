/*
 * Renders tree nodes that are CCMEditorGraphNode objects, using the node's name as text and
 * tooltip and one fixed icon for every node. The icon is read from the shared image bundle when
 * each renderer is built; the bundles themselves load once for the class.
 */
package com.syrerio.ccm.configuration.editor;

import java.awt.Component;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders CCMEditorGraphNode nodes in a JTree
 *<P>
 * <P> CCMEditorTreeTableCellRenderer has the following known relationships:
 * <LI> inherits javax.swing.tree.DefaultTreeCellRenderer
 */
public class CCMEditorTreeTableCellRenderer extends DefaultTreeCellRenderer
{

  /**
   * Define COPYRIGHT static variable
   */
  static final public String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
  private static ResourceBundle nlsResources = null;
  private static ResourceBundle resources = null;
  /**
   * Per instance and final, so it is fixed in the constructor and replaces the default leaf and
   * folder icons for every cell.
   */
  private final ImageIcon TREE_TABLE_NODE_ICON;

  static
  {
    try
    {
      nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.configuration.editor.CCMEditorNLSResources", Locale.getDefault());
      resources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.configuration.editor.CCMEditorResources", Locale.getDefault());
    }
    catch (Exception ex)
    {
      System.out.println("Error loading resources ...");
      System.out.println(ex);
    }
  }

  public CCMEditorTreeTableCellRenderer(){
      super();
        TREE_TABLE_NODE_ICON = (ImageIcon)resources.getObject("TreeNodeRefereceModel");
  }

    /**
     * Shows the node name, a tooltip and the reference model icon
     */
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
  {
    // The default renderer runs first to set selection colours and state, then text, font, tooltip
    // and icon are overridden. Any value that is not a CCMEditorGraphNode makes the cast throw
    // ClassCastException.
    Component cell = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    setText(((CCMEditorGraphNode)value).getName());
    setFont(tree.getFont());
    // The tooltip is the name plus two spaces; for example 'Root' gives 'Root  '.
    setToolTipText(getText() + "  ");
    this.selected = selected;
    setIcon(TREE_TABLE_NODE_ICON);
    // The default renderer returns itself, so cell is this same component with the changes above.
    return cell;
  }
}
