/*
 * Resolves a list spec by substituting the plan's variables and splitting the result into names
 * with the shared split.
 */
package com.syrerio.apm.model;

import java.util.Vector;

/**
 * Targets named in a list: "ep1, ep2".
 */
public class SpecTargetName extends SingleTargetsSpec {

	public SpecTargetName(String spec) {
		super(spec);
	}

	public String getType() {
		return "list";
	}

	public Vector getTargets(ActivityPlan plan) throws Exception {
		return split(plan.substituteVariables(getSpecString(), 0, plan.getVariables()));
	}
}
