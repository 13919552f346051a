package com.syrerio.apm.core;

import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.model.ExecutionStats;

/**
 * The in-memory state of a plan instance and one of its activity instances (or none), taken
 * before a change that is written to the database, so that a failed change can be undone in
 * memory as the database undoes it by rollback.
 */
public class TransactionalParameters {

	private int planStatus;

	private int planPreviousStatus;

	private boolean submittedPaused;

	private int[] entriesCounts;

	private int activityStatus;

	private int activityPreviousStatus;

	private String applSpecId;

	private int[] targetCounts;

	public TransactionalParameters(ActivityPlanInstance api, ActivityInstance ai) {
		planStatus = api.getStatus();
		planPreviousStatus = api.getPreviousStatus();
		submittedPaused = api.getPlan().isSubmittedPaused();
		entriesCounts = counts(api.entriesStats);
		if (ai != null) {
			activityStatus = ai.getStatus();
			activityPreviousStatus = ai.getPreviousStatus();
			applSpecId = ai.getApplSpecId();
			targetCounts = counts(ai.targetStats);
		}
	}

	/**
	 * Puts back the state taken when this object was made.
	 */
	public void rollback(ActivityPlanInstance api, ActivityInstance ai) {
		api.setStatus(planStatus);
		api.setPreviousStatus(planPreviousStatus);
		api.getPlan().setSubmittedPaused(submittedPaused);
		restore(api.entriesStats, entriesCounts);
		if (ai != null) {
			ai.setStatus(activityStatus);
			ai.setPreviousStatus(activityPreviousStatus);
			ai.setApplSpecId(applSpecId);
			restore(ai.targetStats, targetCounts);
		}
	}

	private static int[] counts(ExecutionStats stats) {
		if (stats == null)
			return null;
		int[] c = new int[16];
		for (int i = 0; i < c.length; i++)
			c[i] = stats.getStateCount(i);
		return c;
	}

	private static void restore(ExecutionStats stats, int[] c) {
		for (int i = 0; stats != null && c != null && i < c.length; i++)
			stats.setStateCount(i, c[i]);
	}
}
