// Stand-in for the outside management framework: iterator over the bindings a listing did not return.
package com.syrerio.framework.TMF_TNR;

import java.util.List;

public class Iterator {

	private final List<ObjectInfo> rest;

	Iterator(List<ObjectInfo> rest) {
		this.rest = rest;
	}

	/** Hands out up to n bindings; true while more remain. */
	public boolean next_n(int n, ObjectInfoListHolder list) {
		List<ObjectInfo> part = rest.subList(0, Math.min(n, rest.size()));
		list.value = part.toArray(new ObjectInfo[0]);
		part.clear();
		return !rest.isEmpty();
	}

	/** Hands out the next binding; true while more remain. */
	public boolean next_one(ObjectInfoHolder one) {
		one.value = rest.isEmpty() ? null : rest.remove(0);
		return !rest.isEmpty();
	}
}
