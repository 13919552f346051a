package com.syrerio.ccm.data;

import com.syrerio.ccm.util.Trace;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * This is the super class of serializers which it contains dom manipulation tools specific for
 * cmdb xml syntax.
 *
 */
abstract public class AbstractSerializer {

    public static final String bin_copyright = "\n\n" +
                         "Licensed Materials - Property of IBM \n" +
                         "5724-C06 \n" +
                         "(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" +
                         "US Government Users Restricted Rights - Use, duplication or \n" +
                         "disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

    // common tags
    public final static String ACTION_LIST = "activity_plan";
    public static final String ACTION_ENTRY = "activity";
    public static final String NAME = "name";
    public final static String TYPE = "application";
    public static final String OPTION = "parameter";
    public static final String OPTION_NAME = "name";
    public static final String OPTION_VALUE = "value";
    public final static String OPERATION = "operation";
    public final static String TARGET = "target";
    
    // action list tags
    public final static String ACTION_LIST_NAME = "ccm_activity_plan";
    public static final String ACTION_LIST_TAG = "name";
    public static final String SUBMIT_START_TIME_TAG = "start_not_before";
    public static final String TARGET_LIST = "targets";
    public static final String TARGET_LIST_TYPE = "type";
    public static final String TARGET_LIST_VALUE = "list";
    public static final String CONDITION = "condition";
    
    // tag for TARGET attribute specification    
    public static final String TARGET_ATTRIBUTE_NAME = "type";
    public static final String TARGET_ATTRIBUTE_VALUE = "list";

    // zoom specific tags
    public final static String APPLICATION_NAME = "SoftwareDistribution";
    public final static String ELEMENT_NAME = "SoftwarePackage";
    public final static String SWDELEMENT_TYPE = "SWDElement";
    public final static String SUBSCRIBER_TYPE = "target_resource_type";

    /**
     * Set only by the static block below, which reads DEFAULT_TARGET_TYPE from its EndpointClass
     * key once, at class load.
     */
    private static ResourceBundle targetResources = null;
    public static final String DEFAULT_TARGET_TYPE;
    
   // logging
    final Trace trace = new Trace(getClass().getName());
   
    static Element root;

    static {    
            try {
                    // The bundle is looked up for the JVM default locale. A failure here is
                    // printed, not rethrown.
                    targetResources = (ListResourceBundle) ListResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
            } catch (Exception e) {
                    System.out.println("AbstractSerializer: Resources could not be loaded. " + e);
            }
            DEFAULT_TARGET_TYPE = targetResources.getString("EndpointClass");
    }
    
    /**
     * Create a new XML document.
     * @return A new XML document with a root node.
     * @see org.w3c.dom.Document Document
     */
    public static Document createRoot() {
    	// Every plan starts with one activity_plan element. addNodes appends activities to item(0)
    	// of that tag, which is this root because it comes first in document order.
    	Document root = new DocumentImpl();
    	Element actionPlanRoot = root.createElement(ACTION_LIST);
    	root.appendChild(actionPlanRoot);
    	SyncProtocol protocol = null;
    	// Any failure getting the protocol is printed and ignored. The document is then returned
    	// with only the empty root element.
    	try {
    		protocol = ConfigurationManager.instance().getSyncProtocol();
    	} catch (Throwable t) {
    		System.out.println("exception getting syncProtocol from ConfigurationManager: "+t);
    	}
    	if (protocol != null){
    		Hashtable props = protocol.getProperties();
    		// add tag for name
    		String name = (String)props.get("planName");
    		addActionListName(root, actionPlanRoot, name);
    		// add tag for not before time
    		Date d = (Date)props.get("startNotBefore");
    		if (d != null){
    			// Minute precision with no seconds or zone, formatted in the JVM default time
    			// zone.
    			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    			addSyncStartTime(root, actionPlanRoot, dateFormat.format(d));
    		}
    	}
    	return root;

   }

    /**
     * Create an action entry element.
     *
     * @param root A DOM Document root node.
     * @return An Element (see org.w3c.dom.Element) to add to the DOM tree
     * @see org.w3c.dom.Element Element
     * @see org.w3c.dom.Document Document
     */
    public static Element addActionEntry(Document root) {
        return root.createElement(ACTION_ENTRY);
    }
    
    /**
     * Create a target list element.
     *
     * @param root A DOM Document root node.
     * @return An Element (see org.w3c.dom.Element) to add to the DOM tree
     * @see org.w3c.dom.Element Element
     * @see org.w3c.dom.Document Document
     */
    public static Element addTargetListNode(Document root) {
        return root.createElement(TARGET_LIST);
    }

    /**
     * The tag is name, the same text as NAME, so plan names and entry names share one element
     * name.
     */
    public static void addActionListName(Document root, Element node, String name) {
        addNode(root, node, name, ACTION_LIST_TAG);
    }
    
    public static void addSyncStartTime(Document root, Element node, String timeTag) {
        addNode(root, node, timeTag, SUBMIT_START_TIME_TAG);
    }

    /**
     * Add an application entry nodes on the DOM tree.
     *
     * @param root A DOM Document root node.
     * @param parent The parameter which the application tags will added to.
     * @param appValue An application value to be added to the DOM tree
     * @see org.w3c.dom.Element Element
     * @see org.w3c.dom.Document Document
     */
    public static void addApplicationNode(Document root, Element parent, String appValue) {
        // addApplicationNode and addTypeNode both emit an application element, because TYPE holds
        // that text.
        addNode(root, parent, appValue, TYPE);
    }

    /**
     * Add a operation entry nodes on the DOM tree.
     *
     * @param root A DOM Document root node.
     * @param parent The parameter which the operation tags will added to.
     * @param opValue An operation value to be added to the DOM tree
     * @see org.w3c.dom.Element Element
     * @see org.w3c.dom.Document Document
     */
    public static void addOperationNode(Document root, Element parent, String opValue) {
        addNode(root, parent, opValue, OPERATION);
    }


    /**
     * Add an name entry nodes on the DOM tree prior to execution
     *
     * @param root  a DOM Document root node
     * @param parent  The operation element which the name tags will be added to.
     * @param nameValue a name to be added to the DOM tree
     */
    public static void addNameNode(Document root, Element parent, String nameValue) {
        addNode(root, parent, nameValue, NAME);
    }


    /**
     * Add an type entry nodes on the DOM tree
     *
     * @param root  a DOM Document root node
     * @param parent  The operation element which the type tags will be added to.
     * @param typeValue a type to be added to the DOM tree
     */
    public static void addTypeNode(Document root, Element parent, String typeValue) {
        addNode(root, parent, typeValue, TYPE);
    }


	public static void addTargetNode(Document root, Element parent, String typeValue) {
		addNode(root, parent, typeValue, TARGET);
	}


    public static void addOptionNode(Document root, Element parent, String typeValue) {
        addNode(root, parent, typeValue, OPTION);
    }


    /**
     * A null value adds nothing, not even an empty element, so callers can pass optional values
     * straight in. The new element goes after any existing children of parent.
     */
    public static void addNode(Document root, Element parent, String addValue, String tag) {
        if (addValue == null) {
            return;
        }
        Element addNode = root.createElement(tag);
        addNode.appendChild(root.createTextNode(addValue));
        parent.appendChild(addNode);
    }


    /**
     * Joins the IDs of the given actions with AND. For example, IDs 3 and 7 give "SA(3) AND
     * SA(7)". An empty vector returns null rather than an empty string. Every member must be an
     * AbstractAction or the cast fails.
     */
    public String buildCondition(Vector members) {
        String strCondition = null;
        
        if (members.size() == 0) {
            return null;
        }
    
        Enumeration e = members.elements();
            
        trace.trace(4,"building condition... ");
        
        while (e.hasMoreElements()){
            IAction action = (IAction)e.nextElement();
            if (strCondition == null)
                strCondition = "SA(" + (((AbstractAction)action).getID()) + ")";
            else
                strCondition = strCondition + " AND " + "SA(" + (((AbstractAction)action).getID()) + ")";
        } 
        trace.trace(4,"condition string is " + strCondition);

        return strCondition;
    }

    /**
     * Writes a parameter element with name before value, the same layout as addOptions. Note that
     * the signature takes the value before the name.
     */
    public static void addFirstOption(Document root, Element parent, String nodeValue, String nodeName) {
        Element option = root.createElement(OPTION);
        // add the first name/value pair for the operator action
        Element value = root.createElement(OPTION_VALUE);
        Element name = root.createElement(OPTION_NAME);
        value.appendChild(root.createTextNode(nodeValue));
        name.appendChild(root.createTextNode(nodeName));
        option.appendChild(name);
        option.appendChild(value);
        parent.appendChild(option);
    }

    /**
     * Names and values are paired by index. The value vector needs at least as many entries as the
     * name vector, and extra values are ignored. If either vector is null, nothing is added.
     */
    public static void addOptions(Document root, Element parent, Vector optionNames, Vector optionValues) {
        if (optionNames == null || optionValues == null) {
            return;
        }

        for (int pos = 0; pos<optionNames.size(); pos++){
            Element option = root.createElement(OPTION);
            Element name = root.createElement(OPTION_NAME);
            Element value = root.createElement(OPTION_VALUE);
            Text theName = root.createTextNode ( (String) optionNames.elementAt(pos) );
            Text theValue = root.createTextNode ( (String) optionValues.elementAt(pos));
            name.appendChild(theName);
            value.appendChild(theValue);
            option.appendChild(name);
            option.appendChild(value);
            parent.appendChild(option);
        }
    }
	/**
	 * Left for subclasses to set. It stays null until then.
	 */
	protected ISubscriberType targetType;
	public ISubscriberType getSubscriberType() {
		return targetType;
	}
}
