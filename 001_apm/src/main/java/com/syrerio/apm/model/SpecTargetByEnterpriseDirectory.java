package com.syrerio.apm.model;

import com.syrerio.ccm.data.CCMQueryDirectoryLibrary;

import java.util.Arrays;
import java.util.Vector;

/**
 * Targets selected by a query of the framework's query directories (LDAP), named by the spec.
 */
public class SpecTargetByEnterpriseDirectory extends SingleTargetsSpec {

	public SpecTargetByEnterpriseDirectory(String spec) {
		super(spec);
	}

	public String getType() {
		return "enterprise_directory";
	}

	public Vector getTargets(ActivityPlan plan) throws Exception {
		return new Vector(Arrays.asList(CCMQueryDirectoryLibrary.resolveQueryOnLDAP(plan.substituteVariables(getSpecString(), 0, plan.getVariables()).trim())));
	}
}
