/*
 * Implements the wdelrmod command, which deletes one reference model from a root model kept in the
 * database. specificExecute() runs the inherited initialize(), parses name, version, root and
 * force options, enables the plugins, loads every root, narrows them to one root by -P/-V and then
 * to one model by -n/-v, and saves the root after a successful removal. A model that has children
 * is deleted only when -f was given. Each exit sets a return message and code on cmdOutput_ and
 * resets the configuration manager's connection.
 */
package com.syrerio.ccm.cli;

import com.syrerio.ccm.data.CCMPersistenceException;
import com.syrerio.ccm.data.CcmFactory;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.ReferenceModel;
import com.syrerio.ccm.util.Message;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CCMCliWdelrmod extends CCMCli{
  public static final String
  bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

  private CcmFactory factory = new CcmFactory();
  /**
   * Set by -f and never cleared in this class, so it stays true for later calls on the same
   * instance.
   */
  private boolean recursive = false;
  
  public CCMCliWdelrmod() throws Exception{
  }

  public CCMCliWdelrmod(String cmd, String[] parms) throws Exception{
    super(cmd, parms);
  }
  
  public void specificExecute(String args[]) throws Exception {
    String modName = null;
    String modVersion = null;
    String rootRoot = null;
    String rootVersion = null;

    try{
      // Load all the CCM class and initialize traces/logs
      initialize();
    }catch(Exception e){
      cmdOutput_.setRtnMsg(e.toString());
      cmdOutput_.setRc(1);
      if(configurationManager!=null)
        configurationManager.resetConnection();
      return;
    }

    CCMtrace.trace(INFO,"Wdelrmod::specificExecute() >>>>>>> ENTRY");
    extractIOMKey(args);

    // Parse the options/parameters
    for (int i = 0; i < args.length; ++i) {
      CCMtrace.trace(INFO,"analyze ->"+args[i]+"<-");
      // Each argument is two option characters, one separator character, then the value, so -n=web
      // gives the model name web; -P and -V select the root by name and optional version, and
      // unknown options are ignored.
      String option = args[i].substring(0, 2);
      if(option.equals("-n")) {
        CCMtrace.trace(INFO,"Got model name:"+args[i]);
        modName = args[i].substring(3);
        CCMtrace.trace(INFO, "command called for model >"+ modName + "<");
      }else if(option.equals("-v")) {
        CCMtrace.trace(INFO,"Got model version:"+args[i]);
        modVersion = args[i].substring(3);
        CCMtrace.trace(INFO, "command called for model >"+ modVersion + "<");
      }else if(option.equals("-P")) {
        CCMtrace.trace(INFO,"Got rootRoot name:"+args[i]);
        rootRoot = args[i].substring(3);
        CCMtrace.trace(INFO, "command called for model >"+ modName + "<");
      }else if(option.equals("-V")) {
        CCMtrace.trace(INFO,"Got rootRoot version:"+args[i]);
        rootVersion = args[i].substring(3);
        CCMtrace.trace(INFO, "command called for model >"+ modVersion + "<");
      }else if(option.equals("-f")) {
        CCMtrace.trace(INFO,"Got force option [-f] ");
        // set the recursive option 
        recursive = true;
      }
    }

    try{
      CCMtrace.trace(INFO, "initializing plugins");
      ConfigurationManager.getPersistenceManager().getPluginManager(1).enablePlugins();
      CCMtrace.trace(INFO, "calling getRoots!!");
      // Keys of the table are root index strings later passed to getRoot(); an empty table ends
      // the command with 0030 before any option is checked.
      Hashtable rootsTable = configurationManager.getRoots(factory);
      ReferenceModel root = null;
      String rootIndex = null;
      // if nothing is inside the table stop
      if (rootsTable.size() == 0){
        CCMtrace.trace(WARNING, "No model found inside the db");
        CCMlog.log("0030",nlsResources);
        cmdOutput_.setRtnMsg(CCMlog.getLog("0030",nlsResources));
        cmdOutput_.setRc(Message.rc("0030"));
        configurationManager.resetConnection();
        CCMtrace.trace(INFO,"Wdelrmod::specificExecute() <<<<<<<<<EXIT");
        return;
      }    
      
      Enumeration enu = rootsTable.keys();
      Vector rootVec = new Vector();
      // if a rootRoot name is specified, check if the supplied name correctly
      // identifies one and only one root
      if ((rootRoot != null) && (root == null)){
        // build the string to identify the root node
        String rootStr = rootRoot;
        boolean versioned = false;
        if (rootVersion != null && !rootVersion.equals("")){
          rootStr = rootStr + "^" + rootVersion;
          versioned = true;
        }
        CCMtrace.trace(INFO, "root Node is '"+ rootStr+"'");
        // for each root that has been retrived from the database
        while(enu.hasMoreElements()){
          String index = (String)enu.nextElement();
          root = (ReferenceModel)rootsTable.get(index);
          // if a rootVersion is specified, consider the version in the matching process
          if (versioned){
            if (root.getModelLabel().equals(rootStr))
              rootVec.addElement(index);
          }else{
            if (root.getName().equals(rootStr))
              rootVec.addElement(index);
          }
        }
        // More than one match is rejected with 0046 and none with 0031 naming the searched string;
        // only a single match supplies rootIndex.
        if (rootVec.size() > 1){
          CCMtrace.trace(WARNING,"Root not correctly identified");
          CCMlog.log("0046",nlsResources);
          cmdOutput_.setRtnMsg(CCMlog.getLog("0046",nlsResources));
          cmdOutput_.setRc(Message.rc("0046"));
          configurationManager.resetConnection();
          return;
        }else if (rootVec.size() == 0){
          CCMtrace.trace(WARNING,"Model not found!!");
          String modLab = rootRoot;
          Object[] parmList = { rootStr };
          CCMlog.log("0031",parmList,nlsResources);
          cmdOutput_.setRtnMsg(CCMlog.getLog("0031",parmList,nlsResources));
          cmdOutput_.setRc(Message.rc("0031"));
          configurationManager.resetConnection();
          return;
        }else{
          CCMtrace.trace(INFO,"supplied root correctly identified");
          rootIndex = (String) rootVec.elementAt(0);
        }
      }
      // rootIndex keeps its null value when no -P option was given.
      root = configurationManager.getRoot(factory, rootIndex);
      CCMtrace.trace(INFO, "identified the root: "+ root.getModelLabel());
      // check if model to remove can be uniquely identified inside the given root
      List modList = new ArrayList();
      // Name and version together search through root.search(); a name alone uses getModelList(),
      // which may return several models with that name; with no -n the list stays empty and the
      // command reports 0031.
      if (modName != null && modVersion != null){
        modList.addAll(root.search(modName, modVersion));
      }else if (modName != null){
        modList.addAll(root.getModelList(modName));
      }
      
      // Several matches are reported as 0033 instead of deleting one of them, so the user has to
      // add -v to pick a single model.
      if (modList.size() > 1){
        CCMtrace.trace(WARNING,"Model not correctly identified");
        CCMlog.log("0033",nlsResources);
        cmdOutput_.setRtnMsg(CCMlog.getLog("0033",nlsResources));
        cmdOutput_.setRc(Message.rc("0033"));
        configurationManager.resetConnection();
        return;
      }else if (modList.size() == 0){
        CCMtrace.trace(WARNING,"Model not found!!");
        String modLab = modName;
        if (modVersion != null && !modVersion.equals(""))
          modLab = modLab + "^" + modVersion;
        Object[] parmList = { modLab };
        CCMlog.log("0031",parmList,nlsResources);
        cmdOutput_.setRtnMsg(CCMlog.getLog("0031",parmList,nlsResources));
        cmdOutput_.setRc(Message.rc("0031"));
        configurationManager.resetConnection();
        return;
      }else{
        // Exactly one element is present here, so the first element from the iterator is the
        // unique match.
        ReferenceModel model = (ReferenceModel)modList.listIterator().next();
        boolean removal = false;
        // if the model to delete has children and has not been specified the -f option, return an error
        if (model.children(false).size() > 0 && !recursive){
          CCMtrace.trace(WARNING,"No force option specified !!!");
          CCMlog.log("0036",nlsResources);
          cmdOutput_.setRtnMsg(CCMlog.getLog("0036",nlsResources));
          cmdOutput_.setRc(Message.rc("0036"));
          configurationManager.resetConnection();
          return;
        }
        // delete the node
        removal = root.removeNode(model);
        // The database is written only by save(), which runs only when removeNode() returns true;
        // false yields 0034 and nothing is saved.
        if(!removal){
          CCMtrace.trace(WARNING,"No removal was performed !!!");
          CCMlog.log("0034",nlsResources);
          cmdOutput_.setRtnMsg(CCMlog.getLog("0034",nlsResources));
          cmdOutput_.setRc(Message.rc("0034"));
          configurationManager.resetConnection();
          return;
        }else{
          CCMtrace.trace(INFO,"going to save changes into the db");
          root.save();
        }
      }
      // Reached only after a successful save: the connection is reset, then 0035 is reported with
      // the command name and return code 0.
      configurationManager.resetConnection();
      Object[] parmList = { "wdelrmod"};
      CCMlog.log("0035",parmList, nlsResources);
      cmdOutput_.setRtnMsg(CCMlog.getLog("0035",parmList,nlsResources));
      cmdOutput_.setRc(0);
      CCMtrace.trace(INFO,"Wdelrmod::specificExecute() <<<<<<<<<EXIT");
    }catch(CCMPersistenceException e){
      String msg = e.getMessage();
      if(msg!=null&&!msg.equals("")){
        CCMlog.log(msg);
        cmdOutput_.setRtnMsg(msg);
      }else{
        Object[] parmList = { e.getClass().getName() };
        CCMlog.log("9103",parmList,nlsResources);
        cmdOutput_.setRtnMsg(CCMlog.getLog("9103",parmList,nlsResources));
      }
      cmdOutput_.setRc(Message.rc("9103"));
      CCMtrace.trace(ERROR,"Exception: "+e);
      if(configurationManager!=null)
        configurationManager.resetConnection();
    }catch(Exception e){
      String msg = e.getMessage();
      if(msg!=null&&!msg.equals("")){
        CCMlog.log(msg);
        cmdOutput_.setRtnMsg(msg);
      }else{
        Object[] parmList = { e.getClass().getName() }; 
        CCMlog.log("9102",parmList,nlsResources);
        cmdOutput_.setRtnMsg(CCMlog.getLog("9102",parmList,nlsResources));
      }
      cmdOutput_.setRc(Message.rc("9102"));
      CCMtrace.trace(ERROR,"Exception: "+e);
      if(configurationManager!=null)
        configurationManager.resetConnection();
    }
  }
}
