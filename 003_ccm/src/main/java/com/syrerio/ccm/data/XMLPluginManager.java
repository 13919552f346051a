/*
 * Keeps the plugin entries of the configuration document held in ConfigurationManager.doc, reading
 * them into Plugin objects and inserting, replacing or removing them in place. Every change ends
 * in save, which writes the whole document through ConfigurationManager.updateXMLFile and throws
 * CCMPersistenceException (message 0104) when that fails. Element and subscriber entries are found
 * by componentNodes, which pairs each with its application name so callers can filter by plug-in.
 * Factory lookups walk element entries and their dependence children. Every method reads or
 * changes the shared static document, so it must be loaded before any call.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;

import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The client plug-in repository: the plugin entries of the configuration file confccm.xml
 * (name, classpath, description, package and file_crc "name;crc"). The element and subscriber
 * entries of the file are its components: at the top level they are built in ("CCM"), inside a
 * plugin entry they belong to that plug-in. Components are written only on the application
 * server, whose file format holds them.
 *
 * @see ConfigurationManager
 */
public class XMLPluginManager implements CCMPluginManager {
    static Trace trace = new Trace("XMLPluginManager");
    static Log CCMlog = Log.getInstance();
    /**
     * Same bundle as AbstractPersistent; save uses it to log and build the 0104 message.
     */
    static private ResourceBundle nlsResources = AbstractPersistent.nlsResources;

    /**
     * Package-private and stateless: all data lives in ConfigurationManager.doc, so any number of
     * instances see the same entries.
     */
    XMLPluginManager() {
    }

    public void enablePlugins() throws CCMPersistenceException {
        JRIMPluginManager.enablePlugins(getPluginList());
    }

    /**
     * Builds one Plugin per plugin child of the root, in document order; a missing tag gives a
     * null field through value().
     */
    public Vector getPluginList() throws CCMPersistenceException {
        trace.trace(4, "getPluginList() >>>>>>> Entry");
        Vector plugins = new Vector();
        Vector nodes = pluginNodes();
        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node)nodes.elementAt(i);
            Plugin plugin = new Plugin(value(node, "name"), value(node, "classpath"), value(node, "description"),
                    value(node, "package"));
            // Each file_crc value is trimmed before addFile, so "  a;12 " is stored as "a;12".
            Vector files = ConfigurationManager.getValues(node, "file_crc");
            for (int j = 0; j < files.size(); j++) {
                plugin.addFile(((String)files.elementAt(j)).trim());
            }
            plugins.addElement(plugin);
        }
        trace.trace(4, "getPluginList() <<<<<<< Exit");
        return plugins;
    }

    /**
     * The map is rebuilt from the document on every call, so getPlugin rereads all entries and
     * returns null for an unknown name.
     */
    public Hashtable loadPluginMap() throws CCMPersistenceException {
        return JRIMPluginManager.pluginMap(getPluginList());
    }

    public Plugin getPlugin(String pluginName) throws CCMPersistenceException {
        return (Plugin)loadPluginMap().get(pluginName);
    }

    /**
     * An existing entry is left untouched when enable is false and nothing is written; when enable
     * is true it is replaced. Replacement saves twice, once in removePlugin and once in
     * insertPluginEntry.
     */
    public void registerPlugin(Plugin plugin, boolean enable) throws CCMPersistenceException {
        trace.trace(4, "registerPlugin(Plugin, boolean) >>>>>>> Entry");
        if (pluginNode(plugin.getName()) != null) {
            if (!enable) {
                trace.trace(4, "registerPlugin(Plugin, boolean) <<<<<<< Exit");
                return;
            }
            // The old entry is removed whole, nested components included, and the new one is
            // appended at the end of the root.
            removePlugin(plugin.getName());
        }
        insertPluginEntry(plugin);
        if (ConfigurationManager.isRunningOnAppServer()) {
            Vector components = plugin.components();
            for (int i = 0; i < components.size(); i++) {
                registerConfigurationComponent((ConfigurationComponent)components.elementAt(i), plugin.getName(),
                        enable);
            }
        }
        trace.trace(4, "registerPlugin(Plugin, boolean) <<<<<<< Exit");
    }

    /**
     * Only the first entry with this name is removed; the file is written only when one was found.
     */
    public void removePlugin(String pluginName) throws CCMPersistenceException {
        trace.trace(4, "removePlugin(String) >>>>>>> Entry");
        Node node = pluginNode(pluginName);
        if (node != null) {
            node.getParentNode().removeChild(node);
            save(pluginName);
        }
        trace.trace(4, "removePlugin(String) <<<<<<< Exit");
    }

    /**
     * No duplicate check: calling this twice for one name gives two entries, and pluginNode then
     * always finds the first.
     */
    public void insertPluginEntry(Plugin plugin) throws CCMPersistenceException {
        trace.trace(4, "insertPluginEntry(Plugin) >>>>>>> Entry");
        Document doc = ConfigurationManager.doc;
        Element node = doc.createElement("plugin");
        addValue(node, "name", plugin.getName());
        // A null classpath is written as an empty element so the tag stays present; null
        // description or package are omitted by addValue.
        addValue(node, "classpath", (plugin.getClasspath() == null) ? "" : plugin.getClasspath());
        addValue(node, "description", plugin.getDescription());
        addValue(node, "package", plugin.getPackage());
        addFiles(node, plugin);
        doc.getDocumentElement().appendChild(node);
        save(plugin.getName());
        trace.trace(4, "insertPluginEntry(Plugin) <<<<<<< Exit");
    }

    /**
     * The name is the key and is never rewritten; an unknown name falls back to a full insert.
     */
    public void updatePluginEntry(Plugin plugin) throws CCMPersistenceException {
        trace.trace(4, "updatePluginEntry(Plugin) >>>>>>> Entry");
        Node node = pluginNode(plugin.getName());
        if (node == null) {
            insertPluginEntry(plugin);
            trace.trace(4, "updatePluginEntry(Plugin) <<<<<<< Exit");
            return;
        }
        String[][] values = { { "classpath", plugin.getClasspath() }, { "description", plugin.getDescription() },
                              { "package", plugin.getPackage() } };
        for (int i = 0; i < values.length; i++) {
            // getElementsByTagName searches all descendants, and the first match in document order
            // is the one rewritten.
            NodeList children = ((Element)node).getElementsByTagName(values[i][0]);
            // A tag missing from the stored entry is not created, so that value is dropped.
            if (children.getLength() > 0) {
                Node child = children.item(0);
                while (child.getFirstChild() != null) {
                    child.removeChild(child.getFirstChild());
                }
                // A null value leaves the element present but empty.
                if (values[i][1] != null) {
                    child.appendChild(ConfigurationManager.doc.createTextNode(values[i][1]));
                }
            }
        }
        NodeList files = ((Element)node).getElementsByTagName("file_crc");
        // The NodeList is live, so removing from the end keeps the remaining indices valid; going
        // forward would skip every other item.
        for (int i = files.getLength() - 1; i >= 0; i--) {
            node.removeChild(files.item(i));
        }
        addFiles(node, plugin);
        save(plugin.getName());
        trace.trace(4, "updatePluginEntry(Plugin) <<<<<<< Exit");
    }

    private static void addFiles(Node node, Plugin plugin) {
        Vector files = plugin.files();
        for (int i = 0; i < files.size(); i++) {
            addValue(node, "file_crc", (String)files.elementAt(i));
        }
    }

    /**
     * Null values produce no element at all, so readers get null back through value().
     */
    private static void addValue(Node node, String tag, String value) {
        if (value != null) {
            Element child = ConfigurationManager.doc.createElement(tag);
            child.appendChild(ConfigurationManager.doc.createTextNode(value));
            node.appendChild(child);
        }
    }

    /**
     * The DOM change is already made when writing fails, so the in-memory document and the file
     * differ after the exception.
     */
    private static void save(String pluginName) throws CCMPersistenceException {
        if (!ConfigurationManager.updateXMLFile()) {
            Object[] args = { pluginName };
            CCMlog.log("0104", args, nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0104", args, nlsResources));
        }
    }

    private static String value(Node node, String tag) {
        Vector values = ConfigurationManager.getValues(node, tag);
        // Returns the first value trimmed, or null when the tag is absent.
        return (values.size() > 0 && values.elementAt(0) != null) ? ((String)values.elementAt(0)).trim() : null;
    }

    //the plugin entries of the configuration file
    private static Vector pluginNodes() {
        Vector nodes = new Vector();
        // Only direct children of the root count; plugin elements nested deeper are ignored.
        NodeList children = ConfigurationManager.doc.getDocumentElement().getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeName().equals("plugin")) {
                nodes.addElement(children.item(i));
            }
        }
        return nodes;
    }

    private static Node pluginNode(String pluginName) {
        Vector nodes = pluginNodes();
        for (int i = 0; i < nodes.size(); i++) {
            // A null name never matches, and the first matching entry wins.
            if (pluginName != null && pluginName.equals(value((Node)nodes.elementAt(i), "name"))) {
                return (Node)nodes.elementAt(i);
            }
        }
        return null;
    }

    //element and subscriber entries with their application: CCM at the top level, else the plug-in
    private static Vector componentNodes(String tag, Vector appNames) {
        // Returns pairs {node, application}. Only entries directly under a plugin entry or the
        // root are kept, so entries nested inside other entries, such as linked components, are
        // skipped. With appNames ["p1"], an element under plugin p1 is kept and a top-level one is
        // dropped unless DEF_APP_NAME is also listed.
        Vector nodes = new Vector();
        NodeList list = ConfigurationManager.doc.getElementsByTagName(tag);
        for (int i = 0; i < list.getLength(); i++) {
            Node parent = list.item(i).getParentNode();
            String app = parent.getNodeName().equals("plugin") ? value(parent, "name") : DEF_APP_NAME;
            if (parent.getNodeName().equals("plugin") || parent == ConfigurationManager.doc.getDocumentElement()) {
                if (appNames == null || appNames.contains(app)) {
                    nodes.addElement(new Object[] { list.item(i), app });
                }
            }
        }
        return nodes;
    }

    private static ClassInfo classInfo(Node node, boolean defaultClass) {
        ClassInfo info = new ClassInfo();
        info.setClassName(value(node, "class"));
        info.setClassDescription(value(node, "description"));
        info.setBundle(value(node, "bundle"));
        info.setIcon(value(node, "icon"));
        info.setPanelName(value(node, "panel"));
        // defaultClass is true only for entries belonging to DEF_APP_NAME.
        info.setDefaultClass(defaultClass);
        return info;
    }

    /**
     * Element or subscriber entries (all of them when <i>pluginName</i> is null), or the dependence
     * entries of the element class <i>pluginName</i>.
     */
    public Hashtable getConfigurationComponent(String componentName, String pluginName)
            throws CCMPersistenceException {
        trace.trace(4, "getConfigurationComponent(String, String) >>>>>>> Entry");
        Hashtable result = new Hashtable();
        // Here pluginName means an element class; dependences are keyed by class name, so a
        // repeated class keeps the last one found.
        if (componentName.equals("dependence")) {
            Vector owners = componentNodes("element", null);
            for (int i = 0; i < owners.size(); i++) {
                Object[] owner = (Object[])owners.elementAt(i);
                if (pluginName == null || pluginName.equals(value((Node)owner[0], "class"))) {
                    NodeList deps = ((Element)owner[0]).getElementsByTagName("dependence");
                    for (int j = 0; j < deps.getLength(); j++) {
                        ClassInfo info = classInfo(deps.item(j), DEF_APP_NAME.equals(owner[1]));
                        result.put(info.getClassName(), info);
                    }
                }
            }
        } else if (pluginName == null) {
            result = getConfigurationComponent(componentName, (Vector)null);
        }
        trace.trace(4, "getConfigurationComponent(String, String) <<<<<<< Exit");
        return result;
    }

    public Hashtable getConfigurationComponent(String componentName, Vector pluginNamesVector)
            throws CCMPersistenceException {
        trace.trace(4, "getConfigurationComponent(String, Vector) >>>>>>> Entry");
        Hashtable result = new Hashtable();
        Vector nodes = componentNodes(componentName, pluginNamesVector);
        for (int i = 0; i < nodes.size(); i++) {
            Object[] node = (Object[])nodes.elementAt(i);
            ClassInfo info = classInfo((Node)node[0], DEF_APP_NAME.equals(node[1]));
            // Keyed by class name, so a later entry with the same class replaces an earlier one;
            // an entry with no class makes Hashtable.put throw NullPointerException.
            result.put(info.getClassName(), info);
        }
        trace.trace(4, "getConfigurationComponent(String, Vector) <<<<<<< Exit");
        return result;
    }

    /**
     * The factories of kind <i>pluginName</i> (action_factory, status_factory, serializer_factory)
     * of the element or dependence class <i>targetName</i>.
     */
    public Hashtable getComponentInfo(String pluginName, String targetName)
            throws CCMPersistenceException {
        return factories(pluginName, targetName, null);
    }

    public Hashtable getComponentInfo(String pluginName, Vector targetNamesVector)
            throws CCMPersistenceException {
        return factories(pluginName, null, targetNamesVector);
    }

    /**
     * Collects, for each element and each of its dependence descendants, the factory named by the
     * tag type. owner restricts this to one class, and appNames to some applications. Results are
     * keyed by factory class, so a factory shared by two classes keeps the last class as
     * parentRef. The application recorded is that of the enclosing element, even for dependences.
     */
    private static Hashtable factories(String type, String owner, Vector appNames) {
        trace.trace(4, "factories(String, String, Vector) >>>>>>> Entry");
        Hashtable result = new Hashtable();
        Vector owners = componentNodes("element", appNames);
        for (int i = 0; i < owners.size(); i++) {
            Object[] element = (Object[])owners.elementAt(i);
            Vector classes = new Vector();
            classes.addElement(element[0]);
            NodeList deps = ((Element)element[0]).getElementsByTagName("dependence");
            for (int j = 0; j < deps.getLength(); j++) {
                classes.addElement(deps.item(j));
            }
            for (int j = 0; j < classes.size(); j++) {
                String className = value((Node)classes.elementAt(j), "class");
                String factory = value((Node)classes.elementAt(j), type);
                if (factory != null && (owner == null || owner.equals(className))) {
                    ComponentInfo info = new ComponentInfo(factory, factory, type, (String)element[1]);
                    info.setParentRef(className);
                    result.put(factory, info);
                }
            }
        }
        trace.trace(4, "factories(String, String, Vector) <<<<<<< Exit");
        return result;
    }

    /**
     * Writes an element or subscriber entry with its factories and dependences into the plugin
     * entry of <i>componentName</i>, before its file entries.
     */
    public void registerConfigurationComponent(ConfigurationComponent componentInput, String componentName,
            boolean enable) throws CCMPersistenceException {
        trace.trace(4, "registerConfigurationComponent(ConfigurationComponent, String, boolean) >>>>>>> Entry");
        Node plugin = pluginNode(componentName);
        // Returns without writing when the plug-in entry is missing or the component has no class
        // info; enable is not used.
        if (plugin == null || componentInput.getClassInfo() == null) {
            trace.trace(4, "registerConfigurationComponent(ConfigurationComponent, String, boolean) <<<<<<< Exit");
            return;
        }
        Node node = componentNode(componentInput);
        NodeList files = ((Element)plugin).getElementsByTagName("file_crc");
        // Inserting before the first file_crc keeps components ahead of the file entries; with
        // none, a null reference appends at the end.
        plugin.insertBefore(node, (files.getLength() > 0) ? files.item(0) : null);
        save(componentName);
        trace.trace(4, "registerConfigurationComponent(ConfigurationComponent, String, boolean) <<<<<<< Exit");
    }

    /**
     * Factories are written in the fixed order action, status, serializer, whatever their order in
     * the list. Infos of other types are ignored, and several infos of one kind each give an
     * element.
     */
    private static Node componentNode(ConfigurationComponent component) {
        ClassInfo info = component.getClassInfo();
        Element node = ConfigurationManager.doc.createElement(component.getComponentType());
        addValue(node, "class", info.getClassName());
        addValue(node, "description", info.getClassDescription());
        addValue(node, "bundle", info.getBundle());
        addValue(node, "icon", info.getIcon());
        addValue(node, "panel", info.getPanelName());
        String[] kinds = { "action_factory", "status_factory", "serializer_factory" };
        Vector infos = component.getCompInfoList();
        for (int k = 0; k < kinds.length; k++) {
            for (int i = 0; i < infos.size(); i++) {
                if (kinds[k].equals(((ComponentInfo)infos.elementAt(i)).getCompType())) {
                    addValue(node, kinds[k], ((ComponentInfo)infos.elementAt(i)).getCompClass());
                }
            }
        }
        Vector linked = component.getLinkedComponents();
        for (int i = 0; i < linked.size(); i++) {
            // Linked components without class info are skipped together with their own linked
            // components; the others nest recursively as child elements.
            if (((ConfigurationComponent)linked.elementAt(i)).getClassInfo() != null) {
                node.appendChild(componentNode((ConfigurationComponent)linked.elementAt(i)));
            }
        }
        return node;
    }
}
