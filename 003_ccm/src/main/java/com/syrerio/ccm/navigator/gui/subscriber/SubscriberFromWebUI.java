/*
 * Shows, in a card layout, the editing panel that matches the class of the subscribers wrapped by
 * a WebSubscriber. The constructor reads the concrete subscriber types from ConfigurationManager
 * into two maps keyed by data class name: one to a panel class name, one to a description.
 * dataToGui takes the class of the first inner subscriber, creates that class's panel through the
 * plugin class loader on first use, caches it as a card, hands it the inner subscribers and shows
 * it. guiToData later finds that cached panel by the same class, so it depends on an earlier
 * dataToGui, and change events from each child panel are re-fired from this panel.
 */
package com.syrerio.ccm.navigator.gui.subscriber;

import com.syrerio.ccm.data.AbstractPersistent;
import com.syrerio.ccm.data.CcmFactory;
import com.syrerio.ccm.data.ClassInfo;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.FilterSubscriber;
import com.syrerio.ccm.data.ISubscriber;
import com.syrerio.ccm.data.WebSubscriber;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.InternalCardLayout;
import com.syrerio.ccm.util.gui.dialog.ChangeStateEvent;
import com.syrerio.ccm.util.gui.dialog.PanelBase;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SubscriberFromWebUI
	extends	PanelBase
	implements	 Constants {

	public static final String bin_copyright =
		"\n\nLicensed Materials - Property of IBM \n5724-C06 \n" +
		"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or " +
		"\ndisclosure restricted by GSA ADP Schedule Contract with " +
		"IBM Corporation.\n\n";

	/**
	 * Child panels are created through this class loader rather than through this class's own
	 * loader.
	 */
	private CCMPluginClassLoader cl= CCMPluginClassLoader.getClassLoaderInstance();

	private static ResourceBundle nlsResources = null;
	private static ResourceBundle resources = null;


	static {
		try {
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.navigator.gui.subscriber.SubscriberNLSResources", Locale.getDefault());
			resources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.navigator.gui.subscriber.SubscriberResources", Locale.getDefault());
		} catch (Exception e) {
			System.out.println("SubscriberFromWebUI: Resources could not be loaded." + e);
		}
	}

    private static final String SUBSCRIBERS_NAME    = nlsResources.getString("Subscriber Name");

	private CardLayout                  cardLayout            = null;
	private JPanel                      panelCard             = null;

	private int 											loadedPanelCounter 						= 0;

	private  Hashtable loadedPanel = new Hashtable();
      // That is  for every subscriber will be loaded once

	private       Hashtable  fromClassNameToDescription   = new Hashtable();
	// From data class name to Panel description

	private Hashtable fromClassNameToPanelClassName =new Hashtable();

        final Trace trace = new Trace(getClass().getName());


	final ChangeAdapterForOkButton      changeAdapterForOkButton      = new  ChangeAdapterForOkButton();



	/**
	 * Registered on every child panel in dataToGui, so a child's change reaches
	 * handleStateChangedForOkButton.
	 */
	private class  ChangeAdapterForOkButton
		implements ChangeListener {

		public  void  stateChanged(ChangeEvent e) {
			handleStateChangedForOkButton(e);
		}

	}

 	private CcmFactory factory = new CcmFactory();


	public SubscriberFromWebUI() {
		loadPanelDescriptions();
		prepareCenterPanel();

	}

	/**
	 * Re-fires the child's event unchanged from this panel; the cast means only ChangeStateEvent
	 * instances are expected here.
	 */
	private void handleStateChangedForOkButton(ChangeEvent e) {
		ChangeStateEvent changeEvent= (ChangeStateEvent)e;
                fireChangeEvent((ChangeStateEvent)e);
	}


	private void prepareCenterPanel() {

		Container container = this;
		cardLayout   = new InternalCardLayout();
		panelCard    = new JPanel();
		panelCard.setLayout(cardLayout);

		container.setLayout(new GridBagLayout());

		Tool.addToGridBagLayout(this,
			(Component)panelCard,
			0,
			0,

			0,
			1,
			GridBagConstraints.BOTH,
			GridBagConstraints.NORTHWEST,
			1.0,
			1.0,
			5,
			5,
			5,
			5);

	}


        /**
         * If reading the types fails, the error is printed and both maps stay empty. dataToGui
         * then finds no panel class name, Class.forName fails on the null, and dataToGui returns
         * false. A type listed twice keeps its last entry.
         */
        private void loadPanelDescriptions() {
		Vector endpointSubscribersVector = null;
		try {

			endpointSubscribersVector  = ConfigurationManager.instance().getConcreteSubscribertypes();

		} catch (Throwable e) {
			System.out.println(e);
			return;
		}

		for (Enumeration enumeration = endpointSubscribersVector.elements(); enumeration.hasMoreElements(); ) {
			ClassInfo subscriber =  (ClassInfo) enumeration.nextElement();
			String subscriberDescription = subscriber.getClassDescription();
			String subscriberClassName = subscriber.getClassName();
			String subscriberPanelClassName = subscriber.getPanelName();
			fromClassNameToPanelClassName.put(subscriberClassName,subscriberPanelClassName);
			fromClassNameToDescription.put(subscriberClassName, subscriberDescription);
		}
	}

	/**
	 * The key is a data class name, as stored by loadPanelDescriptions; an unknown class gives
	 * null.
	 */
	private String getPanelDescription (String panelClassName) {
		return (String)fromClassNameToDescription.get(panelClassName );
	}


	private String getPanelClassName (String panelClassName) {
		return (String)fromClassNameToPanelClassName.get(panelClassName );
	}


	/**
	 * Loads and initialises the panel class through cl and calls its no-argument constructor; any
	 * exception is printed and gives null.
	 */
	private PanelBase getPanelInstanceClassFromDataClassName (String dataClassName) {
		String panelClassName=getPanelClassName(dataClassName);

		try {
			return    (PanelBase)(Class.forName(panelClassName,true,cl).newInstance());
		} catch (Exception E) {
			System.out.println(E);
			return null;
		}

	}

        /**
         * Expects a Vector whose first element is a WebSubscriber holding at least one inner
         * subscriber, and ignores any further outer elements. The runtime class of the first inner
         * subscriber alone picks the card, even when later inner subscribers are of other classes.
         */
        public boolean dataToGui(Object objFromModel) {
                WebSubscriber webSubscriber=(WebSubscriber)(((Vector)objFromModel).elementAt(0));
                Vector  	subscribersVect=(Vector)webSubscriber.getSubscriber();
                Object sub=subscribersVect.elementAt(0);
                String className = sub.getClass().getName();
                String panelDescription=getPanelDescription(className);

                PanelBase panel = (PanelBase)loadedPanel.get(className);

                if (panel == null) {

			panel = getPanelInstanceClassFromDataClassName(className);
			if (panel == null) {
				return false;
			}

			panel.addChangeListener(changeAdapterForOkButton);
			// The card is named with the data class name, which is also the cache key, so the show
			// call below and later calls find the same panel.
			panelCard.add((Component)panel,className);

		 	loadedPanel.put(className,panel);

		}

		// The child receives a new Vector holding the same elements, not the web subscriber's own
		// Vector.
		Vector vectHelper = new Vector();

                for(int i=0;i<subscribersVect.size();i++) {

                    vectHelper.addElement(subscribersVect.elementAt(i));
                 }

		panel.dataToGui(vectHelper);


		cardLayout.show(panelCard,className);

                 // Tells listeners that the panel contents were replaced; the result of this
                 // method is always false.
                 fireChangeEvent(new ChangeStateEvent(this,0));


		return false;
	}


	/**
	 * The child fills a copy of the Vector from getSubscriber, so the old web subscriber keeps what
	 * it holds. Its clone, taken first, keeps the earlier contents in case the child leaves it
	 * empty. When it is not empty, vectData is rebuilt as one WebSubscriber per inner subscriber,
	 * named after it.
	 */
	public boolean guiToData(Object objToModel) {

		Vector vectData = (Vector)objToModel; //vector of web subs
                WebSubscriber  webSubscriber=(WebSubscriber) vectData.elementAt(0) ;
		Vector vectHelper = new Vector(webSubscriber.getSubscriber());
                Vector vec = (Vector) vectHelper.clone();
                Object sub=vectHelper.elementAt(0);
                String className = sub.getClass().getName();

		// When no panel for this class was cached by an earlier dataToGui, objToModel is left
		// unchanged and the result is false.
		PanelBase  panel = (PanelBase)loadedPanel.get(className);
		if (panel == null) {
			return false;
		}

	 	panel.guiToData(vectHelper);

		if(vectHelper.size()!=0) {
                    //remove the existing web subs
                vectData.removeAllElements();
		Enumeration enumElements = vectHelper.elements();

		while(enumElements.hasMoreElements()) {

                        ISubscriber isb=(ISubscriber)enumElements.nextElement();
			String name = isb.getName();
			// Example: a child that returns subscribers named a and b turns vectData into two
			// WebSubscribers, a wrapping a and b wrapping b, each looked up by that name.
			WebSubscriber ws = (WebSubscriber )AbstractPersistent.getPersistent(name,null,"com.syrerio.ccm.data.WebSubscriber");
			ws.setName(name);
                        Vector toAdd=new Vector();
                        toAdd.addElement(isb);
                        ws.setSubscriber(toAdd);

			vectData.addElement(ws);

		}
                }
                else {
                      FilterSubscriber ws=(WebSubscriber)((Vector)objToModel).elementAt(0);
                //set its subscriber list to old list
                     ws.setSubscriber(vec);
                 vectData.setElementAt(ws, 0);
                }
		return false;
	}

}
