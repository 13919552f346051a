/*
 * Turns a plugin registration XML stream into a Plugin object and registers the plugin's classes
 * with the ConfigurationManager singleton. importPluginXML parses and validates the stream and
 * reads the plugin data from the first plugin element. It appends each listed file to the shared
 * plugin class loader and records its CRC, then hands every element and subscriber node to
 * buildComponent. buildComponent registers a component only when its class passes
 * ConfigurationManager.check, and its panel too unless running on the application server; it then
 * calls loadFactories and loadDependencies, and any class failing a check is recorded as not
 * found. The parsed document and node lists are static, so each import replaces those of the
 * previous one.
 */
package com.syrerio.ccm.data;

import com.syrerio.apm.plugin.PluginManager;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.xerces.framework.XMLParser;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public class PluginImporter implements CCMEngineConstants {

  public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
  final Trace trace = new Trace(this.getClass().getName());
  protected Log log = Log.getInstance();
  private static int indent = 0;
  /**
   * Prefix for the text echoed from file_list children that are not elements.
   */
  private static String space = "";
  /**
   * Time zone kept for reports; the shown code only stores and returns it, and it is 0 after the
   * no-argument constructor.
   */
  private int tz;

  public PluginImporter() {
  }

  public PluginImporter(int tz) {
    this.tz = tz;
  }

  /**
   * set time zone for reports
   */
  public void setTimeZone(int tz) {
    this.tz = tz;
  }


  /**
   * get time zone for reports
   */
  public int getTimeZone() {
    return this.tz;
  }


  /**
   * One class loader shared by every importer; plugin classpaths and listed files are appended to
   * it during import.
   */
  private static CCMPluginClassLoader cl = CCMPluginClassLoader
      .getClassLoaderInstance();
  /**
   * Results of the latest parse, held statically and overwritten by each call to importPluginXML.
   */
  private static Document doc = null;
  private static NodeList plugins = null;
  private static NodeList elements = null;
  private static NodeList subscribers = null;
  private static NodeList dependencies = null;
  private static NodeList fileList = null;
  /**
   * Assigned only inside importPluginXML, so buildComponent and the loaders it calls need an
   * import on the same instance to have reached that point first.
   */
  private ConfigurationManager configManager = null;
  private static ResourceBundle cliResources = null;
  static {
    // Supplies message texts such as code 0056; if loading fails, or the bundle is not a
    // ListResourceBundle, the error is printed and the field stays null.
    try {
      cliResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.data.DataNLSResources",
          Locale.getDefault());
    } catch (Exception e) {
      System.out.println("RefModelImporter: Resources could not be loaded."
          + e);
    }
  }

  /**
   * Builds the ConfigurationComponent for one element or subscriber node, using the first value of
   * each child tag. Class info is attached and the component registered only when the class check
   * passes and either the code runs on the application server or the panel check passes, so a node
   * without a panel tag fails off the server. Example: class passes, panel fails, not on the
   * server: nothing is registered, the panel is listed as not found, and the component comes back
   * without class info.
   */
  public ConfigurationComponent buildComponent(Node xmlComponent,
      String componentType, String pluginName) {
    trace.trace(4, "buildComponent() >>>>> ENTRY");
    String className = null;

    // I need an instance of my new JavaBeans
    ClassInfo cInfo = new ClassInfo();
    ConfigurationComponent cComp = new ConfigurationComponent();

    boolean classOK = false;
    boolean panelOK = false;

    boolean runningOnWeb = configManager.isRunningOnAppServer();
    trace.trace(4, "runningOnWeb set to " + runningOnWeb);
    // setting componentType: could be subscriber or element
    cComp.setComponentType(componentType);
    trace.trace(4, "component type set to " + componentType);

    Vector v = getValues(xmlComponent, "class");
    if (v.size() > 0) {
      className = (String) v.elementAt(0);
      cInfo.setClassName(className);
      trace.trace(4, "class name set to " + className);

      // A failing class is only recorded as not found; parsing goes on and the result merely gates
      // registration below.
      classOK = configManager.check(className);

      if (!classOK) {
        trace.trace(4, "check on " + className + " failed");
        configManager.addNotFoundClass(className);
      } else {
        trace.trace(4, "check on " + className + " successfull");
      }
    }
    v = getValues(xmlComponent, "description");
    if (v.size() > 0) {
      cInfo.setClassDescription((String) v.elementAt(0));
      trace.trace(4, "description set to " + (String) v.elementAt(0));
    }
    v = getValues(xmlComponent, "bundle");
    if (v.size() > 0) {
      cInfo.setBundle((String) v.elementAt(0));
      trace.trace(4, "bundle set to " + (String) v.elementAt(0));
    }
    v = getValues(xmlComponent, "icon");
    if (v.size() > 0) {
      cInfo.setIcon((String) v.elementAt(0));
      trace.trace(4, "icon set to " + (String) v.elementAt(0));
    }
    v = getValues(xmlComponent, "panel");
    if (v.size() > 0) {
      String panelName = (String) v.elementAt(0);
      cInfo.setPanelName(panelName);
      trace.trace(4, "panel set to " + panelName);

      panelOK = configManager.check(panelName);

      if (!panelOK) {
        trace.trace(4, "check on " + panelName + " failed");
        configManager.addNotFoundClass(panelName);
      } else {
        trace.trace(4, "check on " + panelName + " successfull");
      }
    }
    // the panel check is not required when running on the app server
    if (classOK == true && (runningOnWeb || panelOK)) {

      if (componentType.equals("subscriber")) {
        v = getValues(xmlComponent, "class");
        String cName = (String) v.elementAt(0);
        // A filter subscriber is added to the filter list as well as to the ordinary subscriber
        // list.
        boolean isFilter = ConfigurationManager.isFilter(cName);
        if (isFilter) {
          configManager.addFilterSubscriberType(cInfo);
        }
        configManager.addSubscriberType(cInfo);
      }
      if (componentType.equals("element")) {
        configManager.addElementType(cInfo);
      }

      String cName = cInfo.getClassName();
      trace.trace(4, "class name is " + cName);
      // The component's own class name is the key here, the same key loadFactories uses for its
      // factories.
      configManager.addComponentClassName(cName, cInfo);
      configManager.addConfigCompClass(cName, cName);
      cComp.setClassInfo(cInfo);
    } else {
      trace.trace(4, "some checks went wrong!!");
    }
    // Class info is set only on the success path above, so factories load only for registered
    // components.
    if (cComp.getClassInfo() != null) {
      loadFactories(xmlComponent, cComp, pluginName);
    } else {
      trace.trace(2, "factories not loaded...");
    }

    // Dependencies are loaded whatever the checks gave, with the first class value as their parent
    // class name.
    cComp.setLinkedComponents(loadDependencies(xmlComponent, (String) getValues(
        xmlComponent, "class").elementAt(0), pluginName));

    trace.trace(4, "buildComponent() <<<<<<< EXIT");
    return cComp;

  }

  /**
   * Builds one component of type dependence for each direct child named dependence and returns all
   * of them in document order, including those that failed their checks and so carry no class
   * info. Passing dependences, under the same class and panel rule as buildComponent, also get
   * factories and a parent whose class is subClass, and the distinct ones are registered as
   * dependence types of subClass in one call at the end.
   */
  private Vector loadDependencies(Node xmlComponent,
      String subClass, String pluginName) {
    Trace trace = new Trace(this.getClass().getName());
    trace.trace(4, "loadDependencies >>>>> Entry");

    String className = null;
    ClassInfo cInfo = null;
    ConfigurationComponent cComp = null;
    boolean classOK = false;
    boolean panelOK = false;
    boolean runningOnWeb = configManager.isRunningOnAppServer();

    // added to avoid duplications of condig_components for
    // dependencies
    Vector addedComponents = new Vector();
    Vector linkedComp = new Vector();

    NodeList xmlDeps = xmlComponent.getChildNodes();
    for (int i = 0; i < xmlDeps.getLength(); i++) {
      if (xmlDeps.item(i).getNodeName().equals("dependence")) {
        cInfo = new ClassInfo();
        cComp = new ConfigurationComponent();
        cComp.setComponentType("dependence");
        // Reset for each dependence so a result from the previous sibling cannot carry over.
        classOK = false;
        panelOK = false;
        Vector vv = getValues(xmlDeps.item(i), "class");
        if (vv.size() > 0) {
          className = (String) vv.elementAt(0);

          cInfo.setClassName(className);

          classOK = configManager.check(className);
          if (!classOK) {
            configManager.addNotFoundClass(className);
          }
        }
        vv = getValues(xmlDeps.item(i), "panel");
        if (vv.size() > 0) {
          String panelName = (String) vv.elementAt(0);
          cInfo.setPanelName(panelName);

          panelOK = configManager.check(panelName);
          if (!panelOK) {
            configManager.addNotFoundClass(panelName);
          }
        }

        if (classOK == true && (runningOnWeb || panelOK)) {

          // added to avoid duplications of condig_components
          // for dependencies
          if (!addedComponents.contains(cInfo)) {
            addedComponents.addElement(cInfo);
            String cName = cInfo.getClassName();
            configManager.addComponentClassName(cName, cInfo);
            configManager.addConfigCompClass(cName, cName);
            cComp.setClassInfo(cInfo);
          }
          // Now I check factories as well
          loadFactories(xmlDeps.item(i), cComp, pluginName);

          // The parent is a fresh placeholder holding only the class name, not the component built
          // by buildComponent.
          ConfigurationComponent parentComp = new ConfigurationComponent();
          ClassInfo parentInfo = new ClassInfo();
          parentInfo.setClassName(subClass);

          parentComp.setClassInfo(parentInfo);
          cComp.setParentComponent(parentComp);
        }
        linkedComp.addElement(cComp);
      }
    }
    if (addedComponents.size() > 0) {
      configManager.addDependenceType(subClass, addedComponents);
    }

    trace.trace(4, "loadDependencies <<<<<<< Exit");
    return linkedComp;
  }

  /**
   * Handles the action_factory, status_factory and serializer_factory tags in that order, taking
   * the first value of each. Each factory becomes a ComponentInfo named by its class, typed by its
   * tag, tied to pluginName and pointing back to the component's class name; it is registered
   * under that class name and added to the component only if its class passes the check, otherwise
   * it is listed as not found.
   */
  private void loadFactories(Node xmlComponent, ConfigurationComponent cComp,
      String pluginName) {
    Trace trace = new Trace(this.getClass().getName());
    trace.trace(4, "loadFactories >>>>> Entry");
    trace.trace(4, "cComp is " + cComp);
    String factoryName = null;
    Vector v = getValues(xmlComponent, "action_factory");
    if (v.size() > 0) {
      factoryName = (String) v.elementAt(0);
      trace.trace(4, "ActionFactory is " + factoryName);
      ComponentInfo cInfo = new ComponentInfo(factoryName, factoryName,
          "action_factory", pluginName);
      cInfo.setDescription("Action Factory");
      if (cComp.getClassInfo() != null) {
        cInfo.setParentRef(cComp.getClassInfo().getClassName());
      } else {
        trace.trace(4, "cComp.getClassInfo() is null");
      }

      if (!configManager.check(factoryName)) {
        configManager.addNotFoundClass(factoryName);
      } else {
        String cName = cComp.getClassInfo().getClassName();
        configManager.addActionFactory(cName, cInfo);
        configManager.addConfigCompClass(cName, cName);
        cComp.addComponentInfo(cInfo);
      }
    }
    v = getValues(xmlComponent, "status_factory");
    if (v.size() > 0) {
      factoryName = (String) v.elementAt(0);
      ComponentInfo cInfo = new ComponentInfo(factoryName, factoryName,
          "status_factory", pluginName);
      cInfo.setDescription("Status Factory");

      cInfo.setParentRef(cComp.getClassInfo().getClassName());

      if (!configManager.check(factoryName)) {
        configManager.addNotFoundClass(factoryName);
      } else {
        String cName = cComp.getClassInfo().getClassName();
        configManager.addStatusFactory(cName, cInfo);
        configManager.addConfigCompClass(cName, cName);
        cComp.addComponentInfo(cInfo);
      }
    }
    v = getValues(xmlComponent, "serializer_factory");
    if (v.size() > 0) {
      factoryName = (String) v.elementAt(0);
      ComponentInfo cInfo = new ComponentInfo(factoryName, factoryName,
          "serializer_factory", pluginName);
      cInfo.setDescription("Serializer Factory");

      cInfo.setParentRef(cComp.getClassInfo().getClassName());

      if (!configManager.check(factoryName)) {
        configManager.addNotFoundClass(factoryName);
      } else {
        String cName = cComp.getClassInfo().getClassName();
        configManager.addSerializerFactory(cName, cInfo);
        configManager.addConfigCompClass(cName, cName);
        cComp.addComponentInfo(cInfo);

      }
    }
    trace.trace(4, "loadFactories <<<<<< Exit");
  }


  /**
   * Parses a plugin registration document with a validating Xerces DOM parser and builds the
   * Plugin it describes. A null or empty encoding falls back to the file.encoding system property,
   * and an encoding Java does not support ends the import with message 0056. It returns null when
   * the root tag is not plugin_registration, and closes the stream after a full run and before
   * rethrowing any exception.
   */
  public Plugin importPluginXML(InputStream inputXML, String encoding)
      throws SAXParseException, Exception {
    Plugin plugin = new Plugin();

    String name = null;
    String crc = "";
    String description = "";
    InputSource in = null;

    trace.trace(4, "importPluginXML >>>>>>>>> Entry");

    try {
      DOMParser parser = new DOMParser();
      ((XMLParser) parser).setErrorHandler(new CCMErrorHandler());
      // only the plugin DTD is loaded; other external entities resolve to
      // empty content
      ((XMLParser) parser).setEntityResolver(new EntityResolver() {
        // Returning null hands resolution back to the parser, which then reads the DTD from its
        // system id.
        public InputSource resolveEntity(String publicId, String systemId) {
          if (systemId != null && isPluginDtd(systemId)) {
            return null;
          }
          return new InputSource(new StringReader(""));
        }
      });

      trace.trace(4, "enabling parser validation");
      // With the dynamic feature, Xerces validates only documents that declare a grammar.
      parser.setFeature("http://xml.org/sax/features/validation", true);
      parser.setFeature("http://apache.org/xml/features/validation/dynamic",
          true);

      // to allow some non default encoding scheme
      parser.setFeature("http://apache.org/xml/features/allow-java-encodings",
          true);
      String actualEncoding = null;
      if (encoding == null || encoding.equals(""))
        actualEncoding = System.getProperty("file.encoding");
      else actualEncoding = encoding;
      trace.trace(4, "building input source");
      in = new InputSource(inputXML);
      trace.trace(4, "setting input source encoding " + actualEncoding);
      if (actualEncoding != null) {
        in.setEncoding(actualEncoding);
      }
      try {
        trace.trace(4, "check validity for encoding");
        // Opening a reader on an empty stream is a cheap probe that throws
        // UnsupportedEncodingException for an unknown name; other exceptions from the probe are
        // ignored.
        new InputStreamReader(new ByteArrayInputStream(new byte[0]), actualEncoding);
      } catch (UnsupportedEncodingException e1) {
        trace.trace(4, "encoding not supported");
        Object arg[] = {actualEncoding};
        throw new Exception(Log.getMessage("0056", arg, cliResources));

      } catch (Exception e) {
      }
      trace.trace(4, "ok! encoding is valid");
      String pluginDir = null;

      // setting pluginDir
      String tmelnd = System.getProperty("TME.bindir");
      // Example: with TME.bindir set to /opt/b and TME.lcfbindir unset the directory is
      // /opt/b/TME/CCM/GUI; with only LCFROOT set to /l it is /l/web/CCM; with neither it is the
      // working directory.
      if (tmelnd != null) {
        //in tmelnd I should have /usr/local/Tivoli
        if (System.getProperty("TME.lcfbindir") == null) {
          tmelnd += File.separator + "TME";
        }
        tmelnd += File.separator + "CCM";
        tmelnd += File.separator + "GUI";
        pluginDir = tmelnd;

      } else {
        String lcf = System.getProperty("LCFROOT");
        if (lcf != null) {
          // this supposes that if no $TME.lnd dir are set then GUI
          // is running on LCF
          lcf += File.separator + "web";
          lcf += File.separator + "CCM";
          pluginDir = lcf;
        } else pluginDir = System.getProperty("user.dir");
      }

      pluginDir = pluginDir + File.separator;

      String dtdPath = pluginDir + "ccm_plugin.dtd";
      trace.trace(4, "working dir is " + dtdPath);
      trace.trace(4, "setting input source SystemId");
      // A system id gives the parser a base, so a relative DTD reference such as ccm_plugin.dtd
      // resolves inside pluginDir once the resolver hands it back.
      if (in.getSystemId() == null) {
        in.setSystemId(dtdPath);
      }
      trace.trace(4, "parsing input source");
      parser.parse(in);

      doc = parser.getDocument();

      configManager = ConfigurationManager.instance();

      String root = doc.getDocumentElement().getTagName();
      trace.trace(4, "root tag is " + root);
      if (!root.equals("plugin_registration")) {
        trace.trace(2, "this is not a valid plugin xml file: "
            + "import failed");
        return null;
      }
      // TODO: needs to check if this is a valid document.
      elements = doc.getElementsByTagName("element");
      subscribers = doc.getElementsByTagName("subscriber");
      // Tags are found anywhere in the document, but only the first plugin element supplies plugin
      // data.
      plugins = doc.getElementsByTagName("plugin");
      fileList = doc.getElementsByTagName("file_list");
      if (plugins.getLength() > 0) {
        trace.trace(4, "setting plugin information...");
        if (getValues(plugins.item(0), "name").size() > 0) {
          name = (String) getValues(plugins.item(0), "name").elementAt(0);
          trace.trace(4, "plugin name: " + name);
          plugin.setName(name);
        }
        if (getValues(plugins.item(0), "description").size() > 0) {
          description = (String) getValues(plugins.item(0), "description")
              .elementAt(0);
          trace.trace(4, "description: " + description);
          plugin.setDescription(description);
        }
        if (getValues(plugins.item(0), "classpath").size() > 0) {
          String classpath = (String) getValues(plugins.item(0), "classpath")
              .elementAt(0);
          trace.trace(4, "classpath: " + classpath);
          if (classpath != null) {
            plugin.setClasspath(classpath);
            // The classpath joins the shared loader before any element or subscriber is processed.
            cl.appendClasspath(classpath);
          }
        }
        if (getValues(plugins.item(0), "package").size() > 0) {
          String packagez = (String) getValues(plugins.item(0), "package")
              .elementAt(0);
          trace.trace(4, "package: " + packagez);
          plugin.setPackage(packagez);
        }
      }
      // Stays null when there is no name tag and is then passed as pluginName to every component.
      name = plugin.getName();
      int z = 0;
      trace.trace(4, "managing files...");
      // processes plugin main files
      for (int g = 0; g < fileList.getLength(); g++) {
        NodeList files = fileList.item(g).getChildNodes();
        for (int i = 0; i < files.getLength(); i++) {

          if (files.item(i).getNodeType() == files.item(i).ELEMENT_NODE) {
            if (files.item(i).getNodeName().equals("file_name")) {
              String file = ConfigurationManager.getTextNodeValue(files
                  .item(i).getFirstChild());
              trace.trace(4, "file is " + file);
              String toProcess = file;

              // forcing file realate to pluginDir if
              // absolute path is not given
              if (!new File(file).isAbsolute()) {
                // Example: with pluginDir /opt/b/TME/CCM/GUI/ the entry lib/x.jar is loaded from
                // /opt/b/TME/CCM/GUI/lib/x.jar, while the stored name stays lib/x.jar.
                toProcess = pluginDir + file;
              }

              trace.trace(4, "adding classpath " + toProcess);

              // The path returned by the loader, not toProcess, is what gets its CRC.
              String url = cl.appendClasspath(toProcess, "");
              trace.trace(4, "evaluating CRC for " + url);
              crc = getFileCrc(url);
              // Stored as name;crc, for example lib/x.jar;0 when the file cannot be read.
              plugin.addFile(file + ";" + crc);
            }
          } else {
            String content = ConfigurationManager
                .getTextNodeValue(files.item(i));
            // Text starting with a line break, such as indentation, is skipped; other non-element
            // content is printed.
            if (!content.substring(0, 1).equals("\n")) {
              System.out.println(space + "'" + content + "'");
            }
          }
        }
      }
      trace.trace(4, "managing elements...");
      // processes elements
      for (int i = 0; i < elements.getLength(); i++) {
        ConfigurationComponent cComp = buildComponent(elements.item(i),
            "element", name);
        plugin.addComponent(cComp);
      }

      trace.trace(4, "managing subscribers...");
      // processes subscribers
      for (int i = 0; i < subscribers.getLength(); i++) {
        ConfigurationComponent cComp = buildComponent(subscribers.item(i),
            "subscriber", name);
        plugin.addComponent(cComp);
      }
      inputXML.close();
    } catch (SAXParseException e) {
      trace.trace(2, "Exception : " + e);
      inputXML.close();
      throw e;
    } catch (Exception e) {
      trace.trace(2, "Exception : " + e);
      inputXML.close();
      throw e;
    }
    trace.trace(4, "importPluginXML <<<<<<<<<< Exit");
    return plugin;
  }

  private static Vector getValues(Node currentNode, String nodeName) {
    return ConfigurationManager.getValues(currentNode, nodeName);
  }

  /**
   * Accepts a system id naming ccm_plugin.dtd, either bare or as the last path segment, after
   * turning backslashes into slashes. A colon past index 1 marks a URL scheme and is refused
   * unless it is file:, while a drive letter such as C: passes. Example: C:\d\ccm_plugin.dtd
   * becomes C:/d/ccm_plugin.dtd and is accepted; an http id is refused; myccm_plugin.dtd is
   * refused for lacking the slash.
   */
  private static boolean isPluginDtd(String systemId) {
    String dtdName = "ccm_plugin.dtd";
    String id = systemId.replace('\\', '/');
    int colon = id.indexOf(':');
    if (colon > 1 && !id.toLowerCase().startsWith("file:")) {
      return false;
    }
    return id.equals(dtdName) || id.endsWith("/" + dtdName);
  }

  /**
   * Returns the decimal result of PluginManager.crc32File for an existing regular file, and 0 for
   * a missing path, a directory or any exception.
   */
  private String getFileCrc(String file) {
    long crc = 0;
    String returnValue = "0";
    try {
      File f = new File(file);
      if (f.exists() && !f.isDirectory()) {
        crc = PluginManager.crc32File(f);
        returnValue = String.valueOf(crc);
      } else {
        trace.trace(2, "Invalid file " + file);
      }
    } catch (Exception e) {

    }
    return returnValue;
  }
}
