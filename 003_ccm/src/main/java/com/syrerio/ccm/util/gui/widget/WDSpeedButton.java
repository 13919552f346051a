package com.syrerio.ccm.util.gui.widget;

import com.syrerio.ccm.data.ConfigurationManager;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;

/**
 * Speed Button For Common Config Manager GUI that perform as a jButton instance
 * it adds the method setActionForRole and overrides setEnabled
 */
public class WDSpeedButton extends
        javax.swing.JButton
{

    public static final String        bin_copyright = "\n"
                                                            + "\n"
                                                            + "Licensed Materials - Property of ExampleSoft \n"
                                                            + "5724-C06 \n"
                                                            + "(C)Copyright ExampleSoft Company 2000, 2002 All Rights Reserved. \n"
                                                            + "US Government Users Restricted Rights - Use, duplication or \n"
                                                            + "disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Company.\n"
                                                            + "\n";

    /* string identify the ACTION */
    private String     actionForRole                  = null;

    /* valid -> may be enabled */
    private boolean    valid                          = false;

    /**
     * Constructor
     * 
     * @param imageIcon
     */
    public WDSpeedButton(
            ImageIcon imageIcon)
    {
        // With no size given, the button is a fixed 29 x 29 pixel square.
        this(imageIcon, 29, 29);
    }

    /**
     * Constructor
     * 
     * @param imageIcon
     * @param width
     * @param height
     */
    public WDSpeedButton(
            ImageIcon imageIcon,
            int width,
            int height)
    {
        super(imageIcon);
        setBorderPainted(false);
        setMargin(new Insets(1, 1, 1, 1));

        // One Dimension is used for the preferred, minimum and maximum sizes, so a layout that
        // honours them cannot stretch or shrink the button.
        Dimension buttonDimension = new Dimension(width, height);
        setPreferredSize(buttonDimension);
        setMinimumSize(buttonDimension);
        setMaximumSize(buttonDimension);

    }

    /**
     * Constructor of a button with no role to check: when valid it follows setEnabled as given
     * 
     * @param imageIcon
     * @param valid
     */
    protected WDSpeedButton(
            ImageIcon imageIcon,
            boolean valid)
    {
        this(imageIcon);
        this.valid = valid;
    }

    /**
     * Set the role. Security component is involved to check the role
     * 
     * @param actionForRole
     */
    public void setActionForRole(
            String actionForRole)
    {
        this.actionForRole = actionForRole;
        // The action command is set to the same string, so action listeners can tell which
        // operation was pressed.
        setActionCommand(this.actionForRole);
        // check the role
        valid = ConfigurationManager.getSecurityPolicy().checkOperation(
                this.actionForRole);
        // This must come after valid is assigned. Passing true leaves the final state to the
        // security check: enabled only if the operation is allowed.
        setEnabled(true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.Component#setEnabled(boolean)
     */
    public void setEnabled(
            boolean enabled)
    {
        // valid stays false until setActionForRole runs, so before that every setEnabled call
        // leaves the button disabled.
        if (valid)
        {
            super.setEnabled(enabled);
        }
        else
        {
            super.setEnabled(false);
        }
    }

}
