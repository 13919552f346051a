// Stand-in for the outside management framework: a RIM value, one of four kinds.
package com.syrerio.framework.RIM;

/**
 * The kind (discriminator) is the RIM field type: 0 integer (ldata), 1 string (sdata), 2 number
 * (fdata), 3 date (ddata, text "yyyy.MM.dd HH:mm:ss"; null or "" is no date). A database NULL
 * reads as null for strings and dates, 0 for numbers.
 */
public class field_data {

	private int kind = -1;
	private Object value;

	public field_data() {
	}

	public int discriminator() {
		return kind;
	}

	public void ldata(int v) {
		kind = 0;
		value = v;
	}

	public int ldata() {
		return value == null ? 0 : ((Number) value).intValue();
	}

	public void sdata(String v) {
		kind = 1;
		value = v;
	}

	public String sdata() {
		return (String) value;
	}

	public void fdata(float v) {
		kind = 2;
		value = v;
	}

	public float fdata() {
		return value == null ? 0 : ((Number) value).floatValue();
	}

	public void ddata(String v) {
		kind = 3;
		value = v;
	}

	public String ddata() {
		return (String) value;
	}
}
