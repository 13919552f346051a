/*
 * Holds one target's row for an activity instance: the plan, activity and recursion it belongs to,
 * the target's name, OID, gateway and type, and its current and previous status. Devices and users
 * come through the second constructor, which adds the label and OID of the endpoint that manages
 * them and sets the gateway to "-----".
 */
package com.syrerio.apm.model;

/**
 * The status row of one target of an activity instance. Target types: 1 endpoint, 2 managed
 * node, 3 device or user of a resource manager, -1 unknown (OID and gateway "-----").
 */
public class TargetStatus {

	private String planID;

	private int activityID;

	private int recursionNumber;

	private String targetName;

	private String targetOID;

	private String gatewayLabel;

	private String managerLabel;

	private String managerOID;

	private int targetType;

	private int status;

	private int previousStatus;

	/**
	 * This constructor leaves managerLabel and managerOID null, and status and previousStatus zero
	 * until they are set.
	 */
	public TargetStatus(String planID, int activityID, int recursionNumber, String targetName, String targetOID, String gatewayLabel, int targetType) {
		this.planID = planID;
		this.activityID = activityID;
		this.recursionNumber = recursionNumber;
		this.targetName = targetName;
		this.targetOID = targetOID;
		this.gatewayLabel = gatewayLabel;
		this.targetType = targetType;
	}

	/**
	 * A device or user: its label, its resource ID (kept as target OID) and the endpoint that
	 * manages it.
	 */
	public TargetStatus(String planID, int activityID, int recursionNumber, String label, String resourceId, String managerLabel, String managerOID, int targetType) {
		// The resource ID goes into targetOID, so getTargetOID returns the resource ID for device
		// and user rows.
		this(planID, activityID, recursionNumber, label, resourceId, "-----", targetType);
		this.managerLabel = managerLabel;
		this.managerOID = managerOID;
	}

	public String getPlanID() {
		return planID;
	}

	public void setPlanID(String planID) {
		this.planID = planID;
	}

	public int getActivityID() {
		return activityID;
	}

	public void setActivityID(int activityID) {
		this.activityID = activityID;
	}

	public int getRecursionNumber() {
		return recursionNumber;
	}

	public void setRecursionNumber(int recursionNumber) {
		this.recursionNumber = recursionNumber;
	}

	/**
	 * Name, gateway, manager fields and type are fixed at construction; only the plan, activity,
	 * recursion, OID and the two statuses can be changed afterwards.
	 */
	public String getTargetName() {
		return targetName;
	}

	public String getTargetOID() {
		return targetOID;
	}

	public void setTargetOID(String targetOID) {
		this.targetOID = targetOID;
	}

	public String getGatewayLabel() {
		return gatewayLabel;
	}

	public String getManagerLabel() {
		return managerLabel;
	}

	public String getManagerOID() {
		return managerOID;
	}

	public int getTargetType() {
		return targetType;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * setStatus leaves previousStatus as it was; each of the two is set on its own.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public int getPreviousStatus() {
		return previousStatus;
	}

	public void setPreviousStatus(int previousStatus) {
		this.previousStatus = previousStatus;
	}
}
