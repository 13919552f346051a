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
        SerializedQueue q = new SerializedQueue();
        File[] f = new File(CheckpointManager.getMessageDir()).listFiles();
        if (f == null) {
            return;
        }
        Arrays.sort(f);
        for (int i = 0; i < f.length; i++) {
            String n = f[i].getName();
            if (!n.startsWith(threadName + "_") || !n.endsWith(".msg")) {
                continue;
            }
            try {
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(f[i]));
                try {
                    SerializedThreadMessage m = (SerializedThreadMessage) in.readObject();
                    m.setRecovered(true);
                    m.setFile(f[i]);
                    q.list_.add(m);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                trace.printStackTrace(2, "Unable to read the message file " + f[i] + ": it is removed", e);
                f[i].delete();
            }
        }
        trace.trace(3, q.list_.size() + " unprocessed messages recovered for " + threadName);
        for (int i = 0; i < q.list_.size(); i++) {
            APMHandler.getInstance().postMessage((ThreadMessage) q.list_.get(i));
        }
    }
}
