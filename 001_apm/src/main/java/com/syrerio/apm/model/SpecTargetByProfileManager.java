package com.syrerio.apm.model;

import com.syrerio.ccm.data.CCMProfileManager;

import java.util.List;
import java.util.Vector;

/**
 * The subscribers of profile managers, named in a list: "pm1, pm2".
 */
public class SpecTargetByProfileManager extends SingleTargetsSpec {

	public SpecTargetByProfileManager(String spec) {
		super(spec);
	}

	public String getType() {
		return "profile";
	}

	public Vector getTargets(ActivityPlan plan) throws Exception {
		Vector targets = new Vector();
		Vector managers = split(plan.substituteVariables(getSpecString(), 0, plan.getVariables()));
		for (int i = 0; i < managers.size(); i++) {
			List l = new CCMProfileManager().getSubscribersByPM((String) managers.elementAt(i));
			for (int j = 0; j < l.size(); j++)
				if (!targets.contains(l.get(j)))
					targets.addElement(l.get(j));
		}
		return targets;
	}
}
