/*
 * Builds status handlers from data objects: a Hashtable is wrapped in a
 * SerializedInvDataWebStatus.
 */
package com.syrerio.ccm.plugin.inv.data;

import com.syrerio.ccm.data.IStatus;
import com.syrerio.ccm.data.StatusFactory;

import java.util.Hashtable;

public class InvDataWebStatusFactory implements StatusFactory {
  	public static final String bin_copyright = 
		"\n" +
		"\nLicensed Materials - Property of IBM " +
		"\n5724-C06 " +
		"\n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. " +
		"\nUS Government Users Restricted Rights - Use, duplication or " +
		"\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation." +
		"\n" +
		"\n";

	public InvDataWebStatusFactory() {}

	public IStatus makeStatusHandler(Object data) {
		// Any other type, including null, gives no handler, and the caller gets null.
		if (!(data instanceof Hashtable)) return null;
		IStatus st = new SerializedInvDataWebStatus((Hashtable) data);

		return st;
	}
}
