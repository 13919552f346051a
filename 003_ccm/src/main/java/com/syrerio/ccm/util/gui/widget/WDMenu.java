package com.syrerio.ccm.util.gui.widget;

import com.syrerio.ccm.data.ConfigurationManager;

import javax.swing.JLabel;
import javax.swing.JMenu;

//------------------------------------------------------------------------------
// CLASS:           WDMenu
//
// DESCRIPTION:     Menu class which enables a right governing and handling
//
// RESTRICTIONS:    none
//------------------------------------------------------------------------------


public class WDMenu extends JMenu {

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
   * This stays false unless the policy check in the two-argument constructor passes, so a menu
   * built with one argument can never be enabled.
   */
  private boolean valid = false;

  /**
   * creates a menu with the given String text. With action sets it to the
   * appropriated governing
   */
  public WDMenu(String s, String action) {
    super(s);
    // This must be computed before setActionForRole, whose setEnabled(true) consults it.
    valid = ConfigurationManager.getSecurityPolicy().checkOperation(action);
    this.setActionForRole(action);
  }

  /**
   * creates a menu with the given String text
   */
  public WDMenu(String s) {
    super(s);
  }



  /**
   * sets the action for this menu; the menu is only enabled if the action
   * is permitted by the security policy
   */
  public void setActionForRole(String action){
    actionForRole = action;
    this.setActionCommand(actionForRole);
    // The call goes through the override below, so a denied action stays disabled.
    this.setEnabled(true);
  }

  /**
   * sets the enabled call to super and overrides the set call to invalid
   * components
   */
  @Override
public void setEnabled(boolean value) {
    if(valid){
      super.setEnabled(value);
    }
    else{
      setSelected(false);
      super.setEnabled(false);
    }
  }

  @Override
public void setSelected(boolean value) {
    // A denied menu is never selected; it only gets a plain label's default background.
    if(!valid){
      setBackground(new JLabel().getBackground() );
    }
    else{
      super.setSelected(value);
    }
  }


}
