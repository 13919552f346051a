package com.syrerio.apm.model;

import com.syrerio.apm.util.DBInterface;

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
		int total = 0;
		for (int i = 0; i < counts.length; i++)
			total += counts[i];
		return total;
	}

	public int getWaitingCount() {
		return counts[WAITING];
	}

	public void setWaitingCount(int c) {
		counts[WAITING] = c;
	}

	public int getDeletedCount() {
		return counts[DELETED];
	}

	public void setDeletedCount(int c) {
		counts[DELETED] = c;
	}

	public int getCanceledByCondCount() {
		return counts[CANCELED_BY_COND];
	}

	public void setCanceledByCondCount(int c) {
		counts[CANCELED_BY_COND] = c;
	}

	public void setHeldCount(int c) {
		counts[HELD] = c;
	}

	public int getSuccessCount() {
		return counts[SUCCESS];
	}

	public int getFailedCount() {
		return counts[FAILED];
	}

	public void setFailedCount(int c) {
		counts[FAILED] = c;
	}

	/**
	 * Reads the target counts of the activity instance from the database again.
	 */
	public void reloadActivityStats(ActivityInstance ai, DBInterface db) throws Exception {
		counts = new int[16];
		ResultSet rs = db.queryTargetStatusByActivity(ai.getActivity().getPlanID(), ai.getActivity().getActivityID(), ai.getRecNumber());
		while (rs.next())
			setStateCount(DBInterface.getTargetStatus(rs), DBInterface.getCounter(rs));
	}
}
