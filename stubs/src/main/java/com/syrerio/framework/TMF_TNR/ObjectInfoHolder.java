// Stand-in for the outside management framework: out parameter holding one binding.
package com.syrerio.framework.TMF_TNR;

public class ObjectInfoHolder {

	public ObjectInfo value;
}
