/*
 * Names the tables and columns of the CCM relational store and fixes each table's layout. Each T_
 * array lists one table's columns in order, each built by a ColumnType factory as a string, long
 * or timestamp column. The arrays use the name constants rather than repeating the text, so
 * renaming a column here changes every layout that uses it. Column names are shared between
 * tables: REF_MODEL_ID ties element and subscriber rows to a reference model row, and ELEMENT_ID
 * ties dependency rows to an element. REFERENCE_MODEL is used twice, as a table name and as a
 * string column in the report and synch layouts.
 */
package com.syrerio.ccm.data;

/**
 * CCM Database constants
 */

public interface CCMDbConstants {

    /**
     * Licence notice held as a string constant; as a compile-time constant it is stored in the
     * compiled interface.
     */
    static final String bin_copyright =
    "\n\nLicensed Materials - Property of Example Vendor Ltd \n5724-C06 \n(C)Copyright Example Vendor Ltd 2000, 2002 All Rights Reserved. " +
    "\nUS Government Users Restricted Rights - Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

    /**
     * Table names. Each pairs with the T_ array of the same suffix below, such as CCM_PLUGIN_FILES
     * with T_CCM_PLUGIN_FILES, which gives that table's columns.
     */
    static final String CCM_COMP       = "CCM_COMP";
    static final String CCM_PLUGIN     = "CCM_PLUGIN";
    static final String CCM_PLUGIN_FILES = "CCM_PLUGIN_FILES";
    static final String REFERENCE_MODEL = "REFERENCE_MODEL";
    static final String ELEMENT         = "ELEMENT";
    static final String SUBSCRIBER      = "SUBSCRIBER";
    static final String DEPENDENCY      = "DEPENDENCY";
    static final String COMP_ATTRIBUTES = "COMP_ATTRIBUTES";
    static final String CCM_REPORT      = "CCM_REPORT";
    static final String CCM_SYNCH       = "CCM_SYNCH";

    /**
     * Column names, reused across tables. The Java name is not always the column text, so SQL
     * built from these must use the value; VERSION and DESCRIPTION are the two cases here.
     */
    static final String COMP_KEY      = "COMP_KEY";
    static final String COMP_TYPE     = "COMP_TYPE";
    static final String COMP_CLASS    = "COMP_CLASS";
    static final String APP_NAME      = "APP_NAME";
    static final String CLASSPATH     = "CLASSPATH";
    static final String PARENT_REF    = "PARENT_REF";
    static final String PACKAGE       = "PACKAGE";
    static final String REF_MODEL_ID  = "REF_MODEL_ID";
    static final String ELEMENT_ID    = "ELEMENT_ID";
    static final String SUBSCRIBER_ID = "SUBSCRIBER_ID";
    static final String DEPENDENCY_ID = "DEPENDENCY_ID";
    static final String NAME          = "NAME";
    /**
     * The stored column text is VER, so a query written with the literal VERSION would not match
     * this column.
     */
    static final String VERSION       = "VER";
    /**
     * The stored column text is DESCRIP; this one column name serves the reference model, plugin
     * and component tables.
     */
    static final String DESCRIPTION   = "DESCRIP";
    static final String PARENT        = "PARENT";
    /**
     * Typed as a timestamp in the reference model layout; SUBMIT_TIME, RECEIVE_TIME and SYNCH_TIME
     * are the other timestamp columns.
     */
    static final String LAST_UPDATE   = "LAST_UPDATE";
    /**
     * Held in a long column rather than a boolean one; EXCLUDED in the subscriber layout is typed
     * the same way.
     */
    static final String IS_LEAF       = "IS_LEAF";
    static final String TYPE          = "TYPE";
    static final String DESIRED_STATE = "DESIRED_STATE";
    static final String EXCLUDED      = "EXCLUDED";
    /**
     * Used by the subscriber layout; the reference model layout names its parent column PARENT
     * instead.
     */
    static final String PARENT_ID     = "PARENT_ID";
    static final String STATE         = "STATE";
    static final String ROOT_ID       = "ROOT_ID";
    static final String COMP_ID       = "COMP_ID";
    static final String ATTR_NAME     = "ATTR_NAME";
    static final String ATTR_VALUE    = "ATTR_VALUE";
    static final String FILE_NAME     = "FILE_NAME";
    /**
     * The plugin file checksum is kept in a string column, so it is stored as text alongside the
     * app name and file name.
     */
    static final String CRC32         = "CRC32";
    static final String TARGET_NAME   = "TARGET_NAME";
    static final String TARGET_TYPE   = "TARGET_TYPE";
    static final String PLAN_ID       = "PLAN_ID";
    static final String SUBMIT_TIME   = "SUBMIT_TIME";
    static final String RECEIVE_TIME  = "RECEIVE_TIME";
    static final String PLAN_STATUS   = "PLAN_STATUS";
    static final String SYNCH_ID      = "SYNCH_ID";
    static final String SYNCH_TIME    = "SYNCH_TIME";

    static final String UNKNOWN = "Unknown";
        
    //Default Subscriber class name
    static final String DEFAULT_TYPE =  "com.syrerio.ccm.data.StaticSubscriber";

    /**
     * strings used for the web subscriber
     */
    static   public  final  String  WEB_SUBSCRIBER ="WEB_SUBSCRIBER";
    /**
     * Declared public explicitly, though every field of an interface is public, static and final
     * either way.
     */
    static   public  final  String  FLAG  ="Web";

    //Reference Model Table
    static final ColumnType[] T_REFERENCE_MODEL = {
      ColumnType.newString (REF_MODEL_ID),
      ColumnType.newString (NAME)  ,
      ColumnType.newString (VERSION),
      ColumnType.newString (DESCRIPTION),
      ColumnType.newString (PARENT),
      ColumnType.newTimestamp (LAST_UPDATE),
      ColumnType.newLong (IS_LEAF),
      ColumnType.newString(ROOT_ID)
    };

    //Element table
    static final ColumnType[] T_ELEMENT = {
      ColumnType.newString (ELEMENT_ID),
      ColumnType.newString (NAME),
      ColumnType.newString (TYPE),
      ColumnType.newString (DESIRED_STATE),
      ColumnType.newString (REF_MODEL_ID)
    };

    //Dependency table
    static final ColumnType[] T_DEPENDENCY = {
      ColumnType.newString (DEPENDENCY_ID),
      ColumnType.newString (NAME),
      ColumnType.newString (TYPE),
      ColumnType.newString (STATE),
      ColumnType.newString (ELEMENT_ID)
    };

    //Subscriber table
    static final ColumnType[] T_SUBSCRIBER = {
      ColumnType.newString (SUBSCRIBER_ID),
      ColumnType.newString (NAME),
      ColumnType.newString (TYPE),
      ColumnType.newLong (EXCLUDED),
      ColumnType.newString (PARENT_ID),
      ColumnType.newString (REF_MODEL_ID)
    };


    //CCM_COMP table
    static final ColumnType[] T_CCM_COMP = {
      ColumnType.newString (COMP_KEY),
      ColumnType.newString (COMP_TYPE),
      ColumnType.newString (COMP_CLASS),
      ColumnType.newString (PARENT_REF),
      ColumnType.newString (DESCRIPTION),
      ColumnType.newString (APP_NAME)
    };
    
    //CCM_PLUGIN table
    static final ColumnType[] T_CCM_PLUGIN = {
      ColumnType.newString (APP_NAME),
      ColumnType.newString (CLASSPATH),
      ColumnType.newString (DESCRIPTION),
      ColumnType.newString (PACKAGE)
    };

    //CCM_PLUGIN_FILES table
    static final ColumnType[] T_CCM_PLUGIN_FILES = {
      ColumnType.newString (APP_NAME),
      ColumnType.newString (FILE_NAME),
      ColumnType.newString (CRC32)
    };

    //COMP_ATTRIBUTES table
    static final ColumnType[] T_COMP_ATTRIBUTES = {
      ColumnType.newString (COMP_ID),
      ColumnType.newString (ATTR_NAME),
      ColumnType.newString (ATTR_VALUE)
    };

    //CCM_REPORT table
    static final ColumnType[] T_CCM_REPORT = {
      ColumnType.newString (REFERENCE_MODEL),
      ColumnType.newString (TARGET_NAME),
      ColumnType.newString (TARGET_TYPE),
      ColumnType.newString (PLAN_ID),
      ColumnType.newTimestamp (SUBMIT_TIME),
      ColumnType.newTimestamp (RECEIVE_TIME),
      ColumnType.newString (PLAN_STATUS)
    };

    //CCM_SYNCH table
    static final ColumnType[] T_CCM_SYNCH = {
      ColumnType.newString (SYNCH_ID),
      ColumnType.newString (REFERENCE_MODEL),
      ColumnType.newString (TARGET_NAME),
      ColumnType.newString (TARGET_TYPE),
      ColumnType.newTimestamp (SYNCH_TIME)
    };

 
}
