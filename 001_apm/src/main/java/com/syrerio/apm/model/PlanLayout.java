package com.syrerio.apm.model;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The positions of a plan's activity nodes (activity ID to Position), saved per plan and layout
 * name (the user id; "default" for the plan's own layout).
 */
public class PlanLayout {

	private String planID;

	private String layoutName;

	private Hashtable positions = new Hashtable();

	public PlanLayout(String planID, String layoutName) {
		this.planID = planID;
		this.layoutName = layoutName;
	}

	public String getPlanID() {
		return planID;
	}

	public void setPlanID(String planID) {
		this.planID = planID;
	}

	public String getLayoutName() {
		return layoutName;
	}

	/**
	 * @return the position, or null if the activity has none
	 */
	public Position getActivityPosition(int activityID) {
		return (Position) positions.get(new Integer(activityID));
	}

	public void addActivityPosition(int activityID, Position position) {
		positions.put(new Integer(activityID), position);
	}

	public void removeActivityPosition(int activityID) {
		positions.remove(new Integer(activityID));
	}

	/**
	 * @return the activity IDs (Integer) that have a position
	 */
	public Enumeration getActivityIDs() {
		return positions.keys();
	}
}
