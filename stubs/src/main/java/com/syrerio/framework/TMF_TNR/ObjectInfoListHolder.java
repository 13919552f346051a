// Stand-in for the outside management framework: out parameter holding a list of bindings.
package com.syrerio.framework.TMF_TNR;

public class ObjectInfoListHolder {

	public ObjectInfo[] value;
}
