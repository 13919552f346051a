package com.syrerio.apm.preparation.editor;

import com.syrerio.apm.data.ActivityData;
import com.syrerio.apm.data.ActivityPlanData;
import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.apm.model.Factory;
import com.syrerio.apm.model.FactoryEvent;
import com.syrerio.apm.model.FactoryListener;

import java.util.Vector;

/**
 * Factory of the plan editor: the plan manager builds the editor's plan and activity classes
 * through it, and the editor hears of each one once it is built.
 */
public class APMFactory extends Factory {

	private Vector listeners = new Vector();

	public void addFactoryListener(FactoryListener listener) {
		listeners.addElement(listener);
	}

	public ActivityPlan createActivityPlan() {
		return new ActivityPlanData();
	}

	public Activity createActivity() {
		return new ActivityData();
	}

	public void activityCreated(Activity activity) {
		FactoryEvent event = new FactoryEvent(this, activity, null);
		Vector receivers = (Vector) listeners.clone();
		for (int i = 0; i < receivers.size(); i++) {
			((FactoryListener) receivers.elementAt(i)).activityCreated(event);
		}
	}

	public void planCreated(ActivityPlan plan) {
		FactoryEvent event = new FactoryEvent(this, null, plan);
		Vector receivers = (Vector) listeners.clone();
		for (int i = 0; i < receivers.size(); i++) {
			((FactoryListener) receivers.elementAt(i)).planCreated(event);
		}
	}
}
