/*
 * Reads a configuration XML file into a DOM at construction, copying trace, log, persistence and
 * plugin-download settings into static fields, and creates a default XML file and DTD first when
 * either is absent. Element, subscriber, dependence and factory definitions are loaded lazily from
 * a persistence manager's plugin repository into static caches, which are treated as unloaded
 * while empty. The trace and log setters write the new value into both the static field and the
 * matching DOM node, then rewrite the whole XML file. Nearly all state is static, so the singleton
 * from instance() and the static accessors share it. getPersistenceManager needs
 * persistenceClassName, which only the constructor assigns, so instance() must run before
 * repository access.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.policy.CCMSecurityPolicyException;
import com.syrerio.ccm.policy.SecurityPolicy;
import com.syrerio.ccm.policy.TMESecurityPolicy;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.xerces.framework.XMLParser;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * Singleton class responsible for the management of all components configurated to CCM. Also provides methods to use the
 * configuration file data and the CCM reference model. All (except the Reference Model management himself) components and 
 * resources of the reference model can be managed through this class.
 * There are methods to get element and subscribers types and to load a new plugin.
 *
 * @see CCMEngineConstants
 * @see Subscriber
 * @see Element
 */
public class ConfigurationManager implements CCMEngineConstants
{
    public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme Vendor \n5724-C06 \n(C)Copyright Acme Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Vendor.\n\n";

/*************************** static fields ***************************/  
    /*
    * Singleton instance of the configuration manager
    */
    private static ConfigurationManager _instance = null;
  
    /*
    * Dom Document that represents the document model of the XML file in memory
    */
    static Document doc = null;

    /*
    * Vector of the element types (ClassInfo) configured
    */
    private static Vector elementTypes = new Vector();

    /*
    * Vector of the subscriber types (ClassInfo) configured
    */
    private static Vector subscriberTypes = new Vector();

    /* 
     * Vector of the filter suscriber types (ClassInfo) configured
     */
    private static Vector filterSubscriberTypes = new Vector();

    /*
    * Vector of the class names not found at class loading
    */
    private static Vector notFoundClasses = new Vector();

    /*
    * Hashtable of ClassInfos of the dependencies configured keyed by the element name
    */
    private static Hashtable dependenceTypes = new Hashtable();

    /*
    * Hashtable of ComponentInfos of the action factories configured keyed by the element name
    */
    private static Hashtable actionFactories = new Hashtable();

    /*
    * Hashtable of ComponentInfos of the status factories configured keyed by the element name
    */
    private static Hashtable statusFactories = new Hashtable();

    /*
    * Hashtable of ComponentInfos of the serializer factories configured keyed by the element name
    */
    private static Hashtable serializerFactories = new Hashtable();

    /*
    * Hashtable of ClassInfos of all components configured keyed by the class name
    */
    private static Hashtable componentClassNames = new Hashtable();

    /*
    * Hashtable of class names of configured components to top level reference model keys 
    * of these components
    */
    private static Hashtable configCompClasses = new Hashtable();

    /*
    * ClassInfo of the sincronization protocol plugin 
    */
    private static ClassInfo syncProtocolClassInfo = null;
 
    /*
    * property String to default dependence trace size
    */
    private static String traceSize = null;
	
    /*
    * property String to default dependence trace level
    */
    private static String traceLevel = null;

    /*
    * property String to trace working directory
    */
    private static String traceWorkDir = null;

    /*
    * property String to default dependence logfile size
    */
    private static String logFileSize = null;
	
    /*
    * property String to logfile name
    */
    private static String logFileName = null;

    /* 
    * property String to log level
    */
    private static String logLevel = null;

    /*
    * property String to log working directory
    */
    private static String logWorkDir = null;

    /*
    * property String to plugin download status on client side
    */
    private static String clientDownload = null;

    /*
    * property String to plugin download status on Server Side
    */
    private static String serverDownload = null;

    /**
     * Holds whatever the last getRoot call returned; both getRoot overloads overwrite it.
     */
    static ReferenceModel root = null;

    /** top level elements on the top levels HashMap 	 */
    private Hashtable rootList = null;
  
    /*
    * String for the name of the configuration XML file
    */
    static String xmlFile = null;

    /*
    * String for the name of the configuration DTD file
    */
    static String dtdFile = null;

    /*
    * ConnectionInfo to database access
    */
    private static ConnectionInfo connectionInfo = new ConnectionInfo();
        
    /*
    * NodeLists of configuration XML file
    */
    private static NodeList plugins = null;
    private static NodeList elements = null; 
    private static NodeList subscribers = null;
    private static NodeList dependencies = null;
    private static NodeList persistence = null;
    private static NodeList protocols = null;
    private static NodeList security = null;
    /**
     * Also reused as scratch by the log setters, which point it at log_data; every setter queries
     * it again before use, so its value after a call depends on the last setter run.
     */
    private static NodeList traceData = null;
    private static NodeList logData = null;
    private static NodeList reportInfo = null;
    private static NodeList downloadOption = null;
  
    /*
    * Security Policy used
    */
    private static SecurityPolicy securityPolicy = null;
  
    /*
    * Persistence Manager used
    */
    private static PersistenceManager pManager = null;
  
    /*
    * Synchronization protocol used
    */
    private static SyncProtocol syncProtocol = null; 

    /*
    * Report Manager
    */
    private static CCMReportManager reportManager = null;
  
    /*
    * String with the class name of the SecurityPolicy configurated
    */
    private static String securityPolicyClassName = null;

    /*
    * String with the class name of the PersistenceManager configurated
    */
    private static String persistenceClassName = null;
	
    /*
    * String with the class name of the SyncProtocol configurated
    */
    private static String syncProtocolClassName = null;

    /*
    * String with the class name of the CCMReportManager configurated
    */
    private static String reportManagerClassName = null;
	
    /*
    * String with the last error message
    */
    private static String errorMessage = null;
  
    /*
    * Resource for multi-language support
    */
    private static ResourceBundle nlsResources;
  
    /*
    * Id of ReferenceModel component defined/found in inventory RIM
    */   
    private static String inventoryRimName = null;

    /*
    * boolean informing if this code is running inside an application server 
    */
    private static boolean RunningOnAppServer = false;

    /*
    * objects stored through cachePut, keyed by the given key
    */
    private static Hashtable cache = new Hashtable();

    /**
     * While false, resetConnection does nothing; loadElementsFromRepository clears it around its
     * nested dependency and factory loads so they share one connection.
     */
    private boolean enabled = true;

    /**
     * Every reflective class lookup here goes through this loader except getNotConfiguredClasses,
     * which uses the default Class.forName loader.
     */
    private static CCMPluginClassLoader classLoader;
  
    static {
        // If the bundle cannot be loaded, nlsResources stays null and every later Log.getMessage
        // or getLog call in this class receives null as its bundle.
        nlsResources = null;
    
	classLoader = CCMPluginClassLoader.getClassLoaderInstance();

        try {
        // The cast requires a class-based ListResourceBundle; a bundle of another kind raises
        // ClassCastException, which the handler below catches like a load failure.
        nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.data.DataNLSResources",Locale.getDefault());
        } catch (Exception e) {
	    System.out.println("ConfigurationManager: Resources could not be loaded. "+ e);
        }
    }

    private static int count=0;
  
    /** This method migth be used to get the instance of this
    * ConfigurationManager, if it isn't already created it will be created here.
    * @param  none.
    * @return ConfigurationManager
    */
    public static ConfigurationManager instance() throws CCMSecurityPolicyException, Exception {
        // A CCMSecurityPolicyException or CCMPersistenceException from the constructor is
        // rethrown. Any other exception, including the one thrown when the config files cannot be
        // created, is only printed, and null is returned, so callers must handle a null result.
        if(_instance == null) {
            try {
                _instance = new ConfigurationManager();
            } catch(CCMSecurityPolicyException e){
		e.printStackTrace();
		_instance = null;
                throw e;
            } catch(CCMPersistenceException e){
		e.printStackTrace();
		_instance = null;
                throw e;
            } catch(Exception e){
		e.printStackTrace();
		_instance = null;
            }
        }
        return _instance;
    }
  
    /** This method is used to register New Element type in the "force of the configuration of the CCM".
    * It is assumed that the list of actual elements contains and start the new Element and all its associated componentes:
    * subscribers, dependencies, etc.
    * @param  info name of the ClassInfo of the new element type to register.
    * @return None.
    */
    public void registerElementType(ClassInfo info){
  
        // Duplicates are detected with Vector.contains, that is, by ClassInfo.equals, so an equal
        // info registered twice is kept once.
        if(!elementTypes.contains(info)) {
            elementTypes.addElement(info); 
        }
  
    }
  
    /** This method is used to register New subscriber type in the "force of the configuration of the CCM".
    * @param  info ClassInfo of the new subscriber type to register.
    * @return None.
    */
    public void registerSubscriberType(ClassInfo info){
  
        if(!subscriberTypes.contains(info)) {
            subscriberTypes.addElement(info); 
        }
  
    }
  
    /** This method is used to register New Dependence type in the "force of the configuration of the CCM".
    * @param  elementKey identification of the element plugin.
    * @param  info ClassInfo of the new dependence type to register.
    * @return None.
    */
    public void registerDependenceType(String elementKey, ClassInfo info){
        // Appends only to a list that already exists for elementKey; for an unknown key the call
        // does nothing, and addDependenceType is the way to create a list.
        Vector infos =(Vector)dependenceTypes.get(elementKey);

        if(infos != null)  {
            if(!infos.contains(info))
            infos.addElement(info);
        }
    }

  /**
   * Removes only the first element equal to info; nothing happens when info is absent.
   */
  public void unRregisterElementType(ClassInfo info) {

	elementTypes.removeElement(info); 
  }

  public void unRegisterSubscriberType(ClassInfo info){
                     
      subscriberTypes.removeElement(info); 
  }
                     
  /**
   * Like registerDependenceType, this has no effect for an element key that has no list yet.
   */
  public void unRegisterDependenceType(String elementKey, ClassInfo info){
    Vector infos =(Vector)dependenceTypes.get(elementKey);

    if(infos != null)  {
      infos.removeElement(info); 
    }
  }

    /** Returns root of the reference model
    * @return ReferenceModel.
    */
  public ReferenceModel getRoot( CcmFactory parameterizedNodeFactory) throws CCMPersistenceException {
          
        // getPersistenceManager either returns a manager or throws, so the null check does not
        // normally skip the call; any exception from the repository is rewrapped, keeping only its
        // message.
        pManager = getPersistenceManager();
      
        if(pManager != null) {
            try{
          		root = pManager.getRoot(parameterizedNodeFactory);
            } catch(Exception e) {
                throw new CCMPersistenceException(e.getMessage());
            }
        }
    
    return root;
  } 

    /** Returns root of the reference model of the specified NodeKey
    * @return ReferenceModel.
    */
  public ReferenceModel getRoot( CcmFactory parameterizedNodeFactory, String NodeKey) throws CCMPersistenceException {
          
        // Same flow as the one-argument getRoot, but asks the persistence manager for the root
        // belonging to NodeKey and overwrites the shared root field with it.
        pManager = getPersistenceManager();
      
        if(pManager != null) {
            try{
          		root = pManager.getRoot(parameterizedNodeFactory, NodeKey);
            } catch(Exception e) {
                throw new CCMPersistenceException(e.getMessage());
            }
        }
    
    return root;
  } 

    /** Returns list of top level elements
    * @return Hashtable.
    */
    public Hashtable getRoots(CcmFactory parameterizedNodeFactory) throws CCMPersistenceException {
          
        // The table is fetched fresh on every call and stored in the per-instance rootList.
        pManager = getPersistenceManager();
      
        if(pManager != null) {
            try{
          		rootList = pManager.getRoots(parameterizedNodeFactory);
            } catch(Exception e) {
                throw new CCMPersistenceException(e.getMessage());
            }
        }
    
        return rootList;
    }
  
    /** Updates the file when information is changed
    * @param  none.
    * @return boolean
    */
    static boolean updateXMLFile() {
        // Writes the whole DOM over xmlFile rather than patching it; any exception, including a
        // null doc, closes the stream and returns false instead of propagating.
        FileOutputStream outXML = null;
        try {
            outXML = new FileOutputStream(xmlFile);
            OutputFormat formatXML = new OutputFormat(doc);
            // Passing the DTD name as the system id keeps a DOCTYPE in the rewritten file that
            // resolves confccm.dtd relative to the XML file, as createDefXMLFile does.
            setFormatProperties(formatXML,"confccm.dtd");
            XMLSerializer serializerXML = new XMLSerializer(outXML, formatXML);
            serializerXML.serialize(doc);
            outXML.close();
        } catch(Exception e) {
          if(outXML != null) {
              try { outXML.close(); } catch(IOException ce) {}
          }
          return false;
        }
    return true;
    }
  
    /** returns the size of a trace file
    * @return String.
    */
    public static String getTraceSize() {
        return traceSize;
    }
  
    /** sets the size of a trace file
    * @param  size.
    * @return boolean.
    */
    public static boolean setTraceSize(String size) {
        // The static field changes before the DOM is touched, so it keeps the new value even when
        // the write fails. Only the first trace_data element is searched, and the text of every
        // trace_size child found there is replaced. With no trace_data or no trace_size, the DOM
        // is unchanged, yet the file is still rewritten and the result reflects only that write.
        traceSize = size;
        traceData = doc.getElementsByTagName("trace_data");
    
        if(traceData.getLength() > 0) {
            NodeList tNl = traceData.item(0).getChildNodes();
    
            for(int i = 0; i < tNl.getLength(); i++) {
                if(tNl.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    if(tNl.item(i).getNodeName().equals("trace_size")) {
                        tNl.item(i).getFirstChild().setNodeValue(traceSize);
                    }
                }
            } 
        }
        
        return updateXMLFile();      
    } 
   
    /** returns the trace level
    * @return String.
    */
    public static String getTraceLevel() {
        return traceLevel;
    } 
  
    /** sets the trace level
    * @param  level.
    * @return boolean.
    */
    public static boolean setTraceLevel(String level) {
        // Same steps as setTraceSize, for trace_level children of the first trace_data element.
        traceLevel = level;
        traceData = doc.getElementsByTagName("trace_data");
    
        if(traceData.getLength() > 0) {
            NodeList tNl = traceData.item(0).getChildNodes();
    
            for(int i = 0; i < tNl.getLength(); i++) {
                if(tNl.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    if(tNl.item(i).getNodeName().equals("trace_level")) {
                        tNl.item(i).getFirstChild().setNodeValue(traceLevel);
                    }
                }
            } 
        }
    
        return updateXMLFile();      
    } 
  
    /** returns the logfile name
    * @return String.
    */
    public static String getLogFileName() {
        return logFileName;
    }
 
    /** sets the logfile name
    * @param name.
    * @return boolean.
    */
    public static boolean setLogFileName(String name) {
        // Same steps as setTraceSize, but in the first log_data element and for logfile_name
        // children.
        logFileName = name;
        traceData = doc.getElementsByTagName("log_data");
 
        if(traceData.getLength() > 0) {
            NodeList tNl = traceData.item(0).getChildNodes();
 
            for(int i = 0; i < tNl.getLength(); i++) {
                if(tNl.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    if(tNl.item(i).getNodeName().equals("logfile_name")) {
                        tNl.item(i).getFirstChild().setNodeValue(logFileName);
                    }
                }
            }
        }
 
        return updateXMLFile();
    }
 
    /** returns the size of a log file
    * @return String.
    */
    public static String getLogFileSize() {
        return logFileSize;
    }
 
    /** sets the size of a log file
    * @param  size.
    * @return boolean.
    */
    public static boolean setLogFileSize(String size) {
        // Same steps as setTraceSize, for logfile_size children of the first log_data element.
        logFileSize = size;
        traceData = doc.getElementsByTagName("log_data");
 
        if(traceData.getLength() > 0) {
            NodeList tNl = traceData.item(0).getChildNodes();
 
            for(int i = 0; i < tNl.getLength(); i++) {
                if(tNl.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    if(tNl.item(i).getNodeName().equals("logfile_size")) {
                        tNl.item(i).getFirstChild().setNodeValue(logFileSize);
                    }
                }
            }
        }
 
        return updateXMLFile();
    }
 
    /** returns the log level
    * @return String.
    */
    public static String getLogLevel() {
        return logLevel;
    }
 
    /** sets the log level
    * @param level.
    * @return boolean.
    */
    public static boolean setLogLevel(String level) {
        // Same steps as setTraceSize, for log_level children of the first log_data element.
        logLevel = level;
        traceData = doc.getElementsByTagName("log_data");
 
        if(traceData.getLength() > 0) {
            NodeList tNl = traceData.item(0).getChildNodes();
 
            for(int i = 0; i < tNl.getLength(); i++) {
                if(tNl.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    if(tNl.item(i).getNodeName().equals("log_level")) {
                        tNl.item(i).getFirstChild().setNodeValue(logLevel);
                    }
                }
            }
        }
 
        return updateXMLFile();
    }
 
    /** returns the log working directory
    * @return String.
    */
    public static String getLogWorkDir() {
	// Falls back to the trace working directory and caches it, so once set this way, later changes
	// to the trace directory no longer reach the log directory.
	if (logWorkDir == null)
	    logWorkDir = getTraceWorkDir();
        return logWorkDir;
    }
 
    /** sets the log working directory
    * @param path.
    * @return boolean.
    */
    public static boolean setLogWorkDir(String path) {
        // Same steps as setTraceSize, for log_working_dir children of the first log_data element.
        logWorkDir = path;
        traceData = doc.getElementsByTagName("log_data");
 
        if(traceData.getLength() > 0) {
            NodeList tNl = traceData.item(0).getChildNodes();
 
            for(int i = 0; i < tNl.getLength(); i++) {
                if(tNl.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    if(tNl.item(i).getNodeName().equals("log_working_dir")) {
                        tNl.item(i).getFirstChild().setNodeValue(logWorkDir);
                    }
                }
            }
        }
 
        return updateXMLFile();
    }

    /** returns the trace working directory
    * @return String.
    */
    public static String getTraceWorkDir() {
	// Runs only while no value is set; a working_dir read by the constructor or a setter call
	// skips it. Precedence is TME.bindir, then LCFROOT, then user.dir. Example:
	// TME.bindir=/opt/bin gives /opt/bin/../ccm with '/' separators; with only LCFROOT=/srv it
	// gives /srv/web/CCM.
	if (traceWorkDir == null) {
		traceWorkDir = System.getProperty("TME.bindir");
		if (traceWorkDir == null)
		{
		  traceWorkDir = System.getProperty("LCFROOT");
		  if ( traceWorkDir != null )
		  {
			// Side effect: marks the process as running on an application server, which changes
			// the default files written by createDefXMLFile and createDefDTDFile.
			RunningOnAppServer = true;

		  }
		}
		if (traceWorkDir == null)
		  traceWorkDir = System.getProperty("user.dir");
		else
		  if (RunningOnAppServer)
		  {
		    	traceWorkDir  = traceWorkDir  + File.separator;
			traceWorkDir  = traceWorkDir  + "web";
		    	traceWorkDir  = traceWorkDir  + File.separator;
			traceWorkDir  = traceWorkDir  + "CCM";
		  }
		  else
		  {
			traceWorkDir = traceWorkDir + File.separator;
		  	traceWorkDir = traceWorkDir + "..";
		    	traceWorkDir = traceWorkDir + File.separator;
		    	traceWorkDir = traceWorkDir + "ccm";
		  }
	}	

	return traceWorkDir;
    }
 
    /** sets the trace working directory
    * @param path.
    * @return boolean.
    */
    public static boolean setTraceWorkDir(String path) {
        // Same steps as setTraceSize, for working_dir children of the first trace_data element.
        traceWorkDir = path;
        traceData = doc.getElementsByTagName("trace_data");
 
        if(traceData.getLength() > 0) {
            NodeList tNl = traceData.item(0).getChildNodes();
 
            for(int i = 0; i < tNl.getLength(); i++) {
                if(tNl.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    if(tNl.item(i).getNodeName().equals("working_dir")) {
                        tNl.item(i).getFirstChild().setNodeValue(traceWorkDir);
                    }
                }
            }
        }
 
        return updateXMLFile();
    }
  
    /** returns the plugin download status on client side
    * @return String.
    */
    public static String getClientOption()
    {
        // Value of the first client child of plugin_download, for example enabled in the default
        // file; null when the file has no such element.
        return clientDownload;
    }

    /** returns the plugin download status on server side
    * @return String.
    */
    public static String getServerOption()
    {
        return serverDownload;
    }

    /**
     * Backed by a Hashtable, so a null key or item throws NullPointerException; storing under an
     * existing key replaces the earlier item.
     */
    public static void cachePut(Object key, Object item) {
	cache.put(key,item); 		
    }

    public static Object cacheGet(Object key) {
	return cache.get(key); 	
    }
  
    /** Constructor of the class, used by other methods to create an instance of this ConfigurationManager instance, if it isn't already created.
    */
    protected ConfigurationManager() throws CCMSecurityPolicyException, Exception
    {
        // Order matters: the config file paths must exist before parsing, and the DOM must be
        // parsed before any section is read. Each section takes only its first element and, within
        // it, only the first child with each tag.
        DOMParser parser;
        InputSource source;
        BufferedInputStream in = null;
  
        try {
  
            // false means a default XML or DTD file could not be written; the exception thrown
            // here is one instance() prints but does not rethrow.
            if(!getConfigFiles()) {
                throw new Exception("null");
            }
      
            parser = new DOMParser();
            ((XMLParser)parser).setErrorHandler((org.xml.sax.ErrorHandler)new CCMErrorHandler());
            in = new BufferedInputStream(new FileInputStream(xmlFile));
            source = new InputSource((InputStream)in);
    
            //value the encoding field with the platform file encoding
            source.setEncoding(System.getProperty("file.encoding"));
    
            // A fresh InputSource has no system id, so this always sets it; that lets the parser
            // resolve the relative DOCTYPE confccm.dtd next to the XML file.
            if(source.getSystemId() == null){
                source.setSystemId(xmlFile);
            }
    
            ((XMLParser)parser).parse(source);
      
            doc = parser.getDocument();
    
            traceData = doc.getElementsByTagName("trace_data");
	    logData = doc.getElementsByTagName("log_data");
            persistence = doc.getElementsByTagName("persistence_data");
            downloadOption = doc.getElementsByTagName("plugin_download");
    
    	    if(traceData.getLength() > 0) 
	      {
                // getValues returns the text of each matching direct child in document order; only
                // the first is used, so repeated trace_size tags after the first are ignored.
                Vector tSizes = getValues(traceData.item(0), "trace_size");
    
                if(tSizes.size() > 0) {
                    traceSize = (String)tSizes.elementAt(0);
                }
    
                Vector tLevels = getValues(traceData.item(0), "trace_level");
    
                if(tLevels.size() > 0) {
                    traceLevel = (String)tLevels.elementAt(0);
                }
    
		Vector twds = getValues(traceData.item(0), "working_dir");
    
                if(twds.size() > 0) {
                    traceWorkDir = (String)twds.elementAt(0);
                }
    
            } 
    
	    if(logData.getLength() > 0) 
	      {
		Vector logSizes = getValues(logData.item(0), "logfile_size");

                if(logSizes.size() > 0) {
                    logFileSize = (String)logSizes.elementAt(0);
                }
    
		Vector logNames = getValues(logData.item(0), "logfile_name");

                if(logNames.size() > 0) {
                    logFileName = (String)logNames.elementAt(0);
                }
                                           
		Vector logLevels = getValues(logData.item(0), "log_level");
 
                if(logLevels.size() > 0) {
                    logLevel = (String)logLevels.elementAt(0);
                }
    
		Vector lwds = getValues(logData.item(0), "log_working_dir");
 
                if(lwds.size() > 0) {
                    logWorkDir = (String)lwds.elementAt(0);
                }
    
              } 

            // persistence_data must contain a class child; with none, pMs is empty, elementAt(0)
            // throws ArrayIndexOutOfBoundsException and construction fails.
            if(persistence.getLength() > 0) {
                Vector pMs = getValues(persistence.item(0), "class");
                persistenceClassName = (String)pMs.elementAt(0); // Should have only one value
    
                // When the class does not load, its name is recorded and the connection settings
                // are skipped, but persistenceClassName keeps the value, so getPersistenceManager
                // later fails while trying to instantiate it.
                if(!check(persistenceClassName)) {
                    notFoundClasses.addElement(persistenceClassName);
                } else {
                    Vector drivers =getValues(persistence.item(0), "driver");
    
                    if(drivers.size() > 0) {
                        connectionInfo.setConnectionDriver((String)drivers.elementAt(0));
                    }
    
                    Vector Conns = getValues(persistence.item(0), "user");
    
                    if(Conns.size() > 0) {
                        connectionInfo.setConnectionUser((String)Conns.elementAt(0)); 
                    }
    
                    Conns = getValues(persistence.item(0), "url");
    
                    if(Conns.size() > 0) {
                         connectionInfo.setConnectionUrl((String)Conns.elementAt(0));
                    } else {
                        // An absent url does not stop construction; it only records the localized
                        // message as the last error for getErrorMessage.
                        errorMessage = Log.getMessage("0084", null, nlsResources);
                    }     
    
                    Conns = getValues(persistence.item(0), "password");
    
                    if(Conns.size() > 0) {
                        connectionInfo.setConnectionPassword((String)Conns.elementAt(0));
                    }
    
                    String custom = null;
    
                    // The mode defaults to false and becomes true only for the exact text true, so
                    // TRUE or yes leave it false.
                    connectionInfo.setConnectionMode(false);
                    Conns = getValues(persistence.item(0), "mode");
    
                    if(Conns.size() > 0) {
                        if(((String)Conns.elementAt(0)).equals("true")) {
                            connectionInfo.setConnectionMode(true);
                        }
                    }
    
                    Conns = getValues(persistence.item(0), "custom");
    
                    if(Conns.size() > 0) {
                        connectionInfo.setCustom((String)Conns.elementAt(0));
                    }
                }
            } else {
            // With no persistence_data section, the JRIMManager class is used with url ccm, and a
            // localized message is recorded as the last error.
            persistenceClassName = "com.syrerio.ccm.data.JRIMManager";
            connectionInfo.setConnectionUrl("ccm");
              errorMessage = Log.getMessage("0083", null, nlsResources);
            }
    
            // Client and server options are read independently, and each stays null when its tag
            // is absent.
            if(downloadOption.getLength() > 0) 
            {
                Vector down = getValues(downloadOption.item(0), "client");
                if(down.size() > 0) 
                {
                    clientDownload = (String)down.elementAt(0);
                }

                down = getValues(downloadOption.item(0), "server");
                if(down.size() > 0) 
            	{
            	    serverDownload = (String)down.elementAt(0);
            	}
            }
	}catch (Exception e) {
		throw e;
	} finally {
		// Closing in finally releases the file whether parsing succeeded or failed; a close error
		// is ignored so it does not replace the original exception.
		if (in != null) {
		    try { in.close(); } catch (IOException ce) {}
		}
	}
    }

  /** Load dependencies from repository
    * @param  elementKey.
    * @return void.
    */
  private void loadDependenciesFromRepository(String elementKey) {
      // Loads the dependence definitions recorded for one element key and, through
      // loadFactoriesFromRepository, the factories of each accepted dependence.
      ClassInfo info;
      Vector depVector = new Vector();
      Hashtable result = null;
  
      try {
          pManager = getPersistenceManager();
          // Uses the plugin manager at index 1, the same one the element, subscriber, factory,
          // sync-protocol, security and report lookups use.
          CCMPluginManager configManager = pManager.getPluginManager(1);
  
          if(configManager != null) {
              result = configManager.getConfigurationComponent("dependence", elementKey);
              Enumeration eResult = result.keys();
  
              while(eResult.hasMoreElements()) {
                  String key = (String)eResult.nextElement();
                  info = (ClassInfo) result.get(key);
      
                  // Default-class entries skip both class checks and are never added to depVector
                  // or componentClassNames, but they still get a configCompClasses entry and their
                  // factories loaded.
                  boolean defaultClass = info.getDefaultClass();
                  boolean exists = true;
      
                  if(!defaultClass) {
                      String className = info.getClassName();
                      boolean test1 = true;
   
                      if(!check(className)) {
                          notFoundClasses.addElement(className);
                          test1 = false;
                      }
  
                      String panelName = info.getPanelName();
                      boolean test2 = true;
  
                      if(!check(panelName)) {
                          notFoundClasses.addElement(panelName);
                          test2 = false;
                      }
  
                      // A non-default dependence is accepted only when both its class and its
                      // panel class load; each one that fails is recorded in notFoundClasses.
                      exists = test1 && test2;
                  }
  
                  if(exists){
                      if(!defaultClass && !depVector.contains(info)) {
                          depVector.addElement(info);
                          componentClassNames.put(info.getClassName(), info);
                      }
  
                      configCompClasses.put(key, info.getClassName());
                      loadFactoriesFromRepository(key);
                  }
              }
  
              // An element whose dependencies are all default or unloadable gets no entry, which
              // getDependenceTypes turns into a new empty Vector.
              if(depVector.size() >0) {
                  dependenceTypes.put(elementKey, depVector);
              }
          }
  
          // Goes through resetConnection, so when called from loadElementsFromRepository with
          // enabled cleared, this reset does nothing and the outer loader resets once at the end.
          resetConnection();
  
      } catch(Exception e) {
          // Exceptions are printed and swallowed, so entries added before the failure stay in the
          // shared tables.
          e.printStackTrace();
      }
  }
  
    /** Load factories from repository
    * @param  elementKey.
    * @return void.
    */
  private void loadFactoriesFromRepository(String elementKey) {
      // Fills each of the three factory tables for elementKey, skipping a table that already has
      // an entry for that key, so a second call for the same key leaves the earlier choices in
      // place.
      ComponentInfo info;
      Hashtable result = null;
  
      try {
          pManager = getPersistenceManager();
          CCMPluginManager configManager = pManager.getPluginManager(1);
  
          if(configManager != null) {
  
              if(actionFactories.get(elementKey) == null) {
                  Hashtable factories = configManager.getComponentInfo("action_factory", elementKey);
                  Enumeration eResult = factories.elements();
  
                  while(eResult.hasMoreElements()) {
                      info = (ComponentInfo)eResult.nextElement();
  
                      // A factory whose parent reference is CCM is accepted without a class check;
                      // any other is accepted only when its class loads, and otherwise its class
                      // name is recorded as not found.
                      boolean defaultClass = info.getParentRef().equals("CCM");
  
                      if(defaultClass || check(info.getCompClass())) {
                          // Later accepted factories for the same key replace earlier ones, so
                          // with several candidates the last one in the Hashtable's enumeration
                          // order wins.
                          actionFactories.put(elementKey, info);
                          configCompClasses.put(info.getCompKey(), info.getCompClass());
                      } else {
                          if(!defaultClass) {
                              notFoundClasses.addElement(info.getCompClass());
                          }
                      } 
                  }
              }
  
              if(statusFactories.get(elementKey) == null) {
                  Hashtable factories = configManager.getComponentInfo("status_factory", elementKey);
                  Enumeration eResult = factories.elements();
  
                  while(eResult.hasMoreElements()) {
                      info = (ComponentInfo)eResult.nextElement();
   
                      boolean defaultClass = info.getParentRef().equals("CCM");
  
                      if(defaultClass || check(info.getCompClass())) {
                          statusFactories.put(elementKey, info);
                          configCompClasses.put(info.getCompKey(), info.getCompClass());
                      } else {
                          if(!defaultClass) {
                              notFoundClasses.addElement(info.getCompClass());
                          }
                      } 
                  }
              }
  
              if(serializerFactories.get(elementKey) == null) {
                Hashtable factories = configManager.getComponentInfo("serializer_factory", elementKey);
                Enumeration eResult = factories.elements();
  
                while(eResult.hasMoreElements()) {
                    info = (ComponentInfo)eResult.nextElement();
  
                    boolean defaultClass = info.getParentRef().equals("CCM");
  
                    if(defaultClass || check(info.getCompClass())) {
                        serializerFactories.put(elementKey, info);
                        configCompClasses.put(info.getCompKey(), info.getCompClass());
                    } else {
                        if(!defaultClass) {
                            notFoundClasses.addElement(info.getCompClass());
                        }
                    }
                }
              }
    
            }
    
            // As in the dependency loader, this reset is skipped while enabled is false.
            resetConnection();
  
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /** loads elements from repository
    * @param  none.
    * @return void.
    */  
    private void loadElementsFromRepository() {
        ClassInfo info;
        Hashtable result = null;
        Plugin plugin = null;
        
        try {
            pManager = getPersistenceManager();
            // The plugin manager at index 0 supplies the list of registered plugins whose names
            // scope the element query.
            CCMPluginManager pluginManager = pManager.getPluginManager(0);
            Vector pList = pluginManager.getPluginList();
            
            // With no registered plugins the method returns before querying anything, so not even
            // the CCM elements are loaded and elementTypes stays empty.
            if(pList.size() == 0) {
                resetConnection();
                return;
            }
  
            Vector pNames = new Vector();
  
        for (int i = 0; i < pList.size(); i++) {
            plugin = (Plugin)pList.elementAt(i); 
                pNames.addElement(plugin.getName());
            }
  
            // CCM is added to the plugin names so the query also returns the components registered
            // under the CCM name as well as those of each plugin.
            pNames.addElement("CCM");
            CCMPluginManager configManager = pManager.getPluginManager(1);
    
            if(configManager != null) {
                result = configManager.getConfigurationComponent("element", pNames);
                Enumeration eResult = result.keys();
    
                while(eResult.hasMoreElements()) {
                    String key = (String)eResult.nextElement();
                    info = (ClassInfo) result.get(key);
        
                    boolean defaultClass = info.getDefaultClass();
                    boolean exists = true;
        
                    if(!defaultClass) {
                        String className = info.getClassName();
                        boolean test1 = true;
     
                        if(!check(className)) {
                            notFoundClasses.addElement(className);
                            test1 = false;
                        }
    
                        String panelName = info.getPanelName();
                        boolean test2 = true;
    
                        if(!check(panelName)) {
                            notFoundClasses.addElement(panelName);
                            test2 = false;
                        }
    
                        exists = test1 && test2;
                    }
    
                    if(exists){
                        // Only non-default elements go into elementTypes and componentClassNames;
                        // default ones get only configCompClasses entries and their dependencies
                        // and factories.
                        if(!defaultClass && !elementTypes.contains(info)) {
                            elementTypes.addElement(info);
                            componentClassNames.put(info.getClassName(), info);
                        }
    
                        configCompClasses.put(key, info.getClassName());
                        // keep the connection open while dependencies and factories are loaded
                        enabled = false;
                        loadDependenciesFromRepository(key);
                        loadFactoriesFromRepository(key);
                        enabled = true;
                    }
                }
            }
    
            resetConnection();
    
        } catch(Exception e) {
            e.printStackTrace();
        }
  }      

  /** loads subscribers from repository
  * @param  none.
  * @return void.
  */  
    private void loadSubscribersFromRepository() {
        ClassInfo info;
        Hashtable result = null;
        Plugin plugin = null;
  
        try{
            pManager = getPersistenceManager();
            // Unlike loadElementsFromRepository, an empty plugin list does not end the load; the
            // query then runs with CCM as the only name.
            CCMPluginManager pluginManager = pManager.getPluginManager(0);
            Vector pList = pluginManager.getPluginList();  
            Vector pNames = new Vector();
       
            for(int i = 0; i < pList.size(); i++) {
                plugin = (Plugin)pList.elementAt(i); 
                pNames.addElement(plugin.getName());
            }
     
            pNames.addElement("CCM");
            CCMPluginManager configManager = pManager.getPluginManager(1);
      
            if(configManager != null) {
                result = configManager.getConfigurationComponent("subscriber", pNames);
                Enumeration eResult = result.keys();
      
                while(eResult.hasMoreElements()) {
                    String key = (String)eResult.nextElement();
                    info = (ClassInfo) result.get(key);
          
                    // Class checks run for default subscribers too, but their failures are not
                    // recorded as not found.
                    boolean defaultClass = info.getDefaultClass();
                    boolean test1 = true;
         
                    String className = info.getClassName();
                    
                    if(!check(className)) {
                        test1 = false;
                        if(!defaultClass) {
                            notFoundClasses.addElement(className);
                        }
                    }
    
                    String panelName = info.getPanelName();
                    boolean test2 = true;
    
                    if(!check(panelName)) {
                        test2 = false;
                        if(!defaultClass) {
                            notFoundClasses.addElement(panelName);
                        }
                    }
    
                    boolean exists = test1 && test2;
    
                    // A non-default subscriber is dropped when either check fails; a default one
                    // continues even then and still gets filter and configCompClasses handling.
                    if(!defaultClass && !exists) {
                        continue;
                    }
    
                    // isFilter loads and initializes the class, so static initializers of every
                    // candidate subscriber run here.
                    if (isFilter(className))
                    {
                        if(!filterSubscriberTypes.contains(info)) {
                            filterSubscriberTypes.addElement(info);
                        }
                    }
      
                    // Only subscribers whose class and panel class both loaded reach
                    // subscriberTypes and componentClassNames.
                    if(exists){
                        if(!subscriberTypes.contains(info)) {
                            subscriberTypes.addElement(info);
                            componentClassNames.put(className, info);
                        }
                    }

                    configCompClasses.put(key, info.getClassName());
                }
            }
  
            resetConnection();
  
        } catch(Exception e) {
                e.printStackTrace();  
            }
    }
  
  /** checks if a class is found
  * @param  name.
  * @return boolean.
  */
  public static boolean check(String name) {
  
        try {
            // The false flag loads the class without running its static initializers.
            Class.forName(name, false, classLoader);

        } catch(ClassNotFoundException e) {
        System.out.println(e.getMessage() + " not found"); 
        e.printStackTrace();
            return false;
        } catch(NoClassDefFoundError e){
        System.out.println(e.getMessage() + " not found"); 
        e.printStackTrace();
            return false;
        } catch(Throwable t){
            return true;
        }
        return true;
    }
    
    /** checks if a class is a filter class
    * @param  name.
    * @return boolean.
    */    
  public static boolean isFilter(String name){
        Class superClass ;
        Class<?>[] interfaces;
        try{
            // Only the interfaces declared directly by the direct superclass are examined.
            // Example: A extends B and B implements Filter gives true; A implementing Filter
            // itself gives false. A null superclass ends in the Throwable branch and gives false.
            Class clazz = Class.forName(name, true, classLoader);
            superClass = clazz.getSuperclass();
            interfaces = superClass.getInterfaces();
            for (int i = 0; i < interfaces.length; i ++)
            {
                if (interfaces[i].getName().equals("com.syrerio.ccm.data.Filter"))
                    return true;
            }
            return false;
        } catch(ClassNotFoundException e){
            return false;
        } catch(Throwable t){
            t.printStackTrace();
            return false;
        }
    }
    
  /** Method that gets the values from a node list
  * @param  Node nodes in the XML file
  * @param  String tag of the values.
  * @return Vector
  */
    public static Vector getValues(Node node, String tag) {
         // Only direct children of node are matched, by exact name. Each match contributes the
         // text of its first child, so an empty tag adds a null entry rather than being skipped.
         Vector result = new Vector();
  
        for(int i = 0; i < node.getChildNodes().getLength(); i++) {
            if(node.getChildNodes().item(i).getNodeName().equals(tag)) {
                result.addElement( getTextNodeValue(node.getChildNodes().item(i).getChildNodes().item(0)));
            }
        }
      
        return result;
    }
 
 /** Method that gets the kind of nodes that come from the XML tree
  * @param  Node textNode.
  * @return String
  */
    public static String getTextNodeValue(Node textNode) {
    // Rejoins text split over several adjacent nodes, for example the nodes a and b give ab. If
    // the first node is not a text node the result is null, and so is a null input.
    String value = null;
                                                                                        
        if(textNode == null) {
            return value;
        }
    
        if(textNode.getNodeType() == Node.TEXT_NODE) {
            value = textNode.getNodeValue();
            Node nextNode = textNode.getNextSibling();
    
            while(nextNode != null) {
                value = value + nextNode.getNodeValue();
                nextNode = nextNode.getNextSibling();
            } 
    
            return value;
        }
  
        return value;
    }
  
  /** returns the dependence types
  * @param  elementKey.
  * @return Vector
  */
    public Vector getDependenceTypes(String elementKey) {
  
        // Loads only while the whole table is empty, so after any key has been stored a key not
        // yet loaded is not fetched here; it relies on loadElementsFromRepository having loaded
        // every element's dependencies.
        if(dependenceTypes.size() == 0) {
            loadDependenciesFromRepository(elementKey);
        }
    
        // Empty lists are never stored, so an element with no loadable non-default dependencies
        // gets a new empty list.
        Vector types = (Vector)dependenceTypes.get(elementKey);
        return (types == null) ? new Vector() : types;
    }
  
  /** sets dependence types
  * @param  elementName, dtypes.
  * @return void
  */
    public void addDependenceType(String elementName, Vector dtypes) {
        // Replaces any existing list for elementName with dtypes itself, so later registrations
        // modify the caller's Vector.
        dependenceTypes.put(elementName, dtypes); 
    }
  
  /** returns the element types
  * @param  none.
  * @return Vector
  */
    public Vector getElementTypes() {
  
        // Returns the shared Vector itself, so changes made by callers affect every later lookup.
        if(elementTypes.size() == 0) {
            System.out.println("elementTypes size is 0...loading");
            loadElementsFromRepository();
        }
      return elementTypes;
    }
  
    /** adds an element type
    * @param  name.
    * @return void.
    */
    public void addElementType(ClassInfo name) {
  
        if(!elementTypes.contains(name)) {
            elementTypes.addElement(name);
        }
    }
  
    /** returns the subscriber types
    * @param  none.
    * @return Vector
    */
    public Vector getSubscribertypes() {
  
        // Returns the shared Vector; the reload runs only while it is empty.
        if(subscriberTypes.size() == 0) {
            loadSubscribersFromRepository();
        }
      
        return subscriberTypes; 
    }
  
    /** adds an subscriber type
    * @param  name.
    * @return void.
    */
    public void addSubscriberType(ClassInfo name) {
  
        if(!subscriberTypes.contains(name)) {
            subscriberTypes.addElement(name);
        }
    }
    
    /** returns the filter subscriber types
    * @param  none.
    * @return Vector
    */
    public Vector getFilterSubscribertypes() {
  
        // A configuration without filter subscribers keeps this list empty, so every call reloads
        // all subscribers from the repository.
        if(filterSubscriberTypes.size() == 0) {
            loadSubscribersFromRepository();
        }
      
        return filterSubscriberTypes; 
    }
  
    /** adds a filter subscriber type
    * @param  name.
    * @return void.
    */
    public void addFilterSubscriberType(ClassInfo name) {
  
        if(!filterSubscriberTypes.contains(name)) {
            filterSubscriberTypes.addElement(name);
        }
    }
 

  /** returns the concrete subscriber types
  * @param  none.
  * @return Vector
  */
    public Vector getConcreteSubscribertypes() {
    // Builds a new Vector on each call. isFilter loads every subscriber class each time, so the
    // cost grows with the number of subscribers.
    Vector concrete = new Vector();
    ClassInfo tmpInfo = null;
  
        if(subscriberTypes.size() == 0) {
            loadSubscribersFromRepository();
        }
    
        Enumeration eSubscribers = subscriberTypes.elements();
    
        while(eSubscribers.hasMoreElements()) {
            tmpInfo = (ClassInfo)eSubscribers.nextElement();
    
            if(!isFilter(tmpInfo.getClassName())){
                  if(!concrete.contains(tmpInfo)) {
                      concrete.addElement(tmpInfo);
                }
            }
        }
    
        return concrete; 
    }
  
    /** returns a element
    * @param  className.
    * @return ClassInfo
    */
    public ClassInfo getElement(String className) {
  
        // Linear search by exact class name that returns the first matching info, or null when
        // none matches after loading.
        if(elementTypes.size() == 0) {
            loadElementsFromRepository();
        }
    
        Enumeration eElements = elementTypes.elements();
    
        while(eElements.hasMoreElements()) {
            ClassInfo info = (ClassInfo)eElements.nextElement();
    
            if(info.getClassName().equals(className)){
                return info;
            }
        }
  
        return null;
    }
  
    /** returns a subscriber
    * @param  className.
    * @return ClassInfo
    */
    public ClassInfo getSubscriber(String className) {
  
        if(subscriberTypes.size() == 0) {
            loadSubscribersFromRepository();
        }
    
        Enumeration eSubscribers = subscriberTypes.elements();
    
        while(eSubscribers.hasMoreElements()) {
            ClassInfo info = (ClassInfo)eSubscribers.nextElement();
    
            if(info.getClassName().equals(className)){
                return info;
            } 
        }
    
        return null;
    }
  
    /** returns a dependence
    * @param  className.
    * @return ClassInfo
    */
    public ClassInfo getDependence(String className) {
  
    // Flattens every element's dependence list and returns the first info with the exact class
    // name. No repository load is triggered, so before any dependencies are loaded this returns
    // null.
    Vector allDependencies = new Vector();
    Enumeration eLists = dependenceTypes.elements();

    while(eLists.hasMoreElements()) {
        allDependencies.addAll((Vector)eLists.nextElement());
    }

    Enumeration eDependencies = allDependencies.elements();
  
        while(eDependencies.hasMoreElements()) {
            ClassInfo info = (ClassInfo)eDependencies.nextElement();
                                                                                    
            if(info.getClassName().equals(className)){
                return info;
            }
        }
  
        return null;
    }
  
    /** returns a action factory info
    * @param  elementName.
    * @return ComponentInfo
    */
    public ComponentInfo getActionFactoryInfo(String elementName) {
                                                                                       
        // The lazy load runs only while the table is completely empty and only for elementName;
        // after that, a name without an entry simply returns null.
        if(actionFactories.size() == 0) {
            loadFactoriesFromRepository(elementName);
        }
    
        return (ComponentInfo)actionFactories.get(elementName);
    }
  
    /** returns a action factory
    * @param  elementName.
    * @return ActionFactory
    */
    public ActionFactory getActionFactory(String elementName) {
    // Creates a new factory instance through the no-argument constructor on every call; load and
    // instantiation failures return null, but a class that is not an ActionFactory throws
    // ClassCastException.
    ComponentInfo info = getActionFactoryInfo(elementName);
    
        if(info != null) 
        {
            try 
            {
                Class factory = Class.forName(info.getCompClass(), true, classLoader);
                return (ActionFactory) factory.newInstance();
            } catch(ClassNotFoundException  e){
            } catch(IllegalAccessException e){
            } catch(InstantiationException e){}
    
        }
    
        return null;
    }
  
    /** adds a action factory
    * @param  elementName, factory.
    * @return void.
    */
    public void addActionFactory(String elementName, ComponentInfo factory){
        // Replaces any factory stored for elementName; a later loadFactoriesFromRepository for
        // that key then leaves the action table alone.
        actionFactories.put(elementName, factory);
    }
  
   /** returns a status factory info
    * @param  elementName.
    * @return ComponentInfo
    */
    public ComponentInfo getStatusFactoryInfo(String elementName) {
  
        // Loads only while the table is empty, and only for elementName, as in
        // getActionFactoryInfo.
        if(statusFactories.size() == 0) {
            loadFactoriesFromRepository(elementName);
        }
    
        return (ComponentInfo)statusFactories.get(elementName);
    }
  
    /** returns a status factory
    * @param  elementName.
    * @return StatusFactory
    */
    public StatusFactory getStatusFactory(String elementName) {
  
        // New instance on every call; a missing entry or class-loading failure returns null.
        ComponentInfo info = getStatusFactoryInfo(elementName);
   
        if(info != null) {
            try {
                Class factory = Class.forName(info.getCompClass(), true, classLoader);
                return (StatusFactory) factory.newInstance();
            } catch(ClassNotFoundException e){
            } catch(IllegalAccessException e){
            } catch(InstantiationException e){}
      
        }
  
        return null;
  }
  
    /** adds a status factory
    * @param  elementName, factory.
    * @return void.
    */
  public void addStatusFactory(String elementName, ComponentInfo factory){
        // Replaces any factory stored for elementName, and loadFactoriesFromRepository then skips
        // the status table for that key.
        statusFactories.put(elementName, factory);
  }
  
    /** returns a serializer factory info
    * @param  elementName.
    * @return ComponentInfo
    */
    public ComponentInfo getSerializerFactoryInfo(String elementName) {
  
        // Loads only while the table is empty, and only for elementName, as in
        // getActionFactoryInfo.
        if(serializerFactories.size() == 0) {
            loadFactoriesFromRepository(elementName);
        }
  
        return (ComponentInfo)serializerFactories.get(elementName);
    }
    
    /** returns a serializer factory
    * @param  elementName.
    * @return SerializedPlanFactory
    */
    public SerializedPlanFactory getSerializerFactory(String elementName) {
  
        // New instance on every call; a missing entry or class-loading failure returns null.
        ComponentInfo info = getSerializerFactoryInfo(elementName);
    
        if(info != null) {
            try {
                Class factory = Class.forName(info.getCompClass(), true, classLoader);
                return (SerializedPlanFactory) factory.newInstance();
            } catch(ClassNotFoundException e){
            } catch(IllegalAccessException e){
            } catch(InstantiationException e){}
  
        }
    
        return null;
    }
    
    /** adds a serializer factory
    * @param  elementName, factory.
    * @return void.
    */
      public void addSerializerFactory(String elementName, ComponentInfo factory){
            // Replaces any factory stored for elementName, and loadFactoriesFromRepository then
            // skips the serializer table for that key.
            serializerFactories.put(elementName, factory);
      }
  
  /** resets the connection to the database, unless resetting is currently disabled
  * @param  none.
  * @return void
  */
    public void resetConnection() throws CCMPersistenceException {
  
        try {  
            // The enabled check lets loadElementsFromRepository keep one connection open across
            // nested loads; this method relies on pManager already having been set by
            // getPersistenceManager.
            if(enabled) {
                pManager.resetConnection();
            } 
        } catch(CCMPersistenceException e) {
            throw new CCMPersistenceException(e.getMessage());
        }
    }

    /** Method that returns the PersistenceManager used and if there is no instance of PersistenceManager, creates one
    * @param none
    * @return PersistenceManager
    */
  public static PersistenceManager getPersistenceManager() throws CCMPersistenceException {
  
        try {
            // The manager class is instantiated once and cached; a later change to
            // persistenceClassName has no effect after that.
            if(pManager == null) {
                if(persistenceClassName == null) {
                    throw new CCMPersistenceException(Log.getMessage("9100", null, nlsResources));
                }
       
        Class persistence = Class.forName(persistenceClassName, true, classLoader);
        pManager = (PersistenceManager) persistence.newInstance();
      } 
        
            if(connectionInfo == null) {
                throw new CCMPersistenceException(Log.getMessage("9100", null, nlsResources));
            }
            
            // The connection settings are applied on every call, not only on creation. Any
            // failure, including instantiation, is rewrapped as CCMPersistenceException carrying
            // only the message.
            pManager.setConnection(connectionInfo);      
        } catch(Exception e) {
            e.printStackTrace();
            throw new CCMPersistenceException(e.getMessage());
        }
      
      return pManager;
    }  
  
    /** Method that returns the ClassInfo for the synchronisation protocol plugin configurated
    * @param none
    * @return ClassInfo
    */
    public ClassInfo getSyncProtocolClassInfo() throws Exception {
  
        Hashtable result = null;
  
        if(syncProtocolClassInfo == null) {
            try {
                pManager = getPersistenceManager();
                CCMPluginManager configManager = pManager.getPluginManager(1);
        
                if(configManager != null) {
                    result = configManager.getConfigurationComponent("sync_protocol", (String) null);
                    Enumeration eResult = result.elements();
        
                    // Iterates to the end, so with several sync_protocol entries the one
                    // enumerated last wins; Hashtable enumeration order is unspecified.
                    while(eResult.hasMoreElements()) {
                        syncProtocolClassInfo = (ClassInfo)eResult.nextElement();
                    }  
                }  
        
                // Exceptions before this reset propagate, so a failed lookup does not reset the
                // connection.
                resetConnection();
            } catch(Exception e) {
                throw e;
            }
      }
      
        return syncProtocolClassInfo;
    }  
  
    /** Method that returns the Synchronisation protocol used and if there is no instance of SyncProtocol, creates one
    * @param none
    * @return SyncProtocol
    */
  public SyncProtocol getSyncProtocol() {
        try {  
            if(syncProtocol == null) {
    
                if(syncProtocolClassName == null) {
                    // If no sync protocol is configured, getSyncProtocolClassInfo returns null and
                    // this call throws NullPointerException, which the generic handler below
                    // catches; syncProtocol stays null and a later call tries again.
                    syncProtocolClassName = getSyncProtocolClassInfo().getClassName();
                }
    
                if(syncProtocolClassName != null) {
                    // A configured class that does not load leaves syncProtocol null and is not
                    // replaced by the default; DefaultSyncProtocol is used only when the
                    // configured ClassInfo reports a null class name.
                    if(check(syncProtocolClassName)){ 
                        Class protocol = Class.forName(syncProtocolClassName, true, classLoader);
                        syncProtocol = (SyncProtocol) protocol.newInstance();
                    }
                } else {
                    syncProtocol = new DefaultSyncProtocol();
                }
        }
        } catch(CCMPersistenceException e) {
            errorMessage = e.getMessage();
        } catch(Exception e) {
            System.out.println();
        }
        return syncProtocol;
    }
  
    /** Method that returns the SecurityPolicy used and if there is no instance of SecurityPolicy, creates one
    * @param none
    * @return SecurityPolicy
    */
  public static SecurityPolicy getSecurityPolicy() {
  
        try {
            if(securityPolicy == null) {
        
                if(securityPolicyClassName == null) {
                    try {
                        // Being static, this method calls pManager.resetConnection directly, so
                        // the enabled flag does not suppress this reset.
                        pManager = getPersistenceManager();
                        CCMPluginManager configManager = pManager.getPluginManager(1);
                
                        if(configManager != null) {
                            Hashtable result = configManager.getConfigurationComponent("security_policy", (String) null);
                            Enumeration eResult = result.elements();
                            // Takes the first security_policy entry; an empty result throws
                            // NoSuchElementException, which is caught, leaving the name null so
                            // the TMESecurityPolicy fallback below applies.
                            securityPolicyClassName = ((ClassInfo)eResult.nextElement()).getClassName();
                        }   
                        pManager.resetConnection();
                    } catch(CCMPersistenceException e) {
                        errorMessage = e.getMessage();
                    } catch(Exception e) {
                        System.out.println();
         }         
                }
        
                // TMESecurityPolicy is used when no class is configured or when the configured
                // class does not load; the chosen policy is cached for all later calls.
                if(securityPolicyClassName != null) {
                    if(check(securityPolicyClassName)) {
                        Class policy = Class.forName(securityPolicyClassName, true, classLoader);
                        securityPolicy = (SecurityPolicy) policy.newInstance();
                    } else {
                        securityPolicy = new TMESecurityPolicy();
                    }
                } else {
                    securityPolicy = new TMESecurityPolicy();
                }
        }
        } catch(Exception e) {
            System.out.println();
        }
  
        return securityPolicy;
    }
 
    /** Method that returns the CCMReportManager used and if there is no instance of CCMReportManager, creates one
    * @param none
    * @return CCMReportManager
    */
  public CCMReportManager getReportManager() {
  
        try{
            if(reportManager == null) {
                // The class name is looked up once; when the lookup fails the name stays null and
                // the next call looks it up again.
                if(reportManagerClassName == null) {
    
                    try{
                        pManager = getPersistenceManager();
                        CCMPluginManager configManager = pManager.getPluginManager(1);
    
                        if(configManager != null) {
                            Hashtable result = configManager.getConfigurationComponent("report_info", (String) null);
                            Enumeration eResult = result.elements();
                            reportManagerClassName = ((ClassInfo)eResult.nextElement()).getClassName();
                        }  
    
                        resetConnection(); 
          } catch(CCMPersistenceException e) {
                        errorMessage = e.getMessage();
                    } catch(Exception e) {
                        System.out.println();
                    }
        }
    
                // No default exists: without a configured, loadable class this returns null, and
                // the next call repeats the attempt.
                if(reportManagerClassName != null && check(reportManagerClassName)) {
                    Class report = Class.forName(reportManagerClassName, true, classLoader);
                    reportManager = (CCMReportManager) report.newInstance();
                }
        
            }
        } catch(Exception e) {
      System.out.println();
    }
  
        return reportManager;
    }
  
    /** returns all classes not configured
    * @param  model.
    * @return Vector
    */
  public Vector getNotConfiguredClasses(ReferenceModel model) {
        Vector result = new Vector();
    String className = null;
        Enumeration eClassNames = model.getClassNames();
  
        while(eClassNames.hasMoreElements()) {
            className = (String)eClassNames.nextElement();
    
            try{
                // Each class is loaded with the default loader and instantiated just for this
                // test; DefaultComponent instances are skipped, and a class that cannot be created
                // falls through to the componentClassNames lookup.
                if(Class.forName(className).newInstance() instanceof DefaultComponent){
                    continue;
                }
            } catch(Exception e){}
    
            if(componentClassNames.get(className) == null) {
                result.addElement(className);
            }
        }  
  
        return result;
    }

    /** returns all classes not found
    * @param  none.
    * @return Vector
    */
    public Vector getNotFoundClasses() {
        // Returns the shared Vector, which can hold duplicates added by the repository loaders.
        return notFoundClasses; 
    }
  
    /** adds a class not found
    * @param  className.
    * @return void
    */
    public void addNotFoundClass(String className) {
  
        if(!notFoundClasses.contains(className)) {
            notFoundClasses.addElement(className);
        }
    }
  
    /** returns all configured components classes
    * @param  none.
    * @return Hashtable
    */
    public Hashtable getConfigCompClasses() {
  
        // The first call while empty loads both elements and subscribers; with nothing to load,
        // every later call repeats both loads.
        if(configCompClasses.size() == 0) {
            loadElementsFromRepository();
      loadSubscribersFromRepository();
        }
  
        return configCompClasses; 
    }
  
  /** adds a class configured
    * @param  key, className
    * @return void
    */
    public void addConfigCompClass(String key, String className) {
        configCompClasses.put(key, className); 
    }
  
  /** adds a configurated component
    * @param  className, info.
    * @return void
    */
    public void addComponentClassName(String className, ClassInfo info){
        componentClassNames.put(className, info);
    }
  
    /** returns the configurated connectionInfo
    * @param  none.
    * @return ConnectionInfo
    */
    public ConnectionInfo getConnectionInfo(){
        return connectionInfo;
    }
  
    /** returns the last error message
    * @param  none.
    * @return String
    */
    public String getErrorMessage() {
        return errorMessage;
    }
  
  /** checks if config files exists, creating the default ones when missing
    * @param  none.
    * @return boolean
    */
    private boolean getConfigFiles()
    {
        // Directory precedence: TMESysdir, then LCFROOT/web/CCM, which also marks the process as
        // running on an application server, then user.dir. Example: only LCFROOT=/srv set gives
        // /srv/web/CCM/confccm.xml with '/' separators.
        boolean first = true;
        boolean second = true; 
        String currentDirectory = System.getProperty("TMESysdir");

	if ( currentDirectory == null )
	{
	  currentDirectory = System.getProperty("LCFROOT");
	  if (currentDirectory != null)
	  {
		RunningOnAppServer = true;
	    	currentDirectory  = currentDirectory  + File.separator;
	    	currentDirectory  = currentDirectory  + "web";
	    	currentDirectory  = currentDirectory  + File.separator;	
		currentDirectory  = currentDirectory  + "CCM";	
	  }							
	  else
	  	currentDirectory = System.getProperty("user.dir");
	}

        File tmp = new File(currentDirectory);

        // canWrite is also false for a directory that does not exist, so that case falls back to
        // the home directory as well.
        if(!tmp.canWrite()) {
            currentDirectory = System.getProperty("user.home");
        }

        xmlFile = currentDirectory + File.separator + "confccm.xml";   
        dtdFile = currentDirectory + File.separator + "confccm.dtd";   

        File test1 = new File(xmlFile);
    
        // Existing files are left untouched; defaults are written only for the file that is
        // absent, and each result is kept separately.
        if(!test1.exists()) {
            first = createDefXMLFile();
        }
        
        File test2 = new File(dtdFile);

        if(!test2.exists()) {
            second = createDefDTDFile(); 
        }
    
        return first && second;
    }
  
   /** Creates the default xml configuration file to "connect" to the Operational Model database. Used when there isn't
   * a configuration file.
   * @return boolean
   */
    private boolean createDefXMLFile() {
       
       // createFile first creates or truncates the file, which proves the location is writable
       // before the content is built.
       if(createFile(xmlFile)) {
           String lineSep = "\n";
           String tab = "    ";
           String defXML = "<?xml version='1.0'?>" + lineSep + "<!DOCTYPE ccm_configuration SYSTEM \"confccm.dtd\">" + lineSep +
                                          "<!-- Revision: 61 1.3 confccm.xml, docs, xml4j2, xml4j2_0_0  -->" + lineSep + "<ccm_configuration>" + lineSep;

       // In application-server mode the default declares five built-in subscribers and
       // FileStorageManager persistence; otherwise it declares only JRIMManager persistence. Both
       // use url ccm.
       if ( RunningOnAppServer )
       {
           defXML +=      tab + "<subscriber>" + lineSep;
           defXML +=      tab + tab + "<class>com.syrerio.ccm.data.CSVSubscriber</class>" + lineSep;
           defXML +=      tab + "</subscriber>" + lineSep;
	   defXML +=      tab + "<subscriber>" + lineSep;
           defXML +=      tab + tab + "<class>com.syrerio.ccm.data.ProfileManagerSubscriber</class>" + lineSep;
           defXML +=      tab + "</subscriber>" + lineSep;
           defXML +=      tab + "<subscriber>" + lineSep;
           defXML +=      tab + tab + "<class>com.syrerio.ccm.data.StaticSubscriber</class>" + lineSep;
           defXML +=      tab + "</subscriber>" + lineSep;
           defXML +=      tab + "<subscriber>" + lineSep;
           defXML +=      tab + tab + "<class>com.syrerio.ccm.data.QueryLibrarySubscriber</class>" + lineSep;
           defXML +=      tab + "</subscriber>" + lineSep;
	   defXML +=      tab + "<subscriber>" + lineSep;
           defXML +=      tab + tab + "<class>com.syrerio.ccm.data.QueryDirectoryLibrarySubscriber</class>" + lineSep;
           defXML +=      tab + "</subscriber>" + lineSep;
           defXML +=      tab + "<persistence_data>" + lineSep;
           defXML +=      tab + tab + "<class>com.syrerio.ccm.data.FileStorageManager</class>" + lineSep;
           defXML +=      tab + tab + "<url>ccm</url>" + lineSep;
           defXML +=      tab + "</persistence_data>" + lineSep;      
       }  
       else
       {		
           defXML +=      tab + "<persistence_data>" + lineSep;
           defXML +=      tab + tab + "<class>com.syrerio.ccm.data.JRIMManager</class>" + lineSep;
           defXML +=      tab + tab + "<url>ccm</url>" + lineSep;
           defXML +=      tab + "</persistence_data>" + lineSep;
       }

       String openBrackets       =               "<";
       String closeBrackets      =               ">";
       String slash              =               "/";
       String	traceLevelRoot    = 		"trace_level";
       String traceSizeRoot      = 		"trace_size";
       String traceWorkingDirRoot =		"working_dir";	
       String	logLevelRoot    = 		"log_level";
       String logSizeRoot      = 		"logfile_size";
       String logFileNameRoot  = 		"logfile_name";
       String logWorkingDirRoot =      "log_working_dir";

       // This call can set RunningOnAppServer and traceWorkDir. getLogWorkDir then caches the same
       // directory as logWorkDir, so both default working directories match.
       String defaultTraceWrkDir = getTraceWorkDir();

       String defaultLogWrkDir = getLogWorkDir();
       String traceLevelOpen =    openBrackets + traceLevelRoot + closeBrackets;
       String traceLevelClose =   openBrackets + slash + traceLevelRoot + closeBrackets;
       String traceSizeOpen  =        openBrackets + traceSizeRoot + closeBrackets;
       String traceSizeClose =    openBrackets + slash + traceSizeRoot + closeBrackets;
       String traceWorkingDirOpen =   openBrackets + traceWorkingDirRoot + closeBrackets;
       String traceWorkingDirClose=   openBrackets + slash + traceWorkingDirRoot + closeBrackets;
   
       String logLevelOpen =   openBrackets + logLevelRoot + closeBrackets;
       String logLevelClose =   openBrackets + slash + logLevelRoot + closeBrackets;
       String logSizeOpen  =   openBrackets + logSizeRoot + closeBrackets;
       String logSizeClose =   openBrackets + slash + logSizeRoot + closeBrackets;
       String logFileNameOpen =   openBrackets + logFileNameRoot + closeBrackets;
       String logFileNameClose=   openBrackets + slash + logFileNameRoot + closeBrackets;
       String logWorkingDirOpen =   openBrackets + logWorkingDirRoot + closeBrackets;
       String logWorkingDirClose=   openBrackets + slash + logWorkingDirRoot + closeBrackets;

       defXML += tab + openBrackets +"trace_data"+closeBrackets +lineSep;     
       // Defaults written: level 0 and size 1000000 for both trace and log, and log file name
       // ccmlog.
       defXML += tab+tab+traceLevelOpen+ "0" +traceLevelClose +lineSep;
       defXML += tab+tab+traceSizeOpen + "1000000" + traceSizeClose +lineSep;	
       defXML += tab+tab+traceWorkingDirOpen + defaultTraceWrkDir + traceWorkingDirClose + lineSep;
       defXML += tab+ openBrackets +slash +"trace_data"+closeBrackets +lineSep;    

       defXML += tab + openBrackets +"log_data"+closeBrackets +lineSep;     
       defXML += tab+tab+logLevelOpen+ "0" +logLevelClose +lineSep;
       defXML += tab+tab+logSizeOpen + "1000000" + logSizeClose +lineSep;	
       defXML += tab+tab+logFileNameOpen + "ccmlog" + logFileNameClose + lineSep;
       defXML += tab+tab+logWorkingDirOpen + defaultLogWrkDir + logWorkingDirClose + lineSep;
       defXML += tab+ openBrackets +slash +"log_data"+closeBrackets +lineSep; 
    
       // plugin_download appears only outside an application server, matching the DTD written for
       // that mode.
       if ( ! RunningOnAppServer )
       {		
           defXML +=      tab + "<plugin_download>" + lineSep +
                                          tab + tab + "<client>enabled</client>" + lineSep +
                                          tab + tab + "<server>enabled</server>" + lineSep +
                                          tab + "</plugin_download>" + lineSep ;
       }
       defXML +=      "</ccm_configuration>";            
           
       try {
         DataOutputStream file =
           new DataOutputStream( 
             new BufferedOutputStream(
               new FileOutputStream(xmlFile)));
         // writeBytes keeps only the low eight bits of each char, so the content is written as one
         // byte per character.
         file.writeBytes(defXML);
         file.close();
            } catch(IOException e) {
                System.out.println("File save failed: " + e.getMessage());
           e.printStackTrace();
           return false;
            }
        } else {
            return false;
        }

    return true;
  }
  
  /** Creates the dtd file to "validate" the default configuration xml created if it doesn't exist
  @return boolean
  */
    private boolean createDefDTDFile() {
        // Writes the DTD that validates the default XML for the same mode: the application-server
        // model admits element and subscriber entries, while the other admits plugin_download.
        if(createFile(dtdFile)) {
            try {
               String defDTD = "";
          
               if ( RunningOnAppServer )
               {		
                  defDTD += "<!ELEMENT ccm_configuration (element*,subscriber*,persistence_data?,trace_data?,log_data?,plugin*)>" + "\n";
                    defDTD += "<!ELEMENT element (class,description?,bundle?,action_factory?,status_factory?,serializer_factory?,dependence*)>" + "\n";
                  defDTD += "<!ELEMENT dependence (class,description?,action_factory?,status_factory?)>" + "\n";
                    defDTD += "<!ELEMENT subscriber (class,description?,bundle?)>" + "\n";
                    defDTD += "<!ELEMENT persistence_data (class,user?,password?,url?,driver?,custom?,panel?,mode?)>" + "\n";
		    defDTD += "<!ELEMENT trace_data (trace_level?,trace_size?,working_dir?)>" + "\n";
		    defDTD += "<!ELEMENT log_data (log_level?,logfile_size?,logfile_name?,log_working_dir?)>" + "\n";
                    defDTD += "<!ELEMENT action_factory (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT status_factory (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT serializer_factory (#PCDATA)>" + "\n";

		    defDTD += "<!ELEMENT plugin (name,classpath,description?,helpset?,package, element, subscriber?,file_crc*)>" + "\n";

		    defDTD += "<!ELEMENT name (#PCDATA)>" + "\n";
		    defDTD += "<!ELEMENT classpath (#PCDATA)>" + "\n";
		    defDTD += "<!ELEMENT description (#PCDATA)>" + "\n";
		    defDTD += "<!ELEMENT helpset (#PCDATA)>" + "\n";
		    defDTD += "<!ELEMENT package (#PCDATA)>" + "\n";
		    defDTD += "<!ELEMENT file_crc (#PCDATA)>" + "\n";

                    defDTD += "<!ELEMENT class (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT custom (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT driver (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT bundle (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT password (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT url (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT user (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT mode (#PCDATA)>" + "\n";
		    defDTD += "<!ELEMENT trace_size (#PCDATA)>" + "\n";
		    defDTD += "<!ELEMENT trace_level (#PCDATA)>" + "\n";
		    defDTD += "<!ELEMENT working_dir (#PCDATA)>" + "\n";
		    defDTD += "<!ELEMENT logfile_name (#PCDATA)>" + "\n";
		    defDTD += "<!ELEMENT logfile_size (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT log_level (#PCDATA)>" + "\n";
		    defDTD += "<!ELEMENT log_working_dir (#PCDATA)>";

               } else {
	          // The order of the content model here (persistence_data, trace_data, log_data,
	          // plugin_download) is the order createDefXMLFile writes these sections in.
	          defDTD += "<!ELEMENT ccm_configuration (persistence_data?,trace_data?,log_data?,plugin_download?,plugin*)>" + "\n";
                    defDTD += "<!ELEMENT persistence_data (class,user?,password?,url?,driver?,custom?,panel?,mode?)>" + "\n";
                    defDTD += "<!ELEMENT trace_data (trace_level?,trace_size?,working_dir?)>" + "\n";
 		    defDTD += "<!ELEMENT log_data (log_level?,logfile_size?,logfile_name?,log_working_dir?)>" + "\n";
                    defDTD += "<!ELEMENT plugin_download (client?, server?)>" + "\n";

                    defDTD += "<!ELEMENT plugin (name,classpath,description?,helpset?,package,file_crc*)>" + "\n";

                    defDTD += "<!ELEMENT name (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT classpath (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT description (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT helpset (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT package (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT file_crc (#PCDATA)>" + "\n";

                    defDTD += "<!ELEMENT class (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT panel (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT custom (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT driver (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT password (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT url (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT user (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT mode (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT client (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT server (#PCDATA)>" + "\n";
		    defDTD += "<!ELEMENT trace_size (#PCDATA)>" + "\n";
		    defDTD += "<!ELEMENT trace_level (#PCDATA)>" + "\n";
		    defDTD += "<!ELEMENT working_dir (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT logfile_name (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT logfile_size (#PCDATA)>" + "\n";
                    defDTD += "<!ELEMENT log_level (#PCDATA)>" + "\n";
		    defDTD += "<!ELEMENT log_working_dir (#PCDATA)>";
               }
              
                  DataOutputStream file =
                    new DataOutputStream( 
                      new BufferedOutputStream(
                        new FileOutputStream(dtdFile)));
                  // As for the XML file, writeBytes writes one byte per character.
                  file.writeBytes(defDTD);
                  file.close();
            } catch(IOException e) { 
                System.out.println("File save failed: " + e.getMessage());
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        } 
      
    return true;
    }
 
    protected boolean createFile(String fName) {
       try {
       // Opening a FileOutputStream creates the file or truncates an existing one to zero length;
       // an unwritable location gives IOException and false.
       DataOutputStream tmp = new DataOutputStream( new FileOutputStream(fName));
       tmp.close();
       } catch(IOException e) {
           System.out.println("File create failed: " + e.getMessage());
           e.printStackTrace();
           return false;
       }
       return true;
   }
  
    public static String getInventoryRimName()
    {
        // The name is cached once found; a failure is printed and leaves it null, so the next call
        // retries.
        if ( inventoryRimName == null )
        {
            try{
			  inventoryRimName = InventoryRim.getRimName();
           }catch(CCMPersistenceException e1){
              System.out.println("CCMPersistenceException: "+ e1);

            }catch(Throwable e){
              System.out.println("Throwable: "+ e);
      
            }
        }
    
        return inventoryRimName;
    }

    /** register a Plugin in the configuration Manager component.
     */
    public void registerPlugIn(Plugin plugin, boolean overwrite, int type)
	throws CCMSecurityPolicyException, Exception {

	Trace trace = new Trace(getClass().getName());
	Log log = Log.getInstance();
	
	trace.trace(4, "registerPlugIn() >>>>>>>> Entry");

	try {
		trace.trace(4,"getting persisteceManager...");
		pManager = getPersistenceManager();
		// type selects which plugin manager handles the registration; with no manager for that
		// type, nothing is registered, but the connection is still reset.
		CCMPluginManager pluginManager = pManager.getPluginManager(type);

		if(pluginManager != null) {
		  trace.trace(4,"registering plugin...");
		  pluginManager.registerPlugin(plugin, overwrite);
		}
		
		resetConnection();
	} catch (Exception e) {
	  // The stack trace goes to both the console and the trace file before the exception is
	  // rethrown unchanged.
	  e.printStackTrace();
	  trace.trace(2,"Exception: "+ e);
	  e.printStackTrace(trace.getTraceFile());
	  throw e;
	}
  
    }

    /** register a Plugin in the configuration Manager component.
     */
    public void registerPlugIn(String componentKey, InputStream in, String refId, boolean overwrite, int type)
	throws CCMSecurityPolicyException, Exception {

	String failureMessage = null;

	try {
	  // Outside an application server an ORB is obtained through TmeUtils.safeGetOrb first; any
	  // exception there aborts the call before the stream is read.
	  if ( ! RunningOnAppServer )
		TmeUtils.safeGetOrb();	
	} catch (Exception e) {
	  throw e;
	}

	Trace trace = new Trace(getClass().getName());
	trace.trace(4, "registerPlugIn() >>>>>>>> Entry");

	Log log = Log.getInstance();
	
	try {
		PluginImporter importer = new PluginImporter();
		// A null plugin ends the call silently after resetting the connection, without registering
		// anything or reporting an error.
		Plugin plugin = importer.importPluginXML(in, refId);

		if (plugin == null) {
		  resetConnection(); 
		  return;
		}

		// Outside an application server the imported plugin must be named exactly componentKey;
		// otherwise nothing is registered and a localized message naming the key is kept.
		if ( RunningOnAppServer || componentKey.equals(plugin.getName())) {
	
			trace.trace(4,"getting persisteceManager...");
			pManager = getPersistenceManager();
			CCMPluginManager pluginManager = pManager.getPluginManager(type);

			if(pluginManager != null) {
	  			trace.trace(4,"registering plugin...");
	  			pluginManager.registerPlugin(plugin, overwrite);
			}
			
			resetConnection(); 
		} else {
	  		failureMessage = log.getLog("9107", new Object[] {componentKey}, nlsResources);
		}
		
	}  catch (SAXParseException e3) {
		trace.trace(2,"SAXParseException: "+ e3);
		e3.printStackTrace();
		throw e3;
	}  catch (Exception e) {
	  e.printStackTrace();
	  trace.trace(2,"Exception: "+ e);
	  e.printStackTrace(trace.getTraceFile());
	  throw e;
	}
  
	// The name-mismatch failure is raised after the try block, so it reaches the caller as a
	// CCMPersistenceException without being traced.
	if (failureMessage != null) 
	  throw new CCMPersistenceException(failureMessage);
    }

    /* Set the formatter with the appropriate parameters. */
    private static void setFormatProperties(OutputFormat format,
					    String systemID)
    {
        // Keeps existing whitespace, indents by four spaces, wraps at 128 columns and uses \n line
        // ends. The null encoding leaves the choice to the serializer, and the DOCTYPE gets only a
        // system id.
        format.setPreserveSpace(true);
        format.setIndenting(true);
        format.setIndent(4);
        format.setLineWidth(128);
        format.setLineSeparator("\n");
        format.setEncoding((String) null);
        format.setDoctype(null, systemID);
    }

    public static boolean isRunningOnAppServer()
    {
        // Stays false until getConfigFiles or getTraceWorkDir finds LCFROOT in use, so its answer
        // depends on whether the constructor has run.
        return RunningOnAppServer;
    }
}
