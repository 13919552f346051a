package com.syrerio.apm.model;

import java.util.Vector;

/**
 * The subscribers of a profile manager, by its name.
 */
public class SpecTargetByProfileManager extends SingleTargetsSpec {

	public SpecTargetByProfileManager(String spec) {
		super(spec);
	}

	public String getType() {
		return "profile";
	}

	public Vector getTargets(ActivityPlan plan) throws Exception {
		throw new Exception("Targets of type profile cannot be resolved here: " + getSpecString());
	}
}
