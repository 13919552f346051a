package com.syrerio.apm.model;

import java.util.Vector;

/**
 * Targets of an enterprise directory query.
 */
public class SpecTargetByEnterpriseDirectory extends SingleTargetsSpec {

	public SpecTargetByEnterpriseDirectory(String spec) {
		super(spec);
	}

	public String getType() {
		return "enterprise_directory";
	}

	public Vector getTargets(ActivityPlan plan) throws Exception {
		throw new Exception("Targets of type enterprise_directory cannot be resolved here: " + getSpecString());
	}
}
