// Stand-in for the outside management framework: reads directory entries out of an Any.
package com.syrerio.sd.TMF_QueryDirectory;

import com.syrerio.framework.runtime.AnyImpl;

public class search_resultHelper {

	public static directory_attribute[][] extract(AnyImpl a) {
		return (directory_attribute[][]) a.extract_Value();
	}
}
