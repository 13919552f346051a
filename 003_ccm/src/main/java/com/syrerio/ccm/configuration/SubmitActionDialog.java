/*
 * Previews the synchronization actions for a graph node and lets the user edit them before they
 * are stored on the sync protocol. The constructor builds a text area for the action list. Below
 * it goes an optional panel, whose class name comes from the protocol's ClassInfo and is loaded
 * through the plugin class loader. dataToGui first runs the plan-name dialog and writes its
 * choices into the protocol's properties. It then asks the protocol for a preview and fills the
 * text area. guiToData later reads the optional panel and the edited text back into those same
 * properties. Both methods use the shared panel field, and dataToGui returns true at once when no
 * panel was loaded.
 */
package com.syrerio.ccm.configuration;

import com.syrerio.ccm.configuration.editor.CCMEditorGraphNode;
import com.syrerio.ccm.data.ActionException;
import com.syrerio.ccm.data.ClassInfo;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.Filter;
import com.syrerio.ccm.data.SyncProtocol;
import com.syrerio.ccm.data.TargetData;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.dialog.PanelBase;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Date;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class SubmitActionDialog extends DialogBase implements Constants {
	public static final String bin_copyright ="\n\n"
		+"Licensed Materials - Property of Example Vendor \n"
		+"5724-C06 \n"
		+"(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n"
		+"US Government Users Restricted Rights - Use, duplication or \n"
		+"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
  
    /**
	 * identifier for a dialog title
	 */
	private final String IDENTIFIER_TITLE = nlsResources.getString("SubmitDialogTitle");

    /**
	 * label for the actions text area
	 */
	private final String IDENTIFIER_DESCRIPTION_LABEL = nlsResources.getString("Actions");

    /**
	 * region showing the actions to submit
	 */
    private JTextArea textAreaDescription;

    /**
     * Set by loadClassPanel. It stays null when no panel class is configured or the class cannot
     * be created, and dataToGui then does nothing.
     */
    private PanelBase panel;

	/** ResourceBundle */
	private static ResourceBundle nlsResources = null;
	private static ResourceBundle resources    = null;

    private CCMPluginClassLoader cl = CCMPluginClassLoader.getClassLoaderInstance();
    	
	static {
		// Initialize resource bundle
		try {
			// Both bundles use the default locale. A failure is only printed, which leaves the
			// fields null.
			nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
			resources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.configuration.Resources", Locale.getDefault());
		} catch (Exception e) {
			System.out.println("SubmitActionDialog: Resources could not be loaded."+e);
		}
	    
	}

    final Trace trace = new Trace(this.getClass().getName());

    private Log CCMlog = null;

    /**
     * One plan-name dialog is reused by every dataToGui call, so it keeps its own state between
     * submits.
     */
    private SelectPlanNameDialog selectPlanNameDialog = new SelectPlanNameDialog();

    /**
	 * Default constructor
	 */
	public SubmitActionDialog() {
		super();
		setTitle(IDENTIFIER_TITLE);
		setResizable(true);
		preparePanelCenter();
		getCenterPanel().setLayout(new BorderLayout());
		getCenterPanel().add(BorderLayout.CENTER, preparePanelCenter());
		pack();
	}
    /**
	 * Builds the center panel of the dialog
	 */
	private JPanel preparePanelCenter() {
		JPanel         panelCenter   = new JPanel();
		JPanel         panelOptional = null;

		// layout
		panelCenter.setBorder(new EmptyBorder(4, 4, 0, 4));
		panelCenter.setLayout(new GridBagLayout());

		// set description
		Tool.addToGridBagLayout(panelCenter, new JLabel(IDENTIFIER_DESCRIPTION_LABEL), 0, 7, 0, 1, 0, GridBagConstraints.NORTHWEST, 0, 0, 5, 5, 0, 5);
		textAreaDescription = new JTextArea("");
		JScrollPane pane = new JScrollPane(textAreaDescription,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        pane.setPreferredSize(new Dimension(400,400));
        Tool.addToGridBagLayout(panelCenter, pane , 0, 8, 0, 1, 1, GridBagConstraints.NORTHWEST, 1, 1, 2, 5, 10, 5);
        // Each edit to the text can update the OK button, which handleOkButtonState enables only
        // while some action text is present.
        textAreaDescription.getDocument().addDocumentListener(getDocumentAdapterForOkButton());

 		// The optional protocol panel sits below the text area only when one could be loaded.
 		panelOptional = loadClassPanel();

		if (panelOptional != null) {
			Tool.addToGridBagLayout(panelCenter, panelOptional,         0, 9, 0, 1, 1, GridBagConstraints.NORTHWEST, 1, 1, 0, 5, 10, 5);
		}
		return panelCenter;
	}

	/**
	 * Any error while fetching the ClassInfo is swallowed, and any error while creating the panel
	 * is printed. In these cases, and when no panel name is set, null is returned and the dialog
	 * shows only the text area.
	 */
	private JPanel loadClassPanel(){
	    
	    String panelname = null;
	    
	    ClassInfo classInfo = null;
	    
	    try {
		    classInfo = ConfigurationManager.instance().getSyncProtocolClassInfo();
        } catch (Throwable t){
        }
        if (classInfo != null){
           	classInfo.getClassName();
        	panelname = classInfo.getPanelName();
        	
        	try {
            	if (panelname != null) {
            	    // newInstance needs a public no-argument constructor. The plugin class loader
            	    // lets panel classes from plugins be found by name.
            	    panel = (PanelBase)Class.forName(panelname,true,cl).newInstance();
            	    return (JPanel)panel;
                }      
			} catch (Exception e) {System.out.println(e);} 
        }
        return null;
	}


	/**
	 * verify description text length
	 * 
	 * @return true - if the description field is not empty
	 */
	public boolean handleOkButtonState( ) {
		// Only an empty string disables OK, so text made only of spaces still counts as content.
		return !textAreaDescription.getText().equals("");
	}

	/**
	 * asks for the plan settings and shows the preview of the actions
	 */
	protected boolean dataToGui(Object data) {
        if (panel == null){
            return true;
        }

	    CCMEditorGraphNode node = (CCMEditorGraphNode)data;
        
        SyncProtocol protocol = null;
        
        try {
    	    trace.trace(4,"getting Log instance...");
	        CCMlog   = Log.getInstance();
    	    trace.trace(4,"getting syncProtocol from ConfigurationManager");
      	    protocol = ConfigurationManager.instance().getSyncProtocol();
    	} catch (Throwable tt){
    	    System.out.println("exception getting syncProtocol from ConfigurationManager: "+tt);	
    	} 

        Properties properties = protocol.getProperties();

        selectPlanNameDialog.setData(node); 

        selectPlanNameDialog.show();
        
        // When the plan-name dialog reports no change, the method falls through to return true and
        // leaves both the protocol and the text area untouched.
        if (selectPlanNameDialog.isChanged()){
   
            System.out.println("Sync : " + selectPlanNameDialog.getSync());
            
            protocol.setSyncMode(selectPlanNameDialog.getSync());
            
            properties.put("planName",selectPlanNameDialog.getPlanName());

            Date d = selectPlanNameDialog.getStartNotBefore();
        
            // An older start date is removed when none is chosen, so it does not carry over from
            // an earlier submit.
            if (d != null) {
                properties.put("startNotBefore",d);
            } else {
                properties.remove("startNotBefore");
            }
            // The updated properties are stored and shown in the panel before previewSync, so the
            // preview is requested after the new plan name, sync mode and start date are set.
            protocol.setProperties(properties);
            panel.dataToGui(properties);

            String preview = "";
            
            try{
       	        trace.trace(4,"perfroming previewSync");
    	        // If the preview fails, the error is shown and the text is cleared, which leaves
    	        // OK disabled, and the method returns early.
    	        preview = protocol.previewSync(node, null);
	    } catch (ActionException e){
	        Tool.showScrollableErrorDialog(getFrameToBeModal(), e.getMessage());
	        textAreaDescription.setText(null);
	        panel.setVisible(true);
	        return true;
	    }

            // A null preview is rebuilt from the node name, with ^version added when a version is
            // set (name app with version 2 gives app^2). The name of each target whose subscriber
            // is a Filter then goes on its own line.
            if (preview == null) {
                trace.trace(4,"null message after preview: check for web targets");
	        // web stays true unless at least one Filter target is found.
	        boolean web = true;
	        try {
		        List targets = node.getTargets();
		        String s = node.getName();
		        String v = node.getVersion();
		        if (v != null && !v.equals("")) {
		            s = s + "^" + v;
		        }
		        preview = CCMlog.getLog("0055",new Object[]{s},nlsResources);
                preview += "\n";
		        for (int i=0; i < targets.size(); i++) {
		            TargetData td = (TargetData)targets.get(i);
		            if (td.getSubscriber() instanceof Filter) {
		                web = false;
                        preview += "\n";
		                preview += td.getName();
		            }
		        }
	        } catch (ActionException e){
		        System.out.println("Exception: " + e);
	        }
			
            String informationMsg = "";

	        // With no Filter targets, an information message is shown and the method returns
	        // before the text area is changed.
	        if (web) {
		        CCMlog.log("0051", nlsResources);
                informationMsg = CCMlog.getLog("0051",nlsResources);
	            Tool.showScrollableInformationDialog(getFrameToBeModal(),informationMsg);
                panel.setVisible(true);
	            return true;
	        } else {
	            // With Filter targets, the listed names become the preview text and the optional
	            // panel is hidden.
	            panel.setVisible(false);
	        }
         
             } else {
		         panel.setVisible(true);
             }
             textAreaDescription.setText(preview);

            return false;
        }
        
        return true;
	}

    /**
	 * get values from dialog
	 */
    protected boolean guiToData(Object data) {

	    CCMEditorGraphNode node = (CCMEditorGraphNode)data;	   
        SyncProtocol protocol = null;
        
        try {
      	    protocol = ConfigurationManager.instance().getSyncProtocol();
    	} catch (Throwable tt){
    	} 

        // Starts from the protocol's settings, so planName and startNotBefore put in dataToGui are
        // kept; the panel's values and the plan text are written over them.
        Properties properties = protocol.getProperties();
        
        panel.guiToData(properties);
        // The text area is read after the panel has written its values, so the plan entry always
        // holds the edited action text.
        properties.put("plan",textAreaDescription.getText());
        protocol.setProperties(properties);
      
        return false;
    }

}
