/*
 * Names the XML files read by the CCM engine and the element and attribute names used inside them,
 * as lowercase strings, plus one class name held as text. Several constants share a string: NAME
 * and OPTION_NAME are both "name", and VALUE and OPTION_VALUE are both "value", so a lookup
 * through either constant matches the same node. These tag names are separate from the uppercase
 * column names in CCMDbConstants, even where the Java names match, as with DEPENDENCY.
 */
package com.syrerio.ccm.data;

public interface CCMEngineConstants {

  static final String bin_copyright =
  "\n\nLicensed Materials - Property of Example Vendor Ltd \n5724-C06 \n(C)Copyright Example Vendor Ltd 2000, 2002 All Rights Reserved. " +
  "\nUS Government Users Restricted Rights - Use, duplication or \n" +
  "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

  /**
   * File names carry no directory part; each must be joined to a location before it is opened.
   */
  static final String CONFXML_FILE_NAME = "confccm.xml";
  static final String CONFDTD_FILE_NAME = "confccm.dtd";
  static final String PLUGIN_DTD = "ccm_plugin.dtd";  
  /**
   * The class name is kept as text and names a class in this same package, so it is resolved by
   * name rather than by reference.
   */
  static final String RMODEL_CLASSNAME = "com.syrerio.ccm.data.ReferenceModel";
  static final String MODEL_DTD= "model.dtd";
  static final String REFMODEL_FILE = "CCMReferenceModelStorage.xml";

  static final String PLUGIN_REGISTRATION    = "plugin_registration";
  static final String CCM_CONFIGURATION    = "ccm_configuration";
  static final String PLUGIN          = "plugin";
  static final String MODEL           = "model";
  static final String DEPENDENCY      = "dependency";
  static final String ELEMENT         = "element";
  static final String SUBSCRIBER      = "subscriber";
  /**
   * Differs from DEPENDENCY only in its last letters; the two are separate tag names.
   */
  static final String DEPENDENCE      = "dependence";
  static final String FILE_LIST       = "file_list";
  static final String PERSISTENCE_DATA  = "persistence_data";
  static final String SYNC_PROTOCOL = "sync_protocol";
  static final String SECURITY_POLICY   = "security_policy";
  static final String ACTION_FACTORY  = "action_factory";
  static final String STATUS_FACTORY  = "status_factory";
  static final String SERIALIZER_FACTORY  = "serializer_factory";

  /**
   * Readable labels for the three factory tags above, not tag names themselves.
   */
  static final String ACTION_FACTORY_DESCRIPTION   = "Action Factory";
  static final String STATUS_FACTORY_DESCRIPTION   = "Status Factory";
  static final String SERIALIZER_FACTORY_DESCRIPTION   = "Serializer Factory";

  static final String NAME          = "name";
  static final String VERSION             = "version";
  static final String CLASSPATH       = "classpath";
  static final String HELPSET    = "helpset";
  static final String PACKAGE         = "package";
  static final String CLASS       = "class";
  static final String ICON         = "icon";
  static final String DESCRIPTION   = "description";
  static final String BUNDLE          = "bundle";
  static final String PANEL = "panel";

  static final String FILE_NAME       = "file_name";
  static final String ATTRIBUTE       = "attribute";
  static final String TYPE            = "type";
  static final String CURRENTSTATE    = "current_state";
  static final String DESIREDSTATE    = "desired_state";
  static final String EXCLUDED        = "excluded";
  static final String VALUE           = "value";

  static final String TABLE_FILE_NAME  = "stable.xml";
  static final String TABLE_ENTRY      = "table_entry";
  static final String ACTION_ENTRY     = "action_entry";
  static final String OPERATION        = "operation";
  /**
   * The Java name says option, but the tag text is parameter; its name and value parts reuse the
   * same strings as NAME and VALUE.
   */
  static final String OPTION           = "parameter";
  static final String OPTION_NAME      = "name";
  static final String OPTION_VALUE     = "value";

  static final String USER       = "user";
  static final String PASSWORD   = "password";
  static final String URL        = "url";
  static final String DRIVER     =  "driver";

  //Custom data
  static final String CUSTOM_DATA = "custom";
  static final String MODE="mode";

  //Report data
  static final String REPORT_INFO = "report_info";


  //Tracing
  static final String TRACE_DATA       = "trace_data";
  static final String TRACE_SIZE       = "trace_size";
  static final String TRACE_LEVEL       = "trace_level";
  /**
   * The trace directory key has no trace prefix, while the log directory key below is
   * log_working_dir, so the two cannot be swapped.
   */
  static final String TRACE_WORK_DIR   = "working_dir";

  //Logging
  static final String LOG_DATA       = "log_data";
  static final String LOG_FILE_NAME  = "logfile_name";
  static final String LOG_FILE_SIZE  = "logfile_size";
  static final String LOG_LEVEL      = "log_level";
  static final String LOG_WORK_DIR    = "log_working_dir";

  //File CRC information
  static final String FILE_CRC = "file_crc";

  //Plugin Download
  static final String PLUGIN_DOWNLOAD = "plugin_download";

  //Mode
  static final String CLIENT = "client";
  static final String SERVER = "server";

  /**
   * Same text as the application name passed in CCMGUIPluginManager.main.
   */
  static   public  final  String  APP_ID ="CCM"; 
  static   public  final  String  WEB_PATH ="web"; 
}
