/*
 * Loads an INI-style configuration file and keeps two views of it: the trimmed raw lines, and a
 * parsed index from each bracketed section ("subject") to its key/value pairs. The constructor
 * creates a missing file with a comment header, reads its lines and then parses them through
 * addAssignment and addValue. setValue updates the index and edits the matching raw line through
 * setLine, so comments and ordering survive a save; deletes remove from both views. saveFile
 * writes the raw lines back unless loading failed, and saveOnChange makes the mutators save at
 * once.
 */
package com.syrerio.apm.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;


public class IniFile {
	public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n5698-SWD \n(C)Copyright IBM Corporation 2000, 2004 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";
	/**
	 * Raw file lines, trimmed; this is what saveFile writes, so every edit must reach it as well
	 * as the index.
	 */
	private Vector lines;
	/**
	 * Subject names; index i here matches the per-subject Vectors at index i in variables and
	 * values, which are themselves parallel by key position.
	 */
	private Vector subjects;
	private Vector variables;
	private Vector values;
	private String fileName;
	private boolean saveOnChange = false;
	/**
	 * Set when reading the file threw an IOException; while true, saveFile does nothing, so a
	 * partly read file is never overwritten.
	 */
	private boolean loadFailed = false;
	private boolean unsaved = false;

	public IniFile(String fileName) {
		this(fileName, false);
	}

	/**
	 * If the file is missing and cannot be created, construction stops here with every view empty.
	 */
	public IniFile(String fileName, boolean saveOnChange) {

		this.saveOnChange = saveOnChange;
		this.fileName = fileName;
		this.lines = new Vector();
		this.subjects = new Vector();
		this.variables = new Vector();
		this.values = new Vector();

		if (!new File(this.fileName).exists()) {
			if (!createFile())
				return;
		}

		this.loadFile();
		this.parseLines();

	}

	public boolean createFile() {

		try {
			DataOutputStream file = new DataOutputStream(new FileOutputStream(
					this.fileName));
			try {
				file.writeBytes(";APM configuration file"
						+ System.getProperty("line.separator"));
			} finally {
				file.close();
			}
		} catch (IOException e) {
			return false;
		}

		return true;
	}

	/**
	 * Appends to lines without clearing them, so a second load needs the reset done in reloadFile.
	 */
	public void loadFile() {

		this.loadFailed = false;
		try {
			BufferedReader in = new BufferedReader(new FileReader(this.fileName));
			try {
			String line = "";
			while (true) {

				line = in.readLine();
				if (line == null) {
					break;
				}

				this.lines.addElement(line.trim());
			}

			} finally {
				in.close();
			}
		} catch (IOException e) {
			this.loadFailed = true;
		}
		return;
	}

	// Reload file from disk
	public void reloadFile() {

		this.lines = new Vector();
		this.subjects = new Vector();
		this.variables = new Vector();
		this.values = new Vector();
		this.unsaved = false;
		this.loadFile();
		this.parseLines();
	}

	/**
	 * Lines before the first subject line are parsed with a null subject, which addValue rejects,
	 * so they stay in lines but are never indexed. A duplicate key in one section keeps the later
	 * value.
	 */
	public void parseLines() {

		int i;
		String line;
		String subject = null;

		for (i = 0; i < this.lines.size(); i++) {

			line = (String) this.lines.elementAt(i);
			if (isaSubject(line)) {
				// "[net]" gives subject "net"; the subject test runs before the assignment test,
				// so "[a=b]" counts as a subject.
				subject = line.substring(1, line.length() - 1);
			} else {
				if (isanAssignment(line))
					addAssignment(subject, line);
			}
		}

		return;
	}

	/**
	 * Splits on the first '=', so "a = b=c" gives key "a" and value "b=c"; a line with an empty
	 * key or value is not indexed.
	 */
	public boolean addAssignment(String subject, String line) {

		int equal = line.indexOf("=");
		String var = line.substring(0, equal).trim();
		String value = line.substring(equal + 1, line.length()).trim();

		if ((value.length() == 0) || (var.length() == 0))
			return false;

		return this.addValue(subject, var, value, false);
	}

	public boolean setValue(String subject, String var, String value) {

		boolean b = this.addValue(subject, var.trim(), value.trim(), true);

		// save modified .ini file on change if requested

		if (this.saveOnChange)
			this.saveFile();

		return b;
	}

	public boolean setValue(String subject, String var, String value,
			boolean save) {

		boolean b = this.addValue(subject, var.trim(), value.trim(), true);

		// save modified .ini file on change if requested

		if (save)
			this.saveFile();

		return b;
	}

	/**
	 * Records subject/var/value in the index, creating the subject's Vectors on first use;
	 * modify=true also rewrites the raw lines, which parsing avoids because those lines already
	 * exist.
	 */
	public boolean addValue(String subject, String var, String value,
			boolean modify) {

		int subjectIndex;
		Vector li;
		Vector lis;
		Vector ls;
		boolean ret = true;

		if ((subject == null) || subject.length() == 0 || (var == null)
				|| var.length() == 0)
			return false;

		if (!this.subjects.contains(subject)) {

			this.subjects.addElement(subject);

			this.variables.addElement(new Vector());
			this.values.addElement(new Vector());
		}

		subjectIndex = this.subjects.indexOf(subject);

		ls = (Vector) this.values.elementAt(subjectIndex);
		lis = (Vector) this.variables.elementAt(subjectIndex);
		if (!lis.contains(var)) {

			lis.addElement(var);
			ls.addElement(value);
		}

		li = lis;

		// A new key was appended just above with the same value, so this overwrite only changes
		// anything for an existing key.
		ls.setElementAt(value, li.indexOf(var));

		if (modify)
			this.setLine(subject, var, value);

		return ret;
	}

	public boolean isaSubject(String line) {
		return (line.startsWith("[") && line.endsWith("]"));
	}

	/**
	 * Replaces the key's line inside the section, or inserts it after the section's last
	 * assignment; a missing section is appended as "[name]" at the end of the file.
	 */
	public void setLine(String subjectName, String var, String value) {

		this.unsaved = true;
		int subject = this.findSubjectLine(subjectName);
		if (subject == -1) {
			this.addSubjectLine(subjectName);
			// The new subject line is last, so endOfSubject returns lines.size() and the
			// assignment is appended right after it.
			subject = this.lines.size() - 1;
		}

		int endOfSubject = this.endOfSubject(subject);

		int oldValue = this.findAssignmentBetween(var, subject, endOfSubject);
		if (oldValue == -1) {

			this.lines.insertElementAt(var + "=" + value, endOfSubject);
		} else
			this.lines.setElementAt(var + "=" + value, oldValue);
	}

	public int findAssignmentLine(String subject, String var) {

		int subjectLine = this.findSubjectLine(subject);

		int endOfSubject = this.endOfSubject(subjectLine);

		return this.findAssignmentBetween(var, subjectLine, endOfSubject);

	}

	public int findAssignmentBetween(String var, int subject, int endOfSubject) {

		int ret = -1;
		int i;
		String line;

		for (i = subject; i < endOfSubject; i++) {

			line = (String) this.lines.elementAt(i);

			if (isanAssignment(line)
					&& line.substring(0, line.indexOf("=")).trim().equals(var)) {

				ret = i;
				break;
			}

		}

		return ret;
	}

	public void addSubjectLine(String subject) {
		this.lines.addElement("[" + subject + "]");
	}

	public int findSubjectLine(String subject) {

		int ret = -1;
		int i;

		String searchedLine = "[" + subject + "]";

		for (i = 0; i < this.lines.size(); i++) {
			if (searchedLine.equals((String) this.lines.elementAt(i))) {

				ret = i;
				break;
			}
		}

		return ret;
	}

	/**
	 * Returns the index just past the last assignment before the next subject line, so trailing
	 * comments stay after inserted keys. For ["[a]","x=1",";c","[b]"], endOfSubject(0) returns 2.
	 */
	public int endOfSubject(int subjectPosition) {
		int i;
		int saveI = subjectPosition + 1;
		int ret = saveI;
		String line;

		// A position at or past the end yields lines.size(), which is an empty range.
		if (subjectPosition < this.lines.size()) {

			for (i = subjectPosition + 1; i < this.lines.size(); i++) {
				line = (String) this.lines.elementAt(i);

				if (isanAssignment(line)) {
					saveI = i + 1;
					ret = saveI;
				}

				if (isaSubject(line)) {
					ret = saveI;
					break;
				}
			}
		} else
			ret = this.lines.size();

		return ret;
	}

	/**
	 * A line starting with ';' is a comment even if it contains '='.
	 */
	public boolean isanAssignment(String line) {

		if ((line.indexOf("=") != -1) && (!line.startsWith(";")))
			return true;
		else
			return false;
	}

	public Vector getLines() {

		Vector ret = (Vector) this.lines.clone(); // must return a clone so that
													// we

		return ret; // don't return Vector object to get confused

	}

	/**
	 * Returns the keys in insertion order, copied into a new array so callers cannot change the
	 * index.
	 */
	public String[] getVariables(String subject) {

		String[] ret;
		Vector lis;
		int subjectIndex = this.subjects.indexOf(subject);

		if (subjectIndex != -1) {
			lis = (Vector) this.variables.elementAt(subjectIndex);
			ret = new String[lis.size()];
			lis.copyInto((Object[]) ret);
		} else
			ret = new String[0];

		return ret; // empty array if subject is unknown

	}

	public String[] getSubjects() {

		String[] ret = new String[this.subjects.size()];

		this.subjects.copyInto((Object[]) ret);

		return ret;
	}

	/**
	 * Returns "" rather than null when the subject or key is unknown, so callers cannot tell a
	 * missing key from an empty value.
	 */
	public String getValue(String subject, String var) {

		int subjectIndex = -1;
		int varIndex = -1;
		Vector li;
		Vector ls;

		String ret = "";

		subjectIndex = this.subjects.indexOf(subject);
		if (subjectIndex != -1) { // if subject exists
			ls = (Vector) this.values.elementAt(subjectIndex);
			li = (Vector) this.variables.elementAt(subjectIndex);
			varIndex = li.indexOf(var);
			if (varIndex != -1) { // if variable exists

				ret = (String) ls.elementAt(varIndex);
			}
		}

		return ret;
	}

	/**
	 * Reverse lookup: the key of the first entry in the subject whose value equals the argument,
	 * or "" if none.
	 */
	public String getVariable(String subject, String value) {

		int subjectIndex = -1;
		int valueIndex = -1;
		Vector li;
		Vector ls;

		String ret = "";

		subjectIndex = this.subjects.indexOf(subject); // subject exists ?
		if (subjectIndex != -1) {
			ls = (Vector) this.values.elementAt(subjectIndex);
			li = (Vector) this.variables.elementAt(subjectIndex);
			valueIndex = ls.indexOf(value);

			if (valueIndex != -1) // value exists ?
				ret = (String) li.elementAt(valueIndex);
		}

		return ret;
	}

	public void deleteValue(String subject, String var) {

		int subjectIndex = -1;
		Vector li;
		Vector ls;
		int varIndex;
		int linesIndex;

		subjectIndex = this.subjects.indexOf(subject); // subject exists ?
		if (subjectIndex != -1) {
			ls = (Vector) this.values.elementAt(subjectIndex);
			li = (Vector) this.variables.elementAt(subjectIndex);

			varIndex = li.indexOf(var); // find var index
			if (varIndex != -1) {
				// found, now delete var and value
				li.removeElementAt(varIndex);
				ls.removeElementAt(varIndex);
			}

			// The raw line is searched for separately, because the index and the lines may
			// disagree, for example for keys whose values were empty when parsed.
			linesIndex = this.findAssignmentLine(subject, var);
			if (linesIndex != -1)
				this.lines.removeElementAt(linesIndex);

			// if no more variables, remove the subject too

			this.unsaved = true;
			// Removing the last key also removes the whole section from the index and from the
			// lines.
			if (li.size() == 0)
				this.deleteSubject(subject);

			// save modified .ini file on change if requested

			if (this.saveOnChange)
				this.saveFile();

		}

		return;
	}

	public void deleteSubject(String subject) {

		int subjectIndex = -1;

		subjectIndex = this.subjects.indexOf(subject);

		if (subjectIndex >= 0) {

			this.values.removeElementAt(subjectIndex);
			this.variables.removeElementAt(subjectIndex);
			this.subjects.removeElementAt(subjectIndex);

			subjectIndex = this.findSubjectLine(subject);
			int endOfSubject = this.endOfSubject(subjectIndex);
			// Always removes at subjectIndex, because each removal shifts the following lines up
			// into that slot.
			for (int i = subjectIndex; i < endOfSubject; i++)
				this.lines.removeElementAt(subjectIndex);
			this.unsaved = true;

			// save modified .ini file on change if requested

			if (this.saveOnChange)
				this.saveFile();
		}

		return;
	}

	/**
	 * Any IOException is ignored and unsaved stays true.
	 */
	public void saveFile() {

		if (this.loadFailed)
			return;
		try {

			PrintWriter out = new PrintWriter(new FileOutputStream(this.fileName));
			for (int i = 0; i < this.lines.size(); i++)
				out.print((String) this.lines.elementAt(i) + System.getProperty("line.separator"));
			out.close();
			this.unsaved = false;
		} catch (IOException e) {
		}

		return;

	}

	protected void finalize() {
		// Writes unsaved changes back to disk when the object is garbage collected, if saving on
		// change was requested.
		if (this.saveOnChange && this.unsaved)
			this.saveFile();
	}
}
