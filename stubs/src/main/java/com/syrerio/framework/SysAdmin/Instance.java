// Stand-in for the outside management framework: a framework object, answering from its entry in framework.xml.
package com.syrerio.framework.SysAdmin;

import com.syrerio.framework.tas.Dir;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.BAD_PARAM;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An object of the registry: its class (the first word of the entry's type attribute), its label
 * and its element in framework.xml. The typed stand-ins extend it and read their answers from the
 * entry.
 */
public class Instance extends org.omg.CORBA.portable.ObjectImpl {

	private final String kind;
	private final String label;
	private final Element entry;

	public Instance(String kind, String label, Element entry) {
		this.kind = kind;
		this.label = label;
		this.entry = entry;
	}

	/** The same object seen through another type. */
	protected Instance(Instance from) {
		this(from.kind, from.label, from.entry);
	}

	public String[] _ids() {
		return new String[] { "IDL:" + get_type_name() + ":1.0" };
	}

	/** The entry's typename attribute, else its class. */
	public String get_type_name() {
		String name = attr("typename");
		return name.length() > 0 ? name : kind;
	}

	public String getLabel() {
		return label;
	}

	public Element getEntry() {
		return entry;
	}

	/** An attribute of the entry, "" when absent. */
	public String attr(String name) {
		return entry == null ? "" : entry.getAttribute(name);
	}

	/** The entry's child elements with the given tag. */
	public List<Element> children(String tag) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = entry == null ? null : entry.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && ((Element) n).getTagName().equals(tag))
				list.add((Element) n);
		return list;
	}

	/** The words of a comma separated attribute. */
	public static String[] list(String value) {
		return value.trim().length() == 0 ? new String[0] : value.trim().split("\\s*,\\s*");
	}

	/** The registered object of the class with that label, or null. */
	public static Instance find(String kind, String label) {
		for (Instance i : Dir.getDir().all(kind))
			if (i.getLabel().equals(label))
				return i;
		return null;
	}

	/**
	 * What a helper's narrow does: null stays null, an object of one of the classes is returned,
	 * anything else is refused with BAD_PARAM.
	 */
	public static Instance narrow(org.omg.CORBA.Object o, String... kinds) {
		if (o == null)
			return null;
		if (o instanceof Instance) {
			Instance i = (Instance) o;
			for (String k : kinds)
				if (i.is(k))
					return i;
		}
		throw new BAD_PARAM("not a " + kinds[0] + ": " + o);
	}

	/** True when the object is registered under that class. */
	public boolean is(String kind) {
		if (this.kind.equals(kind))
			return true;
		for (String k : attr("type").split("\\s+"))
			if (k.equals(kind))
				return true;
		return false;
	}

	public String toString() {
		return kind + ":" + label;
	}
}
