/*
 * Prepares the GUI plugins at start-up. managePlugins reads the plugins recorded in local
 * persistence and computes a CRC for each listed file on disk. If the client option is enabled, it
 * sends these to the server through the inherited sendPluginStatus, downloads requested files when
 * the GUI directory is writable, and writes the server's per-plugin actions back to persistence.
 * If that step is off or throws, the local records are used as they are. loadPlugins then appends
 * each kept plugin's classpath entries and files to the shared plugin class loader, accepting only
 * paths that resolve under the plugins directory, and returns the Plugin objects. Each stage sets
 * a message on the status label.
 */
package com.syrerio.ccm.data;

import com.syrerio.apm.plugin.FileInfo;
import com.syrerio.apm.plugin.PluginManager;
import com.syrerio.apm.plugin.PluginStatusInfo;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Trace;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.help.HelpSet;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Responsible for GUI plugin management
 */

public class CCMGUIPluginManager extends PluginManager {

    /**
     * The copyright notice.
     */
    public static final String bin_copyright =
    "\n\nLicensed Materials - Property of Example Vendor Ltd \n5724-C06 \n(C)Copyright Example Vendor Ltd 2000, 2002 All Rights Reserved. " +
    "\nUS Government Users Restricted Rights - Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";
        
    private JLabel statusBar_;
    private JDialog dialog_;
    /**
     * The GUI root. Downloads are written below it, and pluginDir_ is its plugins subdirectory,
     * where local files are checksummed.
     */
    private String basePluginDir_;
    private String pluginDir_;
    private String lcf_bindir_;
    ConfigurationManager configManager;

     //trace object
     private Trace trace = new Trace("CCMGUIPluginManager");


    /**
     * Class initialization runs in textual order, so this null is assigned before the static block
     * below fills it. It must be loaded before any instance is built, because the message fields
     * read it in their initializers.
     */
    private static ResourceBundle nlsResources = null;
    
    //GUI status messages
    private final String LOAD_LOCAL_INFO = nlsResources.getString("LoadLocalInfo");
    /**
     * Like the line above, each message text is looked up once per instance, during construction.
     */
    private final String CONTACT_SERVER = nlsResources.getString("ContactServer");
    private final String NO_WRITE_PERMISSION = nlsResources.getString("NoWritePerm");
    private final String DOWNLOAD_FILES = nlsResources.getString("DownloadFiles");
    private final String UPDATE_CFG_FILE = nlsResources.getString("UpdateCfgFile");
    private final String CHEK_DISABLED = nlsResources.getString("PlugCheckDisabled");
    
    /**
     * Static constructor responsible for initializing the nls resources
     */
    static{
    
        try {
            // The cast needs a class-based bundle. A properties-file bundle or a missing one
            // throws, the catch prints the error, and nlsResources stays null.
            nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.data.DataNLSResources", Locale.getDefault());
            
        }catch (Exception e){
            System.out.println("CCMGUIPluginManager: Resources could not be loaded. "+e);
        }
    }         
        
    /**
     * Constructor
     */
    public CCMGUIPluginManager(String appName,JLabel statusBar, JDialog dialog){
        super(appName);
        statusBar_ = statusBar;
        dialog_ = dialog;
        // A non-empty TME.lcfbindir wins; otherwise TME.bindir is used with an extra TME segment.
        // With TME.bindir=/opt/bin the plugins directory becomes /opt/bin/TME/CCM/GUI/plugins/; if
        // that property is unset too, string concatenation yields null/TME/CCM/GUI/.
        String tme_lcf_bindir = System.getProperty("TME.lcfbindir");
        if(tme_lcf_bindir == null || tme_lcf_bindir.equals("")){
            String tme_bindir = System.getProperty("TME.bindir");
            basePluginDir_ = tme_bindir+"/TME/CCM/GUI/";
            pluginDir_ = tme_bindir +"/TME/CCM/GUI/plugins/";        
        } else {
           basePluginDir_ = tme_lcf_bindir+"/CCM/GUI/";
           pluginDir_ = tme_lcf_bindir +"/CCM/GUI/plugins/";        
        
        }
        

        
    }
    
    /**
     * Manages the packages. Sends local plugin info to server, retrieves the result
     * and loads the new plugins
     */
    public Vector managePlugins(ConfigurationManager manager, HelpSet help) throws Exception{
        
        //get the orb
        TmeUtils.safeGetOrb();
        //stays set unless the server exchange completes
        boolean skip = true;
        
        // The field is set from the ConfigurationManager singleton, not from the manager argument.
        configManager = ConfigurationManager.instance();
                
        trace.trace(4, "Loading local plugin information..." );
        statusBar_.setText(LOAD_LOCAL_INFO);
        //load the local plugin infos
        Hashtable pluginHash = loadLocalPluginInfo(pluginDir_);
        PluginStatusInfo[] statuses = null;
        
        // Only the text enabled, in any case, turns the server exchange on; null or any other
        // value keeps the run local.
        String client_status = ConfigurationManager.getClientOption();
        boolean useServer = false;
        //send the local plugin info to the server if allowed
        if (client_status != null && client_status.equalsIgnoreCase("enabled")) useServer = true;
         
        if (useServer){
            try{
                trace.trace(4, "Contacting the server for plugin information..." );
                statusBar_.setText(CONTACT_SERVER);
                // Expected to hold one status per plugin. A null result throws at the length read
                // below and falls into the catch, which reverts to local data.
                statuses = sendPluginStatus(pluginHash);
                
                        

                //download the missing files if asked
                boolean hasFiles = false;
                int total = statuses.length;
                for (int index = 0; index < total; index++){
                   if (statuses[index].isFileDownloadRequested())   
                       hasFiles = true;
                }                
                // Files are fetched only when some status asks for them and a temporary file can
                // be created in the GUI root. Without write access the run still records the
                // server's actions below, even though the files were not fetched.
                if (hasFiles ){
                    if (!hasWritePermission(basePluginDir_)){
                        trace.trace(4, "Access denied");
                        statusBar_.setText(NO_WRITE_PERMISSION);                                                
                    } else {
                        trace.trace(4, "An update is requested. Downloading the new files ..." );
                        statusBar_.setText(DOWNLOAD_FILES);
                        downloadAndUpdatePluginFiles(statuses,basePluginDir_);
                    }                                                    
                } else{
                    trace.trace(4, "A file update is not requested.");
                }


                //update the local configuration file
                trace.trace(4, "Updating local plugin information..." );
                statusBar_.setText(UPDATE_CFG_FILE);
                // Writes back to persistence according to each status's action. skip is cleared
                // only after this returns, so any earlier failure leaves the run on local data.
                updateLocalPluginInfo(statuses);
                skip=false;

            }catch (Exception e){
                System.out.println("Exception1:"+e.getMessage());
                trace.trace(4, "Exception1:"+e);
                statusBar_.setText(e.getMessage());
                // Anything done before the failure, such as downloaded files or written entries,
                // stays; only the server statuses are dropped in favour of the local table.
                skip=true;
            }

        }
        //get the statuses from local Hashtable
        if (skip){
            trace.trace(4, "Local plugin check disabled. Starting with local plugin info...");
            statusBar_.setText(CHEK_DISABLED);
            // The array is filled from its end, so its order is the reverse of the Hashtable
            // enumeration, which has no defined order to begin with.
            Enumeration e = pluginHash.elements();
            int total = pluginHash.size();
            statuses = new PluginStatusInfo[total];
            while (e.hasMoreElements()){
                total--;
                statuses[total] = (PluginStatusInfo)e.nextElement();
            }
        }
               
        //final step - call the plugin loading function
        trace.trace(4, "Loading the plugins..." );
        // Loads from whichever statuses won: the server's after a full exchange, otherwise the
        // local ones.
        return loadPlugins(statuses, help);

        
    }
    
    
    /**
     * Retrieves the local plugin information from Config file
     */
    private Hashtable loadLocalPluginInfo(String pluginDir){

        
        // Keyed by plugin name, so a second plugin with the same name replaces the first.
        Hashtable statuses = new Hashtable();
        PluginStatusInfo status;
        // Any exception ends the scan; plugins gathered up to that point are still returned.
        try{
            
            
            //get the manager
            CCMPluginManager pm = ConfigurationManager.getPersistenceManager().getPluginManager(0);
            
            //manage the plugins            
            Vector pluginList = pm.getPluginList();
                       

            //get all the defined plugins
            for (int pindex = 0; pindex < pluginList.size(); pindex++){

                 //retrieve and save the plugin data             
                 status = new PluginStatusInfo();
                 Plugin infoPackage = (Plugin)pluginList.elementAt(pindex);                

                 //get the name, descr, classpath and package
                 status.setPluginName(infoPackage.getName());
                 status.setDescription(infoPackage.getDescription());
                 String classpath = infoPackage.getClasspath();
                 // A null classpath becomes empty, so local statuses never carry a null classpath.
                 if (classpath == null) classpath="";
                 status.setClasspath(classpath);                        
                 status.setPackage(infoPackage.getPackage());
                 
                 //get and set the file information
                 Vector fileList= infoPackage.files();
                 int numFiles = fileList.size();

                 for (int index = 0; index < numFiles; index++){
                    String checksum="0";  
                    // Each entry has the form name;checksum, e.g. lib/a.jar;12345. The stored
                    // checksum is split off, but the CRC added is computed from pluginDir plus the
                    // name, or 0 when the file is absent. Entries without a semicolon are reported
                    // on standard output and left out.
                    String filePair = (String)fileList.elementAt(index);
                    String fileName="";
                    int simIndex = filePair.indexOf(';');        
                    if (simIndex != -1){
                        fileName = filePair.substring(0,simIndex).trim();
                        checksum = filePair.substring(simIndex+1).trim();
                        //modify the file name to include the base plugin directory
                        File aFile= new File(pluginDir+fileName);
                        if (aFile.exists())
                        {
                            status.addFile(fileName,PluginManager.crc32File(aFile),0);        
                        }
                        else
                        {
                            status.addFile(fileName,0L,0);        
                        }
                        
                    }                    
                    else System.out.println("Error in the info stored inside configuration file");
                                        
                }
                 //set this new status package
                statuses.put(infoPackage.getName(),status);                      

            }                    
            
            
        }catch (Exception e){
            //dump the exception to the console
            System.out.println("Error:"+e);
        }


        return statuses;

    }



    /**
     * Updates the local plugin file information.
     */
    private void updateLocalPluginInfo(PluginStatusInfo[] statuses){

        CCMPluginManager pm;
        
        //get the persistence manager
        try{
            // Without persistence nothing is written; the caller still clears skip and loads with
            // the server's statuses.
            pm = ConfigurationManager.getPersistenceManager().getPluginManager(0);
        }catch (Exception e){
            System.out.println(e);
            return;
        }

        
        //iterate through statuses and process them one by one
        int total = statuses.length;
        PluginStatusInfo status;
        Plugin infoPackage;
        FileInfo fInfo;
        Vector fileList;
        String pluginName;
        int action;
        int index;
        
        // File entries are written back as name;crc, the same form loadLocalPluginInfo parses.
        for (index = 0; index < total; index++){
            
            status = statuses[index];            
            infoPackage = new Plugin();
            pluginName = status.getPluginName();
            infoPackage.setName(pluginName);
            infoPackage.setDescription(status.getDescription());                
            infoPackage.setClasspath(status.getClasspath());                        
            infoPackage.setPackage(status.getPackage());

            //set the list of files
            fileList = status.getFileInfoList();
            int numFiles = fileList.size();

            for (int fcount = 0; fcount < numFiles; fcount++){

                fInfo = (FileInfo)fileList.elementAt(fcount);
                infoPackage.addFile(fInfo.getName()+";"+fInfo.getCrc32());
            }

            //decide what to do with this plugin
            action = status.getAction();
            // Action 1 inserts, 2 removes and 3 updates the entry; any other value is only traced.
            // Each plugin has its own try, so one failed write does not stop the rest.
            try{
            
                //remove it from the config file
                if ( action == 2){
                    pm.removePlugin(pluginName);
                }else if (action == 1){
                    //save the information
                    pm.insertPluginEntry(infoPackage);
                }else if (action == 3){
                    //update the entry
                    pm.updatePluginEntry(infoPackage);
                } else{
                    //add a message to the trace log about skipping this entry
                    trace.trace(4,"Unknown action. Skipping This plugin: "+action);
                }
            
            }catch (Exception e){
                 System.out.println(e);
            }
                           
                                   
        }
                
        
    }
    
    /**
     * Loads the plugins from the statuses
     */
    private Vector loadPlugins(PluginStatusInfo[] statuses, HelpSet help) throws Exception{

        Vector actions = new Vector();        
        // Classpath entries from every plugin are appended to this one loader instance.
        CCMPluginClassLoader cl = CCMPluginClassLoader.getClassLoaderInstance();

        //iterate through statuses and process them one by one
        trace.trace(4, "Loading registered plugins..." );
        int total = statuses.length;

        PluginStatusInfo status=null;
        Plugin infoPackage;
        FileInfo fInfo;
        Vector fileList;
        String pluginName;
        int action;
        String localDir;
        // Recomputed with the same rule as the constructor, so it matches pluginDir_.
        String lcf_bindir = System.getProperty("TME.lcfbindir");
        if (lcf_bindir == null || lcf_bindir.equals(""))
            localDir = System.getProperty("TME.bindir")+"/TME/CCM/GUI/plugins/";
        else localDir = lcf_bindir+"/CCM/GUI/plugins/";
        String pluginDirName;
        
        for (int index = 0; index < total; index++){
            
            status = statuses[index];            
            action = status.getAction();

             //if the Plugin was removed don't load it
            if ( action == 2){                
                // Action 2 marks a plugin as removed, so it gets no classpath entries and is left
                // out of the result.
                continue;
            }
            
            //otherwise create the Plugin
            infoPackage = new Plugin();
            pluginName = status.getPluginName();
            infoPackage.setName(pluginName);
            infoPackage.setDescription(status.getDescription());                
            infoPackage.setClasspath(status.getClasspath());                        

            //update the class path with the entries inside the plugin directory
            Vector cpEntries = cl.resolveClassPath(status.getClasspath());
            // Each resolved entry is appended only if its canonical path lies under the plugins
            // directory; any other entry is traced and skipped.
            for (int cpIndex = 0; cpIndex < cpEntries.size(); cpIndex++){
                 String cpEntry = (String)cpEntries.elementAt(cpIndex);
                 if (!isInsideDir(localDir, cpEntry)){
                     trace.trace(4, "Skipping classpath entry outside the plugin directory: "+cpEntry );
                     continue;
                 }
                 cl.appendClasspath(cpEntry);
            }


            infoPackage.setPackage(status.getPackage());

            //set the list of files
            fileList = status.getFileInfoList();
            int numFiles = fileList.size();

            for (int fcount = 0; fcount < numFiles; fcount++){

                fInfo = (FileInfo)fileList.elementAt(fcount);

                // The file is listed on the Plugin before the directory check, so a skipped file
                // still appears in its file list.
                infoPackage.addFile(fInfo.getName()+";"+fInfo.getCrc32());
                //update the class loader with the name - include the full path
                 pluginDirName = localDir + fInfo.getName();
                 // A name such as ../other.jar resolves above the plugins directory and is not
                 // added to the class loader.
                 if (!isInsideDir(localDir, pluginDirName)){
                     trace.trace(4, "Skipping file outside the plugin directory: "+pluginDirName );
                     continue;
                 }
                 trace.trace(4, "Adding file: "+pluginDirName );
                 cl.appendClasspath(pluginDirName);
            }

           
            //stuff this package into the list
            actions.addElement(infoPackage);
                           
                                   
        }

        
        // Plugins come back in status order, minus the removed ones.
        return actions;        

        
    }
    
    /**
     * Checks whether the given path resolves to a location below the given directory
     */
    private static boolean isInsideDir(String baseDir, String path){
        try{
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Appending the separator means /p/plugins2/a.jar does not pass for /p/plugins, and
            // the base directory itself does not count as inside. Canonical paths resolve .. and
            // symbolic links first. An IOException counts as outside.
            return target.startsWith(base + File.separator);
        }catch (IOException e){
            return false;
        }
    }

    /**
     * Checks whether a temporary file can be created in the given directory
     */
    public static boolean hasWritePermission(String dir){
        
        //check if the directory is valid
        File aFile=null;
        if (dir != null) aFile = new File(dir);            
        // A null, missing or non-directory path fails without touching the disk.
        if (aFile == null || !aFile.isDirectory()) return false;
        else{
            try{
                // Write access is proved by creating a temporary file with prefix ccm and suffix
                // wrt, then deleting it; any exception means no access.
                File theFile = File.createTempFile("ccm","wrt",aFile);                
                theFile.delete();
                return true;
            }catch ( Exception e){
                return false;
            }
        }
        
    }
    
    /**
     * Main function
     */
    public static void main(String[] args) throws Exception{
        
        // Runs the whole sequence with an unattached label and no dialog.
        CCMGUIPluginManager mgr = new CCMGUIPluginManager("CCM",new JLabel(),null);
        mgr.managePlugins(null,null);        
        // System.exit ends the JVM even if non-daemon threads are still running.
        System.exit(0);

    }
   
}
