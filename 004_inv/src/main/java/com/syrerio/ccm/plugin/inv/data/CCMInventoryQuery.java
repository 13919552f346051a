package com.syrerio.ccm.plugin.inv.data;

import com.syrerio.ccm.plugin.inv.gui.subscriber.InventoryQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Resolves an inventory subscriber's query to the labels of the matching targets.
 */
public class CCMInventoryQuery {

	/**
	 * A null where clause (a query without "where") selects every row of the view.
	 */
	public List resolveQuery(String column, String view, String whereClause) {
		return new ArrayList(Arrays.asList(new InventoryQuery().resolveQuery(view, whereClause == null ? "" : whereClause, column)));
	}
}
