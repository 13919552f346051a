// Stand-in for the outside management framework: the name registry.
package com.syrerio.framework.TMF_TNR;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.SysAdminException.ExException;
import com.syrerio.framework.tas.Dir;

import java.util.ArrayList;
import java.util.List;

public class Resource extends Instance {

	Resource(Instance from) {
		super(from);
	}

	/** Lists the bindings of a class under which the object is registered. */
	public void object_get_all(String kind, int max, org.omg.CORBA.Object obj, ObjectInfoListHolder list, IteratorHolder it)
		throws ExException {
		List<Instance> found = new ArrayList<Instance>();
		for (Instance i : Dir.getDir().all(kind))
			if (obj instanceof Instance && i.getEntry() == ((Instance) obj).getEntry())
				found.add(i);
		_ResourceStub.list(found, max, list, it);
	}
}
