package com.syrerio.ccm.util.gui.widget;

import com.syrerio.ccm.data.ConfigurationManager;

import javax.swing.JMenuItem;

//------------------------------------------------------------------------------
// CLASS:           WDMenuItem
//
// DESCRIPTION:     Menuitem class which enables a right governing and handling
//
// RESTRICTIONS:    none
//------------------------------------------------------------------------------

public class WDMenuItem extends JMenuItem {

  public static final String bin_copyright =
    "\n\nLicensed Materials - Property of Acme \n" +
    "5724-C06 \n" +
    "(C)Copyright Acme Inc. 2000, 2002 All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";

  /**
   * the action for which rights it will be governed
   */
  private String actionForRole;
  /**
   * This stays false unless the policy check passes, so an item built with one argument can never
   * be enabled.
   */
  private boolean valid = false;

  /**
   * creates a menu with the given String text. With action sets it to the
   * appropriated governing
   */
  public WDMenuItem(String s, String action) {
    super(s);
    // Evaluated before setActionForRole, because its setEnabled(true) depends on this value.
    valid = ConfigurationManager.getSecurityPolicy().checkOperation(action);
    this.setActionForRole(action);
 }

 public WDMenuItem(String s){
   super(s);
 }


  /**
   * sets the action for this menuitem; the item is only enabled if the
   * action is permitted by the security policy
   */
  public void setActionForRole(String action){
    actionForRole = action;
    this.setActionCommand(actionForRole);
    // The call is routed through the override below, so a denied action keeps the item disabled.
    this.setEnabled(true);
  }
  /**
   * sets the enabled call to super and overrides the set call to invalid
   * components
   */
  @Override
public void setEnabled(boolean value){
    // For a denied item, every request is turned into false.
    if(valid) super.setEnabled(value);
    else super.setEnabled(false);
  }
}
