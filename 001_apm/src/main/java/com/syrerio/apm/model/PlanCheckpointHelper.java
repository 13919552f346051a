package com.syrerio.apm.model;

import com.syrerio.apm.util.DBInterface;

/**
 * Checkpoint markers of plan generation: a plan recursion or an activity is marked PENDING before
 * its status rows are written and COMMITTED once they are, so a restart knows what was done.
 */
public class PlanCheckpointHelper {

	public static void insertMarkerForPlan(DBInterface db, String planId, int rec, String marker) throws Exception {
		db.insertCheckpointMarker(planId, rec, -1, marker);
	}

	public static void insertMarkerForActivity(DBInterface db, String planId, int rec, int actId, String marker) throws Exception {
		db.insertCheckpointMarker(planId, rec, actId, marker);
	}

	public static void deleteMarkerForPlan(DBInterface db, String planId, int rec) throws Exception {
		db.deleteCheckpointMarker(planId, rec, -1);
	}

	public static void deleteMarkerForActivity(DBInterface db, String planId, int rec, int actId) throws Exception {
		db.deleteCheckpointMarker(planId, rec, actId);
	}
}
