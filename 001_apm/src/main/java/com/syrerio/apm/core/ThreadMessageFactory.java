package com.syrerio.apm.core;

/**
 * Makes the messages for the APMHandler: serialized ones when checkpoint restart is enabled.
 */
public class ThreadMessageFactory {

    public static ThreadMessage getThreadMessage(int type, String[] params, Object data) {
        if (CheckpointManager.isCheckpointRestartEnabled()) {
            return new SerializedThreadMessage(type, params, data);
        }
        return new ThreadMessage(type, params, data);
    }
}
