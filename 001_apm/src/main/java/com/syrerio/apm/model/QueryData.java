package com.syrerio.apm.model;

/**
 * One field of a saved monitor filter: the column, the operator and the value. The stored data
 * is "(operator,value)", e.g. "(>=,2)", or a plain value compared with "=". A field without data
 * has no operator (null): the filter does not use it.
 */
public class QueryData {

	private String ivColumnName;

	private String ivOperator = null;

	private String ivData;

	public QueryData(String columnName, String data) {
		ivColumnName = columnName;
		ivData = data;
		if (data != null && data.trim().length() > 0) {
			String d = data.trim();
			int comma = d.indexOf(',');
			if (d.startsWith("(") && d.endsWith(")") && comma != -1) {
				ivOperator = d.substring(1, comma).trim();
				ivData = d.substring(comma + 1, d.length() - 1).trim();
			} else {
				ivOperator = "=";
			}
		}
	}

	public String getIvColumnName() {
		return ivColumnName;
	}

	public String getIvOperator() {
		return ivOperator;
	}

	public String getIvData() {
		return ivData;
	}
}
