// Stand-in for the outside management framework: a list of strings that travels in an Any.
package com.syrerio.framework.SysAdminTypes;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Streams the array as its length then its strings; _type throws, unlike generated holders.
 */
public class StringListHolder implements Streamable {

	public String[] value;

	public StringListHolder(String[] value) {
		this.value = value;
	}

	public void _read(InputStream in) {
		value = new String[in.read_long()];
		for (int i = 0; i < value.length; i++)
			value[i] = in.read_string();
	}

	public void _write(OutputStream out) {
		out.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			out.write_string(value[i]);
	}

	public TypeCode _type() {
		throw new NO_IMPLEMENT("type codes");
	}
}
