package com.syrerio.apm.model;

import com.syrerio.ccm.data.CCMQueryLibrary;

import java.util.Arrays;
import java.util.Vector;

/**
 * Targets selected by a query of the framework's query libraries, named by the spec.
 */
public class SpecTargetByQueryLibrary extends SingleTargetsSpec {

	public SpecTargetByQueryLibrary(String spec) {
		super(spec);
	}

	public String getType() {
		return "query_library";
	}

	public Vector getTargets(ActivityPlan plan) throws Exception {
		return new Vector(Arrays.asList(CCMQueryLibrary.resolveQuery(plan.substituteVariables(getSpecString(), 0, plan.getVariables()).trim())));
	}
}
