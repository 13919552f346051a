// Stand-in for the outside management framework: a managed resource (device or user).
package com.syrerio.trm.TMF_Resource;

public class resource_t {

	public int id;
	public String label;
	public String local_address;
	public org.omg.CORBA.Object manager;

	public resource_t(int id, String label, String local_address, org.omg.CORBA.Object manager) {
		this.id = id;
		this.label = label;
		this.local_address = local_address;
		this.manager = manager;
	}
}
