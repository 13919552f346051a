// Stand-in for the outside management framework: a RIM field (column name and value).
package com.syrerio.framework.RIM;

public class val_field {

	public String column_name;
	public field_data data;

	public val_field() {
	}
}
