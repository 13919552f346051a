package com.syrerio.apm.model;

/**
 * What plans and activities share: a name, a description and the execution windows.
 */
public class SchedulableAction {

	private String name;

	private String description;

	private TimeConstraints timeConstraints;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the execution windows, or null if there are none
	 */
	public TimeConstraints getTimeConstraints() {
		return timeConstraints;
	}

	public void setTimeConstraints(TimeConstraints timeConstraints) {
		this.timeConstraints = timeConstraints;
	}
}
