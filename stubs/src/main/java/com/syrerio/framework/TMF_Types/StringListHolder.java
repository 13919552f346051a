// Stand-in for the outside management framework: out parameter holding a list of strings.
package com.syrerio.framework.TMF_Types;

public class StringListHolder {

	public String[] value;
}
