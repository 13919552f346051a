package com.syrerio.ccm.data;

import com.syrerio.ccm.util.Trace;

import java.util.ArrayList;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class provides default implementation for the all the configuration methods
 * in interface Element.
 */
public class DefaultElement extends AbstractElement implements DefaultComponent {
	
	public static final String bin_copyright = "\n\n" +
	"Licensed Materials - Property of IBM \n" +
	"5724-C06 \n" +
	"(C)Copyright IBM Corporation 2000, 2002" +
	" All Rights Reserved. \n" +
	"US Government Users Restricted Rights - " +
	"Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corporation.\n\n";
	
	/**
	 * Resource bundles containing NLS string data.
	 */
	private static ResourceBundle nlsResources = null;
	private static ResourceBundle swdNlsResources = null;
	
	/**
	 * The trace facility
	 */
	Trace trace = new Trace(this.getClass().getName());	
	/**
	 * Static initializer that gets the bundle.
	 */
	static 
	{
		// Get the resources.
		try
		{
			// The cast needs a ListResourceBundle. If another kind of bundle is found, the
			// ClassCastException lands in the catch below.
			nlsResources = (ListResourceBundle)ResourceBundle.getBundle(
				"com.syrerio.ccm.data.DataNLSResources",
				Locale.getDefault());
		}
		catch (Exception ex)
		{
			// A failed load only prints a message. The class still initialises, and nlsResources
			// stays null.
			System.out.println("SWDElement: Resources could not be loaded. " + ex);
		}
	}
	
	/**
	 * Constructor
	 */
	public DefaultElement() { }
	
	/**
	 * Constructor
	 * @param name name of the element
	 * @param type type of the element
	 * @param description description of the element
	 */
	public DefaultElement(String name, String type, String description) {
		// Only name and description reach the superclass. The type argument is dropped.
		super(name, description);
	}
	
	/**
	 * Returns the actions for this element.
	 */
	public List getActions(List targets) {
		trace.trace(4, "DefaultElement::getActions() >>>>>>> Entry");
		// Every call returns exactly one CheckAction, built with an empty name and true. The
		// targets argument is never read, so null targets give the same result.
		String ciName = "";
		List actionList = new ArrayList();
		trace.trace(4, "name is " + name);
		actionList.add(new CheckAction(ciName, true));
		trace.trace(4, "DefaultElement::getActions() <<<<< Exit");
		return actionList;
	}
    
  
}
