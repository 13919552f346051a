package com.syrerio.apm.model;

import java.util.Vector;

/**
 * A saved monitor filter of a user: its fields (QueryData) in the order the monitor shows them.
 */
public class QueryModel {

	private String user;

	private Vector fields;

	private int index;

	public QueryModel(String user, Vector fields, int index) {
		this.user = user;
		this.fields = fields;
		this.index = index;
	}

	public String getUser() {
		return user;
	}

	public Vector getFields() {
		return fields;
	}

	public int getIndex() {
		return index;
	}
}
