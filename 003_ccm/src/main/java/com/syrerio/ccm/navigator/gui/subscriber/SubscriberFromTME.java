/*
 * Keeps a list of names that the user builds in two ways: by typing into a text field and pressing
 * Add, or by picking entries in one of three navigator choosers chosen by typeselected. Remove
 * deletes the selected entries. Small adapter classes route Swing document, action and
 * list-selection events into the handle methods, and all of those methods read and change the one
 * list model. dataToGui fills that model from a Vector of subscribers, and guiToData writes it
 * back as subscriber objects of getSubscriberClass. A caller therefore loads with dataToGui, lets
 * the user edit, then saves with guiToData, while typed text is held to DB_TEXT_LIMIT characters.
 */
package com.syrerio.ccm.navigator.gui.subscriber;

import com.syrerio.apm.plugin.INavigator;
import com.syrerio.apm.plugin.NavigatorLoader;
import com.syrerio.ccm.data.AbstractPersistent;
import com.syrerio.ccm.data.ISubscriber;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.dialog.PanelBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel that edits a list of names, each saved as a ProfileManagerSubscriber (or as the subscriber
 * class that a subclass names). Names arrive either typed into the text field or picked in a
 * navigator chooser.
 */
public class SubscriberFromTME
        extends PanelBase
        implements	 Constants {
    public static final String bin_copyright =
	"\n\nLicensed Materials - Property of IBM \n5724-C06 \n" +
	"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or " +
	"\ndisclosure restricted by GSA ADP Schedule Contract with " +
	"IBM Corporation.\n\n";

	static ResourceBundle nlsResources = null;
	private static ResourceBundle resources = null;
	private static ResourceBundle nlsRes = null;

	static {
		// This block sits above the static TOO_MANY_CHARS initializer, and static initializers run
		// in text order, so nlsRes is already set when Log.getMessage reads it. A bundle that is
		// missing or is not a ListResourceBundle ends in the catch, which only prints the error
		// and leaves that field null.
		try {
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.navigator.gui.subscriber.SubscriberNLSResources", Locale.getDefault());
			resources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.navigator.gui.subscriber.SubscriberResources", Locale.getDefault());
			nlsRes = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
		} catch (Exception e) {
			System.out.println("SubscriberFromTME: Resources could not be loaded." + e);
		}
	}

	/**
	 * These are instance fields read while each panel is built, so the labels follow the default
	 * locale in effect when the class was first loaded.
	 */
	private final String PROFILE_MANAGER_LIST_HEADING= nlsResources.getString("Selected profile manager list");
	private final String PROFILE_MANAGER                = nlsResources.getString("Profile Manager");
	private final String ADD                            = nlsResources.getString("Add");
	private final String REMOVE                         = nlsResources.getString("Remove");



	private final String BROWSE                    = "...";
	/**
	 * The warning shown when typed text passes DB_TEXT_LIMIT; because it is static, the message is
	 * fetched once per class load.
	 */
	private static final String TOO_MANY_CHARS     = Log.getMessage("0162",null,nlsRes);



    /**
     * The longest text kept in the name field; handleChangedTextDocument cuts anything longer down
     * to exactly this many characters.
     */
    private static final int DB_TEXT_LIMIT         = 255;


	/**
	 * Each adapter only forwards its event to the matching handle method, so all behaviour lives
	 * in those methods. The one actionAdapter serves the Remove, chooser and Add buttons, and
	 * handleActionPerformed tells them apart by event source.
	 */
	private final ActionAdapter       actionAdapter       = new ActionAdapter();
	private final ListSelectionAdapter listSelectionAdapter = new ListSelectionAdapter();

	private DocumentAdapter documentAdapter = new DocumentAdapter();



	/**
	 * The single store of names: the JList shows it, handleOkButtonState counts it and guiToData
	 * writes it out, so every edit goes through this model.
	 */
	DefaultListModel                    listModelProfileManager;
	private JList                               listProfileManager;

	private JTextField                          textProfileManager;
	JButton                            buttonChooserProfile;
	private JButton                             buttonAdd;
	private JButton                             buttonRemove;

	/**
	 * Each chooser is created on the first click of the chooser button for its type and reused on
	 * later clicks, so its loading cost is paid once per panel.
	 */
	private INavigator navigatorMultipleProfileChooser;
	private INavigator navigatorMultipleResourceGroupUserChooser;
	private INavigator navigatorMultipleResourceGroupDeviceChooser;


     final Trace trace = new Trace(getClass().getName());

     /**
      * All three document callbacks call the same handler, so typing, deleting and pasting each
      * trigger the length check.
      */
     private class DocumentAdapter implements DocumentListener {

		public void removeUpdate(DocumentEvent e) {
				SubscriberFromTME.this.handleChangedTextDocument(e);
		}

		public void insertUpdate(DocumentEvent e) {
				SubscriberFromTME.this.handleChangedTextDocument(e);
		}

		public void changedUpdate(DocumentEvent e) {
				SubscriberFromTME.this.handleChangedTextDocument(e);
		}

    }

    public class ActionAdapter
	implements ActionListener{

	public void actionPerformed(ActionEvent e) {
	    SubscriberFromTME.this.handleActionPerformed(e);
	}

    }

    public class ListSelectionAdapter
	implements ListSelectionListener {

	public void valueChanged(ListSelectionEvent e) {
	    SubscriberFromTME.this.handleValueChanged(e);
	}

    }


	public SubscriberFromTME() {
		preparePanel();
	}




	/**
	 * Builds the panel from top to bottom: the heading, the scrolled name list, the Remove and
	 * chooser buttons, then the name label, the text field and Add. Listeners are attached as each
	 * component is made, so every control is wired when the constructor ends.
	 */
	private void preparePanel() {
		listModelProfileManager   = new DefaultListModel();

		setLayout(new GridBagLayout());

		Tool.addToGridBagLayout(this,
			(Component)(new WDHeading(getListHeading())),
			0,
			0,
			0,
			1,
			GridBagConstraints.HORIZONTAL,
			GridBagConstraints.NORTHWEST,
			0.0,
			0.0,
			10,
			5,
			0,
			5);

		listProfileManager = new JList(listModelProfileManager);
		// Selecting entries enables Remove, and any change to the model also reaches the listener
		// that getListDataAdapterForOkButton supplies.
		listProfileManager.addListSelectionListener(listSelectionAdapter);
		((DefaultListModel)listProfileManager.getModel()).addListDataListener(getListDataAdapterForOkButton());

		// The vertical scrollbar is always shown, so the list width does not jump when the entries
		// outgrow the visible area.
		JScrollPane paneProfileManager         = new JScrollPane( listProfileManager,
			ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS  ,
			ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );

		paneProfileManager.setPreferredSize     (new Dimension(300,250));
		Tool.addToGridBagLayout(this,
			(Component)paneProfileManager,
			0,
			1,

			0,
			1,
			GridBagConstraints.BOTH,
			GridBagConstraints.NORTHWEST,
			1.0,
			1.0,
			5,
			20,
			0,
			5);

		// Remove starts enabled; clicked with nothing selected, it removes nothing and then
		// disables itself until a selection is made.
		buttonRemove = new JButton(REMOVE);
		Tool.addToGridBagLayout(this,
			(Component)buttonRemove,
			0,
			2,

			2,
			1,
			GridBagConstraints.NONE,
			GridBagConstraints.WEST,
			0.0f,
			0.0f,
			10,
			20,
			0,
			5);
		buttonRemove.addActionListener(actionAdapter);

		// Which navigator this button opens depends on the value of typeselected at click time.
		buttonChooserProfile = new JButton("...");
		Tool.addToGridBagLayout(this,
			(Component)buttonChooserProfile,
			3,
			2,

			0,
			1,
			GridBagConstraints.NONE,
			GridBagConstraints.EAST,
			0.0f,
			0.0f,
			10,
			5,
			0,
			5);
		buttonChooserProfile.addActionListener(actionAdapter);

		Tool.addToGridBagLayout(this,
			(Component)(new JLabel(getNameLabel())),
			0,
			3,

			1,
			1,
			GridBagConstraints.NONE,
			GridBagConstraints.EAST,
			0.0f,
			0.0f,
			10,
			20,
			0,
			0);

		textProfileManager = new JTextField();
		textProfileManager.setPreferredSize(new Dimension(150,20));
		Tool.addToGridBagLayout(this,
			(Component)textProfileManager,
			1,
			3,

			2,
			1,

			GridBagConstraints.HORIZONTAL,
			GridBagConstraints.EAST,
			1.0f,
			0.0f,
			10,
			5,
			0,
			0);

                // Two listeners watch the field: the one getDocumentAdapterForOkButton supplies,
                // and documentAdapter, which enforces DB_TEXT_LIMIT.
                textProfileManager.getDocument().addDocumentListener(getDocumentAdapterForOkButton());
                textProfileManager.getDocument().addDocumentListener(documentAdapter);
		buttonAdd = new JButton(ADD);
		Tool.addToGridBagLayout(this,
			(Component)buttonAdd,
			3,
			3,

			0,
			1,
			GridBagConstraints.NONE,
			GridBagConstraints.EAST,
			0.0f,
			0.0f,
			10,
			5,
			0,
			5);
		buttonAdd.addActionListener(actionAdapter);



	}



    /**
     * While this flag is true, handleChangedTextDocument returns without checking the length.
     */
    boolean check=false;

    /**
     * Runs inside the document's notification. Example: pasting text that brings the field to 300
     * characters captures that text, queues a setText with its first 255 characters, moves focus
     * to the field and queues the warning dialog. Both queued steps run later on the event thread
     * in the order they were queued. The remove and insert events caused by the trim carry 255
     * characters or fewer, so they queue nothing more.
     */
    public synchronized  void handleChangedTextDocument(final DocumentEvent docEvent){
        if(check)
                            return;
                 //show warning if the text written exceeds the character limit.

           	final String text=textProfileManager.getText();
		final int len=text.length();
                if(len>DB_TEXT_LIMIT) {

                // The document cannot be changed while it is notifying its listeners, so the
                // trim runs after this notification has returned.
                SwingUtilities.invokeLater
                (new Runnable() {
                        public void run() {
                         textProfileManager.setText(text.substring(0,DB_TEXT_LIMIT));
                        }
                });
                textProfileManager.requestFocus();

                    check=true;
                    SwingUtilities.invokeLater
                    (new Runnable() {
                            public void run() {
                             Tool.showMessageDialog(DialogBase.getFrameToBeModal(),TOO_MANY_CHARS);
                            }
                    });
                    check=false;

       		}



    }


    /**
     * Only the chooser button enters the switch. For it, the Add and Remove source tests that
     * follow both fail, so the method simply ends after the switch.
     */
    public void handleActionPerformed(ActionEvent e) {

	if (e.getSource() == buttonChooserProfile) {
		// typeselected is not declared in this class: 0 opens the profile chooser, 1 the device
		// resource group chooser and 2 the user resource group chooser, and any other value does
		// nothing.
		switch (typeselected ) {
		case 0: // profile managers
                    // The first use creates the chooser with a wait cursor on the enclosing
                    // window, when the panel sits in one, and restores the default cursor
                    // afterwards.
                    if (navigatorMultipleProfileChooser == null) {
			Window  parentDialog = SwingUtilities.windowForComponent(this);
			if (parentDialog != null)
				parentDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        navigatorMultipleProfileChooser = NavigatorLoader.getInstance().getNavigatorMultipleProfileChooser(null);
			if (parentDialog != null)
				parentDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                    navigatorMultipleProfileChooser.show();
                    // Entries are added only when the chooser reports a change, and names already
                    // in the list are skipped. A changed but null or empty selection returns
                    // without touching the list.
                    if (navigatorMultipleProfileChooser.isChanged()) {
                        Vector profileVect = navigatorMultipleProfileChooser.getSelectedElements();
                        if (profileVect != null && !profileVect.isEmpty()) {
                            for (Enumeration en = profileVect.elements(); en.hasMoreElements();) {
                                String str = (String) en.nextElement();
                                if (!listModelProfileManager.contains(str))
                                    listModelProfileManager.addElement(str);
                            }
                        }
                        else
                        	return;

                    }
                    break;
		case 1: // device resource groups
                    if (navigatorMultipleResourceGroupDeviceChooser == null) {
			Window  parentDialog = SwingUtilities.windowForComponent(this);
			if (parentDialog != null)
				parentDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        navigatorMultipleResourceGroupDeviceChooser = NavigatorLoader.getInstance().getNavigatorMultipleResourceGroupDeviceChooser(null);
			if (parentDialog != null)
				parentDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                    navigatorMultipleResourceGroupDeviceChooser.show();
                    if (navigatorMultipleResourceGroupDeviceChooser.isChanged()) {
                        Vector profileVect = navigatorMultipleResourceGroupDeviceChooser.getSelectedElements();
                        if (profileVect != null && !profileVect.isEmpty()) {
                            for (Enumeration en = profileVect.elements(); en.hasMoreElements();) {
                                String str = (String) en.nextElement();
                                // Group entries are cut at the first '(' and only the text before
                                // it is stored; for example "Servers (12)" becomes "Servers " with
                                // its trailing space kept. An entry without '(' is stored whole.
                                int pos = str.indexOf("(");
                                if (pos >= 0)
                                	str = str.substring(0, pos);
                                if (!listModelProfileManager.contains(str))
                                    listModelProfileManager.addElement(str);
                            }
                        }
                        else
                        	return;

                    }
                    break;
		case 2: // user resource groups
                    if (navigatorMultipleResourceGroupUserChooser == null) {
			Window  parentDialog = SwingUtilities.windowForComponent(this);
			if (parentDialog != null)
				parentDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        navigatorMultipleResourceGroupUserChooser = NavigatorLoader.getInstance().getNavigatorMultipleResourceGroupUserChooser(null);
			if (parentDialog != null)
				parentDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                    navigatorMultipleResourceGroupUserChooser.show();
                    if (navigatorMultipleResourceGroupUserChooser.isChanged()) {
                        Vector profileVect = navigatorMultipleResourceGroupUserChooser.getSelectedElements();
                        if (profileVect != null && !profileVect.isEmpty()) {
                            for (Enumeration en = profileVect.elements(); en.hasMoreElements();) {
                                String str = (String) en.nextElement();
                                // The same cut at the first '(' as for device groups.
                                int pos = str.indexOf("(");
                                if (pos >= 0)
                                	str = str.substring(0, pos);
                                if (!listModelProfileManager.contains(str))
                                    listModelProfileManager.addElement(str);
                            }
                        }
                        else
                        	return;

                    }
                    break;
		default:
		}

	}

 	if (e.getSource() == buttonAdd) {
	    handleButtonAddPressed(e);
	    return;
	}

	if (e.getSource() == buttonRemove) {
	    handleButtonRemovePressed(e);
	    return;
	}

    }


    /**
     * Adds the text exactly as typed, with no trimming. The duplicate test is a case-sensitive
     * equals over every entry, so "abc" and "abc " both get in. Whenever the field is not empty it
     * is cleared and refocused, even for a duplicate; an empty field does nothing.
     */
    public void handleButtonAddPressed(ActionEvent e) {

	String newElement =textProfileManager.getText();

	String readLine="";
	int size=listModelProfileManager.getSize();
        boolean found=false;

	if(! newElement.equals("")) {
                    for(int i=0;i<size;i++) {

		        if (((String)listModelProfileManager.getElementAt(i)).equals(newElement))
				 found=true;
	            }

                    if(!found)
	                listModelProfileManager.addElement(newElement);

	            textProfileManager.setText("");
	            textProfileManager.requestFocus();
		return;
	}





    }

    /**
     * Removes each selected value from the model by equality, then disables Remove;
     * handleValueChanged turns it back on at the next selection.
     */
    public void handleButtonRemovePressed(ActionEvent e) {

	Object[] selectedValues = listProfileManager.getSelectedValues();
	for (int i=0; i<selectedValues.length; i++) {

	    if (selectedValues[i] != null)
	    	listModelProfileManager.removeElement(selectedValues[i]);
	}
	buttonRemove.setEnabled(false);

	textProfileManager.requestFocus();

    }

    /**
     * This only ever enables Remove; clearing the selection leaves the button as it is, and
     * disabling happens in handleButtonRemovePressed.
     */
    public void handleValueChanged(ListSelectionEvent e) {
	if (listProfileManager.getSelectedValue() != null) {
	    buttonRemove.setEnabled(true);
	}
    }


  /**
   * True when the list holds at least one name; text that is typed but not yet added does not
   * count.
   */
  public boolean handleOkButtonState() {
	return ((listProfileManager.getModel().getSize()>0) ? true : false);
    }

	/**
	 * The heading of the list and the label of the name field. They are read while the
	 * constructor lays out the panel.
	 */
	String getListHeading() {
		return PROFILE_MANAGER_LIST_HEADING;
	}

	String getNameLabel() {
		return PROFILE_MANAGER;
	}

	/**
	 * The class of the subscribers that the list is saved as.
	 */
	String getSubscriberClass() {
		// guiToData passes this fully qualified name to AbstractPersistent.getPersistent, so an
		// override changes which subscriber objects are built.
		return "com.syrerio.ccm.data.ProfileManagerSubscriber";
	}

	/**
	 * Expects a Vector of the subscribers of getSubscriberClass. Entries with an empty name are skipped, any
	 * typed text is discarded, and the result is always false.
	 */
	public boolean dataToGui(Object objFromModel) {
		// Clearing first makes each call replace the list rather than add to it; unlike Add, names
		// are not checked for duplicates here.
		listModelProfileManager.clear();
		Enumeration enumData = ((Vector)objFromModel).elements();
		while(enumData.hasMoreElements()) {
			ISubscriber asv = (ISubscriber)enumData.nextElement();

			if (!asv.getName().equals(""))
				listModelProfileManager.addElement(asv.getName());
		}
		textProfileManager.setText("");
        textProfileManager.requestFocus();
		return false;
	}


	/**
	 * Affects only the chooser button; typing and Add keep working.
	 */
	public void setButtonChooserEnabled(boolean enable) {
		buttonChooserProfile.setEnabled(enable);
	}

	/**
	 * Replaces the whole contents of the given Vector with one subscriber of getSubscriberClass per list
	 * entry, in list order, each looked up by name. The result is always false.
	 */
	public boolean guiToData(Object objToModel) {
		Vector vectData = (Vector)objToModel;
		vectData.removeAllElements();
		Enumeration enumElements = listModelProfileManager.elements();
		while(enumElements.hasMoreElements()) {
			String element = (String)enumElements.nextElement();
			// Each entry is looked up by its text and the class from getSubscriberClass, then
			// setName sets the name to that text. Example: the list ["pmA", "pmB"] turns vectData
			// into two subscribers named pmA and pmB, in that order.
			ISubscriber ps = (ISubscriber)AbstractPersistent.getPersistent(element,null,getSubscriberClass());
			ps.setName(element);
			vectData.addElement(ps);
		}
		return false;
	}




}
