package com.syrerio.apm.model;

import com.syrerio.ccm.util.Trace;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One recursion (run) of a submitted plan: its status (as ActivityInstance numbers them), its
 * activity instances keyed by activity ID, and the activity counts per status.
 */
public class ActivityPlanInstance {

	private static Trace trace = new Trace(ActivityPlanInstance.class.getName());

	private ActivityPlan plan;

	private int recursionNumber;

	private int status;

	private int previousStatus;

	private Date startTime;

	private Date timeReference;

	private Hashtable instances = new Hashtable();

	private Vector order = new Vector();

	public ExecutionStats entriesStats;

	public ActivityPlanInstance(ActivityPlan plan, int recursionNumber, int status) {
		this.plan = plan;
		this.recursionNumber = recursionNumber;
		this.status = status;
	}

	public ActivityPlan getPlan() {
		return plan;
	}

	public void setPlan(ActivityPlan plan) {
		this.plan = plan;
	}

	public int getRecursionNumber() {
		return recursionNumber;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusName() {
		return ActivityInstance.statusName(status);
	}

	public int getPreviousStatus() {
		return previousStatus;
	}

	public void setPreviousStatus(int previousStatus) {
		this.previousStatus = previousStatus;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the time relative dates of this recursion count from
	 */
	public Date getTimeReference() {
		return timeReference;
	}

	public void setTimeReference(Date timeReference) {
		this.timeReference = timeReference;
	}

	/**
	 * Adds the instance, or replaces the one of the same activity ID.
	 */
	public void addActivityInstance(ActivityInstance ai) {
		trace.trace(Trace.TL4, ">>> addActivityInstance");
		Integer id = new Integer(ai.getActivity().getActivityID());
		if (instances.put(id, ai) == null) {
			order.addElement(id);
		}
		trace.trace(Trace.TL4, "<<< addActivityInstance");
	}

	/**
	 * @return the instance of that activity ID, or null
	 */
	public ActivityInstance getActivityInstance(int activityID) {
		return (ActivityInstance) instances.get(new Integer(activityID));
	}

	/**
	 * @return the activity instances in the order they were added
	 */
	public Enumeration getActivitiesInstances() {
		trace.trace(Trace.TL4, ">>> getActivitiesInstances");
		Vector ordered = new Vector();
		for (int i = 0; i < order.size(); i++) {
			ordered.addElement(instances.get(order.elementAt(i)));
		}
		trace.trace(Trace.TL4, "<<< getActivitiesInstances");
		return ordered.elements();
	}
}
