package com.syrerio.apm.model;

import com.syrerio.ccm.util.Trace;

/**
 * An activity in one recursion of a submitted plan: its status, the operation id the plug-in
 * returned for it and its target counts. Statuses: 0 waiting, 1 running, 2 cancelling, 3
 * cancelled, 4 cancelled by condition, 5 paused, 6 successful, 7 failed, 8 starting, 9 active.
 * A thread acquires the instance while it works on it.
 */
public class ActivityInstance {

	private static Trace trace = new Trace(ActivityInstance.class.getName());

	static final String[] STATUS_NAMES = { "WAITING", "RUNNING", "CANCELLING", "CANCELLED", "CANCELLED_BY_CONDITION", "PAUSED",
			"SUCCESSFUL", "FAILED", "STARTING", "ACTIVE" };

	private Activity activity;

	private int recNumber;

	private int status;

	private int previousStatus;

	private String applSpecId;

	private Thread owner;

	private int holds;

	public ExecutionStats targetStats;

	public ActivityInstance(Activity activity, int recNumber) {
		this.activity = activity;
		this.recNumber = recNumber;
	}

	public Activity getActivity() {
		return activity;
	}

	public int getRecNumber() {
		return recNumber;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPreviousStatus() {
		return previousStatus;
	}

	public void setPreviousStatus(int previousStatus) {
		this.previousStatus = previousStatus;
	}

	public String getStatusName() {
		return statusName(status);
	}

	static String statusName(int status) {
		return status >= 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : String.valueOf(status);
	}

	/**
	 * @return the id the plug-in gave the operation it runs for this activity, or null
	 */
	public String getApplSpecId() {
		return applSpecId;
	}

	public void setApplSpecId(String applSpecId) {
		this.applSpecId = applSpecId;
	}

	/**
	 * Waits until no other thread holds the instance, then holds it.
	 */
	public synchronized void acquire() {
		trace.trace(Trace.TL4, ">>> acquire");
		boolean interrupted = false;
		while (owner != null && owner != Thread.currentThread()) {
			try {
				wait();
			} catch (InterruptedException e) {
				interrupted = true;
			}
		}
		owner = Thread.currentThread();
		holds++;
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
		trace.trace(Trace.TL4, "<<< acquire");
	}

	public synchronized void release() {
		trace.trace(Trace.TL4, ">>> release");
		if (owner == Thread.currentThread() && --holds == 0) {
			owner = null;
			notifyAll();
		}
		trace.trace(Trace.TL4, "<<< release");
	}

	/**
	 * @return true if another thread holds the instance
	 */
	public synchronized boolean isBusy() {
		return owner != null && owner != Thread.currentThread();
	}
}
