/*
 * Opens a connection to the database object registered as "planner" in the directory and serves it
 * for the planner's queries, status and definition writes, and the static readers that turn result
 * rows into plan, activity and instance objects. Most writes are built by row() from column/value
 * pairs and sent through insert() or update(), and each write helper commits at once only when the
 * session was opened with autoCommit; otherwise the caller ends the unit of work with commit() or
 * rollback(). update() first strips null text and date fields with nonNull(), so a null argument
 * leaves that column unchanged. Where clauses are assembled from planKey(), key() and inList(),
 * with each text literal escaped by JRIMManager.escapeLiteral. A long parameter written in chunks
 * by insert_ACT_PARAMETER is rejoined after reading by reworkActivityParameters.
 */
package com.syrerio.apm.util;

import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.model.Factory;
import com.syrerio.apm.model.FrequencyInformation;
import com.syrerio.apm.model.TargetStatus;
import com.syrerio.apm.model.TargetsSpecs;
import com.syrerio.ccm.data.ColumnType;
import com.syrerio.ccm.data.JRIMManager;
import com.syrerio.ccm.data.QueryParameters;
import com.syrerio.ccm.data.QueryTableDescription;
import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.RIM.RDBMS_InterfaceHelper;
import com.syrerio.framework.RIM.field_data;
import com.syrerio.framework.RIM.val_field;
import com.syrerio.framework.RIM.val_row;
import com.syrerio.framework.tas.Dir;
import com.syrerio.rim.RIM_Session;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The planner's database session (RIM object "planner"): the queries of DBQuery, the writes, and
 * the readers that turn rows into model objects. Each engine thread opens its own. Writes wait for
 * commit(), unless the session was opened with autoCommit.
 */
public class DBInterface extends DBQuery {

	/**
	 * Used both for the directory lookup in openSession and as the RIM name given to
	 * QueryTableDescription in query(), so reads and writes go to the same registered object.
	 */
	public static final String RIM_NAME = "planner";

	/**
	 * A parameter value longer than this is kept in several rows (see reworkActivityParameters).
	 */
	static final int PARAMETER_CHUNK = 254;

	/**
	 * Four-digit year, month and day separated by dots, then a 24-hour time; date() builds a new
	 * formatter from it on each call, so no formatter object is shared between threads.
	 */
	private static final String DATE_FORMAT = "yyyy.MM.dd HH:mm:ss";

	/**
	 * The same session object is handed to DBQuery in the private constructor, so inherited
	 * queries and the writes here share one connection and one transaction; reconnect() reuses
	 * this object rather than replacing it.
	 */
	private RIM_Session session;

	/**
	 * Assigned only after the private constructor has returned, and read after each write to
	 * decide whether to commit at once.
	 */
	private boolean autoCommit;

	private Trace trace = new Trace(getClass().getName());

	/**
	 * A session whose writes wait for commit().
	 */
	public DBInterface() throws Exception {
		// Delegates with false, so every write from this session stays open until commit() or
		// rollback().
		this(false);
	}

	/**
	 * @param autoCommit true to commit each write at once, false to wait for commit()
	 * @throws InvalidRimName if the registry has no RIM object "planner"
	 */
	public DBInterface(boolean autoCommit) throws Exception {
		// openSession() must be static because it runs as the argument of this(...), before any
		// instance exists; the connection is therefore already open when autoCommit is set.
		this(openSession());
		this.autoCommit = autoCommit;
	}

	private DBInterface(RIM_Session rimSession) {
		// DBQuery receives the connected session so its query methods run on the same connection
		// as the writes below.
		super(rimSession);
		session = rimSession;
	}

	private static RIM_Session openSession() throws Exception {
		org.omg.CORBA.Object rim;
		try {
			// Any exception from the directory lookup or from the cast is replaced by
			// InvalidRimName below, so the caller sees only the registry name.
			rim = (org.omg.CORBA.Object) Dir.getDir().lookupInstance("RIM", RIM_NAME);
		} catch (Exception e) {
			throw new InvalidRimName(RIM_NAME);
		}
		// narrow turns the generic CORBA reference into the database interface that RIM_Session
		// wraps; connect() runs before returning so a constructed DBInterface is already
		// connected.
		RIM_Session rimSession = new RIM_Session(RDBMS_InterfaceHelper.narrow(rim));
		rimSession.connect();
		return rimSession;
	}

	/**
	 * The lists first and second one after the other.
	 */
	public static ColumnType[] join(ColumnType[] first, ColumnType[] second) {
		// The result holds first at indexes 0 to first.length - 1 and second right after; for
		// lengths 3 and 2 it has 5 entries with second starting at index 3.
		ColumnType[] joined = new ColumnType[first.length + second.length];
		System.arraycopy(first, 0, joined, 0, first.length);
		System.arraycopy(second, 0, joined, first.length, second.length);
		return joined;
	}

	/**
	 * The list with each column named "TABLE.COLUMN", for queries that join tables.
	 */
	public static ColumnType[] qualify(String table, ColumnType[] columns) {
		ColumnType[] qualified = new ColumnType[columns.length];
		for (int i = 0; i < qualified.length; i++) {
			// Only the name changes and the field type is kept; table "ACTIVITY" and column "NAME"
			// give "ACTIVITY.NAME", the form that makeActivityEx reads with its "ACTIVITY."
			// prefix.
			qualified[i] = new ColumnType(table + "." + columns[i].getName(), columns[i].getFieldType());
		}
		return qualified;
	}

	/**
	 * The activities of a plan in their order.
	 */
	public ResultSet queryActivities(String planId) throws Exception {
		// The ORDER BY is appended to the where text because query() passes the whole string to
		// QueryParameters; SEQ_NUM is the place written by insert_ACTIVITY.
		return query("ACTIVITY", ACT_COLUMNS, planKey(planId) + " ORDER BY SEQ_NUM");
	}

	// ---- session

	/**
	 * Throws if the database cannot be reached.
	 */
	public void checkConnection() throws Exception {
		// The row count is discarded; the call only forces a round trip, and REC_NUM < 0 keeps the
		// counted set small.
		session.getRowCount("ACT_PLAN_STATUS", "REC_NUM < 0");
	}

	public void commit() throws Exception {
		session.commit();
	}

	/**
	 * Undoes the writes since the last commit; a failure is traced only.
	 */
	public void rollback() {
		// Any Throwable is caught and traced, so error paths can call rollback() without a nested
		// try and the exception that caused the rollback is not masked.
		try {
			session.rollback();
		} catch (Throwable t) {
			trace.trace(Trace.TL2, "Rollback failed: " + t);
		}
	}

	/**
	 * Closes the connection and opens it again.
	 */
	public void reconnect() throws Exception {
		trace.trace(4, ">>> reconnect");
		try {
			// A failed release is traced and ignored so that connect() below is still tried; if
			// connect() fails, its exception reaches the caller.
			session.release();
		} catch (Throwable t) {
			trace.trace(Trace.TL3, "Release failed: " + t);
		}
		session.connect();
		trace.trace(4, "<<< reconnect");
	}

	// ---- the four forms DBQuery lacks

	public ResultSet queryActivityStatus(ActivityPlanInstance api) throws Exception {
		// Reads the plan id and recursion number from the instance and delegates to the
		// two-argument DBQuery form.
		return queryActivityStatus(api.getPlan().getPlanID(), api.getRecursionNumber());
	}

	/**
	 * @param depots the depot OIDs
	 */
	public ResultSet queryTargetsByDepot(String planId, int actId, int recNum, Vector depots) throws Exception {
		// Delegates to the five-argument form in DBQuery with its last argument false.
		return queryTargetsByDepot(planId, actId, recNum, depots, false);
	}

	public ResultSet queryActivityTarget(Activity act, int specNum) throws Exception {
		return queryActivityTarget(act.getPlanID(), act.getActivityID(), specNum);
	}

	public ResultSet queryPlanTarget(ActivityPlan plan, int specNum) throws Exception {
		return queryPlanTarget(plan.getPlanID(), specNum);
	}

	// ---- target queries of the plan instance manager

	public ResultSet queryAllTargetInfos(String planId, int recNum, int actId) throws Exception {
		// Passing null for both filters makes inList contribute nothing, so targets of every
		// status are returned.
		return queryAllTargetInfos(planId, recNum, actId, null, null);
	}

	/**
	 * Name, OID, status and previous status of the activity's targets whose status is one of
	 * status and previous status one of prevStatus (null: any).
	 */
	public ResultSet queryAllTargetInfos(String planId, int recNum, int actId, int[] status, int[] prevStatus) throws Exception {
		// The order of arguments changes here: this method takes recNum before actId, while
		// queryAllTargets takes actId before recNum.
		return queryAllTargets(planId, actId, recNum, ACT_STAT_TGT_INFO_COLUMNS, status, prevStatus);
	}

	/**
	 * As queryAllTargetInfos, only targets whose OID is known.
	 */
	public ResultSet queryAllTargetInfosWithOID(String planId, int recNum, int actId, int[] status, int[] prevStatus) throws Exception {
		trace.trace(4, ">>> queryAllTargetInfosWithOID");
		// The key comes first and ORDER BY last, because inList returns clauses that begin with "
		// and " and must sit between them; with status {2, 3} and no prevStatus the tail reads "
		// and TARGET_OID != '-----' and STATUS in (2, 3) ORDER BY TARGET_NAME".
		StringBuffer where = new StringBuffer(key(planId, actId, recNum)).append(" and TARGET_OID != '-----'");
		where.append(inList("STATUS", status)).append(inList("PREV_STATUS", prevStatus)).append(" ORDER BY TARGET_NAME");
		ResultSet rs = query("ACT_STATUS_TGT", ACT_STAT_TGT_INFO_COLUMNS, where.toString());
		trace.trace(4, "<<< queryAllTargetInfosWithOID");
		return rs;
	}

	public ResultSet queryAllTargetNames(String planId, int actId, int recNum, int[] status) throws Exception {
		// Only TARGET_NAME is selected and no ORDER BY is added, so the row order is whatever the
		// database returns.
		return query("ACT_STATUS_TGT", new ColumnType[] { ColumnType.newString("TARGET_NAME") },
				key(planId, actId, recNum) + inList("STATUS", status));
	}

	// ---- status writes

	public void insert_ACT_PLAN_STATUS(ActivityPlanInstance api) throws Exception {
		// Through insert() nothing is filtered, so a null START_TIME or TIME_REFERENCE is written
		// as NULL; row() formats the Date values as text.
		val_row row = row("ACT_PLAN_STATUS", new Object[] { "PLAN_ID", api.getPlan().getPlanID(), "REC_NUM", new Integer(api.getRecursionNumber()),
				"STATUS", new Integer(api.getStatus()), "PREV_STATUS", new Integer(api.getPreviousStatus()), "START_TIME", api.getStartTime(),
				"TIME_REFERENCE", api.getTimeReference() });
		insert(row);
	}

	public void insert_ACTIVITY_STATUS(ActivityInstance ai) throws Exception {
		// A null APPL_SPEC_ID is written as NULL, since insert() keeps every field.
		insert(row("ACTIVITY_STATUS", new Object[] { "PLAN_ID", ai.getActivity().getPlanID(), "ACTIVITY_ID", new Integer(ai.getActivity().getActivityID()),
				"REC_NUMBER", new Integer(ai.getRecNumber()), "STATUS", new Integer(ai.getStatus()), "PREV_STATUS",
				new Integer(ai.getPreviousStatus()), "APPL_SPEC_ID", ai.getApplSpecId() }));
	}

	/**
	 * Inserts the target rows; the counter, if any, counts them and commits at each interval.
	 */
	public void insert_ACT_STATUS_TARGET(TargetStatus[] ts, Counter counter) throws Exception {
		trace.trace(4, ">>> insert_ACT_STATUS_TARGET");
		// Each target gets its own insert_rows call made directly on the session rather than
		// through insert(), so autoCommit does not commit per row; an empty array inserts nothing
		// but still commits below under autoCommit.
		for (int i = 0; i < ts.length; i++) {
			TargetStatus targetStatus = ts[i];
			session.insert_rows(new val_row[] { row("ACT_STATUS_TGT", new Object[] { "PLAN_ID", targetStatus.getPlanID(), "ACTIVITY_ID",
					new Integer(targetStatus.getActivityID()), "REC_NUMBER", new Integer(targetStatus.getRecursionNumber()), "TARGET_NAME", targetStatus.getTargetName(),
					"TARGET_OID", targetStatus.getTargetOID(), "TARGET_TYPE", new Integer(targetStatus.getTargetType()), "STATUS", new Integer(targetStatus.getStatus()),
					"PREV_STATUS", new Integer(targetStatus.getPreviousStatus()), "GATEWAY_LABEL", targetStatus.getGatewayLabel(), "MANAGER_LABEL",
					targetStatus.getManagerLabel(), "MANAGER_OID", targetStatus.getManagerOID() }) });
			// A commit triggered by the counter makes every row inserted so far permanent, so a
			// later failure in the loop can no longer be rolled back past that point.
			if (counter != null && counter.decrement()) {
				commit();
			}
		}
		// Under autoCommit one commit at the end covers all rows not already committed by the
		// counter.
		if (autoCommit) {
			commit();
		}
		trace.trace(4, "<<< insert_ACT_STATUS_TARGET");
	}

	public void updatePlanStatus(String planId, int recNum, Date startTime, Date completionTime, int newStatus, int prevStatus) throws Exception {
		// Goes through update(), so a null startTime or completionTime leaves that column as it is
		// while STATUS and PREV_STATUS are always written; ACT_PLAN_STATUS keys the recursion as
		// REC_NUM, unlike the activity and target tables, which use REC_NUMBER.
		update(row("ACT_PLAN_STATUS", new Object[] { "STATUS", new Integer(newStatus), "PREV_STATUS", new Integer(prevStatus), "START_TIME",
				startTime, "COMPLETION_TIME", completionTime }), planKey(planId) + " and REC_NUM = " + recNum);
	}

	public void updateActivityStatus(String planId, int actId, int recNum, int newStatus, int prevStatus) throws Exception {
		// With nulls and a return code of -1, only STATUS, and PREV_STATUS when prevStatus is not
		// negative, are changed.
		updateActivityStatus(planId, actId, recNum, newStatus, prevStatus, null, null, -1, null, null);
	}

	/**
	 * Null values, a negative return code or previous status leave the column as it is.
	 */
	public void updateActivityStatus(String planId, int actId, int recNum, int newStatus, int prevStatus, Date startTime, String applSpecId,
			int returnCode, String message, Date completionTime) throws Exception {
		// A negative number is turned into null here so that update() drops the field; returnCode
		// 0 is written, -1 leaves RETURN_CODE unchanged.
		update(row("ACTIVITY_STATUS", new Object[] { "STATUS", new Integer(newStatus), "PREV_STATUS", prevStatus < 0 ? null : new Integer(prevStatus),
				"START_TIME", startTime, "APPL_SPEC_ID", applSpecId, "RETURN_CODE", returnCode < 0 ? null : new Integer(returnCode), "MESSAGE",
				message, "COMPLETION_TIME", completionTime }), key(planId, actId, recNum));
	}

	/**
	 * Sets the operation id the plug-in gave the activity; null clears it.
	 */
	public void updateActivityOperationId(String planId, int actId, int recNum, String id) throws Exception {
		// The row is sent straight to the session instead of through update(), so the null filter
		// is not applied and a null id reaches the database.
		val_row row = RIM_Session.create_row("ACTIVITY_STATUS", 1);
		RIM_Session.add_field(row, "APPL_SPEC_ID", id);
		session.update_rows(row, key(planId, actId, recNum));
		if (autoCommit) {
			commit();
		}
	}

	/**
	 * Null values, a negative return code or previous status leave the column as it is.
	 */
	public void updateTargetStatus(String planId, int actId, int recNum, String target, int newStatus, int prevStatus, Date startTime,
			Date completionTime, String message, int returnCode) throws Exception {
		// The single name is wrapped in an array and matched against TARGET_NAME.
		updateTargets(planId, actId, recNum, new String[] { target }, "TARGET_NAME", newStatus, prevStatus, startTime, completionTime, message,
				returnCode);
	}

	/**
	 * @param targetsAreOids true if targets holds target OIDs rather than names
	 */
	public void updateTargetStatus(String planId, int actId, int recNum, String[] targets, int newStatus, int prevStatus, Date startTime,
			Date completionTime, String message, int returnCode, boolean targetsAreOids) throws Exception {
		// The flag only selects which column the strings are compared with; the update is the
		// same.
		updateTargets(planId, actId, recNum, targets, targetsAreOids ? "TARGET_OID" : "TARGET_NAME", newStatus, prevStatus, startTime,
				completionTime, message, returnCode);
	}

	/**
	 * Updates the targets managed by the given endpoints (devices and users).
	 * 
	 * @param managersAreOids true if managers holds manager OIDs rather than labels
	 */
	public void updateTargetStatusByMgr(String planId, int actId, int recNum, String[] managers, int newStatus, int prevStatus, Date startTime,
			Date completionTime, String message, int returnCode, boolean managersAreOids) throws Exception {
		// Same update as updateTargetStatus, matched against the manager column instead of a
		// target column.
		updateTargets(planId, actId, recNum, managers, managersAreOids ? "MANAGER_OID" : "MANAGER_LABEL", newStatus, prevStatus, startTime,
				completionTime, message, returnCode);
	}

	private void updateTargets(String planId, int actId, int recNum, String[] targets, String column, int newStatus, int prevStatus,
			Date startTime, Date completionTime, String message, int returnCode) throws Exception {
		trace.trace(4, ">>> updateTargets");
		// Negative prevStatus and returnCode become null so nonNull() below drops them; STATUS is
		// always present, so the filtered row always has at least one field.
		val_row row = row("ACT_STATUS_TGT", new Object[] { "STATUS", new Integer(newStatus), "PREV_STATUS", prevStatus < 0 ? null : new Integer(prevStatus),
				"START_TIME", startTime, "COMPLETION_TIME", completionTime, "MESSAGE", message, "RETURN_CODE",
				returnCode < 0 ? null : new Integer(returnCode) });
		row = nonNull(row);
		// The same filtered row is reused for every entry, with one update_rows call per entry and
		// each value escaped inside quotes; an empty array updates nothing.
		for (int i = 0; i < targets.length; i++) {
			session.update_rows(row, key(planId, actId, recNum) + " and " + column + " = '" + JRIMManager.escapeLiteral(targets[i]) + "'");
		}
		// A single commit covers the updates for all entries.
		if (autoCommit) {
			commit();
		}
		trace.trace(4, "<<< updateTargets");
	}

	/**
	 * @param actId the activity, -1 for every activity of the recursion
	 */
	public void updateTargetOid(String planId, int actId, int recNum, String target, String oid) throws Exception {
		val_row row = RIM_Session.create_row("ACT_STATUS_TGT", 1);
		RIM_Session.add_field(row, "TARGET_OID", oid);
		// With actId -1 the ACTIVITY_ID condition is omitted, so the name is matched in every
		// activity of that recursion.
		String where = planKey(planId) + " and REC_NUMBER = " + recNum + (actId == -1 ? "" : " and ACTIVITY_ID = " + actId)
				+ " and TARGET_NAME = '" + JRIMManager.escapeLiteral(target) + "'";
		update(row, where);
	}

	/**
	 * Sets the plan's recursion type; 6 stops the recursion.
	 */
	public void updateFrequencyInformation(String planId, int recType) throws Exception {
		val_row row = RIM_Session.create_row("ACTIVITY_PLAN", 1);
		// The int form of add_field is called directly, so the value is written even when it is 0.
		RIM_Session.add_field(row, "REC_TYPE", recType);
		update(row, planKey(planId));
	}

	/**
	 * Deletes a recursion of a plan.
	 * 
	 * @param entries delete its activity and target status rows
	 * @param planRow delete its plan status row and checkpoint markers
	 */
	public void deletePlanStatus(String planId, int recNum, boolean entries, boolean planRow) throws Exception {
		trace.trace(4, ">>> deletePlanStatus");
		if (entries) {
			// Target status rows are deleted before activity status rows; both tables key the
			// recursion as REC_NUMBER.
			session.delete_rows("ACT_STATUS_TGT", planKey(planId) + " and REC_NUMBER = " + recNum);
			session.delete_rows("ACTIVITY_STATUS", planKey(planId) + " and REC_NUMBER = " + recNum);
		}
		if (planRow) {
			// Plan status and checkpoint markers use the REC_NUM column, so the where clause
			// differs from the two deletes above.
			session.delete_rows("ACT_PLAN_STATUS", planKey(planId) + " and REC_NUM = " + recNum);
			session.delete_rows("CHECKPOINT_MARKER", planKey(planId) + " and REC_NUM = " + recNum);
		}
		// With both flags false nothing is deleted, but the commit still runs under autoCommit.
		if (autoCommit) {
			commit();
		}
		trace.trace(4, "<<< deletePlanStatus");
	}

	/**
	 * Deletes the plan definition: the plan, its activities, parameters, variables, windows, target
	 * specs and lists, layouts and lock.
	 */
	public void delete_ACTIVITY_PLAN(String planId) throws Exception {
		trace.trace(4, ">>> delete_ACTIVITY_PLAN");
		// deletePlanDefinition does not commit by itself; the commit below covers its deletes
		// together with the layout and lock deletes.
		deletePlanDefinition(planId);
		session.delete_rows("ACT_LAYOUT", planKey(planId));
		session.delete_rows("PLAN_LOCKS", planKey(planId));
		if (autoCommit) {
			commit();
		}
		trace.trace(4, "<<< delete_ACTIVITY_PLAN");
	}

	// ---- plan definition writes (PlanManager)

	/**
	 * Deletes the plan row and what the plan holds (activities and their data, variables,
	 * targets), keeping its layouts and its lock.
	 */
	public void deletePlanDefinition(String planId) throws Exception {
		trace.trace(4, ">>> deletePlanDefinition");
		// Every listed table is keyed by PLAN_ID alone, so each delete removes all rows of the
		// plan in that table, across all activities.
		String[] tables = { "ACTIVITY_PLAN", "ACTIVITY", "ACT_PARAMETER", "VARIABLE", "EXECUTION_WINDOW", "PLAN_TARGET_SPEC", "ACT_TARGET_SPEC", "PLAN_TARGET",
				"ACTIVITY_TARGET" };
		for (int i = 0; i < tables.length; i++) {
			// The deletes go straight to the session and no commit follows in this method, even
			// under autoCommit.
			session.delete_rows(tables[i], planKey(planId));
		}
		trace.trace(4, "<<< deletePlanDefinition");
	}

	/**
	 * Writes the plan row.
	 * 
	 * @param state 'E' draft, 'T' template, 'S' submitted
	 */
	public void insert_ACTIVITY_PLAN(ActivityPlan plan, char state, String owner) throws Exception {
		FrequencyInformation frequency = plan.getFreqInfo();
		// Booleans are stored as 1 or 0 through flag(); without frequency information REC_TYPE is
		// 0, REC_DYNAMIC 1, REC_STOP_ERRLEV -1 and REC_STOP_OVERLAP 0, and makePlan treats
		// REC_TYPE 0 as no frequency; TARGET_RES_TYPE is 0 when the plan has no target specs;
		// credentials are stored as Base64 of their UTF-8 bytes, which makePlan decodes;
		// LAST_UPDATE is the current time.
		insert(row("ACTIVITY_PLAN", new Object[] { "PLAN_ID", plan.getPlanID(), "NAME", plan.getName(), "IS_TEMPLATE", String.valueOf(state), "DESCRIPTION",
				plan.getDescription(), "OWNER", owner, "LAST_UPDATE", new Date(), "PRIORITY", new Integer(plan.getPriority()), "TERMINATION_ACT",
				new Integer(plan.getTerminationActivity()), "MAIL_ADDRESS", plan.getMailAddress(), "SUBMIT_PAUSED", flag(plan.isSubmittedPaused()),
				"POST_NOTICE", flag(plan.postNotice()), "PRE_EVAL_COND", flag(plan.preEvaluateConditions()), "CANCEL_AT_CUTOFF", flag(plan.cancelAtCutoff()),
				"START_NOT_BEFORE", plan.getStartNotBefore(), "ABS_COMPL_NOT_AFTER", plan.getAbsoluteCompleteNotAfter(), "REL_COMPL_NOT_AFTER",
				plan.getRelativeCompleteNotAfter(), "ABS_NOTIFY_DATE", plan.getAbsoluteNotifyDate(), "REL_NOTIFY_DATE", plan.getRelativeNotifyDate(),
				"STOP_ON_ERRLEV", new Integer(plan.getStopPlanOnErrorLevel()), "REC_TYPE", new Integer(frequency == null ? 0 : frequency.getRecursionType()),
				"REC_VALUE", frequency == null ? null : frequency.getFreqInfo(frequency.getRecursionType()), "REC_DYNAMIC", flag(frequency == null || frequency.isTargetResolutionDynamic()),
				"REC_STOP_ERRLEV", new Integer(frequency == null ? -1 : frequency.getStopOnErrorLevel()), "REC_ABS_EXPIRATION",
				frequency == null ? null : frequency.getAbsoluteExpirationDate(), "REC_REL_EXPIRATION", frequency == null ? null : frequency.getRelativeExpirationDate(),
				"REC_STOP_OVERLAP", flag(frequency != null && frequency.getStopOnOverlap()), "TARGET_RES_TYPE",
				new Integer(plan.getTargetsSpecs() == null ? 0 : plan.getTargetResourceType()), "TARGETS_COMPUTATION", plan.getTargetsComputation(),
				"CREDENTIALS", plan.getCredentials() == null ? null : new String(Base64.encode(plan.getCredentials().getBytes("UTF-8"))) }));
	}

	/**
	 * @param seq the place of the activity in its plan
	 */
	public void insert_ACTIVITY(Activity activity, int seq) throws Exception {
		// TARGET_RES_TYPE is 0 when the activity has no target specs, which makeActivity reads
		// back as no specs.
		insert(row("ACTIVITY", new Object[] { "PLAN_ID", activity.getPlanID(), "ACTIVITY_ID", new Integer(activity.getActivityID()), "NAME", activity.getName(),
				"DESCRIPTION", activity.getDescription(), "APPLICATION_TYPE", activity.getApplicationID(), "OPERATION_ID", activity.getOperationID(), "ACT_CONDITION",
				activity.getCondition(), "TARGET_RES_TYPE", new Integer(activity.getTargetsSpecs() == null ? 0 : activity.getTargetResourceType()),
				"TARGETS_COMPUTATION", activity.getTargetsComputation(), "SEQ_NUM", new Integer(seq) }));
	}

	/**
	 * Writes a parameter, in rows NAME, NAME#1, NAME#2... when the value is long.
	 */
	public void insert_ACT_PARAMETER(String planId, int actId, String name, String value) throws Exception {
		trace.trace(4, ">>> insert_ACT_PARAMETER");
		// The do-while always writes at least one row: a null value gives one row with null data,
		// and an empty string gives one row with empty data.
		int part = 0;
		do {
			// For a 600-character value the parts are 0 to 254 under NAME, 254 to 508 under NAME#1
			// and 508 to 600 under NAME#2; the loop then stops because 3 * 254 = 762 is not below
			// 600.
			String chunk = value == null ? null : value.substring(part * PARAMETER_CHUNK, Math.min(value.length(), (part + 1) * PARAMETER_CHUNK));
			insert(row("ACT_PARAMETER", new Object[] { "PLAN_ID", planId, "ACTIVITY_ID", new Integer(actId), "PARAMETER_NAME",
					part == 0 ? name : name + "#" + part, "PARAMETER_DATA", chunk }));
			part++;
		} while (value != null && part * PARAMETER_CHUNK < value.length());
		trace.trace(4, "<<< insert_ACT_PARAMETER");
	}

	public void insert_VARIABLE(String planId, String name, String value) throws Exception {
		insert(row("VARIABLE", new Object[] { "PLAN_ID", planId, "NAME", name, "CURR_VALUE", value }));
	}

	public void insert_EXECUTION_WINDOW(String planId, int actId, Date start, Date end) throws Exception {
		// A null start or end is written as NULL, since insert() does not filter fields.
		insert(row("EXECUTION_WINDOW", new Object[] { "PLAN_ID", planId, "ACTIVITY_ID", new Integer(actId), "START_TIME", start, "END_TIME", end }));
	}

	/**
	 * @param actId the activity, -1 for a spec of the plan
	 * @param use 'I' include, 'E' exclude
	 */
	public void insert_TARGET_SPEC(String planId, int actId, char use, int num, String type, String data) throws Exception {
		trace.trace(4, ">>> insert_TARGET_SPEC");
		// The same pairs serve both tables; only the activity variant gets an ACTIVITY_ID field
		// added after row() has built the row.
		Object[] values = { "PLAN_ID", planId, "SPEC_USE", String.valueOf(use), "SPEC_NUM", new Integer(num), "SPEC_TYPE", type, "SPEC_DATA", data };
		if (actId == -1) {
			insert(row("PLAN_TARGET_SPEC", values));
		} else {
			val_row row = row("ACT_TARGET_SPEC", values);
			RIM_Session.add_field(row, "ACTIVITY_ID", actId);
			insert(row);
		}
		trace.trace(4, "<<< insert_TARGET_SPEC");
	}

	public void insert_PLAN_LOCKS(String planId, String name, String user, String host, Date date) throws Exception {
		// The lock row carries the user, host and time; delete_PLAN_LOCKS below removes every lock
		// row of the plan.
		insert(row("PLAN_LOCKS", new Object[] { "PLAN_ID", planId, "NAME", name, "USER_ID", user, "HOST_NAME", host, "LOCK_DATE", date }));
	}

	public void delete_PLAN_LOCKS(String planId) throws Exception {
		// All lock rows of the plan are removed, and under autoCommit the delete is committed at
		// once.
		session.delete_rows("PLAN_LOCKS", planKey(planId));
		if (autoCommit) {
			commit();
		}
	}

	public void delete_ACT_LAYOUT(String planId, String layoutName) throws Exception {
		// The layout name is matched against the USER_ID column, the same column insert_ACT_LAYOUT
		// writes it to; this delete has no commit of its own even under autoCommit.
		session.delete_rows("ACT_LAYOUT", planKey(planId) + " and USER_ID = '" + JRIMManager.escapeLiteral(layoutName) + "'");
	}

	public void insert_ACT_LAYOUT(String planId, String layoutName, int actId, int xCoord, int yCoord) throws Exception {
		// One row per activity of a layout, keyed by the layout name in USER_ID.
		insert(row("ACT_LAYOUT", new Object[] { "PLAN_ID", planId, "USER_ID", layoutName, "ACTIVITY_ID", new Integer(actId), "X_COORD", new Integer(xCoord),
				"Y_COORD", new Integer(yCoord) }));
	}

	/**
	 * Replaces the checkpoint marker of a plan recursion (actId -1) or of one of its activities.
	 */
	public void insertCheckpointMarker(String planId, int recNum, int actId, String marker) throws Exception {
		trace.trace(4, ">>> insertCheckpointMarker");
		// Deleting first keeps at most one marker per plan, recursion and activity; under
		// autoCommit the delete is committed before the insert, so a failing insert leaves no
		// marker.
		deleteCheckpointMarker(planId, recNum, actId);
		insert(row("CHECKPOINT_MARKER", new Object[] { "PLAN_ID", planId, "REC_NUM", new Integer(recNum), "ACTIVITY_ID", new Integer(actId), "MARKER",
				marker }));
		trace.trace(4, "<<< insertCheckpointMarker");
	}

	public void deleteCheckpointMarker(String planId, int recNum, int actId) throws Exception {
		// actId -1 matches the plan-level marker, since insertCheckpointMarker stores -1 as it is.
		session.delete_rows("CHECKPOINT_MARKER", planKey(planId) + " and REC_NUM = " + recNum + " and ACTIVITY_ID = " + actId);
		if (autoCommit) {
			commit();
		}
	}

	/**
	 * Registers a plug-in operation.
	 */
	public void insert_APPL_OPERATION(String application, String operation, String className, String classpath, String description)
			throws Exception {
		// All five values go in as given; a null is written as NULL.
		insert(row("APPL_OPERATION", new Object[] { "APPLICATION_TYPE", application, "OPERATION_ID", operation, "CLASS_NAME", className, "CLASSPATH",
				classpath, "DESCRIPTION", description }));
	}

	public void delete_APPL_OPERATION(String application) throws Exception {
		// Removes every operation registered for the application; no commit follows here.
		session.delete_rows("APPL_OPERATION", "APPLICATION_TYPE = '" + JRIMManager.escapeLiteral(application) + "'");
	}

	public void insert_PLUGIN_FILE_INFO(String application, String pathname, long crc32, int flag) throws Exception {
		// The checksum is stored as decimal text of a long, so a value above the int range, such
		// as 4294967295, keeps its sign.
		insert(row("PLUGIN_FILE_INFO", new Object[] { "APPLICATION_TYPE", application, "PATHNAME", pathname, "CRC32", Long.toString(crc32),
				"FILE_FLAG", new Integer(flag) }));
	}

	public void delete_PLUGIN_FILE_INFO(String application) throws Exception {
		// Removes every file entry of the application; no commit follows here.
		session.delete_rows("PLUGIN_FILE_INFO", "APPLICATION_TYPE = '" + JRIMManager.escapeLiteral(application) + "'");
	}

	// ---- row readers

	public static int getCounter(ResultSet rs) throws Exception {
		// These readers take the column of the current row and do not move the cursor; for a NULL
		// column getInt returns 0 by the JDBC rules.
		return rs.getInt("COUNTER");
	}

	public static String getDepotLabel(ResultSet rs) throws Exception {
		return rs.getString("DEPOT_LABEL");
	}

	public static String getGatewayLabel(ResultSet rs) throws Exception {
		return rs.getString("GATEWAY_LABEL");
	}

	public static String getName(ResultSet rs) throws Exception {
		return rs.getString("NAME");
	}

	public static int getRecType(ResultSet rs) throws Exception {
		return rs.getInt("REC_TYPE");
	}

	public static String getTargetName(ResultSet rs) throws Exception {
		return rs.getString("TARGET_NAME");
	}

	public static String getTargetOID(ResultSet rs) throws Exception {
		return rs.getString("TARGET_OID");
	}

	/**
	 * Reads STATUS from the current row, whatever the table behind the result set.
	 */
	public static int getTargetStatus(ResultSet rs) throws Exception {
		return rs.getInt("STATUS");
	}

	public static int getTargetPrevStatus(ResultSet rs) throws Exception {
		return rs.getInt("PREV_STATUS");
	}

	/**
	 * @return the TARGET_NAME of each row
	 */
	public static Vector makeTargets(ResultSet rs) throws Exception {
		Vector targets = new Vector();
		// Reads the result set to its end, so the caller's cursor is exhausted afterwards; no rows
		// give an empty Vector.
		while (rs.next()) {
			targets.addElement(rs.getString("TARGET_NAME"));
		}
		return targets;
	}

	/**
	 * A plan from a row of ACTIVITY_PLAN or V_PLAN_STATUS, without its activities, variables and
	 * target specs (PlanManager.buildPlan adds them).
	 */
	public static ActivityPlan makePlan(ResultSet rs, Factory factory) throws Exception {
		ActivityPlan plan = factory.createActivityPlan();
		plan.setPlanID(rs.getString("PLAN_ID"));
		plan.setName(rs.getString("NAME"));
		plan.setDescription(rs.getString("DESCRIPTION"));
		plan.setPriority(rs.getInt("PRIORITY"));
		plan.setTerminationActivity(rs.getInt("TERMINATION_ACT"));
		plan.setMailAddress(rs.getString("MAIL_ADDRESS"));
		// Any non-zero value reads as true, matching the 1 or 0 written by flag().
		plan.setSubmittedPaused(rs.getInt("SUBMIT_PAUSED") != 0);
		plan.setPostNotice(rs.getInt("POST_NOTICE") != 0);
		plan.setPreEvaluateConditions(rs.getInt("PRE_EVAL_COND") != 0);
		plan.setCancelAtCutoff(rs.getInt("CANCEL_AT_CUTOFF") != 0);
		plan.setStartNotBefore(rs.getTimestamp("START_NOT_BEFORE"));
		plan.setAbsoluteCompleteNotAfter(rs.getTimestamp("ABS_COMPL_NOT_AFTER"));
		plan.setRelativeCompleteNotAfter(rs.getString("REL_COMPL_NOT_AFTER"));
		plan.setAbsoluteNotifyDate(rs.getTimestamp("ABS_NOTIFY_DATE"));
		plan.setRelativeNotifyDate(rs.getString("REL_NOTIFY_DATE"));
		plan.setStopPlanOnErrorLevel(rs.getInt("STOP_ON_ERRLEV"));
		int recType = rs.getInt("REC_TYPE");
		// REC_TYPE 0, which getInt also returns for NULL, leaves the plan without frequency
		// information, mirroring the 0 written by insert_ACTIVITY_PLAN.
		if (recType != 0) {
			FrequencyInformation fi = new FrequencyInformation(recType, rs.getString("REC_VALUE"));
			fi.setDynamicTargetResolution(rs.getInt("REC_DYNAMIC") != 0);
			fi.setStopOnErrorLevel(rs.getInt("REC_STOP_ERRLEV"));
			fi.setAbsoluteExpirationDate(rs.getTimestamp("REC_ABS_EXPIRATION"));
			fi.setRelativeExpirationDate(rs.getString("REC_REL_EXPIRATION"));
			fi.setStopOnOverlap(rs.getInt("REC_STOP_OVERLAP") != 0);
			plan.setFreqInfo(fi);
		}
		int resType = rs.getInt("TARGET_RES_TYPE");
		// A non-zero type creates empty include and exclude lists with only the type set; the
		// specs themselves are not read here.
		if (resType != 0) {
			plan.setTargetsSpecs(new TargetsSpecs(new Vector(), new Vector()));
			plan.getTargetsSpecs().setTargetResourceType(resType);
		}
		plan.setTargetsComputation(rs.getString("TARGETS_COMPUTATION"));
		String credentials = rs.getString("CREDENTIALS");
		// Reverses the storage form of insert_ACTIVITY_PLAN: Base64 text decoded and the bytes
		// read as UTF-8.
		plan.setCredentials(credentials == null ? null : new String(Base64.decode(credentials.toCharArray()), "UTF-8"));
		return plan;
	}

	/**
	 * The recursion of the plan in a row of V_PLAN_STATUS.
	 */
	public static ActivityPlanInstance makePlanInstance(ActivityPlan plan, ResultSet rs) throws Exception {
		// The status is taken by the constructor; the previous status and both times are set
		// afterwards.
		ActivityPlanInstance api = new ActivityPlanInstance(plan, rs.getInt("REC_NUM"), rs.getInt("STATUS"));
		api.setPreviousStatus(rs.getInt("PREV_STATUS"));
		api.setStartTime(rs.getTimestamp("START_TIME"));
		api.setTimeReference(rs.getTimestamp("TIME_REFERENCE"));
		return api;
	}

	/**
	 * An activity from a row of ACTIVITY or V_ACT_STATUS, without parameters, windows and targets.
	 */
	public static Activity makeActivity(ResultSet rs, Factory factory) throws Exception {
		// An empty prefix reads the bare column names of a single-table row.
		return makeActivity(rs, factory, "");
	}

	/**
	 * An activity from a row of the join of ACTIVITY and ACT_PLAN_STATUS.
	 */
	public static Activity makeActivityEx(ResultSet rs, Factory factory) throws Exception {
		// The prefix matches names built by qualify("ACTIVITY", ...) for a joined query.
		return makeActivity(rs, factory, "ACTIVITY.");
	}

	private static Activity makeActivity(ResultSet rs, Factory factory, String prefix) throws Exception {
		Activity activity = factory.createActivity();
		// Every column is read as prefix plus name, so one body serves both plain and joined rows.
		activity.setPlanID(rs.getString(prefix + "PLAN_ID"));
		activity.setActivityID(rs.getInt(prefix + "ACTIVITY_ID"));
		activity.setName(rs.getString(prefix + "NAME"));
		activity.setDescription(rs.getString(prefix + "DESCRIPTION"));
		activity.setApplicationID(rs.getString(prefix + "APPLICATION_TYPE"));
		activity.setOperationID(rs.getString(prefix + "OPERATION_ID"));
		activity.setCondition(rs.getString(prefix + "ACT_CONDITION"));
		int resType = rs.getInt(prefix + "TARGET_RES_TYPE");
		// As in makePlan, a non-zero type gives empty spec lists carrying only the type.
		if (resType != 0) {
			activity.setTargetsSpecs(new TargetsSpecs(new Vector(), new Vector()));
			activity.getTargetsSpecs().setTargetResourceType(resType);
		}
		activity.setTargetsComputation(rs.getString(prefix + "TARGETS_COMPUTATION"));
		return activity;
	}

	/**
	 * The instance of the activity in a row of V_ACT_STATUS.
	 */
	public static ActivityInstance makeActivityInstance(Activity activity, ResultSet rs) throws Exception {
		// Reads the bare column names of a single-table row.
		return makeActivityInstance(activity, rs, "");
	}

	/**
	 * The instance of the activity in a row of the join of V_ACT_STATUS_EX and ACT_PLAN_STATUS.
	 */
	public static ActivityInstance makeActivityInstanceEx(Activity activity, ResultSet rs) throws Exception {
		// The prefix selects the status view's columns in a joined row where the plan status table
		// has columns of the same names.
		return makeActivityInstance(activity, rs, "V_ACT_STATUS_EX.");
	}

	private static ActivityInstance makeActivityInstance(Activity activity, ResultSet rs, String prefix) throws Exception {
		// The recursion number comes from REC_NUMBER, as in the activity and target status tables.
		ActivityInstance ai = new ActivityInstance(activity, rs.getInt(prefix + "REC_NUMBER"));
		ai.setStatus(rs.getInt(prefix + "STATUS"));
		ai.setPreviousStatus(rs.getInt(prefix + "PREV_STATUS"));
		ai.setApplSpecId(rs.getString(prefix + "APPL_SPEC_ID"));
		return ai;
	}

	/**
	 * Joins the rows of a long parameter, NAME, NAME#1, NAME#2..., into NAME.
	 * 
	 * @return params itself
	 */
	public static Hashtable reworkActivityParameters(Hashtable params) {
		// Base names are collected first so that the removals below do not alter the Hashtable
		// while its keys are being enumerated.
		Vector names = new Vector();
		for (Enumeration keys = params.keys(); keys.hasMoreElements();) {
			String name = (String) keys.nextElement();
			// Any key holding '#' is treated as a continuation part and skipped here.
			if (name.indexOf('#') == -1) {
				names.addElement(name);
			}
		}
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.elementAt(i);
			// A Hashtable holds no null values, so the buffer always starts from a string.
			StringBuffer value = new StringBuffer((String) params.get(name));
			// Parts are joined in number order until the first missing number; {P: "ab", P#1:
			// "cd", P#2: "e"} becomes {P: "abcde"}, while a part with no base key, such as Q#1
			// alone, stays as it is.
			for (int part = 1; params.containsKey(name + "#" + part); part++) {
				value.append((String) params.remove(name + "#" + part));
			}
			params.put(name, value.toString());
		}
		return params;
	}

	/**
	 * @return value with each single quote doubled, to be put between quotes in a where clause
	 */
	public static String prepareStringForQuery(String value) {
		// The result must still be placed between single quotes by the caller.
		return JRIMManager.escapeLiteral(value);
	}

	// ---- helpers

	private ResultSet query(String table, ColumnType[] columns, String where) throws Exception {
		// The whole where text, including any trailing ORDER BY, goes to QueryParameters as one
		// string.
		return new QueryTableDescription(RIM_NAME, table, columns).createResultSet(session, new QueryParameters(where), 200);
	}

	private static String planKey(String planId) {
		// The id is escaped and quoted; "a'b" gives "PLAN_ID = 'a''b'".
		return "PLAN_ID = '" + JRIMManager.escapeLiteral(planId) + "'";
	}

	private static String key(String planId, int actId, int recNum) {
		// The numeric ids are not quoted; key("P1", 3, 7) gives "PLAN_ID = 'P1' and ACTIVITY_ID =
		// 3 and REC_NUMBER = 7".
		return planKey(planId) + " and ACTIVITY_ID = " + actId + " and REC_NUMBER = " + recNum;
	}

	private static String inList(String column, int[] values) {
		// Null or empty yields no condition at all, which callers use to mean any value.
		if (values == null || values.length == 0) {
			return "";
		}
		// The clause begins with a space and " and ", so it can only follow an existing condition;
		// {2, 5} gives " and STATUS in (2, 5)".
		StringBuffer clause = new StringBuffer(" and ").append(column).append(" in (");
		for (int i = 0; i < values.length; i++) {
			clause.append(i > 0 ? ", " : "").append(values[i]);
		}
		return clause.append(")").toString();
	}

	private static Integer flag(boolean set) {
		return new Integer(set ? 1 : 0);
	}

	private static String date(Date value) {
		// Null passes through, so row() writes a NULL date instead of formatting.
		return value == null ? null : new SimpleDateFormat(DATE_FORMAT).format(value);
	}

	/**
	 * A row from column, value pairs: String, Integer and Date values; null writes NULL.
	 */
	private static val_row row(String table, Object[] pairs) {
		// pairs must alternate column name and value; six entries give a row sized for three
		// fields.
		val_row row = RIM_Session.create_row(table, pairs.length / 2);
		for (int i = 0; i < pairs.length; i += 2) {
			String column = (String) pairs[i];
			Object value = pairs[i + 1];
			// Integer goes through the int form and Date through the text form of date(); any
			// other value is cast to String, so a value of another type throws ClassCastException,
			// and a null of any type takes the String path.
			if (value instanceof Integer) {
				RIM_Session.add_field(row, column, ((Integer) value).intValue());
			} else if (value instanceof Date) {
				RIM_Session.add_date_field(row, column, date((Date) value));
			} else {
				RIM_Session.add_field(row, column, (String) value);
			}
		}
		return row;
	}

	private void insert(val_row row) throws Exception {
		// Wraps the single row in an array for insert_rows, then commits only under autoCommit.
		session.insert_rows(new val_row[] { row });
		if (autoCommit) {
			commit();
		}
	}

	/**
	 * Updates with the row's non-null values.
	 */
	private void update(val_row row, String where) throws Exception {
		val_row set = nonNull(row);
		// When every field was null the update call is skipped, but the autoCommit commit below
		// still runs.
		if (set.fields.length > 0) {
			session.update_rows(set, where);
		}
		if (autoCommit) {
			commit();
		}
	}

	private static val_row nonNull(val_row row) {
		Vector fields = new Vector();
		for (int i = 0; i < row.fields.length; i++) {
			field_data data = row.fields[i].data;
			// A field is dropped only when the sdata branch holds null under discriminator 1 or
			// the ddata branch holds null under discriminator 3; every other field is kept.
			if (!(data.discriminator() == 1 && data.sdata() == null) && !(data.discriminator() == 3 && data.ddata() == null)) {
				fields.addElement(row.fields[i]);
			}
		}
		// The new row shares the kept val_field objects with the input row, and num_fields is set
		// to match the replaced array.
		val_row set = RIM_Session.create_row(row.table_name, fields.size());
		set.fields = (val_field[]) fields.toArray(new val_field[0]);
		set.num_fields = set.fields.length;
		return set;
	}
}
