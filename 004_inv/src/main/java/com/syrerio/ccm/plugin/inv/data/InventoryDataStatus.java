package com.syrerio.ccm.plugin.inv.data;

import com.syrerio.ccm.data.IStatus;

import java.util.Hashtable;

/**
 * Base for inventory status handlers: the view names the inventory table, and the target is set
 * before its values are read.
 */
public abstract class InventoryDataStatus implements IStatus {

	public static final String LABEL = "TME_OBJECT_LABEL";

	protected String view;
	protected String target;
	protected Hashtable relations;
	protected Hashtable filter = new Hashtable();

	/**
	 * @param params IStatus.NAME holds the view.
	 */
	protected InventoryDataStatus(Hashtable params) {
		view = (String) params.get(NAME);
	}

	/**
	 * The current target's value of the column, or null when the target has none.
	 */
	public abstract String getValue(String column);

	/**
	 * The target's label when the view holds a row for it, else null.
	 */
	public String getCurrentStatus() {
		return getValue(LABEL);
	}

	public void cacheElementInfo() {
	}

	public String getDefaultFinalState() {
		return null;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public void setFilter(Hashtable filter) {
		this.filter = filter;
	}

	public Hashtable getFilter() {
		return filter;
	}

	/**
	 * Inventory data is only taken from a target on request (template), never on sync.
	 */
	public Hashtable getSyncFilters() {
		return new Hashtable();
	}

	public void setRelations(Hashtable relations) {
		this.relations = relations;
	}

	public Hashtable getRelations() {
		return relations;
	}
}
