package com.syrerio.apm.core;

import com.syrerio.ccm.util.Trace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * The files of the checkpoint directory: one file a message, named after the thread it was
 * posted to and the order of posting. A message is written to a backup file (.bak) first and
 * renamed when complete, so a backup file left over is a message that was never posted.
 */
class SerializationHandler {

    private static long count_ = 0;

    private static Trace trace = new Trace(SerializationHandler.class.getName());

    /**
     * Removes the backup files left in the directory by an interrupted write.
     */
    public static void manageBckpFiles(String dir) {
        File[] f = new File(dir).listFiles();
        for (int i = 0; f != null && i < f.length; i++) {
            if (f[i].getName().endsWith(".bak")) {
                trace.trace(3, "Removing the incomplete message file " + f[i]);
                f[i].delete();
            }
        }
    }

    /**
     * Writes the message posted to the thread, unless it has its file already.
     */
    static void save(String threadName, SerializedThreadMessage m) {
        if (m.getFile() != null) {
            return;
        }
        File dir = new File(CheckpointManager.getMessageDir());
        File f;
        synchronized (SerializationHandler.class) {
            f = new File(dir, threadName + "_" + String.format("%015d_%06d", new Object[] { new Long(System.currentTimeMillis()),
                    new Long(++count_ % 1000000) }) + ".msg");
        }
        File bak = new File(f.getPath() + ".bak");
        try {
            dir.mkdirs();
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(bak));
            try {
                out.writeObject(m);
            } finally {
                out.close();
            }
            if (!bak.renameTo(f)) {
                throw new java.io.IOException("Unable to rename " + bak);
            }
            m.setFile(f);
            trace.trace(4, "Message " + m.getType() + " saved in " + f);
        } catch (Exception e) {
            bak.delete();
            trace.printStackTrace(2, "Unable to save message " + m.getType() + " for checkpoint restart", e);
        }
    }

    /**
     * Deletes the file of a message that has been processed.
     */
    static void remove(SerializedThreadMessage m) {
        if (m.getFile() != null && m.getFile().delete()) {
            trace.trace(4, "Message file " + m.getFile() + " removed");
        }
    }
}
