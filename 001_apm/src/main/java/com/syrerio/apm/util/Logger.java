package com.syrerio.apm.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The planner's message log, apm.log in the [MAIN] working_dir (else the working directory). A
 * message is logged by its id "AMNnnnn"; its severity letter and text come from LogResources.
 */
public class Logger {

	public static final int ERROR = 1;
	public static final int WARNING = 2;
	public static final int INFO = 3;

	private static final String[] SEVERITY = { "", "E", "W", "I" };

	private static Logger instance = null;

	private ResourceBundle messages;

	private PrintWriter logFile;

	private SimpleDateFormat df = new SimpleDateFormat("yy/MM/dd HH:mm:ss z");

	private Logger() {
		messages = ResourceBundle.getBundle("com.syrerio.apm.util.LogResources", Locale.getDefault());
		String dir = Preferences.getInstance().getValue("MAIN", "working_dir");
		try {
			logFile = new PrintWriter(new FileOutputStream(dir + File.separator + "apm.log", true), true);
		} catch (Exception e) {
			logFile = new PrintWriter(System.err, true);
		}
	}

	public static synchronized Logger getInstance() {
		if (instance == null) {
			instance = new Logger();
		}
		return instance;
	}

	/**
	 * @return the message with its id and severity, e.g. "AMN0005E Unable to connect ..."
	 */
	public String getLog(String id) {
		return getLog(id, null);
	}

	public String getLog(String id, Object[] params) {
		String text;
		String severity;
		try {
			text = messages.getString(id);
			severity = messages.getString(id + ".severity");
		} catch (MissingResourceException e) {
			return id;
		}
		if (params != null) {
			text = MessageFormat.format(text, params);
		}
		return id + severity + " " + text;
	}

	public void log(String id) {
		write(getLog(id, null));
	}

	public void log(String id, Object[] params) {
		write(getLog(id, params));
	}

	/**
	 * Logs a plain message of a plug-in with severity ERROR, WARNING or INFO.
	 */
	public void log(int severity, String message) {
		write(SEVERITY[severity >= ERROR && severity <= INFO ? severity : INFO] + " " + message);
	}

	private synchronized void write(String line) {
		logFile.println(df.format(new Date()) + " " + line);
	}
}
