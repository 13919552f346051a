package com.syrerio.ccm.plugin.inv.data;

import com.syrerio.ccm.data.IStatus;
import com.syrerio.ccm.data.StatusFactory;

import java.util.Hashtable;

/**
 * Makes the status handlers of the console and the engine, which read the inventory RIM.
 */
public class DefaultInvDataStatusFactory implements StatusFactory {

	public IStatus makeStatusHandler(Object data) {
		if (!(data instanceof Hashtable)) {
			return null;
		}
		return new RimInvDataStatus((Hashtable) data);
	}
}
