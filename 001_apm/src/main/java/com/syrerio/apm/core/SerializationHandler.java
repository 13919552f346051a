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
        trace.trace(4, ">>> manageBckpFiles");
        File[] files = new File(dir).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().endsWith(".bak")) {
                trace.trace(3, "Removing the incomplete message file " + files[i]);
                files[i].delete();
            }
        }
        trace.trace(4, "<<< manageBckpFiles");
    }

    /**
     * Writes the message posted to the thread, unless it has its file already.
     */
    static void save(String threadName, SerializedThreadMessage message) {
        trace.trace(4, ">>> save");
        if (message.getFile() != null) {
            trace.trace(4, "<<< save");
            return;
        }
        File dir = new File(CheckpointManager.getMessageDir());
        File file;
        synchronized (SerializationHandler.class) {
            file = new File(dir, threadName + "_" + String.format("%015d_%06d", new Object[] { new Long(System.currentTimeMillis()),
                    new Long(++count_ % 1000000) }) + ".msg");
        }
        File bak = new File(file.getPath() + ".bak");
        try {
            dir.mkdirs();
            FileOutputStream fos = new FileOutputStream(bak);
            ObjectOutputStream out;
            try {
                out = new ObjectOutputStream(fos);
            } catch (java.io.IOException e) {
                fos.close();
                throw e;
            }
            try {
                out.writeObject(message);
            } finally {
                out.close();
            }
            if (!bak.renameTo(file)) {
                throw new java.io.IOException("Unable to rename " + bak);
            }
            message.setFile(file);
            trace.trace(4, "Message " + message.getType() + " saved in " + file);
        } catch (Exception e) {
            bak.delete();
            trace.printStackTrace(2, "Unable to save message " + message.getType() + " for checkpoint restart", e);
        }
        trace.trace(4, "<<< save");
    }

    /**
     * Deletes the file of a message that has been processed.
     */
    static void remove(SerializedThreadMessage message) {
        trace.trace(4, ">>> remove");
        if (message.getFile() != null && message.getFile().delete()) {
            trace.trace(4, "Message file " + message.getFile() + " removed");
        }
        trace.trace(4, "<<< remove");
    }
}
