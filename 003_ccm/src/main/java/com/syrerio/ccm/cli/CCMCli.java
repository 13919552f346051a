/*
 * Provides the shared base for the CCM command-line commands: a static block loads the localized
 * message bundle once, and initialize() binds the configuration singleton, sets up tracing and
 * turns any startup failure into an Exception carrying the 9104 message. Subclasses call
 * initialize() at the start of specificExecute() before using CCMtrace or configurationManager,
 * since both stay null until then.
 */
package com.syrerio.ccm.cli;

import com.syrerio.apm.core.APMCli;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public abstract class CCMCli extends APMCli {
  public static final String
  bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

  /**
   * Null until initialize() runs, which is why subclasses test it for null before resetting the
   * connection after an early failure.
   */
  protected ConfigurationManager configurationManager = null;
  protected Trace                CCMtrace         = null;
  protected Log                  CCMlog           = Log.getInstance();

  /**
   * Levels passed to trace calls; lower numbers are more severe, from FATAL at 1 up to TRACE at 5.
   */
  public static final short TRACE = 5;
  public static final short INFO  = 4;
  public static final short WARNING = 3;
  public static final short ERROR = 2;
  public static final short FATAL = 1;
  /**
   * Stays null if the bundle cannot be found or is not a ListResourceBundle, because that failure
   * is only printed and class loading still completes.
   */
  public static ResourceBundle nlsResources = null;

  static {
    // Load the localized message strings
    try {
      nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.cli.CliNLSResources",Locale.getDefault());
    } catch (Exception e) {
      System.out.println("Resources could not be loaded."+e);
    }
  }
  
  public CCMCli() throws Exception{
  }

  public CCMCli(String cmd, String[] parms) throws Exception{
    super(cmd, parms);
  }

  // CCM class initialization
  public void initialize() throws Exception {
    try{
      configurationManager = ConfigurationManager.instance();
      // Create trace object
      CCMtrace = new Trace(this.getClass().getName());
    
      String traceFile = configurationManager.getTraceWorkDir();
    
      // Initialize trace system
      try{
        // Trace level and maximum size come from the configuration, and the trace output goes
        // under its trace work directory.
        Trace.initialize(CCMtrace,"CCMCLI",
                         traceFile,configurationManager.getTraceLevel(),
                         configurationManager.getTraceSize());
      }catch (Exception e) {
        // Fall back to trace and log level 0
        configurationManager.setTraceLevel("0");
        configurationManager.setLogLevel("0");
      }
      Log.getInstance();
      CCMtrace.trace(INFO,"Traces/logs initialized for CLI");
          
    }catch(Throwable t){
      Object parmList[] = { t.toString() };
      CCMlog.log("9104",parmList,nlsResources);
      // Build the message for the exception
      String logmsg = CCMlog.getLog("9104",parmList,nlsResources);
      throw new Exception(logmsg);
    }
  }

}
