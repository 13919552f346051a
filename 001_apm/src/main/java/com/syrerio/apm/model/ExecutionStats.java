package com.syrerio.apm.model;

import com.syrerio.apm.util.DBInterface;
import com.syrerio.ccm.util.Trace;

import java.sql.ResultSet;

/**
 * How many entries (targets of an activity, or activities of a plan) are in each status: 0
 * waiting, 3 deleted (cancelled), 4 cancelled by condition, 5 held, 6 success, 7 failed, and the
 * other states the engine uses (up to 15).
 */
public class ExecutionStats {

	public static final int WAITING = 0;
	public static final int DELETED = 3;
	public static final int CANCELED_BY_COND = 4;
	public static final int HELD = 5;
	public static final int SUCCESS = 6;
	public static final int FAILED = 7;

	private static Trace trace = new Trace(ExecutionStats.class.getName());

	private int[] counts = new int[16];

	public ExecutionStats() {
	}

	public int getStateCount(int state) {
		return counts[state];
	}

	public void setStateCount(int state, int count) {
		counts[state] = count;
	}

	public int getTotalCount() {
		trace.trace(Trace.TL4, ">>> getTotalCount");
		int total = 0;
		for (int i = 0; i < counts.length; i++) {
			total += counts[i];
		}
		trace.trace(Trace.TL4, "<<< getTotalCount");
		return total;
	}

	public int getWaitingCount() {
		return counts[WAITING];
	}

	public void setWaitingCount(int count) {
		counts[WAITING] = count;
	}

	public int getDeletedCount() {
		return counts[DELETED];
	}

	public void setDeletedCount(int count) {
		counts[DELETED] = count;
	}

	public int getCanceledByCondCount() {
		return counts[CANCELED_BY_COND];
	}

	public void setCanceledByCondCount(int count) {
		counts[CANCELED_BY_COND] = count;
	}

	public void setHeldCount(int count) {
		counts[HELD] = count;
	}

	public int getSuccessCount() {
		return counts[SUCCESS];
	}

	public int getFailedCount() {
		return counts[FAILED];
	}

	public void setFailedCount(int count) {
		counts[FAILED] = count;
	}

	/**
	 * Reads the target counts of the activity instance from the database again.
	 */
	public void reloadActivityStats(ActivityInstance ai, DBInterface db) throws Exception {
		trace.trace(Trace.TL4, ">>> reloadActivityStats");
		counts = new int[16];
		ResultSet resultSet = db.queryTargetStatusByActivity(ai.getActivity().getPlanID(), ai.getActivity().getActivityID(), ai.getRecNumber());
		while (resultSet.next()) {
			setStateCount(DBInterface.getTargetStatus(resultSet), DBInterface.getCounter(resultSet));
		}
		trace.trace(Trace.TL4, "<<< reloadActivityStats");
	}
}
