package com.syrerio.apm.core;

import java.util.List;
import java.util.Vector;

/**
 * Messages saved in the checkpoint directory (issue 7).
 */
class SerializedQueue {

    private List list_ = new Vector();

    public List getList() {
        return list_;
    }

    public static void loadSerializedQueue(String threadName) {
    }
}
