/*
 * Message ids for this plugin. Each one is a key in InvPluginNLSResources, whose text
 * Log.getMessage looks up; the parser, for example, uses SyntaxErrorInCondition.
 */
package com.syrerio.ccm.plugin.inv.data;

import com.syrerio.ccm.util.Message;

public class InvMessage extends Message{
	public static final String bin_copyright = 
		"\n" +
		"\nLicensed Materials - Property of IBM " +
		"\n5724-C06 " +
		"\n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. " +
		"\nUS Government Users Restricted Rights - Use, duplication or " +
		"\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation." +
		"\n" +
		"\n";
		
   public static final String InvElementTargetNotValid = "0201";
   public static final String ErrorParsingCondition = "0202";
   public static final String SyntaxErrorInCondition = "0203";
}
