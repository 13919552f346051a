package com.syrerio.ccm.navigator.gui.subscriber;

import com.syrerio.apm.plugin.INavigator;
import com.syrerio.apm.plugin.NavigatorLoader;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The static subscriber's panel: a list of endpoint names, typed or chosen with the endpoint
 * chooser, each saved as a StaticSubscriber. SubscriberDialog switches its chooser button off
 * while devices are selected.
 */
public class SubscriberEndpointFromTME extends SubscriberFromTME {

	private INavigator navigatorMultipleEndPointChooser;

	String getListHeading() {
		return nlsResources.getString("Selected endpoint list");
	}

	String getNameLabel() {
		return nlsResources.getString("Endpoint Name");
	}

	String getSubscriberClass() {
		return "com.syrerio.ccm.data.StaticSubscriber";
	}

	/**
	 * The chooser button adds the endpoints chosen in the endpoint chooser, each once; the other
	 * buttons act as in SubscriberFromTME.
	 */
	public void handleActionPerformed(ActionEvent e) {
		if (e.getSource() != buttonChooserProfile) {
			super.handleActionPerformed(e);
			return;
		}
		if (navigatorMultipleEndPointChooser == null) {
			navigatorMultipleEndPointChooser = NavigatorLoader.getInstance().getNavigatorMultipleEndPointChooser(null);
		}
		navigatorMultipleEndPointChooser.show();
		Vector endpoints = navigatorMultipleEndPointChooser.getSelectedElements();
		if (!navigatorMultipleEndPointChooser.isChanged() || endpoints == null) {
			return;
		}
		for (Enumeration en = endpoints.elements(); en.hasMoreElements();) {
			String str = (String) en.nextElement();
			if (!listModelProfileManager.contains(str)) {
				listModelProfileManager.addElement(str);
			}
		}
	}
}
