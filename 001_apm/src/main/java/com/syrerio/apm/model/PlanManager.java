package com.syrerio.apm.model;

import com.syrerio.apm.plugin.FileInfo;
import com.syrerio.apm.plugin.ISchedulableApplication;
import com.syrerio.apm.plugin.PluginStatusInfo;
import com.syrerio.apm.preparation.editor.APMPlugInInterface;
import com.syrerio.apm.util.APMInvalidPluginException;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.ccm.util.Trace;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The plan repository: stores plans as drafts, templates or submitted plans, loads, lists,
 * renames, locks and deletes them, exports them to XML and imports them, and keeps the plug-in
 * registry. The XML is the activity_plan document the change manager's sync protocol produces:
 * name, start_not_before and one activity element per activity (name, application, operation,
 * parameter name/value, target_resource_type, targets of a type, condition), plus the plan's
 * other attributes as elements of their own.
 */
public class PlanManager {

	private static final String XML_DATE = "yyyy-MM-dd HH:mm";

	private static long lastPlanID = 0;

	private DBInterface db;

	private Factory factory;

	private Trace trace = new Trace(getClass().getName());

	public PlanManager(DBInterface db) {
		this(db, new Factory(), null);
	}

	/**
	 * @param factory builds the plans and activities the manager loads or imports
	 * @param plugIns the editor that uses the manager
	 */
	public PlanManager(DBInterface db, Factory factory, APMPlugInInterface plugIns) {
		this.db = db;
		this.factory = factory;
	}

	/**
	 * @return a new plan ID: the current time in milliseconds, later than any given before
	 */
	static synchronized String newPlanID() {
		lastPlanID = Math.max(System.currentTimeMillis(), lastPlanID + 1);
		return Long.toString(lastPlanID);
	}

	/**
	 * Names the plan. A plan with no ID, or renamed, gets a new ID, so it is saved as a new plan.
	 * 
	 * @return true if the plan had an ID that it no longer has
	 */
	public static boolean renamePlan(String name, ActivityPlan plan) {
		if (plan.getPlanID() != null && name.equals(plan.getName())) {
			return false;
		}
		boolean hadID = plan.getPlanID() != null;
		plan.setName(name);
		plan.setPlanID(newPlanID());
		for (Enumeration activities = plan.getActivities(); activities.hasMoreElements();) {
			((Activity) activities.nextElement()).setPlanID(plan.getPlanID());
		}
		return hadID;
	}

	/**
	 * Checks the database connection, opening it again once if it failed.
	 */
	public void checkDbConnection() throws Exception {
		trace.trace(Trace.TL4, ">>> checkDbConnection");
		try {
			db.checkConnection();
		} catch (Exception e) {
			trace.trace(Trace.TL2, "Database connection lost, reconnecting: " + e);
			db.reconnect();
			db.checkConnection();
		}
		trace.trace(Trace.TL4, "<<< checkDbConnection");
	}

	// ---- store

	public void savePlanAsDraft(ActivityPlan plan, PlanLayout layout) throws Exception {
		storePlan(plan, layout, 'E');
	}

	public void savePlanAsTemplate(ActivityPlan plan, PlanLayout layout) throws Exception {
		storePlan(plan, layout, 'T');
	}

	/**
	 * Writes the plan under its ID (a new one if it has none), replacing what was stored under it,
	 * and its layout, in one transaction.
	 * 
	 * @param state 'E' draft, 'T' template, 'S' submitted
	 */
	public void storePlan(ActivityPlan plan, PlanLayout layout, char state) throws Exception {
		trace.trace(Trace.TL4, ">>> storePlan");
		if (plan.getPlanID() == null) {
			plan.setPlanID(newPlanID());
		}
		String id = plan.getPlanID();
		trace.trace(Trace.TL4, "Storing plan " + plan.getName() + " (" + id + ") as " + state);
		try {
			db.deletePlanDefinition(id);
			db.insert_ACTIVITY_PLAN(plan, state, System.getProperty("TMEUser"));
			Hashtable vars = plan.getVariables();
			for (Enumeration names = vars.keys(); names.hasMoreElements();) {
				String name = (String) names.nextElement();
				db.insert_VARIABLE(id, name, (String) vars.get(name));
			}
			storeSpecs(id, -1, plan.getTargetsSpecs());
			int seq = 0;
			for (Enumeration activities = plan.getActivities(); activities.hasMoreElements();) {
				Activity activity = (Activity) activities.nextElement();
				activity.setPlanID(id);
				db.insert_ACTIVITY(activity, seq++);
				Hashtable params = activity.getParameters() == null ? new Hashtable() : activity.getParameters();
				for (Enumeration paramNames = params.keys(); paramNames.hasMoreElements();) {
					String name = (String) paramNames.nextElement();
					db.insert_ACT_PARAMETER(id, activity.getActivityID(), name, String.valueOf(params.get(name)));
				}
				if (activity.getTimeConstraints() != null) {
					Vector windows = activity.getTimeConstraints().getWindows();
					for (int i = 0; i < windows.size(); i++) {
						ExecutionWindow ew = (ExecutionWindow) windows.elementAt(i);
						db.insert_EXECUTION_WINDOW(id, activity.getActivityID(), ew.getStart(), ew.getEnd());
					}
				}
				storeSpecs(id, activity.getActivityID(), activity.getTargetsSpecs());
			}
			if (layout != null) {
				layout.setPlanID(id);
				db.delete_ACT_LAYOUT(id, layout.getLayoutName());
				for (Enumeration actIds = layout.getActivityIDs(); actIds.hasMoreElements();) {
					int actId = ((Integer) actIds.nextElement()).intValue();
					Position position = layout.getActivityPosition(actId);
					db.insert_ACT_LAYOUT(id, layout.getLayoutName(), actId, position.getX(), position.getY());
				}
			}
			db.commit();
		} catch (Exception e) {
			db.rollback();
			throw e;
		}
		trace.trace(Trace.TL4, "<<< storePlan");
	}

	private void storeSpecs(String planId, int actId, TargetsSpecs specs) throws Exception {
		trace.trace(Trace.TL4, ">>> storeSpecs");
		if (specs == null) {
			trace.trace(Trace.TL4, "<<< storeSpecs");
			return;
		}
		Vector[] lists = { specs.getInclTargetsSpecs(), specs.getExclTargetsSpecs() };
		char[] use = { 'I', 'E' };
		for (int listIndex = 0; listIndex < 2; listIndex++) {
			for (int i = 0; lists[listIndex] != null && i < lists[listIndex].size(); i++) {
				SingleTargetsSpec spec = (SingleTargetsSpec) lists[listIndex].elementAt(i);
				db.insert_TARGET_SPEC(planId, actId, use[listIndex], i, spec.getType(), spec.getSpecString());
			}
		}
		trace.trace(Trace.TL4, "<<< storeSpecs");
	}

	// ---- load

	public ActivityPlan loadPlan(String planId) throws Exception {
		trace.trace(Trace.TL4, ">>> loadPlan");
		ResultSet rs = db.getPlan(planId);
		if (!rs.next()) {
			throw new Exception("Plan not found: " + planId);
		}
		ActivityPlan plan = DBInterface.makePlan(rs, factory);
		Hashtable vars = new Hashtable();
		vars.put(planId, db.getVariables(planId));
		Vector acts = new Vector();
		rs = db.queryActivities(planId);
		while (rs.next()) {
			acts.addElement(DBInterface.makeActivity(rs, factory));
		}
		Hashtable actsByPlan = new Hashtable();
		actsByPlan.put(planId, acts);
		Hashtable params = new Hashtable();
		Hashtable storedParams = db.getActivitiesParameters(planId);
		for (Enumeration actIds = storedParams.keys(); actIds.hasMoreElements();) {
			String actId = (String) actIds.nextElement();
			params.put(planId + " " + actId, DBInterface.reworkActivityParameters((Hashtable) storedParams.get(actId)));
		}
		Hashtable windows = new Hashtable();
		Hashtable storedWindows = db.queryExecutionWindows(planId);
		for (Enumeration actIds = storedWindows.keys(); actIds.hasMoreElements();) {
			String actId = (String) actIds.nextElement();
			windows.put(planId + " " + actId, ((TimeConstraints) storedWindows.get(actId)).getWindows());
		}
		trace.trace(Trace.TL4, "<<< loadPlan");
		return buildPlan(plan, vars, actsByPlan, params, windows);
	}

	/**
	 * Loads the plan and gives each activity its plug-in.
	 * 
	 * @param pInfo plug-in name to loaded plug-in
	 * @throws APMInvalidPluginException naming an application no plug-in is loaded for
	 */
	public ActivityPlan loadPlanAndCheckPlugin(String planId, Hashtable pInfo) throws Exception {
		ActivityPlan plan = loadPlan(planId);
		setPlugIns(plan, pInfo);
		return plan;
	}

	private static void setPlugIns(ActivityPlan plan, Hashtable pInfo) throws APMInvalidPluginException {
		for (Enumeration activities = plan.getActivities(); activities.hasMoreElements();) {
			Activity activity = (Activity) activities.nextElement();
			ISchedulableApplication plugIn = activity.getApplicationID() == null ? null : (ISchedulableApplication) pInfo.get(activity.getApplicationID());
			if (plugIn == null) {
				throw new APMInvalidPluginException(activity.getApplicationID());
			}
			activity.setPlugIn(plugIn);
		}
	}

	/**
	 * Completes a plan read from its row: its variables, its activities with their parameters
	 * and execution windows, and the target specs of the plan and of the activities.
	 * 
	 * @param vars plan ID to its variables (name to value)
	 * @param acts plan ID to a Vector of its activities, in order
	 * @param params "planId activityId" to the activity's parameters
	 * @param ews "planId activityId" to a Vector of the activity's ExecutionWindows
	 */
	public ActivityPlan buildPlan(ActivityPlan plan, Hashtable vars, Hashtable acts, Hashtable params, Hashtable ews) throws Exception {
		trace.trace(Trace.TL4, ">>> buildPlan");
		String id = plan.getPlanID();
		if (vars.get(id) != null) {
			plan.setVariables((Hashtable) vars.get(id));
		}
		if (plan.getTargetsSpecs() != null) {
			loadSpecs(plan.getTargetsSpecs(), db.getPlanTargetSpec(id, 'I'), db.getPlanTargetSpec(id, 'E'));
		}
		Vector list = acts.get(id) == null ? new Vector() : (Vector) acts.get(id);
		for (int i = 0; i < list.size(); i++) {
			Activity activity = (Activity) list.elementAt(i);
			String key = id + " " + activity.getActivityID();
			if (params.get(key) != null) {
				activity.setParameters((Hashtable) params.get(key));
			}
			Vector windows = (Vector) ews.get(key);
			if (windows != null) {
				TimeConstraints tc = new TimeConstraints();
				for (int j = 0; j < windows.size(); j++) {
					tc.addWindow((ExecutionWindow) windows.elementAt(j));
				}
				activity.setTimeConstraints(tc);
			}
			if (activity.getTargetsSpecs() != null) {
				loadSpecs(activity.getTargetsSpecs(), db.getActivityTargetsSpec(id, activity.getActivityID(), 'I'),
						db.getActivityTargetsSpec(id, activity.getActivityID(), 'E'));
			}
			plan.addActivity(activity);
			factory.activityCreated(activity);
		}
		factory.planCreated(plan);
		trace.trace(Trace.TL4, "<<< buildPlan");
		return plan;
	}

	private static void loadSpecs(TargetsSpecs specs, ResultSet incl, ResultSet excl) throws Exception {
		while (incl.next()) {
			specs.getInclTargetsSpecs().addElement(SingleTargetsSpec.create(incl.getString("SPEC_TYPE"), incl.getString("SPEC_DATA")));
		}
		while (excl.next()) {
			specs.getExclTargetsSpecs().addElement(SingleTargetsSpec.create(excl.getString("SPEC_TYPE"), excl.getString("SPEC_DATA")));
		}
	}

	/**
	 * @return the stored layout (an empty one if none was stored)
	 */
	public PlanLayout loadPlanLayout(String planId, String layoutName) throws Exception {
		trace.trace(Trace.TL4, ">>> loadPlanLayout");
		PlanLayout layout = new PlanLayout(planId, layoutName);
		Hashtable positions = db.getActivityLayout(planId, layoutName);
		for (Enumeration actIds = positions.keys(); actIds.hasMoreElements();) {
			Integer actId = (Integer) actIds.nextElement();
			layout.addActivityPosition(actId.intValue(), (Position) positions.get(actId));
		}
		trace.trace(Trace.TL4, "<<< loadPlanLayout");
		return layout;
	}

	// ---- list, find, delete

	/**
	 * @param filter the states to list, e.g. "ET" (drafts and templates), "S"; null for drafts and
	 *            templates
	 * @return BasePlanInfo of each plan
	 */
	public Vector listPlans(Object filter) throws Exception {
		trace.trace(Trace.TL4, ">>> listPlans");
		ResultSet rs = db.queryBasePlanInfo(filter == null ? "ET" : filter.toString());
		Vector plans = new Vector();
		while (rs.next()) {
			String state = rs.getString("IS_TEMPLATE");
			plans.addElement(new BasePlanInfo(rs.getString("PLAN_ID"), rs.getString("NAME"), state == null || state.length() == 0 ? ' ' : state.charAt(0),
					rs.getString("OWNER")));
		}
		trace.trace(Trace.TL4, "<<< listPlans");
		return plans;
	}

	/**
	 * @return the ID of the draft or template of that name, or null
	 */
	public String isPlanIntoRepository(String planName) throws Exception {
		ResultSet rs = db.queryPlanTemplateDraft(planName);
		return rs.next() ? rs.getString("PLAN_ID") : null;
	}

	/**
	 * @return true if a plan of that name is stored, in any state
	 */
	public boolean planExists(String planName) throws Exception {
		return db.queryPlanByName(planName).next();
	}

	/**
	 * Deletes the plan definition, its layouts and its lock.
	 * 
	 * @return false if the plan is not stored
	 */
	public boolean deletePlan(String planId) throws Exception {
		trace.trace(Trace.TL4, ">>> deletePlan");
		if (!db.getPlan(planId).next()) {
			trace.trace(Trace.TL4, "<<< deletePlan");
			return false;
		}
		try {
			db.delete_ACTIVITY_PLAN(planId);
			db.commit();
		} catch (Exception e) {
			db.rollback();
			throw e;
		}
		trace.trace(Trace.TL4, "<<< deletePlan");
		return true;
	}

	// ---- locks

	/**
	 * @return who holds the edit lock of the plan, or null
	 */
	public LockInfo isPlanLocked(String planId) throws Exception {
		ResultSet rs = db.queryPlanLocks(planId);
		if (!rs.next()) {
			return null;
		}
		return new LockInfo(rs.getString("PLAN_ID"), rs.getString("USER_ID"), rs.getString("HOST_NAME"), rs.getTimestamp("LOCK_DATE"));
	}

	/**
	 * Takes the edit lock of the plan for the user on the host; the same user on the same host
	 * takes it again.
	 * 
	 * @return the lock date
	 * @throws Exception if another user, or the user on another host, holds the lock
	 */
	public Date lockPlan(ActivityPlan plan, String user, String host) throws Exception {
		trace.trace(Trace.TL4, ">>> lockPlan");
		LockInfo lock = isPlanLocked(plan.getPlanID());
		if (lock != null && !(String.valueOf(user).equals(lock.getUser()) && String.valueOf(host).equals(lock.getManagedNode()))) {
			throw new Exception("Plan " + plan.getName() + " is locked by " + lock.getUser() + " on " + lock.getManagedNode() + " since " + lock.getLockDate());
		}
		Date now = new Date((System.currentTimeMillis() / 1000) * 1000);
		try {
			db.delete_PLAN_LOCKS(plan.getPlanID());
			db.insert_PLAN_LOCKS(plan.getPlanID(), plan.getName(), user, host, now);
			db.commit();
		} catch (Exception e) {
			db.rollback();
			throw e;
		}
		trace.trace(Trace.TL4, "<<< lockPlan");
		return now;
	}

	public void unlockPlan(String planId) throws Exception {
		db.delete_PLAN_LOCKS(planId);
		db.commit();
	}

	// ---- XML

	/**
	 * Writes the plan as an activity_plan document.
	 * 
	 * @param indent the indentation of the elements, 0 for none
	 * @param pInfo the loaded plug-ins (not needed by the format)
	 */
	public void exportPlan(String fileName, ActivityPlan plan, int indent, Hashtable pInfo) throws Exception {
		trace.trace(Trace.TL4, ">>> exportPlan");
		Document doc = new org.apache.xerces.dom.DocumentImpl();
		Element root = doc.createElement("activity_plan");
		doc.appendChild(root);
		SimpleDateFormat df = new SimpleDateFormat(XML_DATE);
		add(doc, root, "name", plan.getName());
		add(doc, root, "start_not_before", plan.getStartNotBefore() == null ? null : df.format(plan.getStartNotBefore()));
		add(doc, root, "description", plan.getDescription());
		add(doc, root, "priority", String.valueOf(plan.getPriority()));
		add(doc, root, "mail_address", plan.getMailAddress());
		add(doc, root, "complete_not_after", plan.getAbsoluteCompleteNotAfter() == null ? null : df.format(plan.getAbsoluteCompleteNotAfter()));
		add(doc, root, "relative_complete_not_after", plan.getRelativeCompleteNotAfter());
		add(doc, root, "notify_date", plan.getAbsoluteNotifyDate() == null ? null : df.format(plan.getAbsoluteNotifyDate()));
		add(doc, root, "relative_notify_date", plan.getRelativeNotifyDate());
		add(doc, root, "stop_on_error_level", String.valueOf(plan.getStopPlanOnErrorLevel()));
		add(doc, root, "submit_paused", String.valueOf(plan.isSubmittedPaused()));
		add(doc, root, "post_notice", String.valueOf(plan.postNotice()));
		add(doc, root, "pre_evaluate_conditions", String.valueOf(plan.preEvaluateConditions()));
		add(doc, root, "cancel_at_cutoff", String.valueOf(plan.cancelAtCutoff()));
		add(doc, root, "termination_activity", plan.getActivityNameById(plan.getTerminationActivity()));
		FrequencyInformation frequency = plan.getFreqInfo();
		if (frequency != null) {
			Element recursion = add(doc, root, "recursion", frequency.getFreqInfo(frequency.getRecursionType()));
			recursion.setAttribute("type", String.valueOf(frequency.getRecursionType()));
			recursion.setAttribute("dynamic", String.valueOf(frequency.isTargetResolutionDynamic()));
			recursion.setAttribute("stop_on_error_level", String.valueOf(frequency.getStopOnErrorLevel()));
			recursion.setAttribute("stop_on_overlap", String.valueOf(frequency.getStopOnOverlap()));
			if (frequency.getAbsoluteExpirationDate() != null) {
				recursion.setAttribute("expiration", df.format(frequency.getAbsoluteExpirationDate()));
			}
			if (frequency.getRelativeExpirationDate() != null) {
				recursion.setAttribute("relative_expiration", frequency.getRelativeExpirationDate());
			}
		}
		Hashtable vars = plan.getVariables();
		for (Enumeration names = vars.keys(); names.hasMoreElements();) {
			String name = (String) names.nextElement();
			Element variable = node(doc, root, "variable");
			add(doc, variable, "name", name);
			add(doc, variable, "value", (String) vars.get(name));
		}
		addTargets(doc, root, plan.getTargetsSpecs(), plan.getTargetsComputation());
		for (Enumeration activities = plan.getActivities(); activities.hasMoreElements();) {
			Activity activity = (Activity) activities.nextElement();
			Element act = node(doc, root, "activity");
			add(doc, act, "name", activity.getName());
			add(doc, act, "description", activity.getDescription());
			add(doc, act, "application", activity.getApplicationID());
			add(doc, act, "operation", activity.getOperationID());
			Hashtable params = activity.getParameters() == null ? new Hashtable() : activity.getParameters();
			for (Enumeration paramNames = params.keys(); paramNames.hasMoreElements();) {
				String name = (String) paramNames.nextElement();
				Element par = node(doc, act, "parameter");
				add(doc, par, "name", name);
				add(doc, par, "value", String.valueOf(params.get(name)));
			}
			addTargets(doc, act, activity.getTargetsSpecs(), activity.getTargetsComputation());
			add(doc, act, "condition", activity.getCondition());
			if (activity.getTimeConstraints() != null) {
				Vector windows = activity.getTimeConstraints().getWindows();
				for (int i = 0; i < windows.size(); i++) {
					Element ew = node(doc, act, "execution_window");
					add(doc, ew, "start", df.format(((ExecutionWindow) windows.elementAt(i)).getStart()));
					add(doc, ew, "end", df.format(((ExecutionWindow) windows.elementAt(i)).getEnd()));
				}
			}
		}
		OutputFormat format = new OutputFormat(doc, "UTF-8", indent > 0);
		format.setIndent(indent);
		format.setLineWidth(0);
		format.setLineSeparator("\n");
		OutputStream out = new FileOutputStream(fileName);
		try {
			new XMLSerializer(out, format).serialize(doc);
		} finally {
			out.close();
		}
		trace.trace(Trace.TL4, "<<< exportPlan");
	}

	private static void addTargets(Document doc, Element parent, TargetsSpecs specs, String computation) {
		if (specs == null) {
			return;
		}
		add(doc, parent, "target_resource_type", TargetsSpecs.getResourceTypeName(specs.getTargetResourceType()));
		add(doc, parent, "targets_computation", computation);
		Vector[] lists = { specs.getInclTargetsSpecs(), specs.getExclTargetsSpecs() };
		String[] tags = { "targets", "excluded_targets" };
		for (int listIndex = 0; listIndex < 2; listIndex++) {
			for (int i = 0; lists[listIndex] != null && i < lists[listIndex].size(); i++) {
				SingleTargetsSpec spec = (SingleTargetsSpec) lists[listIndex].elementAt(i);
				add(doc, parent, tags[listIndex], spec.getSpecString()).setAttribute("type", spec.getType());
			}
		}
	}

	/**
	 * Appends an element holding text; with null text, the element is made but not appended.
	 */
	private static Element add(Document doc, Element parent, String tag, String text) {
		Element element = doc.createElement(tag);
		if (text != null) {
			element.appendChild(doc.createTextNode(text));
			parent.appendChild(element);
		}
		return element;
	}

	private static Element node(Document doc, Element parent, String tag) {
		return (Element) parent.appendChild(doc.createElement(tag));
	}

	/**
	 * Reads a plan from an activity_plan document (the editor's import). A plan not stored gets
	 * the ID of the draft or template of its name, else a new one, so that it is saved like any other.
	 * 
	 * @param store store the plan in the repository
	 * @param overwrite replace a stored plan of the same name and state (a submitted one: store anew)
	 * @param state the state to store it in: 0 draft, 1 template, 2 submitted
	 * @param encoding the document's encoding, null if it says itself
	 * @param submit mark the plan to be submitted once stored
	 * @param pInfo the loaded plug-ins, to give each activity its own; null for none
	 * @throws APMInvalidPluginException for an application with no plug-in in pInfo
	 */
	public ActivityPlan importPlan(InputStream in, boolean store, boolean overwrite, int state, String encoding, boolean submit, Hashtable pInfo)
			throws Exception {
		trace.trace(Trace.TL4, ">>> importPlan");
		ActivityPlan plan = parsePlan(in, encoding);
		if (pInfo != null) {
			setPlugIns(plan, pInfo);
		}
		plan.setOverride(overwrite);
		plan.setSubmit(submit);
		if (store) {
			storeImported(plan, "ETS".charAt(state), overwrite);
		} else {
			String id = isPlanIntoRepository(plan.getName());
			plan.setPlanID(id != null ? id : newPlanID());
			for (Enumeration activities = plan.getActivities(); activities.hasMoreElements();) {
				((Activity) activities.nextElement()).setPlanID(plan.getPlanID());
			}
		}
		trace.trace(Trace.TL4, "<<< importPlan");
		return plan;
	}

	/**
	 * Stores a plan document as a submitted plan (the engine's import).
	 * 
	 * @param extraParams put into the parameters of every activity
	 * @param overwrite store it anew, under its own ID, when a submitted plan has the same name
	 * @param credentials "user/password" the plan runs with
	 * @return the stored plan, loaded again
	 * @throws Exception if a submitted plan of that name exists and overwrite is false
	 */
	public ActivityPlan importPlan(InputStream xml, Hashtable extraParams, boolean overwrite, String credentials) throws Exception {
		trace.trace(Trace.TL4, ">>> importPlan 2");
		ActivityPlan plan = parsePlan(xml, null);
		for (Enumeration activities = plan.getActivities(); extraParams != null && activities.hasMoreElements();) {
			((Activity) activities.nextElement()).getParameters().putAll(extraParams);
		}
		plan.setCredentials(credentials);
		storeImported(plan, 'S', overwrite);
		trace.trace(Trace.TL4, "<<< importPlan 2");
		return loadPlan(plan.getPlanID());
	}

	private void storeImported(ActivityPlan plan, char state, boolean overwrite) throws Exception {
		trace.trace(Trace.TL4, ">>> storeImported");
		ResultSet rs = state == 'S' ? db.queryPlanSubmitted(plan.getName()) : db.queryPlanTemplateDraft(plan.getName());
		if (rs.next()) {
			if (!overwrite) {
				throw new Exception("A plan named " + plan.getName() + " is already stored");
			}
			// a submitted plan keeps the statuses of its instance: a new submission gets its own ID
			plan.setPlanID(state == 'S' ? newPlanID() : rs.getString("PLAN_ID"));
		} else {
			plan.setPlanID(newPlanID());
		}
		storePlan(plan, null, state);
		trace.trace(Trace.TL4, "<<< storeImported");
	}

	private ActivityPlan parsePlan(InputStream in, String encoding) throws Exception {
		trace.trace(Trace.TL4, ">>> parsePlan");
		DOMParser parser = new DOMParser();
		// not to resolve external entities where the parser allows it, as the sync protocol does
		try {
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
		}
		InputSource src = new InputSource(in);
		if (encoding != null && encoding.length() > 0) {
			src.setEncoding(encoding);
		}
		parser.parse(src);
		Element root = parser.getDocument().getDocumentElement();
		if (!root.getTagName().equals("activity_plan")) {
			throw new Exception("Not an activity plan: " + root.getTagName());
		}
		SimpleDateFormat df = new SimpleDateFormat(XML_DATE);
		ActivityPlan plan = factory.createActivityPlan();
		plan.setName(text(root, "name"));
		plan.setStartNotBefore(date(df, text(root, "start_not_before")));
		plan.setDescription(text(root, "description"));
		if (text(root, "priority") != null) {
			plan.setPriority(Integer.parseInt(text(root, "priority")));
		}
		plan.setMailAddress(text(root, "mail_address"));
		plan.setAbsoluteCompleteNotAfter(date(df, text(root, "complete_not_after")));
		plan.setRelativeCompleteNotAfter(text(root, "relative_complete_not_after"));
		plan.setAbsoluteNotifyDate(date(df, text(root, "notify_date")));
		plan.setRelativeNotifyDate(text(root, "relative_notify_date"));
		if (text(root, "stop_on_error_level") != null) {
			plan.setStopPlanOnErrorLevel(Integer.parseInt(text(root, "stop_on_error_level")));
		}
		plan.setSubmittedPaused("true".equals(text(root, "submit_paused")));
		plan.setPostNotice("true".equals(text(root, "post_notice")));
		plan.setPreEvaluateConditions("true".equals(text(root, "pre_evaluate_conditions")));
		plan.setCancelAtCutoff("true".equals(text(root, "cancel_at_cutoff")));
		Element recursion = child(root, "recursion");
		if (recursion != null) {
			FrequencyInformation frequency = new FrequencyInformation(Integer.parseInt(recursion.getAttribute("type")), text(recursion));
			frequency.setDynamicTargetResolution(!"false".equals(recursion.getAttribute("dynamic")));
			if (recursion.getAttribute("stop_on_error_level").length() > 0) {
				frequency.setStopOnErrorLevel(Integer.parseInt(recursion.getAttribute("stop_on_error_level")));
			}
			frequency.setStopOnOverlap("true".equals(recursion.getAttribute("stop_on_overlap")));
			frequency.setAbsoluteExpirationDate(date(df, recursion.getAttribute("expiration")));
			frequency.setRelativeExpirationDate(recursion.getAttribute("relative_expiration").length() > 0 ? recursion.getAttribute("relative_expiration") : null);
			plan.setFreqInfo(frequency);
		}
		plan.setTargetsSpecs(readTargets(root));
		plan.setTargetsComputation(text(root, "targets_computation"));
		String termination = text(root, "termination_activity");
		int id = 1;
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (!(node instanceof Element)) {
				continue;
			}
			Element element = (Element) node;
			if (element.getTagName().equals("variable")) {
				plan.addVariable(text(element, "name"), text(element, "value") == null ? "" : text(element, "value"));
			} else if (element.getTagName().equals("activity")) {
				Activity activity = factory.createActivity();
				activity.setActivityID(id++);
				activity.setName(text(element, "name"));
				activity.setDescription(text(element, "description"));
				activity.setApplicationID(text(element, "application"));
				activity.setOperationID(text(element, "operation"));
				activity.setCondition(text(element, "condition"));
				Hashtable params = new Hashtable();
				NodeList ps = element.getElementsByTagName("parameter");
				for (int i = 0; i < ps.getLength(); i++) {
					String value = text((Element) ps.item(i), "value");
					params.put(text((Element) ps.item(i), "name"), value == null ? "" : value);
				}
				activity.setParameters(params);
				activity.setTargetsSpecs(readTargets(element));
				activity.setTargetsComputation(text(element, "targets_computation"));
				NodeList ws = element.getElementsByTagName("execution_window");
				if (ws.getLength() > 0) {
					TimeConstraints tc = new TimeConstraints();
					for (int i = 0; i < ws.getLength(); i++) {
						tc.addWindow(new ExecutionWindow(date(df, text((Element) ws.item(i), "start")), date(df, text((Element) ws.item(i), "end"))));
					}
					activity.setTimeConstraints(tc);
				}
				plan.addActivity(activity);
				if (activity.getName() != null && activity.getName().equals(termination)) {
					plan.setTerminationActivity(activity.getActivityID());
				}
				factory.activityCreated(activity);
			}
		}
		factory.planCreated(plan);
		trace.trace(Trace.TL4, "<<< parsePlan");
		return plan;
	}

	/**
	 * The targets and excluded_targets children of an element, or null if it has neither.
	 */
	private static TargetsSpecs readTargets(Element element) {
		Vector incl = new Vector();
		Vector excl = new Vector();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (((Element) node).getTagName().equals("targets") || ((Element) node).getTagName().equals("excluded_targets"))) {
				Element targets = (Element) node;
				String type = targets.getAttribute("type").length() > 0 ? targets.getAttribute("type") : "list";
				SingleTargetsSpec spec = SingleTargetsSpec.create(type, text(targets) == null ? "" : text(targets).trim());
				(targets.getTagName().equals("targets") ? incl : excl).addElement(spec);
			}
		}
		String resType = text(element, "target_resource_type");
		if (incl.size() == 0 && excl.size() == 0 && resType == null) {
			return null;
		}
		TargetsSpecs specs = new TargetsSpecs(incl, excl);
		specs.setTargetResourceType(resType == null ? -1 : TargetsSpecs.getResourceType(resType));
		return specs;
	}

	private static Element child(Element element, String tag) {
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && ((Element) node).getTagName().equals(tag)) {
				return (Element) node;
			}
		}
		return null;
	}

	/**
	 * @return the text of the child element, null if there is none
	 */
	private static String text(Element element, String tag) {
		Element childElement = child(element, tag);
		return childElement == null ? null : text(childElement);
	}

	private static String text(Element element) {
		StringBuffer buffer = new StringBuffer();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
				buffer.append(node.getNodeValue());
			}
		}
		return buffer.length() == 0 ? null : buffer.toString();
	}

	private static Date date(SimpleDateFormat df, String value) throws Exception {
		return value == null || value.length() == 0 ? null : df.parse(value.trim());
	}

	// ---- plug-in registry

	/**
	 * @param withFiles also read the files of each plug-in
	 * @return PluginStatusInfo of each registered plug-in: name, class, classpath, operations and
	 *         (if asked) files
	 */
	public Collection loadPlugins2(boolean withFiles) throws Exception {
		trace.trace(Trace.TL4, ">>> loadPlugins2");
		Hashtable byName = new Hashtable();
		Vector list = new Vector();
		ResultSet rs = db.queryPlugins();
		while (rs.next()) {
			String name = rs.getString("APPLICATION_TYPE");
			PluginStatusInfo psi = (PluginStatusInfo) byName.get(name);
			if (psi == null) {
				psi = new PluginStatusInfo();
				psi.setPluginName(name);
				psi.setDescription(rs.getString("DESCRIPTION"));
				psi.setClasspath(rs.getString("CLASSPATH") == null ? "" : rs.getString("CLASSPATH"));
				psi.setFullyQualifiedClassName(rs.getString("CLASS_NAME"));
				byName.put(name, psi);
				list.addElement(psi);
			}
			if (rs.getString("OPERATION_ID") != null) {
				psi.addOperation(rs.getString("OPERATION_ID"));
			}
		}
		if (withFiles) {
			rs = db.queryPluginFileInfo();
			while (rs.next()) {
				PluginStatusInfo psi = (PluginStatusInfo) byName.get(rs.getString("APPLICATION_TYPE"));
				if (psi != null) {
					psi.addFile(rs.getString("PATHNAME"), Long.parseLong(rs.getString("CRC32")), rs.getInt("FILE_FLAG"));
				}
			}
		}
		trace.trace(Trace.TL4, "<<< loadPlugins2");
		return list;
	}

	/**
	 * Registers a plug-in or changes it. A null argument keeps what is registered.
	 * 
	 * @param className the plug-in class
	 * @param classpath its class path
	 * @param operations its operation IDs (String)
	 * @param files its files (FileInfo)
	 */
	public void updatePlugin(String name, Object className, Object classpath, Object operations, Vector files) throws Exception {
		trace.trace(Trace.TL4, ">>> updatePlugin");
		try {
			if (className != null || classpath != null || operations != null) {
				String cls = (String) className;
				String cp = (String) classpath;
				String description = null;
				Vector ops = new Vector();
				ResultSet rs = db.getPlugin(name);
				while (rs.next()) {
					cls = cls == null ? rs.getString("CLASS_NAME") : cls;
					cp = cp == null ? rs.getString("CLASSPATH") : cp;
					description = rs.getString("DESCRIPTION");
					if (rs.getString("OPERATION_ID") != null) {
						ops.addElement(rs.getString("OPERATION_ID"));
					}
				}
				if (operations != null) {
					ops = (Vector) operations;
				}
				db.delete_APPL_OPERATION(name);
				if (ops.size() == 0) {
					ops.addElement(null);
				}
				for (int i = 0; i < ops.size(); i++) {
					db.insert_APPL_OPERATION(name, (String) ops.elementAt(i), cls, cp, description);
				}
			}
			if (files != null) {
				db.delete_PLUGIN_FILE_INFO(name);
				for (int i = 0; i < files.size(); i++) {
					FileInfo fi = (FileInfo) files.elementAt(i);
					db.insert_PLUGIN_FILE_INFO(name, fi.getPathname(), fi.getCrc32(), 1);
				}
			}
			db.commit();
		} catch (Exception e) {
			db.rollback();
			throw e;
		}
		trace.trace(Trace.TL4, "<<< updatePlugin");
	}
}
