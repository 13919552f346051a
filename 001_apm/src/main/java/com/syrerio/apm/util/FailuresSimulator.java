package com.syrerio.apm.util;

/**
 * Test hook: ends the engine abruptly at a crash point when [ENGINE_TUNING] simulate_jvm_crash
 * is true, to check the restart from checkpoints.
 */
public class FailuresSimulator {

    private static FailuresSimulator instance_ = new FailuresSimulator();

    public static FailuresSimulator getInstance() {
        return instance_;
    }

    public void simulateJVMCrash() {
        if (Preferences.getInstance().getBooleanValue("ENGINE_TUNING", "simulate_jvm_crash", false)) {
            Runtime.getRuntime().halt(1);
        }
    }
}
