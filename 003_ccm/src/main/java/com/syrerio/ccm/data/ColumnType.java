/*
 * Names one column and records a numeric RIM field type, then adds an empty field of that type to
 * a val_row. The factory methods choose the type code, and date and timestamp columns share code
 * 3.
 */
package com.syrerio.ccm.data;

import com.syrerio.framework.RIM.val_row;
import com.syrerio.rim.RIM_Session;

public class ColumnType {

	public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n" + //$NON-NLS-1$ 
	"5724-C06 \n" + //$NON-NLS-1$
	"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n"  + //$NON-NLS-1$	
	"US Government Users Restricted Rights - Use, duplication or \n" + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n"; //$NON-NLS-1$

	private String name;
	// rim field type: 0 integer, 1 string, 2 number, 3 date/time
	private int fieldType;

	public static ColumnType newLong(String name) {
		return new ColumnType(name, 0);
	}

	public static ColumnType newFloat(String name) {
		return new ColumnType(name, 2);
	}

	public static ColumnType newString(String name) {
		return new ColumnType(name, 1);
	}

	public static ColumnType newDate(String name) {
		return new ColumnType(name, 3);
	}

	
	/**
	 * Uses the same code as newDate, so a timestamp column cannot be told apart from a date column
	 * afterwards.
	 */
	public static ColumnType newTimestamp(String name) {
		return new ColumnType(name, 3);
	}

	public void addToRow(val_row row) throws IllegalArgumentException {
		// Picks the empty value by code: 0 adds integer 0, 1 adds an empty string, 2 adds float
		// 0.0, and 3 adds a date field with empty text.
		if (fieldType == 0)
			RIM_Session.add_field(row, name, 0);
		else if (fieldType == 1)
			RIM_Session.add_field(row, name, "");
		else if (fieldType == 2)
			RIM_Session.add_field(row, name, 0.0f);
		else if (fieldType == 3) 
			RIM_Session.add_date_field(row, name, "");
	}

	public String getName() {
		return name;
	}

	public int getFieldType() {
		return fieldType;
	}

	/**
	 * fieldType is not range-checked; a code outside 0 to 3 makes addToRow add nothing.
	 */
	public ColumnType(String name, int fieldType) {
		this.name = name;
		this.fieldType = fieldType;
	}

	public String toString() {
		return name;
	}
}
