// Stand-in for the outside management framework: a CORBA Any that keeps the inserted value as it is (extracting another kind: BAD_OPERATION).
package com.syrerio.framework.runtime;

import java.io.Serializable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Type codes and marshalling throw NO_IMPLEMENT in this stub, where a CORBA Any supports them.
 * Each value is matched only by the Java class it was inserted as.
 */
public class AnyImpl extends Any {

	private Object value;
	private Class<?> kind;

	public AnyImpl() {
	}

	public boolean equal(Any a) {
		return a instanceof AnyImpl && ((AnyImpl) a).kind == kind && java.util.Objects.equals(((AnyImpl) a).value, value);
	}

	public TypeCode type() {
		throw new NO_IMPLEMENT("type codes");
	}

	public void type(TypeCode t) {
		throw new NO_IMPLEMENT("type codes");
	}

	public void read_value(InputStream is, TypeCode t) {
		throw new NO_IMPLEMENT("marshalling");
	}

	public void write_value(OutputStream os) {
		throw new NO_IMPLEMENT("marshalling");
	}

	public OutputStream create_output_stream() {
		throw new NO_IMPLEMENT("marshalling");
	}

	public InputStream create_input_stream() {
		throw new NO_IMPLEMENT("marshalling");
	}

	private void set(Object v, Class<?> k) {
		value = v;
		kind = k;
	}

	/** The value, if one of that kind was inserted. */
	private Object get(Class<?> k) {
		if (kind != k)
			throw new BAD_OPERATION("the Any holds " + kind);
		return value;
	}

	public short extract_short() { return (Short) get(Short.class); }
	public void insert_short(short v) { set(v, Short.class); }
	public int extract_long() { return (Integer) get(Integer.class); }
	public void insert_long(int v) { set(v, Integer.class); }
	public long extract_longlong() { return (Long) get(Long.class); }
	public void insert_longlong(long v) { set(v, Long.class); }
	/**
	 * Signed and unsigned kinds share one class here, so extract_ushort accepts a value from
	 * insert_short, which a CORBA Any refuses with BAD_OPERATION. The same holds for ulong,
	 * ulonglong, wchar and wstring.
	 */
	public short extract_ushort() { return (Short) get(Short.class); }
	public void insert_ushort(short v) { set(v, Short.class); }
	public int extract_ulong() { return (Integer) get(Integer.class); }
	public void insert_ulong(int v) { set(v, Integer.class); }
	public long extract_ulonglong() { return (Long) get(Long.class); }
	public void insert_ulonglong(long v) { set(v, Long.class); }
	public float extract_float() { return (Float) get(Float.class); }
	public void insert_float(float v) { set(v, Float.class); }
	public double extract_double() { return (Double) get(Double.class); }
	public void insert_double(double v) { set(v, Double.class); }
	public boolean extract_boolean() { return (Boolean) get(Boolean.class); }
	public void insert_boolean(boolean v) { set(v, Boolean.class); }
	public char extract_char() { return (Character) get(Character.class); }
	public void insert_char(char v) { set(v, Character.class); }
	public char extract_wchar() { return (Character) get(Character.class); }
	public void insert_wchar(char v) { set(v, Character.class); }
	public byte extract_octet() { return (Byte) get(Byte.class); }
	public void insert_octet(byte v) { set(v, Byte.class); }
	public Any extract_any() { return (Any) get(Any.class); }
	public void insert_any(Any v) { set(v, Any.class); }
	public org.omg.CORBA.Object extract_Object() { return (org.omg.CORBA.Object) get(org.omg.CORBA.Object.class); }
	public void insert_Object(org.omg.CORBA.Object v) { set(v, org.omg.CORBA.Object.class); }
	public void insert_Object(org.omg.CORBA.Object v, TypeCode t) { set(v, org.omg.CORBA.Object.class); }
	public Serializable extract_Value() { return (Serializable) get(Serializable.class); }
	public void insert_Value(Serializable v) { set(v, Serializable.class); }
	public void insert_Value(Serializable v, TypeCode t) { set(v, Serializable.class); }
	public String extract_string() { return (String) get(String.class); }
	public void insert_string(String v) { set(v, String.class); }
	public String extract_wstring() { return (String) get(String.class); }
	public void insert_wstring(String v) { set(v, String.class); }
	public TypeCode extract_TypeCode() { return (TypeCode) get(TypeCode.class); }
	public void insert_TypeCode(TypeCode v) { set(v, TypeCode.class); }
	public Streamable extract_Streamable() { return (Streamable) get(Streamable.class); }
	public void insert_Streamable(Streamable v) { set(v, Streamable.class); }
}
