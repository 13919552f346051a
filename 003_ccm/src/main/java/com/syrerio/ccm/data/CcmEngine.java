/*
 * Builds an engine that, when given a stream, sets up tracing, registers the plugins found as XML
 * files in the trace work directory, and then imports a reference model from that stream. Plugins
 * are registered only if no plugin of the same name is already in plugin manager 0's list.
 * getElements and getActions read the imported model. getActions wraps the named subscriber in a
 * one-item target list and collects each element's actions for it. setStatus and getStatus keep
 * one status table per application name. The no-argument constructor does none of this setup, and
 * the reading methods trace through the static trace object that only the stream constructor
 * creates.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Trace;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.xml.sax.SAXParseException;

/**
 * Registers the plugins found in the work directory and imports the reference model
 */
public class CcmEngine {

	public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n" + //$NON-NLS-1$ 
	"5724-C06 \n" + //$NON-NLS-1$
	"(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n"  + //$NON-NLS-1$	
	"US Government Users Restricted Rights - Use, duplication or \n" + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n"; //$NON-NLS-1$

	private ConfigurationManager configurationManager = null;
	private CcmFactory factory = null;
	private ReferenceModel root = null;
	/**
	 * Model imported from the constructor's stream; it stays null when the stream is null or the
	 * import fails, and the reading methods then return empty lists.
	 */
	private ReferenceModel irmxml = null;
	/**
	 * Per-application status tables keyed by application name; a Hashtable rejects null keys and
	 * values, so setStatus throws on either.
	 */
	private Hashtable appStatus = new Hashtable();	
	private String workDir = null;
	private static String WEB_SUBSCRIBER_CLASS = "com.syrerio.ccm.data.WebSubscriber";
			
	private boolean traceInitialized = false;
	/**
	 * Shared by all instances and created only by the first stream constructor to run; every
	 * method here traces through it.
	 */
	private static Trace CCMtrace=null;
	private CCMPluginClassLoader cl = CCMPluginClassLoader.getClassLoaderInstance();
       
	public CcmEngine(InputStream inputStream) {
                
		try {
			configurationManager = ConfigurationManager.instance();
			if (CCMtrace == null) {
			    CCMtrace = new Trace(this.getClass().getName());
			}
			
			// The same directory is scanned by registerAppPlugins for plugin XML files, so it must
			// be set before that call.
			workDir = ConfigurationManager.getTraceWorkDir();
			if (traceInitialized == false) {
	        	try {
	        		Trace.initialize(CCMtrace, "CCM_WEB",
						    workDir, ConfigurationManager.getTraceLevel(),
						    ConfigurationManager.getTraceSize()
	        		);
	            	}
	            	catch (Exception e) {
	                	// If trace setup throws, the trace and log levels are set to 0 and
	                	// construction goes on instead of failing.
	                	ConfigurationManager.setTraceLevel("0");
	                	ConfigurationManager.setLogLevel("0");
	            	}
		    	traceInitialized = true;
			CCMtrace.trace(4, "Traces initialized for CLI");
			}		
			
			CCMtrace.trace(4, "registering plugins...");
			// Failures inside registration are traced there and do not stop the model import that
			// follows.
			registerAppPlugins();
			CCMtrace.trace(4, "...plugins registered");
			RefModelImporter importer = new RefModelImporter();
			factory = new CcmFactory();
			CCMtrace.trace(4, "importing reference model from inputStream");
			// A null stream skips the import, leaving irmxml null.
			if (inputStream != null)
				irmxml = importer.importXML(null,inputStream,factory,null);
			CCMtrace.trace(4, "CcmEngine initialization complete.");
			
		} catch (Exception ex) {
			// Any failure is printed to standard output and swallowed, so a constructed engine may
			// hold no model and no factory.
			System.out.println(ex);
		}
		
	}

	/**
	 * Leaves the static trace, the factory and the model untouched, so getElements and getActions
	 * depend on a stream constructor having run in this JVM.
	 */
	public CcmEngine() {
	}

	
	/**
	 * Returns all elements of the imported model, with true passed to elements, or a new empty
	 * list when nothing was imported.
	 */
	public List getElements() {
		CCMtrace.trace(4, "getElements() >>>>>>>> ENTRY");
		List list = new ArrayList();
		if (irmxml != null)
			list = irmxml.elements(true);
		CCMtrace.trace(4, "getElements() <<<<<<<< EXIT");
		return list;
	}
	
	/**
	 * Collects the actions of every reference model element for one web subscriber target.
	 * Elements that return null add nothing. Returns an empty list if no model was imported.
	 */
	public List getActions(String subscriberName) {
		CCMtrace.trace(4, "getActions() >>>>>>>> ENTRY");

		List list = new ArrayList();
		List targets = new ArrayList();
		// Looks the subscriber up by name as a WebSubscriber persistent; the cast throws
		// ClassCastException if another type comes back.
		WebSubscriber persistent = (WebSubscriber) AbstractPersistent.getPersistent(subscriberName, null, WEB_SUBSCRIBER_CLASS);

		// Every element below receives this same one-item target list.
		targets.add(new TargetData(subscriberName, persistent));
		List elements = new ArrayList();
		if (irmxml != null)
			elements = irmxml.elements(true);
		ListIterator it = elements.listIterator();
		while (it.hasNext()){
			IElement element = (IElement) it.next();
			CCMtrace.trace(4, "handling element "+element.getName());
			List actionList = element.getActions(targets);
			if (actionList != null) {
				CCMtrace.trace(4, "action list not null");
				list.addAll(actionList);
			}
			else {
				CCMtrace.trace(4, "action list null");
			}
		}
		
		CCMtrace.trace(4, "getActions() <<<<<<<< EXIT");
		return list;
	}
	
	public void setStatus(String appName, Hashtable ht) {
		// Replaces any table already stored for appName.
		appStatus.put(appName,ht);
	}
	
	public Hashtable getStatus(String appName) {
		// Returns null for an application that was never set.
		Hashtable ht = (Hashtable) appStatus.get(appName);
		return ht;
	}

	/**
	 * Reads plugin manager 0's list once, then tries every matching file in workDir, one at a
	 * time; a bad file is skipped without affecting the others.
	 */
	private void registerAppPlugins() {
		String overwritePlugins = null;
		boolean doImport = true;
		
		CCMtrace.trace(4, "registerAppPlugins() >>>>>>> ENTRY");
		
		try {
			PersistenceManager pm = ConfigurationManager.getPersistenceManager();
			CCMtrace.trace(4, "got persistence manager "+pm);
			Vector pluginList = pm.getPluginManager(0).getPluginList();
			String files[];
			Vector fileList = new Vector();
			
			File f = new File(workDir);
			// File.list returns null when workDir is not a readable directory; the loop then
			// throws, the outer handler catches it, and no plugin is registered.
			files = f.list();
			for (int i=0;i<files.length;i++) {
			    // The match is on the text anywhere in the name, so a file such as a.xml.bak is
			    // also picked.
			    if (files[i].indexOf(".xml") != -1) {
				CCMtrace.trace(4, "found file "+files[i]);
				fileList.addElement(files[i]);
			    }
			}
			
			for (int i=0;i<fileList.size();i++) {
				String pluginXML = (String) fileList.elementAt(i);
					
				CCMtrace.trace(4, "going to import plugin "+pluginXML);
				String pluginFileName = workDir+File.separator+pluginXML;
				InputStream pluginData = null;

				Plugin plugin = null;
				try {
					pluginData = new BufferedInputStream(new FileInputStream(pluginFileName));
					// overwritePlugins is always null here; a null plugin is passed over silently.
					plugin = new PluginImporter().importPluginXML(pluginData, overwritePlugins);
					if (plugin != null) {
						CCMtrace.trace(4, "...plugin imported correctly");
						String pluginName = plugin.getName();
						boolean found = false;
						CCMtrace.trace(4, "check if this plugin was already registered:");
						// Linear scan by name: for example, if a plugin named P is already in the
						// list, a file that also defines P is skipped.
						for (int j=0;j<pluginList.size();j++) {
							Plugin pluginFromConfigurationManager = (Plugin) pluginList.elementAt(j);
							CCMtrace.trace(4, "plugin: "+pluginFromConfigurationManager.getName());
							if (pluginName.equals(pluginFromConfigurationManager.getName())) {
								found = true;
								break;
							}
						}
						if (!found) {
							CCMtrace.trace(4, "...plugin not found: go on with the registration");
							// doImport is always true here.
							configurationManager.registerPlugIn(plugin, doImport, 0);
							CCMtrace.trace(4, "...plugin registered correclty");
						} else {
							CCMtrace.trace(4, "...plugin already registered: go on with next available file");
						}
					}
				} catch(SAXParseException se) {
					CCMtrace.trace(2, "got SAXParseException: "+se);
					CCMtrace.trace(4, "Skipping file.... go on with others if any");
					continue;
				} catch(Exception pe) {
					CCMtrace.trace(2, "got exception while registering plugin "+pluginXML+": "+pe);
					CCMtrace.trace(4, "Skipping file.... go on with others if any");
					continue;
				} finally {
					if (pluginData != null) {
						try {
							pluginData.close();
						} catch(Exception ce) {
						}
					}
				}
			}
			// Runs once after the loop, even when every file was skipped.
			configurationManager.resetConnection();
		} catch(Exception e) {
			CCMtrace.trace(2, "got exception during registration!!");
			e.printStackTrace();
		}
		
		CCMtrace.trace(4, "registerAppPlugins() <<<<<<< EXIT");
	}
}
