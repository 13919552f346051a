package com.syrerio.apm.plugin;

import java.io.File;

/**
 * A file of a plug-in: its path name, its CRC32 and its action (0 kept as it is, 1 to be
 * downloaded).
 */
public class FileInfo {

    private String pathname_;
    private long crc32_;
    private int action_;

    public FileInfo(String pathname, long crc32, int action) {
        pathname_ = pathname;
        crc32_ = crc32;
        action_ = action;
    }

    /**
     * The name of the file without its directory.
     */
    public String getName() {
        return new File(pathname_).getName();
    }

    public String getPathname() {
        return pathname_;
    }

    public long getCrc32() {
        return crc32_;
    }

    public int getAction() {
        return action_;
    }
}
