package com.syrerio.apm.util;

import com.syrerio.ccm.util.Trace;

/**
 * Test hook: ends the engine abruptly at a crash point when [ENGINE_TUNING] simulate_jvm_crash
 * is true, to check the restart from checkpoints.
 */
public class FailuresSimulator {

    private static FailuresSimulator instance_ = new FailuresSimulator();

    private Trace trace = new Trace(getClass().getName());

    public static FailuresSimulator getInstance() {
        return instance_;
    }

    public void simulateJVMCrash() {
        trace.trace(4, ">>> simulateJVMCrash");
        if (Preferences.getInstance().getBooleanValue("ENGINE_TUNING", "simulate_jvm_crash", false)) {
            Runtime.getRuntime().halt(1);
        }
        trace.trace(4, "<<< simulateJVMCrash");
    }
}
