// Stand-in for the outside management framework: the name registry's listing of the objects of a class.
package com.syrerio.framework.TMF_TNR;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.SysAdminException.ExException;

import java.util.ArrayList;
import java.util.List;

public abstract class _ResourceStub extends org.omg.CORBA.portable.ObjectImpl {

	public String[] _ids() {
		return new String[] { "IDL:TMF_TNR/Resource:1.0" };
	}

	/** The registered objects of a class, in the order of framework.xml. */
	public abstract List<Instance> all(String kind);

	/**
	 * Lists the objects of a class: up to max in the list, the rest through the iterator (null
	 * when nothing is left).
	 */
	public void get_all(String kind, int max, ObjectInfoListHolder list, IteratorHolder it) throws ExException {
		list(all(kind), max, list, it);
	}

	static void list(List<Instance> objects, int max, ObjectInfoListHolder list, IteratorHolder it) {
		List<ObjectInfo> infos = new ArrayList<ObjectInfo>();
		for (Instance i : objects)
			infos.add(new ObjectInfo(i.getLabel(), i));
		int n = Math.min(max, infos.size());
		list.value = infos.subList(0, n).toArray(new ObjectInfo[0]);
		it.value = n < infos.size() ? new Iterator(new ArrayList<ObjectInfo>(infos.subList(n, infos.size()))) : null;
	}
}
