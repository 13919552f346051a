/*
 * Collects a target name and a subscriber type for a target. Class initialization loads the
 * resource bundles and then the labels and class names that the radio button fields need, so these
 * strings are set before any instance exists. Selecting a radio button sets the subscriber type
 * and turns the browse button on or off. Browsing lazily loads a chooser, configures it for the
 * selected type and copies its choice into the name field. When the dialog is confirmed, the field
 * text becomes the target name. Opening the dialog clears the name but leaves the subscriber type
 * as it was.
 */
package com.syrerio.ccm.configuration;

import com.syrerio.apm.plugin.INavigator;
import com.syrerio.apm.plugin.NavigatorLoader;
import com.syrerio.ccm.configuration.editor.CCMEditorGraphNode;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for inputting target name.
 *
 * @see     DialogBase
 */
public class SelectTargetDialog extends DialogBase implements Constants, ItemListener
{
	public static final String bin_copyright = 
		"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n" +
		"(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	// Words for the NLS files
	private final String TITLE			 				= nlsResources.getString("Select target");
	private final String TARGET_NAME					= nlsResources.getString("Target name");
	// subscriber types, set once the resources are loaded
	private static final String ENDPOINT;
	private static final String USER;
	private static final String DEVICE;
	private static final String ENDPOINT_CLASS;
	private static final String DEVICE_CLASS;
	private static final String USER_CLASS;
	
	private final String			BROWSE				= "...";
	private final ActionAdapter 	actionAdapter 		= new ActionAdapter();    
	// GUI Elements
	private JTextField				textTargetName;
	private JButton 				buttonChooserProfile;
	// Data Elements
	private String					targetName;
	private INavigator 				navigatorSingleTargetChooser;
	private CCMEditorGraphNode		root;
	/**
	 * The labels come from the static strings above, which class initialization has already set
	 * when these instance initializers run.
	 */
	private JRadioButton endpoint	= new JRadioButton(ENDPOINT);
	private JRadioButton device 	= new JRadioButton(DEVICE);
	private JRadioButton user		= new JRadioButton(USER);
	/**
	 * Holds one of the three class name strings; it is updated by itemStateChanged and again
	 * before the chooser opens.
	 */
	private String		 subscriberType;
	final Trace 					trace 				= new Trace(getClass().getName());
	private static ResourceBundle nlsResources = null;
	private static ResourceBundle resources = null;
	static
	{
		try
		{
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
			resources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.Resources", Locale.getDefault());
		} 
		catch ( Exception e )
		{
			System.out.println("Resources could not be loaded." + e);
		}
		// These are assigned after the try block so that each blank final static is set exactly
		// once.
		ENDPOINT       = nlsResources.getString("Endpoint");
		USER           = nlsResources.getString("User");
		DEVICE         = nlsResources.getString("Device");
		ENDPOINT_CLASS = nlsResources.getString("EndpointClass");
		DEVICE_CLASS   = nlsResources.getString("DeviceClass");
		USER_CLASS     = nlsResources.getString("UserClass");
	}
	
	/**
	 * Creates the dialog
	 */
	public SelectTargetDialog()
	{
		setTitle(TITLE);
		setSize(311,140);
		setResizable(true);
		// Create GUI
		JPanel panel = preparePanelCenter();
		getCenterPanel().setLayout(new BorderLayout());
		getCenterPanel().add(BorderLayout.CENTER,panel);
		// The radio panel must be built after preparePanelCenter: selecting the endpoint button
		// there calls itemStateChanged, which uses buttonChooserProfile.
		getCenterPanel().add(BorderLayout.SOUTH,buttonPanel());
		setFocusedComponent(textTargetName);
	}
	/**
	 * create a panel for the three radio buttons for different
	 * subscriber types
	 * @return JPanel with the buttons for subscribertypes
	 */
	private JPanel buttonPanel()
	{
		JPanel buttonPanel 			= new JPanel(new BorderLayout());
		JPanel optionButtonPanel 	= new JPanel(new FlowLayout());
		// The group keeps the three buttons mutually exclusive, so exactly one SELECTED event sets
		// the subscriber type.
		ButtonGroup buttonGroup 	= new ButtonGroup();
		buttonGroup.add(endpoint);
		buttonGroup.add(device);
		buttonGroup.add(user);
		// The listeners are attached before endpoint.setSelected(true), so construction already
		// runs itemStateChanged and starts with subscriberType set to ENDPOINT_CLASS.
		endpoint.addItemListener(this);
		device.addItemListener(this);
		user.addItemListener(this);
		optionButtonPanel.add(endpoint);
		optionButtonPanel.add(device);
		optionButtonPanel.add(user);
		buttonPanel.add(BorderLayout.WEST,optionButtonPanel);
		endpoint.setSelected(true);
		return buttonPanel;
	}
	
	/**
	 * @param pRoot The root element of the tree
	 */
	public void setRootNode(CCMEditorGraphNode pRoot)
	{
		root = pRoot;
	}
	
	/**
	* Opens the target chooser when the browse button is clicked.
	* 
	* @param e Action event
	*/
	public void handleActionPerformed(ActionEvent e)
	{
		if (e.getSource() == buttonChooserProfile) 
		{
			// Navigator may not be initialized yet
			if (navigatorSingleTargetChooser == null) 
			{
				// The wait cursor is shown only while the chooser is created on first use; later
				// clicks reuse the same instance. The window can be null when the dialog has no
				// window, so each cursor call is guarded.
				Window w = SwingUtilities.windowForComponent(this);
				if (w != null) w.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				navigatorSingleTargetChooser = NavigatorLoader.getInstance().getNavigatorSingleTargetChooser (null);
				if (w != null) w.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			// Device selection disables the browse button, so normally only endpoint or user reach
			// this point. With neither selected, the chooser keeps its previous target type.
			if (endpoint.isSelected())
			{
				subscriberType = ENDPOINT_CLASS;
				navigatorSingleTargetChooser.setTargetType(8);
			} else
			if (user.isSelected())
			{
				subscriberType = USER_CLASS;
				navigatorSingleTargetChooser.setTargetType(4096);
			}
			navigatorSingleTargetChooser.show();
			// The name field changes only when the chooser reports a change, so cancelling the
			// chooser keeps any typed text.
			if(navigatorSingleTargetChooser.isChanged())
			{
				String strTemp = navigatorSingleTargetChooser.getSelectedElement();
				if (user.isSelected()) // remove id in brackets from user
				{
					// The text is cut at the first "(", so "name (7)" becomes "name " with its
					// trailing space kept. A name without "(" stays as it is.
					int pos = strTemp.indexOf("(");
					if (pos >= 0) strTemp = strTemp.substring(0, pos);
				}
				textTargetName.setText(strTemp);
			}
		}		
	}
	/**
	 * Create the middle panel for the target dialog.
	 */
	private JPanel preparePanelCenter()
	{
		JPanel panelTableTargetName = new JPanel();
		Object gbc = null;
		panelTableTargetName.setBorder(new EmptyBorder(4,4,0,4));
		panelTableTargetName.setLayout(new GridBagLayout());
		// TargetName
		Tool.addToGridBagLayout(panelTableTargetName, new JLabel(TARGET_NAME), 0, 1, 1, 1, GridBagConstraints.NONE,
					    GridBagConstraints.SOUTHWEST, 0, 0, 10, 5, 0, 0);
		textTargetName = new JTextField("",25);
		Tool.addToGridBagLayout(panelTableTargetName, textTargetName, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
								GridBagConstraints.SOUTHWEST, 1, 0, 10, 5, 0, 0);
		textTargetName.getDocument().addDocumentListener(getDocumentAdapterForOkButton());
		// Profile - Button
		buttonChooserProfile = new JButton(BROWSE);
		Tool.addToGridBagLayout(panelTableTargetName, buttonChooserProfile, 2, 1, 0, 1,
								GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST, 0, 0, 10, 5, 0, 0);
		buttonChooserProfile.addActionListener(actionAdapter);
		return panelTableTargetName;
	}
	/**
	* Decides the state of the Ok button from the target name text field.
	*/
	public boolean handleOkButtonState()
	{
		// Any non-empty text enables Ok, including text made only of spaces.
		return !textTargetName.getText().equals("");
	}
	
	/**
	 * Returns the class name string chosen by the last radio selection, not the displayed label.
	 */
	public String getSubscriberType()
	{    
		return subscriberType;
	}
	
	/**
	 * @return The target name
	 */
	public String getTargetName()
	{
		return targetName;
	}
	
	/**
	* The initialisation of the dialog depend of the action.
	* 
	* @param dataRequested Object which was previous set in the interested
	* Dialog
	*/
	protected boolean dataToGui(Object dataRequested)
	{
		trace.trace(4,"entered in datatogui");
		// Every time the dialog is opened, the name is reset to empty, which keeps Ok disabled
		// until the user enters or browses a name. The radio selection and subscriberType are left
		// unchanged.
		targetName = "";      
		textTargetName.setText(targetName);
		trace.trace(4,"exiting from datatogui");
		return false;
	}

	protected boolean guiToData(Object dataRequested)
	{
		trace.trace(4,"entered in guitodata");
		// Only the name is copied here, because subscriberType is already kept current by the
		// radio listener.
		targetName = textTargetName.getText();		
		trace.trace(4,"exiting from guitodata");
		return false;
	}
   
	public class ActionAdapter implements ActionListener 
	{
		public void actionPerformed(ActionEvent e) 
		{
			handleActionPerformed(e);
		}
	}

	public void itemStateChanged(ItemEvent e)
	{
		ItemSelectable is = e.getItemSelectable();
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			// Only SELECTED events are handled; the DESELECTED event that the group sends for the
			// previous button is ignored. Device targets cannot be browsed, so for device the
			// button is disabled.
			if (is == endpoint)
			{
				subscriberType = ENDPOINT_CLASS;
				buttonChooserProfile.setEnabled(true);
			} 
			else
			if (is == device)
			{
				subscriberType = DEVICE_CLASS;
				buttonChooserProfile.setEnabled(false);
			}
			else
			if (is == user)
			{
				subscriberType = USER_CLASS;
				buttonChooserProfile.setEnabled(true);
			}	
		}		
	}  
	
}
