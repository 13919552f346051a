package com.syrerio.apm.model;

import java.util.Vector;

/**
 * Pristine targets (machines with no framework software yet), named in a list.
 */
public class SpecPristineTarget extends SingleTargetsSpec {

	public SpecPristineTarget(String spec) {
		super(spec);
	}

	public String getType() {
		return "pristine";
	}

	public Vector getTargets(ActivityPlan plan) throws Exception {
		return split(plan.substituteVariables(getSpecString(), 0, plan.getVariables()));
	}
}
