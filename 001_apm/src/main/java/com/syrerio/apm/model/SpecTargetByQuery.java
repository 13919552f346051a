package com.syrerio.apm.model;

import java.util.Vector;

/**
 * Targets selected by an SQL query on the inventory: "select TME_OBJECT_LABEL from VIEW where ...".
 */
public class SpecTargetByQuery extends SingleTargetsSpec {

	public SpecTargetByQuery(String spec) {
		super(spec);
	}

	public String getType() {
		return "query";
	}

	public Vector getTargets(ActivityPlan plan) throws Exception {
		throw new Exception("Targets of type query cannot be resolved here: " + getSpecString());
	}
}
