package com.syrerio.ccm.util;

import com.syrerio.ccm.data.ConfigurationManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * This class provides a common log file to write all information messages.
 */
public class Log 
{
    public static final String bin_copyright =
        "\n" + "\n" + 
        "Licensed Materials - Property of Sample Vendor \n5724-C06 \n" +
        "(C)Copyright Sample Vendor Ltd 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd." +
        "\n" + "\n";

    /**
     * information level
     */
    public static final short INFO = 3; 
    /**
     * warning level
     */
    public static final short WARNING = 2;
    /**
     * error level
     */
    public static final short ERROR = 1;

 /**
  *  Log instance.
  */
 private static Log instance_ = null;

    /**
     * Retrieve a new instance of the logger.
     *
     * @return Reference to the Log object.
     */
    public static Log getInstance() 
    {
        // The first call builds the Log, reading the configuration and opening the log file;
        // later calls return that same instance.
        if (instance_ == null)
            instance_ = new Log();

        return instance_;
    }

    /**
     * Retrieve a new instance of the logger.
     *
     * @return Reference to the Log object.
     */
    public static Log getInstance(ResourceBundle resourceBundle)
    {
        if (instance_ == null)
            instance_ = new Log();

        // messages is static, so this bundle replaces the bundle stored before, for every Log
        // object.
        messages = resourceBundle;

        return(instance_);
    }

    /**
     *  The simply formated date.
     */
    private SimpleDateFormat df_;
    /**
     *  The max size of each of the log files.
     */
    private int maxLogSize_; 
    /**
     *  active log file
     */
    private PrintWriter logFile_;    
	/**
     *  The complete path to the log file
     */
    private String pathname_;
    /** 
     *  The index used to manage which log file is active.
     */
    private int index_ = 0;    

    private static ResourceBundle messages = null;
	/**
	 *  Log Level determines which, if any, messages get logged.
	 */
    private int level_;

    /**
     *  Private constructor; reads the log settings from the ConfigurationManager.
     */
    private Log()
    {
        // Default bundle until a caller passes another one; each log or getLog call with a bundle
        // overwrites this static field.
        messages = (ListResourceBundle) java.util.ResourceBundle.getBundle("com.syrerio.ccm.util.LogResources",java.util.Locale.getDefault());

		try
		{
			ConfigurationManager.instance();
			// Higher levels log more: ERROR is 1, WARNING 2 and INFO 3, and a message is written
			// when level_ is at least its severity.
			level_ = Integer.parseInt(ConfigurationManager.getLogLevel());
			pathname_ = ConfigurationManager.getLogWorkDir()
						+ System.getProperty("file.separator")
						+ ConfigurationManager.getLogFileName();

			// At level 0 no file is opened and logFile_ stays null; log(String) skips writing at
			// that level.
			if (level_ != 0)
			{
				// The active file is the configured name plus index_, e.g. "ccm.log" becomes
				// "ccm.log0", opened for appending.
				FileOutputStream fosServer =
						new FileOutputStream(pathname_+index_,true);

				// Autoflush, so each println reaches the file at once.
				logFile_ = new PrintWriter(fosServer, true);
            }
   			// Read after the file is opened; if this value fails to parse, the default size is used.
   			maxLogSize_ = Integer.parseInt(ConfigurationManager.getLogFileSize());
        }
        catch( NumberFormatException nfe )
        {
            // in this case we should use the default values.
            maxLogSize_ = 1000000;
        }
        catch ( IOException ex )
        {
            // Any failure to open the file sends log lines to standard error; level_ may already
            // be set.
            logFile_ = new PrintWriter( System.err, true);
        }
        catch ( Exception e ) 
        {
            logFile_ = new PrintWriter( System.err, true);
        }

		// The cast relies on the default locale's date-time instance being a SimpleDateFormat; the
		// pattern below replaces its SHORT style.
		df_ = (SimpleDateFormat) java.text.SimpleDateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT, java.util.Locale.getDefault());
		df_.applyPattern("yy/MM/dd hh:mm:ss z");
		df_.setTimeZone(java.util.TimeZone.getDefault());
    }

    /**
     *  Adds a localized entry to the log file.
     * 
     *  @param logKey Key to lookup localized message in the resource bundle.
     *  @param objArray The variable values for substitution into the message.
     *  @param rb ResourceBundle holds the messages
     */    
    public synchronized void log(String logKey, Object objArray[], ResourceBundle rb)
    {
        MessageFormat mf = null;
        String logValue = null;

        // Also changes the bundle that getLogNoNum(String) reads afterwards.
        messages = rb;

        // look up the message contents with the given key value.
        if (objArray != null) 
        {
            mf = new MessageFormat("");
            mf.setLocale(java.util.Locale.getDefault());
            // Only a non-null argument array passes through MessageFormat; otherwise the bundle
            // text is used unchanged, braces and quotes included.
            mf.applyPattern(rb.getString(logKey));
            logValue = mf.format(objArray);
        }
        else
            logValue = rb.getString(logKey);

        // Determine the servity of this message from the first character in 
        // the message text.
        int currentLevel = determineLevel(logValue);

        // format the message correctly              
        logValue = formatMsg(logKey, logValue);

        // log the information in the active log file.
        if (level_ >= currentLevel)
        {
            // Size is checked before writing, so a file can pass maxLogSize_ by the line written
            // last.
            swap_file_if_necessary();
            logFile_.println(df_.format(new Date())+":   "+logValue); 
        }
    }

    /**
     *  Adds a localized entry to the log file.
     * 
     *  @param logKey Key to lookup localized message in the resource bundle.
     *  @param rb ResourceBundle holds the messages
     */    
    public synchronized void log(String logKey, ResourceBundle rb)
    {
        String logValue = null;
        messages = rb;

        logValue = rb.getString(logKey);

        // Determine the servity of this message from the first character in 
        // the message text.
        int currentLevel = determineLevel(logValue);
              
        logValue = formatMsg(logKey, logValue);

        // log the information in the active log file.
        if (level_ >= currentLevel)
        {
            swap_file_if_necessary();
            logFile_.println(df_.format(new Date())+":   "+logValue);
        }
    }

    /**
     *  Adds an entry with the given severity to the log file.
     * 
     *  @param logValue Fully formatted message
     *  @param currentLevel Severity of message ERROR or WARNING or INFO.
     */    
    public synchronized void log(String logValue, int currentLevel)
    {
	    ResourceBundle rb = java.util.ResourceBundle.getBundle("com.syrerio.ccm.util.LogResources",java.util.Locale.getDefault());

		if(logValue.startsWith("[")) logValue = logValue.substring(4);

        // Map the given severity to its level text.
		String levelString = null;
        // Level text from LogResources: 1 gives "E", 2 "W", 3 "I"; any other value prints "W" but
        // is still filtered by its own number.
        switch ( currentLevel ) 
        {
            case 1:
               levelString = rb.getString("ERROR");
               break;
		    case 2:
                levelString = rb.getString("WARNING");         
                break;
			case 3:
                levelString = rb.getString("INFO");         
                break;
         
            default:
                levelString = rb.getString("WARNING");         
            	break;
        }

        // No separator is added: "W" and "disk full" give "Wdisk full".
        logValue =  levelString + logValue;

        // log the information in the active log file.
         
        if (level_ >= currentLevel )
        {
            swap_file_if_necessary();
            logFile_.println(df_.format(new Date())+":   "+logValue);
        }
    }

	/**
     *  This method provides a log entry in plain text.
     * 
     *  @param logValue Fully formatted message
     */    
    public synchronized void log(String logValue)
    {
        // Plain text has no severity, so it is written whenever logging is enabled.
        if(level_ != 0)
        {  swap_file_if_necessary();
           logFile_.println(df_.format(new Date())+":   "+logValue);
        }
    }


    /**
     *  Method used to obtain the formatted message (ResourceBundle)
     * 
     *  @param logKey Key to lookup localized message in the resource bundle.
     *  @param objArray The variable values for substitution into the message.
     *  @param rb ResourceBundle holds the messages
     */   
    public String getLog(String logKey, Object objArray[], ResourceBundle rb)
    {
        MessageFormat mf = null;
        String logValue = null;
        messages = rb;

        // look up the message contents with the given key value.
        if (objArray != null) 
        {
            mf = new MessageFormat("");
            mf.setLocale(java.util.Locale.getDefault());
            mf.applyPattern(rb.getString(logKey));
            logValue = mf.format(objArray);
        }
        else
            logValue = rb.getString(logKey);
         
        return formatMsg(logKey, logValue);        
    }

    /**
     *  Method used to obtain the formatted message (ResourceBundle)
     * 
     *  @param logKey Key to lookup localized message in the resource bundle.
     *  @param rb ResourceBundle holds the messages
     */   
    public synchronized String getLog(String logKey, ResourceBundle rb)
    {
        messages = rb;
        return formatMsg(logKey, rb.getString(logKey));        
    }
            
    /** 
     * getLogNoNum() - Get the message without a message number
     * @param msgKey The key to use to index the message
     * @return String with the message, sans number
     */
    public synchronized String getLogNoNum(String msgKey)
    {
    	// Uses whichever bundle was stored last by a constructor, getInstance or log/getLog call.
    	return messages.getString(msgKey);
    }

    public synchronized String getLogNoNum(String msgKey, ResourceBundle rb)
    {
    	return rb.getString(msgKey);
    }

    
    /**
     *  Private method which determines the severity of this logged message.
     * 
     *  @param mess message with a leading severity digit.
     */
    private int determineLevel(String mess)
    {
        int ret = WARNING;
        // Only the first character counts: "3Started" gives 3; a non-digit keeps WARNING. An empty
        // message throws StringIndexOutOfBoundsException, which is not caught.
        try
        {   ret = Integer.parseInt(mess.substring(0, 1));
        }
        catch (NumberFormatException nfe)
        {
            //cannot determine
        }

        return ret;
    }            

	/**
	 *  Private method which formats the message.
	 * 
	 *  @param messageKey The ResourceBundle key to the message.
	 *  @param mess message with a leading severity digit.
	 */
    private String formatMsg(String messageKey, String mess)
	{  
		int level = determineLevel(mess); 	// message level
		String txt = mess;					// message body

		try
		{
			// The leading digit is stripped only when it parses; otherwise the whole text is kept
			// and the level stays WARNING.
			level = Integer.parseInt(mess.substring(0, 1));
			txt = mess.substring(1, mess.length());
		}
		catch( NumberFormatException nfe )
		{
		}

		ResourceBundle p_rb = java.util.ResourceBundle.getBundle("com.syrerio.ccm.util.LogResources",java.util.Locale.getDefault());
		String levelString = null;
        switch ( level ) 
        {
            case 1:
               levelString = p_rb.getString("ERROR");
               break;

		    case 2:
                levelString = p_rb.getString("WARNING");         
                break;

			case 3:
                levelString = p_rb.getString("INFO");         
                break;
         
            default:
                levelString = p_rb.getString("WARNING");         
            	break;
        }

		// compose the message.
		txt = Message.compose(messageKey,levelString) + "   " + txt;
		// E.g. key "0035" and "1Cannot open file" give "CCO0035E    Cannot open file": the id's
		// trailing space plus three more.
		return(txt);

	}

   /**
     *  Statical method which formats the message.
     * 
     *  @param logKey The ResourceBundle key to the message.
     *  @param objArray The variable values for substitution into the message.
     *  @param rb ResourceBundle holds the messages, each with a leading severity digit.
     */
    public static String getMessage(String logKey, Object objArray[], ResourceBundle rb)
	{
		 MessageFormat mf = null;
		 String txt = null;

        try
		{   
			// look up the message contents with the given key value.
			if (objArray != null) 
			{
				mf = new MessageFormat("");
				mf.setLocale(java.util.Locale.getDefault());
				mf.applyPattern(rb.getString(logKey));
				txt = mf.format(objArray);
			}
			else
				txt = rb.getString(logKey);

			int level = 0;
			// Unlike formatMsg, a non-digit first character throws here and the text is returned
			// unstripped, without a message id.
			level = Integer.parseInt(txt.substring(0, 1));
			txt = txt.substring(1, txt.length());

			ResourceBundle p_rb = java.util.ResourceBundle.getBundle("com.syrerio.ccm.util.LogResources",java.util.Locale.getDefault());

			/* determine the message level */

			String levelString = null;
			switch ( level ) 
			{
				case 1:
				   levelString = p_rb.getString("ERROR");
			   break;

				case 2:
					levelString = p_rb.getString("WARNING");
				break;

				case 3:
	 				levelString = p_rb.getString("INFO");
				break;

				default:
					levelString = p_rb.getString("WARNING");
				break;
			}

			// compose the message.
			txt = Message.compose(logKey,levelString) + "   " + txt;
		}
        catch( NumberFormatException nfe )
        {
			   // Errors go to standard output, not to the log file.
			   System.out.println("getMessage ex: "+nfe);
        }
		catch( Exception e )
        {
				System.out.println("getMessage ex: "+e);
        }

		// Null when the key lookup or formatting failed.
		return(txt);
	}

    /**
     *  Private method which checks the size of the active file and determines
     *  if we need to swap to a new active file.  The name of the new active
     *  file ends with private field index_.
     */
    private void swap_file_if_necessary()
    {  
        File f = new File(pathname_+index_);

        // File.length() is 0 for a missing file, so a missing file never triggers a swap.
        if (f.length() > maxLogSize_ )
        {   
            logFile_.close();
            // Alternates between suffixes 0 and 1, so at most two files exist: when ccm.log0 is
            // full, ccm.log1 is emptied and becomes active.
            index_ = (++index_) % 2;
            f = new File( pathname_+index_);
            // Deleted first so the append-mode stream below starts with an empty file.
            if (f.exists())
                f.delete();

            try 
            {
                logFile_ = new PrintWriter(new FileOutputStream(pathname_+index_,true), true);
            } 
            catch (FileNotFoundException fnf) 
            {
                logFile_ = new PrintWriter( System.err, true);
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace(logFile_);
            }
        }
    }

    /**
     * May be a standard-error writer, or null when the level is 0.
     */
    public PrintWriter getLogFile()
    {  return logFile_;
    }
}
