// Stand-in for the outside management framework: reads a list of labelled objects out of an Any.
package com.syrerio.framework.SysAdminTypes;

import com.syrerio.framework.runtime.AnyImpl;

public class ObjectLabelListHelper {

	public static ObjectLabel[] extract(AnyImpl a) {
		return (ObjectLabel[]) a.extract_Value();
	}
}
