/*
 * Shows and edits one or more subscribers of the same class through an editing panel made for that
 * class. The panel's class is found by name in the subscriber ClassInfo list of the
 * ConfigurationManager. dataToGui keys everything on the class of the first element of the Vector.
 * The first time a class is seen it creates and caches the panel as a card, then it sets the
 * include/exclude and resource-type radio buttons from that subscriber. guiToData writes the panel
 * values back and copies the excluded flag and the target_resource_type attribute to every
 * subscriber in the Vector. The resource-type buttons also pass each choice to the current panel
 * through itemStateChanged, which reads the panelClass set by dataToGui.
 */
package com.syrerio.ccm.configuration;

import com.syrerio.ccm.data.AbstractSubscriber;
import com.syrerio.ccm.data.ClassInfo;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.ISubscriber;
import com.syrerio.ccm.data.QueryLibrarySubscriber;
import com.syrerio.ccm.navigator.gui.subscriber.SubscriberEndpointFromTME;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.InternalCardLayout;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.dialog.PanelBase;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This dialog is used for displaying and changing data of subscribers,
 * showing the panel registered for each subscriber class.
 */

public class SubscriberDialog extends DialogBase implements Constants, ItemListener{
	public static final String bin_copyright ="\n\n"
		+"Licensed Materials - Property of Example Vendor \n"
		+"5724-C06 \n"
		+"(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n"
		+"US Government Users Restricted Rights - Use, duplication or \n"
		+"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
  
    /**
     * Loader used to create subscriber panels from the class names in ClassInfo.
     */
    private CCMPluginClassLoader cl = CCMPluginClassLoader.getClassLoaderInstance();
    
	/** ResourceBundle */
	private static ResourceBundle nlsResources = null;
	private static ResourceBundle resources    = null;

	static {
		// Initialize resource bundle
		try {
			// The bundles are loaded for the default locale. A failure is only printed and leaves
			// the fields null.
			nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
			resources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.configuration.Resources", Locale.getDefault());
		} catch (Exception e) {
			System.out.println("SubscriberDialog: Resources could not be loaded."+e);
		}
	}


	/**
	 * These static fields are set after the static block above, in the order they appear, so they
	 * read from bundles that are already loaded. If loading failed, resources is null and class
	 * initialization throws here.
	 */
	private static final ImageIcon ICON_EXCLUDE_UNSELECTED = (ImageIcon)resources.getObject("Exclude_unselected");
	private static final ImageIcon ICON_EXCLUDE            = (ImageIcon)resources.getObject("Exclude");
	private static final ImageIcon ICON_INCLUDE_UNSELECTED = (ImageIcon)resources.getObject("Include_unselected");
	private static final ImageIcon ICON_INCLUDE            = (ImageIcon)resources.getObject("Include");

	private static final String TARGET_LIST  = nlsResources.getString("TargetList");
	private static final String TARGET_ADD   = nlsResources.getString("Add");
	private static final String TARGET_REMOVE= nlsResources.getString("RemoveButton");
	private static final String TARGET_LABEL_ADD = nlsResources.getString("AddLabel");
	private static final String INCLUDE           = nlsResources.getString("Include");
 	private static final String EXCLUDE           = nlsResources.getString("Exclude");
	private static final String ENDPOINT              = nlsResources.getString("Endpoint");
 	private static final String USER              = nlsResources.getString("User");
	private static final String DEVICE              = nlsResources.getString("Device");
	private static final String ENDPOINT_CLASS = nlsResources.getString("EndpointClass");
	private static final String DEVICE_CLASS = nlsResources.getString("DeviceClass");
	private static final String USER_CLASS = nlsResources.getString("UserClass");
	
    private JRadioButton       excludeButton;    // radio button to check if a subscriber is excluded
	private JRadioButton       includeButton;    // radio button to check if a subscriber is included
    	/**
    	 * The resource-type buttons exist from construction, while include and exclude are created
    	 * later in buttonPanel.
    	 */
    	private JRadioButton  endpoint = new JRadioButton(ENDPOINT);
	private JRadioButton  device = new JRadioButton(DEVICE);
	private JRadioButton  user = new JRadioButton(USER);
   
    /**
	 * type of dialog
	 */
	private int		  type = -1;
	private String subscriberType = TARGET_LIST;
    
	 /**
	  * Fetched once in the constructor. Every lookup of subscriber types and panels goes through
	  * it.
	  */
	 private ConfigurationManager configurationManager = null;
	/**
	 * panels for all possible values of a requester type
	 */
    private CardLayout cardLayout = null;
	/**
	 * Holds one card per subscriber class name. Cards are added in dataToGui and never removed.
	 */
	private JPanel     panelCard   = null;
    
    private int   loadedPanelCounter = 0;
        
    /**
     * Maps a subscriber class name to its panel, so each class's panel is created only once and
     * reused by later dataToGui and guiToData calls.
     */
    private Hashtable loadedPanel = new Hashtable();
     
    /**
     * Panel of the subscriber class shown most recently. itemStateChanged passes resource-type
     * choices to it.
     */
    private PanelBase panelClass;

    final Trace trace = new Trace(this.getClass().getName());
    
    public SubscriberDialog() {
		super();
      
		try {
			configurationManager = ConfigurationManager.instance();
		} catch (Throwable tt){
    		} 

		setResizable(true);

		getCenterPanel().setLayout(new BorderLayout());
		JPanel panelCenter = preparePanelCards();
		// The card area fills the center and the radio bar sits below it. The cards stay empty
		// until dataToGui adds one.
		getCenterPanel().add(BorderLayout.CENTER, panelCenter);

		getCenterPanel().add(BorderLayout.SOUTH, buttonPanel());
		setResizable(true);
		
    }

    /**
     * Searches the registered subscriber types for an exact class-name match and returns the first
     * match's description. With no match it returns null, and the dialog title is then set to
     * null.
     */
    private String getPanelDescription(String requester){
    	Enumeration subscriberEnum = configurationManager.getSubscribertypes().elements();
        
    	while (subscriberEnum.hasMoreElements()) {
    	    ClassInfo classInfo = (ClassInfo)subscriberEnum.nextElement();
		    if (classInfo.getClassName().equals(requester)){
		        return classInfo.getClassDescription();
		    	}
    	}

    	return null;
    }

    private JPanel buttonPanel() {
		// panel for buttons
		
		JPanel panelButtons = new JPanel(new BorderLayout());

		JPanel iePanel = new JPanel(new FlowLayout());
		includeButton = new JRadioButton(INCLUDE);
		excludeButton = new JRadioButton(EXCLUDE);
		includeButton.setIcon(ICON_INCLUDE_UNSELECTED);
		includeButton.setSelectedIcon(ICON_INCLUDE);
		excludeButton.setIcon(ICON_EXCLUDE_UNSELECTED);
		excludeButton.setSelectedIcon(ICON_EXCLUDE);
		// Two separate button groups make include/exclude and endpoint/device/user independent
		// single choices.
		ButtonGroup bGroup = new ButtonGroup();
		bGroup.add(includeButton);
		bGroup.add(excludeButton);
		iePanel.add(includeButton);
		iePanel.add(excludeButton);

		JPanel rtPanel = new JPanel(new FlowLayout());
		ButtonGroup bGroupRT = new ButtonGroup();
		bGroupRT.add(endpoint);
		bGroupRT.add(device);
		bGroupRT.add(user);
		// Only the resource-type buttons report to this dialog, and include/exclude changes are
		// read only in guiToData.
		endpoint.addItemListener(this);
		device.addItemListener(this);
		user.addItemListener(this);
		rtPanel.add(endpoint);
		rtPanel.add(device);
		rtPanel.add(user);
 
		panelButtons.add(BorderLayout.EAST,iePanel);
		panelButtons.add(BorderLayout.WEST,rtPanel);


		return panelButtons;
	}

    
    /**
	 * Sets subscriber type
	 * 
	 * @param aSubscriberType  the subscriber type
	 */
	public void setSubscriberType(String aSubscriberType) { 
		subscriberType = aSubscriberType;
	}
	/**
	 * get dialog type
	 * 
	 * @return the dialog type
	 */
	public int getType_2() { return type; }

	private JPanel preparePanelCards() {
		cardLayout = new InternalCardLayout(); 
		panelCard  = new JPanel(cardLayout);

		panelCard.setLayout(cardLayout);
		
		return panelCard;
	} 

	/**
	 * Creates a new panel for the first ClassInfo whose class name matches. If creating it fails,
	 * the error is printed and the loop goes on to any later match, then returns null.
	 */
	private PanelBase getPanelClass(String requester){
        Enumeration subscriberEnum = configurationManager.getSubscribertypes().elements();
        
        while (subscriberEnum.hasMoreElements()) {
            ClassInfo classInfo = (ClassInfo)subscriberEnum.nextElement();
            
            if (classInfo.getClassName().equals(requester)){
            	try {
            		return (PanelBase)Class.forName(classInfo.getPanelName(),true,cl).newInstance();
				} catch (Exception e) {System.out.println(e);} 
            }
        }    
        return null;
	}

	protected boolean dataToGui(Object data) {
	    // The first element gives the subscriber class. An empty Vector throws at elementAt(0)
	    // here, before the size check further down.
	    Vector vector = (Vector)data;

            // This class name is the key for the title, the panel cache and the card name.
            String requester = vector.elementAt(0).getClass().getName();

			setTitle(getPanelDescription(requester));

            //recupero dal pannello
			panelClass = (PanelBase)loadedPanel.get(requester);
            //se il pannello non esiste lo crea e lo inserisce nella hashTabel
			if (panelClass == null){
            	panelClass = getPanelClass(requester);
				if (panelClass == null){
		   	        // No panel could be created for this class, and the title has already been set.
		   	        return true;
				} else{
				// The new panel becomes a card named by the class name and is cached, and its
				// changes are linked to the OK button. This happens once per class.
				panelCard.add(panelClass,requester);
                		loadedPanel.put(requester,panelClass);
                panelClass.addChangeListener(getChangeListenerForOkButton());	       
				}
            }

 			// Show the proper card
			cardLayout.show(panelCard, requester);

            // The help id follows the concrete panel class.
            setHelpId(panelClass.getClass().getName());
            
			if (vector.size() > 0) {
			    
		     	    ISubscriber subscriber = (ISubscriber)vector.elementAt(0);
			    boolean isExcluded = subscriber.getExcluded();
		     	    
			    excludeButton.setSelected(isExcluded);
			    includeButton.setSelected(!isExcluded);  

			    // Device is disabled for QueryLibrarySubscriber, but a stored DEVICE_CLASS value
			    // below still selects it.
			    if (subscriber instanceof QueryLibrarySubscriber) {
				       device.setEnabled(false);
			    } else {
				       device.setEnabled(true);
			    }
			    // A missing attribute selects Endpoint, and any value other than the endpoint or
			    // device class text selects User. A button that was not already selected fires
			    // itemStateChanged, which updates the panel set above.
			    String target_resource_type = ((AbstractSubscriber)subscriber).getAttribute("target_resource_type");
			    if (target_resource_type != null) {
			    	    if (target_resource_type.equals(ENDPOINT_CLASS)) {
					        endpoint.setSelected(true);
				    } else if (target_resource_type.equals(DEVICE_CLASS)) {
					        device.setSelected(true);
				    } else {
					        user.setSelected(true);
				    }
		     	    } else {
				    //default
				    endpoint.setSelected(true);
			    }
		     }

			 // The panel fills itself from the whole Vector, then after_dataToGui runs. The
			 // panel's result is returned as the dialog's result.
			 boolean ret = panelClass.dataToGui(data);
			 panelClass.after_dataToGui();
	
			return ret;

	
	} 

	protected boolean guiToData(Object data) {
	    ISubscriber subscriber = (ISubscriber)((Vector)data).elementAt(0);

        // The cached panel is found by the first subscriber's class, so dataToGui must already
        // have shown that class.
        String requester = subscriber.getClass().getName();
        
		((PanelBase)loadedPanel.get(requester)).guiToData(data);


		subscriber.setExcluded(excludeButton.isSelected());
		String target_resource_type = null;
		
		// Endpoint is checked first, and any other state, including no selection, gives
		// USER_CLASS.
		if (endpoint.isSelected()) {
		    	target_resource_type = ENDPOINT_CLASS;
		} else if (device.isSelected()) {
			target_resource_type = DEVICE_CLASS;
		} else {
			target_resource_type = USER_CLASS;
		}

		((AbstractSubscriber)subscriber).setAttribute("target_resource_type", target_resource_type);
	       
		
		//aggiunge gli attributi dialog a tutti i subscribers
		for (int i=0; i<((Vector)data).size(); i++) {
		    // The loop covers index 0 again, so every subscriber, the first one included, ends
		    // with the same excluded flag and resource type.
		    subscriber = (ISubscriber)((Vector)data).elementAt(i);
		    subscriber.setExcluded(excludeButton.isSelected()); 
		    ((AbstractSubscriber)subscriber).setAttribute("target_resource_type", target_resource_type);
		}

		return false;
	}	
	public void itemStateChanged(ItemEvent e) {
		ItemSelectable is = e.getItemSelectable();

		// Only SELECTED events act, so the deselect event of the button losing the group choice is
		// ignored.
		if (e.getStateChange() == ItemEvent.SELECTED) {
		    // Endpoint, device and user map to type indices 0, 1 and 2 on the current panel. On a
		    // SubscriberEndpointFromTME panel, the chooser button is enabled for endpoint and user
		    // and disabled for device.
		    if (is == endpoint) {
			    panelClass.setTypeSelected(0);
			    if (panelClass instanceof com.syrerio.ccm.navigator.gui.subscriber.SubscriberEndpointFromTME){
			        ((com.syrerio.ccm.navigator.gui.subscriber.SubscriberEndpointFromTME)panelClass).setButtonChooserEnabled(true);
			    }
		    } else if (is == device) {
			    panelClass.setTypeSelected(1);
			    if (panelClass instanceof com.syrerio.ccm.navigator.gui.subscriber.SubscriberEndpointFromTME){
			        ((com.syrerio.ccm.navigator.gui.subscriber.SubscriberEndpointFromTME)panelClass).setButtonChooserEnabled(false);
			    }
		    } else if (is ==user) {
			    panelClass.setTypeSelected(2);
			    if (panelClass instanceof com.syrerio.ccm.navigator.gui.subscriber.SubscriberEndpointFromTME){
			        ((com.syrerio.ccm.navigator.gui.subscriber.SubscriberEndpointFromTME)panelClass).setButtonChooserEnabled(true);
			    }
				}
		}
    }

}
