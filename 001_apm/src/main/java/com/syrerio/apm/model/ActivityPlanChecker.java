package com.syrerio.apm.model;

import com.syrerio.apm.plugin.ISchedulableApplication;
import com.syrerio.ccm.util.Trace;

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

	private static Trace trace = new Trace(ActivityPlanChecker.class.getName());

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
		trace.trace(Trace.TL4, ">>> createMatrixFromGraph");
		Vector acts = plan.getActivityList();
		int count = acts.size();
		int[][] matrix = new int[count][count];
		for (int j = 0; j < count; j++) {
			Vector names = getReferencedActivities(((Activity) acts.elementAt(j)).getCondition());
			for (int i = 0; i < count; i++) {
				if (names.contains(((Activity) acts.elementAt(i)).getName())) {
					matrix[i][j] = 1;
				}
			}
		}
		trace.trace(Trace.TL4, "<<< createMatrixFromGraph");
		return matrix;
	}

	/**
	 * @return true if the dependencies of the matrix form a cycle
	 */
	public boolean isCyclic(int[][] matrix) {
		trace.trace(Trace.TL4, ">>> isCyclic");
		int[] state = new int[matrix.length];
		for (int i = 0; i < matrix.length; i++) {
			if (state[i] == 0 && visit(matrix, i, state)) {
				trace.trace(Trace.TL4, "<<< isCyclic");
				return true;
			}
		}
		trace.trace(Trace.TL4, "<<< isCyclic");
		return false;
	}

	/**
	 * Depth first; state 1 = on the current path, 2 = done.
	 */
	private boolean visit(int[][] matrix, int node, int[] state) {
		trace.trace(Trace.TL4, ">>> visit");
		state[node] = 1;
		for (int j = 0; j < matrix.length; j++) {
			if (matrix[node][j] == 1 && (state[j] == 1 || (state[j] == 0 && visit(matrix, j, state)))) {
				trace.trace(Trace.TL4, "<<< visit");
				return true;
			}
		}
		state[node] = 2;
		trace.trace(Trace.TL4, "<<< visit");
		return false;
	}

	/**
	 * @return true if every activity comes after those it depends on
	 */
	public boolean areActivitiesOrdered() {
		trace.trace(Trace.TL4, ">>> areActivitiesOrdered");
		int[][] matrix = createMatrixFromGraph();
		for (int i = 0; i < matrix.length; i++) {
			for (int j = 0; j <= i; j++) {
				if (matrix[i][j] == 1) {
					trace.trace(Trace.TL4, "<<< areActivitiesOrdered");
					return false;
				}
			}
		}
		trace.trace(Trace.TL4, "<<< areActivitiesOrdered");
		return true;
	}

	/**
	 * Moves each activity after those it depends on, keeping the order of the others. The
	 * activities that a cycle of conditions keeps from their place come last, in their order.
	 */
	public void orderActivities() {
		trace.trace(Trace.TL4, ">>> orderActivities");
		Vector acts = plan.getActivityList();
		int[][] matrix = createMatrixFromGraph();
		Vector ordered = new Vector();
		boolean[] placed = new boolean[acts.size()];
		while (ordered.size() < acts.size()) {
			int before = ordered.size();
			for (int j = 0; j < acts.size(); j++) {
				boolean ready = !placed[j];
				for (int i = 0; ready && i < acts.size(); i++) {
					ready = matrix[i][j] == 0 || placed[i];
				}
				if (ready) {
					placed[j] = true;
					ordered.addElement(acts.elementAt(j));
					break;
				}
			}
			if (ordered.size() == before) {
				for (int j = 0; j < acts.size(); j++) {
					if (!placed[j]) {
						ordered.addElement(acts.elementAt(j));
					}
				}
			}
		}
		plan.setActivityList(ordered);
		trace.trace(Trace.TL4, "<<< orderActivities");
	}

	/**
	 * @param checkPlugins also check that each activity's plug-in is loaded and accepts its
	 *            operation and parameters
	 * @return true if each condition names activities of the plan, the conditions are not cyclic,
	 *         the final activity exists and (if asked) the plug-ins accept the activities
	 */
	public boolean check(boolean checkPlugins) {
		trace.trace(Trace.TL4, ">>> check");
		Vector acts = plan.getActivityList();
		if (isCyclic(createMatrixFromGraph())) {
			trace.trace(Trace.TL4, "<<< check");
			return false;
		}
		if (plan.getTerminationActivity() != -1 && plan.getActivity(plan.getTerminationActivity()) == null) {
			trace.trace(Trace.TL4, "<<< check");
			return false;
		}
		for (int j = 0; j < acts.size(); j++) {
			Activity activity = (Activity) acts.elementAt(j);
			Vector names = getReferencedActivities(activity.getCondition());
			for (int i = 0; i < names.size(); i++) {
				if (plan.getActivity((String) names.elementAt(i)) == null) {
					trace.trace(Trace.TL4, "<<< check");
					return false;
				}
			}
			if (checkPlugins) {
				ISchedulableApplication plugIn = pInfo == null ? null : (ISchedulableApplication) pInfo.get(activity.getApplicationID());
				try {
					if (plugIn == null || !plugIn.validateOperation(activity.getOperationID(), activity.getParameters())) {
						trace.trace(Trace.TL4, "<<< check");
						return false;
					}
				} catch (Exception e) {
					trace.trace(Trace.TL4, "<<< check");
					return false;
				}
			}
		}
		trace.trace(Trace.TL4, "<<< check");
		return true;
	}

	/**
	 * @return the names of the activities a condition refers to, each once
	 */
	public static Vector getReferencedActivities(String condition) {
		trace.trace(Trace.TL4, ">>> getReferencedActivities");
		Vector names = new Vector();
		if (condition == null) {
			trace.trace(Trace.TL4, "<<< getReferencedActivities");
			return names;
		}
		Matcher matcher = REFERENCE.matcher(condition);
		while (matcher.find()) {
			if (!names.contains(matcher.group(1))) {
				names.addElement(matcher.group(1));
			}
		}
		trace.trace(Trace.TL4, "<<< getReferencedActivities");
		return names;
	}
}
