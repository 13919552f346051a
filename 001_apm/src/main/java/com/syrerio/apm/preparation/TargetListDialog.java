/*
 * Lets the user edit a comma-separated list of target names in a Swing dialog. Entries can be
 * typed in, removed when selected, or picked through navigator choosers that depend on the target
 * type. dataToGui splits the incoming string into the list model, and the buttons, key listener
 * and chooser handlers add or remove entries in that model. guiToData joins the model back into
 * targetString, which callers read with getTargetString. Button and chooser paths skip names
 * already in the list, and setActivityData must come before dataToGui and the list button for the
 * plug-in checks to apply.
 */
package com.syrerio.apm.preparation;

import com.syrerio.apm.data.ActivityData;
import com.syrerio.apm.data.ActivityPlanData;
import com.syrerio.apm.plugin.INavigator;
import com.syrerio.apm.plugin.INavigatorEx;
import com.syrerio.apm.plugin.ISchedulableApplicationEx3;
import com.syrerio.apm.plugin.NavigatorLoader;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.apm.util.gui.widget.DefaultButton;
import com.syrerio.ccm.util.gui.widget.WDHeading;
import com.syrerio.ccm.util.gui.widget.WDTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Its three inner adapters forward Swing events to the handle methods below, so all event logic
 * sits in this class and shares the same list model and buttons.
 */
public class TargetListDialog extends DialogBase implements Constants, TargetInterfaceEx {

	public final static String bin_copyright = "\n\nLicensed Materials - Property of Sample Vendor \n5698-SWD \n(C)Copyright Sample Vendor 2000, 2004 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	
	/**
	 * Routes every button click to handleActionPerformed, which tells the buttons apart by event
	 * source.
	 */
	public class ActionAdapter implements ActionListener {
		
		public void actionPerformed(ActionEvent actionEvent) {
			handleActionPerformed(actionEvent);
		}
	}

	/**
	 * Forwards list selection changes to handleValueChanged.
	 */
	public class ListSelectionAdapter implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent listSelection) {
			handleValueChanged(listSelection);
		}
	}
	
    // Key handling for this dialog: Enter adds, Escape cancels, F1 shows help.
    public class KeyAdapter implements KeyListener {
       
        public void keyPressed(KeyEvent key) {            
        }

        /**
         * Acts on key release. Enter goes through buttonAdd.doClick, so it follows the same path
         * as a mouse click on Add, including the empty-text and duplicate checks.
         */
        public void keyReleased(KeyEvent key) {            
            if (key.getKeyCode()==KeyEvent.VK_ENTER)
                buttonAdd.doClick();
            if (key.getKeyCode()==KeyEvent.VK_ESCAPE)
                handleActionPerformedCancel(null);
            // F1 builds a help event whose source is the inherited helpButton and hands what
            // handleActionPerformedHelp returns to displayHelp.
            if (key.getKeyCode()==KeyEvent.VK_F1) { 
			    displayHelp.actionPerformed(handleActionPerformedHelp(
			                new ActionEvent(helpButton,ActionEvent.ACTION_PERFORMED,"Help")));
			}
        }

        public void keyTyped(KeyEvent key) {            
        }
    } 

    // The selection buttons are not available for these target types.
	public void setTargetType(int targetType){		
		super.setTargetType(targetType);		
		// For types 3 and -1 both chooser buttons are turned off. Any other type leaves their
		// enabled state unchanged, so switching back from type 3 does not turn them on again.
		if (targetType == 3 ||targetType == -1 ){
			buttonChooserList.setEnabled(false);
			buttonTargetList.setEnabled(false);
		}
	}
	
	/**
	 * One adapter instance is shared by every control that registers it; the handler distinguishes
	 * controls by event source.
	 */
	private TargetListDialog.ActionAdapter actionAdapter = new TargetListDialog.ActionAdapter();
	
	private ListSelectionAdapter listSelectionAdapter = new ListSelectionAdapter();
	
	/**
	 * This is distinct from the inherited keyAdapter field. The constructor removes that listener
	 * and registers this one.
	 */
	private TargetListDialog.KeyAdapter keyAdaptor = new TargetListDialog.KeyAdapter();
	
	/**
	 * Parent for every navigator chooser opened from this dialog. It is taken from
	 * AddTargetPanel.frame, not from the constructor argument.
	 */
	private Frame frame;
	
	/**
	 * Set by dataToGui from its argument and rebuilt by guiToData from the list contents;
	 * getTargetString returns it.
	 */
	private String targetString;
	
	private static ResourceBundle nlsResources = null;
    private static ResourceBundle resources = null;

	private static final String TARGET_TITLE;
	private static final String TARGET_LIST;
	private static final String LIST_TARGET;
	private static final String TARGET_ADD;
	private static final String TARGET_REMOVE;
	private static final String TARGET_LABEL_ADD;	

	private JList listTarget;
	/**
	 * Model behind listTarget and the only store of the current entries. guiToData reads it, and
	 * each add checks it for duplicates.
	 */
	private DefaultListModel listModelList;
	private JButton buttonAdd;
	private JButton buttonRemove;
	private JButton buttonChooserList;
	private JButton buttonTargetList;
	private JTextField textAdd;
	/**
	 * Each navigator field keeps the last chooser of its kind. It is reassigned on every press and
	 * read only inside the handler that sets it.
	 */
	private INavigator navigatorEndpoint;
    private INavigator navigatorUser;
    private INavigator navigatorPlainEndpoint;
    private INavigator navigatorPlainManagedNode;
    private INavigator navigatorPlainUser;
    private INavigator navigatorRemboManagedNode;
    private ActivityPlanData activityPlanData = new ActivityPlanData();
    /**
     * Passed to WDTextField when the text field is built, so it must be set before
     * preparePanelList runs, as the constructor does.
     */
    private boolean isEditor = false;
    /**
     * Null until setActivityData is called. When set and its plug-in implements
     * ISchedulableApplicationEx3, that plug-in's navigator is used and the "..." button is
     * disabled on load.
     */
    private ActivityData activityData =  null;
    

	static {
        try {
            // Both bundles are looked up once, when the class loads, using the default locale. A
            // failure is only printed, and the bundle fields stay null.
            nlsResources =
                (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.apm.preparation.NLSResources",
                                                              Locale.getDefault());
            resources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.apm.preparation.Resources",Locale.getDefault());
        }
        catch (Exception exception) {
            System.out.println("Resources could not be loaded." + exception);
        }

		// Every label gets one leading space, so the title, heading, buttons and getType_2 value
		// all start with it.
		TARGET_TITLE = " " + nlsResources.getString("TargetTitle");
		TARGET_LIST = " " + nlsResources.getString("TargetList");
		LIST_TARGET = " " + nlsResources.getString("ListTarget");
		TARGET_ADD = " " + nlsResources.getString("AddButton");
		TARGET_REMOVE = " " + nlsResources.getString("RemoveButton");
		TARGET_LABEL_ADD = " " + nlsResources.getString("AddLabel");
	}

	public TargetListDialog(Boolean isEditor) {
		this(new Frame(), isEditor.booleanValue());
	}

	public TargetListDialog(Frame frmParent, boolean editor) {
		// The frmParent argument is not used; the dialog and the choosers it opens are parented on
		// AddTargetPanel.frame.
		super(AddTargetPanel.frame);
		frame = AddTargetPanel.frame;
		this.isEditor = editor;
		setTitle(TARGET_TITLE);
		setSize(450, 200);
		setResizable(true);
		// The panel must be built before setFocusedComponent, because textAdd is created inside
		// preparePanelList.
		JPanel panelList = preparePanelList();
		this.getCenterPanel().setLayout(new BorderLayout());
		this.getCenterPanel().add("Center", panelList);
		setFocusedComponent(textAdd);
		
		// Swaps the inherited key listener for KeyAdapter above, so Enter, Escape and F1 on the
		// dialog take this class's meanings.
		this.removeKeyListener(this.keyAdapter);
		this.addKeyListener(keyAdaptor);
	}

	/**
	 * Lays out the heading, the scrolling list, the add row (label, text field, "..." and list
	 * button) and the Add/Remove row on GridBag rows 0 to 3.
	 */
	private JPanel preparePanelList() {
		JPanel panelList = new JPanel();
		panelList.setLayout(new GridBagLayout());
		panelList.setBorder(new EmptyBorder(5, 5, 10, 5));
		// Created before the JList that views it, so later clear and add calls on the model update
		// the list directly.
		listModelList = new DefaultListModel();
		Tool.addToGridBagLayout(panelList, new WDHeading(TARGET_LIST),
				0, 0, 0, 1, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.WEST, 0, 0, 10, 5, 0, 5);
		listTarget = new JList(listModelList);
		JScrollPane scrollPane = new JScrollPane(listTarget, 
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		Tool.addToGridBagLayout(panelList, scrollPane, 0, 1, 0, 1,
				GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1, 1,
				15, 20, 0, 20);
		listTarget.addListSelectionListener(this.listSelectionAdapter);
		Tool.addToGridBagLayout(panelList, new JLabel(TARGET_LABEL_ADD), 0,
				2, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.EAST, 								
				0, 0, 10, 20, 0, 0);
		textAdd = new WDTextField(isEditor);
		textAdd.setPreferredSize(new Dimension(300, 20));
		textAdd.setMinimumSize(new Dimension(300, 20));
		textAdd.setMaximumSize(new Dimension(300, 20));
		Tool.addToGridBagLayout(panelList, textAdd, 1, 2, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 
				1, 0, 10, 5, 0, 0);
		// "..." opens the multiple-selection chooser and buttonTargetList opens the plain-list or
		// plug-in chooser; both report through actionAdapter.
		buttonChooserList = new JButton("...");
		Tool.addToGridBagLayout(panelList, buttonChooserList, 2, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0, 0, 10, 5, 0, 0);
		buttonChooserList.addActionListener(this.actionAdapter);
		buttonTargetList = new JButton(LIST_TARGET);
		Tool.addToGridBagLayout(panelList, buttonTargetList, 3, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0, 0, 10, 5, 0, 20);
		buttonTargetList.addActionListener(this.actionAdapter);
		Tool.addToGridBagLayout(panelList, preparePanelButtonList(),
				0, 3, 0, 1, GridBagConstraints.NONE,
				GridBagConstraints.NORTHEAST, 1, 0, 0, 0, 0, 0);
		return panelList;
	}

	private JPanel preparePanelButtonList() {
		JPanel panelButton = new JPanel();
		panelButton.setBorder(new EmptyBorder(0, 0, 0, 20));
		panelButton.setLayout(new GridBagLayout());
		buttonAdd = new DefaultButton(TARGET_ADD,true);
		Tool.addToGridBagLayout(panelButton, buttonAdd, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHEAST, 1, 0, 10, 5, 0, 0);
		buttonAdd.addActionListener(this.actionAdapter);
		buttonRemove = new JButton(TARGET_REMOVE);
		Tool.addToGridBagLayout(panelButton, buttonRemove, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHEAST, 1, 0, 10, 5, 0, 0);
		buttonRemove.addActionListener(this.actionAdapter);
		return panelButton;
	}

	public void handleActionPerformed(ActionEvent actionEvent) {
		Object actionAdapterSource = actionEvent.getSource();
		// Dispatches by identity of the source button; at most one branch matches per event.
		if (actionAdapterSource == buttonAdd) {
			handleActionPerformedAdd();
		}
		if (actionAdapterSource == buttonRemove) {
			handleActionPerformedRemove();
		}
		if (actionAdapterSource == buttonChooserList) {
			 handleChooserList();
		}
		if (actionAdapterSource == buttonTargetList) {
			 handleTargetList();
		}
	}

	public void handleValueChanged(ListSelectionEvent listSelectionEvent) {
		Object listSelectionSource = listSelectionEvent.getSource();
		// This only enables Remove. Clearing the selection does not disable it again; that happens
		// after a removal and on load.
		if (listSelectionSource == listTarget
				&& listTarget.getSelectedValue() != null) {
			buttonRemove.setEnabled(true);
		}
	}
	
    // Multiple selection of endpoints or users, added to the list without duplicates.
    private void handleChooserList() {
        // Types 1 and 2 share the multiple end-point chooser, which is told the type; type 5 opens
        // the multiple user chooser, and any other type does nothing. Nothing is added unless the
        // chooser reports a change. With a and b listed and b and c selected, only c is appended.
        int targetType = getTargetType();
        if (targetType == 1 ||
                targetType == 2) {
            navigatorEndpoint = NavigatorLoader.getInstance().getNavigatorMultipleEndPointChooser(frame);
            navigatorEndpoint.setTargetType(targetType);
            navigatorEndpoint.show();
            if (navigatorEndpoint.isChanged()) {
                Vector ss = navigatorEndpoint.getSelectedElements();
                if (ss != null && !ss.isEmpty()) {
                	Enumeration e = ss.elements();
                	while (e.hasMoreElements()) {
                		// Selected elements are cast to String. contains compares with equals, so
                		// the duplicate test is exact and case-sensitive.
                		String element = (String) e.nextElement();
                    	if (!listModelList.contains(element)) {                    		
                    		listModelList.addElement(element);
                    	}
                	}
                }
            }
        }
        else if (targetType == 5) {
            navigatorUser = NavigatorLoader.getInstance().getNavigatorMultipleUserChooser(frame);
            navigatorUser.show();
            if (navigatorUser.isChanged()) {
                Vector ss = navigatorUser.getSelectedElements();
                if (ss != null && !ss.isEmpty ()) {
                	Enumeration e = ss.elements();
                	while (e.hasMoreElements()) {
                		String element = null;
                		element = (String) e.nextElement();
                        if (!listModelList.contains(element)) {                    		
                    		listModelList.addElement(element);
                    	}
                	}
                }
            }
        }
    }
    
    private void handleTargetList() {
        // Type 1 with activity data uses the plug-in navigator only when the plug-in implements
        // ISchedulableApplicationEx3 and returns one; otherwise nothing opens. Without activity
        // data, the plain end-point chooser is used. Type 5 always uses the plain user chooser.
        int targetType = getTargetType();
        
        if (targetType == 1) {
        	
            if (activityData != null) {
            	// getNavigator is called once to test for null and again to keep the result, so
            	// the plug-in is asked twice per press.
            	if (activityData.getPlugIn() instanceof ISchedulableApplicationEx3 && (((ISchedulableApplicationEx3) activityData.getPlugIn()).getNavigator(frame, activityData) != null)) {
            		navigatorRemboManagedNode = ((ISchedulableApplicationEx3) activityData.getPlugIn()).getNavigator(frame, activityData);
            		// An INavigatorEx receives the activity data before show, so the navigator has
            		// it while the user chooses.
            		if (navigatorRemboManagedNode instanceof INavigatorEx) {
            			((INavigatorEx) navigatorRemboManagedNode).setActivityData(activityData);
            		}
            		navigatorRemboManagedNode.show();
                    if (navigatorRemboManagedNode.isChanged()) {
                        Vector ss = navigatorRemboManagedNode.getSelectedElements();
                        if (ss != null && !ss.isEmpty ()) {
                        	Enumeration e = ss.elements();
                        	while (e.hasMoreElements()) {
                        		String element = null;
                        		element = (String) e.nextElement();
                                if (!listModelList.contains(element)) {                    		
                            		listModelList.addElement(element);
                            	}
                        	}
                        }
                    }
                }
            }
            else {
                navigatorPlainEndpoint = NavigatorLoader.getInstance().getNavigatorPlainListSingleEndPointChooser(frame);
                navigatorPlainEndpoint.show();
                if (navigatorPlainEndpoint.isChanged()) {
                    Vector ss = navigatorPlainEndpoint.getSelectedElements();
                    if (ss != null && !ss.isEmpty ()) {
                    	Enumeration e = ss.elements();
                    	while (e.hasMoreElements()) {
                    		String element = null;
                    		element = (String) e.nextElement();
                            if (!listModelList.contains(element)) {                    		
                        		listModelList.addElement(element);
                        	}
                    	}
                    }
                }
            }
        }
        else if (getTargetType() == 5) {
            navigatorPlainUser = NavigatorLoader.getInstance().getNavigatorPlainListSingleUserChooser(frame);
            navigatorPlainUser.show();
            if (navigatorPlainUser.isChanged()) {
                Vector ss = navigatorPlainUser.getSelectedElements();
                if (ss != null && !ss.isEmpty ()) {
                	Enumeration e = ss.elements();
                	while (e.hasMoreElements()) {
                		String element = null;
                		element = (String) e.nextElement();
                        if (!listModelList.contains(element)) {                    		
                    		listModelList.addElement(element);
                    	}
                	}
                }
            }
        }
        else if (getTargetType() == 2) {
            // Type 2 differs from type 1. A plug-in without ISchedulableApplicationEx3, or no
            // activity data at all, falls back to the plain managed-node chooser. A plug-in that
            // implements it but returns no navigator opens nothing.
            if (activityData != null) {
                if (activityData.getPlugIn() instanceof ISchedulableApplicationEx3) {
                    if (((ISchedulableApplicationEx3) activityData.getPlugIn()).getNavigator(frame, activityData) != null) {
                        navigatorRemboManagedNode = ((ISchedulableApplicationEx3) activityData.getPlugIn()).getNavigator(frame, activityData);
                        if (navigatorRemboManagedNode instanceof INavigatorEx) {
                            ((INavigatorEx) navigatorRemboManagedNode).setActivityData(activityData);
                        }
                        navigatorRemboManagedNode.show();
                        if (navigatorRemboManagedNode.isChanged()) {
                            Vector ss = navigatorRemboManagedNode.getSelectedElements();
                            if (ss != null && !ss.isEmpty ()) {
                                Enumeration e = ss.elements();
                                while (e.hasMoreElements()) {
                                    String element = null;
                                    element = (String) e.nextElement();
                                    if (!listModelList.contains(element)) {
                                        listModelList.addElement(element);
                                    }
                                }
                            }
                        }
                     }
                 }
                 else {
                    navigatorPlainManagedNode = NavigatorLoader.getInstance().getNavigatorPlainListSingleManagedNodeChooser(frame);
                    navigatorPlainManagedNode.show();
                    if (navigatorPlainManagedNode.isChanged()) {
                        Vector ss = navigatorPlainManagedNode.getSelectedElements();
                        if (ss != null && !ss.isEmpty ()) {
                            Enumeration e = ss.elements();
                            while (e.hasMoreElements()) {
                                String element = null;
                                element = (String) e.nextElement();
                                if (!listModelList.contains(element)) {
                                    listModelList.addElement(element);
                                }
                            }
                        }
                    }
                 }
             }
             else {
                    navigatorPlainManagedNode = NavigatorLoader.getInstance().getNavigatorPlainListSingleManagedNodeChooser(frame);
                    navigatorPlainManagedNode.show();
                    if (navigatorPlainManagedNode.isChanged()) {
                        Vector ss = navigatorPlainManagedNode.getSelectedElements();
                        if (ss != null && !ss.isEmpty ()) {
                            Enumeration e = ss.elements();
                            while (e.hasMoreElements()) {
                                String element = null;
                                element = (String) e.nextElement();
                                if (!listModelList.contains(element)) {
                                    listModelList.addElement(element);
                                }
                            }
                        }
                    }
             }
        }
    }

	private void handleActionPerformedAdd() {
		// Empty text is ignored and left in the field. Otherwise the text is compared with every
		// entry and added only if none equals it. No trimming is done, so " a" and "a" count as
		// different. The field is cleared and refocused even when the text was a duplicate.
		String element = textAdd.getText();
		String temp = "";
		int size = listModelList.getSize();
		boolean same = false;
		if (!element.equals("")) {
			for (int i = 0; i < size; i++) {
				temp = (String) listModelList.getElementAt(i);
				if (temp.equals(element)) {
					same = true;
				}
			}
			if (same == false) {
	    		listModelList.addElement(element);
			}
			textAdd.setText("");
			textAdd.requestFocus();
		} 
	}

	private void handleActionPerformedRemove() {
	    // The selected values are copied into an array first, so removals from the model do not
	    // disturb the loop. removeElement drops the first equal entry.
	    Object object[] = listTarget.getSelectedValues();
	    for (int i = 0; i < object.length; i++) {
	        if (object[i] != null) {
	            listModelList.removeElement(object[i]);
	        }
	    }
	    // Remove stays off until handleValueChanged sees a new selection.
	    buttonRemove.setEnabled(false);
	    textAdd.requestFocus();
	}

	public String getType_2() {
		// Returns the list heading label, including its leading space.
		return TARGET_LIST;
	}

	public String getTargetString() {
		return targetString;
	}

	protected boolean dataToGui(Object data) {
	    // The argument must be a String. StringTokenizer splits on commas and skips empty tokens,
	    // so "a,,b" loads as a and b, and an empty string gives an empty list. Repeated names are
	    // loaded as they are.
	    targetString = (String) data;
		textAdd.setText("");
		listModelList.clear();
		buttonRemove.setEnabled(false);
		okButton.setDef(false);

		StringTokenizer stringToken = new StringTokenizer(targetString, ",");
		while (stringToken.hasMoreTokens()) {
			listModelList.addElement(stringToken.nextToken());
		}

		okButton.setEnabled(true);
		
		// Disable the chooser button for plug-ins that provide their own navigator.
	    if (activityData != null) {
	    	// This check reads activityData, so setActivityData must come first for the "..."
	    	// button to be disabled. A null activityData leaves the button as it was.
	    	if ((activityData.getPlugIn() instanceof ISchedulableApplicationEx3)) {
				buttonChooserList.setEnabled(false);
	    	}
	    }
		return false;
	}

	protected boolean guiToData(Object data) {
		// The argument is overwritten by the joined list, so its value does not matter; callers
		// read the result with getTargetString.
		targetString = (String) data;
		String temp = "";
		if (!listModelList.isEmpty()) {
			// Entries are joined with single commas and no spaces, the first without a leading
			// comma, so a, b, c gives "a,b,c". An entry that itself contains a comma comes back as
			// several entries when dataToGui loads the string again.
			for (int i = 0; i < listModelList.size(); i++) {
				String target = (String) listModelList.getElementAt(i);
				if (i == 0) {
					temp = temp + target;
				}
				else {
					temp = temp + "," + target;
				}
			}
		}
		else {
			// An empty list yields the empty string, which dataToGui loads back as an empty list.
			temp = "";
		}
		targetString = temp;
		return false;
	}
	public void setActivityData(Object aD) {
		// The argument is cast to ActivityData, so an argument of any other type throws here. Null
		// clears it, and the plug-in paths are then skipped.
		this.activityData = (ActivityData) aD;
	}
}
