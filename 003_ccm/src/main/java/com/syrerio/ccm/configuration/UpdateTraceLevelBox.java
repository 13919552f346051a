/*
 * Dialog that shows the current trace level and asks for a new one as a single character. The
 * constructor builds a label for the current level, a prompt and a one-character field, then
 * focuses that field when the window opens. On each key release processKey lets Enter and editing
 * or navigation keys through, and otherwise beeps and clears the field if the character is not 0
 * to 5. OK starts disabled, and a document listener from the base class watches the field.
 * dataToGui fills in the current level, and guiToData parses the field into traceLevel for
 * getTraceLevel.
 */
package com.syrerio.ccm.configuration;

import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.widget.WDTextField;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class UpdateTraceLevelBox extends DialogBase implements Constants {

    public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Examplesoft \n5724-C06 \n(C)Copyright Examplesoft Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n\n";

    /**
     * Key codes passed through without a character check, so moving the caret, deleting or
     * shifting never clears the field.
     */
    static final int[] VALID_KEYCODE = {
        KeyEvent.VK_CAPS_LOCK,
        KeyEvent.VK_SHIFT,
        KeyEvent.VK_BACK_SPACE,
        KeyEvent.VK_DELETE,
        KeyEvent.VK_INSERT,
        KeyEvent.VK_LEFT,
        KeyEvent.VK_RIGHT,
        KeyEvent.VK_HOME,
        KeyEvent.VK_END };

    /**
     * Characters accepted as a trace level, the digits 0 through 5.
     */
    public static final char[] TRACE = {'0','1','2','3','4','5'};

    private static ResourceBundle nlsResources = null;

    static {
        try {
            nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
        } catch (Exception e) {
            System.out.println("Resources could not be loaded." + e);
        }
    }

    private static final String UPDATEBOX_TITLE =
        " " + nlsResources.getString("UpdateBoxTitle");
    private static final String TRACE_LEVEL =
        " " + nlsResources.getString("TraceLevel");
    private static final String CURRENT_LEVEL =
        " " + nlsResources.getString("CurrentLevel");

    private JLabel traceLabel;
    /**
     * Created as a WDTextField, which is why prepareCenterPanel can cast it to set the length
     * limit.
     */
    JTextField textField;
    /**
     * Stays 0 until guiToData parses the field.
     */
    private int traceLevel = 0;
    private KeyAdapter keyAdaptor = new KeyAdapter();
    private JLabel currentLabel;
    private int curLevel;

    public UpdateTraceLevelBox(Frame f, int curLevel) {
        super(f);

        // initialize
        JPanel centerPanel = prepareCenterPanel();

        // add center panel
        super.getCenterPanel().setLayout(new BorderLayout());
        super.getCenterPanel().add("Center", centerPanel);

        // dialog size
        super.setSize(320, 180);

        setTitle(UPDATEBOX_TITLE);

        // Only read in dataToGui, so assigning it after the panel is built does not affect the
        // layout.
        this.curLevel = curLevel;

        addWindowListener(new WindowAdapter(){
            public void windowOpened(WindowEvent e){
                // Puts the caret at the start of the field so the user can type a level straight
                // away.
                textField.requestFocus();
                textField.setCaretPosition(0);
            }
        });

    }

    private JPanel prepareCenterPanel() {
        // Main center panel
        JPanel panel = new JPanel();
        panel.setBorder(new EmptyBorder(10, 5, 0, 10));
        panel.setLayout(new GridBagLayout());

        // current level label, trace level label and input field
        currentLabel = new JLabel();
        traceLabel = new JLabel(TRACE_LEVEL);
        textField = new WDTextField(WDTextField.TRACE);
        ((WDTextField) textField).setMaxLen(1);
        textField.addKeyListener(keyAdaptor);
        // The base class supplies this listener to update OK as the text changes.
        textField.getDocument().addDocumentListener(getDocumentAdapterForOkButton());

        // place the components
        Tool.addToGridBagLayout(panel, currentLabel, 0, 0, 20, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHEAST, 2.0, 1.0, 0, 0, 0, 5);

        // The labels span columns 0 to 19 and the field sits in column 21 with a larger horizontal
        // weight.
        Tool.addToGridBagLayout(panel, traceLabel, 0, 1, 20, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHEAST, 2.0, 1.0, 0, 0, 0, 5);
        Tool.addToGridBagLayout(panel, textField, 21, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 5.0, 1.0, 0, 0, 0, 0);

        // OK stays disabled until the field receives text.
        okButton.setEnabled(false);

        return panel;
    }

    protected boolean dataToGui(Object e) {
        // A current level of 3 shows the localized prefix followed by "3".
        currentLabel.setText(CURRENT_LEVEL + new Integer(curLevel).toString());

        return false;
    }

    protected boolean guiToData(Object e) {
        // The text is trimmed and then parsed, so "4" yields level 4.
        traceLevel = new Integer(textField.getText().trim()).intValue();

        // no errors
        return false;

    }

    public int getTraceLevel() {
        return traceLevel;
    }

    private boolean isValidKeyCode(int keyCode){
        for(int i=0; i<VALID_KEYCODE.length; i++){
            if(VALID_KEYCODE[i]==keyCode) return true;
        }
        return false;
    }

    /**
     * An empty list accepts every character.
     */
    private boolean subsetContainsChar(char[] cList, char c){
        // convention: if you don't pass in any subset, means you allow all characters
        if(cList.length==0) return true;

        for(int i=0; i<cList.length; i++){
            if(cList[i]==c) return true;
        }
        return false;
    }

    /**
     * Enter returns first so confirming does not clear the field; typing '7' beeps and empties it,
     * while '3' is kept.
     */
    protected void processKey(KeyEvent e){
        int keyCode = e.getKeyCode();

        if(keyCode==KeyEvent.VK_ENTER) return;

        if(isValidKeyCode(keyCode)) return;

        if(!subsetContainsChar(TRACE, e.getKeyChar())){
            Toolkit.getDefaultToolkit().beep();
            textField.setText("");
            return;
        }
    }

    /**
     * Only key release acts, after the typed character has reached the field, so clearing it
     * removes the rejected character.
     */
    public class KeyAdapter implements KeyListener {
        public void keyPressed(KeyEvent e) {}
        public void keyTyped(KeyEvent e) {}
        public void keyReleased(KeyEvent e) {
            processKey(e);
        }
    }

    /**
     * Reports true exactly when the field is non-empty and prints a trace line on each call.
     */
    public boolean handleOkButtonState() {
        System.out.println("In handleOkButtonState()");
        if(textField.getText().equals("")){
            System.out.println("In handleOkButtonState() f");
            return false;
        }
        else{
            System.out.println("In handleOkButtonState() t");
            return true;
        }
    }

}
