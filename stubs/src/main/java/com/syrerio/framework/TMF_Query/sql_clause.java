// Stand-in for the outside management framework: one condition of a query's where clause.
package com.syrerio.framework.TMF_Query;

public class sql_clause {

	/** The operators by code: logical 0 AND, 1 OR; relational 0 "=" to 7 IN. */
	static final String[] LOGICAL = { "AND", "OR" };
	static final String[] OPS = { "=", "<>", "<", "<=", ">", ">=", "LIKE", "IN" };

	public Code logical_op;
	public Code op;
	public String property;
	public String value;

	public sql_clause(String logical, String property, String op, String value) {
		this.logical_op = new Code(java.util.Arrays.asList(LOGICAL).indexOf(logical.toUpperCase()));
		this.property = property;
		this.op = new Code(java.util.Arrays.asList(OPS).indexOf(op.toUpperCase()));
		this.value = value;
	}

	/** An operator code. */
	public static class Code {
		private final int value;

		Code(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	}
}
