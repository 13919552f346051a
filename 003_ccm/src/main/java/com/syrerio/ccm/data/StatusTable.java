/*
 * Loads a state-transition table from an XML file into a static Hashtable that maps each
 * current/desired StatusKey to the ordered ActionData moving between them. instance caches one
 * table per file name. The constructor finds and parses the file, then builds entries through
 * getValue, getActionData and getOptions. getTable reads the static map, so it returns null before
 * any build or after a failed one.
 */
package com.syrerio.ccm.data;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.xerces.framework.XMLParser;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class StatusTable implements CCMEngineConstants {

    public static final String bin_copyright =
        "\n\nLicensed Materials - Property of Example Vendor \n" +
        "5724-C06 \n" +
        "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
		
	private static Hashtable sTable = null;
	private static StatusTable _instance = null;  
	private static String tableFileName = "";  
	public static StatusTable instance() {
		return instance(null);
	}

	public static StatusTable instance(String fname) {
	
		// Reuse the cached table only when the same named file is requested
		if (_instance != null && fname != null && fname.equals(tableFileName)) {
		    return _instance;
		}
		_instance = new StatusTable(fname);
		// The caller's name is stored, not the resolved path; a null name is stored as null, so
		// the next call with null rebuilds the table.
		tableFileName = fname;
		return _instance;
	}
	
	StatusTable(String fname) {
		DOMParser parser = null;
		FileInputStream desc = null;

		try {
			// Directory search order: TME.bindir, with TME added only when TME.lcfbindir is unset,
			// then CCM/GUI; otherwise LCFROOT/web/CCM; otherwise the working directory. For
			// example, TME.bindir=/opt/b with no lcfbindir gives /opt/b/TME/CCM/GUI/stable.xml.
			String dir = System.getProperty("TME.bindir");
			
			if (fname == null) {
			    fname = "stable.xml";
			}
			
			if (dir != null) {
				if (System.getProperty("TME.lcfbindir") == null) {
				    dir = dir + File.separator + "TME";
				}
				dir = dir + File.separator + "CCM" + File.separator + "GUI";
			}
			else {
				dir = System.getProperty("LCFROOT");
  
				if (dir != null) {
				    dir = dir + File.separator + "web" + File.separator + "CCM";
				}
				else {
				    // last try
				    dir = System.getProperty("user.dir");
				}
			}
			fname = dir + File.separator + fname;
			parser = new DOMParser();
			((XMLParser) parser).setErrorHandler(new CCMErrorHandler());
			BufferedInputStream in = new BufferedInputStream(
					new FileInputStream(fname));
			InputSource is = new InputSource(in);

			is.setEncoding(System.getProperty("file.encoding"));
			if (is.getSystemId() == null) {
				is.setSystemId(fname);
			}
			((XMLParser) parser).parse(is);

			NodeList nodeList = parser.getDocument().getElementsByTagName(
					"table_entry");
			StatusKey key;
			int i;

			// A fresh map replaces the shared static one; a later entry with the same state pair
			// overwrites an earlier one.
			sTable = new Hashtable();
			for (i = 0; i < nodeList.getLength(); i++) {
				key = new StatusKey();
				key.setCurrentState(getValue(nodeList.item(i), "current_state"));
				key.setDesiredState(getValue(nodeList.item(i), "desired_state"));
				sTable.put(key, getActionData(nodeList.item(i), getValue(
						nodeList.item(i), "current_state"), getValue(nodeList
						.item(i), "desired_state")));
			}
		}
		catch (Exception ie) {
			// A missing file or a malformed entry leaves the shared table null, and the failure is
			// only printed.
			desc = null;
			sTable = null;
			System.out.println("Exception building sTable " + ie);
		}
		parser = null;
		desc = null;
		return;
	}

	public static Hashtable getTable() {
		return sTable;
	}

	/**
	 * Returns the value of the first child node of the first child named key, or null if there is
	 * none. An empty matching element makes item(0) null, and the call then throws.
	 */
	private String getValue(Node n, String key) {
		int i;

		for (i = 0; i < n.getChildNodes().getLength(); i++) {
			if (n.getChildNodes().item(i).getNodeName().equals(key)) {
				return n.getChildNodes().item(i).getChildNodes().item(0)
						.getNodeValue();
			}
		}
		return null;
	}

	/**
	 * Each action_entry that has an operation becomes one ActionData carrying the entry's states
	 * and parameter lists; entries without an operation are skipped, and order follows the file.
	 */
	private Vector getActionData(Node n, String c, String d) {
		Vector v = new Vector();
		NodeList nl = n.getChildNodes();
		int i;
		ActionData ad;
		String opName;
		Vector names;
		Vector vals;

		for (i = 0; i < nl.getLength(); i++) {
			if (nl.item(i).getNodeName().equals("action_entry")) {
				ad = new ActionData();
				opName = getValue(nl.item(i), "operation");
				names = new Vector();
				vals = new Vector();
				getOptions(nl.item(i), names, vals);
				if (opName != null) {
					ad.setOperation(opName);
					ad.setOptionNames(names);
					ad.setOptionValues(vals);
					ad.setCurrentState(c);
					ad.setDesiredState(d);
					v.addElement(ad);
				}
			}
		}
		return v;
	}

	/**
	 * A parameter is kept only when it has both a name and a value, so the two vectors stay
	 * aligned by index.
	 */
	private void getOptions(Node n, Vector v, Vector o) {
		NodeList nl = n.getChildNodes();
		int i;

		for (i = 0; i < nl.getLength(); i++) {
			if (nl.item(i).getNodeName().equals("parameter")) {
				if ((getValue(nl.item(i), "name") != null)
						&& (getValue(nl.item(i), "value") != null)) {
					v.addElement(getValue(nl.item(i), "name"));
					o.addElement(getValue(nl.item(i), "value"));
				}
			}
		}
	}
}
