package com.syrerio.apm.model;

import java.util.Date;

/**
 * Who holds the edit lock of a plan: the user, the managed node (host) he works on and since when.
 */
public class LockInfo {

	private String planId;

	private String user;

	private String managedNode;

	private Date lockDate;

	public LockInfo(String planId, String user, String managedNode, Date lockDate) {
		this.planId = planId;
		this.user = user;
		this.managedNode = managedNode;
		this.lockDate = lockDate;
	}

	public String getPlanId() {
		return planId;
	}

	public String getUser() {
		return user;
	}

	public String getManagedNode() {
		return managedNode;
	}

	public Date getLockDate() {
		return lockDate;
	}
}
