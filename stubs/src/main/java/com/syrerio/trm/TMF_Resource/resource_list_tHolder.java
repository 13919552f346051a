// Stand-in for the outside management framework: out parameter holding resources.
package com.syrerio.trm.TMF_Resource;

public class resource_list_tHolder {

	public resource_t[] value;
}
