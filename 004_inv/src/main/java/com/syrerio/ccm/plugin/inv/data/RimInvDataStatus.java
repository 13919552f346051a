package com.syrerio.ccm.plugin.inv.data;

import com.syrerio.ccm.data.ColumnType;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.QueryTableDescription;
import com.syrerio.ccm.plugin.inv.gui.subscriber.InventoryQuery;
import com.syrerio.ccm.util.Trace;
import com.syrerio.rim.RIM_Session;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads the targets' inventory values from the inventory RIM. Each column is read once for every
 * row of the view and kept, so a handler serves all targets of one evaluation.
 */
public class RimInvDataStatus extends InventoryDataStatus {

	/**
	 * The view and columns that the "data from target" attributes of a template are taken from.
	 */
	public static final String HARDWARE_VIEW = "HARDWARE_VIEW";
	private static final String MEMORY = "MEMORY_KB";
	private static final String DISK = "DISK_KB";
	private static final String PROCESSOR_MODEL = "PROCESSOR_MODEL";
	private static final String OS_NAME = "OS_NAME";
	/**
	 * Columns by attribute code, as InventoryDataFromTargetPanel stores them: Processor 0 model,
	 * 1 speed, 2 both; OS 0 name, 1 version, 2 sub-version, 3 name and version, 4 version and
	 * sub-version, 5 all three, 6 name and sub-version.
	 */
	private static final String[] PROCESSOR_COLUMNS = { PROCESSOR_MODEL, "PROCESSOR_SPEED", PROCESSOR_MODEL + " PROCESSOR_SPEED" };
	private static final String[] OS_COLUMNS = { OS_NAME, "OS_VERSION", "OS_SUB_VERSION", OS_NAME + " OS_VERSION", "OS_VERSION OS_SUB_VERSION", OS_NAME + " OS_VERSION OS_SUB_VERSION", OS_NAME + " OS_SUB_VERSION" };

	final Trace trace = new Trace(this.getClass().getName());
	private Hashtable columns = new Hashtable();
	private InventoryDataStatus hardware = null;

	RimInvDataStatus(Hashtable params) {
		super(params);
	}

	public String getValue(String column) {
		Hashtable values = (Hashtable) columns.get(column);
		if (values == null) {
			values = readColumn(column);
			if (values == null) {
				return null;
			}
			columns.put(column, values);
		}
		return target == null ? null : (String) values.get(target);
	}

	/**
	 * Maps each label of the view to its value of the column; rows without a value are left out.
	 */
	private Hashtable readColumn(String column) {
		Hashtable values = new Hashtable();
		ColumnType[] fields = { ColumnType.newString(LABEL), ColumnType.newString(column) };
		QueryTableDescription table = new QueryTableDescription(ConfigurationManager.getInventoryRimName(), view, fields);
		RIM_Session session = null;
		ResultSet resultSet = null;
		try {
			session = table.createSession();
			resultSet = table.createResultSet(session, InventoryQuery.getAllEntries(), 200);
			while (resultSet.next()) {
				String label = resultSet.getString(1);
				String value = resultSet.getString(2);
				if (label != null && value != null) {
					values.put(label.trim(), value.trim());
				}
			}
		} catch (Exception e) {
			trace.trace(2, e.toString());
			return null;
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (Exception e) {
					trace.trace(2, e.toString());
				}
			}
			if (session != null) {
				try {
					QueryTableDescription.releaseSession(session);
				} catch (Exception e) {
					trace.trace(2, e.toString());
				}
			}
		}
		return values;
	}

	/**
	 * For a template made from a target: one INVElement per hardware attribute of the filter,
	 * requiring the target's own model and names and at least its sizes, speed and versions.
	 */
	public Vector getCurrentConfiguration(String dataFrom) {
		Vector elements = new Vector();
		if (filter == null) {
			return elements;
		}
		if (hardware == null) {
			Hashtable params = new Hashtable();
			params.put(NAME, HARDWARE_VIEW);
			hardware = new RimInvDataStatus(params);
		}
		hardware.setTarget(dataFrom);
		String code;
		if (filter.get("Memory") != null) {
			addElement(elements, "Memory", MEMORY);
		}
		if (filter.get("Disk") != null) {
			addElement(elements, "Disk", DISK);
		}
		if ((code = (String) filter.get("Processor")) != null) {
			addElement(elements, "Processor", PROCESSOR_COLUMNS[Integer.parseInt(code)]);
		}
		if ((code = (String) filter.get("OS")) != null) {
			addElement(elements, "OS", OS_COLUMNS[Integer.parseInt(code)]);
		}
		return elements;
	}

	/**
	 * Adds an element whose condition joins with AND the given columns the target has values for.
	 */
	private void addElement(Vector elements, String name, String columnList) {
		INVElement element = new INVElement();
		element.setName(name);
		element.setAttribute(INVElement.VIEW, HARDWARE_VIEW);
		String condition = null;
		for (StringTokenizer st = new StringTokenizer(columnList); st.hasMoreTokens();) {
			String column = st.nextToken();
			String value = hardware.getValue(column);
			if (value == null) {
				continue;
			}
			if (column.equals(PROCESSOR_MODEL) || column.equals(OS_NAME)) {
				element.setAttribute(column, "= '" + value + "'");
			} else {
				element.setAttribute(column, ">= " + value);
			}
			condition = condition == null ? column : condition + " AND " + column;
		}
		if (condition != null) {
			element.setDesiredState(condition);
			elements.addElement(element);
		}
	}
}
