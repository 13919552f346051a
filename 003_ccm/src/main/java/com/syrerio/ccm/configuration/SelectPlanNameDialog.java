package com.syrerio.ccm.configuration;

import com.syrerio.ccm.configuration.editor.CCMEditorGraphNode;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.widget.WDDateTimeTextField;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for inputting plan name.
 *
 * @see     DialogBase
 */
public class SelectPlanNameDialog extends DialogBase implements Constants {

	public static final String bin_copyright = 
		"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n" +
		"(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	// Words for the NLS files
	private final String TITLE				= nlsResources.getString("SelectPlanName");
	/**
	 * These labels read nlsResources, which the static block fills when the class is initialized,
	 * before any instance field is set.
	 */
	private final String PLAN_NAME			= nlsResources.getString("PlanName");
	private final String PROPERTIES_START	= nlsResources.getString("PropertiesStart");
	private final String FULL_SYNC		    = nlsResources.getString("FullSync");
	private final String NO_BLANKS_ALLOWED  = Log.getMessage("0147", null, nlsResources);
	
	private JTextField		textPlanName;
	private JCheckBox       syncCheckBox;
	//
	private WDDateTimeTextField dateTimeStart 		        = null;
	private JCheckBox			headingStart;
	private ActionAdapter 		actionAdapter 	            = new ActionAdapter();    
	private String				planName;
	private Date				startNotBefore;
	private Integer             sync                        = new Integer(0);
	private CCMEditorGraphNode	root;
	final Trace 				trace 					    = new Trace(getClass().getName());
	private static ResourceBundle nlsResources = null;
	private static ResourceBundle resources = null;
	static {
		// Both bundles use the default locale; a load failure is only printed and leaves the
		// bundle null.
		try 
		{
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
			resources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.Resources", Locale.getDefault());
		} 
		catch ( Exception e ) 
		{
			System.out.println("SelectPlanNameDialog: Resources could not be loaded." + e);
		}
	}
	/**
	 * Creates the dialog
	 */
	public SelectPlanNameDialog()
	{
		setTitle(TITLE);
		setSize(311,140);
		setResizable(true);
		// Create GUI
		JPanel panel = preparePanelCenter();
	    // Attach panel
		getCenterPanel().setLayout(new BorderLayout());
	    getCenterPanel().add(BorderLayout.CENTER,panel);
		setFocusedComponent(textPlanName);
	}

	/**
	 * @param pRoot The root element of the tree
	 */
	public void setRootNode(CCMEditorGraphNode pRoot)
	{
		root = pRoot;
	}
	
	/**
	 * Create the middle panel for the plan name dialog.
	 */
	private JPanel preparePanelCenter()
	{	
		JPanel panelTablePlanName = new JPanel();
		Object gbc = null;
		panelTablePlanName.setBorder(new EmptyBorder(4,4,0,4));
		panelTablePlanName.setLayout(new GridBagLayout());
		// PlanName
		Tool.addToGridBagLayout(panelTablePlanName, new JLabel(PLAN_NAME), 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
								GridBagConstraints.SOUTHWEST, 0, 0, 10, 5, 0, 0);
		textPlanName = new JTextField("",25);
		Tool.addToGridBagLayout(panelTablePlanName, textPlanName, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL,
								GridBagConstraints.SOUTHWEST, 1, 0, 10, 5, 0, 0);
		textPlanName.getDocument().addDocumentListener(getDocumentAdapterForOkButton());
		
		//Sync checkbox
		syncCheckBox = new JCheckBox(FULL_SYNC);
		Tool.addToGridBagLayout(panelTablePlanName, syncCheckBox, 0, 3, 1, 1, GridBagConstraints.HORIZONTAL,
								GridBagConstraints.SOUTHWEST, 1, 0, 10, 5, 0, 0);
		//
		headingStart = new JCheckBox(PROPERTIES_START);
		Tool.addToGridBagLayout(panelTablePlanName,headingStart,0,4,1,1,GridBagConstraints.HORIZONTAL,
								GridBagConstraints.SOUTHWEST,0,0,10,5,0,0);
		headingStart.addActionListener(actionAdapter);
		//		
		dateTimeStart = new WDDateTimeTextField(1,2);
		Tool.addToGridBagLayout(panelTablePlanName, dateTimeStart, 0, 5, 1, 1, GridBagConstraints.HORIZONTAL,
								GridBagConstraints.SOUTHWEST, 1, 0, 10, 5, 0, 0);
		dateTimeStart.setLocationOffsetDate(new Point(314, 0));
		dateTimeStart.setLocationOffsetTime(new Point(43, 0));
		// The date field stays disabled until headingStart is checked; see
		// handleActionPerformedHeadingStart.
		dateTimeStart.setEnable(false);

		return panelTablePlanName;
	}
	/**
	* Decides the state of the Ok button from the plan name text field.
	* A name containing blanks is rejected with a message.
	*/
   public boolean handleOkButtonState()
   {
		// Check if there is anything entered into the plan name text field
		String planName = textPlanName.getText();
		// Only the space character separates tokens. "my plan" gives two tokens and is rejected
		// with a message. " plan " gives one token and passes.
		StringTokenizer tokensPlanName = new StringTokenizer(planName," ");
		if (tokensPlanName.countTokens() > 1){
			Tool.showMessageDialog(this, NO_BLANKS_ALLOWED );
		    return false;
		} else {
			// Only a single token enables Ok; empty or blank-only text keeps the Ok button disabled.
			return  tokensPlanName.countTokens() == 1;
		}	
   } 
 
	/**
	 * 
	 * @param e Action event
	 */
	public void handleActionPerformed(ActionEvent e)
	{
		// If event from the start checkbox
		if (e.getSource() == headingStart) 
		{
			handleActionPerformedHeadingStart();
		}
	}

	/**
	 * Handle the action when the 'headingStart' checkbox is clicked.
	 */
	public void handleActionPerformedHeadingStart()
	{
		if (headingStart.isSelected())
		{
			dateTimeStart.setEnable(true);
		}
		else
		{
			dateTimeStart.setEnable(false);
			// Clearing the date on uncheck makes guiToData read null, so no earlier start date is
			// returned.
			dateTimeStart.setDate(null);
		}
	}

	/**
	 * @return The plan name
	 */
	public String getPlanName()
	{
		return planName;
	}

	/**
	 * @return The start-not-before date
	 */
	public Date getStartNotBefore()
	{
		return startNotBefore;
	}
	
	/**
	 * @return Integer which activates fullsync
	 */
	public Integer getSync()
	{
		return sync;
	}
	
	/**
	* The initialisation of the dialog depend of the action.
	* 
	* @param dataRequested Object which was previous set in the interested
	* Dialog
	*/
	protected boolean dataToGui(Object dataRequested)
	{
		// The dialog is reset on every open: the default name, no start date, and the date field
		// disabled.
		planName = "ccm_activity_plan";
		startNotBefore = null;
		textPlanName.setText(planName);
		// Full sync only where the node allows it
		boolean isFullSyncAllowed = ((CCMEditorGraphNode) dataRequested).isFullSynchAllowed();
		// dataRequested must be a CCMEditorGraphNode, or the cast above fails. The box is
		// unchecked before it is disabled so that guiToData stores 0 when full sync is not
		// allowed.
		if (!isFullSyncAllowed) {
			syncCheckBox.setSelected(false);
			syncCheckBox.setEnabled(false);
		} else {
			// When full sync is allowed, the check state from the last use is kept.
			syncCheckBox.setEnabled(true);
		}
		headingStart.setSelected(false);
		dateTimeStart.setEnable(false);
		dateTimeStart.setDate(null);
		return false;
	}

	protected boolean guiToData(Object dataRequested)
	{
		planName = textPlanName.getText();
		// sync is 1 for full sync and 0 otherwise.
		if (syncCheckBox.isSelected()) {
			sync = new Integer(1);
		} else {
			sync = new Integer(0);
		}
		// This is null when headingStart is unchecked, because both unchecking and dataToGui clear
		// the date.
		startNotBefore = dateTimeStart.getDate();
		return false;
	}
    /**
    * Defines an Adapter class for the ActionEvent's
    */
   public class ActionAdapter implements ActionListener
   {
   
	/**
	* Invoked when an action occurs.
	*
	* @param e - contains the ActionEvent from the GUI
	*/
	public void actionPerformed(ActionEvent e)
	{
		handleActionPerformed(e);
	}
   }
}
