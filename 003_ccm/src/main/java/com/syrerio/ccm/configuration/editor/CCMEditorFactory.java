/*
 * Creates reference-model persistent objects whose node class is CCMEditorGraphNode.
 * makeReferenceModel hands the name, the version and that class's name to
 * AbstractPersistent.getPersistent, logging before and after at trace level 4. The Class object is
 * looked up once and then cached in a static field.
 */
package com.syrerio.ccm.configuration.editor;

import com.syrerio.ccm.data.AbstractPersistent;
import com.syrerio.ccm.data.CcmFactory;
import com.syrerio.ccm.data.Persistent;
import com.syrerio.ccm.util.Trace;

public class CCMEditorFactory extends CcmFactory {
	public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	final Trace trace = new Trace(getClass().getName());
	static Class ccmEditorGraphNodeClass;

	public Persistent makeReferenceModel(String name, String version) {
		trace.trace(4,"creating persistent object:" + name + " " + version);
		// The conditional resolves the node class on the first call only and reuses the cached
		// value afterwards; only its name is passed on.
		Persistent rc =
				AbstractPersistent.getPersistent(
						name,
						version,
						(ccmEditorGraphNodeClass == null ? (ccmEditorGraphNodeClass = classForName("com.syrerio.ccm.configuration.editor.CCMEditorGraphNode")) : ccmEditorGraphNodeClass)
						.getName());
		trace.trace(4,"created persistent object:" + name + " " + version);
		return rc;
	}

	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError so that the lookup can sit
	 * inside a field initializer or a conditional expression without a try block.
	 */
	static Class classForName(String s)
	{
		try{
	    	return Class.forName(s);
		}catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
