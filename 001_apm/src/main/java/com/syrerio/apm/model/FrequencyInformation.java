package com.syrerio.apm.model;

import com.syrerio.ccm.util.Trace;

import java.util.Date;

/**
 * How a plan recurs. Recursion types: 0 none, 1 days of the week ("1,3"), 2 days of the month
 * ("1,15"), 3 a date interval ("yy/mm/dd"), 4 a time interval ("hh:mm"). The recursion ends at an
 * absolute date or after a relative time ("hh:mm") from the first submission, on an error level
 * reached (-1 never) or when a recursion would overlap the previous one.
 */
public class FrequencyInformation {

	private static Trace trace = new Trace(FrequencyInformation.class.getName());

	private int recursionType;

	private String value;

	private boolean dynamicTargetResolution = true;

	private int stopOnErrorLevel = -1;

	private Date absoluteExpirationDate;

	private String relativeExpirationDate;

	private boolean stopOnOverlap;

	public FrequencyInformation(int recursionType, String value) {
		this.recursionType = recursionType;
		this.value = value;
	}

	public int getRecursionType() {
		return recursionType;
	}

	/**
	 * @return the value if the plan recurs with that type, else ""
	 */
	public String getFreqInfo(int type) {
		return type == recursionType && value != null ? value : "";
	}

	public void setFreqInfo(int type, String value) {
		this.recursionType = type;
		this.value = value;
	}

	public boolean isTargetResolutionDynamic() {
		return dynamicTargetResolution;
	}

	public void setDynamicTargetResolution(boolean dynamic) {
		this.dynamicTargetResolution = dynamic;
	}

	public int getStopOnErrorLevel() {
		return stopOnErrorLevel;
	}

	public void setStopOnErrorLevel(int level) {
		this.stopOnErrorLevel = level;
	}

	public Date getAbsoluteExpirationDate() {
		return absoluteExpirationDate;
	}

	public void setAbsoluteExpirationDate(Date date) {
		this.absoluteExpirationDate = date;
	}

	public String getRelativeExpirationDate() {
		return relativeExpirationDate;
	}

	public void setRelativeExpirationDate(String hoursMinutes) {
		this.relativeExpirationDate = hoursMinutes;
	}

	/**
	 * @return the absolute expiration date, else the relative one counted from base, else null
	 */
	public Date getExpirationDate(Date base) {
		trace.trace(Trace.TL4, ">>> getExpirationDate");
		if (absoluteExpirationDate != null) {
			trace.trace(Trace.TL4, "<<< getExpirationDate");
			return absoluteExpirationDate;
		}
		trace.trace(Trace.TL4, "<<< getExpirationDate");
		return ActivityPlan.addHoursMinutes(base, relativeExpirationDate);
	}

	public boolean getStopOnOverlap() {
		return stopOnOverlap;
	}

	public void setStopOnOverlap(boolean stop) {
		this.stopOnOverlap = stop;
	}
}
