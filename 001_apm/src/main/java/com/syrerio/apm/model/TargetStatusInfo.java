package com.syrerio.apm.model;

/**
 * Status of one target of an activity instance.
 */
public class TargetStatusInfo {

	private String targetName;

	private int status;

	public TargetStatusInfo(String targetName, int status, int prevStatus) {
		this.targetName = targetName;
		this.status = status;
	}

	public String getTargetName() {
		return targetName;
	}

	public int getStatus() {
		return status;
	}
}
