// Stand-in for the outside management framework: an object with its label.
package com.syrerio.framework.SysAdminTypes;

public class ObjectLabel implements java.io.Serializable {

	public org.omg.CORBA.Object objref;
	public String label;

	public ObjectLabel(org.omg.CORBA.Object objref, String label) {
		this.objref = objref;
		this.label = label;
	}
}
