package com.syrerio.apm.model;

/**
 * A plan of the repository as listed: ID, name, state ('E' draft, 'T' template, 'S' submitted)
 * and the user who saved it.
 */
public class BasePlanInfo {

	private String planID;

	private String planName;

	private char state;

	private String user;

	public BasePlanInfo(String planID, String planName, char state, String user) {
		this.planID = planID;
		this.planName = planName;
		this.state = state;
		this.user = user;
	}

	public String getPlanID() {
		return planID;
	}

	public String getPlanName() {
		return planName;
	}

	public char getState() {
		return state;
	}

	public boolean isTemplate() {
		return state == 'T';
	}

	public String getUser() {
		return user;
	}

	public String toString() {
		return planName;
	}
}
