/*
 * Dialog that lets the user choose between no limit on the number of targets and a specific
 * maximum. The constructor stores the incoming limit, then builds two grouped radio buttons plus a
 * label and numeric field that are enabled only while the maximum option is selected. An item
 * listener and a document listener keep the OK button enabled when all targets is chosen or the
 * field holds non-blank text. dataToGui copies the stored limit into the field, and guiToData
 * reads the choice back into maximumTgtNumber, which getMaximumTgtNumber returns.
 */
package com.syrerio.ccm.configuration;

import com.syrerio.ccm.util.gui.widget.WDTextField;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.dialog.DialogBase;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class TargetFilterPanel extends DialogBase implements Constants {

    public static final String bin_copyright =
    "\n\nLicensed Materials - Property of Examplesoft \n5724-C06 \n(C)Copyright Examplesoft Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n\n";

    /**
     * Sentinel meaning no maximum; any other value selects the maximum option and is shown in the
     * field.
     */
    public static final int NO_TGT_LIMITS = -1;

    private static ResourceBundle nlsResources = null;

    static {
        try {
            // If the lookup or cast throws, the exception is printed and nlsResources stays null.
            nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
        } catch (Exception e) {
            System.out.println("Resources could not be loaded." + e);
        }
    }
    private static final String TITLE = " " + nlsResources.getString("TargetFilterTitle");
    private static final String ALL_TARGETS = " " + nlsResources.getString("AllTargets");
    private static final String SET_MAX_TGT_NUMBER = " " + nlsResources.getString("SetMaxTargetsNumber");
    private static final String MAX_TARGETS_NUMBER = " " +nlsResources.getString("MaxTargetsNumber");

    private JRadioButton allTargetsRadioButton;
    private JRadioButton maximumTgtNumberRadioButton;
    private JLabel maximumTgtNumberLabel;
    private WDTextField maximumTgtNumberTextField;

    /**
     * Holds the caller's limit at first and, once guiToData has run, the user's choice.
     */
    private int maximumTgtNumber = NO_TGT_LIMITS;

    public TargetFilterPanel(Frame f, int maximumTgtNumber) {
        super(f);

        // Must be set before prepareCenterPanel, which reads it to pick the initially selected
        // radio button.
        this.maximumTgtNumber = maximumTgtNumber;

        // initialize
        JPanel centerPanel = prepareCenterPanel();

        // add center panel
        super.getCenterPanel().setLayout(new BorderLayout());
        super.getCenterPanel().add("Center", centerPanel);

        // dialog size
        super.setSize(320, 180);

        setTitle(TITLE);

    }

    private JPanel prepareCenterPanel() {
        // Main center panel
        JPanel panel = new JPanel();
        panel.setBorder(new EmptyBorder(10, 5, 0, 10));
        panel.setLayout(new GridBagLayout());

        // The group makes the two buttons mutually exclusive, so deselecting the maximum option
        // means all targets is selected.
        ButtonGroup group = new ButtonGroup();

        allTargetsRadioButton = new JRadioButton(ALL_TARGETS);
        group.add(allTargetsRadioButton);

        maximumTgtNumberRadioButton = new JRadioButton(SET_MAX_TGT_NUMBER);
        group.add(maximumTgtNumberRadioButton);

        maximumTgtNumberLabel = new JLabel(MAX_TARGETS_NUMBER);
        maximumTgtNumberTextField = new WDTextField(WDTextField.NUMERIC,false);

        // Both start disabled; the item listener enables them when the maximum option becomes
        // selected.
        maximumTgtNumberLabel.setEnabled(false);
        maximumTgtNumberTextField.setEnabled(false);

        maximumTgtNumberRadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                int state = e.getStateChange();
                maximumTgtNumberLabel.setEnabled(state == ItemEvent.SELECTED);
                maximumTgtNumberTextField.setEnabled(state == ItemEvent.SELECTED);

                // OK is allowed when the maximum option is left, or when it is chosen and the
                // field has non-blank text; selecting it with an empty field disables OK.
                okButton.setEnabled(state == ItemEvent.DESELECTED ||
                    (state == ItemEvent.SELECTED && maximumTgtNumberTextField.getText().trim().length() > 0));
            }
        });

        // Insert and remove re-check the same OK rule as the item listener; attribute-only changes
        // are ignored.
        maximumTgtNumberTextField.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e) {}
            public void insertUpdate(DocumentEvent e) {
                if (allTargetsRadioButton.isSelected()) {
                    okButton.setEnabled(true);
                } else {
                    okButton.setEnabled(maximumTgtNumberTextField.getText().trim().length() > 0);
                }
            }
            public void removeUpdate(DocumentEvent e) {
                if (allTargetsRadioButton.isSelected()) {
                    okButton.setEnabled(true);
                } else {
                    okButton.setEnabled(maximumTgtNumberTextField.getText().trim().length() > 0);
                }
            }
        });

        // Done after the listeners are attached so the selection fires them; with a limit of 50
        // the maximum button becomes selected, the label and field are enabled and OK is disabled
        // while the field is empty, until dataToGui writes "50" and insertUpdate re-enables it.
        allTargetsRadioButton.setSelected(maximumTgtNumber == NO_TGT_LIMITS);
        maximumTgtNumberRadioButton.setSelected(maximumTgtNumber != NO_TGT_LIMITS);

        // add the options; label and text field share the last row
        int y = 4;
        Tool.addToGridBagLayout(panel, allTargetsRadioButton, 0, y++, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 5);
        Tool.addToGridBagLayout(panel, maximumTgtNumberRadioButton, 0, y++, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 5);
        Tool.addToGridBagLayout(panel, maximumTgtNumberLabel, 0, y, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
        Tool.addToGridBagLayout(panel, maximumTgtNumberTextField, 1, y, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);

        return panel;
    }

    protected boolean dataToGui(Object e) {

        // With no limit the field is left empty, so the all targets state shows no number.
        if (maximumTgtNumber != NO_TGT_LIMITS) {
            maximumTgtNumberTextField.setText(new Integer(maximumTgtNumber).toString());
        }

        // no errors
        return false;
    }

    protected boolean guiToData(Object e) {

        // The selected radio button decides the result; the field is ignored when all targets is
        // chosen.
        if (allTargetsRadioButton.isSelected()) {
            maximumTgtNumber = NO_TGT_LIMITS;
        } else {
            // The field text is parsed as a decimal integer, so "25" gives a limit of 25.
            maximumTgtNumber = new Integer(maximumTgtNumberTextField.getText()).intValue();
        }

        // no errors
        return false;

    }

    public int getMaximumTgtNumber() {
        return maximumTgtNumber;
    }

}
