// Stand-in for the outside management framework: a subscriber of a profile manager.
package com.syrerio.framework.TMF_CCMS;

import com.syrerio.framework.SysAdminTypes.ObjectLabel;

public class ssubscriber {

	public boolean endpoint;
	public Subscriber object;

	public ssubscriber(boolean endpoint, ObjectLabel obj, org.omg.CORBA.Object pres_obj) {
		this.endpoint = endpoint;
		this.object = new Subscriber();
		this.object.obj = obj;
		this.object.pres_obj = pres_obj;
	}

	/** The subscriber object and its presentation object. */
	public static class Subscriber {
		public ObjectLabel obj;
		public org.omg.CORBA.Object pres_obj;
	}
}
