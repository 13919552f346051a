/*
 * Reads an XML reference model with a validating Xerces DOM parser and turns it into
 * ReferenceModel objects made by a CcmFactory. importXML sets up the parser, the input encoding
 * and a system ID pointing at model.dtd in a directory taken from system properties, then hands
 * the document element to buildTree. buildTree walks the tree recursively: it builds submodels,
 * and it calls buildSubscriber and buildElement, which in turn call buildDependency and
 * buildAttribute. Each builder first collects its child tags and only then asks the factory for
 * the component, applying the collected values afterwards. Components the factory cannot make are
 * recorded in unknownComponents, which keeps growing across every import run on the same instance.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.xerces.framework.XMLParser;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public class RefModelImporter implements CCMEngineConstants
{
	public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Level 4 messages record entry, exit and parsed values; level 2 messages record failures and
	 * components the factory could not make.
	 */
	final Trace trace = new Trace(getClass().getName());
	protected Log log = Log.getInstance();
	/**
	 * Maps the name of each component the factory returned null for to its type; a later failure
	 * with the same name replaces the earlier type.
	 */
	private final Hashtable unknownComponents = new Hashtable();
	private int tz;
	/**
	 * Loaded once when the class loads; if loading fails it stays null and is still passed to the
	 * Log message lookups.
	 */
	private static ResourceBundle cliResources = null;

	private static int indent = 0;
	/**
	 * Printed in front of stray non-whitespace text that each builder echoes to standard output.
	 */
	private static String space ="";

	static
	{
		try
		{
			// The cast throws ClassCastException if the bundle found is not a ListResourceBundle;
			// the catch below handles that the same way as a missing bundle.
			cliResources = (ListResourceBundle)ListResourceBundle.getBundle("com.syrerio.ccm.data.DataNLSResources", Locale.getDefault());
		}
		catch(Exception e)
		{
			// Standard output is used here because the static block cannot reach the instance
			// field trace.
			System.out.println("RefModelImporter: Resources could not be loaded."+e);
		}
	}

	public RefModelImporter()
	{
	}

	private static boolean isInsideFolder(String systemId, File folder)
	{
		if(systemId == null || folder == null)
			return false;
		try
		{
			// Spaces are escaped first, because URI rejects a raw space and the catch would then
			// turn a valid path into false.
			URI uri = new URI(systemId.replace(" ", "%20"));
			File target;
			if(uri.getScheme() == null)
				target = new File(systemId);
			else if("file".equalsIgnoreCase(uri.getScheme()))
				target = new File(uri);
			else
				return false;
			// Canonical paths resolve ".." and links, so "GUI/../../x" cannot pass the prefix
			// test. The trailing separator keeps /opt/CCM/GUIx/a from matching the folder
			// /opt/CCM/GUI.
			String base = folder.getCanonicalPath() + File.separator;
			return target.getCanonicalPath().startsWith(base);
		}
		catch(Exception e)
		{
			// Bad URI syntax, a file URI that File cannot take, or an I/O failure all count as
			// outside the folder.
			return false;
		}
	}

	/**
	 * Constructor
	 *
	 *@param timezone The user timezone
	 */
	public RefModelImporter(int timezone)
	{
		tz = timezone;
	}

	/**
	 * Set the user timezone
	 *
	 *@param timezone The user timezone
	 */
	public void setTimeZone(int timezone)
	{
		tz = timezone;
	}

	/**
	 * Get the user timezone
	 *
	 *@return The user timezone
	 */
	public int getTimeZone()
	{
		return tz;
	}

	/**
	 * Reads one name child and one value child into a one-entry table; if either tag repeats, the
	 * later one wins. Callers merge the result with putAll.
	 */
	public Hashtable buildAttribute(Element elem)
	{
		trace.trace(4, "buildAttribute >>>>>>> Entry");
		Hashtable attr = new Hashtable();
		try
		{
			NodeList nl = elem.getChildNodes();
			String name = null;
			String value = null;
			for(int i = 0; i < nl.getLength(); i++)
			{
				if(nl.item(i).getNodeType() == Node.ELEMENT_NODE)
				{
					String elem_type = nl.item(i).getNodeName();
					if(elem_type.equals("name"))
					{
						name = ConfigurationManager.getTextNodeValue(nl.item(i).getFirstChild());
						trace.trace(4, "name is " + name);
					}
					else if(elem_type.equals("value"))
					{
						value = ConfigurationManager.getTextNodeValue(nl.item(i).getFirstChild());
						trace.trace(4, "value is " + value);
					}
				}
				else
				{
					// Text that starts with a newline is treated as layout and ignored. Any other
					// text is echoed. An empty text node makes substring throw, which ends the
					// loop through the catch.
					String tmp = ConfigurationManager.getTextNodeValue(nl.item(i));					
					String testToken = tmp.substring(0, 1);
					if(!testToken.equals("\n"))
					{
						System.out.println(space + "'" + tmp + "'");
					}
				}
			}
			// Hashtable rejects null keys and values, so an attribute missing its name or value
			// throws here; the catch then returns an empty table, and the caller's putAll adds
			// nothing.
			attr.put(name, value);
		}
		catch(Exception e)
		{
			trace.trace(2, "Exception : " + e);
		}
		trace.trace(4, "buildAttribute <<<<<<<< Exit");
		return attr;
	}

	/**
	 * Builds one subscriber and, recursively, its nested subscribers. It returns null if the
	 * factory makes nothing or if an exception occurs before the factory result is assigned.
	 */
	public ISubscriber buildSubscriber(Element elem, CcmFactory factory)
	{
		AbstractSubscriber sub = null;
		trace.trace(4, "buildSubscriber >>>>>>> Entry");
		try
		{
			NodeList nl = elem.getChildNodes();
			String name = null;
			String type = null;
			boolean excluded = false;
			Vector sub_list = new Vector();
			Hashtable attr = new Hashtable();
			for(int i = 0; i < nl.getLength(); i++)
			{
				if(nl.item(i).getNodeType() == Node.ELEMENT_NODE)
				{
					String elem_type = nl.item(i).getNodeName();
					if(elem_type.equals("name"))
					{
						name = ConfigurationManager.getTextNodeValue(nl.item(i).getFirstChild());
						trace.trace(4, "name is " + name);
					}
					else if(elem_type.equals("type"))
					{
						type = ConfigurationManager.getTextNodeValue(nl.item(i).getFirstChild());
						trace.trace(4, "type is " + type);
					}
					else if(elem_type.equals("excluded"))
					{
						String value = ConfigurationManager.getTextNodeValue(nl.item(i).getFirstChild());
						// Only the exact text "true" sets excluded; any other text, including
						// "TRUE", clears it.
						if(value.equals("true"))
							excluded = true;
						else
							excluded = false;
						trace.trace(4, "excluded is " + value);
					}
					else if(elem_type.equals("subscriber"))
					{
						Element sub_node = (Element)(nl.item(i));
						// Nested subscribers are only stored at this point. They are built after
						// this subscriber exists, so that each one can be given it as parent.
						sub_list.addElement(sub_node);
						trace.trace(4, "sub_node added to list");
					}
					else if(elem_type.equals("attribute"))
					{
						trace.trace(4, "going to build an attribute...");
						// Attributes accumulate across several attribute children, as in the
						// dependency, element and model builders.
						attr.putAll(buildAttribute((Element)(nl.item(i))));
					}
				}
				else
				{
					String tmp = ConfigurationManager.getTextNodeValue(nl.item(i));
					String testToken = tmp.substring(0, 1);
					if(!testToken.equals("\n"))
					{
						System.out.println(space + "'" + tmp + "'");
					}
				}
			}
			// The factory result must be an AbstractSubscriber; anything else throws
			// ClassCastException, which the catch turns into a null return.
			sub = (AbstractSubscriber)factory.makeReferenceModelComponent(name, type);
			if(sub != null)
			{
				sub.setExcluded(excluded);
				sub.setAttributes(attr);
				Vector tmp = new Vector();
				trace.trace(4, "building subfilters");
				for(int i = 0; i < sub_list.size(); i++)
				{
					// A nested subscriber the factory cannot make comes back as null and is
					// skipped; its own call has already recorded it in unknownComponents.
					ISubscriber subfilter = buildSubscriber((Element)sub_list.elementAt(i), factory);
					if(subfilter == null)
						continue;
					subfilter.setParent(sub);
					tmp.addElement(subfilter);
				}
				// Only a Filter receives the built children. For any other subscriber type, the
				// children are built and given a parent, and are then dropped.
				if(sub instanceof Filter)
				{
					((FilterSubscriber)sub).setSubscriber(tmp);
				}
			}
			else
			{
				trace.trace(2, "Got no instance for subscriber " + name + " of type " + type + " !!!");
				unknownComponents.put(name, type);
			}
		}
		catch(Exception e)
		{
			trace.trace(2, "Exception : " + e);
		}
		trace.trace(4, "buildSubscribers <<<<<<<< Exit");
		return sub;
	}

	/**
	 * Builds one dependency from its name, type, desired_state and attribute children; unlike
	 * buildElement, an empty desired_state tag is not guarded here.
	 */
	public IDependency buildDependency(Element elem, CcmFactory factory)
	{
		AbstractDependency dep = null;
		trace.trace(4, "buildDependency >>>>>>>>>>>> Entry");
		try
		{
			NodeList nl = elem.getChildNodes();
			String name = null;
			String type = null;
			String desired_state = null;
			Hashtable attr = new Hashtable();
			for(int i = 0; i < nl.getLength(); i++)
			{
				if(nl.item(i).getNodeType() == Node.ELEMENT_NODE)
				{
					String elem_type = nl.item(i).getNodeName();
					if(elem_type.equals("name"))
					{
						name = ConfigurationManager.getTextNodeValue(nl.item(i).getFirstChild());
						trace.trace(4, "name is " + name);
					}
					else if(elem_type.equals("type"))
					{
						type = ConfigurationManager.getTextNodeValue(nl.item(i).getFirstChild());
						trace.trace(4, "type is " + type);
					}
					else if(elem_type.equals("desired_state"))
					{
						desired_state = ConfigurationManager.getTextNodeValue(nl.item(i).getFirstChild());
						trace.trace(4, "desired state is " + desired_state);
					}
					else if(elem_type.equals("attribute"))
					{
						trace.trace(4, "going to build an attribute...");
						attr.putAll(buildAttribute((Element)(nl.item(i))));
					}
				}
				else
				{
					String tmp = ConfigurationManager.getTextNodeValue(nl.item(i));
					String testToken = tmp.substring(0, 1);
					if(!testToken.equals("\n"))
					{
						System.out.println(space + "'" + tmp + "'");
					}
				}
			}
			// The name/type pair chooses the class the factory makes; a null or
			// non-AbstractDependency result gives a null return.
			dep = (AbstractDependency)factory.makeReferenceModelComponent(name, type);
			if(dep != null)
			{
				dep.setDesiredState(desired_state);
				dep.setAttributes(attr);
			}
			else
			{
				trace.trace(2, "Got no instance for dependency " + name + " of type " + type + " !!!");
				unknownComponents.put(name, type);
			}
		}
		catch(Exception e)
		{
			trace.trace(2, "Exception : " + e);
		}
		trace.trace(4, "buildDependency <<<<<<<<<<< Exit");
		return dep;
	}

	/**
	 * Builds one element, including its dependencies, and links each dependency back to this
	 * element inside model through a KeyDependency.
	 */
	public IElement buildElement(Element elem, CcmFactory factory, ReferenceModel model)
	{
		AbstractElement e = null;
		trace.trace(4, "buildElement >>>>>>>>>> Entry");
		try
		{
			NodeList nl = elem.getChildNodes();
			String name = null;
			String type = null;
			String desired_state = null;
			String current_state = null;
			Vector parents = new Vector();
			Hashtable attr = new Hashtable();
			for(int i = 0; i < nl.getLength(); i++)
			{
				if(nl.item(i).getNodeType() == Node.ELEMENT_NODE)
				{
					String elem_type = nl.item(i).getNodeName();
					if(elem_type.equals("name"))
					{
						name = ConfigurationManager.getTextNodeValue(nl.item(i).getFirstChild());
						trace.trace(4, "name is " + name);
					}
					else if(elem_type.equals("type"))
					{
						type = ConfigurationManager.getTextNodeValue(nl.item(i).getFirstChild());
						trace.trace(4, "type is " + type);
					}
					else if(elem_type.equals("desired_state"))
					{
						// Empty state tags have no first child and are skipped, which leaves the
						// state null.
						if(nl.item(i).getFirstChild() != null)
						{
							desired_state = ConfigurationManager.getTextNodeValue(nl.item(i).getFirstChild());
							trace.trace(4, "desired state is " + desired_state);
						}
					}
					else if(elem_type.equals("current_state"))
					{
						if(nl.item(i).getFirstChild() != null)
						{
							current_state = ConfigurationManager.getTextNodeValue(nl.item(i).getFirstChild());
							trace.trace(4, "current state is " + current_state);
						}
					}
					else if(elem_type.equals("dependency"))
					{
						trace.trace(4, "going to build a dependency...");
						// Dependencies are built right away because they do not need the element.
						// A null result is stored here and skipped when linking.
						parents.addElement(buildDependency((Element)(nl.item(i)), factory));
					}
					else if(elem_type.equals("attribute"))
					{
						trace.trace(4, "going to build an attribute...");
						attr.putAll(buildAttribute((Element)(nl.item(i))));
					}
				}
				else
				{
					String tmp = ConfigurationManager.getTextNodeValue(nl.item(i));
					String testToken = tmp.substring(0, 1);
					if(!testToken.equals("\n"))
					{
						System.out.println(space + "'" + tmp + "'");
					}
				}
			}
			e = (AbstractElement)factory.makeReferenceModelComponent(name, type);
			if(e != null)
			{
				e.setDesiredState(desired_state);
				e.setAttributes(attr);
				// Every dependency child is added. Its key ties it to this element within model and
				// takes its stored ID from the dependency's persistent peer.
				for(int i = 0; i < parents.size(); i++)
				{
					IDependency parent = (IDependency)parents.elementAt(i);
					if(parent != null)
					{
						KeyDependency d = new KeyDependency(parent, e, model);
						// The key is passed to getStoredID, so it must exist before its ID can be
						// looked up. An exception in this loop sends control to the catch, and the
						// element is returned with only the dependencies linked so far.
						d.setDataStoredID(((AbstractDependency)parent).getPersistentPeer().getStoredID(d));
						((AbstractDependency)parent).setKey(d);
						e.addDependency(parent);
					}
				}
			}
			else
			{
				trace.trace(2, "Got no instance for element " + name + " of type " + type + " !!!");
				unknownComponents.put(name, type);
			}
		}
		catch(Exception ex)
		{
			trace.trace(2, "Exception : " + ex);
		}
		trace.trace(4, "buildElement <<<<<<<<<<<<< Exit");
		return e;
	}

	/**
	 * Fills model from the children of elem and recurses into nested model tags. An unknown tag
	 * stops the loop, and the method then throws with message 0057.
	 */
	private void buildTree(Element elem, ReferenceModel model, CcmFactory factory) throws Exception
	{
		trace.trace(4, "buildTree >>>>>>>>> Entry ");
		String exception = "";
		try
		{
			if(elem.hasChildNodes())
			{
				Hashtable attr = new Hashtable();
				NodeList nl = elem.getChildNodes();
				for(int i = 0; i < nl.getLength(); i++)
				{
					if(nl.item(i).getNodeType() == Node.ELEMENT_NODE)
					{
						String elem_type = nl.item(i).getNodeName();
						if(elem_type.equals("model"))
						{
							trace.trace(4, "going to build submodel ...");
							// A submodel starts with an empty name and type; its own name child
							// sets the name during the recursive call.
							ReferenceModel m = (ReferenceModel)factory.makeReferenceModel("", "");
							m.setParent(model);
							buildTree((Element)(nl.item(i)), m, factory);
							// A submodel is added only after its whole subtree has been built; if
							// the recursion throws, the submodel is never attached.
							model.addChild(m);
						}
						else if(elem_type.equals("subscriber"))
						{
							trace.trace(4, "going to build a subscriber...");
							ISubscriber s = buildSubscriber((Element)(nl.item(i)), factory);
							if(s != null)
								model.addSubscriber(s);
						}
						else if(elem_type.equals("element"))
						{
							trace.trace(4, "going to build an element...");
							IElement e = buildElement((Element)(nl.item(i)), factory, model);
							if(e != null)
								model.addElement(e);
						}
						else if(elem_type.equals("name"))
						{
							String name = ConfigurationManager.getTextNodeValue(nl.item(i).getFirstChild());
							trace.trace(4, "name is " + name);
							model.setName(name);
						}
						else if(elem_type.equals("version"))
						{
							if(nl.item(i).getFirstChild() != null)
							{
								String version = ConfigurationManager.getTextNodeValue(nl.item(i).getFirstChild());
								trace.trace(4, "version is " + version);
								model.setVersion(version);
							}
						}
						else if(elem_type.equals("description"))
						{
							if(nl.item(i).getFirstChild() != null)
							{
								String description = ConfigurationManager.getTextNodeValue(nl.item(i).getFirstChild());
								trace.trace(4, "description is " + description);
								model.setDescription(description);
							}
						}
						else if(elem_type.equals("attribute"))
						{
							trace.trace(4, "going to build an attribute...");
							attr.putAll(buildAttribute((Element)(nl.item(i))));
						}
						else
						{
							// Example: an unexpected tag foo reaches the message as "<foo>". The
							// break means that any children after it are never built, although
							// model.setAttributes still runs with the attributes read so far.
							elem_type = "<" + elem_type + ">";
							Object[] arguments =
							{
								elem_type
							};
							exception = Log.getMessage("0057", arguments, cliResources);
							trace.trace(2, exception);
							log.log("0057", arguments, cliResources);
							break;
						}
					}
					else
					{
						String tmp = ConfigurationManager.getTextNodeValue(nl.item(i));
						String testToken = tmp.substring(0, 1);
						if(!testToken.equals("\n"))
						{
							System.out.println(space + "'" + tmp + "'");
						}
					}
				}
				// Attributes are applied once after the loop, so several attribute children
				// combine. A model tag with no children gets no setAttributes call at all.
				model.setAttributes(attr);
			}
		}
		catch(Exception e)
		{
			trace.trace(2, "Exception : " + e);
			e.printStackTrace(trace.getTraceFile());
			throw e;
		}
		// This throw sits outside the try so the catch above cannot swallow it. A nested buildTree
		// call runs inside that try, whose catch throws the failure on, so an unknown tag or any
		// other failure in a submodel reaches the caller as well.
		if(!exception.equals(""))
			throw new Exception(exception);
		trace.trace(4, "buildTree <<<<<<<<<<<  Exit");
	}

	/**
	 * Imports a model from an XML stream
	 *
	 *@param modelName This argument is not used.
	 *@param modelInput The stream to read the model in XML format from
	 *@param factory The factory to be used for instantiating the
	 *      reference model components
	 *@param modelEncoding The name of the model encoding; the system
	 *      encoding is used if it is null or empty
	 *@return Returns the imported model
	 *@exception SAXParseException Is thrown if there is some parsing
	 *      problem
	 *@exception Exception Is thrown if some other kind of problem occurs
	 */
	public ReferenceModel importXML(String modelName, InputStream modelInput, CcmFactory factory, String modelEncoding) throws SAXParseException, Exception
	{
		ReferenceModel m = null;
		trace.trace(4, "importXML >>>>>>>>> Entry");
		try
		{
			DOMParser parser = new DOMParser();
			((XMLParser)parser).setErrorHandler(new CCMErrorHandler());
			trace.trace(4, "enabling parser validation");
			// With dynamic validation, Xerces validates only documents that declare a grammar.
			// Java encoding names are allowed so that the value of file.encoding can be used as
			// the encoding.
			parser.setFeature("http://xml.org/sax/features/validation", true);
			parser.setFeature("http://apache.org/xml/features/validation/dynamic", true);
			parser.setFeature("http://apache.org/xml/features/allow-java-encodings", true);
			String encoding_str = modelEncoding;
			if(encoding_str == null || encoding_str.equals(""))
			{
				// A missing or empty encoding falls back to the JVM default file encoding.
				encoding_str = System.getProperty("file.encoding");
			}
			trace.trace(4, "building input source");
			InputSource in = new InputSource(modelInput);
			trace.trace(4, "setting input source encoding " + encoding_str);
			// If file.encoding is also unset, the parser is left to detect the encoding from the
			// document.
			if(encoding_str != null)
				in.setEncoding(encoding_str);
			trace.trace(4, "check validity for encoding");
			try
			{
				// The reader is only created to find out whether the encoding is supported
				InputStreamReader xx = new InputStreamReader(new ByteArrayInputStream(new byte[0]), encoding_str);
			}
			catch(UnsupportedEncodingException e)
			{
				trace.trace(4, "encoding not supported");
				Object[] arguments =
				{
					encoding_str
				};
				// Message 0056 names the unsupported encoding. The outer catch closes the stream
				// and throws the message on. Other failures of this check, such as a
				// NullPointerException for a null name, are ignored by the empty catch below.
				String mess = Log.getMessage("0056", arguments, cliResources);
				throw new Exception(mess);
			}
			catch(Exception e)
			{
			}
			trace.trace(4, "ok! encoding is valid");
			String workingDir;
			// The DTD directory comes from system properties. TME.bindir=/opt/bin without
			// TME.lcfbindir gives /opt/bin/TME/CCM/GUI, and with TME.lcfbindir set it gives
			// /opt/bin/CCM/GUI. Otherwise LCFROOT=/lcf gives /lcf/web/CCM, and with neither
			// property the current user.dir is used.
			String bin_dir = System.getProperty("TME.bindir");
			if(bin_dir == null)
			{
				bin_dir = System.getProperty("LCFROOT");
				if(bin_dir != null)
					workingDir = bin_dir + File.separator + "web" + File.separator + "CCM";
				else
					workingDir = System.getProperty("user.dir");
			}
			else
			{
				if(System.getProperty("TME.lcfbindir") == null)
				{
					bin_dir = bin_dir + File.separator;
					bin_dir = bin_dir + "TME";
				}
				bin_dir = bin_dir + File.separator;
				bin_dir = bin_dir + "CCM";
				bin_dir = bin_dir + File.separator;
				bin_dir = bin_dir + "GUI";
				workingDir = bin_dir;
			}
			workingDir = workingDir + File.separator;
			workingDir = workingDir + "model.dtd";
			trace.trace(4, "working dir is " + workingDir);
			trace.trace(4, "setting input source SystemId");
			String filename = workingDir;
			// Setting the system ID to the path of model.dtd makes a relative DTD reference in the
			// document resolve against that file's directory.
			in.setSystemId(filename);
			// Made final so that the anonymous resolver below can capture it.
			final File dtdDir = new File(filename).getAbsoluteFile().getParentFile();
			parser.setEntityResolver(new EntityResolver()
			{
				public InputSource resolveEntity(String publicId, String systemId)
				{
					// Returning null lets the parser open the entity itself. Any entity outside
					// dtdDir, including one with a non-file scheme, is replaced with empty
					// content.
					if(isInsideFolder(systemId, dtdDir))
						return null;
					return new InputSource(new StringReader(""));
				}
			});
			System.out.println(in.getSystemId());
			trace.trace(4, "systemID is " + in.getSystemId());
			trace.trace(4, "parsing input source");
			parser.parse(in);
			org.w3c.dom.Document doc = parser.getDocument();
			Element base = doc.getDocumentElement();
			trace.trace(4, "creating ReferenceModel instance using factory " + factory);
			// The root model is made empty; buildTree then fills it from the children of the
			// document element, whose own tag name is not checked.
			m = (ReferenceModel)factory.makeReferenceModel("", "");
			trace.trace(4, "ReferenceModel is " + m);
			buildTree(base, m, factory);
			// The stream is closed on success and on each failure path, so callers must not use it
			// again.
			modelInput.close();
		}
		catch(SAXParseException e)
		{
			trace.trace(2, "Exception : " + e);
			modelInput.close();
			throw e;
		}
		catch(Exception e)
		{
			trace.trace(2, "Exception : " + e);
			modelInput.close();
			throw e;
		}
		trace.trace(4, "importXML <<<<<<<<<< Exit");
		return m;
	}

	/**
	 * The url argument is opened with FileInputStream, so it must be a file system path rather
	 * than a URL. A null encoding makes the other overload use file.encoding, and that overload
	 * closes the stream it is given.
	 */
	public ReferenceModel importXML(String modelName, String url, CcmFactory factory) throws SAXParseException, Exception
	{
		ReferenceModel m = null;
		trace.trace(4, "importXML >>>>>>>>> Entry");
		try
		{
			trace.trace(4, "building input source");
			m = importXML(
				modelName,
				new BufferedInputStream(new FileInputStream(url)), 
				factory, null);
		}
		catch(SAXParseException e)
		{
			trace.trace(2, "Exception : " + e);
			throw e;
		}
		catch(Exception e)
		{
			trace.trace(2, "Exception : " + e);
			throw e;
		}
		trace.trace(4, "importXML <<<<<<<<<< Exit");
		return m;
	}

	/**
	 * Returns the field itself rather than a copy, holding every unknown component from all builds
	 * run on this instance.
	 */
	public Hashtable getUnknownComponents()
	{
		return unknownComponents;
	}
}
