package com.syrerio.apm.model;

import java.util.Vector;

/**
 * Targets selected by a query of a query library: "library:query".
 */
public class SpecTargetByQueryLibrary extends SingleTargetsSpec {

	public SpecTargetByQueryLibrary(String spec) {
		super(spec);
	}

	public String getType() {
		return "query_library";
	}

	public Vector getTargets(ActivityPlan plan) throws Exception {
		throw new Exception("Targets of type query_library cannot be resolved here: " + getSpecString());
	}
}
