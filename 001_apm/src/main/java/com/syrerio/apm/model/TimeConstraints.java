package com.syrerio.apm.model;

import java.util.Vector;

/**
 * The execution windows of an activity.
 */
public class TimeConstraints {

	private Vector windows = new Vector();

	public TimeConstraints() {
	}

	public void addWindow(ExecutionWindow ew) {
		windows.addElement(ew);
	}

	/**
	 * @return the ExecutionWindow objects in the order they were added
	 */
	public Vector getWindows() {
		return windows;
	}
}
