package com.syrerio.ccm.util;

import com.syrerio.ccm.data.ConfigurationManager;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;


/**
 * Level-filtered trace files kept in one static table shared by every Trace. Slot 0 holds the
 * default component, and other slots are picked by the calling thread's name. With the CCM.debug
 * property set, all output goes to ccm.log instead.
 */
public class Trace {
	public final static String bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

	public static final short TRACE = 5;
	public static final short INFO = 4;
	public static final short WARNING = 3;
	public static final short ERROR = 2;
	public static final short FATAL = 1;
	public static final short TL1 = FATAL;
	public static final short TL2 = ERROR;
	public static final short TL3 = WARNING;
	public static final short TL4 = INFO;
	public static final short TL5 = TRACE;
	public static final String DEFAULT = "default";

	/**
	 * Indexed by level: 1 is FATAL through 5 TRACE; index 0 is unused.
	 */
	private static String[] stringLevel_ = { "", "[F] : ", "[E] : ",
			"[W] : ", "[I] : ", "[T] : " };
	private static final short DEFAULT_COMPONENT_NUM = 5;
	static final long MAX_SIZE = 10000;

	/**
	 * Inner class, so it is created through a Trace instance, as in myTrace.new TraceElement.
	 */
	private class TraceElement {
		public TraceElement(String component_, String baseName_, short level_,
				int maxSize_) throws IOException {
			// Level 0 leaves every field unset, including the file.
			if (level_ == 0) {
				return;
			}
			// Append mode with autoflush. Example: base "dir/agent" and index 0 give
			// "dir/agent0.trc".
			this.file_ = new PrintWriter(new java.io.FileOutputStream(baseName_
					+ index_ + ".trc", true), true);
			this.component_ = component_;
			this.level_ = level_;
			this.id_ = "";
			this.maxSize_ = maxSize_;
			this.baseName_ = baseName_;
			df = (SimpleDateFormat) DateFormat.getDateTimeInstance(
					DateFormat.SHORT, DateFormat.SHORT, Locale.US);
			// hh is the 12-hour clock and the pattern has no AM/PM marker.
			df.applyPattern("yy/MM/dd hh:mm:ss z");
			df.setTimeZone(TimeZone.getDefault());

			// The creating thread's name ties the element to that thread. Example: thread "Worker
			// 42" gives key "Worker" and id "42"; a name without a space is kept whole with an
			// empty id.
			if (!component_.equals(DEFAULT)) {
				currThread_ = Thread.currentThread().getName();
				if (currThread_.indexOf(" ") > 0) {
					id_ = currThread_.substring(currThread_.indexOf(" ") + 1,
							currThread_.length());
					currThread_ = currThread_.substring(0, currThread_
							.indexOf(" "));
				}
			}
		}

		public void release() {
			if (file_ != null) {
				file_.close();
			}
		}

		/**
		 * Synchronized so that a rotation and a write on one element do not interleave.
		 */
		public synchronized void logmsg(String msg) {
			swap_file_if_necessary();
			file_.println(df.format(new Date()) + ": " + msg);
		}

		public String getComponent() {
			return this.component_;
		}

		public int getLevel() {
			return this.level_;
		}

		public void setLevel(short level) {
			this.level_ = level;
		}

		public String getCurrThread() {
			return this.currThread_;
		}

		public String getId() {
			return this.id_;
		}

		public void setId(String id) {
			this.id_ = id;
		}

		public int maxSize() {
			return this.maxSize_;
		}

		private PrintWriter getFile() {
			return this.file_;
		}

		/**
		 * Rotates through three files, indexes 0, 1 and 2. When the current file passes maxSize_,
		 * the next file is deleted and reopened empty, and after index 2 comes index 0. The size
		 * check runs before each write, so a file can go over the limit by one message.
		 */
		private void swap_file_if_necessary() {
			File file = new File(baseName_ + index_ + ".trc");
			if (file.length() > maxSize_) {
				file_.close();
				index_ = (index_ + 1) % 3;
				file = new File(baseName_ + index_ + ".trc");
				if (file.exists()) {
					file.delete();
				}
				try {
					this.file_ = new PrintWriter(new java.io.FileOutputStream(
							baseName_ + index_ + ".trc", true), true);
				} catch (java.io.FileNotFoundException f) {
					// this case should never occur since we delete the file
					// before.
				} catch (java.io.IOException e) {
					e.printStackTrace(file_);
				}
			}
		}

		private String component_;
		private short level_;
		private String currThread_;
		private String id_ = "";
		private PrintWriter file_;
		private SimpleDateFormat df;
		private int index_ = 0;
		private int maxSize_;
		private String baseName_; // base name of the trace file ... without
															// the
															// index

	}

	private boolean debug = false;
	private static PrintWriter sharedLog;
	/**
	 * Must stay declared after debug: field initializers run in order, so initLog's debug = true
	 * would be reset if debug were initialized later.
	 */
	private PrintWriter log = initLog();

	public PrintWriter initLog() {
		PrintWriter p = null;
		try {
			// In debug mode every trace call writes here, with no level filter and no prefix.
			if (System.getProperty("CCM.debug") != null) {
				synchronized (Trace.class) {
					if (sharedLog == null) {
						String traceWorkDir = ConfigurationManager.getTraceWorkDir();
						sharedLog = new PrintWriter(new java.io.FileOutputStream(traceWorkDir
								+ File.separator + "ccm.log", true), true);
					}
					p = sharedLog;
				}
				debug = true;
			}
		} catch (Exception e) {
			// unable to initialize the logging system trace won't work.
		}
		return p;
	}

	/**
	 * @param level
	 *            one less than the number of trace components that can be
	 *            registered
	 */
	private Trace(short level) {
		// Only the first Trace sizes and fills the shared table. Later instances reuse it whatever
		// level they pass, and slot 0 gets the default element.
		if (traceComponents == null) {
			traceComponents = new TraceElement[level + 1];
			componentsNum = level + 1;
			initDefaultTraceElement();
		}
	}

	/**
	 * @param className
	 *            the name of the class 
	 */
	public Trace(String className) {
		// Capacity 6: the default element plus five registered components.
		this(TRACE);
		this.className = className;
	}

	/**
	 * @param className
	 *            the name of the class 
	 * @param level
	 *            the trace level.
	 */
	public Trace(String className, short level) {
		this(level);
		this.className = className;
	}

	/**
	 * @param component_
	 *            trace component name
	 * @param baseName_
	 *            base name of the trace files
	 * @param level_
	 *            trace level
	 * @param maxSize_
	 *            maximum size of the trace file
	 * @throws IOException -
	 *             unable to write to the trace file.
	 */
	public static synchronized void initialize(Trace trace, String component_,
			String baseName_, short level_, int maxSize_) throws IOException {
		// Components beyond capacity are dropped silently. The new element belongs to the thread
		// that calls this.
		myTrace = trace;
		if (currComponentsNum < componentsNum) {
			TraceElement element;
			element = myTrace.new TraceElement(component_, baseName_, level_,
					maxSize_);
			traceComponents[currComponentsNum] = element;
			currComponentsNum++;
		}
	}

	/**
	 * @param component
	 *            trace component name which needs to be added for tracing
	 * @param directory
	 *            directory where trace files are located
	 * @param level
	 *            trace level for the component
	 * @param maxSize
	 *            maximum trace trace size. It is optional.
	 * @throws IOException -
	 *             unable to write to the trace file.
	 */
	public static void initialize(Trace trace, String component,
			String directory, String level, String maxSize) throws IOException {
		String fullpath;
		// Default limit is 1,000,000 bytes per file.
		Integer max = new Integer(1000000); // default 1 MB for each trace
																				// file
		short traceLevel;

		// A missing level or a level below 1 registers nothing. A non-numeric level throws
		// NumberFormatException.
		if (level == null) {
			return;
		}
		traceLevel = Short.parseShort(level);
		if (traceLevel < 1) {
			return;
		}

		// verify working directory, make one if the dir. is not available
		if (directory == null) {
			fullpath = System.getProperty("user.dir");
		} else {
			fullpath = directory;
		}
		if (!mkWorkingDir(fullpath)) {
			return;
		}
		System.out.println("trace file under " + fullpath);

		fullpath += File.separator; // nt or unix, add slash to path

		// Example: directory "dir" and component "Agent" give base "dir/agent", so the files are
		// agent0.trc through agent2.trc.
		fullpath += component.toLowerCase();
		if (maxSize != null) {
			// A non-numeric maxSize throws NumberFormatException.
			max = new Integer(maxSize);
		}
		initialize(trace, component, fullpath, traceLevel, max.intValue());
	}

	/**
	 * @param workingDir
	 * @return false if the directory could not be created.
	 */
	private static boolean mkWorkingDir(String workingDir) {

		if (workingDir == null) {
			return false;
		}

		// An existing plain file at this path is renamed to ".bak" before the directory is made.
		// If the rename does not happen, mkdirs fails and false is returned.
		File dir = new File(workingDir);
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				return false;
			}
		} else if (dir.isFile()) {
			// create a backup file first before creating a new working dir.
			dir.renameTo(new File(dir.getAbsolutePath() + ".bak"));

			// create a new dir.
			if (!dir.mkdirs()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @param level -
	 *            message level (Trace, Debug, Info, Error)
	 * @param msg -
	 *            the message to be logged to the file
	 */
	public void trace(int level, String msg) {
		// The debug mode ignores the level.
		if (debug) {
			log.println(msg);
		} else {
			TraceElement currTraceElement = findCurrTraceElement();
			if (currTraceElement == null) {
				return;
			}

			// Logs messages whose level is at or below the element's level. Example: level 3 keeps
			// FATAL, ERROR and WARNING and drops INFO and TRACE. The modulo maps larger levels
			// into the prefix table, so 7 uses "[F] : ".
			if (currTraceElement.getLevel() >= level) {
				currTraceElement
						.logmsg(currTraceElement.getId() + " "
								+ stringLevel_[level % (TRACE + 1)] + className
								+ " : " + msg);
			}
		}
	}

	/**
	 * Traces msg and the throwable's stack trace, one line per frame, at the given level.
	 */
	public void printStackTrace(int level, String msg, Throwable t) {
		StringBuffer buf = new StringBuffer(msg).append(t);
		StackTraceElement[] frames = t.getStackTrace();
		for (int i = 0; i < frames.length; i++) {
			buf.append("\n\tat ").append(frames[i]);
		}
		trace(level, buf.toString());
	}

	/**
	 * Traces a timing mark: the message, the caller's class and the current time in milliseconds.
	 */
	public void profiling(short level, String msg, String className) {
		trace(level, "PROFILING " + className + " : " + msg + " : " + System.currentTimeMillis());
	}

	/**
	 * @return the level of the registered component, or 0 if none has that name
	 */
	public int getTraceLevel(String component) {
		for (int i = 0; i < currComponentsNum; i++) {
			if (traceComponents[i] != null && component.equals(traceComponents[i].getComponent())) {
				return traceComponents[i].getLevel();
			}
		}
		return 0;
	}

	/**
	 * Sets the level of the registered component; an unknown name changes nothing.
	 */
	public void updateTraceLevel(String component, int level) {
		for (int i = 0; i < currComponentsNum; i++) {
			if (traceComponents[i] != null && component.equals(traceComponents[i].getComponent())) {
				traceComponents[i].setLevel((short) level);
			}
		}
	}

	/**
	 * @return return the file handle to which messages are being written
	 */
	public PrintWriter getTraceFile() {
		return findCurrTraceElement().getFile();
	}

	/**
	 * @param msg -
	 *            the message indicating entry into a method.
	 */
	public void traceEntry(String msg) {
		// INFO level, so entry and exit lines appear only with a trace level of 4 or more.
		trace(INFO, msg + " >>>>> Entry ");
	}

	/**
	 * @param msg -
	 *            the message indicating exit from a method.
	 */
	public void traceExit(String msg) {
		trace(INFO, msg + " <<<<< Exit ");
	}

	/**
	 * Close all trace files
	 */
	public void close() {
		// Stops at the first empty slot. The table is kept and the count reset, so the next
		// initialize writes from slot 0, where the default element was.
		for (int i = 0; i < currComponentsNum; i++) {
			TraceElement element = traceComponents[i];
			if (element == null) {
				return;
			}
			element.release();
			element = null;
		}
		currComponentsNum = 0;
	}

	/**
	 * Sets up the default trace element from the configured directory,
	 * level and size.
	 */
	private void initDefaultTraceElement() {
		// Any failure, from config parsing or file opening, marks the trace inactive and leaves
		// slot 0 empty.
		String fullpath;
		active = true;
		TraceElement element;
		try {
			String workingDir = ConfigurationManager.getTraceWorkDir();
			if (!mkWorkingDir(workingDir)) {
				active = false;
				return;
			}
			fullpath = workingDir + File.separator;
			fullpath += "ccm";
			short level = Short.parseShort(ConfigurationManager.getTraceLevel());
			element = new TraceElement("default", fullpath, level,
					Integer.parseInt(ConfigurationManager.getTraceSize()));
			traceComponents[0] = element;
			currComponentsNum = 1;
		} catch (Exception e) {
			active = false;
		}
	}

	private TraceElement findCurrTraceElement() {
		TraceElement element;
		String thread = Thread.currentThread().getName();
		// Compares only the text before the first space, the same key TraceElement stores.
		if (thread.indexOf(" ") > 0) {
			thread = thread.substring(0, thread.indexOf(' '));
		}
		for (int i = 0; i < currComponentsNum; i++) {
			element = traceComponents[i];
			if (thread.equals(element.getCurrThread())) {
				return element;
			}
		}
		// Falls back to the default element. The default has no thread key and never matches
		// above, and this slot is empty when default setup failed.
		return traceComponents[0];
	}

	private static Trace myTrace = null;

	private static int componentsNum; // capacity of traceComponents

	private static TraceElement[] traceComponents;

	private static int currComponentsNum;

	private boolean active;

	private String className;
}
