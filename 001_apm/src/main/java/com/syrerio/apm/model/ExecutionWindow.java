package com.syrerio.apm.model;

import java.util.Date;

/**
 * A period in which an activity may run.
 */
public class ExecutionWindow {

	private Date startTime;

	private Date endTime;

	public ExecutionWindow(Date startTime, Date endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public Date getStart() {
		return startTime;
	}

	public Date getEnd() {
		return endTime;
	}
}
