package com.syrerio.apm.util;

/**
 * Counts database operations down from an interval and tells when the interval is used up, so
 * that the caller commits every n operations.
 */
public class Counter {

	private int interval;

	private int left;

	public Counter(int interval) {
		this.interval = interval;
		this.left = interval;
	}

	/**
	 * @return true every interval-th call, when the count starts again
	 */
	public boolean decrement() {
		if (--left <= 0) {
			left = interval;
			return true;
		}
		return false;
	}
}
