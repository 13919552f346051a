package com.syrerio.apm.core;

import com.syrerio.apm.util.Preferences;

/**
 * Settings of the checkpoint restart of the engine's message queue ([ENGINE_TUNING]
 * checkpoint_restart in apm.ini, off by default).
 */
public class CheckpointManager {

    public static boolean isCheckpointRestartEnabled() {
        return Preferences.getInstance().getBooleanValue("ENGINE_TUNING", "checkpoint_restart", false);
    }

    /**
     * Directory of the saved messages: messages under [MAIN] working_dir.
     */
    public static String getMessageDir() {
        return Preferences.getInstance().getValue("MAIN", "working_dir") + System.getProperty("file.separator") + "messages";
    }
}
