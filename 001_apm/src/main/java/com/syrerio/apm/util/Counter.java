package com.syrerio.apm.util;

import com.syrerio.ccm.util.Trace;

/**
 * Counts database operations down from an interval and tells when the interval is used up, so
 * that the caller commits every n operations.
 */
public class Counter {

	private int interval;

	private int left;

	private Trace trace = new Trace(getClass().getName());

	public Counter(int interval) {
		this.interval = interval;
		this.left = interval;
	}

	/**
	 * @return true every interval-th call, when the count starts again
	 */
	public boolean decrement() {
		trace.trace(4, ">>> decrement");
		if (--left <= 0) {
			left = interval;
			trace.trace(4, "<<< decrement");
			return true;
		}
		trace.trace(4, "<<< decrement");
		return false;
	}
}
