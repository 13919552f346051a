package com.syrerio.ccm.configuration;

import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.widget.WDTextField;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Defines a dialog to insert a reference model name.
 * 
 */
public class SelectReferenceModelDialog extends DialogBase implements Constants
{
	public static final String bin_copyright = 
		"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n" +
		"(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	 	
	// JPanel elements
	private final String			TITLE						= nlsResources.getString("Select reference model");
	/**
	 * These labels read nlsResources, which the static block fills when the class is initialized,
	 * before any instance field is set.
	 */
	private final String			REFERENCE_MODEL_NAME		= nlsResources.getString("PropertiesNameLabel");
	private final String			REFERENCE_MODEL_VERSION		= nlsResources.getString("PropertiesVersionLabel");

	private String					referenceModelName;
	private String					referenceModelVersion;
	// TextFields
	private JTextField 				textName;
	private JTextField				textVersion;
	// Trace
	final Trace 					trace 						= new Trace(getClass().getName());
	private static ResourceBundle nlsResources = null;
	private static ResourceBundle resources = null;
	static 
	{
		// Both bundles use the default locale; a load failure is only printed and leaves the
		// bundle null.
		try 
		{
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
			resources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.Resources", Locale.getDefault());
		} 
		catch ( Exception e ) 
		{
			System.out.println("SelectReferenceModelDialog: Resources could not be loaded." + e);
		}
	}
	
	/**
	 * Creates the dialog
	 */
	public SelectReferenceModelDialog()
	{
		setTitle(TITLE);
		setSize(311,200);
		setResizable(true);
		// Create GUI
		JPanel panel = preparePanelCenter();
	    // Attach panel
		getCenterPanel().setLayout(new BorderLayout());
	    getCenterPanel().add(BorderLayout.CENTER,panel);
		setFocusedComponent(textName);
	}
	
	/**
	 * Create the middle panel for the reference model dialog.
	 */
	private JPanel preparePanelCenter()
	{
		JPanel panelCenter = new JPanel();
		Object gbc  = null; 
		panelCenter.setBorder(new EmptyBorder(4,4,0,4));
		panelCenter.setLayout(new GridBagLayout());
		/* Reference Model Name*/
		Tool.addToGridBagLayout(panelCenter, new JLabel(REFERENCE_MODEL_NAME), 0, 1, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 5, 20, 0, 5);
		textName = new WDTextField("",25);
		Tool.addToGridBagLayout(panelCenter,textName, 0, 2, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 20, 10, 5);
		textName.getDocument().addDocumentListener(getDocumentAdapterForOkButton());
		/* Reference Model Version*/
		Tool.addToGridBagLayout(panelCenter, new JLabel(REFERENCE_MODEL_VERSION), 0, 3, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 5, 20, 0, 5);
		textVersion = new WDTextField("",25);
		Tool.addToGridBagLayout(panelCenter,textVersion, 0, 4, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 20, 10, 5);
		textVersion.getDocument().addDocumentListener(getDocumentAdapterForOkButton());		
		return panelCenter;
	}

	/**
	* Decides the state of the Ok button from the name text field.
	*/
   public boolean handleOkButtonState()
   {
		// Only the name field must have some text
   		String name = textName.getText();
	    // The version may stay empty; only an empty name keeps the Ok button disabled. Blanks
	    // count as text.
	    return !name.equals("");
   } 

	/**
	 * @return The reference model name
	 */
	public String getReferenceModelName()
	{
		return referenceModelName;
	}
	
	/**
	 * @return The reference model version
	 */
	public String getReferenceModelVersion()
	{
		return referenceModelVersion;
	}
	
	/**
	 * Set reference model name
	 * @param value
	 */
	public void setReferenceModelName(String value)
	{
		referenceModelName = value;
	}
	
	/**
	 * Set reference model version
	 * @param value
	 */
	public void setReferenceModelVersion(String value)
	{
		referenceModelVersion = value;
	}
	
	/**
	* The initialisation of the dialog depend of the action.
	* 
	* @param dataRequested Object which was previous set in the interested
	* 	      Dialog
	*/
	protected boolean dataToGui(Object dataRequested)
	{
		// Shows the values last stored by the setters or by guiToData, so a reopened dialog keeps
		// the previous entry unless the setters change it.
		textName.setText(referenceModelName);
		textVersion.setText(referenceModelVersion);
		return false;
	}

	protected boolean guiToData(Object dataRequested)
	{
		// Overwrites any values given through the setters with the edited text.
		referenceModelName = textName.getText();
		referenceModelVersion = textVersion.getText();
		return false;
	}
}
