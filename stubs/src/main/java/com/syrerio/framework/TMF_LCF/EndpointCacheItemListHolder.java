// Stand-in for the outside management framework: out parameter holding endpoint records.
package com.syrerio.framework.TMF_LCF;

public class EndpointCacheItemListHolder {

	public EndpointCacheItem[] value;
}
