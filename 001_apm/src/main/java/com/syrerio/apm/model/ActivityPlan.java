package com.syrerio.apm.model;

import com.syrerio.ccm.util.Trace;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A plan: its activities in order, the targets they share (or none, when each activity has its
 * own), the plan variables used as $(NAME) in specs and parameters, and the scheduling: start not
 * before, complete not after (absolute, or "hh:mm" after the start), notification, recursion and
 * the error level that stops the plan (-1 none, 1 warning, 2 error, 3 fatal).
 */
public class ActivityPlan extends SchedulableAction {

	private static Trace trace = new Trace(ActivityPlan.class.getName());

	private String planID;

	private Vector activities = new Vector();

	private Hashtable variables = new Hashtable();

	private int priority = 20;

	private int terminationActivity = -1;

	private String mailAddress;

	private boolean submittedPaused;

	private boolean postNotice;

	private boolean preEvaluateConditions;

	private Date absoluteNotifyDate;

	private String relativeNotifyDate;

	private Date startNotBefore;

	private Date absoluteCompleteNotAfter;

	private String relativeCompleteNotAfter;

	private int stopPlanOnErrorLevel = -1;

	private boolean cancelAtCutoff;

	private FrequencyInformation freqInfo;

	private TargetsSpecs targetsSpecs;

	private String targetsComputation;

	private String credentials;

	private boolean override;

	private boolean submit;

	private TargetCache targetCache;

	public String getPlanID() {
		return planID;
	}

	public void setPlanID(String planID) {
		this.planID = planID;
	}

	public Enumeration getActivities() {
		return activities.elements();
	}

	/**
	 * @return the activities in their order
	 */
	public Vector getActivityList() {
		return activities;
	}

	public void setActivityList(Vector activities) {
		this.activities = activities;
	}

	public void addActivity(Activity activity) {
		activities.addElement(activity);
	}

	public void removeActivity(String name) {
		trace.trace(Trace.TL4, ">>> removeActivity");
		Activity activity = getActivity(name);
		if (activity != null) {
			activities.removeElement(activity);
		}
		trace.trace(Trace.TL4, "<<< removeActivity");
	}

	/**
	 * @return the activity of that name, or null
	 */
	public Activity getActivity(String name) {
		trace.trace(Trace.TL4, ">>> getActivity");
		for (int i = 0; i < activities.size(); i++) {
			Activity activity = (Activity) activities.elementAt(i);
			if (activity.getName().equals(name)) {
				trace.trace(Trace.TL4, "<<< getActivity");
				return activity;
			}
		}
		trace.trace(Trace.TL4, "<<< getActivity");
		return null;
	}

	/**
	 * @return the activity with that ID, or null
	 */
	public Activity getActivity(int id) {
		trace.trace(Trace.TL4, ">>> getActivity 2");
		for (int i = 0; i < activities.size(); i++) {
			Activity activity = (Activity) activities.elementAt(i);
			if (activity.getActivityID() == id) {
				trace.trace(Trace.TL4, "<<< getActivity 2");
				return activity;
			}
		}
		trace.trace(Trace.TL4, "<<< getActivity 2");
		return null;
	}

	public int getActivitiesNum() {
		return activities.size();
	}

	/**
	 * @return the highest activity ID of the plan, 0 if it has none
	 */
	public int getMaxActivityID() {
		trace.trace(Trace.TL4, ">>> getMaxActivityID");
		int max = 0;
		for (int i = 0; i < activities.size(); i++) {
			max = Math.max(max, ((Activity) activities.elementAt(i)).getActivityID());
		}
		trace.trace(Trace.TL4, "<<< getMaxActivityID");
		return max;
	}

	public String getActivityNameById(int id) {
		Activity activity = getActivity(id);
		return activity == null ? null : activity.getName();
	}

	/**
	 * @return activity ID (Integer) to activity name
	 */
	public Hashtable getActivityNamesById() {
		trace.trace(Trace.TL4, ">>> getActivityNamesById");
		Hashtable names = new Hashtable();
		for (int i = 0; i < activities.size(); i++) {
			Activity activity = (Activity) activities.elementAt(i);
			names.put(new Integer(activity.getActivityID()), activity.getName());
		}
		trace.trace(Trace.TL4, "<<< getActivityNamesById");
		return names;
	}

	/**
	 * @return variable name to value; the table itself, so changes to it change the plan
	 */
	public Hashtable getVariables() {
		return variables;
	}

	public void setVariables(Hashtable variables) {
		this.variables = variables;
	}

	public void addVariable(String name, String value) {
		variables.put(name, value);
	}

	/**
	 * Replaces each $(NAME) by its value in vars; values are expanded in turn, four levels deep.
	 * 
	 * @throws Exception for a name vars does not hold or a "$(" without ")"
	 */
	public String substituteVariables(String source, int level, Hashtable vars) throws Exception {
		trace.trace(Trace.TL4, ">>> substituteVariables");
		StringBuffer result = new StringBuffer();
		int i = 0;
		int start;
		while ((start = source.indexOf("$(", i)) != -1) {
			int end = source.indexOf(')', start);
			if (end == -1) {
				throw new Exception("Syntax error in " + source);
			}
			result.append(source.substring(i, start));
			String name = source.substring(start + 2, end);
			String value = (String) vars.get(name);
			if (value == null) {
				throw new Exception("Undefined variable " + name);
			}
			result.append(level < 4 ? substituteVariables(value, level + 1, vars) : value);
			i = end + 1;
		}
		trace.trace(Trace.TL4, "<<< substituteVariables");
		return result.append(source.substring(i)).toString();
	}

	/**
	 * @return 10, 20 or 30
	 */
	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * @return the ID of the activity whose end ends the plan, -1 if none
	 */
	public int getTerminationActivity() {
		return terminationActivity;
	}

	public void setTerminationActivity(int id) {
		this.terminationActivity = id;
	}

	public String getMailAddress() {
		return mailAddress;
	}

	public void setMailAddress(String mailAddress) {
		this.mailAddress = mailAddress;
	}

	public boolean isSubmittedPaused() {
		return submittedPaused;
	}

	public void setSubmittedPaused(boolean submittedPaused) {
		this.submittedPaused = submittedPaused;
	}

	public boolean postNotice() {
		return postNotice;
	}

	public void setPostNotice(boolean postNotice) {
		this.postNotice = postNotice;
	}

	public boolean preEvaluateConditions() {
		return preEvaluateConditions;
	}

	public void setPreEvaluateConditions(boolean preEvaluateConditions) {
		this.preEvaluateConditions = preEvaluateConditions;
	}

	public Date getAbsoluteNotifyDate() {
		return absoluteNotifyDate;
	}

	public void setAbsoluteNotifyDate(Date absoluteNotifyDate) {
		this.absoluteNotifyDate = absoluteNotifyDate;
	}

	public String getRelativeNotifyDate() {
		return relativeNotifyDate;
	}

	public void setRelativeNotifyDate(String hoursMinutes) {
		this.relativeNotifyDate = hoursMinutes;
	}

	/**
	 * @return the absolute notify date, else the relative one counted from the start not before
	 *         (else from now), or null if there is none
	 */
	public Date getNotifyDate() {
		trace.trace(Trace.TL4, ">>> getNotifyDate");
		if (absoluteNotifyDate != null) {
			trace.trace(Trace.TL4, "<<< getNotifyDate");
			return absoluteNotifyDate;
		}
		trace.trace(Trace.TL4, "<<< getNotifyDate");
		return addHoursMinutes(startNotBefore != null ? startNotBefore : new Date(), relativeNotifyDate);
	}

	public Date getStartNotBefore() {
		return startNotBefore;
	}

	public void setStartNotBefore(Date startNotBefore) {
		this.startNotBefore = startNotBefore;
	}

	public Date getAbsoluteCompleteNotAfter() {
		return absoluteCompleteNotAfter;
	}

	public void setAbsoluteCompleteNotAfter(Date absoluteCompleteNotAfter) {
		this.absoluteCompleteNotAfter = absoluteCompleteNotAfter;
	}

	public String getRelativeCompleteNotAfter() {
		return relativeCompleteNotAfter;
	}

	public void setRelativeCompleteNotAfter(String hoursMinutes) {
		this.relativeCompleteNotAfter = hoursMinutes;
	}

	/**
	 * @return the absolute date, else the relative time after base, else null
	 */
	public Date getCompleteNotAfter(Date base) {
		trace.trace(Trace.TL4, ">>> getCompleteNotAfter");
		if (absoluteCompleteNotAfter != null) {
			trace.trace(Trace.TL4, "<<< getCompleteNotAfter");
			return absoluteCompleteNotAfter;
		}
		trace.trace(Trace.TL4, "<<< getCompleteNotAfter");
		return addHoursMinutes(base, relativeCompleteNotAfter);
	}

	/**
	 * @return the complete-not-after date counted from the start not before (else from now), or
	 *         null if there is none
	 */
	public Date getCompleteNotAfter() {
		return getCompleteNotAfter(startNotBefore != null ? startNotBefore : new Date());
	}

	/**
	 * @return base plus "hh:mm", or null if either is missing
	 */
	static Date addHoursMinutes(Date base, String hoursMinutes) {
		trace.trace(Trace.TL4, ">>> addHoursMinutes");
		if (base == null || hoursMinutes == null || hoursMinutes.indexOf(':') == -1) {
			trace.trace(Trace.TL4, "<<< addHoursMinutes");
			return null;
		}
		StringTokenizer st = new StringTokenizer(hoursMinutes, ":");
		long minutes = Long.parseLong(st.nextToken().trim()) * 60 + Long.parseLong(st.nextToken().trim());
		trace.trace(Trace.TL4, "<<< addHoursMinutes");
		return new Date(base.getTime() + minutes * 60000L);
	}

	public int getStopPlanOnErrorLevel() {
		return stopPlanOnErrorLevel;
	}

	public void setStopPlanOnErrorLevel(int level) {
		this.stopPlanOnErrorLevel = level;
	}

	public boolean cancelAtCutoff() {
		return cancelAtCutoff;
	}

	public void setCancelAtCutoff(boolean cancelAtCutoff) {
		this.cancelAtCutoff = cancelAtCutoff;
	}

	/**
	 * @return the recursion, or null if the plan runs once
	 */
	public FrequencyInformation getFreqInfo() {
		return freqInfo;
	}

	public void setFreqInfo(FrequencyInformation freqInfo) {
		this.freqInfo = freqInfo;
	}

	public boolean isRecursive() {
		return freqInfo != null && freqInfo.getRecursionType() != 0;
	}

	/**
	 * @return the targets of all activities, or null if each activity has its own
	 */
	public TargetsSpecs getTargetsSpecs() {
		return targetsSpecs;
	}

	public void setTargetsSpecs(TargetsSpecs targetsSpecs) {
		this.targetsSpecs = targetsSpecs;
	}

	/**
	 * @return "a" if the plan's targets are resolved when each activity runs, else when the plan
	 *         is submitted
	 */
	public String getTargetsComputation() {
		return targetsComputation;
	}

	public void setTargetsComputation(String targetsComputation) {
		this.targetsComputation = targetsComputation;
	}

	public int getTargetResourceType() {
		return targetsSpecs != null ? targetsSpecs.getTargetResourceType() : -1;
	}

	/**
	 * @return the plan's resource type if the plan has targets, else the activity's
	 */
	public int getTargetResourceTypeForActivity(int id) {
		trace.trace(Trace.TL4, ">>> getTargetResourceTypeForActivity");
		if (targetsSpecs != null) {
			trace.trace(Trace.TL4, "<<< getTargetResourceTypeForActivity");
			return getTargetResourceType();
		}
		Activity activity = getActivity(id);
		trace.trace(Trace.TL4, "<<< getTargetResourceTypeForActivity");
		return activity == null ? -1 : activity.getTargetResourceType();
	}

	/**
	 * @return the resolved targets of the plan's specs
	 */
	public Vector getTargets() throws Exception {
		return targetsSpecs != null ? targetsSpecs.getTargets(this) : new Vector();
	}

	public synchronized TargetCache getTargetCache() {
		if (targetCache == null) {
			targetCache = new TargetCache();
		}
		return targetCache;
	}

	/**
	 * @return "user/password" of the administrator who submitted the plan, or null
	 */
	public String getCredentials() {
		return credentials;
	}

	public void setCredentials(String credentials) {
		this.credentials = credentials;
	}

	/**
	 * Whether an import replaces a stored plan of the same name.
	 */
	public void setOverride(boolean override) {
		this.override = override;
	}

	/**
	 * Whether an import submits the plan once stored.
	 */
	public void setSubmit(boolean submit) {
		this.submit = submit;
	}
}
