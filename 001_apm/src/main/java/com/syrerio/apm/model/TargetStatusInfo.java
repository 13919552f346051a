package com.syrerio.apm.model;

/**
 * Status and previous status of one target of an activity instance.
 */
public class TargetStatusInfo {

	private String targetName;

	private int status;

	private int prevStatus;

	public TargetStatusInfo(String targetName, int status, int prevStatus) {
		this.targetName = targetName;
		this.status = status;
		this.prevStatus = prevStatus;
	}

	public String getTargetName() {
		return targetName;
	}

	public int getStatus() {
		return status;
	}

	public int getPrevStatus() {
		return prevStatus;
	}
}
