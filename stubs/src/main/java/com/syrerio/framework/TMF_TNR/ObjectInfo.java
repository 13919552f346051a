// Stand-in for the outside management framework: a registry binding (label and object).
package com.syrerio.framework.TMF_TNR;

public class ObjectInfo {

	public String name;
	public org.omg.CORBA.Object object;

	public ObjectInfo(String name, org.omg.CORBA.Object object) {
		this.name = name;
		this.object = object;
	}
}
