/*
 * Holds one report row: model, subscriber name and type, plan ID, status, and the submitted and
 * received dates, with plain setters and getters and no checks.
 */
package com.syrerio.ccm.data;

import java.util.Date;

public class ReportInfo {

    public static final String bin_copyright =
        "\n\nLicensed Materials - Property of Example Vendor \n" +
        "5724-C06 \n" +
        "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
		
	private String model;

	/**
	 * The subscriber name and type setters and getters store into targetName and targetType.
	 */
	private String targetName;

	private String targetType;

	private String planID;

	private String status;

	/**
	 * Date objects are stored and returned as given, so a caller changing either reference changes
	 * the value held here.
	 */
	private Date submitted;

	private Date received;

	public void setModel(String model) {
		this.model = model;
	}

	public void setSubscriberName(String targetName) {
		this.targetName = targetName;
	}

	public void setSubscriberType(String targetType) {
		this.targetType = targetType;
	}

	public void setPlanID(String planID) {
		this.planID = planID;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubmitted(Date submitted) {
		this.submitted = submitted;
	}

	public void setReceived(Date received) {
		this.received = received;
	}

	public String getModel() {
		return model;
	}

	public String getSubscriberName() {
		return targetName;
	}

	public String getSubscriberType() {
		return targetType;
	}

	public String getPlanID() {
		return planID;
	}

	public String getStatus() {
		return status;
	}

	public Date getSubmitted() {
		return submitted;
	}

	public Date getReceived() {
		return received;
	}
}
