package com.syrerio.apm.util;

import java.io.File;

/**
 * The settings of apm.ini (sections DEFAULT, MAIN, APMEDITOR, ENGINE_TUNING), read through IniFile.
 * The file is the one named by the system property "apm.ini", else apm.ini in the working
 * directory. A missing key reads as "", a missing working_dir as the working directory.
 */
public class Preferences {

	private static Preferences instance = null;

	private IniFile iniFile;

	private Preferences(String fileName) {
		iniFile = new IniFile(fileName, true);
	}

	public static synchronized Preferences getInstance() {
		if (instance == null) {
			instance = new Preferences(System.getProperty("apm.ini", System.getProperty("user.dir") + File.separator + "apm.ini"));
		}
		return instance;
	}

	public String getValue(String section, String key) {
		String value = iniFile.getValue(section, key);
		if (value.length() == 0 && key.equals("working_dir")) {
			return System.getProperty("user.dir");
		}
		return value;
	}

	/**
	 * A missing or non-numeric value gives the default.
	 */
	public int getIntValue(String section, String key, int defaultValue) {
		try {
			return Integer.parseInt(getValue(section, key).trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * "true", "yes", "y" and "1" are true, any other value false; a missing value gives the default.
	 */
	public boolean getBooleanValue(String section, String key, boolean defaultValue) {
		String value = getValue(section, key).trim();
		if (value.length() == 0) {
			return defaultValue;
		}
		return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("y") || value.equals("1");
	}

	/**
	 * Writes the value into apm.ini at once.
	 */
	public void setValue(String section, String key, String value) {
		iniFile.setValue(section, key, value);
	}
}
