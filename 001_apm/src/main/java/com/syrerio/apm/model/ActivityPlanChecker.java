package com.syrerio.apm.model;

import com.syrerio.apm.plugin.ISchedulableApplication;

import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks the order of a plan's activities as their conditions make it: an activity depends on
 * each activity its condition names ("SA(name)", "FT(name 50%)"...). The dependencies must not
 * form a cycle, and an activity must come after those it depends on.
 */
public class ActivityPlanChecker {

	private static final Pattern REFERENCE = Pattern.compile("[CSF][ATGD]\\s*\\(\\s*([^\\s()]+)");

	private ActivityPlan plan;

	private Hashtable pInfo;

	/**
	 * @param layout the plan's layout (the order does not depend on it)
	 * @param pInfo plug-in name to loaded plug-in (ISchedulableApplication), or null
	 */
	public ActivityPlanChecker(ActivityPlan plan, PlanLayout layout, Hashtable pInfo) {
		this.plan = plan;
		this.pInfo = pInfo;
	}

	/**
	 * @return m[i][j] = 1 if activity j (in plan order) depends on activity i
	 */
	public int[][] createMatrixFromGraph() {
		Vector acts = plan.getActivityList();
		int n = acts.size();
		int[][] m = new int[n][n];
		for (int j = 0; j < n; j++) {
			Vector names = getReferencedActivities(((Activity) acts.elementAt(j)).getCondition());
			for (int i = 0; i < n; i++)
				if (names.contains(((Activity) acts.elementAt(i)).getName()))
					m[i][j] = 1;
		}
		return m;
	}

	/**
	 * @return true if the dependencies of the matrix form a cycle
	 */
	public boolean isCyclic(int[][] m) {
		int[] state = new int[m.length];
		for (int i = 0; i < m.length; i++)
			if (state[i] == 0 && visit(m, i, state))
				return true;
		return false;
	}

	/**
	 * Depth first; state 1 = on the current path, 2 = done.
	 */
	private boolean visit(int[][] m, int i, int[] state) {
		state[i] = 1;
		for (int j = 0; j < m.length; j++) {
			if (m[i][j] == 1 && (state[j] == 1 || (state[j] == 0 && visit(m, j, state))))
				return true;
		}
		state[i] = 2;
		return false;
	}

	/**
	 * @return true if every activity comes after those it depends on
	 */
	public boolean areActivitiesOrdered() {
		int[][] m = createMatrixFromGraph();
		for (int i = 0; i < m.length; i++)
			for (int j = 0; j <= i; j++)
				if (m[i][j] == 1)
					return false;
		return true;
	}

	/**
	 * Moves each activity after those it depends on, keeping the order of the others. The
	 * activities that a cycle of conditions keeps from their place come last, in their order.
	 */
	public void orderActivities() {
		Vector acts = plan.getActivityList();
		int[][] m = createMatrixFromGraph();
		Vector ordered = new Vector();
		boolean[] placed = new boolean[acts.size()];
		while (ordered.size() < acts.size()) {
			int before = ordered.size();
			for (int j = 0; j < acts.size(); j++) {
				boolean ready = !placed[j];
				for (int i = 0; ready && i < acts.size(); i++)
					ready = m[i][j] == 0 || placed[i];
				if (ready) {
					placed[j] = true;
					ordered.addElement(acts.elementAt(j));
					break;
				}
			}
			if (ordered.size() == before) {
				for (int j = 0; j < acts.size(); j++)
					if (!placed[j])
						ordered.addElement(acts.elementAt(j));
			}
		}
		plan.setActivityList(ordered);
	}

	/**
	 * @param checkPlugins also check that each activity's plug-in is loaded and accepts its
	 *            operation and parameters
	 * @return true if each condition names activities of the plan, the conditions are not cyclic,
	 *         the final activity exists and (if asked) the plug-ins accept the activities
	 */
	public boolean check(boolean checkPlugins) {
		Vector acts = plan.getActivityList();
		if (isCyclic(createMatrixFromGraph()))
			return false;
		if (plan.getTerminationActivity() != -1 && plan.getActivity(plan.getTerminationActivity()) == null)
			return false;
		for (int j = 0; j < acts.size(); j++) {
			Activity a = (Activity) acts.elementAt(j);
			Vector names = getReferencedActivities(a.getCondition());
			for (int i = 0; i < names.size(); i++)
				if (plan.getActivity((String) names.elementAt(i)) == null)
					return false;
			if (checkPlugins) {
				ISchedulableApplication plugIn = pInfo == null ? null : (ISchedulableApplication) pInfo.get(a.getApplicationID());
				try {
					if (plugIn == null || !plugIn.validateOperation(a.getOperationID(), a.getParameters()))
						return false;
				} catch (Exception e) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * @return the names of the activities a condition refers to, each once
	 */
	public static Vector getReferencedActivities(String condition) {
		Vector v = new Vector();
		if (condition == null)
			return v;
		Matcher m = REFERENCE.matcher(condition);
		while (m.find())
			if (!v.contains(m.group(1)))
				v.addElement(m.group(1));
		return v;
	}
}
