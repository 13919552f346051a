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
			String trimmed = data.trim();
			int comma = trimmed.indexOf(',');
			if (trimmed.startsWith("(") && trimmed.endsWith(")") && comma != -1) {
				ivOperator = trimmed.substring(1, comma).trim();
				ivData = trimmed.substring(comma + 1, trimmed.length() - 1).trim();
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
