/*
 * Resolves a variable spec by turning a bare variable name into a reference, substituting it from
 * the plan, and splitting the value into target names.
 */
package com.syrerio.apm.model;

import com.syrerio.ccm.util.Trace;

import java.util.Vector;

/**
 * Targets held in a plan variable: its name, or "$(NAME)".
 */
public class SpecVariable extends SingleTargetsSpec {

	private static Trace trace = new Trace(SpecVariable.class.getName());

	public SpecVariable(String spec) {
		super(spec);
	}

	public String getType() {
		return "variable";
	}

	public Vector getTargets(ActivityPlan plan) throws Exception {
		trace.trace(Trace.TL4, ">>> getTargets");
		String spec = getSpecString().trim();
		// "TARGETS" becomes "$(TARGETS)"; a spec that already holds "$(" is substituted as it
		// stands.
		if (spec.indexOf("$(") == -1) {
			spec = "$(" + spec + ")";
		}
		trace.trace(Trace.TL4, "<<< getTargets");
		return split(plan.substituteVariables(spec, 0, plan.getVariables()));
	}
}
