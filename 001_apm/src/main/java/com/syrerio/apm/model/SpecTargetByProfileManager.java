/*
 * Resolves a profile spec by splitting the substituted list into profile manager names and merging
 * the subscribers of each manager, in list order, into one list without duplicates.
 */
package com.syrerio.apm.model;

import com.syrerio.ccm.data.CCMProfileManager;
import com.syrerio.ccm.util.Trace;

import java.util.List;
import java.util.Vector;

/**
 * The subscribers of profile managers, named in a list: "pm1, pm2".
 */
public class SpecTargetByProfileManager extends SingleTargetsSpec {

	private static Trace trace = new Trace(SpecTargetByProfileManager.class.getName());

	public SpecTargetByProfileManager(String spec) {
		super(spec);
	}

	public String getType() {
		return "profile";
	}

	public Vector getTargets(ActivityPlan plan) throws Exception {
		trace.trace(Trace.TL4, ">>> getTargets");
		Vector targets = new Vector();
		Vector managers = split(plan.substituteVariables(getSpecString(), 0, plan.getVariables()));
		for (int i = 0; i < managers.size(); i++) {
			List subscribers = new CCMProfileManager().getSubscribersByPM((String) managers.elementAt(i));
			for (int j = 0; j < subscribers.size(); j++) {
				// A subscriber of two managers is added once, where the first manager lists it.
				if (!targets.contains(subscribers.get(j))) {
					targets.addElement(subscribers.get(j));
				}
			}
		}
		trace.trace(Trace.TL4, "<<< getTargets");
		return targets;
	}
}
