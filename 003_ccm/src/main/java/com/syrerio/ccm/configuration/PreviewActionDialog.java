package com.syrerio.ccm.configuration;

import com.syrerio.ccm.configuration.editor.CCMEditorGraphNode;
import com.syrerio.ccm.data.ActionException;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.Filter;
import com.syrerio.ccm.data.SyncProtocol;
import com.syrerio.ccm.data.TargetData;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.TextArea;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
	preview dialog
*/

public class PreviewActionDialog extends DialogBase implements Constants {
       public static final String bin_copyright = "\n\nLicensed Materials - Property of Examplesoft \n5724-C06 \n(C)Copyright Examplesoft Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corporation.\n\n";
	private static ResourceBundle nlsResources = null;
	private static ResourceBundle resources = null;

	static {
		try {		      
			// Loaded once for the class. With Locale.getDefault(), a locale variant of
			// NLSResources is used when present, otherwise this base bundle. The cast requires the
			// bundle found to be a ListResourceBundle.
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
		}
		catch(Exception e) {			
			// If loading fails, nlsResources stays null, and building a dialog then fails on the
			// title lookup below.
			System.out.println("PreviewActionDialog: Resources could not be loaded." + e);
		}
	}

	
	/**
	 * Assigned only in dataToGui, and the web-target message code there reads it afterwards.
	 */
	private Log CCMlog = null;
	
	/** title	 */
	private final String IDENTIFIER_TITLE = nlsResources.getString("PreviewActionTitle");
	/** description label	 */
	private final String IDENTIFIER_DESCRIPTION_LABEL = nlsResources.getString("Actions");

	/** text description fields */
	private TextArea textAreaDescription;
	
	final Trace trace = new Trace(this.getClass().getName());		


	/**
	 * Actions dialog.
	 */
	public PreviewActionDialog() {
		
		// Set title
		setTitle(IDENTIFIER_TITLE);

		// Set default size
		setSize(500,440);
		
		// Set resizable
		setResizable(true);		
			
		// Prepare center panel		
		preparePanelCenter();
		
		// Set layout center panel
		getCenterPanel().setLayout(new BorderLayout());
		
		// Add item to center panel
		getCenterPanel().add("Center", preparePanelCenter());						
	}

	/**
	  Prepare center panel
	  @return JPanel	  
	 */
	private JPanel preparePanelCenter() {

		// Prepare center panel
		JPanel panelCenter = new JPanel();
		GridBagLayout gridbag = null;
	
		// Set border
		panelCenter.setBorder(new EmptyBorder(4, 4, 0, 4));
		
		// Prepare layout
		panelCenter.setLayout(new GridBagLayout());		
		
		// Add identifier to panel			
		Tool.addToGridBagLayout(panelCenter, new JLabel(IDENTIFIER_DESCRIPTION_LABEL), 0, 7, 0, 1, 0, 18, 0.0, 0.0, 5, 20, 0, 5);

		// Add description to panel
		textAreaDescription = new TextArea("");
		// Read-only display of the preview text.
		textAreaDescription.setEditable(false);
		Tool.addToGridBagLayout(panelCenter, new JScrollPane(textAreaDescription,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), 0, 8, 0, 1, 1, 18, 1.0, 1.0, 2, 20, 10, 5);		
		
		// Return		
		return panelCenter;
	}

	/**
	* Handle ok button state.
	* @return boolean
	*/	
	public boolean handleOkButtonState() {
		// The OK button is always enabled.
		return true;  
	}
	
	/**
	* Shows the preview of the activities for the given reference model.
	* @param data the reference model node
	* @return boolean
	*/	
	protected boolean dataToGui(Object data) {		
		SyncProtocol syncProtocol = null;
		CCMEditorGraphNode actualModel = (CCMEditorGraphNode) data;
		String buffer = null;
		try {

			trace.trace(4, "getting Log instance");
		
			CCMlog = Log.getInstance();
			
			trace.trace(4, "getting syncProtocol from ConfigurationManager");
			
			syncProtocol = ConfigurationManager.instance().getSyncProtocol();

			
			// The protocol comes from the ConfigurationManager instance. Any startNotBefore value
			// left on it is cleared before the preview runs.
			syncProtocol.setProperty("startNotBefore", null);

			trace.trace(4, "performing preview...");

			// A null result is handled below by listing web targets or showing "0051".
			buffer = syncProtocol.previewSync(actualModel, null);
				
			
		} catch (ActionException ae) {
		    
			trace.trace(4, "got ActionException "+ae);
			
		    // Shown text is the model header, then message "0163", then the exception text.
		    String msgHeader = buildMsgHeader(actualModel);
		    msgHeader += Log.getMessage("0163", null, nlsResources);
		    buffer = msgHeader + ae.getMessage();
		    			
		} catch ( Throwable t) {			
			// Any other failure is shown the same way, so the null-result branch below is not
			// entered.
			System.out.println("Exception: " + t);
			t.printStackTrace();			
			buffer = buildMsgHeader(actualModel) + Log.getMessage("0163", null, nlsResources) + t;
		}	


		//if necessary to submit to web targets, notify it 
		if(buffer == null) {
		    
			trace.trace(4, "null message after preview: check for web targets");
		    boolean empty = true;			
		    String msg = null;
		    try {
			   
			    trace.trace(4, "log is "+CCMlog);
			    String noActionMsg = CCMlog.getLog("0054", nlsResources);
			    List targets = actualModel.getTargets();
			    msg = buildMsgHeader(actualModel);
			    msg += nlsResources.getString("PreviewMessage");
			    String m = noActionMsg+"\n";
			    
			    // Only targets whose subscriber is a Filter are appended by name after the "0054"
			    // text. If none match, empty stays true.
			    for(int j=0; j<targets.size(); j++) {
				TargetData td = (TargetData) targets.get(j);
				if( td.getSubscriber() instanceof Filter) {
				    empty = false;
				    m += "\n";
				    m += td.getName();
				}
			    }
			    msg += m;
			    if(empty == false) {
			        trace.trace(4, "found web targets");
			        // Logged at level 3 only when at least one such target was found.
			        CCMlog.log(m, 3);
			    }
			} catch(ActionException ae) {
			    System.out.println(ae);			    
			    trace.trace(4, "got ActionException "+ae);
			    msg = buildMsgHeader(actualModel) + Log.getMessage("0163", null, nlsResources) + ae.getMessage();
			    empty = false;
			}

			
			// Not reached when an ActionException was thrown above. In that case msg holds the
			// error text.
			if(empty) {
				CCMlog.log("0051", nlsResources);
				msg = CCMlog.getLog("0051", nlsResources);
			}
			
			buffer = msg;

		}
		
		textAreaDescription.setText(buffer);
		// Always returns false, whatever the preview produced.
		return false;
	}

	/**
	 * The version line is added only for a non-null version. For name "Base" and version "1.0"
	 * this gives "Reference model name\t: Base\nReference model version\t: 1.0\n".
	 */
	private String buildMsgHeader(CCMEditorGraphNode node) {
	    String msg = nlsResources.getString("ModelName");		
	    msg += node.getName();
	    msg += "\n";
	    if( node.getVersion() != null) {
	    	msg += nlsResources.getString("ModelVersion");
	    	msg += node.getVersion();
	    	msg += "\n";
	    }
	    return msg;
	}
	
	/**
	* GUI to data device interface.
	* @param data unused
	* @return boolean
	*/	
	 protected boolean guiToData(Object data) {
		 // Nothing is written back from the dialog.
		 return false;				
	}

}
