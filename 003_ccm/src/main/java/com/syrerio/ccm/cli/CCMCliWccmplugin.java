/*
 * Implements the wccmplugin command, which lists, registers, updates or removes plugins through
 * the plugin manager. specificExecute() first runs the inherited initialize(), then parses its
 * option arguments into action flags and a plugin name, and then picks one action from whether -l
 * was given and whether the named plugin already exists. Plugin definitions are read from the byte
 * data of the APMCliInput held in input_, so init() or the two-argument constructor must have
 * supplied it. Every outcome sets a return message and code on cmdOutput_ and resets the
 * configuration manager's connection.
 */
package com.syrerio.ccm.cli;

import com.syrerio.apm.core.APMCliOut;
import com.syrerio.apm.util.APMCliInput;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.data.CCMPersistenceException;
import com.syrerio.ccm.data.CCMPluginManager;
import com.syrerio.ccm.data.CcmFactory;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.Plugin;
import com.syrerio.ccm.util.Message;

import java.io.ByteArrayInputStream;
import java.util.Vector;

public class CCMCliWccmplugin extends CCMCli{
  public static final String
  bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

  private CcmFactory factory = new CcmFactory();
  private String encoding;
  private int tz;
  private APMCliInput input_;
  
  public CCMCliWccmplugin() throws Exception{
  }

  // initialize cli before execution
  public void init(String cmd, APMCliInput inp) throws Exception {
    cmd_ = cmd.toLowerCase();

    parms_ = inp.getParams();

    cmdOutput_ = new APMCliOut();
    input_=inp;
    trace = new Trace(this.getClass().getName());
    Thread.currentThread().setName("APMCli "+cmd_);
  }

  public CCMCliWccmplugin(String cmd, APMCliInput inp) throws Exception{
    super(cmd, inp.getParams());
    input_=inp;
  }
  
  public void specificExecute(String args[]) throws Exception {
    boolean register=false;
    String name = null;
    boolean remove = false;
    boolean update = false;
    boolean list = false;
    String plugins = new String("");

    try{
      // Load all the CCM class and initialize traces/logs
      initialize();
    }catch(Exception e){
      // A failed initialize() returns code 1 with the exception text; the connection is reset only
      // if the configuration manager was already obtained.
      cmdOutput_.setRtnMsg(e.toString());
      cmdOutput_.setRc(1);
      if(configurationManager!=null)
        configurationManager.resetConnection();
      return;
    }

    CCMtrace.trace(INFO,"Wimprmod::specificExecute() >>>>>>> ENTRY");
    extractIOMKey(args);

    // Parse the options/parameters
    for (int i = 0; i < args.length; ++i) {
      CCMtrace.trace(INFO,"analyze ->"+args[i]+"<-");
      String option = args[i].substring(0, 2);
      if(option.equals("-a")) {
        register=true;
        name = args[i].substring(3);
        CCMtrace.trace(INFO,"Got insert option [-a]; plugin is: "+name);
      }else if(option.equals("-s")) {
        update=true;
        name = args[i].substring(3);
        CCMtrace.trace(INFO,"Got update option [-s]; plugin is: "+name);
      }else if(option.equals("-r")) {
        remove=true;
        name = args[i].substring(3);
        CCMtrace.trace(INFO,"Got remove option [-r]; plugin is: "+name);
      }else if(option.equals("-l")) {
        CCMtrace.trace(INFO,"Got list option [-l];");
        list=true;
      }else if(option.equals("-z")) {
        CCMtrace.trace(INFO,"Got time zone: "+args[i].substring(3));
        tz=new Integer(args[i].substring(3)).intValue();
      }else if(option.equals("-c")) {
        CCMtrace.trace(INFO,"Got encoding:"+args[i]);
        encoding=args[i].substring(3);
        CCMtrace.trace(INFO,"Encoding is: "+ encoding);
      }
    }
    
    try{
      CCMPluginManager plugManager=ConfigurationManager.getPersistenceManager().getPluginManager(1);
      CCMtrace.trace(INFO, "got plugin manager " +plugManager);
      
      // -l takes priority: when it is set, nothing is added, updated or removed, whatever other
      // flags are present.
      if(list) {
        Vector plugList=plugManager.getPluginList();
        String appName = nlsResources.getString("ApplicationName");
        String Classpath = nlsResources.getString("Classpath");
        String Description = nlsResources.getString("Description");
        String Package = nlsResources.getString("Package");
        String FileCRC = nlsResources.getString("FileCRC");
        // Each plugin adds newline-prefixed labelled lines for name, classpath, description,
        // package and each file entry, then the SepLine text; a plugin with two files yields six
        // lines and the separator. A null classpath or description prints as an empty value.
        for(int i=0; i< plugList.size(); i++) {
          Plugin p=(Plugin)plugList.elementAt(i);
          plugins = plugins + "\n"+appName + p.getName();
          String cp = p.getClasspath();
          if(cp != null) {
            cp=cp.trim();
          } else {
            cp="";
          }
          plugins = plugins + "\n"+Classpath + cp;

          String desc = p.getDescription();
          if(desc != null) {
            desc=desc.trim();
          } else {
            desc="";
          }
          plugins = plugins + "\n"+Description + desc;

          plugins = plugins + "\n"+Package + p.getPackage();

          Vector files = p.files();
          for(int f=0; f< files.size(); f++) {
            plugins = plugins + "\n"+FileCRC + (String) files.elementAt(f);
          }

          plugins = plugins + nlsResources.getString("SepLine");
        }
      } else if(plugManager.getPlugin(name)==null) {
        if(update) {
          CCMtrace.trace(WARNING,"Plugin not registered; going to register..");
        }
        if(remove) {
          CCMtrace.trace(WARNING,"Plugin not found");
          CCMlog.log("0042",nlsResources);
          cmdOutput_.setRtnMsg(CCMlog.getLog("0042",nlsResources));
          cmdOutput_.setRc(Message.rc("0042"));
          configurationManager.resetConnection();
          CCMtrace.trace(INFO,"Wccmplugin::specificExecute()  <<<<<<<<<EXIT");
          return;
        }

        CCMtrace.trace(INFO, "parsing input...");
        configurationManager.registerPlugIn(name, new ByteArrayInputStream(this.input_.getData()),encoding, register, 1);
      } else {
        // Removal runs before update, so -r together with -s on an existing plugin removes it and
        // then registers it again from the input data.
        if(remove) {
          plugManager.removePlugin(name);
        }
        if(update) {
          configurationManager.registerPlugIn(name, new ByteArrayInputStream(this.input_.getData()),encoding, update, 1);
        }
        // Checked after remove and update, so when -a is combined with them on an existing plugin
        // those changes have already run before 0043 is reported.
        if(register) {
          CCMtrace.trace(WARNING,"Plugin aready registered");
          CCMlog.log("0043",nlsResources);
          cmdOutput_.setRtnMsg(CCMlog.getLog("0043",nlsResources));
          cmdOutput_.setRc(Message.rc("0043"));
          configurationManager.resetConnection();
          CCMtrace.trace(INFO,"Wccmplugin::specificExecute()  <<<<<<<<<EXIT");
          return;
        }
      }

      configurationManager.resetConnection();

      if(list) {
        cmdOutput_.setOutputCmd(plugins);
      } else {
        Object[] parmList = { "wccmplugin"};
        CCMlog.log("0035",parmList, nlsResources);
        cmdOutput_.setRtnMsg(CCMlog.getLog("0035",parmList,nlsResources));
      }
      
      cmdOutput_.setRc(0);
      CCMtrace.trace(INFO,"Wccmplugin::specificExecute()  <<<<<<<<<EXIT");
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
