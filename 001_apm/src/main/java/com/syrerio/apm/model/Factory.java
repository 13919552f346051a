package com.syrerio.apm.model;

/**
 * Builds the plan and activity objects when plans are loaded or imported. The engine uses the
 * model classes; the editor's factory builds its own subclasses and tells its listeners once an
 * object is filled in.
 */
public class Factory {

	public ActivityPlan createActivityPlan() {
		return new ActivityPlan();
	}

	public Activity createActivity() {
		return new Activity();
	}

	/**
	 * Called once the activity is filled in and added to its plan.
	 */
	public void activityCreated(Activity activity) {
	}

	/**
	 * Called once the plan and its activities are filled in.
	 */
	public void planCreated(ActivityPlan plan) {
	}
}
