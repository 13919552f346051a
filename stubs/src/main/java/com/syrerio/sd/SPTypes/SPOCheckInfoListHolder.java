// Stand-in for the outside management framework: out parameter holding package check results.
package com.syrerio.sd.SPTypes;

public class SPOCheckInfoListHolder {

	public SPOCheckInfo[] value;
}
