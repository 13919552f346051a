package com.syrerio.apm.core;

import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.model.ExecutionStats;
import com.syrerio.ccm.util.Trace;

/**
 * The in-memory state of a plan instance and one of its activity instances (or none), taken
 * before a change that is written to the database, so that a failed change can be undone in
 * memory as the database undoes it by rollback.
 */
public class TransactionalParameters {

	private static Trace trace = new Trace(TransactionalParameters.class.getName());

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
		trace.trace(4, ">>> rollback");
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
		trace.trace(4, "<<< rollback");
	}

	private static int[] counts(ExecutionStats stats) {
		trace.trace(4, ">>> counts");
		if (stats == null) {
			trace.trace(4, "<<< counts");
			return null;
		}
		int[] stateCounts = new int[16];
		for (int i = 0; i < stateCounts.length; i++) {
			stateCounts[i] = stats.getStateCount(i);
		}
		trace.trace(4, "<<< counts");
		return stateCounts;
	}

	private static void restore(ExecutionStats stats, int[] stateCounts) {
		trace.trace(4, ">>> restore");
		for (int i = 0; stats != null && stateCounts != null && i < stateCounts.length; i++) {
			stats.setStateCount(i, stateCounts[i]);
		}
		trace.trace(4, "<<< restore");
	}
}
