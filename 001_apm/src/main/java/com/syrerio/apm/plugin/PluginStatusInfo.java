package com.syrerio.apm.plugin;

import java.util.Vector;

/**
 * What a client knows of a plug-in (name, description, classpath, package and files) and what
 * the server answers for it: the action to take (0 none, 1 insert, 2 remove, 3 update) and the
 * files to download.
 */
public class PluginStatusInfo {

    public static final int NONE = 0;
    public static final int INSERT = 1;
    public static final int REMOVE = 2;
    public static final int UPDATE = 3;

    private String pluginName_;
    private String description_;
    private String classpath_;
    private String package_;
    private String className_;
    private int action_ = NONE;
    private Vector fileInfoList_ = new Vector();
    private Vector operations_ = new Vector();

    public PluginStatusInfo() {
    }

    public void setPluginName(String name) {
        pluginName_ = name;
    }

    public String getPluginName() {
        return pluginName_;
    }

    public void setDescription(String description) {
        description_ = description;
    }

    public String getDescription() {
        return description_;
    }

    public void setClasspath(String classpath) {
        classpath_ = classpath;
    }

    public String getClasspath() {
        return classpath_;
    }

    public void setPackage(String _package) {
        package_ = _package;
    }

    public String getPackage() {
        return package_;
    }

    /**
     * The class that implements the plug-in.
     */
    public void setFullyQualifiedClassName(String className) {
        className_ = className;
    }

    public String getFullyQualifiedClassName() {
        return className_;
    }

    public void setAction(int action) {
        action_ = action;
    }

    public int getAction() {
        return action_;
    }

    /**
     * An operation the plug-in offers, in the order registered.
     */
    public void addOperation(String operation) {
        operations_.addElement(operation);
    }

    public Vector getOperations() {
        return operations_;
    }

    public void addFile(String pathname, long crc32, int action) {
        fileInfoList_.addElement(new FileInfo(pathname, crc32, action));
    }

    public Vector getFileInfoList() {
        return fileInfoList_;
    }

    /**
     * True when a file of the plug-in is to be downloaded.
     */
    public boolean isFileDownloadRequested() {
        for (int i = 0; i < fileInfoList_.size(); i++) {
            if (((FileInfo) fileInfoList_.elementAt(i)).getAction() == 1) {
                return true;
            }
        }
        return false;
    }
}
