/*
 * Recovers a thread's checkpointed messages at start-up. The message directory is listed and
 * sorted, and each file named for the thread is deserialized, marked recovered and tied to its
 * file. All of them are then posted to the APMHandler in file-name order. Tying the file lets the
 * file be deleted once the message is processed, and makes save skip writing it again.
 */
package com.syrerio.apm.core;

import com.syrerio.ccm.util.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * The messages of a thread read back from the checkpoint directory, in the order they were
 * posted.
 */
class SerializedQueue {

    private List list_ = new Vector();

    private static Trace trace = new Trace(SerializedQueue.class.getName());

    public List getList() {
        return list_;
    }

    /**
     * Reads the thread's messages that were not processed before the engine stopped and posts
     * them again to the thread (the APMHandler), marked recovered.
     */
    public static void loadSerializedQueue(String threadName) {
        trace.trace(4, ">>> loadSerializedQueue");
        SerializedQueue queue = new SerializedQueue();
        File[] files = new File(CheckpointManager.getMessageDir()).listFiles();
        if (files == null) {
            trace.trace(4, "<<< loadSerializedQueue");
            return;
        }
        // Names hold the thread name, a 15-digit zero-padded time and a 6-digit counter. Sorting
        // by name therefore gives one thread's messages in posting order.
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            // Leftover backup files end in ".msg.bak", so this check skips them.
            if (!name.startsWith(threadName + "_") || !name.endsWith(".msg")) {
                continue;
            }
            try {
                FileInputStream fileIn = new FileInputStream(files[i]);
                try {
                    ObjectInputStream in = new ObjectInputStream(fileIn);
                    SerializedThreadMessage message = (SerializedThreadMessage) in.readObject();
                    message.setRecovered(true);
                    message.setFile(files[i]);
                    queue.list_.add(message);
                } finally {
                    fileIn.close();
                }
            } catch (Exception e) {
                trace.printStackTrace(2, "Unable to read the message file " + files[i] + ": it is removed", e);
                // An unreadable file is deleted so it does not fail again at every start.
                files[i].delete();
            }
        }
        trace.trace(3, queue.list_.size() + " unprocessed messages recovered for " + threadName);
        for (int i = 0; i < queue.list_.size(); i++) {
            APMHandler.getInstance().postMessage((ThreadMessage) queue.list_.get(i));
        }
        trace.trace(4, "<<< loadSerializedQueue");
    }
}
