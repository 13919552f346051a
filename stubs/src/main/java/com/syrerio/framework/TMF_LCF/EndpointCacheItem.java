// Stand-in for the outside management framework: an endpoint manager's record of an endpoint.
package com.syrerio.framework.TMF_LCF;

public class EndpointCacheItem {

	public String name;
	public EndpointData data = new EndpointData();
}
