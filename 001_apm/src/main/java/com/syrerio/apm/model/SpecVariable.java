package com.syrerio.apm.model;

import java.util.Vector;

/**
 * Targets held in a plan variable: its name, or "$(NAME)".
 */
public class SpecVariable extends SingleTargetsSpec {

	public SpecVariable(String spec) {
		super(spec);
	}

	public String getType() {
		return "variable";
	}

	public Vector getTargets(ActivityPlan plan) throws Exception {
		String spec = getSpecString().trim();
		if (spec.indexOf("$(") == -1)
			spec = "$(" + spec + ")";
		return split(plan.substituteVariables(spec, 0, plan.getVariables()));
	}
}
