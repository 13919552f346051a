/*
 * Turns a ReferenceModel tree into an indented XML document and writes it to a byte stream or a
 * character writer. buildTree starts an empty DOM document, and addModelNodes walks the model
 * recursively. For each model it writes the name, version, description and attributes, then
 * subscribers, configuration elements and, when child serialization is on, nested models.
 * Subscribers descend into filter members, and elements descend into their dependencies. The
 * create helpers only make detached elements, and addNode builds every leaf tag. Set
 * serializeChilds and includeInherited before calling serialize, because includeInherited is
 * cleared while the first model is visited.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.Trace;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Enumeration;
import java.util.ListIterator;
import java.util.ResourceBundle;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.BaseMarkupSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RefModelSerializer implements SerializerProtocol {

    public static final String bin_copyright =
        "\n\nLicensed Materials - Property of Example Vendor \n" +
        "5724-C06 \n" +
        "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Every public builder method logs entry and exit at level 4; serialize failures are logged at
	 * level 2.
	 */
	final Trace trace = new Trace(this.getClass().getName());

	private static ResourceBundle cliResources = null;

	private int tz;

	static Element root;

	/**
	 * When false, addModelNodes writes only the top model and leaves out nested child models; its
	 * subscribers and elements are still written.
	 */
	private boolean serializeChilds = true;

	/**
	 * Only the first model visited reads this flag before it is reset to false, so each serialize
	 * call that needs inherited elements must call setIncludeInherited(true) again.
	 */
	private boolean includeInherited = false;

	/**
	 * Container tag names; the leaf tag names below are written by addNode.
	 */
	public static final String REFERENCE_MODEL = "model";
	public static final String SUBSCRIBER = "subscriber";
	public static final String CONFIG_ELEMENT = "element";
	public static final String DEPENDENCY = "dependency";

	public static final String NAME = "name";
	public static final String TYPE = "type";
	public static final String VERSION = "version";
	public static final String DESCRIPTION = "description";
	public static final String CSTATE = "current_state";
	public static final String DSTATE = "desired_state";
	public static final String EXCLUDED = "excluded";
	public static final String ATTRIBUTE = "attribute";
	public static final String VALUE = "value";

	public RefModelSerializer() {
	}

	public RefModelSerializer(int timeZone) {
		tz = timeZone;
	}

	public void setTimeZone(int d) {
		tz = d;
	}

	public int getTimeZone() {
		return tz;
	}

	public void setSerializeChilds(boolean c) {
		serializeChilds = c;
	}

	public void setIncludeInherited(boolean c) {
		includeInherited = c;
	}

	/**
	 * Returns a new document whose only child is an empty model root element; buildTree does not
	 * call it and makes its own root instead.
	 */
	public Document createRoot() {
		trace.trace(4,
				"createRoot >>>>>>> Entry");
		DocumentImpl document = new DocumentImpl();

		document.appendChild(document.createElement(REFERENCE_MODEL));
		trace.trace(4,
				"createRoot <<<<<<<< Exit");
		return document;
	}

	/**
	 * Creates a detached model element and appends nothing, so the caller must attach it; the four
	 * similar helpers below work the same way for their tags.
	 */
	public Element addModelEntry(Document model) {
		trace.trace(4,
				"addModelEntry >>>>>>> Entry");
		Element entry = model.createElement(REFERENCE_MODEL);
		trace.trace(4,
				"addModelEntry <<<<<<< Exit");
		return entry;
	}

	public Element addAttributeEntry(Document model) {
		trace.trace(4,
				"addAttributeEntry >>>>>>> Entry");
		Element entry = model.createElement(ATTRIBUTE);

		trace.trace(4,
				"addAttributeEntry <<<<<<< Exit");
		return entry;
	}

	public Element addSubscriberEntry(Document model) {
		trace.trace(4,
				"addSubscriberEntry >>>>>>> Entry");
		Element entry = model.createElement(SUBSCRIBER);

		trace.trace(4,
				"addSubscriberEntry <<<<<<< Exit");
		return entry;
	}

	public Element addElementEntry(Document model) {
		trace.trace(4,
				"addElementEntry >>>>>>> Entry");
		Element entry = model.createElement(CONFIG_ELEMENT);
		trace.trace(4,
				"addElementEntry <<<<<<< Exit");
		return entry;
	}

	public Element addDependencyEntry(Document model) {
		trace.trace(4,
				"addDependencyEntry >>>>>>> Entry");
		Element entry = model.createElement(DEPENDENCY);
		trace.trace(4,
				"addDependencyEntry <<<<<<< Exit");
		return entry;
	}

	public void addNameNode(Document doc, Element parent, String name) {
		addNode(doc, parent, name, NAME);
	}

	public void addVersionNode(Document doc, Element parent, String version) {
		addNode(doc, parent, version, VERSION);
	}

	public void addDescriptionNode(Document doc, Element parent,
			String description) {
		addNode(doc, parent, description, DESCRIPTION);
	}

	public void addTypeNode(Document doc, Element parent, String type) {
		addNode(doc, parent, type, TYPE);
	}

	public void addExcludedNode(Document doc, Element parent, String exc) {
		addNode(doc, parent, exc, EXCLUDED);
	}

	public void addCStateNode(Document doc, Element parent, String cState) {
		addNode(doc, parent, cState, CSTATE);
	}

	public void addDStateNode(Document doc, Element parent, String dState) {
		addNode(doc, parent, dState, DSTATE);
	}

	public void addValueNode(Document doc, Element parent, String value) {
		addNode(doc, parent, value, VALUE);
	}

	/**
	 * Always appends the tag, even for null data: addNode(doc, p, null, NAME) adds an empty name
	 * element with no text child.
	 */
	private void addNode(Document doc, Element parent, String data, String tag) {
		Node child = doc.createElement(tag);

		if (data != null) {
			child.appendChild(doc.createTextNode(data));
		}
		parent.appendChild(child);
	}

	/**
	 * Each call builds a fresh document, so separate serialize calls never share nodes; passing a
	 * null parent makes the model the document element.
	 */
	public Document buildTree(ReferenceModel model) {
		trace.trace(4,
				"buildTree >>>>>>> Entry");
		DocumentImpl tree = new DocumentImpl();

		addModelNodes(tree, model, null);
		trace.trace(4,
				"buildTree <<<<<<< Exit");
		return tree;
	}

	public void addModelNodes(Document document, ReferenceModel model,
			Element parent) {
		trace.trace(4,
				"addModelNodes >>>>>>> Entry");
		// Output order inside a model is name, version, description, attributes, subscribers,
		// elements, then child models.
		Element node = addModelEntry(document);

		addNameNode(document, node, model.getName());
		addVersionNode(document, node, model.getVersion());
		addDescriptionNode(document, node, model.getDescription());

		addAttributeNodes(document, model, node);

		Enumeration s = model.getSubscribers();
		// The element list is read while includeInherited still holds the caller's choice;
		// resetting it just after means every nested model is read without inherited elements.
		ListIterator e = model.elements(includeInherited).listIterator();
		includeInherited = false;
		// Children are fetched even when serializeChilds is false, but they are only walked when
		// it is true.
		Enumeration m = model.getChildren();

		while (s.hasMoreElements()) {
			addSubscriberNodes(document, (ISubscriber) s.nextElement(), node);
		}
		while (e.hasNext()) {
			addElementNodes(document, (IElement) e.next(), node);
		}
		if (serializeChilds) {
			while (m.hasMoreElements()) {
				addModelNodes(document, (ReferenceModel) m.nextElement(), node);
			}
		}
		// A null parent marks the top model, which becomes the single document element; nested
		// models attach to their parent's element instead.
		if (parent == null) {
			document.appendChild(node);
		}
		else {
			parent.appendChild(node);
		}
		trace.trace(4,
				"addModelNodes <<<<<< Exit");
	}

	/**
	 * Each attribute becomes an attribute element holding a name tag with the key and a value tag
	 * with the value, appended under node. Values are cast to String, so a value of any other type
	 * throws ClassCastException.
	 */
	public void addAttributeNodes(Document document,
			AbstractPersistent persistent, Element node) {
		trace.trace(4,
				"addAttributeNodes >>>>>>> Entry");
		String key;
		String value;
		Element entry;
		Enumeration e = persistent.getAttributes().keys();
		while (e.hasMoreElements()) {
			key = (String) e.nextElement();
			value = (String) persistent.getAttributes().get(key);
			entry = addAttributeEntry(document);
			addNameNode(document, entry, key);
			addValueNode(document, entry, value);
			node.appendChild(entry);
		}
		trace.trace(4,
				"addAttributeNodes <<<<<< Exit");
	}

	public void addSubscriberNodes(Document document, ISubscriber subscriber,
			Element node) {
		trace.trace(4,
				"addSubscriberNodes >>>>>>> Entry");
		Element subscriberElement = addSubscriberEntry(document);

		addNameNode(document, subscriberElement, subscriber.getName());
		// The type tag holds the runtime class name, for example
		// com.syrerio.ccm.data.StaticSubscriber.
		addTypeNode(document, subscriberElement, subscriber.getClass()
				.getName());
		// The excluded flag is written as the literal text true or false.
		String ex = subscriber.getExcluded() ? "true" : "false";

		addExcludedNode(document, subscriberElement, ex);

		addAttributeNodes(document, (AbstractPersistent) subscriber,
				subscriberElement);

		// The subscribers inside a filter are written recursively into this subscriber's element,
		// so the XML nesting matches the filter nesting.
		if (subscriber instanceof Filter) {
			ListIterator i = ((FilterSubscriber) subscriber).getSubscriber()
					.listIterator();

			while (i.hasNext()) {
				addSubscriberNodes(document, (ISubscriber) i.next(),
						subscriberElement);
			}
		}
		node.appendChild(subscriberElement);
		trace.trace(4,
				"addSubscriberNodes <<<<<< Exit");
	}

	public void addElementNodes(Document document, IElement element,
			Element node) {
		trace.trace(4,
				"addElementNodes >>>>>>> Entry");
		Element elementNode = addElementEntry(document);

		addNameNode(document, elementNode, element.getName());
		addTypeNode(document, elementNode, element.getClass().getName());
		// Only the desired state is written here and for dependencies; the current-state tag is
		// never emitted.
		addDStateNode(document, elementNode, element.getDesiredState());

		addAttributeNodes(document, (AbstractPersistent) element, elementNode);

		// Dependencies follow the attributes inside the element's tag, in list order.
		ListIterator i = element.dependencies().listIterator();

		while (i.hasNext()) {
			addDependencyNodes(document, (IDependency) i.next(), elementNode);
		}
		node.appendChild(elementNode);
		trace.trace(4,
				"addElementNodes <<<<<< Exit");
	}

	public void addDependencyNodes(Document document, IDependency dependency,
			Element node) {
		trace.trace(4,
				"addDependencyNodes >>>>>>> Entry");
		Element dependencyNode = addDependencyEntry(document);

		addNameNode(document, dependencyNode, dependency.getName());
		addTypeNode(document, dependencyNode, dependency.getClass().getName());
		addDStateNode(document, dependencyNode, dependency.getDesiredState());

		addAttributeNodes(document, (AbstractPersistent) dependency,
				dependencyNode);
		node.appendChild(dependencyNode);
		trace.trace(4,
				"addDependencyNodes <<<<<< Exit");
	}

	/**
	 * The object must be a ReferenceModel. An IOException is printed and traced, and false is
	 * then returned.
	 */
	public boolean serialize(OutputStream stream, Object object) {
		trace.trace(4,
				"serialize >>>>>>> Entry");
		// The cast happens before any output, so a wrong argument type throws instead of returning
		// false.
		Document tree = buildTree((ReferenceModel) object);

		// Define the XML serializer
		OutputFormat format = new OutputFormat(tree);

		setFormatProperties(format);
		BaseMarkupSerializer serializer = new XMLSerializer(stream, format);

		try {
			serializer.serialize(tree);
			// The stream is closed after a successful write, so the caller cannot write to it
			// again.
			stream.close();
		}
		catch (IOException ie) {
			System.err.println(ie);
			trace.trace(2,
					new StringBuffer().append("Exception : ").append(ie)
							.toString());
			// Only IOException is turned into false; runtime exceptions from building or writing
			// still propagate.
			return false;
		}
		trace.trace(4,
				"serialize <<<<<< Exit");
		return true;
	}

	/**
	 * Same steps as the stream version, but it writes characters and closes the writer on success.
	 */
	public boolean serialize(Writer writer, Object object) {
		trace.trace(4,
				"serialize >>>>>>> Entry");

		Document tree = buildTree((ReferenceModel) object);

		// Define the XML serializer
		OutputFormat format = new OutputFormat(tree);

		setFormatProperties(format);

		BaseMarkupSerializer serializer = new XMLSerializer(writer, format);

		try {
			serializer.serialize(tree);
			writer.close();
		}
		catch (IOException ie) {
			System.err.println(ie);
			trace.trace(2,
					new StringBuffer().append("Exception : ").append(ie)
							.toString());
			return false;
		}
		trace.trace(4,
				"serialize <<<<<< Exit");
		return true;
	}

	public void setFormatProperties(OutputFormat format) {
		format.setIndenting(true);
		format.setIndent(4);
		format.setLineWidth(128); // Chunk lines
		format.setLineSeparator("\n");
		// A null encoding leaves the choice to the serializer's default.
		format.setEncoding((String) null);
		// The doctype names only the system identifier model.dtd, with no public identifier.
		format.setDoctype(null, "model.dtd");
	}
}
