// Stand-in for the outside management framework: what the endpoint manager knows of an endpoint.
package com.syrerio.framework.TMF_LCF;

public class EndpointData {

	public String interp;
	public org.omg.CORBA.Object last_gateway;
}
