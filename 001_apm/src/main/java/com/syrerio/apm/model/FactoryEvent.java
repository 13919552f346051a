package com.syrerio.apm.model;

import java.util.EventObject;

/**
 * A plan or an activity built by a Factory (the other one is null).
 */
public class FactoryEvent extends EventObject {

	private Activity activity;

	private ActivityPlan plan;

	public FactoryEvent(Object source, Activity activity, ActivityPlan plan) {
		super(source);
		this.activity = activity;
		this.plan = plan;
	}

	public Activity getActivity() {
		return activity;
	}

	public ActivityPlan getPlan() {
		return plan;
	}
}
