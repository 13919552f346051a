// Stand-in for the outside management framework: a named value passed to the planner.
package com.syrerio.framework.TMF_Mdist2;

public class Property {

	public String name;
	public org.omg.CORBA.Any value;

	public Property(String name, org.omg.CORBA.Any value) {
		this.name = name;
		this.value = value;
	}
}
