package com.syrerio.ccm.data;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Interface with methods for serializing plug-in and component data to and from a Profile Data (or Object)
 * Manager, such as a relational database or an object-oriented database.  This interface is designed to
 * abstract the create, read, update, and delete (CRUD) operations for the underlying storage, so that
 * the storage mechanism can easily change based on need.
 */
public interface CCMPluginManager
{
  /**
   * Copyright for the binary/executable image
   **/
  public static final String bin_copyright =
       "\n\nLicensed Materials - Property of ExampleSoft \n5724-C06 \n" +
       "(C)Copyright ExampleSoft 2000, 2002 All Rights Reserved. \n" +
       "US Government Users Restricted Rights - Use, duplication or \n" +
       "disclosure restricted by GSA ADP Schedule Contract with ExampleSoft.\n\n";

  /**
   * Default application name used for plug-in management
   **/
  public static final String DEF_APP_NAME = "CCM";


  /**
   * Enables all the plug-ins currently registered, as reported
   * by getPluginList().
   */
  public void enablePlugins()
    throws CCMPersistenceException;

  /**
   * Returns a list of enabled plugins
   */
  public Vector getPluginList()
    throws CCMPersistenceException;

  /**
   * Loads a list of all the plugins.
   *
   * @throws CCMPersistenceException if the list cannot be loaded
   */
  public Hashtable loadPluginMap() throws CCMPersistenceException;


  /**
   * Returns the plug-in, if an entry exists for <i>pluginName</i>. 
   * @param pluginName Identifier for the plug-in which can be used to retrieve supporting information
   * @return The plugin for the specified plugin name
   */
  public Plugin getPlugin(String pluginName) throws CCMPersistenceException;


  /**
   * Registers and/or enables a plug-in for CCM. <i>enable</i> defines, at the time of registration only, whether the
   * plug-in is going to be activated by the configuration utility.
   *
   * @param plugin - The plugin to be registered (only the first time).  If it was already registered previously,
   * this is ignored.
   * @param enable - Marks the plug-in as enabled, effective as soon as possible (usually the next startup of whatever
   * application is using the plug-in).
   * @throws CCMPersistenceException
   */
  public void registerPlugin(Plugin plugin, boolean enable) throws CCMPersistenceException;


  /**
   * Removes a plug-in registration entry.
   *
   * @param pluginName Identifier for the plug-in which can be used to retrieve supporting information 
   * @throws CCMPersistenceException 
   */
  public void removePlugin(String pluginName) throws CCMPersistenceException;

  /**
   * Inserts a new <b>pluginentry</b> record.
   */
  public void insertPluginEntry(Plugin plugin) throws CCMPersistenceException;


  /**
   * Update a <b>pluginentry</b> record with a new status.
   */
  public void updatePluginEntry(Plugin plugin) throws CCMPersistenceException;


  /**
   * Retrieves the name of the classes implementing the interfaces of all the components plugged
   * for <i>pluginName</i>
   * @param pluginName Plug-in name for which to load the Configuration Components.
   * @throws CCMPersistenceException if the components cannot be loaded
   */
  public Hashtable getConfigurationComponent(String componentName, String pluginName)
    throws CCMPersistenceException;


  /**
   * Retrieves the name of the classes implementing the plug-in and Configuration Component
   * interfaces of the given <i>component</i>.
   * @throws CCMPersistenceException 
   */
  public Hashtable getConfigurationComponent(String componentName, Vector pluginNamesVector)
    throws CCMPersistenceException;


  /**
   * Returns a Hashtable consisting of a Vector which contains all the Configuration Components
   * for a given target, and another Vector with all of the enabled Configuration Components
   * for that same target as keys.
   * @throws CCMPersistenceException if the vector cannot be loaded.
   */
  public Hashtable getComponentInfo(String pluginName, String targetName)
    throws CCMPersistenceException;

  /**
   * Retrieves the list of enabled Configuration Components for a given target, according to its
   * enabled plug-in.  It also retrieves a list of all the Configuration Components assigned to
   * that plug-in.
   *
   * @throws CCMPersistenceException 
   */
  public Hashtable getComponentInfo(String pluginName, Vector targetNamesVector)
    throws CCMPersistenceException;


  /**
   * Registers a new Configuration Component.
   * 
   * @param enable - Marks the Configuration Component as enabled, effective as soon as possible (usually the next
   * startup of whatever application is using the plug-in).
   * @throws CCMPersistenceException
   */
  public void registerConfigurationComponent(ConfigurationComponent componentInput, String componentName, boolean enable) 
    throws CCMPersistenceException;

}
