// Stand-in for the outside management framework: the name registry, read from framework.xml.
package com.syrerio.framework.tas;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.SysAdminException.ExEntryNotFound;
import com.syrerio.framework.SysAdminException.ExException;
import com.syrerio.framework.SysAdminException.ExNotFound;
import com.syrerio.framework.TMF_TNR.ResourcePackage.ExAmbiguousReference;
import com.syrerio.framework.TMF_TNR._ResourceStub;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.omg.CORBA.INITIALIZE;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The registry holds the &lt;object&gt; elements of framework.xml (the file named by the system
 * property framework.data, else /framework.xml on the class path). An object's type attribute
 * names its class, or several classes separated by blanks; its label attribute is its name.
 */
public class Dir extends _ResourceStub {

	private static Dir dir;
	private static String source;

	private final Element root;

	private Dir(Element root) {
		this.root = root;
	}

	/** The registry; read again when framework.data changes. */
	public static synchronized Dir getDir() {
		String path = System.getProperty("framework.data", "");
		if (dir == null || !path.equals(source)) {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
				dir = new Dir(path.length() > 0
					? factory.newDocumentBuilder().parse(new File(path)).getDocumentElement()
					: factory.newDocumentBuilder().parse(Dir.class.getResourceAsStream("/framework.xml")).getDocumentElement());
				source = path;
			} catch (Exception e) {
				throw new INITIALIZE("cannot read the framework data " + path + ": " + e);
			}
		}
		return dir;
	}

	/** An attribute of the framework.xml root element, "" when absent. */
	public String attr(String name) {
		return root.getAttribute(name);
	}

	/** The objects of a class, every object for null. */
	public List<Instance> all(String kind) {
		List<Instance> list = new ArrayList<Instance>();
		NodeList objects = root.getElementsByTagName("object");
		for (int i = 0; i < objects.getLength(); i++) {
			Element e = (Element) objects.item(i);
			Instance o = new Instance(e.getAttribute("type").trim().split("\\s+")[0], e.getAttribute("label"), e);
			if (kind == null || o.is(kind))
				list.add(o);
		}
		return list;
	}

	/** The one object of a class. */
	public org.omg.CORBA.Object lookupInstance(String kind) throws ExNotFound, ExAmbiguousReference, ExEntryNotFound {
		return one(kind, all(kind), kind);
	}

	/** The object of a class with that label. */
	public org.omg.CORBA.Object lookupInstance(String kind, String label)
		throws ExNotFound, ExAmbiguousReference, ExEntryNotFound {
		List<Instance> all = all(kind);
		List<Instance> found = new ArrayList<Instance>();
		for (Instance i : all)
			if (i.getLabel().equals(label))
				found.add(i);
		if (found.isEmpty() && !all.isEmpty())
			throw new ExNotFound(kind + " " + label);
		return one(kind, found, kind + " " + label);
	}

	public org.omg.CORBA.Object lookupInstance(String kind, String label, boolean flag)
		throws ExNotFound, ExAmbiguousReference, ExEntryNotFound {
		return lookupInstance(kind, label);
	}

	private static Instance one(String kind, List<Instance> found, String what) throws ExAmbiguousReference, ExEntryNotFound {
		if (found.isEmpty())
			throw new ExEntryNotFound(what);
		if (found.size() > 1)
			throw new ExAmbiguousReference(what);
		return found.get(0);
	}

	/** The name of the management region. */
	public String getTMR() throws ExException {
		if (attr("tmr").length() == 0)
			throw new ExNotFound("TMR");
		return attr("tmr");
	}
}
