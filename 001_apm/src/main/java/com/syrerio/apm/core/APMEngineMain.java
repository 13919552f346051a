/*
 * Runs a single-threaded command server for the APM engine. The port comes from the APM.port
 * system property. Before the server starts, a default time zone from the preferences may be
 * applied and tracing is set up. Connections are accepted one at a time, and each is wrapped in an
 * APMSocket and handed to manageRequest. That method reads an integer command code and dispatches
 * to a handler. The handler reads its arguments in a fixed wire order and calls the APMMain
 * singleton. Every connection then gets an integer return code back before it is closed. The
 * ivStopped flag is shared by the accept loop and the handlers, and it is only checked between
 * connections.
 */
package com.syrerio.apm.core;

import com.syrerio.apm.util.APMCliInput;
import com.syrerio.apm.util.APMTimeZoneFactory;
import com.syrerio.apm.util.CCMInvoker;
import com.syrerio.apm.util.Preferences;
import com.syrerio.ccm.util.Trace;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.SocketException;
import java.util.Hashtable;
import java.util.TimeZone;

/**
 * Name: APMEngineMain
 * Description: APMEngineMain module
 *
 * Export : APMEngineMain
 *
 * This object is responsible of providing the main entry point for the application.
 * It listens on a server socket and dispatches the received commands to the APM engine.
 *
 * <li>{@link #ivStopped}  variable to check if the listening loop has to stop or not
 *
 * <li>{@link #ivSocket}  server socket on which the requests are accepted
 *
*/

public class APMEngineMain implements Runnable {
  /**
  *   Interface: String bin_copyright
  *   TYPE    : constant variable
  *   NODE    :
  *    TAG  : bin_copyright
  *
  *   DESCRIPTION
  *    This constant definition contains the static copyright message declared
  *    as class constant, anticipating its initialization at compiling time.
  */
   
   public static final String bin_copyright = "\n\n" +
    "Licensed Materials - Property of ExampleCo \n" +
    "5698-SWD \n" +
    "(C)Copyright ExampleCo Ltd. 2000, 2004 " +
    "All Rights Reserved. \n" +
    "US Government Users Restricted Rights - " +
    "Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule " +
    "Contract with ExampleCo Ltd..\n\n";
   private ServerSocket ivSocket;
   private int ivPort;
   /**
    * Set true by a failed START, by a STOP while the engine is idle, or by an accept timeout while
    * idle; the loop sees it only after the current reply has been sent.
    */
   private boolean ivStopped = false;
   private Trace      trace;
   /**
    * Fetched only after the server socket opens, so every handler runs with it set.
    */
   private APMMain      ivApmMain;       /* APM engine */
   
   /**
    * Appended to the working_dir preference, so with "/" as separator the trace goes to
    * working_dir + "/APMMain".
    */
   private static final String TRC_FILE = (new StringBuffer())
   .append(System.getProperty("file.separator")).append("APMMain").toString();
      	    
	 
//   =================================
//   constructor
//   =================================
   public APMEngineMain(int port)
   {
	  super();
	  
	  Thread.currentThread().setName("APMMain");
	  ivPort = port;
   }
   
//   =================================
//   main method
//   =================================
   public static void main(String[] args)
   {
	  String portProperty = System.getProperty("APM.port");
	  // An unset property and a value of 0 both give port 7070; -DAPM.port=8080 gives 8080.
	  int port = (portProperty == null) ? 0 : Integer.parseInt(portProperty);
	  if (port == 0) port=7070;
	  APMEngineMain mm = new APMEngineMain(port);
	  // Runs on the main thread itself, so main returns only when the accept loop ends.
	  mm.run();
   }
   
//   =================================
//   thread run method
//   =================================
   public void run()
   {
      // Definition of default Time Zone
      TimeZone old_tz = null;
      // Remembered because tracing isn't initialized yet; the change is logged further down once
      // trace exists.
      boolean changed_tz = false;
      old_tz = TimeZone.getDefault();
      java.util.TimeZone newtz = old_tz;
      
      String temp = Preferences.getInstance().getValue("DEFAULT","TimeZone");
      if (temp.length() > 0)
      {
         newtz = APMTimeZoneFactory.getTimeZone(temp);
         // an unknown id falls back to GMT, so GMT is only accepted when explicitly requested
         if ((newtz.getID().compareTo("GMT") != 0) || 
           (temp.compareTo("GMT")==0))
         {
            // Changes the default for the whole JVM, so every later time formatting in the process
            // uses this zone.
            java.util.TimeZone.setDefault(newtz);
            changed_tz = true;
         }
      }   
      
      
      short max_trace_level;
      int max_file_size;
      
      // Trace initialization
      try
      {
         // Both values are parsed in one try block, so a bad trace_size also resets the level:
         // trace_level "4" with trace_size "abc" gives level 2 and size 10000.
         max_trace_level=(short)Integer.parseInt(
           Preferences.getInstance().getValue("MAIN","trace_level"));
         max_file_size=Integer.parseInt(
           Preferences.getInstance().getValue("MAIN","trace_size"));
      }
      catch (NumberFormatException nfe)
      {
         max_trace_level = 2;
         max_file_size    = 10000;
      }
      /* set the trace as early as possible */
      try
      {
         // Failures here and in initialize go to stderr because the trace they would be logged
         // with is what is being built.
         trace = new Trace(getClass().getName());
      }
      catch (Exception ee)
      {
         ee.printStackTrace();
      }
      
      try
      {
         Trace.initialize(trace, "APMMain", 
           Preferences.getInstance().getValue("MAIN","working_dir") + 
           APMEngineMain.TRC_FILE,
           max_trace_level, max_file_size);
         trace.trace(4,"Trace initialized for APMEngineMain");
      }
      catch (Exception ee)
      {
         ee.printStackTrace();
      }
      // Value in seconds, which APMSocket multiplies by 1000 for each accepted connection; 0
      // leaves reads without a timeout.
      int iTimeout = Preferences.getInstance().getIntValue("MAIN", 
        "local_connection_timeout",0);
	  if (iTimeout != 0)
      {
         trace.trace(4,"Connection timeout set to " + iTimeout);
      }
	  
      // When positive, APMSocket rejects any announced string length above it with an
      // InterruptedIOException; 0 means no limit.
      int iMaxStringSize = Preferences.getInstance().getIntValue("MAIN", 
        "max_received_string_size",0);
	  trace.trace(4,"max_received_string_size set to " + iMaxStringSize);	  
	  
	  if (changed_tz)
      {
         trace.trace(4,"Default TimeZone changed due to option " +
           "in apm.ini file: TimeZone = " + temp);
         trace.trace(4,"Old TimeZone was " +
           old_tz.getID() + " : " +
           old_tz.getDisplayName(false,TimeZone.SHORT) + "/" +
           old_tz.getDisplayName(true,TimeZone.SHORT) + " (" +
           old_tz.getDisplayName(false,TimeZone.LONG) + " / " +
           old_tz.getDisplayName(true,TimeZone.LONG) + ")" );
         trace.trace(4,"New TimeZone is " +
           newtz.getID() + " : " +
           newtz.getDisplayName(false,TimeZone.SHORT) + "/" +
           newtz.getDisplayName(true,TimeZone.SHORT) + " (" +
           newtz.getDisplayName(false,TimeZone.LONG) + " / " +
           newtz.getDisplayName(true,TimeZone.LONG) + ")" );
      }
      else
      {
         // Reached when the id was non-empty but the factory fell back to GMT for an id other than
         // "GMT", so the zone was left unchanged.
         if (temp.length() > 0)
         {
            trace.trace(2,"TimeZone = \"" + temp  + 
              "\" specified in apm.ini file but it isn't a valid TimeZone");
            trace.trace(2,"Actual TimeZone is " +
              old_tz.getID() + " : " +
              old_tz.getDisplayName(false,TimeZone.SHORT) + "/" +
              old_tz.getDisplayName(true,TimeZone.SHORT) + " (" +
              old_tz.getDisplayName(false,TimeZone.LONG) + " / " +
              old_tz.getDisplayName(true,TimeZone.LONG) + ")" );
         }
      }
	  
	  
	  try
	  {
		 // open server socket
		 trace.trace(4,"Creating server socket on port " + ivPort);
		 ivSocket = new ServerSocket(ivPort);
		 trace.trace(4,"Server socket opened");
	  	 
	  	 ivApmMain = APMMain.getInstance();
		 
		 try
		 {
			// 1800000 ms is 30 minutes; after that long with no connection, accept throws
			// SocketTimeoutException, an InterruptedIOException handled below.
			ivSocket.setSoTimeout(1800000);
		 }
		 catch (SocketException e)
		 {
			trace.printStackTrace(2,"Unable to set socket timeout", e);
		 }

		 while (ivStopped == false)
		 {
			try
			{	
			 trace.trace(4,"Accepting request");
			
			 // Handled synchronously, so a second client waits in the backlog until this request
			 // has been answered and closed.
			 manageRequest(new APMSocket(ivSocket.accept(), iTimeout, iMaxStringSize));
			}
			catch(InterruptedIOException e)
			{
			 // An idle engine ends the server after 30 minutes without a client; a busy one keeps
			 // listening for another 30 minutes.
			 if (ivApmMain.isIdle())
			 {
				trace.trace(4,"No request for too much time... shutting down");
				ivStopped = true;
			 }
			 else
				trace.trace(4,"No request for too much time, but Engine still working");
			}
			catch(Throwable e)
			{
			 // Any other failure for one connection is logged and the loop keeps accepting.
			 trace.printStackTrace(1,"Got Throwable", e);
			}

		 }
	  }
	  catch(IOException e)
	  {
		 // Covers failure to open the server socket, such as the port already being bound, which
		 // ends run without entering the loop.
		 trace.printStackTrace(1,"Got IOExecption", e);
	  }
	  catch (Exception e)
	  {
		 trace.printStackTrace(1,"Got Exception", e);
	  }
	  catch (Throwable e)
	  {
		 trace.printStackTrace(1,"Got Throwable", e);
	  }
	  
	  // Reached on every exit, including setup failures, so the port is released before run
	  // returns.
	  if (ivSocket != null)
	  {
		 try
		 {
		 	ivSocket.close();
		 }
		 catch(IOException e)
		 {
			trace.printStackTrace(4,"Got IOExecption", e);
		 }	
	  }
   }

   /**
    * The reply always starts with return_code, even after a handler failed mid-read. It is 21 by
    * default, 20 for a failed START, 16 or 17 for STOP, and 22 or 24 from the report, event and
    * CLI handlers. Handlers that send data of their own write it before this code.
    */
   private void manageRequest(APMSocket s)
   {
      // potential error message sent back to the client
	String   err_message = null;
	int      cmd = 0;
	
	// Prepares the return value
	int return_code = 21;

	try
	{
	   // Gets the command to be executed
	   cmd = s.recvInteger();
	   // Codes without a case, such as 2, 3 or 5, do nothing and the client still gets 21.
	   switch(cmd)
	   {
		  case 0:
			 trace.trace(4,"Got START command");
			 try
			 {
				err_message = null;
				// err_message is set only on START failure, so it is the only path that sends a
				// string after the code.
				ivApmMain.starter();
				return_code = 21;
				trace.trace(4,"APMEngine Started");
			 }
			 catch(Throwable e)
			 {
				err_message = e.getMessage();
				return_code = 20;
				// A failed START also stops the listening loop once this reply is sent.
				ivStopped = true;
			 }
			 break;
		  case 1:
			 trace.trace(4,"Got STOP command");
			 // STOP is honored only when the engine is idle; otherwise 17 tells the client it was
			 // refused and the server keeps running.
			 if (ivApmMain.isIdle()) 
			 {
				return_code = 16;
				ivStopped = true;
			 }
			 else
			 {
				return_code = 17;
			 }
			 break;
		  case 6:
			 trace.trace(4,"Got PAUSE command");
			 managePauseEvent(s);
			 break;
		  case 7:
			 trace.trace(4,"Got RESUME command");
			 manageResumeEvent(s);
			 break;
		  case 8:
			 trace.trace(4,"Got RESTART command");
			 manageRestartEvent(s);
			 break;
		  case 9:
			 trace.trace(4,"Got CANCEL command");
			 manageCancelEvent(s);
			 break;
		  case 10:
			 trace.trace(4,"Got GENERATE command");
			 manageGenerateEvent(s);
			 break;
		  case 11:
			 trace.trace(4,"Got RECEIVE_EVENT command");
			 // Unlike pause, resume and similar commands, this handler catches engine failures
			 // itself and reports them as 24.
			 return_code = manageReceiveEvent(s);
			 break;
		  case 12:
			 trace.trace(4,"Got RECEIVE_REPORT command");
			 return_code = manageReceiveReport(s);
			 break;
		  case 13:
			 //execute the command
			 trace.trace(4,"Got APMCli command");
			 return_code = manageCli(s);
			 break;
          case 14:
		     trace.trace(4,"Got LOAD_CCM_CLASS command");
		     // This sends 18 and the result list itself, so the client then also reads the
		     // trailing 21 written below.
		     manageLoadCCMClass(s);
		     break;
		  case 4:
			 trace.trace(4,"Got IMPORT_PLAN command");
			 manageImportPlan(s);
			 break;
	   }
	}
	catch(IOException e)
	{
		trace.printStackTrace(1,"Got IOException: ", e);
	}
	catch(Exception e)
	{
		trace.printStackTrace(1,"Got Exception: ", e);
	}

	
	try
	{
	   // Sends return code and error message, if any
	   s.sendInteger(return_code);
	   if(err_message != null)
	   {
		  s.sendString(err_message);
	   }
	}
	catch(Exception e)
	{
	 trace.printStackTrace(1,"Got IOException: ", e);
	}
	finally
	{
	   try
	   {
		  // APMSocket.close flushes the buffered stream first; without it the reply written above
		  // could stay unsent.
		  s.close();
	   }
	   catch(Exception e)
	   {
		  trace.printStackTrace(1,"Got IOException: ", e);
	   }
	}	
   }
   
   /****************************************************************/
   /*
   / Method : manageLoadCCMClass 
   /
   / Description : receives a CCM class name, a method name, the
   /               properties and the success/failure lists, invokes
   /               the CCM method and sends back its result list.
   / Syntax :
   /                            s : reference to the socket
   /
   / Scope : local
   /
   / Exception/Error : see java.io.IOException
   /                   */
   /****************************************************************/
   private void manageLoadCCMClass(APMSocket s) throws IOException
   {
      String        ccm_class     = null;
      String        ccm_method    = null;
      Hashtable     data          = null;
      CCMInvoker    ccm_inv       = null;
      String[]      errorlist     = null;
	  String[]      successlist   = null;
      String[]      res           = null;

      // Read order must match the client's write order: class, method, SW_-filtered properties,
      // success list, failure list.
      ccm_class = s.recvString();
	  ccm_method = s.recvString();
	  data = s.recvApmProperties();
	  successlist = s.recvStringList();
	  errorlist = s.recvStringList();
      
      // Invoke the CCM method
      data.put("SW_SUCC_LIST",successlist);
      // recvStringList returns an empty array rather than null for a zero count, so both lists can
      // go into the Hashtable, which rejects null values.
      data.put("SW_FAIL_LIST",errorlist);
      ccm_inv = new CCMInvoker(ccm_class, ccm_method, data);
      res = ccm_inv.invokeCCM();
        
      // 18 marks the result list; the caller's return code follows it.
      s.sendInteger(18);
      s.sendStringList(res);
   }

   
   private void manageImportPlan(APMSocket s) throws IOException
   {
	  Hashtable env = null;
	  String engine_id = null;
	  byte[] bAPMLoginData = null;
	  
	  // Credentials arrive as raw bytes before the properties and are stored under an SW_ key so
	  // the engine gets one table.
	  bAPMLoginData = s.recvOctetList();
	  env = s.recvApmProperties();
	  
	  env.put("SW_APM_CREDENTIALS", bAPMLoginData);
	  
	  engine_id = ivApmMain.importPlan(env);
	  // 19 precedes the engine id; manageRequest then appends 21.
	  s.sendInteger(19);
	  s.sendString(engine_id);
   }
   
   private void manageGenerateEvent(APMSocket s) throws IOException
   {
	  String data[] = null;
	  // No payload is sent back; the client only gets the caller's return code.
	  data = s.recvStringList();
	  ivApmMain.generate(data);
   }

   private void manageCancelEvent(APMSocket s) throws IOException
   {
	  String targets[] = null;
	  String labels[] = null;
	  String engine_id = null;
	  int option = 0;
	  
	  // Pause, resume, restart and cancel share this layout: engine id, option integer, label
	  // list, target list.
	  engine_id = s.recvString();
	  option = s.recvInteger();
	  labels = s.recvStringList();
	  targets = s.recvStringList();

	  // An exception from the engine propagates to manageRequest, which logs it and still replies
	  // 21.
	  ivApmMain.cancel(engine_id, option, labels, targets);
   }

   private void manageRestartEvent(APMSocket s) throws IOException
   {
	  String targets[] = null;
	  String labels[] = null;
	  String engine_id = null;
	  int option = 0;
	  
	  engine_id = s.recvString();
	  option = s.recvInteger();
	  labels = s.recvStringList();
	  targets = s.recvStringList();

	  ivApmMain.restart(engine_id, option, labels, targets);
   }

   private void manageResumeEvent(APMSocket s) throws IOException
   {
	  String targets[] = null;
	  String labels[] = null;
	  String engine_id = null;
	  int option = 0;
	  
	  engine_id = s.recvString();
	  option = s.recvInteger();
	  labels = s.recvStringList();
	  targets = s.recvStringList();

	  ivApmMain.resume(engine_id, option, labels, targets);
   }

   private void managePauseEvent(APMSocket s) throws IOException
   {
	  String targets[] = null;
	  String labels[] = null;
	  String engine_id = null;
	  int option = 0;
	  
	  engine_id = s.recvString();
	  option = s.recvInteger();
	  labels = s.recvStringList();
	  targets = s.recvStringList();

	  ivApmMain.pause(engine_id, option, labels, targets);
   }

   private int manageReceiveEvent(APMSocket s) throws IOException
   {
	  // Prepares the return code
	  int return_code = 21;

	  // Event type is read before its data string.
	  int type = s.recvInteger();
	  String data = s.recvString();
	  
	  try
	  {
		  ivApmMain.eventPosted(type, data);
	  }
	  catch(Throwable e)
	  {
		 trace.printStackTrace(2,"Exception:",e);
		 return_code = 24;
	  }
	  return return_code;
   }
	  
   private int manageReceiveReport(APMSocket s) throws IOException
   {
	  String  engine_id = null;
	  String  report[] = null;
	  String  step_label[] = null;
	  String  message = null;
	  int     report_code = 0;
	  int     match_policy = 0; //Indicates which policy was used by the apm
	  int     report_type = 0;
	  
	  Report    rep = null;
	  int       rc = 0;
	  int       return_code = 21;
 
	  Hashtable h = null;

	  try
	  {
		// Field order on the wire: engine id, report type, rc, match policy, report code, targets,
		// labels, message, then properties filtered by SW_APM_.
		engine_id = s.recvString();
	
		report_type = s.recvInteger();
		rc = s.recvInteger();
		
		match_policy = s.recvInteger();
		
		report_code = s.recvInteger();

	    report = s.recvStringList();
		step_label = s.recvStringList();
		message = s.recvString();
	    h = s.recvApmProperties("SW_APM_");
	  }
	  catch (InterruptedIOException e) 
	  {
	    // An InterruptedIOException comes from a read timeout or an oversized string; other
	    // IOExceptions propagate to manageRequest.
	    trace.trace(2, "manageReceiveReport: got InterruptedIOException. opId="
          + engine_id + ", report_type=" + report_type + ", rc=" + rc 
		  + ", match_policy=" + match_policy + ", message=" + message);
		if (report != null && report.length > 0)
		{
		  trace.trace(2, " - Received " + report.length + " targets:");
		  for (int i=0 ; i < report.length ; i++)
		  {
            trace.trace(2, "    - " + report[i]);		  
		  }
		}
		if (step_label != null && step_label.length > 0)
		{
		  trace.trace(2, " - Received " + step_label.length + " labels:");
		  for (int i=0 ; i < step_label.length ; i++)
		  {
            trace.trace(2, "    - " + step_label[i]);		  
		  }
		}
		// If the interruption came after both lists arrived, the report is still posted below with
		// the fields read so far, and the reply stays 22.
		return_code = 22;
      }
	  
	  // An empty report gets 21 without being posted; after an early interruption the lists are
	  // null, and 22 is returned.
	  if(report == null || report.length == 0 || step_label == null || step_label.length == 0){
		trace.trace(1,"No target in report. Exiting...");
		return return_code;
	  }
	  
	  // For example, 3 targets with 2 labels are dropped and 21 is returned.
	  if(report.length != step_label.length){
		trace.trace(1,"Targets and Labels num mismatch, Exiting...");
		return return_code;
	  }
	  
	  if(match_policy != 0){
		rep = new Report(report, step_label, rc, engine_id, message, true, report_type, report_code);
	  }
	  else{
		// With policy 0 the label array fills both list positions, so the received targets are not
		// used.
		rep = new Report(step_label, step_label, rc, engine_id, message, false, report_type, report_code);
	  }
	  // h is null only when reading stopped before the properties.
	  if(h != null){
	    rep.setData(new Object[]{h});
	  }
      try
      {	
		  ivApmMain.reportPosted(rep);
	  }
	  catch(Throwable e)
	  {
		 trace.printStackTrace(2,"Exception:",e);
		 return_code = 24;
	  }
	  return return_code;
   }

   private int manageCli(APMSocket s) throws IOException, Exception
   {  
	  APMCliInput input=null;
	  Object output=null;
	  
	  // Prepares the return code
	  int return_code = 21;
 
	  //get the command
	  String cmd = s.recvString();
	  // Read order: command, credentials bytes, parameter list, aggregate data bytes.
	  trace.trace(4,"cmd: " + cmd);
	  byte[] credentials = s.recvOctetList();
	  trace.trace(4,"credentials len: " + credentials.length);
	  
	  //get the string array
	  String[] parms = s.recvStringList();
	  trace.trace(4,"parms len: " + parms.length);
	  
	  //get the data in aggregate mode
	  byte[] tmp_buf = s.recvOctetList();
	  // The aggregate bytes may be null when their length was not positive.
	  input = new APMCliInput(parms, tmp_buf, null);
      try
      {
		 output = ivApmMain.APMCli(cmd, input, credentials );
		 // With no output only the return code reaches the client.
		 if(output == null )
		 {
		 	trace.trace(4,"No output returned");
		 }
		 else
		 {
		 	trace.trace(4,"Received output");
		 	// rc, message and text go back before the return code
		 	s.sendInteger(18);
		 	s.sendStringList(((APMCliOut)output).toStringList());
		 }
	  }
	  catch(Throwable e)
	  {
		 // Any engine failure becomes 24.
		 trace.printStackTrace(2,"Exception:",e);
		 return_code = 24;
	  }
   	  return return_code;
   }
}
