/*
 * Resolves a query spec by checking that it selects TME_OBJECT_LABEL, cutting it into a view and a
 * condition, and handing both to InventoryQuery.
 */
package com.syrerio.apm.model;

import com.syrerio.ccm.plugin.inv.gui.subscriber.InventoryQuery;
import com.syrerio.ccm.util.Trace;

import java.util.Arrays;
import java.util.Vector;

/**
 * Targets selected by an inventory query: "select TME_OBJECT_LABEL from VIEW where CONDITION", run
 * on the inventory database.
 */
public class SpecTargetByQuery extends SingleTargetsSpec {

	private static Trace trace = new Trace(SpecTargetByQuery.class.getName());

	public SpecTargetByQuery(String spec) {
		super(spec);
	}

	public String getType() {
		return "query";
	}

	public Vector getTargets(ActivityPlan plan) throws Exception {
		trace.trace(Trace.TL4, ">>> getTargets");
		String query = plan.substituteVariables(getSpecString(), 0, plan.getVariables());
		// The keywords are matched in lower case with a blank on each side.
		int from = query.indexOf(" from ");
		if (query.indexOf("select TME_OBJECT_LABEL") == -1 || from == -1) {
			throw new Exception("Not an inventory query: " + query);
		}
		int where = query.indexOf(" where ");
		// For "select TME_OBJECT_LABEL from EP_VIEW where OS='AIX'", from + 6 skips " from " to
		// give "EP_VIEW" and where + 7 skips " where " to give "OS='AIX'"; without " where " the
		// view runs to the end and the condition is empty.
		String view = (where == -1 ? query.substring(from + 6) : query.substring(from + 6, where)).trim();
		String condition = where == -1 ? "" : query.substring(where + 7).trim();
		trace.trace(Trace.TL4, "<<< getTargets");
		return new Vector(Arrays.asList(new InventoryQuery().resolveQuery(view, condition)));
	}
}
