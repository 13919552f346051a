/*
 * Holds the column lists that the queries select and that the row readers of DBInterface read by
 * name. Several lists are derived from others through DBInterface.join and DBInterface.qualify, so
 * a change to a base list reaches every list built from it. Interface fields are initialised in
 * textual order, so a derived list must be declared after its base.
 */
package com.syrerio.apm.util;

import com.syrerio.ccm.data.ColumnType;

/**
 * The column lists of the planner's tables and views (planner.sql), as the queries read them.
 * Lists of joins name their columns with the table, and the row readers of DBInterface read them
 * by these names.
 */
public interface DBConstants {

	/**
	 * Holds 29 columns. The absolute times are dates, while REL_COMPL_NOT_AFTER, REL_NOTIFY_DATE
	 * and REC_REL_EXPIRATION are strings, so a reader must not parse them as dates.
	 */
	ColumnType[] ACT_PLAN_COLUMNS = {
		ColumnType.newString("PLAN_ID"), ColumnType.newString("NAME"), ColumnType.newString("IS_TEMPLATE"),
		ColumnType.newString("DESCRIPTION"), ColumnType.newString("OWNER"), ColumnType.newDate("LAST_UPDATE"),
		ColumnType.newLong("PRIORITY"), ColumnType.newLong("TERMINATION_ACT"), ColumnType.newString("MAIL_ADDRESS"),
		ColumnType.newLong("SUBMIT_PAUSED"), ColumnType.newLong("POST_NOTICE"), ColumnType.newLong("PRE_EVAL_COND"),
		ColumnType.newLong("CANCEL_AT_CUTOFF"), ColumnType.newDate("START_NOT_BEFORE"), ColumnType.newDate("ABS_COMPL_NOT_AFTER"),
		ColumnType.newString("REL_COMPL_NOT_AFTER"), ColumnType.newDate("ABS_NOTIFY_DATE"), ColumnType.newString("REL_NOTIFY_DATE"),
		ColumnType.newLong("STOP_ON_ERRLEV"), ColumnType.newLong("REC_TYPE"), ColumnType.newString("REC_VALUE"),
		ColumnType.newLong("REC_DYNAMIC"), ColumnType.newLong("REC_STOP_ERRLEV"), ColumnType.newDate("REC_ABS_EXPIRATION"),
		ColumnType.newString("REC_REL_EXPIRATION"), ColumnType.newLong("REC_STOP_OVERLAP"), ColumnType.newLong("TARGET_RES_TYPE"),
		ColumnType.newString("TARGETS_COMPUTATION"), ColumnType.newString("CREDENTIALS") };

	/**
	 * This is the same array object, not a copy, so a change to one of its elements is seen
	 * through both names.
	 */
	ColumnType[] PLAN_INFO = ACT_PLAN_COLUMNS;

	/**
	 * Five plan columns with the same names and types as in ACT_PLAN_COLUMNS.
	 */
	ColumnType[] ACT_PLAN_INFO_COLUMNS = {
		ColumnType.newString("PLAN_ID"), ColumnType.newString("NAME"), ColumnType.newString("IS_TEMPLATE"),
		ColumnType.newString("OWNER"), ColumnType.newDate("LAST_UPDATE") };

	/**
	 * The same five columns with REC_TYPE added at the end.
	 */
	ColumnType[] ACT_REC_PLAN_INFO_COLUMNS = {
		ColumnType.newString("PLAN_ID"), ColumnType.newString("NAME"), ColumnType.newString("IS_TEMPLATE"),
		ColumnType.newString("OWNER"), ColumnType.newDate("LAST_UPDATE"), ColumnType.newLong("REC_TYPE") };

	/**
	 * The plan status lists name their counter REC_NUM, while the activity and target lists name
	 * it REC_NUMBER, so a reader has to use the name of the list it reads.
	 */
	ColumnType[] PLAN_STATUS_KEY_FIELDSTIME_COLUMN = {
		ColumnType.newString("PLAN_ID"), ColumnType.newLong("REC_NUM"), ColumnType.newLong("STATUS"),
		ColumnType.newDate("START_TIME"), ColumnType.newDate("COMPLETION_TIME") };

	/**
	 * The plan columns, joined with six status columns that include PREV_STATUS and
	 * TIME_REFERENCE.
	 */
	ColumnType[] V_PLAN_STAT_COLUMNS = DBInterface.join(ACT_PLAN_COLUMNS, new ColumnType[] {
		ColumnType.newLong("REC_NUM"), ColumnType.newLong("STATUS"), ColumnType.newLong("PREV_STATUS"),
		ColumnType.newDate("START_TIME"), ColumnType.newDate("COMPLETION_TIME"), ColumnType.newDate("TIME_REFERENCE") });

	/**
	 * Adds a single ACTIVITIES column to the plan status list.
	 */
	ColumnType[] V_PLAN_STAT_EX_COLUMNS = DBInterface.join(V_PLAN_STAT_COLUMNS, new ColumnType[] { ColumnType.newLong("ACTIVITIES") });

	/**
	 * Six columns: the plan id and name with REC_NUM, STATUS and the two times, but no
	 * TIME_REFERENCE.
	 */
	ColumnType[] SUBMITTED_PLAN_INFO = {
		ColumnType.newString("PLAN_ID"), ColumnType.newString("NAME"), ColumnType.newLong("REC_NUM"),
		ColumnType.newLong("STATUS"), ColumnType.newDate("START_TIME"), ColumnType.newDate("COMPLETION_TIME") };

	/**
	 * Ten columns. ACTIVITY_ID and SEQ_NUM are longs, while APPLICATION_TYPE and OPERATION_ID are
	 * strings.
	 */
	ColumnType[] ACT_COLUMNS = {
		ColumnType.newString("PLAN_ID"), ColumnType.newLong("ACTIVITY_ID"), ColumnType.newString("NAME"),
		ColumnType.newString("DESCRIPTION"), ColumnType.newString("APPLICATION_TYPE"), ColumnType.newString("OPERATION_ID"),
		ColumnType.newString("ACT_CONDITION"), ColumnType.newLong("TARGET_RES_TYPE"), ColumnType.newString("TARGETS_COMPUTATION"),
		ColumnType.newLong("SEQ_NUM") };

	/**
	 * The same columns, named with the ACTIVITY table, for join queries.
	 */
	ColumnType[] ACT_COLUMNS_EX = DBInterface.qualify("ACTIVITY", ACT_COLUMNS);

	/**
	 * The activity columns joined with eight status columns, including RETURN_CODE and MESSAGE.
	 */
	ColumnType[] V_ACT_STAT_COLUMNS = DBInterface.join(ACT_COLUMNS, new ColumnType[] {
		ColumnType.newLong("REC_NUMBER"), ColumnType.newLong("STATUS"), ColumnType.newLong("PREV_STATUS"),
		ColumnType.newDate("START_TIME"), ColumnType.newDate("COMPLETION_TIME"), ColumnType.newString("APPL_SPEC_ID"),
		ColumnType.newLong("RETURN_CODE"), ColumnType.newString("MESSAGE") });

	/**
	 * Adds the string PLAN_NAME to the activity status list.
	 */
	ColumnType[] V_ACT_STAT_EX_COLUMNS = DBInterface.join(V_ACT_STAT_COLUMNS, new ColumnType[] { ColumnType.newString("PLAN_NAME") });

	/**
	 * The extended activity status list named with V_ACT_STATUS_EX for joins.
	 */
	ColumnType[] V_ACT_STAT_EX_COLUMNS_EX = DBInterface.qualify("V_ACT_STATUS_EX", V_ACT_STAT_EX_COLUMNS);

	/**
	 * Four columns: plan id, REC_NUMBER, STATUS and COUNTER.
	 */
	ColumnType[] V_ACT_ST_COLUMNS = {
		ColumnType.newString("PLAN_ID"), ColumnType.newLong("REC_NUMBER"), ColumnType.newLong("STATUS"),
		ColumnType.newLong("COUNTER") };

	/**
	 * Each row holds one named parameter of one activity, and its data is kept as a string.
	 */
	ColumnType[] ACT_PARAMS_COLUMNS = {
		ColumnType.newString("PLAN_ID"), ColumnType.newLong("ACTIVITY_ID"), ColumnType.newString("PARAMETER_NAME"),
		ColumnType.newString("PARAMETER_DATA") };

	ColumnType[] ACT_PARAMS_COLUMNS_EX = DBInterface.qualify("ACT_PARAMETER", ACT_PARAMS_COLUMNS);

	/**
	 * Each row holds one named variable of a plan and its current value as a string.
	 */
	ColumnType[] VARIABLE_COLUMNS = {
		ColumnType.newString("PLAN_ID"), ColumnType.newString("NAME"), ColumnType.newString("CURR_VALUE") };

	ColumnType[] VARIABLE_COLUMNS_EX = DBInterface.qualify("VARIABLE", VARIABLE_COLUMNS);

	/**
	 * Each row holds a start and an end date for one activity of a plan.
	 */
	ColumnType[] EXEC_WINDOW_COLUMNS = {
		ColumnType.newString("PLAN_ID"), ColumnType.newLong("ACTIVITY_ID"), ColumnType.newDate("START_TIME"),
		ColumnType.newDate("END_TIME") };

	ColumnType[] EXEC_WINDOW_COLUMNS_EX = DBInterface.qualify("EXECUTION_WINDOW", EXEC_WINDOW_COLUMNS);

	/**
	 * Matches ACT_TGT_SPEC_COLUMNS except that the activity rows also carry ACTIVITY_ID after
	 * PLAN_ID.
	 */
	ColumnType[] PLAN_TGT_SPEC_COLUMNS = {
		ColumnType.newString("PLAN_ID"), ColumnType.newString("SPEC_USE"), ColumnType.newLong("SPEC_NUM"),
		ColumnType.newString("SPEC_TYPE"), ColumnType.newString("SPEC_DATA") };

	ColumnType[] ACT_TGT_SPEC_COLUMNS = {
		ColumnType.newString("PLAN_ID"), ColumnType.newLong("ACTIVITY_ID"), ColumnType.newString("SPEC_USE"),
		ColumnType.newLong("SPEC_NUM"), ColumnType.newString("SPEC_TYPE"), ColumnType.newString("SPEC_DATA") };

	/**
	 * PLAN_TARGET_COLUMNS and ACT_TARGET_COLUMNS are two separate arrays with the same single
	 * column.
	 */
	ColumnType[] PLAN_TARGET_COLUMNS = { ColumnType.newString("TARGET_NAME") };

	ColumnType[] ACT_TARGET_COLUMNS = { ColumnType.newString("TARGET_NAME") };

	/**
	 * Five columns: plan id and name, the user, the host and the lock date.
	 */
	ColumnType[] PLAN_LOCKS_COLUMN = {
		ColumnType.newString("PLAN_ID"), ColumnType.newString("NAME"), ColumnType.newString("USER_ID"),
		ColumnType.newString("HOST_NAME"), ColumnType.newDate("LOCK_DATE") };

	/**
	 * X_COORD and Y_COORD are kept for each user and each activity of a plan.
	 */
	ColumnType[] ACT_LAYOUT_COLUMNS = {
		ColumnType.newString("PLAN_ID"), ColumnType.newString("USER_ID"), ColumnType.newLong("ACTIVITY_ID"),
		ColumnType.newLong("X_COORD"), ColumnType.newLong("Y_COORD") };

	/**
	 * Holds 17 columns for each target of an activity run, including its gateway, depot and
	 * manager labels and oids.
	 */
	ColumnType[] ACT_STAT_TGT_COLUMNS = {
		ColumnType.newString("PLAN_ID"), ColumnType.newLong("ACTIVITY_ID"), ColumnType.newLong("REC_NUMBER"),
		ColumnType.newString("TARGET_NAME"), ColumnType.newString("TARGET_OID"), ColumnType.newLong("TARGET_TYPE"),
		ColumnType.newLong("STATUS"), ColumnType.newLong("PREV_STATUS"), ColumnType.newString("GATEWAY_LABEL"),
		ColumnType.newString("DEPOT_LABEL"), ColumnType.newString("DEPOT_OID"), ColumnType.newString("MANAGER_LABEL"),
		ColumnType.newString("MANAGER_OID"), ColumnType.newDate("START_TIME"), ColumnType.newDate("COMPLETION_TIME"),
		ColumnType.newString("MESSAGE"), ColumnType.newLong("RETURN_CODE") };

	/**
	 * Four of those target columns: name, oid, STATUS and PREV_STATUS.
	 */
	ColumnType[] ACT_STAT_TGT_INFO_COLUMNS = {
		ColumnType.newString("TARGET_NAME"), ColumnType.newString("TARGET_OID"), ColumnType.newLong("STATUS"),
		ColumnType.newLong("PREV_STATUS") };

	/**
	 * Seven target columns, without the manager fields and without the times.
	 */
	ColumnType[] ACT_TGT_COLUMNS = {
		ColumnType.newString("TARGET_NAME"), ColumnType.newString("TARGET_OID"), ColumnType.newLong("TARGET_TYPE"),
		ColumnType.newLong("STATUS"), ColumnType.newString("GATEWAY_LABEL"), ColumnType.newString("DEPOT_LABEL"),
		ColumnType.newString("DEPOT_OID") };

	/**
	 * Five columns: plan, activity, REC_NUMBER, STATUS and COUNTER.
	 */
	ColumnType[] V_TGT_ACT_ST_COLUMNS = {
		ColumnType.newString("PLAN_ID"), ColumnType.newLong("ACTIVITY_ID"), ColumnType.newLong("REC_NUMBER"),
		ColumnType.newLong("STATUS"), ColumnType.newLong("COUNTER") };

	/**
	 * The names are written out with ACT_STATUS_TGT, and the last entry is a SQL expression whose
	 * alias COUNTER matches the fifth column of V_TGT_ACT_ST_COLUMNS, so the count is read under
	 * that name.
	 */
	ColumnType[] V_TGT_ACT_ST_COLUMNS_EX = {
		ColumnType.newString("ACT_STATUS_TGT.PLAN_ID"), ColumnType.newLong("ACT_STATUS_TGT.ACTIVITY_ID"),
		ColumnType.newLong("ACT_STATUS_TGT.REC_NUMBER"), ColumnType.newLong("ACT_STATUS_TGT.STATUS"),
		ColumnType.newLong("COUNT(*) AS COUNTER") };

	/**
	 * V_TGT_ACT_ST_COLUMNS with GATEWAY_LABEL added; the next list adds DEPOT_LABEL in the same
	 * way.
	 */
	ColumnType[] V_TGT_ACT_GW_ST_COLUMNS = DBInterface.join(V_TGT_ACT_ST_COLUMNS, new ColumnType[] { ColumnType.newString("GATEWAY_LABEL") });

	ColumnType[] V_TGT_ACT_DEP_ST_COLUMNS = DBInterface.join(V_TGT_ACT_ST_COLUMNS, new ColumnType[] { ColumnType.newString("DEPOT_LABEL") });

	/**
	 * Six columns, where GATEWAY_LABEL and TARGET_NAME are strings between the numeric ones.
	 */
	ColumnType[] V_TGT_GW_FLTR_COLUMNS = {
		ColumnType.newString("PLAN_ID"), ColumnType.newLong("REC_NUMBER"), ColumnType.newLong("ACTIVITY_ID"),
		ColumnType.newString("GATEWAY_LABEL"), ColumnType.newLong("STATUS"), ColumnType.newString("TARGET_NAME") };

	/**
	 * Each row holds one target of one activity, together with the plan and activity names.
	 */
	ColumnType[] V_STATUS_TGT_COLUMNS = {
		ColumnType.newString("PLAN_ID"), ColumnType.newString("PLAN_NAME"), ColumnType.newLong("REC_NUM"),
		ColumnType.newLong("ACTIVITY_ID"), ColumnType.newString("ACTIVITY_NAME"), ColumnType.newString("TARGET_NAME"),
		ColumnType.newString("TARGET_OID"), ColumnType.newLong("STATUS"), ColumnType.newDate("START_TIME"),
		ColumnType.newDate("COMPLETION_TIME"), ColumnType.newString("MESSAGE"), ColumnType.newLong("RETURN_CODE") };

	/**
	 * The PLAN_ and ACT_ prefixes keep the plan and activity record numbers, statuses and times
	 * apart in one row.
	 */
	ColumnType[] V_STATUS_FILTER_COLUMNS = {
		ColumnType.newString("PLAN_ID"), ColumnType.newString("PLAN_NAME"), ColumnType.newLong("PLAN_REC_NUM"),
		ColumnType.newLong("PLAN_STATUS"), ColumnType.newDate("PLAN_START_TIME"), ColumnType.newDate("PLAN_COMPL_TIME"),
		ColumnType.newLong("ACTIVITY_ID"), ColumnType.newString("ACTIVITY_NAME"), ColumnType.newLong("ACT_REC_NUM"),
		ColumnType.newLong("ACTIVITY_STATUS"), ColumnType.newDate("ACT_START_TIME"), ColumnType.newDate("ACT_COMPL_TIME") };

	/**
	 * Five string columns: APPLICATION_TYPE, OPERATION_ID, CLASS_NAME, CLASSPATH and DESCRIPTION.
	 */
	ColumnType[] ACT_APPL_OPERATION = {
		ColumnType.newString("APPLICATION_TYPE"), ColumnType.newString("OPERATION_ID"), ColumnType.newString("CLASS_NAME"),
		ColumnType.newString("CLASSPATH"), ColumnType.newString("DESCRIPTION") };

	/**
	 * CRC32 is read as a string and FILE_FLAG as a long.
	 */
	ColumnType[] PLUGIN_FILE_INFO_COLUMNS = {
		ColumnType.newString("APPLICATION_TYPE"), ColumnType.newString("PATHNAME"), ColumnType.newString("CRC32"),
		ColumnType.newLong("FILE_FLAG") };

	/**
	 * Each row pairs a RET_CODE with an ERROR_LEVEL for one APPLICATION_TYPE.
	 */
	ColumnType[] APPL_RC_ERRLEV = {
		ColumnType.newString("APPLICATION_TYPE"), ColumnType.newLong("RET_CODE"), ColumnType.newLong("ERROR_LEVEL") };

	/**
	 * Every column here is a string, including the record number and time bounds, and the first
	 * column is named PRINCIPLE as it stands.
	 */
	ColumnType[] USER_PARAMETER_COLUMN = {
		ColumnType.newString("PRINCIPLE"), ColumnType.newString("QUERY_NAME"), ColumnType.newString("NAME"),
		ColumnType.newString("MIN_REC_NUM"), ColumnType.newString("MAX_REC_NUM"), ColumnType.newString("STATUS"),
		ColumnType.newString("MIN_STARTED"), ColumnType.newString("MAX_STARTED"), ColumnType.newString("MIN_COMPLETED"),
		ColumnType.newString("MAX_COMPLETED"), ColumnType.newString("PARAM"), ColumnType.newString("DEFAULT_FILTER") };
}
