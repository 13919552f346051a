// Stand-in for the outside management framework: a RIM row (table name and fields).
package com.syrerio.framework.RIM;

public class val_row {

	public String table_name;
	public int num_fields;
	public val_field[] fields;

	public val_row() {
	}
}
