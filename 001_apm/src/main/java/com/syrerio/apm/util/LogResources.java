/*
 * Supplies the planner's log texts as a ListResourceBundle that Logger loads by this class's name.
 * Each id has two entries: the text, and a sibling key id + ".severity" holding the letter. Logger
 * reads both in one step and returns only the bare id when either is absent. Placeholders {n} are
 * filled by MessageFormat only when the caller passes parameters; otherwise they stay in the text
 * as written.
 */
package com.syrerio.apm.util;

import java.util.ListResourceBundle;

/**
 * Texts of the planner's log messages: for each id the text and its severity letter (E, W, I).
 */
public class LogResources extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is one key and value pair; for example log("AMN0035", new Object[] {"P1"}) gives
	 * "AMN0035W Plan P1 is not active.". Indexes count from the start of the caller's array, so
	 * AMN0070 never shows element 0 and AMN0096 shows element 1 before element 0.
	 */
	static final Object[][] contents = {
		{ "AMN0001", "Unable to load the active plans from the database." }, { "AMN0001.severity", "E" },
		{ "AMN0002", "Unable to restore the dependencies of plan {0}." }, { "AMN0002.severity", "E" },
		{ "AMN0003", "Unable to start the executer: {0}" }, { "AMN0003.severity", "E" },
		{ "AMN0004", "Unable to submit the activities that are ready." }, { "AMN0004.severity", "E" },
		{ "AMN0005", "Unable to connect to the planner database." }, { "AMN0005.severity", "E" },
		{ "AMN0031", "The {1} operation on plan {2} (recursion {3}) failed: {0}" }, { "AMN0031.severity", "E" },
		{ "AMN0035", "Plan {0} is not active." }, { "AMN0035.severity", "W" },
		{ "AMN0069", "Activity {0} of plan {1} ended with status {2} (recursion {3})." }, { "AMN0069.severity", "I" },
		{ "AMN0070", "Plan {1} ended with status {2} (recursion {3})." }, { "AMN0070.severity", "I" },
		{ "AMN0087", "Endpoint not found: {0}" }, { "AMN0087.severity", "W" },
		{ "AMN0088", "No valid target for activity {0} of plan {1}." }, { "AMN0088.severity", "W" },
		{ "AMN0096", "Removed recursion {1} of plan {0}." }, { "AMN0096.severity", "I" },
		{ "AMN0097", "Removed plan {0}." }, { "AMN0097.severity", "I" },
		{ "AMN0102", "Report received: operation {0}, return code {1}, message {2}, targets {3}, {4}, {5}." }, { "AMN0102.severity", "I" },
		{ "AMN0107", "The plug-ins are loaded." }, { "AMN0107.severity", "I" },
		{ "AMN0117", "Unable to connect to the planner database; retrying in {0} seconds." }, { "AMN0117.severity", "W" },
		{ "AMN0119", "Unable to resolve the endpoints of activity {0} of plan {1}." }, { "AMN0119.severity", "E" },
		{ "AMN0143", "Unable to load plug-in {0}." }, { "AMN0143.severity", "E" },
		{ "AMN0151", "Unable to initialize the engine." }, { "AMN0151.severity", "E" },
		{ "AMN0182", "Checkpoint restart is disabled." }, { "AMN0182.severity", "I" },
		{ "AMN0184", "The engine stops." }, { "AMN0184.severity", "E" },
		{ "AMN0192", "Unable to build plan {0}." }, { "AMN0192.severity", "E" },
		{ "AMN0198", "The {1} operation on plan {2} (recursion {3}) failed on a database error: {0}" }, { "AMN0198.severity", "E" },
	};
}
