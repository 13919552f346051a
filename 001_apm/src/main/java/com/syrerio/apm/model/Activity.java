package com.syrerio.apm.model;

import com.syrerio.apm.plugin.ISchedulableApplication;

import java.util.Hashtable;
import java.util.Vector;

/**
 * An activity of a plan: an operation of a plug-in (application) with its parameters, run on
 * targets once its condition holds. The condition names other activities of the plan, e.g.
 * "SA(install) AND FT(check)". Activity IDs are numbered from a shared base, so a new activity
 * gets the next free ID of its plan once the base is set.
 */
public class Activity extends SchedulableAction {

	private static int baseActivityID = 1;

	private int activityID;

	private String planID;

	private String applicationID;

	private String operationID;

	private String condition;

	private Hashtable parameters = new Hashtable();

	private TargetsSpecs targetsSpecs;

	private String targetsComputation;

	private ISchedulableApplication plugIn;

	public Activity() {
		activityID = nextActivityID();
	}

	private static synchronized int nextActivityID() {
		return baseActivityID++;
	}

	public static synchronized void setBaseActivityID(int id) {
		baseActivityID = id;
	}

	public int getActivityID() {
		return activityID;
	}

	public void setActivityID(int activityID) {
		this.activityID = activityID;
	}

	public String getPlanID() {
		return planID;
	}

	public void setPlanID(String planID) {
		this.planID = planID;
	}

	/**
	 * @return the name of the plug-in that runs the activity
	 */
	public String getApplicationID() {
		return applicationID;
	}

	public void setApplicationID(String applicationID) {
		this.applicationID = applicationID;
	}

	public String getOperationID() {
		return operationID;
	}

	public void setOperationID(String operationID) {
		this.operationID = operationID;
	}

	/**
	 * @return the condition, or null if the activity starts at once
	 */
	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public Hashtable getParameters() {
		return parameters;
	}

	public void setParameters(Hashtable parameters) {
		this.parameters = parameters;
	}

	public String getParameterByName(String name) {
		return (String) parameters.get(name);
	}

	/**
	 * @return the activity's own targets; null when the plan's targets apply
	 */
	public TargetsSpecs getTargetsSpecs() {
		return targetsSpecs;
	}

	public void setTargetsSpecs(TargetsSpecs targetsSpecs) {
		this.targetsSpecs = targetsSpecs;
	}

	public int getTargetResourceType() {
		return targetsSpecs != null ? targetsSpecs.getTargetResourceType() : -1;
	}

	/**
	 * @return "a" if the targets are resolved when the activity runs, "p" (or null) when the plan
	 *         is submitted
	 */
	public String getTargetsComputation() {
		return targetsComputation;
	}

	public void setTargetsComputation(String targetsComputation) {
		this.targetsComputation = targetsComputation;
	}

	/**
	 * @return the computation that applies: the plan's if the plan has targets, else the
	 *         activity's; never null
	 */
	public static String getTargetsComputation(ActivityPlan plan, Activity activity) {
		String computation = plan.getTargetsSpecs() != null ? plan.getTargetsComputation() : activity.getTargetsComputation();
		return computation == null ? "" : computation;
	}

	/**
	 * @return the resolved targets of the activity's own specs, with the plan's variables
	 */
	public Vector getTargets(ActivityPlan plan) throws Exception {
		return targetsSpecs != null ? targetsSpecs.getTargets(plan) : new Vector();
	}

	/**
	 * @return the plug-in loaded for the application, or null if none was set
	 */
	public ISchedulableApplication getPlugIn() {
		return plugIn;
	}

	public void setPlugIn(ISchedulableApplication plugIn) {
		this.plugIn = plugIn;
	}
}
