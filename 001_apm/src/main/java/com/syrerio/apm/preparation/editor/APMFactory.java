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

	public void addFactoryListener(FactoryListener l) {
		listeners.addElement(l);
	}

	public ActivityPlan createActivityPlan() {
		return new ActivityPlanData();
	}

	public Activity createActivity() {
		return new ActivityData();
	}

	public void activityCreated(Activity a) {
		FactoryEvent e = new FactoryEvent(this, a, null);
		Vector v = (Vector) listeners.clone();
		for (int i = 0; i < v.size(); i++) {
			((FactoryListener) v.elementAt(i)).activityCreated(e);
		}
	}

	public void planCreated(ActivityPlan p) {
		FactoryEvent e = new FactoryEvent(this, null, p);
		Vector v = (Vector) listeners.clone();
		for (int i = 0; i < v.size(); i++) {
			((FactoryListener) v.elementAt(i)).planCreated(e);
		}
	}
}
